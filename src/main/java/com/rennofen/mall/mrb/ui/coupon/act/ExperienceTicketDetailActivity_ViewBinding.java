/*
 * Binds nineteen view fields of ExperienceTicketDetailActivity to views looked up by id in a
 * source view, and sets all of them back to null on unbind. The fields are assigned directly, so
 * they must stay visible within this package. Each lookup needs a view of the stated type, or
 * findRequiredViewAsType fails and names the field. Changing an id or a view type in the layout
 * therefore needs the matching change here.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ExperienceTicketDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as already cleared.
     */
    private ExperienceTicketDetailActivity target;

    @UiThread
    public ExperienceTicketDetailActivity_ViewBinding(ExperienceTicketDetailActivity target) {
        // Searches from the decor view, so the activity's content view must be in place before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExperienceTicketDetailActivity_ViewBinding(ExperienceTicketDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
        target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", AppCompatTextView.class);
        // The layout must use a TTImageView here, because the lookup casts to that class rather
        // than to a plain ImageView.
        target.ivProjectIcon = Utils.findRequiredViewAsType(source, R.id.iv_project_icon, "field 'ivProjectIcon'", TTImageView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", AppCompatTextView.class);
        target.tvProjectPrice = Utils.findRequiredViewAsType(source, R.id.tv_project_price, "field 'tvProjectPrice'", AppCompatTextView.class);
        target.tvValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tvValidityPeriod'", AppCompatTextView.class);
        target.tvLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tvLimitCount'", AppCompatTextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", AppCompatTextView.class);
        target.tvDrawWays = Utils.findRequiredViewAsType(source, R.id.tv_draw_ways, "field 'tvDrawWays'", AppCompatTextView.class);
        target.tvUseRange = Utils.findRequiredViewAsType(source, R.id.tv_use_range, "field 'tvUseRange'", AppCompatTextView.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", AppCompatTextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", AppCompatTextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvPublishTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_total_num, "field 'tvPublishTotalNum'", AppCompatTextView.class);
        target.tvDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_draw_num, "field 'tvDrawNum'", AppCompatTextView.class);
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", AppCompatTextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        // scrollView is also the view the activity passes to setLoadService for its load-state
        // layer.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the binding can detach itself first and still clear the
        // target's fields.
        ExperienceTicketDetailActivity target = this.target;
        // A second unbind finds the target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's reference to each bound view. This list has to match the
        // assignments in the constructor, or a field keeps holding its old view.
        target.titleBar = null;
        target.tvState = null;
        target.tvActivityTime = null;
        target.ivProjectIcon = null;
        target.tvProjectName = null;
        target.tvProjectPrice = null;
        target.tvValidityPeriod = null;
        target.tvLimitCount = null;
        target.tvDeadline = null;
        target.tvDrawWays = null;
        target.tvUseRange = null;
        target.tvCreator = null;
        target.tvCreateTime = null;
        target.llTop = null;
        target.tvPublishTotalNum = null;
        target.tvDrawNum = null;
        target.tvUseNum = null;
        target.llData = null;
        target.scrollView = null;
    }
}
