/*
 * Shows a confirmation screen after a brand is created or edited. initView reads type and
 * jumpType, which are filled from the route extras. It uses them to choose the title, the message
 * and whether the cancel button is shown. The cancel button only closes the screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.base.DefaultContract;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/brandInsertSuccess")
public class InsertBrandSuccessActivity extends BaseTopActivity {

    /**
     * Defaults to 1, so a launch without the "type" extra shows the creation texts; every other
     * value selects the edit texts.
     */
    @Autowired
    public int type = 1;// 1,创建  其他 编辑

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @Autowired(name = "jumpType")
    public int mJumpType;// 1 时隐藏取消按钮

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insert_brand_success;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        if (type == 1) {
            titleBar.getCenterTextView().setText("创建成功");
            tv_msg.setText("品牌创建成功!");
            // jumpType is checked only in the creation branch, so in edit mode the cancel button
            // stays visible whatever jumpType holds.
            if (mJumpType==1){
                btn_cancel.setVisibility(View.GONE);
            }
        } else {
            titleBar.getCenterTextView().setText("编辑成功");
            tv_msg.setText("品牌编辑成功!");
        }
        // The listener is attached even when the button was hidden above.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsertBrandSuccessActivity.this.finish();
            }
        });
    }
}
