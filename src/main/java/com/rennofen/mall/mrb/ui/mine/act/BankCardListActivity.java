/*
 * Lists bank cards in a vlayout recycler inside a pull-to-refresh layout, with loading, empty and
 * error pages switched through the load service. The presenter supplies the full list of
 * sub-adapters, and the activity only installs them and manages the indicators. obtainData sets
 * load state 1 and then runs loadData(true); pull to refresh, load more and the error page's
 * reload all go back through loadData. The title's right button opens the add-card screen.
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
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.BankCardListContract;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/bankcardlist")
public class BankCardListActivity extends BaseTopActivity<BankCardListContract.View, BankCardListContract.Presenter> implements BankCardListContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView; initAdapter, and so loadData, need it set first.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Latest sub-adapter list from the presenter; it is replaced, not appended to, on every load.
     */
    List<DelegateAdapter.Adapter> mAdapters;

    private void initAdapter() {
        mAdapters = getPresenter().initModuleAdapter();
        // setAdapters replaces the delegate's whole list, so repeated loads do not stack duplicate
        // sections.
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcardlist;
    }

    @NonNull
    @Override
    public BankCardListContract.Presenter createPresenter() {
        return new BankCardListContract.Presenter();
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A dedicated pool keeps up to 40 recycled holders of view type 0 rather than the default
        // cap, so long lists need fewer new inflations while scrolling.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * initRecyclerView runs here, before the load service is attached, so delegateAdapter already
     * exists when a reload calls loadData.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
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
        // The reload listener first sets load state 1 and then reloads as a refresh; the three
        // callbacks supply the loading, empty and error pages.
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
                ARouter.getInstance().build("/mine/addbankcard").navigation();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // A failed refresh stops the refresh indicator, switches the load state to 3 and shows the
        // message. A failed load more only stops that indicator and shows the message, keeping the
        // list already on screen.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
            showToast(msg);
        } else {
            refreshLayout.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    /**
     * isFresh only picks which indicator to finish, so refresh and load more both rebuild the same
     * full adapter list.
     */
    @Override
    public void loadData(boolean isFresh) {
        // Switches to load state 4, rebuilds the adapters from the presenter on this thread, then
        // closes whichever indicator started the load.
        showLoadWithConvertor(4);
        initAdapter();
        if (isFresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void obtainData() {
        // Entry point for the first load: it sets load state 1, then loads as a refresh.
        showLoading(true);
        loadData(true);
    }
}
