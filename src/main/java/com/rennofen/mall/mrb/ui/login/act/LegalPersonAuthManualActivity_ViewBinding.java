/*
 * Connects the layout of LegalPersonAuthManualActivity to its fields: a title bar, three
 * identity-card image slots, name and ID-number inputs, validity-period texts, and phone and code
 * inputs. Seven views send taps to the single onViewClicked, which must tell them apart by view
 * id: the three image slots, the calendar icon, the get-code text, the long-period text and the
 * submit button. Each clickable view is also kept in a private field, so unbind can detach its
 * listener after nulling the activity's fields.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LegalPersonAuthManualActivity_ViewBinding implements Unbinder {
  private LegalPersonAuthManualActivity target;

  /**
   * These references exist only for detaching listeners. Each is set in the constructor and nulled
   * in unbind.
   */
  private View viewIvIdCardFront;

  private View viewIvIdCardBack;

  private View viewIvHoldIdCard;

  private View viewIvCalendar;

  private View viewTvGetCode;

  private View viewTvLongPeriod;

  /**
   * The submit button has no matching field in the activity, so this is its only reference.
   */
  private View viewBtnSubmit;

  @UiThread
  public LegalPersonAuthManualActivity_ViewBinding(LegalPersonAuthManualActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalPersonAuthManualActivity_ViewBinding(final LegalPersonAuthManualActivity target, View source) {
    // target is stored first, so unbind can tell a live binding from a cleared one.
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The message names both the field and the method, and it appears in the exception thrown when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
    // castView fails unless the view is a TTImageView, so changing the widget type in the layout
    // also requires changing the field type.
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", TTImageView.class);
    viewIvIdCardFront = view;
    // Every listener in this class forwards the tapped view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onViewClicked'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", TTImageView.class);
    viewIvIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hold_id_card, "field 'ivHoldIdCard' and method 'onViewClicked'");
    target.ivHoldIdCard = Utils.castView(view, R.id.iv_hold_id_card, "field 'ivHoldIdCard'", TTImageView.class);
    viewIvHoldIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input and display views get no listener; the activity reads or sets them directly.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onViewClicked'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    viewIvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValidityPeriodStart = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_start, "field 'tvValidityPeriodStart'", TextView.class);
    target.tvGap = Utils.findRequiredViewAsType(source, R.id.tv_gap, "field 'tvGap'", TextView.class);
    target.tvValidityPeriodEnd = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_end, "field 'tvValidityPeriodEnd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_long_period, "field 'tvLongPeriod' and method 'onViewClicked'");
    target.tvLongPeriod = Utils.castView(view, R.id.tv_long_period, "field 'tvLongPeriod'", TextView.class);
    viewTvLongPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only for its click, and nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    LegalPersonAuthManualActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first and listeners second. The submit button appears only in
    // the second group because it has no field.
    target.titleBar = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivHoldIdCard = null;
    target.etName = null;
    target.etIdNum = null;
    target.ivCalendar = null;
    target.tvValidityPeriodStart = null;
    target.tvGap = null;
    target.tvValidityPeriodEnd = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLongPeriod = null;

    // Removing each listener lets go of the anonymous class that captures the activity.
    viewIvIdCardFront.setOnClickListener(null);
    viewIvIdCardFront = null;
    viewIvIdCardBack.setOnClickListener(null);
    viewIvIdCardBack = null;
    viewIvHoldIdCard.setOnClickListener(null);
    viewIvHoldIdCard = null;
    viewIvCalendar.setOnClickListener(null);
    viewIvCalendar = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvLongPeriod.setOnClickListener(null);
    viewTvLongPeriod = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
