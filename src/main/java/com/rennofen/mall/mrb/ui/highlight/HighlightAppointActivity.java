/*
 * Runs a step-by-step highlight guide over the appointment screen, and onCreate picks one of three
 * two-step sequences from UserUtils.getStoreLevelRole(). Each "next" tap posts a string on the
 * RxBus tag BUS_TAG_APPOINTMENT_HIGHLIGHT and swaps the sequence's first panel for its second.
 * Each "know" tap writes false to a SPUtils flag for that sequence and closes the activity. Back
 * presses are ignored, so the guide ends only through those taps, and the RxBus registration made
 * in onCreate lasts until onDestroy.
 */
package com.rennofen.mall.mrb.ui.highlight;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;

public class HighlightAppointActivity extends AppCompatActivity {

    /**
     * First and second panels of the role-0 sequence; the full and attach pairs below follow the
     * same first/second pattern for roles 1 and 2.
     */
    private LinearLayout llManager1;
    private LinearLayout llManager2;
    private LinearLayout llFull1;
    private LinearLayout llFull2;
    private LinearLayout llAttach1;
    private LinearLayout llAttach2;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation, so the overlay disappears with no transition.
        overridePendingTransition(0, 0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_manager:
                // The manager step posts "2", while the full and attach steps both post "1".
                RxBus.get().post("BUS_TAG_APPOINTMENT_HIGHLIGHT", "2");
                llManager1.setVisibility(View.GONE);
                llManager2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_know_manager:
                // Stored in SPUtils' default preferences before closing; each sequence writes its
                // own key.
                SPUtils.getInstance().put("SP_FIRST_APPOINTMENT_MANAGER", false);
                finish();
                break;
            case R.id.iv_next_full:
                RxBus.get().post("BUS_TAG_APPOINTMENT_HIGHLIGHT", "1");
                llFull1.setVisibility(View.GONE);
                llFull2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_know_full:
                SPUtils.getInstance().put("SP_FIRST_APPOINTMENT_FULL", false);
                finish();
                break;
            case R.id.iv_next_attach:
                RxBus.get().post("BUS_TAG_APPOINTMENT_HIGHLIGHT", "1");
                llAttach1.setVisibility(View.GONE);
                llAttach2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_know_attach:
                SPUtils.getInstance().put("SP_FIRST_APPOINTMENT_ATTACH", false);
                finish();
                break;
        }
    }

    /**
     * Left empty so the back key cannot close the guide part-way through.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_appoint);
        llManager1 = findViewById(R.id.ll_manager_1);
        llManager2 = findViewById(R.id.ll_manager_2);
        llFull1 = findViewById(R.id.ll_full_1);
        llFull2 = findViewById(R.id.ll_full_2);
        llAttach1 = findViewById(R.id.ll_attach_1);
        llAttach2 = findViewById(R.id.ll_attach_2);
        RxBus.get().register(this);
        // Role 0 shows the manager panel, 1 the full panel and 2 the attach panel; for any other
        // value, no panel is made visible here.
        switch (UserUtils.getStoreLevelRole()) {
            case 0:
                llManager1.setVisibility(View.VISIBLE);
                break;
            case 1:
                llFull1.setVisibility(View.VISIBLE);
                break;
            case 2:
                llAttach1.setVisibility(View.VISIBLE);
                break;
        }
        // These two flags let the window lay out over the whole screen, behind the system bars,
        // and clearing FLAG_FULLSCREEN afterwards keeps the status bar shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so RxBus stops holding this activity once it
        // is destroyed.
        RxBus.get().unregister(this);
    }
}
