/*
 * Shows a paged list of sign-contract applications, filtered by an int type taken from the
 * fragment arguments, in a RecyclerView driven by a vlayout DelegateAdapter. Pull-to-refresh,
 * load-more, the load-service reload action and an RxBus tag all end in loadData, which hands the
 * request to the presenter. The presenter answers through showContent or showError with the same
 * refresh flag. showContent settles the load view, stops the matching animation, enables load-more
 * only while pages remain, and replaces every sub-adapter with ones the presenter builds.
 * initRecyclerView must have run before any reply arrives, because initAdapter uses
 * delegateAdapter.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.AffiliatedListContract;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyEntity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AffiliateListFragment extends BaseTopFragment<AffiliatedListContract.View, AffiliatedListContract.Presenter> implements AffiliatedListContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is the filter sent with every request. It stays 0 when the fragment has no arguments.
     */
    private int type;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;


    private void initAdapter() {
        // The presenter builds these adapters from its own state, not from the entity handed to
        // showContent. The whole set is swapped on every reply.
        mAdapters = getPresenter().initModuleAdapter();
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();

    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to 40 scrapped views of view type 0 are kept in the pool, so long lists can reuse
        // holders instead of inflating new ones.
        viewPool.setMaxRecycledViews(0, 40);
        // Passing true makes sub-adapters share view types, which means identical types across
        // sub-adapters reuse the same holders.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    public FragmentManager getFragManager() {
        // The child manager is exposed through the contract view, so fragment transactions made
        // through it stay nested under this fragment.
        return getChildFragmentManager();
    }

    /**
     * The type is stored in the arguments bundle so it survives recreation. initView reads it back
     * under the same key, type.
     */
    public static AffiliateListFragment newInstance(int type) {
        AffiliateListFragment fragment = new AffiliateListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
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
        initRecyclerView();
        // The reload action first switches to the loading state and then requests the first page
        // again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        return false;
    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getSignContractApplyList(isRefresh, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_affiliate_list;
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isrefresh, int errorCode, String message) {
        // A failed refresh replaces the list area with a load-service state and shows a toast. A
        // failed load-more keeps the rows already shown and only shows a toast.
        if (isrefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
            showToast(message);
        } else {
            refreshLayout.finishLoadMore();
            showToast(message);
        }
    }

    @Override
    public void showLoading(boolean isrefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public AffiliatedListContract.Presenter createPresenter() {
        return new AffiliatedListContract.Presenter();
    }


    @Override
    public void showContent(boolean isrefresh, BaseModel2<List<SignContractApplyEntity>> entity) {
        // A null entity or an empty page selects one load-view state, and any records select
        // another. This assumes getRecords() is non-null whenever entity is.
        if (entity != null && entity.getRecords().size() != 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        if (isrefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();

        }
        // If current is 2 and pages is 2, load-more turns off. If current is 1 and pages is 3, it
        // stays on. A null entity also turns it off.
        if (entity == null || entity.getCurrent() >= entity.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // This runs even when entity is null, and rebuilds the list from whatever the presenter
        // holds.
        initAdapter();
    }

    /**
     * Every post on this tag reloads the first page on the main thread, and the String payload is
     * ignored.
     */
    @Subscribe(tags = @Tag("TAG_AFFILIATEDLIST_REFRESH"), thread = EventThread.MAIN_THREAD)
    public void onOrderCartDelete(String data) {
        loadData(true);
    }

}
