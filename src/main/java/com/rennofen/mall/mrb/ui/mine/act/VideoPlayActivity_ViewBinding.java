/*
 * Connects VideoPlayActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the stop, comment, like and repost views to its onViewClicked. The constructor fills
 * every field and keeps the four clickable views, so that unbind can detach their listeners later.
 * unbind then nulls the activity's fields and may be called only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null is also what marks the bindings as already cleared.
   */
  private VideoPlayActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so their listeners can still be
   * removed after those fields are set to null.
   */
  private View ivStopView;

  private View tvCommentView;

  private View tvLikeView;

  private View tvRepostView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field in the message, so a layout lacking any of these views fails here rather than
    // later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    ivStopView = view;
    // The debouncing listener drops clicks that come in quick succession and forwards the clicked
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repost, "field 'tvRepost' and method 'onViewClicked'");
    target.tvRepost = Utils.castView(view, R.id.tv_repost, "field 'tvRepost'", TextView.class);
    tvRepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", TTImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.videoView = null;
    target.seekbar = null;
    target.ivStop = null;
    target.tvComment = null;
    target.tvLike = null;
    target.tvRepost = null;
    target.llComment = null;
    target.tvTitle = null;
    target.tvPublishTime = null;
    target.ivCover = null;

    // Listeners are removed from the kept views so they no longer reach the activity.
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvRepostView.setOnClickListener(null);
    tvRepostView = null;
  }
}
