/*
 * Shows the confirmation screen after a comment is sent, with a bold title and two actions. One
 * action opens the appointment comment center through ARouter; the other just closes the screen.
 * Both actions finish this activity, so leaving the comment center does not come back here.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 门店评价发布成功页：可以去评价中心查看，或直接返回。
 */
public class CommentSendSucActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_check_comment)
    TextView tvCheckComment;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Uses the plain BasePresenter; this screen loads nothing, and obtainData is empty.
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_send_suc;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registers the title bar with the base activity before its center text is styled and
        // filled.
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.getCenterTextView().setText(R.string.ui_comment_send_suc_title);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.tv_check_comment, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_comment:
                // navigation(this) uses this activity as the launching context. finish() then
                // removes this page from the back stack, so returning from the comment center
                // skips it.
                ARouter.getInstance().build("/order/appointmentCommentCenter").navigation(this);
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
