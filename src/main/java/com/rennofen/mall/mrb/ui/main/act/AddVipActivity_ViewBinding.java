/*
 * Binds AddVipActivity's views and clicks. The constructor looks up each required id in the source
 * view (the window's decor view for the one-argument form), assigns it to the activity field, and
 * sends clicks on seven views through debouncing listeners to onViewClicked. Those seven views are
 * kept so that unbind can detach their listeners; unbind nulls every binding and may run only
 * once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddVipActivity target;

  /**
   * This and the following view fields exist only so unbind can remove each click listener it
   * attached.
   */
  private View viewGenderSecret;

  private View viewGenderMan;

  private View viewGenderWoman;

  private View viewBirthday;

  private View viewBelongStore;

  private View viewSource;

  private View viewSave;

  @UiThread
  public AddVipActivity_ViewBinding(AddVipActivity target) {
    // The findRequired lookups throw when an id is absent, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVipActivity_ViewBinding(final AddVipActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // One lookup serves both the field and the click listener; the description names both, so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.tv_gender_secret, "field 'tvGenderSecret' and method 'onViewClicked'");
    target.tvGenderSecret = Utils.castView(view, R.id.tv_gender_secret, "field 'tvGenderSecret'", TextView.class);
    viewGenderSecret = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // has been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_man, "field 'tvGenderMan' and method 'onViewClicked'");
    target.tvGenderMan = Utils.castView(view, R.id.tv_gender_man, "field 'tvGenderMan'", TextView.class);
    viewGenderMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_woman, "field 'tvGenderWoman' and method 'onViewClicked'");
    target.tvGenderWoman = Utils.castView(view, R.id.tv_gender_woman, "field 'tvGenderWoman'", TextView.class);
    viewGenderWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_belong_store, "field 'llBelongStore' and method 'onViewClicked'");
    target.llBelongStore = Utils.castView(view, R.id.ll_belong_store, "field 'llBelongStore'", LinearLayout.class);
    viewBelongStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWechatNum = Utils.findRequiredViewAsType(source, R.id.et_wechat_num, "field 'etWechatNum'", EditText.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_source, "field 'llSource' and method 'onViewClicked'");
    target.llSource = Utils.castView(view, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvBelongStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_belong_store_title, "field 'tvBelongStoreTitle'", TextView.class);
    target.tvBelongStore = Utils.findRequiredViewAsType(source, R.id.tv_belong_store, "field 'tvBelongStore'", TextView.class);
    target.tvRemarkCount = Utils.findRequiredViewAsType(source, R.id.tv_remark_count, "field 'tvRemarkCount'", TextView.class);
    // The save button has no field on the activity, so its view is held only in viewSave for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_btn_save, "method 'onViewClicked'");
    viewSave = view;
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
    AddVipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above catches any later call.
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etMobile = null;
    target.tvGenderSecret = null;
    target.tvGenderMan = null;
    target.tvGenderWoman = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.llBelongStore = null;
    target.etWechatNum = null;
    target.tvSource = null;
    target.llSource = null;
    target.etRemark = null;
    target.tvBelongStoreTitle = null;
    target.tvBelongStore = null;
    target.tvRemarkCount = null;

    // Removing the listeners drops their references to the activity, and nulling each view
    // releases it.
    viewGenderSecret.setOnClickListener(null);
    viewGenderSecret = null;
    viewGenderMan.setOnClickListener(null);
    viewGenderMan = null;
    viewGenderWoman.setOnClickListener(null);
    viewGenderWoman = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewBelongStore.setOnClickListener(null);
    viewBelongStore = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
