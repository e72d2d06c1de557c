/*
 * Lists flash-sale records in a pull-to-refresh RecyclerView, filtered by the trimmed text of the
 * search box. Pull-down, pull-up, the load-state reload button, search edits and a bus event on
 * the refresh tag all lead to loadData, which reads the search box and asks the presenter for a
 * page. The presenter answers through showContent or showError. Finish and cancel open a reason
 * dialog and send the entered reason to the presenter, while delete asks for confirmation first.
 * mDelegateAdapter is created in initView, so showContent depends on initView having run.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.SecKillMyPublishContract;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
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
 * <p>描述：秒杀管理: 我的秒杀</p>
 */
public class SecKillMyPublishFragment extends BaseTopFragment<SecKillMyPublishContract.View, SecKillMyPublishContract.Presenter> implements SecKillMyPublishContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClear;

    /**
     * Holds one sub-adapter at a time; showContent clears it and adds a new one built from the
     * latest records.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Built on the first delete request and reused afterwards; only its click listener is replaced
     * on each show.
     */
    private SelectDialog mDeleteConfirmDialog;
    /**
     * Record waiting for delete confirmation; the confirm button reads this field when tapped, so
     * the latest deleteSecKill call decides what is deleted.
     */
    private SecKillInfoEntity mInfoEntity;

    @NonNull
    @Override
    public SecKillMyPublishContract.Presenter createPresenter() {
        return new SecKillMyPublishContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sec_kill_my_publish;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // Pull-down requests the first page again (isReFresh true); pull-up requests the next page
        // (isReFresh false).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Reload goes through obtainData so the loading state is shown before the first-page
        // request is sent.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();

        return false;
    }

    /**
     * Sets up the vlayout list: a virtual layout manager, a private view pool that keeps up to 40
     * recycled views of view type 0, and the DelegateAdapter that later holds the presenter's
     * sub-adapter.
     */
    private void initRv() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void loadData(boolean isReFresh) {
        String keyword = etSearch.getText().toString().trim();
        getPresenter().getSecKillList(isReFresh, keyword);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showContent(boolean isReFresh, BaseModel2<List<SecKillInfoEntity>> baseModel2) {
        // Picks the load state from this response alone: 4 when it has records, 2 when it has
        // none.
        if (baseModel2.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        // No-more-data is current >= pages; e.g. current 2 with pages 2 stops load-more, while
        // current 1 with pages 3 keeps it. Load-more finishes with no delay, marked as a success,
        // carrying the same flag.
        if (isReFresh) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(baseModel2.getCurrent() >= baseModel2.getPages());
        } else {
            refreshLayout.finishLoadMore(0, true, baseModel2.getCurrent() >= baseModel2.getPages());
        }

        // The adapter is emptied and then rebuilt from this response's records, followed by a full
        // data-set change.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(baseModel2.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(boolean isReFresh) {
        // Ignores isReFresh; refresh and load-more show the same loading state.
        showLoadWithConvertor(1);
    }

    /**
     * 秒杀：完结秒杀活动
     *
     * @param infoEntity 秒杀数据
     */
    @Override
    public void finishSecKill(SecKillInfoEntity infoEntity) {

        RefusedFragment.newInstance((new RefusedFragment.OnSelectedServicesListener() {
            @Override
            public void showServices(String reason) {
                getPresenter().finishSecKill(infoEntity, reason);
            }
        }), -1).show(getFragmentManager());

    }

    /**
     * 秒杀：取消秒杀活动
     *
     * @param infoEntity 秒杀数据
     */
    @Override
    public void cancelSecKill(SecKillInfoEntity infoEntity) {

        RefusedFragment.newInstance((new RefusedFragment.OnSelectedServicesListener() {
            @Override
            public void showServices(String reason) {
                getPresenter().cancelSecKill(infoEntity, reason);
            }
        }), -2).show(getFragmentManager());


    }

    @Override
    public void deleteSecKill(SecKillInfoEntity mInfoEntity) {
        this.mInfoEntity = mInfoEntity;
        showDeleteDialog();
    }

    private void showDeleteDialog() {

        if (mDeleteConfirmDialog == null) {
            mDeleteConfirmDialog = new SelectDialog(getContextActivity());
            mDeleteConfirmDialog.setContentText(getResources().getString(R.string.str_toast_confirm_delete_seckill_activity));
            mDeleteConfirmDialog.setLeftRightText();
        }
        mDeleteConfirmDialog.showDialog();

        // The left button does nothing here beyond what the dialog itself does; the right button
        // sends the delete for whatever mInfoEntity holds at tap time.
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                getPresenter().deleteSecKill(mInfoEntity);
            }
        });

    }


    @Override
    protected void initEvent() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit reloads the first page with the new keyword, and so does clearing via
                // the icon. The icon shows only while the trimmed text is non-empty, so
                // whitespace-only input hides it.
                String keyword = etSearch.getText().toString().trim();
                loadData(true);
                if (!TextUtils.isEmpty(keyword)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        // Emptying the box fires the watcher, which reloads and hides this icon.
        etSearch.setText("");
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        // Only a failed refresh changes the load state. A failed load-more keeps the current list,
        // stops the footer and shows the message.
        if (isRefresh) {
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    /**
     * Every event on this tag reloads the first page; the payload string is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_REFRESH_COMPANY_SEC_KILL")})
    public void refreshView(String s) {
        loadData(true);
    }
}
