/*
 * Shows the screen reached at "/mine/addStaffSuccess" after an employee is added. Its button posts
 * an empty string under the RxBus tag "BUS_TAG_TASK_COMPLETE" and closes the screen. It loads no
 * data and uses a plain BasePresenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/addStaffSuccess")
public class AddStaffSuccessActivity extends BaseTopActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitlebar;
    @BindView(R.id.bt_sure)
    Button mBtSure;

    @Override
    public int getLayoutId() {
        return R.layout.acitity_add_staff_success_view;
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {
        mBtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers to this tag receive the empty string as payload. The post happens
                // before finish, so listeners are notified while this screen is still open.
                RxBus.get().post("BUS_TAG_TASK_COMPLETE", "");
                finish();
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Only the title bar is set up here; the confirm button is wired in initEvent.
        setTitleBar(mTitlebar);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }
}
