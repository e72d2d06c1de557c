/*
 * Lists employees to pick for a schedule and submits the chosen employee codes through the
 * presenter. initView wires pull-to-refresh to loadData(true), turns load-more off, wraps the
 * refresh layout in a load-state view whose reload runs obtainData, and builds the RecyclerView.
 * The presenter fetches the list, answers through showContent or showError, builds the list
 * adapter and holds the selection that the confirm button reads back.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ScheduleChooseBeauContract;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.blankj.utilcode.util.CollectionUtils;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * 排班管理-选择手艺人
 *
 */
@Route(path = "/service/scheduleChooseBeau")
public class ScheduleChooseBeauActivity extends BaseTopActivity<ScheduleChooseBeauContract.View, ScheduleChooseBeauContract.Presenter>
        implements ScheduleChooseBeauContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private DelegateAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_choose_beau;
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Must run before showContent, because mAdapter is created only here; the pool keeps up to 40
     * spare views of view type 0.
     */
    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ScheduleChooseBeauActivity.this.loadData(true);
            }
        });
        // With load-more off, the list is one fetch and only refresh or reload fetches it again.
        refreshLayout.setEnableLoadMore(false);
        // The wrapper sits on refreshLayout, so the state views replace the whole refreshable
        // area, not just the list.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ScheduleChooseBeauActivity.this.obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());



        initRv();
    }


    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is not passed on; every load asks the presenter for the full list.
        getPresenter().getData();
    }


    @Override
    public void obtainData() {
        // showLoading ignores its flag and always selects state 1.
        showLoading(true);
        loadData(true);
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {

        // An empty or null selection shows a prompt toast; otherwise the codes go to the
        // presenter's scheduled call, and this method neither closes the screen nor changes the
        // list.
        List<String> employeeCodes = getPresenter().getChoosedCodeList();
        if (CollectionUtils.isEmpty(employeeCodes)){
            showToast("请选择手艺人");
        }else {
            getPresenter().scheduled(employeeCodes);
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // Only a refresh failure swaps in state 3 and hides the confirm bar; a failure with
        // isRefresh false just ends the footer and leaves the shown rows.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
            rlBottom.setVisibility(View.GONE);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean showClickLoading) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public ScheduleChooseBeauContract.Presenter createPresenter() {
        return new ScheduleChooseBeauContract.Presenter();
    }


    @Override
    public void showContent(boolean isRefresh,  List<EmplyeeInfoEntity> employeeMeDTOS) {
        // The refresh spinner is stopped before the empty check, so it ends whether or not any
        // employees came back.
        if (isRefresh){
            refreshLayout.finishRefresh();
        }

        // An empty or null list selects state 2 and hides the confirm bar; otherwise state 4 shows
        // it.
        if (CollectionUtils.isEmpty(employeeMeDTOS) ) {
            showLoadWithConvertor(2);
            rlBottom.setVisibility(View.GONE);
        } else {
            showLoadWithConvertor(4);
            rlBottom.setVisibility(View.VISIBLE);

            // Clearing first replaces the single sub-adapter instead of stacking another copy on
            // each refresh.
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initAdapter(employeeMeDTOS));

            mAdapter.notifyDataSetChanged();
        }
    }

}
