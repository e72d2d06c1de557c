/*
 * Shows a form for creating a schedule shift, or for editing one when a shiftCode was passed in.
 * The presenter owns the shift data and builds the list of sub-adapters, while this screen only
 * installs them into one DelegateAdapter and refreshes it. In edit mode the screen wraps the list
 * in a load-state view, asks the presenter for details, and builds the form only once
 * showDetailInfo receives data. In create mode it builds the form at once. obtainData uses
 * mAdapter, which initRv creates, so initView must run before it.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.rennofen.mall.mrb.contract.main.AddScheduleShiftContract;
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/service/scheduleAddShift")
public class AddScheduleShiftActivity extends BaseTopActivity<AddScheduleShiftContract.View, AddScheduleShiftContract.Presenter> implements AddScheduleShiftContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn_save)
    TextView tvBtnSave;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * A null or empty value selects create mode in both initView and obtainData.
     */
    @Autowired(name = "shiftCode")
    String mShiftCode;

    private DelegateAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_schedule_shift;
    }

    private void initRv() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of item type 0 in the pool that all sub-adapters share.
        viewPool.setMaxRecycledViews(0, 40);

        // Passing true says the sub-adapters use consistent item types, so equal types are not
        // remapped per adapter and can share recycled views.
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (!TextUtils.isEmpty(mShiftCode)) {
            titleBar.getCenterTextView().setText("编辑班次");
            // In edit mode the save bar stays hidden until details load successfully in
            // showDetailInfo.
            rlBottom.setVisibility(View.GONE);
            // The load-state wrapper exists only in edit mode; a reload from it runs obtainData
            // again.
            setLoadService(recyclerView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    obtainData();
                }
            }, MrbApplication.getInstance().getLoadConverter());
        }
        initRv();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        if (!TextUtils.isEmpty(mShiftCode)) {
            // loading state
            showLoadWithConvertor(1);
            getPresenter().getDetail(mShiftCode);
        } else {
            // Create mode builds the form straight from the presenter's current state, with no
            // request.
            mAdapter.setAdapters(getPresenter().initAdapter());
            mAdapter.notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public AddScheduleShiftContract.Presenter createPresenter() {
        return new AddScheduleShiftContract.Presenter();
    }

    /**
     * The only click handler on this screen; saving relies on whatever state the presenter holds.
     */
    @OnClick(R.id.tv_btn_save)
    public void onViewClicked() {
        getPresenter().saveShift();
    }

    @Override
    public void showDetailInfo(ScheduleShiftInfoEntity data) {
        // A null result shows the empty state and leaves the save bar hidden, so nothing can be
        // saved.
        if (data != null) {
            // success state
            showLoadWithConvertor(4);
            rlBottom.setVisibility(View.VISIBLE);
            // The loaded data must reach the presenter before initAdapter runs, because the
            // adapters are built from the presenter's state.
            getPresenter().setInfo(data);

            mAdapter.setAdapters(getPresenter().initAdapter());
            mAdapter.notifyDataSetChanged();
        } else {
            // empty state
            showLoadWithConvertor(3);
        }
    }

    /**
     * Rebuilds every section from the presenter rather than patching one, so the whole list
     * redraws when the rest time changes.
     */
    @Override
    public void updateRestTime() {
        mAdapter.setAdapters(getPresenter().initAdapter());
        mAdapter.notifyDataSetChanged();
    }
}
