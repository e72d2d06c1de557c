/*
 * Looks up the views of a video detail and publish screen inside a VideoDetailAndPublishActivity
 * and assigns them to its fields, including title input, like/comment/repost row, attached item
 * card, price inputs and bottom action bar. Every clickable view gets a debounced listener that
 * calls onViewClicked(View) with the tapped view, so one activity method handles all taps and
 * tells them apart by the view passed in. Lookups use ButterKnife's Utils helpers, which throw
 * IllegalStateException when an id is missing or the found view is not of the expected class. The
 * binding keeps its own reference to each clickable view so unbind can clear the listeners after
 * it has nulled the activity's fields; unbind works once and throws if called again.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the activity between construction and unbind; a null target marks the binding as already
 * released.
 */
public class VideoDetailAndPublishActivity_ViewBinding implements Unbinder {
  private VideoDetailAndPublishActivity target;

  /**
   * One field per view that received a click listener, so unbind can detach each one;
   * non-clickable views need no such field because nothing is registered on them.
   */
  private View ivDelView;
  private View rlVideoView;
  private View tvLikeView;
  private View tvCommentView;
  private View tvRepostView;
  private View rlLimitView;
  private View rlAttachView;
  private View ivItemDelView;
  private View tvDeleteView;
  private View tvEditView;
  private View tvPublishView;
  private View ivVideoAddView;
  private View rlBelongView;

  @UiThread
  public VideoDetailAndPublishActivity_ViewBinding(VideoDetailAndPublishActivity target) {
    // Uses the decor view as the root so ids are found anywhere in the window; calling this before
    // the content view is set makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailAndPublishActivity_ViewBinding(final VideoDetailAndPublishActivity target,
      View source) {
    this.target = target;

    View view;
    // Types such as CommonTitleBar are checked by cast, so a layout element of a different class
    // under R.id.title_bar throws here rather than failing on first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Plain findRequiredView with no cast, because the line field only needs a View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlEditTitle = Utils.findRequiredViewAsType(source, R.id.rl_edit_title, "field 'rlEditTitle'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // For views that are both a field and a click target, findRequiredView fetches the view once,
    // castView types it for the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view, so the activity can branch on its id, for example telling
        // tv_like apart from tv_comment even though both share this method.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repost, "field 'tvRepost' and method 'onViewClicked'");
    target.tvRepost = Utils.castView(view, R.id.tv_repost, "field 'tvRepost'", TextView.class);
    tvRepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views are looked up and cast in one step since no listener reference needs to
    // be retained.
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivLimit = Utils.findRequiredViewAsType(source, R.id.iv_limit, "field 'ivLimit'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    // The limit row as a whole is the click target; the icon, arrow and text bound just above are
    // not clickable in this binding.
    view = Utils.findRequiredView(source, R.id.rl_limit, "field 'rlLimit' and method 'onViewClicked'");
    target.rlLimit = Utils.castView(view, R.id.rl_limit, "field 'rlLimit'", RelativeLayout.class);
    rlLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivRightArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow2, "field 'ivRightArrow2'", ImageView.class);
    // Only the attach row is clickable here; ivRightArrow2 is bound separately without a listener.
    view = Utils.findRequiredView(source, R.id.rl_attach, "field 'rlAttach' and method 'onViewClicked'");
    target.rlAttach = Utils.castView(view, R.id.rl_attach, "field 'rlAttach'", RelativeLayout.class);
    rlAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // TTImageView is required, so a plain ImageView under R.id.iv_image would fail the cast check
    // and throw.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", TTImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // The delete icon on the attached item card gets its own listener, separate from iv_del above,
    // though both route to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_item_del, "field 'ivItemDel' and method 'onViewClicked'");
    target.ivItemDel = Utils.castView(view, R.id.iv_item_del, "field 'ivItemDel'", ImageView.class);
    ivItemDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlPayOrFree = Utils.findRequiredViewAsType(source, R.id.rl_pay_or_free, "field 'rlPayOrFree'", RelativeLayout.class);
    // The price input is bound as an EditText; this binding adds no text or input listeners to it.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    // Bound as NestedScrollView, so the layout must use that class or a subclass under
    // R.id.scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The delete, edit and publish buttons sit in the bottom bar and, like every other clickable
    // view, forward the tapped view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvChooseItem = Utils.findRequiredViewAsType(source, R.id.tv_choose_item, "field 'tvChooseItem'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", TTImageView.class);
    target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
    // The add-video icon is clickable while the cover image bound just above is not.
    view = Utils.findRequiredView(source, R.id.iv_video_add, "field 'ivVideoAdd' and method 'onViewClicked'");
    target.ivVideoAdd = Utils.castView(view, R.id.iv_video_add, "field 'ivVideoAdd'", ImageView.class);
    ivVideoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The belong row is a click target, while the wrapping rlBelongOrPublisher and its text views
    // below are bound without listeners.
    view = Utils.findRequiredView(source, R.id.rl_belong, "field 'rlBelong' and method 'onViewClicked'");
    target.rlBelong = Utils.castView(view, R.id.rl_belong, "field 'rlBelong'", RelativeLayout.class);
    rlBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBelongOrPublisher = Utils.findRequiredViewAsType(source, R.id.rl_belong_or_publisher, "field 'rlBelongOrPublisher'", RelativeLayout.class);
    target.tvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tvBelong'", TextView.class);
    target.tvBelongOrPublisherHint = Utils.findRequiredViewAsType(source, R.id.tv_belong_or_publisher_hint, "field 'tvBelongOrPublisherHint'", TextView.class);
    target.tvBelongOrPublisher = Utils.findRequiredViewAsType(source, R.id.tv_belong_or_publisher, "field 'tvBelongOrPublisher'", TextView.class);
  }

  /**
   * Nulls every bound field on the activity and removes every listener set by the constructor;
   * after this, activity code that reads those fields gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAndPublishActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call even if a step below
    // throws.
    this.target = null;

    // Order matches the constructor's lookups; a view added to the constructor needs a matching
    // null assignment here or the activity keeps a reference to it.
    target.titleBar = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.tvCount = null;
    target.line = null;
    target.rlEditTitle = null;
    target.rlTitle = null;
    target.ivDel = null;
    target.rlVideo = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvRepost = null;
    target.llComment = null;
    target.line2 = null;
    target.ivLimit = null;
    target.ivRightArrow = null;
    target.tvOpen = null;
    target.rlLimit = null;
    target.line3 = null;
    target.ivRightArrow2 = null;
    target.rlAttach = null;
    target.ivImage = null;
    target.tvItemName = null;
    target.tvYuan = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.rlPrice = null;
    target.cardView = null;
    target.ivItemDel = null;
    target.line4 = null;
    target.tvFree = null;
    target.tvPay = null;
    target.rlPayOrFree = null;
    target.etPrice = null;
    target.tvPayPrice = null;
    target.line5 = null;
    target.tvPublishTime = null;
    target.scrollView = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.tvPublish = null;
    target.tvType = null;
    target.tvChooseItem = null;
    target.rlBottom = null;
    target.ivVideoCover = null;
    target.llBottomEdit = null;
    target.ivVideoAdd = null;
    target.rlBelong = null;
    target.rlBelongOrPublisher = null;
    target.tvBelong = null;
    target.tvBelongOrPublisherHint = null;
    target.tvBelongOrPublisher = null;

    // Each retained clickable view loses its listener and is then dropped; skipping one would
    // leave an anonymous listener holding the activity through the captured target.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvRepostView.setOnClickListener(null);
    tvRepostView = null;
    rlLimitView.setOnClickListener(null);
    rlLimitView = null;
    rlAttachView.setOnClickListener(null);
    rlAttachView = null;
    ivItemDelView.setOnClickListener(null);
    ivItemDelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivVideoAddView.setOnClickListener(null);
    ivVideoAddView = null;
    // The last retained view; every field declared in the listener block above is cleared by this
    // point.
    rlBelongView.setOnClickListener(null);
    rlBelongView = null;
  }
}
