/*
 * Connects the views of the project-card form to the fields and click handler of
 * AddProjectCardActivity, and later disconnects them. The constructor looks up each view by id
 * under a source view and stores it in the matching activity field. For each clickable view it
 * also attaches a debouncing listener that forwards to the activity's single onViewClicked(View).
 * Those clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run only once, because a second call throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddProjectCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared first in unbind, so a null here
   * marks the bindings as already released.
   */
  private AddProjectCardActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. Each is stored right
   * after its listener is attached in the constructor, and reset to null in unbind.
   */
  private View llSelectStoreView;

  private View tvValidForeverView;

  private View ivInputValidView;

  private View ivAddPicView;

  private View ivShowView;

  private View ivShelveView;

  private View tvBtnPublishView;

  private View rlDetailView;

  private View tvValidMonthView;

  private View tvValidYearView;

  private View llSelectProjectView;

  /**
   * Kept even though the activity has no field for the card-type row, because the listener on that
   * row still has to be removed in unbind.
   */
  private View llCardTypeView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public AddProjectCardActivity_ViewBinding(AddProjectCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from the layout, or the view is not of the
   * expected class, the library throws an exception whose message includes the quoted field or
   * method description. The form therefore fails at bind time rather than with a null field later.
   */
  @UiThread
  public AddProjectCardActivity_ViewBinding(final AddProjectCardActivity target, View source) {
    this.target = target;

    // Scratch reference for views that need both a field assignment and a click listener; it is
    // overwritten before each such binding.
    View view;
    // Inputs and labels that need no listener are found and cast in one step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.etServiceCount = Utils.findRequiredViewAsType(source, R.id.et_service_count, "field 'etServiceCount'", EditText.class);
    target.tvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
    // Clickable views are found untyped first and then cast, so the same reference can be stored
    // in the activity field, kept here for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_select_store, "field 'llSelectStore' and method 'onViewClicked'");
    target.llSelectStore = Utils.castView(view, R.id.ll_select_store, "field 'llSelectStore'", LinearLayout.class);
    llSelectStoreView = view;
    // Every clickable view forwards to the same onViewClicked(View) and passes itself, so the
    // activity must tell the clicks apart from that argument. The debouncing base class drops
    // further clicks until its posted reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValidTitle = Utils.findRequiredViewAsType(source, R.id.tv_valid_title, "field 'tvValidTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_valid_forever, "field 'tvValidForever' and method 'onViewClicked'");
    target.tvValidForever = Utils.castView(view, R.id.tv_valid_forever, "field 'tvValidForever'", TextView.class);
    tvValidForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_valid, "field 'ivInputValid' and method 'onViewClicked'");
    target.ivInputValid = Utils.castView(view, R.id.iv_input_valid, "field 'ivInputValid'", ImageView.class);
    ivInputValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etValid = Utils.findRequiredViewAsType(source, R.id.et_valid, "field 'etValid'", EditText.class);
    target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    target.tvStyleTitle = Utils.findRequiredViewAsType(source, R.id.tv_style_title, "field 'tvStyleTitle'", TextView.class);
    target.ivCardStyle = Utils.findRequiredViewAsType(source, R.id.iv_card_style, "field 'ivCardStyle'", TTImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRealPrice = Utils.findRequiredViewAsType(source, R.id.et_real_price, "field 'etRealPrice'", EditText.class);
    target.etOriginPrice = Utils.findRequiredViewAsType(source, R.id.et_origin_price, "field 'etOriginPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
    target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
    ivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shelve, "field 'ivShelve' and method 'onViewClicked'");
    target.ivShelve = Utils.castView(view, R.id.iv_shelve, "field 'ivShelve'", ImageView.class);
    ivShelveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_publish, "field 'tvBtnPublish' and method 'onViewClicked'");
    target.tvBtnPublish = Utils.castView(view, R.id.tv_btn_publish, "field 'tvBtnPublish'", TextView.class);
    tvBtnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardDetailHint = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_hint, "field 'tvCardDetailHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_detail, "field 'rlDetail' and method 'onViewClicked'");
    target.rlDetail = Utils.castView(view, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    rlDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no class check, so a view of any class with this id is accepted.
    target.line_service_num = Utils.findRequiredView(source, R.id.line_service_num, "field 'line_service_num'");
    target.ll_service_num = Utils.findRequiredViewAsType(source, R.id.ll_service_num, "field 'll_service_num'", LinearLayout.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_valid_month, "field 'tv_valid_month' and method 'onViewClicked'");
    target.tv_valid_month = Utils.castView(view, R.id.tv_valid_month, "field 'tv_valid_month'", TextView.class);
    tvValidMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valid_year, "field 'tv_valid_year' and method 'onViewClicked'");
    target.tv_valid_year = Utils.castView(view, R.id.tv_valid_year, "field 'tv_valid_year'", TextView.class);
    tvValidYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_salePrice = Utils.findRequiredViewAsType(source, R.id.ll_salePrice, "field 'll_salePrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_project, "field 'll_select_project' and method 'onViewClicked'");
    target.ll_select_project = Utils.castView(view, R.id.ll_select_project, "field 'll_select_project'", LinearLayout.class);
    llSelectProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_Recharge = Utils.findRequiredViewAsType(source, R.id.ll_Recharge, "field 'll_Recharge'", LinearLayout.class);
    target.et_Recharge = Utils.findRequiredViewAsType(source, R.id.et_Recharge, "field 'et_Recharge'", EditText.class);
    target.et_Recharge_price = Utils.findRequiredViewAsType(source, R.id.et_Recharge_price, "field 'et_Recharge_price'", EditText.class);
    // The card-type row gets a listener but no activity field. Its description names only the
    // method, and that text is what appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'onViewClicked'");
    llCardTypeView = view;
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
    AddProjectCardActivity target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.etCardName = null;
    target.tvProjectName = null;
    target.etServiceCount = null;
    target.tvSelectStore = null;
    target.llSelectStore = null;
    target.tvValidTitle = null;
    target.tvValidForever = null;
    target.ivInputValid = null;
    target.etValid = null;
    target.tvDayTitle = null;
    target.tvStyleTitle = null;
    target.ivCardStyle = null;
    target.ivAddPic = null;
    target.etRealPrice = null;
    target.etOriginPrice = null;
    target.ivShow = null;
    target.ivShelve = null;
    target.etRemark = null;
    target.tvBtnPublish = null;
    target.tvCardDetailHint = null;
    target.rlDetail = null;
    target.line_service_num = null;
    target.ll_service_num = null;
    target.tv_card_type = null;
    target.tv_valid_month = null;
    target.tv_valid_year = null;
    target.ll_salePrice = null;
    target.ll_select_project = null;
    target.ll_Recharge = null;
    target.et_Recharge = null;
    target.et_Recharge_price = null;

    // Without this step, a click after unbind would still call onViewClicked on an activity whose
    // view fields are now null.
    llSelectStoreView.setOnClickListener(null);
    llSelectStoreView = null;
    tvValidForeverView.setOnClickListener(null);
    tvValidForeverView = null;
    ivInputValidView.setOnClickListener(null);
    ivInputValidView = null;
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;
    ivShowView.setOnClickListener(null);
    ivShowView = null;
    ivShelveView.setOnClickListener(null);
    ivShelveView = null;
    tvBtnPublishView.setOnClickListener(null);
    tvBtnPublishView = null;
    rlDetailView.setOnClickListener(null);
    rlDetailView = null;
    tvValidMonthView.setOnClickListener(null);
    tvValidMonthView = null;
    tvValidYearView.setOnClickListener(null);
    tvValidYearView = null;
    llSelectProjectView.setOnClickListener(null);
    llSelectProjectView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
  }
}
