/*
 * Lets the user pick services to link to a schedule and sends the chosen project ids back over
 * RxBus. initView sets up the title bar, a load-state wrapper around the list whose reload runs
 * obtainData, and the RecyclerView, then hands any ids passed in to the presenter. obtainData
 * shows the loading state and asks the presenter for data, which answers through showContent or
 * showError. The presenter builds the item adapters and holds the selection that the save button
 * reads back.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ScheduleAttachServiceContract;
import com.rennofen.mall.mrb.entity.response.ScheduleAttachServiceEntity;
import com.blankj.utilcode.util.CollectionUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班管理-关联服务
 *
 */
@Route(path = "/service/scheduleAttachService")
public class ScheduleAttachServiceActivity extends BaseTopActivity<ScheduleAttachServiceContract.View, ScheduleAttachServiceContract.Presenter>
        implements ScheduleAttachServiceContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn_save)
    TextView tvBtnSave;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Marked for ARouter injection from the launching route's extras; in initView it becomes the
     * presenter's starting selection only when it is non-null and non-empty.
     */
    @Autowired
    ArrayList<Integer> projectIds;

    private DelegateAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_attach_service;
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Must run before showContent, because mAdapter is created only here; the pool keeps up to 40
     * spare views of view type 0 for the DelegateAdapter's sub-adapters.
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
        // Reload goes through obtainData, not loadData, so the loading state is shown again before
        // the new request.
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ScheduleAttachServiceActivity.this.obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());



        initRv();
        if (!CollectionUtils.isEmpty(projectIds)){
            getPresenter().setChoosedProjectIds(projectIds);
        }
    }


    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is not passed on; every load asks the presenter for the whole list.
        getPresenter().getData();
    }


    @Override
    public void obtainData() {
        // showLoading ignores its flag and always selects state 1.
        showLoading(true);
        loadData(true);
    }


    @OnClick(R.id.tv_btn_save)
    public void onViewClicked() {

        // An empty or null selection shows a prompt toast and keeps the screen open; otherwise the
        // ids are posted under BUS_TAG_SCHEDULED_SERVICE and the activity closes.
        ArrayList<Integer> choosedProjectIds = getPresenter().getChoosedProjectIds();
        if (CollectionUtils.isEmpty(choosedProjectIds)){
            showToast("请选择关联服务");
        }else {
            RxBus.get().post("BUS_TAG_SCHEDULED_SERVICE",choosedProjectIds);
            finish();
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // Every error selects state 3 and hides the bottom bar, so save can't be pressed without a
        // list.
        showLoadWithConvertor(3);
        rlBottom.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void showLoading(boolean showClickLoading) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public ScheduleAttachServiceContract.Presenter createPresenter() {
        return new ScheduleAttachServiceContract.Presenter();
    }


    @Override
    public void showContent(boolean isRefresh, List<ScheduleAttachServiceEntity> list) {
        // An empty or null list selects state 2 and hides the save bar; otherwise state 4 shows
        // the bar and the presenter's newly built adapters replace the old set.
        if (CollectionUtils.isEmpty(list)) {
            showLoadWithConvertor(2);
            rlBottom.setVisibility(View.GONE);
        } else {
            showLoadWithConvertor(4);
            rlBottom.setVisibility(View.VISIBLE);

            mAdapter.setAdapters(getPresenter().initAdapters(list));
            mAdapter.notifyDataSetChanged();
        }
    }


}
