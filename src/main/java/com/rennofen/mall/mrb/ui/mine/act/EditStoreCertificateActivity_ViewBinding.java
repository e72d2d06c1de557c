/*
 * Looks up the views of an EditStoreCertificateActivity's layout and stores them in the activity's
 * fields, then routes clicks on nine of them to the activity's single onClick method. The
 * constructor must run on the UI thread, after the activity's content view exists, because every
 * lookup is required and fails if a view is missing or has the wrong type. The nine clickable
 * views are also kept in this object's own fields. unbind can then detach their listeners and null
 * every field it set, and it may be called only once per binding.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EditStoreCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a second unbind call detects
   * that null.
   */
  private EditStoreCertificateActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the activity holds its own
   * typed references separately.
   */
  private View businessLicenseView;
  private View uploadFrontView;
  private View uploadReverseSideView;
  private View submitForReviewView;
  private View delUploadFrontView;
  private View delUploadReverseSideView;
  private View delBusiLicenseView;
  private View editErrorCancelView;
  private View editErrorPostView;

  /**
   * Binds against the whole window by using the decor view as the search root, so the activity
   * must already have set its content view.
   */
  @UiThread
  public EditStoreCertificateActivity_ViewBinding(EditStoreCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each binding call passes a description of the field, and of the onClick method where there is
   * one, which is used in the error message if the id is missing from source or has an unexpected
   * type.
   */
  @UiThread
  public EditStoreCertificateActivity_ViewBinding(final EditStoreCertificateActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.lookShopErrorTips = Utils.findRequiredViewAsType(source, R.id.look_shop_error_tips,
        "field 'lookShopErrorTips'", LinearLayout.class);
    target.lookShopErrorTv = Utils.findRequiredViewAsType(source, R.id.look_shop_error_tv, "field 'lookShopErrorTv'",
        AppCompatTextView.class);
    // Reused for every clickable view: it is found first as a plain View, then cast for the
    // activity field and saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.business_license, "field 'businessLicense' and method 'onClick'");
    target.businessLicense = Utils.castView(view, R.id.business_license, "field 'businessLicense'",
        TTImageView.class);
    businessLicenseView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // allowed to settle, which guards against double taps on buttons like submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so that method must tell them apart
        // by the id of the view it receives.
        target.onClick(p0);
      }
    });
    // The numbered editStoreCertificate fields are not all the same type: 1 and 2 are
    // LinearLayouts, while 3 and 4 are text views.
    target.editStoreCertificate1 = Utils.findRequiredViewAsType(source, R.id.edit_store_certificate_1,
        "field 'editStoreCertificate1'", LinearLayout.class);
    target.inputNamePersonCharge = Utils.findRequiredViewAsType(source, R.id.input_name_person_charge,
        "field 'inputNamePersonCharge'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.upload_front, "field 'uploadFront' and method 'onClick'");
    target.uploadFront = Utils.castView(view, R.id.upload_front, "field 'uploadFront'", TTImageView.class);
    uploadFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editStoreCertificate4 = Utils.findRequiredViewAsType(source, R.id.edit_store_certificate_4,
        "field 'editStoreCertificate4'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.upload_reverse_side, "field 'uploadReverseSide' and method 'onClick'");
    target.uploadReverseSide = Utils.castView(view, R.id.upload_reverse_side, "field 'uploadReverseSide'",
        TTImageView.class);
    uploadReverseSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editStoreCertificate3 = Utils.findRequiredViewAsType(source, R.id.edit_store_certificate_3,
        "field 'editStoreCertificate3'", AppCompatTextView.class);
    target.editStoreCertificate2 = Utils.findRequiredViewAsType(source, R.id.edit_store_certificate_2,
        "field 'editStoreCertificate2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_for_review, "field 'submitForReview' and method 'onClick'");
    target.submitForReview = Utils.castView(view, R.id.submit_for_review, "field 'submitForReview'",
        AppCompatTextView.class);
    submitForReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_upload_front, "field 'delUploadFront' and method 'onClick'");
    target.delUploadFront = Utils.castView(view, R.id.del_upload_front, "field 'delUploadFront'",
        AppCompatImageView.class);
    delUploadFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_upload_reverse_side, "field 'delUploadReverseSide' and method 'onClick'");
    target.delUploadReverseSide = Utils.castView(view, R.id.del_upload_reverse_side,
        "field 'delUploadReverseSide'", AppCompatImageView.class);
    delUploadReverseSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named delBusiLicense, but the layout id is del_business_license.
    view = Utils.findRequiredView(source, R.id.del_business_license, "field 'delBusiLicense' and method 'onClick'");
    target.delBusiLicense = Utils.castView(view, R.id.del_business_license, "field 'delBusiLicense'",
        AppCompatImageView.class);
    delBusiLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editErrorLl = Utils.findRequiredViewAsType(source, R.id.edit_error_ll, "field 'editErrorLl'",
        LinearLayout.class);
    target.lookShopErrorTitle = Utils.findRequiredViewAsType(source, R.id.look_shop_error_title,
        "field 'lookShopErrorTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edit_error_cancel, "field 'editErrorCancel' and method 'onClick'");
    target.editErrorCancel = Utils.castView(view, R.id.edit_error_cancel, "field 'editErrorCancel'",
        AppCompatTextView.class);
    editErrorCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel and post buttons of the edit-error section are wired exactly like the upload
    // buttons, so they also end up in the shared onClick.
    view = Utils.findRequiredView(source, R.id.edit_error_post, "field 'editErrorPost' and method 'onClick'");
    target.editErrorPost = Utils.castView(view, R.id.edit_error_post, "field 'editErrorPost'",
        AppCompatTextView.class);
    editErrorPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOtherCertsHint = Utils.findRequiredViewAsType(source, R.id.tv_other_certs_hint, "field 'tvOtherCertsHint'", AppCompatTextView.class);
    target.rlOtherCerts = Utils.findRequiredViewAsType(source, R.id.rl_other_certs, "field 'rlOtherCerts'", RelativeLayout.class);
    // The field rvCerts is bound to the generic id recyclerView, so renaming that id in the layout
    // breaks this lookup.
    target.rvCerts = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvCerts'", MyRecyclerView.class);
    target.tvOtherCertsTips = Utils.findRequiredViewAsType(source, R.id.tv_other_certs_tips, "field 'tvOtherCertsTips'", TextView.class);
    target.tvNoOtherCerts = Utils.findRequiredViewAsType(source, R.id.tv_no_other_certs, "field 'tvNoOtherCerts'", TextView.class);
  }

  /**
   * Call this when the activity's views are going away so that neither the activity nor the
   * listeners keep the view tree alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditStoreCertificateActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This object's target is cleared before anything else, so even if a later step throws, the
    // binding already counts as released.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be added
    // to this list.
    target.titleBar = null;
    target.lookShopErrorTips = null;
    target.lookShopErrorTv = null;
    target.businessLicense = null;
    target.editStoreCertificate1 = null;
    target.inputNamePersonCharge = null;
    target.uploadFront = null;
    target.editStoreCertificate4 = null;
    target.uploadReverseSide = null;
    target.editStoreCertificate3 = null;
    target.editStoreCertificate2 = null;
    target.submitForReview = null;
    target.delUploadFront = null;
    target.delUploadReverseSide = null;
    target.delBusiLicense = null;
    target.editErrorLl = null;
    target.lookShopErrorTitle = null;
    target.editErrorCancel = null;
    target.editErrorPost = null;
    target.tvOtherCertsHint = null;
    target.rlOtherCerts = null;
    target.rvCerts = null;
    target.tvOtherCertsTips = null;
    target.tvNoOtherCerts = null;

    // Each anonymous listener holds the activity through its captured target parameter, and
    // nulling this.target does not release it, so the listener itself has to be removed from its
    // view.
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    uploadFrontView.setOnClickListener(null);
    uploadFrontView = null;
    uploadReverseSideView.setOnClickListener(null);
    uploadReverseSideView = null;
    submitForReviewView.setOnClickListener(null);
    submitForReviewView = null;
    delUploadFrontView.setOnClickListener(null);
    delUploadFrontView = null;
    delUploadReverseSideView.setOnClickListener(null);
    delUploadReverseSideView = null;
    delBusiLicenseView.setOnClickListener(null);
    delBusiLicenseView = null;
    editErrorCancelView.setOnClickListener(null);
    editErrorCancelView = null;
    editErrorPostView.setOnClickListener(null);
    editErrorPostView = null;
  }
}
