/*
 * Shows a paged, searchable list of completed appointments, with pull-to-refresh and
 * scroll-to-load-more. Every load goes through loadData, which updates the shared page counter and
 * asks the presenter for that page using the current search text. It chooses
 * storeCompleteAppointment when the stored role value is 0 and beauCompleteAppointment otherwise.
 * The presenter answers with showContent or showError, which end the refresh or load-more
 * animation, set the load-service state and, on success, rebuild the adapters.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CompleteAppointmentContract;
import com.rennofen.mall.mrb.entity.appointment.AchievementDetailEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/order/completeAppointment")
public class CompleteAppointmentActivity extends BaseTopActivity<CompleteAppointmentContract.View, CompleteAppointmentContract.Presenter>
    implements CompleteAppointmentContract.View {

  @BindView(R.id.title_bar)
  MyCommonTitleBar                       titleBar;
  @BindView(R.id.et_input)
  EditText                               etInput;
  @BindView(R.id.recyclerView)
  RecyclerView                           recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout                     refreshLayout;
  /**
   * 1-based number of the page most recently requested; reset to 1 on refresh, raised before a
   * load-more request and lowered again if that request fails.
   */
  private int                            mPage = 1;
  /**
   * Replaced as a whole on each successful response rather than appended to.
   */
  List<DelegateAdapter.Adapter>          mAdapters;
  DelegateAdapter                        mDelegateAdapter;
  /**
   * Store-level role read once in initView; 0 selects the store query and any other value selects
   * the other query, and it is also passed to initAdapters.
   */
  private int                            mType;

  /**
   * Sets up a VirtualLayoutManager with a DelegateAdapter, so sub-adapters from the presenter can
   * be swapped in as a list. The dedicated pool keeps up to 40 recycled views of view type 0.
   */
  private void initRv() {
    recyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
    recyclerView.setLayoutManager(layoutManager);
    final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    viewPool.setMaxRecycledViews(0, 40);
    mDelegateAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(mDelegateAdapter);
  }

  /**
   * mType is read before any listener that can call loadData is registered, so every request sees
   * the role.
   */
  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    mType = UserUtils.getStoreLevelRole();
    setTitleBar(titleBar);
    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    ImageButton leftImageButton = titleBar.getLeftImageButton();
    leftImageButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    setRefreshLayout(refreshLayout);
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

    // The load service's reload callback restarts from page 1, like a pull-to-refresh.
    setLoadService(refreshLayout, new Callback.OnReloadListener() {
      @Override public void onReload(View v) {
        loadData(true);
      }
    }, MrbApplication.getInstance().getLoadConverter());
    initRv();
  }

  /**
   * Example: after page 3 has loaded, a load-more sets mPage to 4; if that fails, showError sets
   * it back to 3. The search box is read on every call, so refresh and load-more both use whatever
   * text is in it at that moment.
   */
  @Override
  public void loadData(boolean isRefresh) {
    if (isRefresh) {
      mPage = 1;
    } else {
      mPage++;
    }
    if (mType == 0) {
      getPresenter().storeCompleteAppointment(isRefresh, mPage, etInput.getText().toString().trim());
    } else {
      getPresenter().beauCompleteAppointment(isRefresh, mPage, etInput.getText().toString().trim());
    }

  }

  /**
   * First load: shows the loading state, then requests page 1.
   */
  @Override public void obtainData() {
    showLoading(true);
    loadData(true);
  }

  /**
   * Blank or whitespace-only input is ignored. To drop a filter, the user clears the box and pulls
   * to refresh, which then sends an empty query.
   */
  @OnClick(R.id.tv_search) public void onViewClicked() {
    if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
      return;
    }
    showLoading(true);
    loadData(true);
  }

  @Override
  protected void initEvent() {

  }

  /**
   * A failed refresh switches the load service to state 3. A failed load-more keeps the list on
   * screen, undoes the page increment and shows the message as a toast.
   */
  @Override public void showError(boolean isRefresh, int errorCode, String errorMsg) {
    if (isRefresh) {
      showLoadWithConvertor(3);
      refreshLayout.finishRefresh();
    } else {
      mPage--;
      ToastUtils.showShort(errorMsg);
      refreshLayout.finishLoadMore();
    }
  }

  /**
   * Only the converter form has an effect; passing false shows nothing.
   */
  @Override public void showLoading(boolean isShowWithConverter) {
    if (isShowWithConverter) {
      showLoadWithConvertor(1);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_complete_appointment;
  }

  @NonNull @Override public CompleteAppointmentContract.Presenter createPresenter() {
    return new CompleteAppointmentContract.Presenter();
  }

  /**
   * State 4 is shown when the response has records and state 2 when it is empty. Load-more is
   * turned off once current reaches pages; for example, current 5 of 5 pages disables it, while 4
   * of 5 keeps it on. The adapter list is then rebuilt from this response's records and swapped in
   * whole.
   */
  @Override public void showContent(boolean isRefresh, BaseModel2<List<AchievementDetailEntity>> model) {
    if (model.getRecords().size() > 0) {
      showLoadWithConvertor(4);
    } else {
      showLoadWithConvertor(2);
    }
    if (isRefresh) {
      refreshLayout.finishRefresh();
    } else {
      refreshLayout.finishLoadMore();
    }
    if (model.getCurrent() >= model.getPages()) {
      refreshLayout.setEnableLoadMore(false);
    } else {
      refreshLayout.setEnableLoadMore(true);
    }
    mAdapters = getPresenter().initAdapters(model.getRecords(),mType);
    mDelegateAdapter.setAdapters(mAdapters);
    mDelegateAdapter.notifyDataSetChanged();
  }
}
