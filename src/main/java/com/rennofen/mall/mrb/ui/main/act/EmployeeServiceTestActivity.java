/*
 * Screen with a title taken from the "title" intent extra and a back button that closes it. It has
 * no presenter logic and loads no data.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class EmployeeServiceTestActivity extends BaseTopActivity {

  @BindView(R.id.title_bar)
  MyCommonTitleBar titleBar;
  @BindView(R.id.iv_image)
  ImageView        ivImage;

  @NonNull @Override public MvpPresenter createPresenter() {
    return new BasePresenter();
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    // The title bar's left button just finishes this activity.
    titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // When the extra is missing, this is null, and TextView treats a null text as empty.
    String title = getIntent().getStringExtra("title");
    titleBar.getCenterTextView().setText(title);
  }

  @Override
  protected void initEvent() {

  }

  /**
   * There is nothing to fetch, so this is left empty.
   */
  @Override
  public void obtainData() {
  }

  @Override public int getLayoutId() {
    return R.layout.activity_employee_service_test;
  }

}
