/*
 * Shows a searchable, paged list of project templates. The presenter fetches pages and builds the
 * list adapters, while the fragment handles search input, refresh controls and load-state screens.
 * initView reads the arguments set by newInstance, configures pull-to-refresh and manual
 * load-more, and creates the recycler; obtainData starts the first load. Every reload path goes
 * through loadData, which passes the current keyword and type to the presenter: typing, clearing
 * the search, retry, pull, load-more and a TAG_TEMPLATELIST_REFRESH bus event. The presenter
 * answers through showContent or showError, and the refresh flag picks which indicator to finish.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.ProjectTemplateListContract;
import com.rennofen.mall.mrb.entity.mine.ProjectTemplateModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 项目模板列表
 */

public class ProjectTemplateListFragment extends BaseTopFragment<ProjectTemplateListContract.View, ProjectTemplateListContract.Presenter> implements ProjectTemplateListContract.View {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  VirtualLayoutManager layoutManager;
  private DelegateAdapter mDelegateAdapter;
  private List<DelegateAdapter.Adapter> mAdapters;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.et_input)
  EditText mEtInput;
  @BindView(R.id.iv_del)
  ImageView mIvDel;
  /**
   * Trimmed search text; it is null until the user types and is passed to the presenter as it
   * stands.
   */
  private String keyword;
  /**
   * Read from the arguments and passed both to the template query and to the presenter's adapter
   * builder.
   */
  private int type;
  private int resultType;


  /**
   * Needs recyclerView already bound. It caps the pool at 40 recycled views of view type 0.
   */
  private void initRecycleView() {
    layoutManager = new VirtualLayoutManager(getContextActivity());
    recyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(recycledViewPool);
    recycledViewPool.setMaxRecycledViews(0, 40);
    mDelegateAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(mDelegateAdapter);
  }

  /**
   * Create the fragment through this factory: initView reads both keys from getArguments(), which
   * is null for a fragment made without arguments.
   */
  public static ProjectTemplateListFragment newInstance(int type, int resultType) {
    ProjectTemplateListFragment fragment = new ProjectTemplateListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putInt("resultType", resultType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initEvent() {
    mEtInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete icon shows only when the trimmed text is non-empty, so input of three spaces
        // keeps it hidden.
        if (TextUtils.isEmpty(s.toString().trim())) {
          mIvDel.setVisibility(View.GONE);
        } else {
          mIvDel.setVisibility(View.VISIBLE);
        }
        // Every text change starts a first-page query with the new keyword, including changes made
        // in code such as clearing the field.
        keyword = s.toString().trim();
        showLoading(true);
        loadData(true);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  protected boolean initView(@Nullable Bundle savedInstanceState) {
    // type has no explicit default, so a missing key reads as 0, the same value resultType
    // defaults to.
    type = getArguments().getInt("type");
    resultType = getArguments().getInt("resultType", 0);
    // resultType goes only to the presenter and is set before any load, so the first query already
    // has it.
    getPresenter().setResultType(resultType);
    setRefreshLayout(refreshLayout);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
    // Load-more fires only when the user pulls up, not automatically when the list end is reached.
    refreshLayout.setEnableAutoLoadMore(false);
    setLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
      }
    });
    setRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
    // Retry from a load-state screen shows the loading state and reloads from the first page.
    setLoadService(refreshLayout, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        showLoading(true);
        loadData(true);
      }
    }, MrbApplication.getInstance().getLoadConverter());
    initRecycleView();
    return true;
  }

  @Override
  public void loadData(boolean isRefresh) {
    getPresenter().getTemplateList(isRefresh, keyword, type);
  }

  @Override
  public void obtainData() {
    showLoadWithConvertor(1);
    loadData(true);
  }

  /**
   * Runs on the main thread for the tagged bus event; the string payload is ignored and the list
   * is reloaded from the first page.
   */
  @Subscribe(
      thread = EventThread.MAIN_THREAD,
      tags = {
          @Tag("TAG_TEMPLATELIST_REFRESH")
      }
  )
  public void onOrderCartDelete(String s) {
    loadData(true);
  }

  @OnClick({R.id.iv_del})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_del:
        // Clearing the text fires the watcher, which already empties keyword and reloads; the
        // lines below then set keyword and request the first page again.
        mEtInput.getText().clear();
        keyword="";
        showLoading(true);
        loadData(true);
        break;
    }
  }


  @Override
  public void showError(boolean refresh, int code, String msg) {
    // A failed refresh switches the whole area to the error state. A failed load-more keeps the
    // list on screen, ends the footer and toasts the message.
    if (refresh)
      showLoadWithConvertor(3);
    else {
      refreshLayout.finishLoadMore();
      showToast(msg);
    }
  }

  @Override
  public void showLoading(boolean refresh) {
    // Load-more uses the refresh layout's footer, so only refreshes switch to the loading screen.
    if (refresh)
      showLoadWithConvertor(1);
  }

  @Override
  public ProjectTemplateListContract.Presenter createPresenter() {
    return new ProjectTemplateListContract.Presenter();
  }

  @Override
  public void showContent(boolean refresh, BaseModel2<List<ProjectTemplateModel>> dataModel) {
    // A null model, null records or zero records all show the empty state and return before the
    // refresh or load-more indicator is finished.
    if (dataModel == null || dataModel.getRecords() == null || dataModel.getRecords().size() <= 0) {
      showLoadWithConvertor(2);
      return;
    }
    showLoadWithConvertor(4);
    if (refresh)
      refreshLayout.finishRefresh();
    else
      refreshLayout.finishLoadMore();
    // Paging stops once the current page reaches the page count: page 3 of 3 disables load-more,
    // while page 2 of 3 keeps it on.
    if (dataModel.getCurrent() >= dataModel.getPages())
      refreshLayout.setEnableLoadMore(false);
    else
      refreshLayout.setEnableLoadMore(true);
    // On every response, refresh or load-more, the presenter's adapter list fully replaces the one
    // in use.
    mAdapters = getPresenter().initAdapters(dataModel.getRecords(), type);
    mDelegateAdapter.setAdapters(mAdapters);
    mDelegateAdapter.notifyDataSetChanged();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_project_templatelist;
  }
}
