/*
 * Shows a paged list of schedule shifts with pull-to-refresh and load-more, and opens a screen for
 * adding a shift. initView sets up the refresh callbacks, a load-state wrapper around the refresh
 * layout, and the recycler view. obtainData shows the loading state and requests the first page.
 * Every load goes through loadData to the presenter, which answers through showContent or
 * showError. Coming back from the add screen with result code 1 starts a fresh refresh.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ScheduleSettingContract;
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/service/scheduleSetting")
public class ScheduleSettingActivity extends BaseTopActivity<ScheduleSettingContract.View, ScheduleSettingContract.Presenter>
        implements ScheduleSettingContract.View {
  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.recyclerView)
  RecyclerView   recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_add)
  TextView           tvAdd;
  /**
   * Holds only the sub-adapter built in showContent; it is cleared and refilled on each result.
   */
  private DelegateAdapter mAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_schedule_setting;
  }

  @NonNull
  @Override
  public ScheduleSettingContract.Presenter createPresenter() {
    return new ScheduleSettingContract.Presenter();
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-down reloads from the start, flagged by true.
        loadData(true);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // false asks the presenter for the next page.
        loadData(false);
      }
    });
    setLoadService(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
      @Override
      public void onReload(View view) {
        // Reloading goes through obtainData, so the loading state is shown again before the
        // request.
        obtainData();
      }
    }, MrbApplication.getInstance().getLoadConverter());
    initRv();
  }

  @Override
  protected void initEvent() {
  }

  private void initRv() {
    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
    recyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Lets this pool keep up to 40 recycled views of view type 0.
    viewPool.setMaxRecycledViews(0, 40);

    mAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(mAdapter);
  }

  @Override
  public void obtainData() {
    showLoading(true);
    loadData(true);
  }

  @Override
  public void showLoading(boolean isShow) {
    // Applies load state 1 whatever the value of isShow.
    showLoadWithConvertor(1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Reloads only on result code 1. The add screen is started with request code 1, but
    // requestCode itself is not checked here.
    if (resultCode == 1) {
      loadData(true);
    }
  }

  @Override
  public void loadData(boolean isRefresh) {
    getPresenter().getData(isRefresh);
  }

  @Override
  public void showContent(boolean isRefresh, BaseModel2<List<ScheduleShiftInfoEntity>> data) {
    // A non-empty record list and an empty one select different load states, 4 and 2. getRecords
    // must not return null.
    if (data.getRecords().size() > 0) {
      showLoadWithConvertor(4);
    } else {
      showLoadWithConvertor(2);
    }

    if (isRefresh) {
      refreshLayout.finishRefresh();
      // No-more-data is set once the current page reaches the page count. With current 3 and pages
      // 3, load-more stops; with current 2 and pages 3, it stays enabled.
      refreshLayout.setNoMoreData(data.getCurrent() >= data.getPages());
    } else {
      // Ends the load-more with no delay, marks it as successful and passes the same no-more-data
      // test.
      refreshLayout.finishLoadMore(0, true, data.getCurrent() >= data.getPages());
    }
    // Old sub-adapters are dropped and replaced by one the presenter builds from this response.
    // Whatever that adapter contains is the whole list shown.
    mAdapter.clear();
    mAdapter.addAdapter(getPresenter().initAdapter(data.getRecords()));
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void showError(boolean refresh, int code, String error) {
    // Only a failed refresh switches to load state 3. A failed load-more just ends the footer and
    // keeps the current list.
    if (refresh) {
      refreshLayout.finishRefresh();
      showLoadWithConvertor(3);
    } else {
      refreshLayout.finishLoadMore();
    }
    showToast(error);
  }

  @OnClick(R.id.tv_add)
  public void onViewClicked() {
    // Request code 1, so the result comes back through onActivityResult.
    ARouter.getInstance()
           .build("/service/scheduleAddShift")
           .navigation(ScheduleSettingActivity.this, 1);
  }


}
