/*
 * Shows a paged list of artisans with pull to refresh and load more. loadData passes its refresh
 * flag to the presenter's listBeaus. The results come back through showContent or showError, which
 * use the pullToRefresh flag to close the matching refresh or load-more indicator. showContent
 * also sets the load view to empty or content, turns load more on or off from the page counts, and
 * rebuilds the rows from adapters the presenter supplies. A load service wraps the refresh layout
 * to show the loading, empty and error views, and its reload button fetches the first page again.
 * A bus tag and the title bar's right button tie the screen to the add-artisan screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.ArtisansListContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/artisanslist")
public class ArtisansListActivity extends BaseTopActivity<ArtisansListContract.View,ArtisansListContract.Presenter> implements ArtisansListContract.View {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<DelegateAdapter.Adapter> mAdapters;
    DelegateAdapter delegateAdapter;


    /**
     * The presenter gets no data here, so the rows come only from what initModuleAdapter builds;
     * each call replaces every adapter.
     */
    private void initAdapter(){
        mAdapters=getPresenter().initModuleAdapter();
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(){
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of view type 0; other view types keep the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 40);
        // Passing true lets the sub-adapters' own item view types be used as they are, so equal
        // types in different sub-adapters share recycled views.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager,true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setRefreshLayout(refreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh asks for the list from the start, while load more below passes
                // false.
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
        // The load service covers refreshLayout, and a tap on its reload view shows the loading
        // state and then fetches the first page again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(), new ErrorViewCallback());
        titlebar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The list closes after it opens the add screen, so it is not left underneath; a
              // refresh tag posted later only reaches this screen if it is still alive.
              ARouter.getInstance().build("/mine/addartisans").navigation();
                finish();
            }
        });
    }


    @Override
    public void showError(boolean pullToRefresh,int mErrorType, String errMsg) {
        // A failed refresh replaces the page with error state 3, while a failed load more keeps
        // the rows already shown and only stops the indicator and shows a toast.
        if (pullToRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
            showToast(errMsg);
        } else {
            refreshLayout.finishLoadMore();
            showToast(errMsg);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    @NonNull
    public ArtisansListContract.Presenter createPresenter() {
        return new ArtisansListContract.Presenter();
    }


    @Override
    public void loadData(boolean isRefresh) {
        // The flag goes straight to the presenter, which decides which page to request.
        getPresenter().listBeaus(isRefresh);
    }

    @Override
    public void showContent(boolean pullToRefresh, BaseModel2<List<ArtisansListEntity>> data) {
        // A null result or an empty records list switches to state 2; otherwise state 4 shows the
        // list.
        if (data==null||data.getRecords().size()==0){
            showLoadWithConvertor(2);
        }else {
            showLoadWithConvertor(4);
        }
        if (pullToRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Load more stays on only while pages remain: current 2 of 3 enables it, while current 3
        // of 3, or a null result, disables it.
        if (data == null || data.getCurrent() >= data.getPages()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The rows are rebuilt even for an empty or null result.
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_artisanslist;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // The loading state is shown first and is replaced when the first page's result arrives.
        showLoading(true);
        loadData(true);
    }

    /**
     * Runs on the main thread each time the tag is posted and fetches the list from the start; the
     * message text is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_ARTISANSLIST_REFRESH")})
    public void onOrderCartDelete(String msg) {
       loadData(true);
    }
}
