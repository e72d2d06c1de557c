/*
 * Runs the highlight guide for the home screen, and onCreate picks its starting panel from
 * UserUtils.getStoreLevelRole(). Role 0 steps from llTop to rlItemManager. Its iv_next_2 step
 * posts BUS_TAG_HOME_HIGHLIGHT and closes without writing a flag, while iv_know writes
 * SP_FIRST_HOME_MANAGER as false. Roles 1 and 2 show a single panel whose tap writes that role's
 * own flag and closes. Back presses are ignored, and the RxBus registration spans onCreate to
 * onDestroy.
 */
package com.rennofen.mall.mrb.ui.highlight;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;

public class HighlightHomeActivity extends AppCompatActivity {

    private LinearLayout llTop;
    private RelativeLayout rlItemManager;
    private RelativeLayout rlNavAppoint;
    private RelativeLayout rlNavMine;
    private RelativeLayout rlItemFull;
    private RelativeLayout rlItemAttach;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_know:
                SPUtils.getInstance().put("SP_FIRST_HOME_MANAGER", false);
                finish();
                break;
            // Moves from the top panel to the manager item panel.
            case R.id.iv_next_1:
                llTop.setVisibility(View.GONE);
                rlItemManager.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_next_2:
                // Closes without touching SharedPreferences; the empty payload is only a signal on
                // the tag.
                RxBus.get().post("BUS_TAG_HOME_HIGHLIGHT", "");
                finish();
                break;
            // Swaps the appointment nav panel for the mine nav panel.
            case R.id.iv_next_3:
                rlNavAppoint.setVisibility(View.GONE);
                rlNavMine.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_next_full:
                SPUtils.getInstance().put("SP_FIRST_HOME_FULL", false);
                finish();
                break;
            case R.id.iv_next_attach:
                SPUtils.getInstance().put("SP_FIRST_HOME_ATTACH", false);
                finish();
                break;
        }
    }

    /**
     * Back is swallowed, so only the click steps can end the guide.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_home);
        llTop = findViewById(R.id.ll_top);
        rlItemManager = findViewById(R.id.rl_item_manager);
        rlNavAppoint = findViewById(R.id.rl_nav_appoint);
        rlNavMine = findViewById(R.id.rl_nav_mine);
        rlItemFull = findViewById(R.id.rl_item_full);
        rlItemAttach = findViewById(R.id.rl_item_attach);
        RxBus.get().register(this);
        // Role 0 shows the top panel, 1 the full item and 2 the attach item; for any other value,
        // every panel keeps its layout visibility.
        switch (UserUtils.getStoreLevelRole()) {
            case 0:
                llTop.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlItemFull.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlItemAttach.setVisibility(View.VISIBLE);
                break;
        }
        // Draws behind the system bars while clearing FLAG_FULLSCREEN, so the status bar stays
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
