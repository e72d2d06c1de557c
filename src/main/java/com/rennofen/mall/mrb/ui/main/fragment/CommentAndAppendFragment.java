/*
 * Shows a paged list of comments filtered by score, with a row of score tags above it and a
 * text-only reply box below. Tag taps, pull-to-refresh, load-more, retry and the bus event all end
 * in loadData, which passes the current mScore filter to the presenter. The presenter answers
 * through showScore, which rebuilds the tags, and showContent, which rebuilds the list. Replying
 * takes two steps: the reply callback stores mCommentId and opens the input, then sending text
 * calls saveReply with that id, and replySuccess closes the input and reloads.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CommentAndAppendContract;
import com.rennofen.mall.mrb.entity.mine.AppointCommentInfoEntity;
import com.rennofen.mall.mrb.entity.mine.CommentScoreEntity;
import com.rennofen.mall.mrb.entity.mine.CommentScoreInfo;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentAndAppendFragment extends BaseTopFragment<CommentAndAppendContract.View, CommentAndAppendContract.Presenter> implements CommentAndAppendContract.View {
    @BindView(R.id.layout_flow)
    TagFlowLayout layoutFlow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.input_layout)
    InputLayout inputLayout;
    private DelegateAdapter mDelegateAdapter;
    private VirtualLayoutManager mLayoutManager;
    /**
     * Selected score filter: 0 matches the first tag, the one showing the total count, and other
     * values are a tag id (5, 4, 3 or 1). It starts at 0, so the first load is unfiltered.
     */
    private int mScore;
    /**
     * Id of the comment being answered. It is set by reply and read when the input sends text, so
     * it stays 0 until reply has run.
     */
    private int mCommentId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_and_append;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // A pull refresh also refetches the tag counts, while load-more only asks for the next
        // page under the same filter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getScore();
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // The reload callback runs the full obtainData path, so the loading state is shown again
        // before counts and list are refetched.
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
     * Bus hook: after a 500 ms delay it reloads the first page. Only the tag "0" also refreshes
     * the tag counts, so any other tag string keeps the counts already shown.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_COMMENT_LIST_REFRESH")})
    public void refresh(final String tag) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tag.equals("0")) {
                    getPresenter().getScore();
                }
                loadData(true);
            }
        }, 500);
    }

    private void initRv() {
        mLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // A dedicated pool that keeps up to 40 recycled views of view type 0 for the list.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(mLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    @NonNull
    public CommentAndAppendContract.Presenter createPresenter() {
        return new CommentAndAppendContract.Presenter();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // A failed refresh ends the pull animation and switches the page to loading state 3. A
        // failed load-more only stops the footer, so the rows already shown stay.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);

        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<AppointCommentInfoEntity>> pageResult) {
        // Picks loading state 4 when the page has records and 2 when it is empty.
        if (pageResult.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // No-more-data is set once the current page reaches the page count. For example, page
            // 3 of 3 disables load-more, while page 2 of 3 keeps it.
            refreshLayout.setNoMoreData(pageResult.getCurrent() < pageResult.getPages() ? false : true);
        } else {
            // Stops the footer at once (0 ms delay) as a success, flagging no more data with the
            // same current-versus-pages test.
            refreshLayout.finishLoadMore(0, true, pageResult.getCurrent() >= pageResult.getPages());
        }
        // The list is replaced on every response. All sub-adapters are removed and one new
        // adapter, built by the presenter from this response's records, is added.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initAdapter(pageResult.getRecords()));
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void obtainData() {
        // Initial and retry load: it shows the loading state, then requests the tag counts and the
        // first page.
        showLoading(true);
        getPresenter().getScore();
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Every list request carries the current score filter, so setting mScore before calling
        // this is what filters the list.
        getPresenter().getListData(isRefresh, mScore);
    }


    @Override
    public void showScore(CommentScoreEntity scroe) {
        initTagFlowLayout(scroe);
    }


    /**
     * Rebuilds five score tags in a fixed order with ids 0, 5, 4, 3 and 1. A null scroe still
     * draws all five tags, with every count at 0. The data list is shared by the adapter and the
     * click listener, so a clicked position maps to the same entry that was drawn.
     */
    private void initTagFlowLayout(CommentScoreEntity scroe) {
        final List<CommentScoreInfo> data = new ArrayList<>();
        data.add(new CommentScoreInfo(0, "全部", scroe == null ? 0 : scroe.getTotal()));
        data.add(new CommentScoreInfo(5, "超出期待", scroe == null ? 0 : scroe.getPerfect()));
        data.add(new CommentScoreInfo(4, "非常满意", scroe == null ? 0 : scroe.getSatisfied()));
        data.add(new CommentScoreInfo(3, "满意", scroe == null ? 0 : scroe.getJustSoSo()));
        data.add(new CommentScoreInfo(1, "不满意", scroe == null ? 0 : scroe.getBad()));
        final TagAdapter tagAdapter = new TagAdapter<CommentScoreInfo>(data) {

            @Override
            public View getView(FlowLayout parent, int position, CommentScoreInfo categoryItemViewModel) {
                View view = getLayoutInflater().inflate(R.layout.adapter_comment_score_flow, layoutFlow, false);
                TextView textView = view.findViewById(R.id.tv_tag);
                // The label is the name followed by the count in parentheses. The tag whose id
                // equals mScore gets the accent colour and the highlighted background.
                textView.setText(categoryItemViewModel.getName() + "(" + categoryItemViewModel.getCount() + ")");
                if (categoryItemViewModel.getId() == mScore) {
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setBackgroundResource(R.drawable.shape_ffe9d3_13);

                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_222222));
                    textView.setBackgroundResource(R.drawable.shape_f3f3f3_13);
                }
                return view;
            }

        };

        layoutFlow.setAdapter(tagAdapter);
        layoutFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Closes an open reply box before the filter changes.
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    hideSoftInput();
                }

                CommentScoreInfo scroreDate = data.get(position);
                // mScore is set before notifyDataChanged so that getView redraws with the new
                // selection. For example, tapping the third tag sets mScore to 4 and highlights
                // that tag.
                mScore = scroreDate.getId();
                tagAdapter.notifyDataChanged();
                showLoading(true);
                // Reloads from the first page under the new filter. Returning true marks the click
                // as handled.
                loadData(true);
                return true;
            }
        });
    }

    @Override
    protected void initEvent() {
        // Strips the input down to plain text by disabling the audio, camera, video, file, photo,
        // more and emoji entries.
        inputLayout.disableAudioInput(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableMoreInput(true);
        inputLayout.disableEmojiInput(true);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo message) {
                // The typed text arrives in the message extra and is sent as a reply to the
                // comment chosen earlier through reply.
                String content = (String) message.getExtra();
                LogUtils.d("***********评价的内容:content=" + content);
                getPresenter().saveReply(mCommentId, content);

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // A touch on the list while the reply input is open only closes the input
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    hideSoftInput();
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    public void reply(int commentId, int pos) {
        mCommentId = commentId;
        showSoftInput();
        // Scrolls the replied item to the top edge of the list so it stays visible while the input
        // is open.
        mLayoutManager.scrollToPositionWithOffset(pos, 0);
    }

    @Override
    public void replySuccess() {
        // The list reload waits 500 ms, while the input closes at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500);
        hideSoftInput();
    }

    /**
     * The focusable flags are restored before requestFocus because hideSoftInput turns them off,
     * and a non-focusable view cannot take focus.
     */
    private void showSoftInput() {
        inputLayout.setVisibility(View.VISIBLE);
        EditText inputText = inputLayout.getInputText();
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.requestFocus();
        inputText.findFocus();
        KeyboardUtils.showSoftInput(inputText);
    }

    /**
     * Clears focus and makes the field non-focusable before hiding the keyboard, then removes the
     * input from the layout with GONE. showSoftInput must undo the focus flags before the field is
     * used again.
     */
    private void hideSoftInput() {
        EditText inputText = inputLayout.getInputText();
        inputText.clearFocus();
        inputText.setFocusable(false);
        inputText.setFocusableInTouchMode(false);
        KeyboardUtils.hideSoftInput(inputText);
        inputLayout.setVisibility(View.GONE);
    }
}
