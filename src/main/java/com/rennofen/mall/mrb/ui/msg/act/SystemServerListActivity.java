/*
 * Shows a paged list of system messages or, for any nonzero type, service messages, with the type
 * read from the "SYSTEM_SERVER_LIST" Intent extra. initView stores the type and wires the title,
 * pull-to-refresh, load-more and load-state views. obtainData creates the list and adapter and
 * asks the presenter for the first page. The presenter answers through commonMessageServer or
 * commonMessageSystem, both merging into the shared mList in setData, or through showError. A bus
 * event with the new-system-message tag triggers a fresh first-page load.
 */
package com.rennofen.mall.mrb.ui.msg.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.SystemServerListContract;
import com.rennofen.mall.mrb.entity.response.CommonSystemMsgEntity;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/msg/system_server_list")
public class SystemServerListActivity
    extends BaseTopActivity<SystemServerListContract.View, SystemServerListContract.Presenter>
    implements SystemServerListContract.View {

  @BindView(R.id.title_bar) CommonTitleBar titleBar;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  /**
   * mList is the single list built up across pages; initRv creates it, and the whole list is
   * handed to the adapter on every update.
   */
  private SystemServerListContract.MsgAdapter mMsgAdapter;
  private int mSystemServerType;
  private List<CommonSystemMsgEntity> mList;

  @NonNull @Override public SystemServerListContract.Presenter createPresenter() {
    return new SystemServerListContract.Presenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_system_server_list;
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    // Defaults to 0 when the extra is absent; the same value picks the title, the adapter and the
    // request type.
    mSystemServerType = getIntent().getIntExtra("SYSTEM_SERVER_LIST", 0);
    initLayout();
  }

  @Override protected void initEvent() {

  }

  private void initLayout() {
    setTitleBar(titleBar);
    TextView centerTextView = titleBar.getCenterTextView();
    centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    // type 0 is the system message list, anything else the service message list
    centerTextView.setText(StringUtils.getString(
        mSystemServerType == 0 ? R.string.system_message
            : R.string.service_message));
    setRefreshLayout(refreshLayout);
    // The activity keeps no page number itself; loadData passes only the refresh flag and the type
    // to the presenter.
    setRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
    setLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
      }
    });
    // Wraps refreshLayout in a load-state service with loading, empty and error views; its reload
    // callback shows the loading state and requests the first page again.
    setLoadService(refreshLayout,
        new Callback.OnReloadListener() {
          @Override public void onReload(View v) {
            showLoading(true);
            loadData(true);
          }
        },
        MrbApplication.getInstance().getLoadConverter(),
        new LoadingViewCallback(),
        new EmptyViewCallback(),
        new ErrorViewCallback()
    );
  }

  /**
   * Must run before any response arrives, since setData writes into the mList and mMsgAdapter
   * created here; the presenter supplies the adapter for the current type.
   */
  private void initRv() {
    mList = new ArrayList<>();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mMsgAdapter = getPresenter().getMsgAdapter(mSystemServerType, this);
    recyclerView.setAdapter(mMsgAdapter);
  }

  /**
   * Sets state 4 first. A refresh then stops the header and drops old rows, while load-more stops
   * the footer and marks no more data when the page is empty or under 20 rows. Example: a
   * load-more returning 7 rows appends them and ends paging, while 20 rows leave paging open. A
   * refresh returning nothing leaves mList empty, so state 2 is shown.
   */
  private void setData(boolean isRefresh, List<CommonSystemMsgEntity> response) {
    showLoadWithConvertor(4);
    boolean empty = CollectionUtils.isEmpty(response);
    if (isRefresh) {
      refreshLayout.finishRefresh();
      mList.clear();
    } else {
      refreshLayout.finishLoadMore(0, true, empty || response.size() < 20);
    }
    if (!empty) {
      mList.addAll(response);
    }
    if(mList.size() == 0){
      showLoadWithConvertor(2);
    }
    mMsgAdapter.setData(mList);
  }

  @Override
  public void showError(boolean pullToRefresh, int code, String msg) {
    showToast(msg);
    // Only refresh errors switch the whole page to state 3. Load-more errors stop the footer,
    // show the toast and keep the list.
    if (pullToRefresh) {
      refreshLayout.finishRefresh();
      showLoadWithConvertor(3);
    } else {
      refreshLayout.finishLoadMore();
    }
  }

  @Override public void commonMessageServer(boolean isRefresh, List<CommonSystemMsgEntity> response) {
    setData(isRefresh, response);
  }

  @Override public void commonMessageSystem(boolean isRefresh, List<CommonSystemMsgEntity> response) {
    setData(isRefresh, response);
  }

  @Override
  public void finish() {
    // Every exit through finish, including a default back press, reports result code 1 to the
    // caller.
    setResult(1);
    super.finish();
  }

  @Override public void loadData(boolean isRefresh) {
    getPresenter().loadNetData(isRefresh, mSystemServerType);
  }

  @Override public void showLoading(boolean pullToRefresh) {
    // Refresh loads use state 1 and the others state 4, the same value setData applies on success.
    showLoadWithConvertor(pullToRefresh ? 1 : 4);
  }

  @Override public void showContent(boolean pullToRefresh, Object data) {
  }

  /**
   * Creates the list and adapter before requesting the first page, so the response has somewhere
   * to go.
   */
  @Override public void obtainData() {
    initRv();
    showLoading(true);
    loadData(true);
  }

  /**
   * Runs on the main thread; the type string is ignored, and the reload uses this screen's own
   * type starting from the first page.
   */
  @Subscribe(
      tags = {@Tag("RECEIVE_NEW_SYSTEM_MSG")},
      thread = EventThread.MAIN_THREAD
  )
  public void receiveNewSystemMsg(String type) {
    loadData(true);
  }
}
