/*
 * Shows one paged list of appointments or store orders in a RecyclerView driven by a vlayout
 * DelegateAdapter, with pull-to-refresh and load-more. newInstance stores type, state, role or
 * keyword as arguments, and initView reads them back and wires the refresh, load-more and reload
 * callbacks to loadData. loadData picks a presenter query by mType and the current page. The
 * presenter answers through showContent, showOrderContent or showError, which finish the refresh
 * UI, rebuild the adapters and post the total count for the tab title. RxBus subscribers re-run a
 * first-page load when related events arrive, guarded by type and state.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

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
import com.rennofen.mall.mrb.contract.main.AppointmentListItemContract;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.appointment.StoreAppointOrderFilterEntity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AppointmentListItemFragment extends BaseTopFragment<AppointmentListItemContract.View, AppointmentListItemContract.Presenter>
    implements AppointmentListItemContract.View {
  private static final String TAG = "AppointmentListItemFrag";
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  private int mType;//0-预约，1-点单，2-预约搜索，3-接单搜索
  private String mKeyword;
  /**
   * Page counter starting at 1. A pull resets it to 1, a load-more increments it before the
   * request, and a failed load-more steps it back in showError.
   */
  private int mPage = 1;
  private int mState;
  private int mRole;
  /**
   * Last filter received on the BUS_TAG_APPOINT_ORDER_FILTER tag. It stays null until then and is
   * passed only to the type 0 and type 1 queries.
   */
  private StoreAppointOrderFilterEntity mFilterEntity;
  /**
   * Adapters the presenter built for the latest result; every showContent or showOrderContent
   * replaces the whole list.
   */
  List<DelegateAdapter.Adapter> mAdapters;
  DelegateAdapter mDelegateAdapter;

  private void initRv() {
    recyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
    recyclerView.setLayoutManager(virtualLayoutManager);

    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Lets the shared pool keep up to 40 recycled views of view type 0, so scrolling can reuse
    // them instead of inflating new ones.
    viewPool.setMaxRecycledViews(0, 40);

    //创建适配器
    mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
    // mDelegateAdapter must exist before any presenter callback calls setAdapters on it, so initRv
    // has to run in initView.
    recyclerView.setAdapter(mDelegateAdapter);
  }

  /**
   * Builds a filtered tab (type 0 or 1) keyed by state. No keyword is stored, so mKeyword reads
   * back as null.
   */
  public static AppointmentListItemFragment newInstance(int type, int state, int role){
    Bundle bundle = new Bundle();
    AppointmentListItemFragment appointmentListItemFragment = new AppointmentListItemFragment();
    bundle.putInt("type",type);
    bundle.putInt("state",state);
    bundle.putInt("role",role);
    appointmentListItemFragment.setArguments(bundle);
    return appointmentListItemFragment;
  }

  /**
   * Builds a search tab (type 2 or 3). No state is stored, so mState reads back as 0 in initView.
   */
  public static AppointmentListItemFragment newInstance(int type,int role,String keyword){
    Bundle bundle = new Bundle();
    AppointmentListItemFragment appointmentListItemFragment = new AppointmentListItemFragment();
    bundle.putInt("type",type);
    bundle.putString("keyword",keyword);
    bundle.putInt("role",role);
    appointmentListItemFragment.setArguments(bundle);
    return appointmentListItemFragment;
  }

  @Override protected void initEvent() {
  }

  @Override protected boolean initView(@Nullable Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    // Without arguments nothing is wired, not even the RecyclerView adapter.
    if (bundle == null) return false;
    mType = bundle.getInt("type");
    // Missing keys read as 0 or null, which is how each newInstance variant leaves the other
    // variant's fields unset.
    mState = bundle.getInt("state");
    mRole = bundle.getInt("role");
    mKeyword = bundle.getString("keyword");
    setRefreshLayout(refreshLayout);
    setRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData(true);
      }
    });
    setLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData(false);
      }
    });
    // A reload from the load-state view fetches page 1 again.
    setLoadService(refreshLayout, new Callback.OnReloadListener() {
      @Override public void onReload(View v) {
        loadData(true);
      }
    }, MrbApplication.getInstance().getLoadConverter());

    initRv();
    return false;
  }

  @Override protected void onInvisible() {
    mIsVisible = false;
    LogUtils.e(AppointmentListItemFragment.class.getSimpleName() + "***************对用户不可见，state=" + mState);
  }

  /**
   * Set by onVisible and onInvisible. filter() reloads only while this is true, so a hidden tab
   * keeps the new filter until its next load.
   */
  private boolean mIsVisible;

  @Override protected void onVisible() {
    mIsVisible = true;
    LogUtils.e(AppointmentListItemFragment.class.getSimpleName() + "***************对用户可见，state=" + mState);
  }

  @Override public void obtainData() {
    showLoading(true);
    loadData(true);
  }

  /**
   * Example: after two load-mores mPage is 3, and the next pull sets it back to 1. Any type
   * outside 0 to 3 sends no request.
   */
  @Override public void loadData(boolean pull) {
    if (pull) mPage = 1;
    else mPage++;
    if (mType == 0) {
      getPresenter().getAppointmentList(pull, mPage, mState, mFilterEntity);
    } else if (mType == 1) {//点单
      getPresenter().getStoreOrders(pull, mPage, mState, mFilterEntity);
    } else if (mType == 2) {//预约搜索
      getPresenter().getStoreSearchAppointments(pull, mPage, mKeyword);
    } else if (mType == 3) {//接单搜索
      getPresenter().getBeauSearchAppointments(pull, mPage, mKeyword);
    }
  }

  @Override public FragmentManager getFragManager() {
    return getFragmentManager();
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_CONTINUE_BILL")
  }, thread = EventThread.MAIN_THREAD)
  public void billRefresh(String state) {
    if (mType == 1 && mState == 0 || mState == 1) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  public void search(String keyword) {
    this.mKeyword = keyword;
    showLoading(true);
    loadData(true);
  }

  /**
   * A failed pull switches the whole view to load state 3. A failed load-more only rolls the page
   * back, for example from 3 to 2, so a retry asks for the same page.
   */
  @Override public void showError(boolean pull, int loadType, String message) {
    if (pull) {
      refreshLayout.finishRefresh();
      showLoadWithConvertor(3);
    } else {
      mPage--;
      refreshLayout.finishLoadMore();
    }
    ToastUtils.showShort(message);
  }

  @Override public void showLoading(boolean isShow) {
    // Only the show case is handled; false leaves the current load state as it is.
    if (isShow) showLoadWithConvertor(1);
  }

  @Override public void showContent(boolean pull,
      BaseModel2<List<ProjectAppointmentEntity>> baseEntity) {
    List<ProjectAppointmentEntity> appointmentEntities = baseEntity.getRecords();
    // Load state 4 is used for a non-empty page and state 2 for an empty one, judged on the page
    // just received.
    if (appointmentEntities.size() > 0) {
      showLoadWithConvertor(4);
    } else {
      showLoadWithConvertor(2);
    }
    if (pull) {
      refreshLayout.finishRefresh();
      // No more data once the current page reaches the page count; for example, current 3 with 3
      // pages stops load-more.
      refreshLayout.setNoMoreData(baseEntity.getCurrent() >= baseEntity.getPages());
    } else {
      // Finishes load-more with no delay and success set, using the same no-more-data rule as the
      // pull case.
      refreshLayout.finishLoadMore(0, true, baseEntity.getCurrent() >= baseEntity.getPages());
    }

    // Type 0 uses the appointment adapters, and every other type that reaches here uses the search
    // adapters.
    if (mType == 0) {
      mAdapters = getPresenter().initAppointAdapters(appointmentEntities, mRole);
    }else{
      mAdapters = getPresenter().initSearchAdapters(appointmentEntities, mRole);
    }
    // The new adapters replace what was shown before, on a pull and on a load-more alike.
    mDelegateAdapter.setAdapters(mAdapters);
    mDelegateAdapter.notifyDataSetChanged();
    // Posts "state,total", for example "2,15", so the tab that owns this state can show its count.
    RxBus.get().post("BUS_TAG_TAB_TITLE_CONTENT_COUNT", mState + "," + baseEntity.getTotal());
  }

  @Override public void showOrderContent(boolean pull,
      BaseModel2<List<OrderPageInfoEntity>> baseEntity) {
    List<OrderPageInfoEntity> orderPageInfoEntities = baseEntity.getRecords();
    if (orderPageInfoEntities.size() > 0) {
      showLoadWithConvertor(4);
    } else {
      showLoadWithConvertor(2);
    }
    if (pull) {
      refreshLayout.finishRefresh();
      refreshLayout.setNoMoreData(baseEntity.getCurrent() >= baseEntity.getPages());
    } else {
      refreshLayout.finishLoadMore(0, true, baseEntity.getCurrent() >= baseEntity.getPages());
    }

    // Order adapters are built from the state and the page records. The rest of this method
    // follows the same steps as showContent.
    mAdapters = getPresenter().initOrderAdapters(mState, orderPageInfoEntities);
    mDelegateAdapter.setAdapters(mAdapters);
    mDelegateAdapter.notifyDataSetChanged();
    RxBus.get().post("BUS_TAG_TAB_TITLE_CONTENT_COUNT", mState + "," + baseEntity.getTotal());
  }

  @Override public AppointmentListItemContract.Presenter createPresenter() {
    return new AppointmentListItemContract.Presenter();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_appointment_list_item;
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_CANCEL_APPOINTMENT")
  }, thread = EventThread.MAIN_THREAD)
  public void cancelAppoint(String messageId) {
    // The reload is posted with a 500 ms delay on the RecyclerView, and only type 0 tabs in state
    // 2 or 5 react.
    if (mType == 0 && (mState == 2 || mState == 5)) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_CANCEL_ORDER")
  }, thread = EventThread.MAIN_THREAD)
  public void cancelOrder(String messageId) {
    if (mType == 1 && mState == 0 || mState == 30) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_GRAB_ORDER"),
      @Tag("BUS_TAG_CONFIRM_APPOINTMENT"),
      @Tag("BUS_TAG_CHANGE_BEAU_APPLY_RESULT"),
      @Tag("BUS_TAG_ARRANGE_BEAUTICIAN"),
      @Tag("BUS_TAG_PUBLISH_CALL_UP_SUCCESS"),
      @Tag("BUS_TAG_CANCEL_CALL_UP_SUCCESS"),
      @Tag("BUS_TAG_CHANGE_SERVICE_TIME")
  }, thread = EventThread.MAIN_THREAD)
  public void confirmAppoint(String messageId) {
    // Each of these seven tags refreshes only the type 0 list in state 2.
    if (mType == 0 && mState == 2) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_APPOINT_ORDER_FILTER")
  }, thread = EventThread.MAIN_THREAD)
  public void filter(StoreAppointOrderFilterEntity filterEntity) {
    // The filter is stored even while hidden, so that tab's next load uses it.
    this.mFilterEntity = filterEntity;
    if (mIsVisible) loadData(true);
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_START_SERVICE")
  }, thread = EventThread.MAIN_THREAD)
  public void startService(String messageId) {
    if (mType == 0 && mState == 2) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_DELETE_APPOINTMENT")
  }, thread = EventThread.MAIN_THREAD)
  public void deleteAppoint(String messageId) {
    // Only the type 0 list in state 5 reloads after a deletion.
    if (mType == 0 && mState == 5) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_SERVICE_CODE_AUTH")
  }, thread = EventThread.MAIN_THREAD)
  public void serviceCodeAuth(String messageId) {
    // A service-code event reloads type 0 lists in state 2 or 3.
    if (mType == 0 && (mState == 2 || mState == 3)) {
      recyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          loadData(true);
        }
      }, 500);
    }
  }

  @Subscribe(tags = {
      @Tag("BUS_TAG_ORDER_PAY_OVERTIME")
  }, thread = EventThread.MAIN_THREAD)
  public void payOverTimeAndRefresh(String messageId) {
    // Unlike the other handlers, this reload runs at once, without the 500 ms delay.
    if (mType == 1 && mState == 0){
      loadData(true);
    }
  }

}
