/*
 * Lists a store's videos for management or, when type is nonzero, lists attachable projects so the
 * user can pick one and return it to the caller. initView sets up the title bar, the refresh and
 * load-more listeners, the load-state wrapper and the recycler, and obtainData then requests the
 * first page. loadData tracks the page number and asks the presenter for videos or items, filtered
 * by the search text. The presenter answers through showContent, showAttachItem or showError,
 * which rebuild the delegate adapters and settle the refresh layout. Delete requests go through a
 * confirm dialog, and a publish-video bus event triggers a reload.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.VideoManageContract;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/videoManage")
public class VideoManageActivity extends BaseTopActivity<VideoManageContract.View, VideoManageContract.Presenter> implements VideoManageContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt from the presenter on each response, then handed to the delegate adapter, which
     * replaces its whole adapter list.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;

    /**
     * Only compared against 0, so any nonzero value behaves as selection mode.
     */
    @Autowired(name = "type")
    int type;//0：管理模式 1：选择模式
    @Autowired(name = "storeCode")
    String storeCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_manage;
    }

    @NonNull
    @Override
    public VideoManageContract.Presenter createPresenter() {
        return new VideoManageContract.Presenter();
    }

    /**
     * Gives the list its own view pool, which keeps up to 40 recycled views of view type 0, and a
     * DelegateAdapter that the response handlers fill later.
     */
    private void initRv() {
        recyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager manager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(manager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Selection mode: retitle the screen, hide the publish action, change the search hint and
        // show the confirm button that returns the chosen project.
        if (type != 0) {
            titleBar.getCenterTextView().setText(getResources().getString(R.string.str_choose_item));
            titleBar.getRightTextView().setVisibility(View.GONE);
            etInput.setHint(getResources().getString(R.string.str_please_input_item_name));
            tvConfirm.setVisibility(View.VISIBLE);
        }
        List<String> mPremissions = UserUtils.getUserPermissions();
        // The publish action needs either the wildcard permission or the video-add permission, or
        // it is hidden. The else branch only attaches a listener and never shows the action, so in
        // selection mode it stays hidden even for permitted users.
        if (!mPremissions.contains("*:*:*") && !mPremissions.contains("merchant:video:add")) {
            titleBar.getRightTextView().setVisibility(View.GONE);
        } else {
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps so the publish screen is not opened twice.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/mine/publishVideo")
                            .withInt("type", 0)
                            .navigation(VideoManageActivity.this);
                }
            });
        }
        setRefreshLayout(refreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // A tap on the load-state view reloads from page one.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
    }

    /**
     * Pages start at 1. mLoadingMore tells showError whether a failed request had moved the page
     * forward.
     */
    private int mPage = 1;
    private boolean mLoadingMore;//加载更多的请求未返回

    @Override
    public void loadData(boolean isRefresh) {
        // A refresh resets to page 1, and a load-more moves forward first, for example from 2 to
        // 3. showError undoes that step if the request fails.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        mLoadingMore = !isRefresh;
        // Both requests send the trimmed search text, so an empty box loads the unfiltered list.
        // Only item requests carry storeCode.
        if (type == 0) {
            getPresenter().manageVideo(isRefresh, mPage, etInput.getText().toString().trim());
        } else {
            getPresenter().getAttachItem(isRefresh, mPage, etInput.getText().toString().trim(), storeCode);
        }
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @OnClick({R.id.iv_del, R.id.tv_search, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clearing the box and reloading brings back the full list. The TextWatcher then
                // hides this button because the text is empty.
                etInput.getText().clear();
                showLoading(true);
                loadData(true);
                break;
            case R.id.tv_confirm:
                if (mChoosedProject == null) {
                    ToastUtils.showShort(getResources().getString(R.string.str_please_choose_project));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("project", mChoosedProject);
                    // Returns the chosen project under the "project" extra with result code 1 and
                    // closes the screen. Without a choice, only a toast is shown.
                    setResult(1, intent);
                    finish();
                }
                break;
            case R.id.tv_search:
                showLoading(true);
                loadData(true);
                break;
        }
    }

    private int mVideoId;
    private SelectDialog mDeleteConfirmDialog;

    @Override
    public void deleteVideo(int mVideoId) {
        this.mVideoId = mVideoId;
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.showDialog();
        }
    }

    @Override
    protected void initEvent() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, which matches the trim applied when
                // searching.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDeleteConfirmDialog = new SelectDialog(VideoManageActivity.this);
        mDeleteConfirmDialog.setLeftText(getResourceString(R.string.cancel));
        mDeleteConfirmDialog.setRightText(getResourceString(R.string.confirm));
        mDeleteConfirmDialog.setContentText("确定删除吗？");
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                // Deletes the id saved by the most recent deleteVideo call.
                getPresenter().deleteVideo(mVideoId);
            }

            @Override
            public void onLeftClick() {
            }
        });
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Passing false does nothing. The current state stays until the next response or error
        // replaces it.
        if (showLoading) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<VideoDetailEntity>> videoModel) {
        // No records shows state 2 and any records shows state 4. An empty load-more page
        // therefore also switches the whole view to state 2.
        if (videoModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // There is no more data once the current page reaches the page count, for example
            // current 3 of 3 pages.
            if (videoModel.getCurrent() >= videoModel.getPages()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            mLoadingMore = false;
            refreshLayout.finishLoadMore(0, true, videoModel.getCurrent() >= videoModel.getPages());
        }
        // Video mode passes kind 0 with the total and the video records and no project list.
        // showAttachItem passes kind 1 with only the project records.
        mAdapters = getPresenter().initAdapters(0, videoModel.getTotal(), videoModel.getRecords(), null);
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    private ProjectContentEntity mChoosedProject;

    @Override
    public void chooseProject(ProjectContentEntity entity) {
        // The choice also goes to the presenter, and the whole list is redrawn so the rows can
        // reflect it.
        mChoosedProject = entity;
        getPresenter().setChoosedProject(mChoosedProject);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAttachItem(boolean isRefresh, BaseModel2<List<ProjectContentEntity>> projectBaseModel) {
        if (projectBaseModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        // Unlike showContent, a refresh here leaves the no-more-data flag as it was.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            mLoadingMore = false;
            if (projectBaseModel.getCurrent() >= projectBaseModel.getPages()) {
                refreshLayout.finishLoadMore(0, true, true);
            } else {
                refreshLayout.finishLoadMore(0, true, false);
            }
        }
        mAdapters = getPresenter().initAdapters(1, 0, null, projectBaseModel.getRecords());
        mDelegateAdapter.setAdapters(mAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // A failed refresh swaps the page for the error state. A failed load-more steps the page
        // back, shows a toast and keeps the list already loaded.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            // The page steps back only while a load-more is outstanding. For example, a failed
            // request for page 3 returns mPage to 2, so the next load-more asks for page 3 again.
            if (mLoadingMore) {
                mLoadingMore = false;
                mPage--;
            }
            refreshLayout.finishLoadMore();
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Reloads page one when a publish-video bus event arrives on the main thread. Selection mode
     * ignores the event.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_PUBLISH_VIDEO")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String id) {
        if (type == 0) {
            showLoading(true);
            loadData(true);
        }
    }
}
