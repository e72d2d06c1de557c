/*
 * Result screen shown after a store is created. It reads a type and a store code from the
 * launching intent, shows the back-to-management button only when the type is 0, and offers a
 * route to the store authorization screen carrying that store code. There is no presenter logic; a
 * plain BasePresenter satisfies the base class.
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
import com.blankj.utilcode.util.ActivityUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreateNewStoreSuccessActivity extends BaseTopActivity {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.tv_to_auth)
  TextView tvToAuth;
  @BindView(R.id.tv_back_manage)
  TextView tvBackManage;

  /**
   * Defaults to 0 when the intent has no type extra, which makes the back button visible.
   */
  private int                            mType;
  /**
   * Null when the launching intent did not supply it; it is forwarded unchanged.
   */
  private String                         mStoreCode;

  @NonNull @Override public MvpPresenter createPresenter() {
    return new BasePresenter();
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    mType = getIntent().getIntExtra("type", 0);
    mStoreCode = getIntent().getStringExtra("storeCode");
    // GONE instead of INVISIBLE, so the hidden button also takes no layout space.
    if (mType == 0) {
      tvBackManage.setVisibility(View.VISIBLE);
    } else {
      tvBackManage.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initEvent() {

  }

  /**
   * Going to authorization opens the route and then finishes, so this screen does not stay on the
   * back stack. Going back only finishes, using the backward enter/exit animations.
   */
  @OnClick({ R.id.tv_back_manage, R.id.tv_to_auth }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_to_auth:
        ARouter.getInstance().build("/mine/cloudStoreManageToAuth").withString("storeCode", mStoreCode).navigation();
        finish();
        break;
      case R.id.tv_back_manage:
        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
        break;
    }
  }

  @Override
  public void obtainData() {
  }

  @Override public int getLayoutId() {
    return R.layout.activity_create_new_store_success;
  }
}
