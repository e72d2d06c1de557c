/*
 * Connects PersonalInfoActivity's annotated fields and click method to real views. The constructor
 * looks up each view by ID in the source view, casts it to the field's type and assigns it to the
 * activity. It then gives six of those views a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses all of this once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View view2131297020;

  private View view2131296802;

  private View view2131296801;

  private View view2131298463;

  private View view2131298272;

  private View view2131298582;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The description string is used in the exception ButterKnife throws when the ID is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", TTImageView.class);
    view2131297020 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A listener is installed for this box too, matching the IDs listed in the @OnClick
    // annotation.
    view = Utils.findRequiredView(source, R.id.et_nickName, "field 'etNickName' and method 'onViewClicked'");
    target.etNickName = Utils.castView(view, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view2131298463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131298272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails fast instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so this binding no longer holds the activity.
    this.target = null;

    target.titleBar = null;
    target.ivAvatar = null;
    target.etNickName = null;
    target.etName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvMobile = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131298463.setOnClickListener(null);
    view2131298463 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;
    view2131298582.setOnClickListener(null);
    view2131298582 = null;
  }
}
