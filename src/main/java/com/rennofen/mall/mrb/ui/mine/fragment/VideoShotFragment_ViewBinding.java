/*
 * Looks up the views of a video-recording fragment's layout inside a root view, stores them into
 * that fragment's fields, and routes clicks on eight of them to the fragment's single
 * onViewClicked(View) handler. The constructor must run on the UI thread after the layout is
 * inflated. unbind reverses the work: it nulls the fragment's fields and detaches every listener
 * it installed. The binding keeps its own references to the clickable views, so it can remove
 * their listeners after the fragment's fields are cleared. unbind may run only once per binding.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.qcloud.ugckit.component.progressbar.NumberProgressBar;
import com.tencent.qcloud.ugckit.module.record.ScrollFilterView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoShotFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null in unbind and serves as the marker that bindings
     * are already cleared.
     */
    private VideoShotFragment target;

    /**
     * Private references to the eight clickable views, held only so unbind can remove their click
     * listeners; they are separate from the same views stored in the target's fields.
     */
    private View ivPlayView;
    private View ivVideoPlayView;
    private View ivReverseView;
    private View ivBeautifyView;
    private View tvBackView;
    private View tvShotFinishView;
    private View tvReshotView;
    private View tvUseVideoView;

    @UiThread
    public VideoShotFragment_ViewBinding(VideoShotFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class; the quoted text only names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", NumberProgressBar.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        // Reused for each clickable view: the view is found untyped, then cast, so the same object
        // is both assigned to the fragment field and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        // All eight clickable views share target.onViewClicked, so the fragment must tell them
        // apart by v's id; the debouncing listener drops a click that arrives before the previous
        // click's handling has been re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivCover is bound as a field only, without a click listener.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", TTImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_video_play, "field 'ivVideoPlay' and method 'onViewClicked'");
        target.ivVideoPlay = Utils.castView(view, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        ivVideoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse' and method 'onViewClicked'");
        target.ivReverse = Utils.castView(view, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
        ivReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_beautify, "field 'ivBeautify' and method 'onViewClicked'");
        target.ivBeautify = Utils.castView(view, R.id.iv_beautify, "field 'ivBeautify'", ImageView.class);
        ivBeautifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shot_finish, "field 'tvShotFinish' and method 'onViewClicked'");
        target.tvShotFinish = Utils.castView(view, R.id.tv_shot_finish, "field 'tvShotFinish'", TextView.class);
        tvShotFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlShot is field-only; a click on it reaches no handler bound here.
        target.rlShot = Utils.findRequiredViewAsType(source, R.id.rl_shot, "field 'rlShot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reshot, "field 'tvReshot' and method 'onViewClicked'");
        target.tvReshot = Utils.castView(view, R.id.tv_reshot, "field 'tvReshot'", TextView.class);
        tvReshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_video, "field 'tvUseVideo' and method 'onViewClicked'");
        target.tvUseVideo = Utils.castView(view, R.id.tv_use_video, "field 'tvUseVideo'", TextView.class);
        tvUseVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These last three views are field-only and get no listeners.
        target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        target.beautyPanel = Utils.findRequiredViewAsType(source, R.id.beauty_pannel, "field 'beautyPanel'", BeautyPanel.class);
        target.scrollFilterView = Utils.findRequiredViewAsType(source, R.id.scrollFilterView, "field 'scrollFilterView'", ScrollFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is cleared on the next line, before the
        // fragment's fields are nulled.
        VideoShotFragment target = this.target;
        // A second unbind call reaches here with target already null and fails fast instead of
        // clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after its view hierarchy
        // is torn down.
        target.titleBar = null;
        target.progressBar = null;
        target.videoView = null;
        target.ivPlay = null;
        target.ivCover = null;
        target.ivVideoPlay = null;
        target.ivReverse = null;
        target.ivBeautify = null;
        target.tvBack = null;
        target.tvShotFinish = null;
        target.rlShot = null;
        target.tvReshot = null;
        target.tvUseVideo = null;
        target.llFinish = null;
        target.beautyPanel = null;
        target.scrollFilterView = null;

        // Each anonymous listener captured the fragment, so removing it keeps the views from
        // holding on to the fragment; the view reference is then dropped as well.
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivVideoPlayView.setOnClickListener(null);
        ivVideoPlayView = null;
        ivReverseView.setOnClickListener(null);
        ivReverseView = null;
        ivBeautifyView.setOnClickListener(null);
        ivBeautifyView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvShotFinishView.setOnClickListener(null);
        tvShotFinishView = null;
        tvReshotView.setOnClickListener(null);
        tvReshotView = null;
        tvUseVideoView.setOnClickListener(null);
        tvUseVideoView = null;
    }
}
