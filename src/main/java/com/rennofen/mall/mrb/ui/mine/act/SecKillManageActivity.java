/*
 * Shows a paged, pull-to-refresh list of seckill activities and carries out delete, finish and
 * cancel for a given activity code. obtainData, the refresh and load-more listeners, and the
 * reload callback all go through loadData, which sets mPage and mLoadingMore and asks the
 * presenter for that page. The presenter answers with showContent or showError, which read the
 * same two fields to end the refresh or load-more and to step the page back on failure. Delete
 * waits for a confirm dialog and then uses the code stored in mActCode. Finish and cancel open
 * RefusedFragment and pass the text it returns to the presenter with the activity code.
 */
package com.rennofen.mall.mrb.ui.mine.act;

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
import com.rennofen.mall.mrb.contract.mine.SecKillManageContract;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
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

@Route(path = "/mine/secKillManage")
public class SecKillManageActivity extends BaseTopActivity<SecKillManageContract.View, SecKillManageContract.Presenter>
        implements SecKillManageContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DelegateAdapter mAdapter;
    private SelectDialog mDeleteConfirmDialog;

    /**
     * Page most recently requested; 1 after a refresh and one higher for each load-more.
     */
    private int mPage = 1;
    private boolean mLoadingMore;//加载更多的请求未返回
    private String mActCode;

    @NonNull
    @Override
    public SecKillManageContract.Presenter createPresenter() {
        return new SecKillManageContract.Presenter();
    }

    /**
     * 初始化列表
     */
    private void initRv() {
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 40);
        // The true flag tells vlayout that view types are shared across the sub-adapters, so their
        // view holders can be recycled together.
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sec_kill_manage;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(refreshLayout);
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
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
        // The add button appears only for the wildcard permission or the specific seckill-add
        // permission; otherwise it is hidden.
        List<String> userPermissions = UserUtils.getUserPermissions();
        if (userPermissions.contains("*:*:*") || userPermissions.contains("marketing:seckill:add")) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen with request code 1; onActivityResult reloads only when
                // that screen returns result code 1.
                ARouterUtils.navigationForResult(SecKillManageActivity.this, "/mine/publishSecKill", 1);
            }
        });
        // Built once here; deleteSecKill checks for null in case it is called before initEvent has
        // run.
        mDeleteConfirmDialog = new SelectDialog(this);
        mDeleteConfirmDialog.setContentText(getResources().getString(R.string.str_toast_confirm_delete_seckill_activity));
        mDeleteConfirmDialog.setLeftRightText();
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // Reads mActCode when the button is pressed, so it deletes the code most recently
                // stored by deleteSecKill or cancelSecKill.
                getPresenter().deleteSecKill(mActCode);
            }
        });
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Example: a refresh sets page 1, and two load-mores then request pages 2 and 3. If page 3
        // fails, showError steps back to 2, so the next load-more asks for 3 again.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        mLoadingMore = !isRefresh;
        getPresenter().getSecKillList(isRefresh, mPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Checks only the result code, not the request code.
        if (resultCode == 1) {
            loadData(true);
        }
    }

    @Override
    public void deleteSecKill(String actCode) {
        mActCode = actCode;
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.showDialog();
        }
    }

    @Override
    public void finishSecKill(final String actCode) {
        // Finish passes -1 to RefusedFragment where cancel passes -2. Its callback sends the
        // returned text to the presenter with the captured code.
        RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
            @Override
            public void showServices(String selectServices) {
                getPresenter().finishSecKill(actCode, selectServices);
            }
        }, -1).show(getSupportFragmentManager());
    }

    @Override
    public void cancelSecKill(final String actCode) {
        mActCode = actCode;
        RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
            @Override
            public void showServices(String selectServices) {
                getPresenter().cancelSecKill(actCode, selectServices);
            }
        }, -2).show(getSupportFragmentManager());
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<SecKillInfoEntity>> result) {
        // Chooses load state 4 when the page has records and 2 when it is empty.
        if (result.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            mLoadingMore = false;
            refreshLayout.finishLoadMore();
        }
        // Disables load-more once the current page reaches the page count. For example, current 3
        // of 3 stops further paging, and so does current 1 with 0 pages.
        if (result.getCurrent() >= result.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Drops all sub-adapters and installs a single one that the presenter builds from this
        // response's records.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initListAdapter(result.getRecords()));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isRefresh, int error, String message) {
        // Only a failed refresh changes the load state. A failed load-more steps the page back,
        // so the next one asks for it again, stops the footer and leaves the list as it was.
        if (isRefresh) {
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else if (mLoadingMore) {
            mLoadingMore = false;
            mPage--;
            refreshLayout.finishLoadMore();
        }
        // The message is toasted on every error, whether it came from a refresh or a load-more.
        showToast(message);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Ignores pullToRefresh and always shows load state 1.
        showLoadWithConvertor(1);
    }
}
