/*
 * Connects the layout of SupplementStoreInfoActivity to its fields: store-front and team photo
 * areas with their labels and sample images, two lists, a time row, an intro input with its
 * counter, and a submit button. Taps on the store photo row, the team photo row, the time text and
 * the submit button all go to onViewClicked, which tells them apart by view id. unbind clears
 * every field and then detaches the four listeners through the private view references.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SupplementStoreInfoActivity_ViewBinding implements Unbinder {
  private SupplementStoreInfoActivity target;

  /**
   * Kept so unbind can detach the listeners. The submit button is held only by its reference here.
   */
  private View viewRlStorePic;

  private View viewRlTeamPic;

  private View viewTvTime;

  private View viewBtnSubmit;

  @UiThread
  public SupplementStoreInfoActivity_ViewBinding(SupplementStoreInfoActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplementStoreInfoActivity_ViewBinding(final SupplementStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // ivStoreFace itself has no listener; the click for the store photo is bound on rl_store_pic.
    target.ivStoreFace = Utils.findRequiredViewAsType(source, R.id.iv_store_face, "field 'ivStoreFace'", TTImageView.class);
    target.tvFacePic = Utils.findRequiredViewAsType(source, R.id.tv_face_pic, "field 'tvFacePic'", TextView.class);
    target.tvUploadStorePic = Utils.findRequiredViewAsType(source, R.id.tv_upload_store_pic, "field 'tvUploadStorePic'", TextView.class);
    target.ivExampleStore = Utils.findRequiredViewAsType(source, R.id.iv_example_store, "field 'ivExampleStore'", ImageView.class);
    // The message names the field and the method, and it appears in the exception thrown if
    // rl_store_pic is missing.
    view = Utils.findRequiredView(source, R.id.rl_store_pic, "field 'rlStorePic' and method 'onViewClicked'");
    target.rlStorePic = Utils.castView(view, R.id.rl_store_pic, "field 'rlStorePic'", RelativeLayout.class);
    viewRlStorePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The team photo follows the same pattern: its image has no listener and rl_team_pic takes the
    // click.
    target.ivTeam = Utils.findRequiredViewAsType(source, R.id.iv_team, "field 'ivTeam'", TTImageView.class);
    target.tvTeamPic = Utils.findRequiredViewAsType(source, R.id.tv_team_pic, "field 'tvTeamPic'", TextView.class);
    target.tvUploadTeamPic = Utils.findRequiredViewAsType(source, R.id.tv_upload_team_pic, "field 'tvUploadTeamPic'", TextView.class);
    target.ivExampleTeam = Utils.findRequiredViewAsType(source, R.id.iv_example_team, "field 'ivExampleTeam'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_team_pic, "field 'rlTeamPic' and method 'onViewClicked'");
    target.rlTeamPic = Utils.castView(view, R.id.rl_team_pic, "field 'rlTeamPic'", RelativeLayout.class);
    viewRlTeamPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    // Both lists are cast to MyRecyclerView, so the layout must use that class for rv_scope and
    // rv_attach_service or binding fails.
    target.rvScope = Utils.findRequiredViewAsType(source, R.id.rv_scope, "field 'rvScope'", MyRecyclerView.class);
    target.tvAttachService = Utils.findRequiredViewAsType(source, R.id.tv_attach_service, "field 'tvAttachService'", TextView.class);
    target.rvAttachService = Utils.findRequiredViewAsType(source, R.id.rv_attach_service, "field 'rvAttachService'", MyRecyclerView.class);
    // rlTime is bound without a listener, while tv_time takes the click.
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineTime stays a plain View with no type check, so any widget may sit at line_time.
    target.lineTime = Utils.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.tvIntroCount = Utils.findRequiredViewAsType(source, R.id.tv_intro_count, "field 'tvIntroCount'", TextView.class);
    // Only the click is bound for btn_submit, because the activity has no field for it.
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
    SupplementStoreInfoActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled before the listeners are detached, including the views that get
    // no listener.
    target.titleBar = null;
    target.ivStoreFace = null;
    target.tvFacePic = null;
    target.tvUploadStorePic = null;
    target.ivExampleStore = null;
    target.rlStorePic = null;
    target.ivTeam = null;
    target.tvTeamPic = null;
    target.tvUploadTeamPic = null;
    target.ivExampleTeam = null;
    target.rlTeamPic = null;
    target.tvScope = null;
    target.rvScope = null;
    target.tvAttachService = null;
    target.rvAttachService = null;
    target.rlTime = null;
    target.tvTime = null;
    target.lineTime = null;
    target.etIntro = null;
    target.tvIntroCount = null;

    // Removing each listener lets go of the anonymous class that captures the activity.
    viewRlStorePic.setOnClickListener(null);
    viewRlStorePic = null;
    viewRlTeamPic.setOnClickListener(null);
    viewRlTeamPic = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
