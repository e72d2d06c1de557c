/*
 * Shows a paged list of call-up records with pull-to-refresh and load-more, using a presenter that
 * fetches pages and builds the row adapter. User gestures, the load-state reload action and three
 * bus events all end in loadData, which asks the presenter for a page. The presenter answers
 * through showContent or showError, which close the refresh or load-more gesture and set the page
 * state. Each successful response replaces the list's single sub-adapter with one the presenter
 * builds from that response's records.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import com.rennofen.mall.mrb.contract.main.CallUpListContract;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.blankj.utilcode.util.ToastUtils;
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

/**
 * Registered under this router path, which CallUpPubSuccessActivity opens when it was not started
 * with from 0.
 */
@Route(path = "/order/callUpList")
public class CallUpListActivity extends BaseTopActivity<CallUpListContract.View, CallUpListContract.Presenter>
    implements CallUpListContract.View {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  /**
   * Container adapter for the list; initRv creates it, and every showContent empties and refills
   * it.
   */
  private DelegateAdapter mDelegateAdapter;

  @Override
  public void showLoading(boolean isRefresh) {
    showLoadWithConvertor(1);
  }

  @Override
  public void showError(boolean isRefresh, int code, String error) {
    // A failed first page or refresh switches the whole area to load state 3, while a failed extra
    // page keeps the rows already shown and only ends the load-more spinner with a toast.
    if (isRefresh) {
      refreshLayout.finishRefresh();
      showLoadWithConvertor(3);
    } else {
      refreshLayout.finishLoadMore();
      ToastUtils.showShort(error);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_call_up_list;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
      }
    });
    // Wraps refreshLayout in the load-state service; its reload action runs the full obtainData
    // path, which shows the loading state before requesting page one.
    setLoadService(refreshLayout, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        obtainData();
      }
    }, MrbApplication.getInstance().getLoadConverter());
    initRv();
  }

  @Override
  protected void initEvent() {

  }

  /**
   * Any of these three bus tags triggers a new first-page load; the tag value itself is ignored.
   */
  @Subscribe(
      tags = {
          @Tag("BUS_TAG_UPDATE_CALL_UP_CONFIG"),
          @Tag("BUS_TAG_CANCEL_CALL_UP_SUCCESS"),
          @Tag("BUS_TAG_ARRANGE_BEAUTICIAN")
      },
      thread = EventThread.MAIN_THREAD
  )
  public void refresh(String tag) {
    // The reload runs 500 ms later on the main thread, posted through the list view.
    recyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadData(true);
      }
    }, 500);
  }

  @Override
  public void loadData(boolean isRefresh) {
    getPresenter().getCallUpList(isRefresh);
  }

  @Override
  public void obtainData() {
    showLoading(true);
    loadData(true);
  }

  @NonNull
  @Override
  public CallUpListContract.Presenter createPresenter() {
    return new CallUpListContract.Presenter();
  }

  @Override
  public void showContent(boolean isRefresh, BaseModel2<List<CallUpInfoEntity>> data) {
    // Selects state 2 for a page with no records and state 4 otherwise.
    if (data.getRecords().size() > 0) {
      showLoadWithConvertor(4);
    } else {
      showLoadWithConvertor(2);
    }
    if (isRefresh) {
      refreshLayout.finishRefresh();
      // Paging stops when the current page reaches the page count: with current 3 and pages 3 the
      // layout shows no more data, while with current 2 it still allows load-more.
      refreshLayout.setNoMoreData(data.getCurrent() >= data.getPages());
    } else {
      refreshLayout.finishLoadMore(0, true, data.getCurrent() >= data.getPages());
    }
    // The list is rebuilt from this response alone: clear drops the previous sub-adapter before
    // the new one is added, so only one sub-adapter is held at a time.
    mDelegateAdapter.clear();
    mDelegateAdapter.addAdapter(getPresenter().initAdapter(data.getRecords()));
    mDelegateAdapter.notifyDataSetChanged();
  }

  @Override
  public void refreshData() {
    recyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadData(true);
      }
    }, 500);
  }

  @Override
  public FragmentManager getFragManager() {
    return getSupportFragmentManager();
  }

  private void initRv() {
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
    recyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Lets the shared pool keep up to 40 recycled holders of view type 0.
    viewPool.setMaxRecycledViews(0, 40);
    mDelegateAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(mDelegateAdapter);
  }
}
