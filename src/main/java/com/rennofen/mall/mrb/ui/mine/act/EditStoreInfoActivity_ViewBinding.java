/*
 * Wires EditStoreInfoActivity's fields to views found under a root view, and sends clicks on seven
 * of those views to the activity's single onClick handler. The constructor looks up each view by
 * id and assigns it into the activity. For each clickable view it also keeps a private reference.
 * unbind reverses this by nulling the activity's fields and removing the listeners it installed.
 * Binding must happen after the layout is inflated. unbind may run only once, because the cleared
 * target makes a second call throw.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already released.
 */
public class EditStoreInfoActivity_ViewBinding implements Unbinder {
  private EditStoreInfoActivity target;

  /**
   * These clickable views are kept only so unbind can remove the listeners set on them; the
   * activity's typed fields point to the same objects.
   */
  private View shopImageView;

  private View inputOpeningHoursView;

  private View getBusinessAddressView;

  private View inputShopDescriptionView;

  private View whetherEnableYesView;

  private View whetherEnableNoView;

  private View submitForReviewView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public EditStoreInfoActivity_ViewBinding(EditStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Passing a view other than the decor view scopes the lookups to any inflated subtree that
   * contains all these ids.
   */
  @UiThread
  public EditStoreInfoActivity_ViewBinding(final EditStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing from the source tree or the view found is not of the requested class, so a layout
    // change fails here at bind time instead of as a later null.
    target.editStoreLl = Utils.findRequiredViewAsType(source, R.id.edit_store_ll, "field 'editStoreLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", AppCompatEditText.class);
    target.brandImageTv = Utils.findRequiredViewAsType(source, R.id.brand_image_tv, "field 'brandImageTv'", AppCompatTextView.class);
    // Each clickable view is found once, cast for the typed field, remembered for unbind, then
    // given a listener; the description names both the field and the handler, so a missing id
    // reports which click binding broke.
    view = Utils.findRequiredView(source, R.id.shop_image, "field 'shopImage' and method 'onClick'");
    target.shopImage = Utils.castView(view, R.id.shop_image, "field 'shopImage'", TTImageView.class);
    shopImageView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending,
    // and passes the clicked view on so the activity's one onClick can tell the seven sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brandImageFl = Utils.findRequiredViewAsType(source, R.id.brand_image_fl, "field 'brandImageFl'", FrameLayout.class);
    target.inputCompanyName = Utils.findRequiredViewAsType(source, R.id.input_company_name, "field 'inputCompanyName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.input_opening_hours, "field 'inputOpeningHours' and method 'onClick'");
    target.inputOpeningHours = Utils.castView(view, R.id.input_opening_hours, "field 'inputOpeningHours'", AppCompatTextView.class);
    inputOpeningHoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputShopMobile = Utils.findRequiredViewAsType(source, R.id.input_shop_mobile, "field 'inputShopMobile'", AppCompatEditText.class);
    target.storeManagerNumber = Utils.findRequiredViewAsType(source, R.id.store_manager_number, "field 'storeManagerNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.get_business_address, "field 'getBusinessAddress' and method 'onClick'");
    target.getBusinessAddress = Utils.castView(view, R.id.get_business_address, "field 'getBusinessAddress'", AppCompatTextView.class);
    getBusinessAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputShopDetailAddress = Utils.findRequiredViewAsType(source, R.id.input_shop_detail_address, "field 'inputShopDetailAddress'", AppCompatEditText.class);
    // The shop description is an edit text, yet it also gets the shared click listener, so taps on
    // it reach onClick as well.
    view = Utils.findRequiredView(source, R.id.input_shop_description, "field 'inputShopDescription' and method 'onClick'");
    target.inputShopDescription = Utils.castView(view, R.id.input_shop_description, "field 'inputShopDescription'", AppCompatEditText.class);
    inputShopDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopDescriptionNumber = Utils.findRequiredViewAsType(source, R.id.shop_description_number, "field 'shopDescriptionNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.whether_enable_yes, "field 'whetherEnableYes' and method 'onClick'");
    target.whetherEnableYes = Utils.castView(view, R.id.whether_enable_yes, "field 'whetherEnableYes'", AppCompatTextView.class);
    whetherEnableYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.whether_enable_no, "field 'whetherEnableNo' and method 'onClick'");
    target.whetherEnableNo = Utils.castView(view, R.id.whether_enable_no, "field 'whetherEnableNo'", AppCompatTextView.class);
    whetherEnableNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_for_review, "field 'submitForReview' and method 'onClick'");
    target.submitForReview = Utils.castView(view, R.id.submit_for_review, "field 'submitForReview'", AppCompatTextView.class);
    submitForReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", MyRecyclerView.class);
    target.rvAttachService = Utils.findRequiredViewAsType(source, R.id.rv_attach_service, "field 'rvAttachService'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method use it,
    // while any later call sees null and throws.
    EditStoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 19 view fields releases the activity's hold on the view tree once it is unbound.
    target.editStoreLl = null;
    target.titleBar = null;
    target.shopName = null;
    target.brandImageTv = null;
    target.shopImage = null;
    target.brandImageFl = null;
    target.inputCompanyName = null;
    target.inputOpeningHours = null;
    target.inputShopMobile = null;
    target.storeManagerNumber = null;
    target.getBusinessAddress = null;
    target.inputShopDetailAddress = null;
    target.inputShopDescription = null;
    target.shopDescriptionNumber = null;
    target.whetherEnableYes = null;
    target.whetherEnableNo = null;
    target.submitForReview = null;
    target.rvServiceType = null;
    target.rvAttachService = null;

    // Each anonymous listener captures the activity, so it is removed here; otherwise the views
    // would keep the activity reachable.
    shopImageView.setOnClickListener(null);
    shopImageView = null;
    inputOpeningHoursView.setOnClickListener(null);
    inputOpeningHoursView = null;
    getBusinessAddressView.setOnClickListener(null);
    getBusinessAddressView = null;
    inputShopDescriptionView.setOnClickListener(null);
    inputShopDescriptionView = null;
    whetherEnableYesView.setOnClickListener(null);
    whetherEnableYesView = null;
    whetherEnableNoView.setOnClickListener(null);
    whetherEnableNoView = null;
    submitForReviewView.setOnClickListener(null);
    submitForReviewView = null;
  }
}
