/*
 * Connects the staff management activity's widgets to their fields and click handler by looking
 * each one up by resource id under a root view, and disconnects them again in unbind. The
 * constructor assigns every view field on the activity and puts a debouncing click listener on ten
 * views, each of which forwards to the activity's onViewClicked. Those ten views are also kept in
 * this object so their listeners can be removed later. The activity's layout must already be
 * inflated when the constructor runs. unbind may be called only once, and after it the activity's
 * view fields are null.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffManagementActivity_ViewBinding implements Unbinder {
    private StaffManagementActivity target;

    /**
     * Each of these fields keeps a view that was given a click listener, so unbind can detach it;
     * three of them (for rl_iv_filter, tv_reset and tv_confirm) have no matching field on the
     * activity and are held only here.
     */
    private View view7f0904b8;
    private View view7f090321;
    private View view7f0909ca;
    private View view7f090a0a;
    private View view7f0909d7;
    private View view7f0909d4;
    private View view7f0909d5;
    private View view7f090627;
    private View view7f0909a9;
    private View view7f090832;

    @UiThread
    public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // window; the content view must be set first or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffManagementActivity_ViewBinding(final StaffManagementActivity target, View source) {
        // A non-null target marks the binding as live; unbind checks it and clears it.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is not found or the view
        // is not of the given class, and the quoted description ends up in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
        // This view is both a field and a click source, so it is looked up once and then cast, and
        // the untyped reference is kept in view7f0904b8 for unbind.
        view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'mLlTopTip' and method 'onViewClicked'");
        target.mLlTopTip = Utils.castView(view, R.id.ll_top_tip, "field 'mLlTopTip'", LinearLayout.class);
        view7f0904b8 = view;
        // Every listener here calls the same onViewClicked with the clicked view, so that method
        // has to tell the ten sources apart by id; the debouncing base class drops further clicks
        // until the pending one has been handled, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTopAddTip = Utils.findRequiredViewAsType(source, R.id.ll_top_add_tip, "field 'mLlTopAddTip'", LinearLayout.class);
        target.mTvStaffTip = Utils.findRequiredViewAsType(source, R.id.tv_staff_tip, "field 'mTvStaffTip'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
        target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        view7f090321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        view7f0909ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClicked'");
        target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        view7f090a0a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHeadView = Utils.findRequiredViewAsType(source, R.id.ll_head_view, "field 'llHeadView'", LinearLayout.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", LinearLayout.class);
        target.mRlListview = Utils.findRequiredViewAsType(source, R.id.rl_listView, "field 'mRlListview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_store, "field 'tvSelectStore' and method 'onViewClicked'");
        target.tvSelectStore = Utils.castView(view, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
        view7f0909d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelectStore = Utils.findRequiredViewAsType(source, R.id.ll_select_store, "field 'llSelectStore'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_post, "field 'tvSelectPost' and method 'onViewClicked'");
        target.tvSelectPost = Utils.castView(view, R.id.tv_select_post, "field 'tvSelectPost'", TextView.class);
        view7f0909d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelectPost = Utils.findRequiredViewAsType(source, R.id.ll_select_post, "field 'llSelectPost'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_role, "field 'tvSelectRole' and method 'onViewClicked'");
        target.tvSelectRole = Utils.castView(view, R.id.tv_select_role, "field 'tvSelectRole'", TextView.class);
        view7f0909d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelectRole = Utils.findRequiredViewAsType(source, R.id.ll_select_role, "field 'llSelectRole'", LinearLayout.class);
        target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", NestedScrollView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        // These three views are click-only: the description names just the method, and no field on
        // the activity receives them.
        view = Utils.findRequiredView(source, R.id.rl_iv_filter, "method 'onViewClicked'");
        view7f090627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        view7f0909a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f090832 = view;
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
        StaffManagementActivity target = this.target;
        // A second unbind throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding stops holding the activity even though the
        // rest of the method still uses the local copy.
        this.target = null;

        // After this the activity's view fields are null, so any code that touches them after
        // unbind fails with a NullPointerException.
        target.mTitleBar = null;
        target.mTvTip = null;
        target.mTvGo = null;
        target.mLlTopTip = null;
        target.mLlTopAddTip = null;
        target.mTvStaffTip = null;
        target.mEtInput = null;
        target.mIvDel = null;
        target.mTvSearch = null;
        target.mRlTop = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvSort = null;
        target.llHeadView = null;
        target.mTvSure = null;
        target.mEmptyView = null;
        target.mRlListview = null;
        target.tvSelectStore = null;
        target.llSelectStore = null;
        target.tvSelectPost = null;
        target.llSelectPost = null;
        target.tvSelectRole = null;
        target.llSelectRole = null;
        target.layoutFilter = null;
        target.llBottom = null;
        target.rlFilter = null;
        target.drawerLayout = null;

        // Removing each listener matters because the anonymous listeners capture the activity;
        // leaving them on views that outlive it would keep the activity reachable.
        view7f0904b8.setOnClickListener(null);
        view7f0904b8 = null;
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
        view7f0909ca.setOnClickListener(null);
        view7f0909ca = null;
        view7f090a0a.setOnClickListener(null);
        view7f090a0a = null;
        view7f0909d7.setOnClickListener(null);
        view7f0909d7 = null;
        view7f0909d4.setOnClickListener(null);
        view7f0909d4 = null;
        view7f0909d5.setOnClickListener(null);
        view7f0909d5 = null;
        view7f090627.setOnClickListener(null);
        view7f090627 = null;
        view7f0909a9.setOnClickListener(null);
        view7f0909a9 = null;
        view7f090832.setOnClickListener(null);
        view7f090832 = null;
    }
}
