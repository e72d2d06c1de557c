/*
 * Shows a paged list of coupons that can be refreshed and extended with load-more, and lets the
 * user post, delete or finish coupons through the presenter. initView wires the refresh, load-more
 * and reload listeners and shows the post button only for certain permissions. obtainData builds
 * the recycler and requests page 1. loadData keeps mPage in step with each request, and the
 * presenter answers through showContent or showError, which close the matching spinner.
 * deleteCoupon stores the code in mCouponCode so the confirmation dialog's right button can hand
 * it to the presenter later.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.coupon.CouponManageContract;
import com.rennofen.mall.mrb.entity.coupon.CouponInfoEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/coupon/coupon_manage_path")
public class CouponManageActivity extends BaseTopActivity<CouponManageContract.View, CouponManageContract.Prensenter>
        implements CouponManageContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page last requested: set to 1 on fresh loads, incremented on load-more, and decremented by
     * showError when a load-more fails.
     */
    private int mPage = 1;
    private DelegateAdapter mAdapter;
    private SelectDialog mDeleteConfirmDialog;
    /**
     * Code of the coupon waiting for delete confirmation; only the most recent deleteCoupon call
     * counts, because the dialog reads this field at click time.
     */
    private String mCouponCode;


    //初始化列表
    private void initRv() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray));
        // 创建VirtualLayoutManager对象
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 40 spare holders of view type 0, so scrolling reuses
        // them instead of inflating new ones; other view types keep the pool's default limit.
        viewPool.setMaxRecycledViews(0, 40);
        // 设置适配器
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // 右边，发布优惠券
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1; onActivityResult reloads from page 1 when the opened screen
                // returns result code 1.
                ARouterUtils.navigationForResult(CouponManageActivity.this, "/coupon/post_coupon_path", 1);
            }
        });
        // The dialog is built once and reused for every delete, and its listener reads mCouponCode
        // at click time rather than capturing a code.
        mDeleteConfirmDialog = new SelectDialog(this);
        mDeleteConfirmDialog.setLeftRightText();
        mDeleteConfirmDialog.setContentText("您确定删除该优惠券吗？");
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                getPresenter().deleteCoupon(mCouponCode);
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(refreshLayout);
        // Pull-to-refresh and load-more both go through loadData, so mPage is always changed in
        // one place before the presenter is called.
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the load-state view shows loading state 1 first, then requests
                // page 1 again.
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // "*:*:*" grants everything; without it or the add permission the post button is set to
        // GONE, so it takes no space in the title bar.
        List<String> userPermissions = UserUtils.getUserPermissions();
        if (userPermissions.contains("*:*:*") || userPermissions.contains("marketing:coupon:add")) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(boolean fresh) {

        // Example: after two load-mores mPage is 3; a refresh resets it to 1 before the request
        // goes out.
        if (fresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        getPresenter().getCouponList(fresh, mPage);
    }

    @Override
    public void deleteCoupon(String couponCode) {
        // Only records the code and opens the dialog; the delete itself waits for the right-button
        // click.
        mCouponCode = couponCode;
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.showDialog();
        }
    }

    @Override
    public void finishCoupon(String couponCode) {
        // Opens a reason picker; once a reason is chosen, the presenter receives it together with
        // the couponCode captured here.
        RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
            @Override
            public void showServices(String endReason) {
                getPresenter().finishCoupon(couponCode, endReason);

            }
        }, -1).show(getSupportFragmentManager());
    }

    @Override
    public void obtainData() {
        // initRv has to run first, because showContent calls methods on mAdapter, which is only
        // created there.
        initRv();
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // requestCode is not checked, so any returning screen that reports result code 1 refreshes
        // the list.
        if (resultCode == 1) {
            loadData(true);
        }

    }

    @Override
    public void showError(boolean fresh, int errorCode, String message) {
        showToast(message);
        // A failed fresh load changes the page state; a failed load-more steps the page back so
        // the same page is requested again.
        if (fresh) {
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else {
            // Example: if the request for page 3 fails, mPage goes back to 2, so the next
            // load-more asks for page 3 again.
            mPage--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading(boolean fresh) {
        if (fresh) {
            showLoadWithConvertor(1);
        } else {
            showLoadWithConvertor(4);
        }
    }

    @Override
    @NonNull
    public CouponManageContract.Prensenter createPresenter() {
        return new CouponManageContract.Prensenter();
    }

    @Override
    public void showContent(boolean fresh, BaseModel2<List<CouponInfoEntity>> model) {
        // A page with records switches the load state to 4 and an empty page switches it to 2.
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (fresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Load-more is turned off once the current page reaches the page count. Example: page 3 of
        // 3 turns it off, while page 2 of 3 leaves it on.
        if (model.getCurrent() >= model.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Each result rebuilds the list: earlier sub-adapters are removed, a single adapter built
        // by the presenter from these records is added, and the whole list is redrawn.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initCouponListAdapter(model.getRecords()));
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_manage;
    }
}
