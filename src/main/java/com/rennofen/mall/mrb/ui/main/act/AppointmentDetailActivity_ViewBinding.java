/*
 * Binds the AppointmentDetailActivity screen's views by id and routes clicks on sixteen of them to
 * the activity's single onViewClicked(View) handler. The constructor searches one root view,
 * assigns 56 fields on the target, keeps every clickable view in a private holder field, and wraps
 * each handler call in a DebouncingOnClickListener. unbind reverses this: it rejects a second
 * call, nulls all 56 fields, and then removes each listener through its holder. Thirteen clickable
 * views also have a target field. The other three, iv_chat_customer, iv_safe_code_help and
 * tv_order_num_copy, are kept only in holders.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, which uses null to detect that it has
   * already run.
   */
  private AppointmentDetailActivity target;

  /**
   * The holders that follow keep the sixteen clickable views only so unbind can detach their
   * listeners. They are set once in the constructor and nulled once in unbind.
   */
  private View viewTvScanAuth;

  private View viewIvChatBeau;

  private View viewTvConfirmAppoint;

  private View viewTvModifyBeau;

  private View viewTvAppointNumCopy;

  private View viewTvAddrDistance;

  private View viewTvCheckComment;

  private View viewIvPhone;

  private View viewTvDelete;

  private View viewTvPublishCallUp;

  private View viewTvCancelCallUp;

  private View viewTvCheckCallUp;

  private View viewTvModifyServiceTime;

  private View viewIvChatCustomer;

  private View viewIvSafeCodeHelp;

  private View viewTvOrderNumCopy;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Defaults the search root to the window decor view, which holds the layout only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing under source or
    // the view is of a different type. A layout edit that removes or retypes one of these ids
    // therefore fails at bind time, not later as a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // ivIcon, ivCustomerAvatar and ivBeauAvatar are cast to TTImageView. The layout must use that
    // class or a subclass for those ids, or the lookup throws.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TTImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCompleteTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_hint, "field 'tvCompleteTimeHint'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.rlCompleteTime = Utils.findRequiredViewAsType(source, R.id.rl_complete_time, "field 'rlCompleteTime'", RelativeLayout.class);
    target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", TTImageView.class);
    // The field tvCustomerName is bound to the id tv_customer, so layout edits must search for
    // that id.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomerName'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    // A view that is both a field and clickable is found once as a plain View, then cast into its
    // field, stored in its holder and given a listener. The message lists both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_scan_auth, "field 'tvScanAuth' and method 'onViewClicked'");
    target.tvScanAuth = Utils.castView(view, R.id.tv_scan_auth, "field 'tvScanAuth'", TextView.class);
    viewTvScanAuth = view;
    // DebouncingOnClickListener passes one click and drops clicks that arrive right after it. It
    // then hands the clicked view p0 to onViewClicked, which is shared by every clickable view on
    // this screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups from tv_attach_income through rl_service_addr are plain fields without
    // listeners. They need no holder because unbind has nothing to detach from them.
    target.tvAttachIncome = Utils.findRequiredViewAsType(source, R.id.tv_attach_income, "field 'tvAttachIncome'", TextView.class);
    target.rlServiceItem = Utils.findRequiredViewAsType(source, R.id.rl_service_item, "field 'rlServiceItem'", RelativeLayout.class);
    target.rlSafeCode = Utils.findRequiredViewAsType(source, R.id.rl_safe_code, "field 'rlSafeCode'", RelativeLayout.class);
    target.rlOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rlOrderNum'", RelativeLayout.class);
    target.rlAppointmentInfo = Utils.findRequiredViewAsType(source, R.id.rl_appointment_info, "field 'rlAppointmentInfo'", RelativeLayout.class);
    target.rlServiceAddr = Utils.findRequiredViewAsType(source, R.id.rl_service_addr, "field 'rlServiceAddr'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_beau, "field 'ivChatBeau' and method 'onViewClicked'");
    target.ivChatBeau = Utils.castView(view, R.id.iv_chat_beau, "field 'ivChatBeau'", ImageView.class);
    viewIvChatBeau = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBeauAvatar = Utils.findRequiredViewAsType(source, R.id.iv_beau_avatar, "field 'ivBeauAvatar'", TTImageView.class);
    target.tvBeautician = Utils.findRequiredViewAsType(source, R.id.tv_beautician, "field 'tvBeautician'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_appoint, "field 'tvConfirmAppoint' and method 'onViewClicked'");
    target.tvConfirmAppoint = Utils.castView(view, R.id.tv_confirm_appoint, "field 'tvConfirmAppoint'", TextView.class);
    viewTvConfirmAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named tv_modifyBeau while its holder is viewTvModifyBeau. Both refer to the
    // view with id tv_modify_beau, and unbind clears each under its own name.
    view = Utils.findRequiredView(source, R.id.tv_modify_beau, "field 'tv_modifyBeau' and method 'onViewClicked'");
    target.tv_modifyBeau = Utils.castView(view, R.id.tv_modify_beau, "field 'tv_modifyBeau'", TextView.class);
    viewTvModifyBeau = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three display fields bound here, tvSafeCode, tvOrderNum and tvAppointNum, have no
    // listener. The matching copy buttons are bound separately and are the ones that report
    // clicks.
    target.tvSafeCode = Utils.findRequiredViewAsType(source, R.id.tv_safe_code, "field 'tvSafeCode'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAppointNum = Utils.findRequiredViewAsType(source, R.id.tv_appoint_num, "field 'tvAppointNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_num_copy, "field 'tvAppointNumCopy' and method 'onViewClicked'");
    target.tvAppointNumCopy = Utils.castView(view, R.id.tv_appoint_num_copy, "field 'tvAppointNumCopy'", TextView.class);
    viewTvAppointNumCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_service_duration, "field 'tvServiceDuration'", TextView.class);
    target.tvServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_service_addr, "field 'tvServiceAddr'", TextView.class);
    // tv_addr_distance is both a field and a click target, so it follows the field-plus-listener
    // pattern.
    view = Utils.findRequiredView(source, R.id.tv_addr_distance, "field 'tvAddrDistance' and method 'onViewClicked'");
    target.tvAddrDistance = Utils.castView(view, R.id.tv_addr_distance, "field 'tvAddrDistance'", TextView.class);
    viewTvAddrDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from llBelongStore through llBottom are bound as plain fields without listeners.
    target.llBelongStore = Utils.findRequiredViewAsType(source, R.id.ll_belong_store, "field 'llBelongStore'", LinearLayout.class);
    target.tvBelongStore = Utils.findRequiredViewAsType(source, R.id.tv_belong_store, "field 'tvBelongStore'", TextView.class);
    target.rlBeauIncome = Utils.findRequiredViewAsType(source, R.id.rl_beau_income, "field 'rlBeauIncome'", RelativeLayout.class);
    target.tvStoreIncome = Utils.findRequiredViewAsType(source, R.id.tv_store_income, "field 'tvStoreIncome'", TextView.class);
    target.llAttachIncome = Utils.findRequiredViewAsType(source, R.id.ll_attach_income, "field 'llAttachIncome'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_comment, "field 'tvCheckComment' and method 'onViewClicked'");
    target.tvCheckComment = Utils.castView(view, R.id.tv_check_comment, "field 'tvCheckComment'", TextView.class);
    viewTvCheckComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivPhone is cast to a plain ImageView, unlike the avatar views above, so any ImageView
    // subclass in the layout works here.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from tv_safe_code_title through tv_call_up_state are display-only fields without a
    // listener or holder.
    target.tvSafeCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_safe_code_title, "field 'tvSafeCodeTitle'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.tvSafeCodeWarn = Utils.findRequiredViewAsType(source, R.id.tv_safe_code_warn, "field 'tvSafeCodeWarn'", TextView.class);
    target.rlCallUp = Utils.findRequiredViewAsType(source, R.id.rl_call_up, "field 'rlCallUp'", RelativeLayout.class);
    target.tvCallUpState = Utils.findRequiredViewAsType(source, R.id.tv_call_up_state, "field 'tvCallUpState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_call_up, "field 'tvPublishCallUp' and method 'onViewClicked'");
    target.tvPublishCallUp = Utils.castView(view, R.id.tv_publish_call_up, "field 'tvPublishCallUp'", TextView.class);
    viewTvPublishCallUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_call_up, "field 'tvCancelCallUp' and method 'onViewClicked'");
    target.tvCancelCallUp = Utils.castView(view, R.id.tv_cancel_call_up, "field 'tvCancelCallUp'", TextView.class);
    viewTvCancelCallUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_call_up, "field 'tvCheckCallUp' and method 'onViewClicked'");
    target.tvCheckCallUp = Utils.castView(view, R.id.tv_check_call_up, "field 'tvCheckCallUp'", TextView.class);
    viewTvCheckCallUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCustomerInfoHint is the last plain field lookup. Only clickable views follow.
    target.tvCustomerInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_hint, "field 'tvCustomerInfoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_service_time, "field 'tvModifyServiceTime' and method 'onViewClicked'");
    target.tvModifyServiceTime = Utils.castView(view, R.id.tv_modify_service_time, "field 'tvModifyServiceTime'", TextView.class);
    viewTvModifyServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no target field. findRequiredView returns an uncast View that is
    // kept only in its holder for unbind, and the message mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_chat_customer, "method 'onViewClicked'");
    viewIvChatCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_safe_code_help, "method 'onViewClicked'");
    viewIvSafeCodeHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_num_copy, "method 'onViewClicked'");
    viewTvOrderNumCopy = view;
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
    AppointmentDetailActivity target = this.target;
    // Throws on a repeat call, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields is what lets the check above catch a second call.
    this.target = null;

    // Nulls all 56 fields assigned in the constructor, in the same order, so the activity keeps no
    // views after unbinding. A field added to the constructor needs a matching line here.
    target.titleBar = null;
    target.scrollView = null;
    target.llState = null;
    target.tvState = null;
    target.tvDesc = null;
    target.ivIcon = null;
    target.tvItemName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvCompleteTimeHint = null;
    target.tvCompleteTime = null;
    target.rlCompleteTime = null;
    target.ivCustomerAvatar = null;
    target.tvCustomerName = null;
    target.tvServiceCount = null;
    target.tvScanAuth = null;
    target.tvAttachIncome = null;
    target.rlServiceItem = null;
    target.rlSafeCode = null;
    target.rlOrderNum = null;
    target.rlAppointmentInfo = null;
    target.rlServiceAddr = null;
    target.ivChatBeau = null;
    target.ivBeauAvatar = null;
    target.tvBeautician = null;
    target.tvConfirmAppoint = null;
    target.tv_modifyBeau = null;
    target.tvSafeCode = null;
    target.tvOrderNum = null;
    target.tvAppointNum = null;
    target.tvAppointNumCopy = null;
    target.tvCreateTime = null;
    target.tvServiceType = null;
    target.tvServiceTime = null;
    target.tvServiceDuration = null;
    target.tvServiceAddr = null;
    target.tvAddrDistance = null;
    target.llBelongStore = null;
    target.tvBelongStore = null;
    target.rlBeauIncome = null;
    target.tvStoreIncome = null;
    target.llAttachIncome = null;
    target.llBottom = null;
    target.tvCheckComment = null;
    target.ivPhone = null;
    target.tvDelete = null;
    target.tvSafeCodeTitle = null;
    target.ivDown = null;
    target.tvSafeCodeWarn = null;
    target.rlCallUp = null;
    target.tvCallUpState = null;
    target.tvPublishCallUp = null;
    target.tvCancelCallUp = null;
    target.tvCheckCallUp = null;
    target.tvCustomerInfoHint = null;
    target.tvModifyServiceTime = null;

    // Each of the sixteen holders next has its listener removed and is nulled, which drops the
    // captured target from that view. A holder that was never set would throw here, so unbind
    // relies on the constructor having completed.
    viewTvScanAuth.setOnClickListener(null);
    viewTvScanAuth = null;
    viewIvChatBeau.setOnClickListener(null);
    viewIvChatBeau = null;
    viewTvConfirmAppoint.setOnClickListener(null);
    viewTvConfirmAppoint = null;
    viewTvModifyBeau.setOnClickListener(null);
    viewTvModifyBeau = null;
    viewTvAppointNumCopy.setOnClickListener(null);
    viewTvAppointNumCopy = null;
    viewTvAddrDistance.setOnClickListener(null);
    viewTvAddrDistance = null;
    viewTvCheckComment.setOnClickListener(null);
    viewTvCheckComment = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvPublishCallUp.setOnClickListener(null);
    viewTvPublishCallUp = null;
    viewTvCancelCallUp.setOnClickListener(null);
    viewTvCancelCallUp = null;
    viewTvCheckCallUp.setOnClickListener(null);
    viewTvCheckCallUp = null;
    viewTvModifyServiceTime.setOnClickListener(null);
    viewTvModifyServiceTime = null;
    viewIvChatCustomer.setOnClickListener(null);
    viewIvChatCustomer = null;
    viewIvSafeCodeHelp.setOnClickListener(null);
    viewIvSafeCodeHelp = null;
    // tv_order_num_copy is detached last, matching its place as the last view bound in the
    // constructor.
    viewTvOrderNumCopy.setOnClickListener(null);
    viewTvOrderNumCopy = null;
  }
}
