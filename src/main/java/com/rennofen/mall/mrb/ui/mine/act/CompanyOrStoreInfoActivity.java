/*
 * Shows company, brand or store information as a list of sections supplied by the presenter. It
 * picks the title and the section set either from a store code passed in the intent or from the
 * user's selected employee type. initView sets the title, registers a load-state wrapper with a
 * reload callback and prepares the recycler view. obtainData shows the loading state and asks the
 * presenter for the info; results arrive through showContent or showError. A bus event tagged
 * BUS_TAG_TASK_COMPLETE reloads the data without showing the loading state.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.CompanyOrStoreInfoContract;
import com.rennofen.mall.mrb.entity.mine.StoreAndAuditInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/companyOrStoreInfo")
public class CompanyOrStoreInfoActivity extends BaseTopActivity<CompanyOrStoreInfoContract.View,
    CompanyOrStoreInfoContract.Presenter> implements CompanyOrStoreInfoContract.View {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Read only when no store code was passed; otherwise it stays 0.
   */
  private int mCurrentEmpType;
  /**
   * Taken from the intent extra "storeCode"; a non-empty value switches the screen to store mode.
   */
  private String mStoreCode;
  private DelegateAdapter mAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_or_store_info;
  }

  private void initRv() {
    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Allows up to 40 recycled views of view type 0 in this recycler view's own pool.
    viewPool.setMaxRecycledViews(0, 40);

    mAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(mAdapter);

  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    TextView tvCenterText = titleBar.getCenterTextView();
    tvCenterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    mStoreCode = getIntent().getStringExtra("storeCode");
    // A passed store code takes priority over the user's employee type.
    if (!TextUtils.isEmpty(mStoreCode)) {
      tvCenterText.setText("云店信息");
    } else {
      // employee type: 1 company, 2 brand, 3 store
      mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
      // Any type other than 1, 2 or 3 leaves the title bar's default text.
      if (mCurrentEmpType == 1) {
        tvCenterText.setText("公司信息");
      } else if (mCurrentEmpType == 2) {
        tvCenterText.setText("品牌信息");
      } else if (mCurrentEmpType == 3) {
        tvCenterText.setText("云店信息");
      }
    }

    setLoadService(recyclerView, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // Reloading from the load-state view goes through obtainData, so the loading state is
        // shown first.
        obtainData();
      }
    }, MrbApplication.getInstance().getLoadConverter());

    initRv();
  }

  @Override
  public void loadData(boolean isRefresh) {
    // isRefresh is ignored, and each call fetches the full info for mStoreCode, which is null or
    // empty in employee-type mode.
    getPresenter().getInfo(mStoreCode);
  }

  @Override
  public void obtainData() {
    showLoading(true);
    loadData(true);
  }

  @Subscribe(
      thread = EventThread.MAIN_THREAD,
      tags = {
          @Tag("BUS_TAG_TASK_COMPLETE")
      }
  )
  public void refresh(String event) {
    // Skips showLoading, so the current content stays visible until new content replaces it.
    loadData(true);
  }

  @Override
  public void showError(boolean b, int i, String s) {
    // The load-state codes used in this class are 1 for loading, 3 here for errors and 4 for
    // content.
    showLoadWithConvertor(3);
    showToast(s);
  }

  @Override
  public void showLoading(boolean b) {
    showLoadWithConvertor(1);
  }

  @NonNull
  @Override
  public CompanyOrStoreInfoContract.Presenter createPresenter() {
    return new CompanyOrStoreInfoContract.Presenter();
  }

  @Override
  public void showContent(boolean b, StoreAndAuditInfoEntity storeAndAuditInfoEntity) {
    showLoadWithConvertor(4);
    // Passes -1 to mean store mode instead of an employee type. For example, storeCode "S1" leads
    // to initAdapters(entity, -1), while no code with type 2 leads to initAdapters(entity, 2).
    if (!TextUtils.isEmpty(mStoreCode)) {
      mAdapter.setAdapters(getPresenter().initAdapters(storeAndAuditInfoEntity, -1));
    } else {
      mAdapter.setAdapters(getPresenter().initAdapters(storeAndAuditInfoEntity, mCurrentEmpType));
    }
    // The sub-adapter list is replaced wholesale, so the whole list is redrawn.
    mAdapter.notifyDataSetChanged();
  }
}
