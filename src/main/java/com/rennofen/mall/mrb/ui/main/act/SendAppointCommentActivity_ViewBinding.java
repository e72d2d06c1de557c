/*
 * Binds SendAppointCommentActivity's annotated fields to views found under a root view, and sends
 * three clicks to its onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so a missing id or a view of another type throws
 * when binding, with the field named in the message. unbind clears every field and detaches the
 * three listeners, and it can succeed only once.
 */
package com.rennofen.mall.mrb.ui.main.act;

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
import com.willy.ratingbar.BaseRatingBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SendAppointCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and uses that null to reject a second call.
   */
  private SendAppointCommentActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them. tv_submit has no activity
   * field, so viewSubmit is the only reference to it.
   */
  private View viewSubmit;
  private View viewChooseProject;
  private View viewChooseBeau;

  @UiThread
  public SendAppointCommentActivity_ViewBinding(SendAppointCommentActivity target) {
    // Binds against the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAppointCommentActivity_ViewBinding(final SendAppointCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvChooseProject = Utils.findRequiredViewAsType(source, R.id.tv_choose_project, "field 'tvChooseProject'", TextView.class);
    target.ivProjectIcon = Utils.findRequiredViewAsType(source, R.id.iv_project_icon, "field 'ivProjectIcon'", TTImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    target.ivProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_project_arrow, "field 'ivProjectArrow'", ImageView.class);
    // Each choose row is both a field and a click target, so it is found once, cast, remembered
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_choose_project, "field 'rlChooseProject' and method 'onViewClicked'");
    target.rlChooseProject = Utils.castView(view, R.id.rl_choose_project, "field 'rlChooseProject'", RelativeLayout.class);
    viewChooseProject = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable step posted
    // on the view has run, so a quick double tap does not open two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChooseBeau = Utils.findRequiredViewAsType(source, R.id.tv_choose_beau, "field 'tvChooseBeau'", TextView.class);
    target.ivBeauAvatar = Utils.findRequiredViewAsType(source, R.id.iv_beau_avatar, "field 'ivBeauAvatar'", TTImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.tvBeauName = Utils.findRequiredViewAsType(source, R.id.tv_beau_name, "field 'tvBeauName'", TextView.class);
    target.rlBeau = Utils.findRequiredViewAsType(source, R.id.rl_beau, "field 'rlBeau'", RelativeLayout.class);
    target.ivBeauArrow = Utils.findRequiredViewAsType(source, R.id.iv_beau_arrow, "field 'ivBeauArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_beau, "field 'rlChooseBeau' and method 'onViewClicked'");
    target.rlChooseBeau = Utils.castView(view, R.id.rl_choose_beau, "field 'rlChooseBeau'", RelativeLayout.class);
    viewChooseBeau = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivProjectIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_project_icon2, "field 'ivProjectIcon2'", TTImageView.class);
    target.rbStarProject = Utils.findRequiredViewAsType(source, R.id.rb_star_project, "field 'rbStarProject'", BaseRatingBar.class);
    target.ivBeauAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_beau_avatar2, "field 'ivBeauAvatar2'", TTImageView.class);
    target.tvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'tvAttitude'", TextView.class);
    target.tvBeauName2 = Utils.findRequiredViewAsType(source, R.id.tv_beau_name2, "field 'tvBeauName2'", TextView.class);
    target.rbStarBeau = Utils.findRequiredViewAsType(source, R.id.rb_star_beau, "field 'rbStarBeau'", BaseRatingBar.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", TTImageView.class);
    target.rbStarStore = Utils.findRequiredViewAsType(source, R.id.rb_star_store, "field 'rbStarStore'", BaseRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvStrCount = Utils.findRequiredViewAsType(source, R.id.tv_str_count, "field 'tvStrCount'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", MyRecyclerView.class);
    // The submit view is only a click target; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled first, so a second call fails at the check instead of
    // clearing twice.
    SendAppointCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the listeners, so the activity holds no views after
    // unbinding.
    target.titleBar = null;
    target.tvChooseProject = null;
    target.ivProjectIcon = null;
    target.title1 = null;
    target.tvProjectName = null;
    target.rlProject = null;
    target.ivProjectArrow = null;
    target.rlChooseProject = null;
    target.tvChooseBeau = null;
    target.ivBeauAvatar = null;
    target.title2 = null;
    target.tvBeauName = null;
    target.rlBeau = null;
    target.ivBeauArrow = null;
    target.rlChooseBeau = null;
    target.ivProjectIcon2 = null;
    target.rbStarProject = null;
    target.ivBeauAvatar2 = null;
    target.tvAttitude = null;
    target.tvBeauName2 = null;
    target.rbStarBeau = null;
    target.ivStore = null;
    target.rbStarStore = null;
    target.etComment = null;
    target.tvStrCount = null;
    target.rvPicture = null;

    // Each anonymous listener captured the final target, so removing the listeners drops those
    // references to the activity.
    viewChooseProject.setOnClickListener(null);
    viewChooseProject = null;
    viewChooseBeau.setOnClickListener(null);
    viewChooseBeau = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
