/*
 * Looks up every widget of the coupon-posting screen by resource id, casts it to the expected
 * widget type and stores it in the matching field of the target activity. It also routes clicks on
 * 19 of those widgets to the activity's single onClick(View) handler through debouncing listeners.
 * The constructor does all lookup and wiring, and unbind() reverses it by nulling each activity
 * field set here and detaching each listener attached here. The stored activity reference marks
 * the binding as live, so unbind may run only once.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PostCouponActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set by the constructor and cleared at the
   * start of unbind, so a null value means the bindings were already released.
   */
  private PostCouponActivity target;

  /**
   * Each View field from here down holds a widget that received a click listener, one per
   * clickable widget. It is kept so unbind can still reach the widget and detach its listener
   * after the activity's own field for it has been nulled.
   */
  private View postCouponCancelView;
  private View postCouponOkView;
  private View couponVoucherTvView;
  private View couponDiscountTvView;
  private View tvInfiniteGetView;
  private View couponGetFiniteIvView;
  private View couponTimeStartTvView;
  private View couponTimeEndTvView;
  private View getModeNoThresholdView;
  private View getModeSpecifyProjectView;
  private View getModeSelectProjectView;
  private View getModeSelectNumberView;
  private View getModeQuotaView;
  private View couponAllProjectView;
  private View couponDesignationProjectView;
  private View couponDesignationSelectProjectView;
  private View couponDesignationSelectNumberView;
  private View tvCloudStoreView;
  private View tvPublishCouponView;

  /**
   * Uses the activity window's decor view as the search root, which covers the whole content
   * hierarchy. The layout must already be set on the activity, because every lookup below is
   * required and fails with an exception naming the field when the id is absent.
   */
  @UiThread
  public PostCouponActivity_ViewBinding(PostCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups against source in a fixed order, and the first id that is missing or has the
   * wrong widget type throws. When that happens, fields earlier in the order are already assigned
   * and later ones stay unset. The target parameter is final so the anonymous listeners below can
   * capture it.
   */
  @UiThread
  public PostCouponActivity_ViewBinding(final PostCouponActivity target, View source) {
    this.target = target;

    // The third argument is used only to build the error message, so it names the field being
    // bound rather than affecting the lookup.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.postCouponRv = Utils.findRequiredViewAsType(source, R.id.post_coupon_rv, "field 'postCouponRv'", MyRecyclerView.class);
    // Reused temporary for clickable widgets, which need both the cast reference for the activity
    // field and the uncast View for this class's own field.
    View view;
    // For clickable widgets, lookup and cast are split so that the plain View can be kept in
    // postCouponCancelView while the activity receives the AppCompatButton. The description
    // mentions both the field and the method because a failure here affects both bindings.
    view = Utils.findRequiredView(source, R.id.post_coupon_cancel, "field 'postCouponCancel' and method 'onClick'");
    target.postCouponCancel = Utils.castView(view, R.id.post_coupon_cancel, "field 'postCouponCancel'", AppCompatButton.class);
    postCouponCancelView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks on any debounced view until a re-enable posted to the main thread
    // runs, so a quick double tap on Cancel reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable widget in this binding forwards to the same onClick. That handler must
        // therefore tell them apart by the clicked view, for example by v.getId().
        target.onClick(v);
      }
    });
    // Same pattern as Cancel: required lookup, cast to AppCompatButton, raw view kept for unbind,
    // then a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.post_coupon_ok, "field 'postCouponOk' and method 'onClick'");
    target.postCouponOk = Utils.castView(view, R.id.post_coupon_ok, "field 'postCouponOk'", AppCompatButton.class);
    postCouponOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only bound, with no listener, so there is no matching View field here and unbind just nulls
    // the activity field.
    target.postCouponTitleEt = Utils.findRequiredViewAsType(source, R.id.post_coupon_title_et, "field 'postCouponTitleEt'", EditText.class);
    // couponVoucherTv and the following couponDiscountTv are both clickable. Taps on either arrive
    // at the same onClick and are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.coupon_voucher_tv, "field 'couponVoucherTv' and method 'onClick'");
    target.couponVoucherTv = Utils.castView(view, R.id.coupon_voucher_tv, "field 'couponVoucherTv'", AppCompatTextView.class);
    couponVoucherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_discount_tv, "field 'couponDiscountTv' and method 'onClick'");
    target.couponDiscountTv = Utils.castView(view, R.id.coupon_discount_tv, "field 'couponDiscountTv'", AppCompatTextView.class);
    couponDiscountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Run of plain required lookups with no listeners. The declared cast type must match the
    // widget class in the layout, or the cast inside findRequiredViewAsType throws with this
    // field's name.
    target.couponVoucherEt = Utils.findRequiredViewAsType(source, R.id.coupon_voucher_et, "field 'couponVoucherEt'", EditText.class);
    target.couponVoucherLl = Utils.findRequiredViewAsType(source, R.id.coupon_voucher_ll, "field 'couponVoucherLl'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.couponDiscountEd1 = Utils.findRequiredViewAsType(source, R.id.coupon_discount_ed_1, "field 'couponDiscountEd1'", EditText.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", AppCompatTextView.class);
    target.couponDiscountEd2 = Utils.findRequiredViewAsType(source, R.id.coupon_discount_ed_2, "field 'couponDiscountEd2'", EditText.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", AppCompatTextView.class);
    target.couponDiscountRl = Utils.findRequiredViewAsType(source, R.id.coupon_discount_rl, "field 'couponDiscountRl'", RelativeLayout.class);
    target.couponValidityEt = Utils.findRequiredViewAsType(source, R.id.coupon_validity_et, "field 'couponValidityEt'", EditText.class);
    target.couponTotalEt = Utils.findRequiredViewAsType(source, R.id.coupon_total_et, "field 'couponTotalEt'", EditText.class);
    // tvInfiniteGet and the following couponGetFiniteIv are clickable, with a text view and an
    // image view respectively. Both still forward to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_infinite_get, "field 'tvInfiniteGet' and method 'onClick'");
    target.tvInfiniteGet = Utils.castView(view, R.id.tv_infinite_get, "field 'tvInfiniteGet'", AppCompatTextView.class);
    tvInfiniteGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_get_finite_iv, "field 'couponGetFiniteIv' and method 'onClick'");
    target.couponGetFiniteIv = Utils.castView(view, R.id.coupon_get_finite_iv, "field 'couponGetFiniteIv'", AppCompatImageView.class);
    couponGetFiniteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text and its LinearLayout container are bound as plain fields without listeners.
    target.couponGetFiniteEt = Utils.findRequiredViewAsType(source, R.id.coupon_get_finite_et, "field 'couponGetFiniteEt'", EditText.class);
    target.couponGetFiniteLl = Utils.findRequiredViewAsType(source, R.id.coupon_get_finite_ll, "field 'couponGetFiniteLl'", LinearLayout.class);
    // The start and end time views are clickable in the same way. Both clicks go to onClick, which
    // has to check the id to know which one was tapped.
    view = Utils.findRequiredView(source, R.id.coupon_time_start_tv, "field 'couponTimeStartTv' and method 'onClick'");
    target.couponTimeStartTv = Utils.castView(view, R.id.coupon_time_start_tv, "field 'couponTimeStartTv'", AppCompatTextView.class);
    couponTimeStartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_time_end_tv, "field 'couponTimeEndTv' and method 'onClick'");
    target.couponTimeEndTv = Utils.castView(view, R.id.coupon_time_end_tv, "field 'couponTimeEndTv'", AppCompatTextView.class);
    couponTimeEndTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description edit text and its tips text view are bound without listeners.
    target.couponDescriptionEt = Utils.findRequiredViewAsType(source, R.id.coupon_description_et, "field 'couponDescriptionEt'", EditText.class);
    target.couponDescriptionTips = Utils.findRequiredViewAsType(source, R.id.coupon_description_tips, "field 'couponDescriptionTips'", AppCompatTextView.class);
    // Five get-mode widgets follow, all clickable and mixing image views and text views. Each
    // keeps its raw View for unbind and forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.get_mode_no_threshold, "field 'getModeNoThreshold' and method 'onClick'");
    target.getModeNoThreshold = Utils.castView(view, R.id.get_mode_no_threshold, "field 'getModeNoThreshold'", AppCompatImageView.class);
    getModeNoThresholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_mode_specify_project, "field 'getModeSpecifyProject' and method 'onClick'");
    target.getModeSpecifyProject = Utils.castView(view, R.id.get_mode_specify_project, "field 'getModeSpecifyProject'", AppCompatImageView.class);
    getModeSpecifyProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_mode_select_project, "field 'getModeSelectProject' and method 'onClick'");
    target.getModeSelectProject = Utils.castView(view, R.id.get_mode_select_project, "field 'getModeSelectProject'", AppCompatTextView.class);
    getModeSelectProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_mode_select_number, "field 'getModeSelectNumber' and method 'onClick'");
    target.getModeSelectNumber = Utils.castView(view, R.id.get_mode_select_number, "field 'getModeSelectNumber'", AppCompatTextView.class);
    getModeSelectNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_mode_quota, "field 'getModeQuota' and method 'onClick'");
    target.getModeQuota = Utils.castView(view, R.id.get_mode_quota, "field 'getModeQuota'", AppCompatImageView.class);
    getModeQuotaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so it has no View field and no line in the listener teardown of
    // unbind.
    target.getModeQuotaEt = Utils.findRequiredViewAsType(source, R.id.get_mode_quota_et, "field 'getModeQuotaEt'", EditText.class);
    // Four clickable widgets follow, two image views then two text views, wired exactly like the
    // get-mode group above.
    view = Utils.findRequiredView(source, R.id.coupon_all_project, "field 'couponAllProject' and method 'onClick'");
    target.couponAllProject = Utils.castView(view, R.id.coupon_all_project, "field 'couponAllProject'", AppCompatImageView.class);
    couponAllProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_designation_project, "field 'couponDesignationProject' and method 'onClick'");
    target.couponDesignationProject = Utils.castView(view, R.id.coupon_designation_project, "field 'couponDesignationProject'", AppCompatImageView.class);
    couponDesignationProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_designation_select_project, "field 'couponDesignationSelectProject' and method 'onClick'");
    target.couponDesignationSelectProject = Utils.castView(view, R.id.coupon_designation_select_project, "field 'couponDesignationSelectProject'", AppCompatTextView.class);
    couponDesignationSelectProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_designation_select_number, "field 'couponDesignationSelectNumber' and method 'onClick'");
    target.couponDesignationSelectNumber = Utils.castView(view, R.id.coupon_designation_select_number, "field 'couponDesignationSelectNumber'", AppCompatTextView.class);
    couponDesignationSelectNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Hint text views from here to tvUseRangeHint are plain bindings, and none of them has a
    // listener.
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", AppCompatTextView.class);
    target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'tvTypeHint'", AppCompatTextView.class);
    target.tvVoucherHint = Utils.findRequiredViewAsType(source, R.id.tv_voucher_hint, "field 'tvVoucherHint'", AppCompatTextView.class);
    target.tvOverHint = Utils.findRequiredViewAsType(source, R.id.tv_over_hint, "field 'tvOverHint'", AppCompatTextView.class);
    target.tvValidityHint = Utils.findRequiredViewAsType(source, R.id.tv_validity_hint, "field 'tvValidityHint'", AppCompatTextView.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tv_total_hint, "field 'tvTotalHint'", AppCompatTextView.class);
    target.tvGetHint = Utils.findRequiredViewAsType(source, R.id.tv_get_hint, "field 'tvGetHint'", AppCompatTextView.class);
    target.tvGetTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_get_time_hint, "field 'tvGetTimeHint'", AppCompatTextView.class);
    target.tvGetWayHint = Utils.findRequiredViewAsType(source, R.id.tv_get_way_hint, "field 'tvGetWayHint'", AppCompatTextView.class);
    target.tvUseRangeHint = Utils.findRequiredViewAsType(source, R.id.tv_use_range_hint, "field 'tvUseRangeHint'", AppCompatTextView.class);
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    // The field name llCloudSeclect differs from its id ll_cloud_select. Renaming the field in the
    // activity means changing it here, in the description string, and in unbind.
    target.llCloudSeclect = Utils.findRequiredViewAsType(source, R.id.ll_cloud_select, "field 'llCloudSeclect'", LinearLayout.class);
    // tvCloudStore is cast to the plain TextView rather than AppCompatTextView, so the activity
    // field only needs to accept a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cloud_store, "field 'tvCloudStore' and method 'onClick'");
    target.tvCloudStore = Utils.castView(view, R.id.tv_cloud_store, "field 'tvCloudStore'", TextView.class);
    tvCloudStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMoreBtn = Utils.findRequiredViewAsType(source, R.id.ll_more_btn, "field 'llMoreBtn'", LinearLayout.class);
    // The field tvPublishCoupon is bound to id btn_publish_coupon and cast to AppCompatButton. The
    // activity field's declared type must accept that class.
    view = Utils.findRequiredView(source, R.id.btn_publish_coupon, "field 'tvPublishCoupon' and method 'onClick'");
    target.tvPublishCoupon = Utils.castView(view, R.id.btn_publish_coupon, "field 'tvPublishCoupon'", AppCompatButton.class);
    tvPublishCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper requires any overriding subclass to call this method. Otherwise the field nulling
   * and listener removal below are skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so that this.target can be cleared before the long
    // nulling sequence. Any later call then sees null and throws.
    PostCouponActivity target = this.target;
    // A second unbind always throws rather than silently doing nothing. Callers must pair each
    // binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, drawn from the same list, so the
    // activity stops holding references to the views after unbinding. Fields added to the
    // constructor must also be added here.
    target.titleBar = null;
    target.postCouponRv = null;
    target.postCouponCancel = null;
    target.postCouponOk = null;
    target.postCouponTitleEt = null;
    target.couponVoucherTv = null;
    target.couponDiscountTv = null;
    target.couponVoucherEt = null;
    target.couponVoucherLl = null;
    target.llAll = null;
    target.couponDiscountEd1 = null;
    target.tvJian = null;
    target.couponDiscountEd2 = null;
    target.tvYuan = null;
    target.couponDiscountRl = null;
    target.couponValidityEt = null;
    target.couponTotalEt = null;
    target.tvInfiniteGet = null;
    target.couponGetFiniteIv = null;
    target.couponGetFiniteEt = null;
    target.couponGetFiniteLl = null;
    target.couponTimeStartTv = null;
    target.couponTimeEndTv = null;
    target.couponDescriptionEt = null;
    target.couponDescriptionTips = null;
    target.getModeNoThreshold = null;
    target.getModeSpecifyProject = null;
    target.getModeSelectProject = null;
    target.getModeSelectNumber = null;
    target.getModeQuota = null;
    target.getModeQuotaEt = null;
    target.couponAllProject = null;
    target.couponDesignationProject = null;
    target.couponDesignationSelectProject = null;
    target.couponDesignationSelectNumber = null;
    target.tvNameHint = null;
    target.tvTypeHint = null;
    target.tvVoucherHint = null;
    target.tvOverHint = null;
    target.tvValidityHint = null;
    target.tvTotalHint = null;
    target.tvGetHint = null;
    target.tvGetTimeHint = null;
    target.tvGetWayHint = null;
    target.tvUseRangeHint = null;
    target.llPublish = null;
    target.llCloudSeclect = null;
    target.tvCloudStore = null;
    target.llMoreBtn = null;
    target.tvPublishCoupon = null;

    // Listener removal goes through this class's own View fields because the activity's fields
    // were already nulled above. No null checks are needed since every one of these was set by a
    // required lookup in the constructor. Removing each listener also drops its captured reference
    // to the activity.
    postCouponCancelView.setOnClickListener(null);
    postCouponCancelView = null;
    postCouponOkView.setOnClickListener(null);
    postCouponOkView = null;
    couponVoucherTvView.setOnClickListener(null);
    couponVoucherTvView = null;
    couponDiscountTvView.setOnClickListener(null);
    couponDiscountTvView = null;
    tvInfiniteGetView.setOnClickListener(null);
    tvInfiniteGetView = null;
    couponGetFiniteIvView.setOnClickListener(null);
    couponGetFiniteIvView = null;
    couponTimeStartTvView.setOnClickListener(null);
    couponTimeStartTvView = null;
    couponTimeEndTvView.setOnClickListener(null);
    couponTimeEndTvView = null;
    getModeNoThresholdView.setOnClickListener(null);
    getModeNoThresholdView = null;
    getModeSpecifyProjectView.setOnClickListener(null);
    getModeSpecifyProjectView = null;
    getModeSelectProjectView.setOnClickListener(null);
    getModeSelectProjectView = null;
    getModeSelectNumberView.setOnClickListener(null);
    getModeSelectNumberView = null;
    getModeQuotaView.setOnClickListener(null);
    getModeQuotaView = null;
    couponAllProjectView.setOnClickListener(null);
    couponAllProjectView = null;
    couponDesignationProjectView.setOnClickListener(null);
    couponDesignationProjectView = null;
    couponDesignationSelectProjectView.setOnClickListener(null);
    couponDesignationSelectProjectView = null;
    couponDesignationSelectNumberView.setOnClickListener(null);
    couponDesignationSelectNumberView = null;
    tvCloudStoreView.setOnClickListener(null);
    tvCloudStoreView = null;
    // Last of the 19 listener teardowns, matching the last clickable widget wired in the
    // constructor. Each field is cleared right after its listener is removed, so no view reference
    // remains in this binding.
    tvPublishCouponView.setOnClickListener(null);
    tvPublishCouponView = null;
  }
}
