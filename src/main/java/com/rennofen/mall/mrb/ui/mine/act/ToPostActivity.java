/*
 * A screen for publishing a recruitment post. obtainData puts the screen in its loading state and
 * asks the presenter to search; the presenter answers through showContent or showError. A
 * non-empty list of service types is handed back to the presenter to build module adapters, which
 * fill a DelegateAdapter on the RecyclerView. The confirm button calls the presenter's recruit,
 * and operationApplySuccess shows a toast and closes the screen. initView seeds the presenter with
 * an ArtisansListEntity before any data arrives.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.ToPostContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/topost")
public class ToPostActivity extends BaseTopActivity<ToPostContract.View, ToPostContract.Presenter> implements ToPostContract.View {


    /**
     * Filled by ToPostActivity_ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * delegateAdapter is created once in initRecyclerView; mAdapters is replaced every time
     * initAdapter runs.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().recruit();
            }
        });
        // The presenter starts with an entity whose label list is empty rather than null.
        ArtisansListEntity artisansListEntity = new ArtisansListEntity();
        artisansListEntity.setLabels(new ArrayList<>());
        getPresenter().setArtisansListEntity(artisansListEntity);
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 40 recycled views of view type 0 before discarding extras.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initAdapter(List<ArtisansListEntity.ServerType> serverTypes) {
        // The whole adapter list is replaced, not appended to, so a repeated load rebuilds every
        // module.
        mAdapters = getPresenter().initModuleAdapter(serverTypes);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showContent(boolean pullToRefresh, List<ArtisansListEntity.ServerType> data) {
        // A null or empty list counts as a failed load: state 2 and a toast, with no adapters
        // built; only a non-empty list switches to state 4.
        if (data == null || data.size() == 0) {
            showLoadWithConvertor(2);
            showToast("项目类型为空,等稍后重试");
        } else {
            showLoadWithConvertor(4);
            initAdapter(data);
        }
    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String message) {
        showLoadWithConvertor(3);
        showToast(message);
    }

    @NonNull
    @Override
    public ToPostContract.Presenter createPresenter() {
        return new ToPostContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topost;
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load calls searchStore.
        getPresenter().searchStore();
    }

    @Override
    public void obtainData() {
        // The loading state is shown before the request starts, so a fast reply cannot be
        // overwritten by it.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void operationApplySuccess() {
        showToast("发布招募成功");
        finish();
    }
}
