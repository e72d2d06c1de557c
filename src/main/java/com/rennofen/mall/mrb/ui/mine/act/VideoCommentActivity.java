/*
 * Shows a video's comments in a scrolling list and lets the user post first-level comments and
 * replies, and like or unlike either kind. Pages of first-level comments come back from the
 * presenter into showContent and are kept in datas. dataSort flattens each comment, its loaded
 * replies and an optional more-row into data, the list handed to the adapter, and every change
 * ends with notifyDataSetChanged. Tapping a row stores a reply target in shared fields that the
 * input handler reads when a message is sent, and the keyboard listener clears that target.
 * Presenter callbacks patch datas, rebuild the rows, update the title count and post the new count
 * over RxBus.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.CommentContract;
import com.rennofen.mall.mrb.entity.mine.FirstLevelCommentEntity;
import com.rennofen.mall.mrb.entity.mine.MoreCommentEntity;
import com.rennofen.mall.mrb.entity.mine.SecondLevelCommentEntity;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.CommentDialogMutiAdapter;
import com.rennofen.mall.mrb.utils.RecyclerViewUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCommentActivity extends BaseTopActivity<CommentContract.View, CommentContract.Presenter>
        implements CommentContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.dialog_bottomsheet_rv_lists)
    RecyclerView rv_dialog_lists;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.input_layout)
    InputLayout inputLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    private float slideOffset = 0;
    private int offsetY;
    /**
     * Set on a reply tap to the tapped group's positionCount plus one;
     * publishSecondLevelCommentResult uses it as the row to scroll to after a reply is posted.
     */
    private int positionCount = 0;
    /**
     * Flat row list given to the adapter; dataSort clears and refills this same list instead of
     * replacing it, and each refill is followed by notifyDataSetChanged.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * First-level comments in load order; dataSort stamps each entity and its rows with the index
     * here, which click handlers and callbacks use to get from a row back to its comment.
     */
    private List<FirstLevelCommentEntity> datas = new ArrayList<>();
    private CommentDialogMutiAdapter bottomSheetAdapter;
    private RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Last page result from showContent, read by onLoadMoreRequested to compare the current page
     * against the total page count.
     */
    private BaseModel2<List<FirstLevelCommentEntity>> firstBaseModel2;
    private VideoDetailEntity mVideoDetailEntity;
    private int mCommentNum;
    /**
     * One-based page of first-level comments last requested; reset to 1 on a fresh load, raised by
     * one per load-more, and lowered again by showError when a load-more fails, so a retry asks
     * for the same page.
     */
    private int firstCommentPage = 1;
    /**
     * Keyed by first-level comment id, the last reply page requested for it; absent or 0 means the
     * next request is page 1 with isFirst true.
     */
    private Map<Integer, Integer> secondLvComentPageMap = new HashMap<>();
    /**
     * Adapter row of the tapped reply target; -1 means the next send is a first-level comment.
     */
    private int commentPosition = -1;
    private MultiItemEntity commentItem;

    /**
     * Id of the first-level comment a reply is posted under; replyId is the id of the reply being
     * answered, or -1 when answering the first-level comment itself.
     */
    private int commentId;
    private int replyId;
    private String replyName;
    /**
     * Index in datas of the first-level comment that receives the posted reply.
     */
    private int replyComPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initEvent() {
        // When the keyboard closes with blank input, the reply target is reset so the next send
        // becomes a first-level comment; if text is still typed, the target is kept.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Trimmed, so input made only of whitespace also counts as empty and clears the
                // target.
                String content = inputLayout.getInputText().getText().toString().trim();
                if (height <= 0 && TextUtils.isEmpty(content)) {
                    LogUtils.d("***********键盘隐藏了****************");
                    commentItem = null;
                    commentPosition = -1;
                    commentId = -1;
                    replyId = -1;
                    replyName = "";
                    inputLayout.getInputText().setHint("");
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Every presenter call reads this entity's id, so the launching intent must supply the
        // "data" extra.
        mVideoDetailEntity = (VideoDetailEntity) getIntent().getSerializableExtra("data");
        // Starts at 0 when the extra is missing; each successful post adds one and rewrites the
        // title.
        mCommentNum = getIntent().getIntExtra("commentNum", 0);
        tvDialogTitle.setText(getResources().getString(R.string.str_comment_count, mCommentNum));
        // The load-state views cover rlBottom; a reload shows the loading state and requests page
        // 1 again.
        setLoadService(rlBottom, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // All extra input actions are turned off, leaving text as the only way to write a comment.
        inputLayout.disableAudioInput(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableMoreInput(true);
        initAdapter();
    }

    // 把一级评论及其二级评论展开成列表数据，从 startIndex 开始追加
    private void dataSort(int startIndex) {
        // With no comments, data is cleared and one item of type 4 is added.
        if (datas.isEmpty()) {
            data.clear();
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }
        // A startIndex of 0 or less rebuilds every row; a positive one appends rows only for datas
        // from startIndex on and assumes the rows already in data match the earlier entries.
        if (startIndex <= 0) {
            data.clear();
        }
        // positionIndex starts at the current row count and grows by 1 per first-level comment,
        // 1 per more-item and one per loaded reply. For example, after a clear, a comment with 3
        // loaded replies gets 0+2+3 = 5, and a following comment with no replies gets 5+1 = 6. That total is
        // stored as positionCount on the comment, its replies and its more-item.
        int positionIndex = data.size();
        for (int i = 0, size = datas.size(); i < size; i++) {
            if (i < startIndex) continue;
            FirstLevelCommentEntity entity1 = datas.get(i);
            // Null entries get no rows, but i still counts them, so positions stay equal to datas
            // indices.
            if (entity1 == null) continue;
            // Position is the index in datas, not the row index; click handlers use it to look the
            // parent up in datas.
            entity1.setPosition(i);
            List<SecondLevelCommentEntity> children = entity1.getSecondLevelComments();
            positionIndex += (children != null && !children.isEmpty()) || entity1.getReplyCount() > 0 ? 2 : 1;
            if (children != null && !children.isEmpty()) {
                int childSize = children.size();
                positionIndex += childSize;
                // Because positionIndex starts at data.size(), the value stored is the running row
                // count through the end of this group, its more-item included.
                entity1.setPositionCount(positionIndex);
                data.add(entity1);
                SecondLevelCommentEntity subEntity;
                for (int w = 0; w < childSize; w++) {
                    subEntity = children.get(w);
                    subEntity.setChildPosition(w);
                    subEntity.setPosition(i);
                    subEntity.setPositionCount(positionIndex);
                    data.add(subEntity);
                }
                // While fewer replies are loaded than replyCount, the more-row asks for the next
                // page; once all are loaded, expandedAll makes the same row collapse the replies
                // when tapped.
                if (childSize < entity1.getReplyCount()) {
                    MoreCommentEntity commentEntity = new MoreCommentEntity();
                    commentEntity.setPosition(i);
                    commentEntity.setPositionCount(positionIndex);
                    commentEntity.setTotalCount(entity1.getReplyCount());
                    commentEntity.setExpanded(true);
                    data.add(commentEntity);
                } else {
                    MoreCommentEntity commentEntity = new MoreCommentEntity();
                    commentEntity.setPosition(i);
                    commentEntity.setPositionCount(positionIndex);
                    commentEntity.setTotalCount(entity1.getReplyCount());
                    commentEntity.setExpanded(true);
                    commentEntity.setExpandedAll(true);
                    data.add(commentEntity);
                }

            } else {
                // Replies exist but none are loaded: the more-row carries neither flag, so a tap
                // on it requests reply page 1.
                if (entity1.getReplyCount() > 0) {
                    entity1.setPositionCount(positionIndex);
                    data.add(entity1);
                    MoreCommentEntity commentEntity = new MoreCommentEntity();
                    commentEntity.setPosition(i);
                    commentEntity.setPositionCount(positionIndex);
                    commentEntity.setTotalCount(entity1.getReplyCount());
                    data.add(commentEntity);
                } else {
                    entity1.setPositionCount(positionIndex);
                    data.add(entity1);
                }
            }
        }
    }

    private void initAdapter() {
        mRecyclerViewUtil = new RecyclerViewUtil();
        bottomSheetAdapter = new CommentDialogMutiAdapter(data);
        // Rows change only through full notifications, so the view can keep a fixed size.
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(this));
        closeDefaultAnimator(rv_dialog_lists);
        // The adapter calls onLoadMoreRequested as the list nears its end.
        bottomSheetAdapter.setOnLoadMoreListener(this, rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);

        // Listeners need bottomSheetAdapter, so they are attached only after it is built.
        initListener();
    }

    private void initListener() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                // The typed text travels in the message extra and is sent to the target chosen by
                // the last row tap.
                String content = (String) msg.getExtra();
                LogUtils.d("***********发送的消息:content=" + content);
                // commentPosition is only 0 or above after a row tap; replyId then tells the
                // server whether a reply or the first-level comment is being answered.
                if (commentPosition >= 0) {
                    getPresenter().publishSecondLevelComment(mVideoDetailEntity.getId(), content, commentId, replyId);
                } else {
                    getPresenter().publishFirstLevelComment(mVideoDetailEntity.getId(), content);
                }
            }
        });
        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // view tag：1一级评论 2二级评论 3更多评论
                int entityType = (int) view.getTag();
                FirstLevelCommentEntity entity1;
                switch (entityType) {
                    case 1:
                        if (view.getId() == R.id.rl_group) {
                            commentItem = bottomSheetAdapter.getData().get(position);
                            entity1 = (FirstLevelCommentEntity) commentItem;
                            // Worked example: tapping a comment whose group ends at row count 5
                            // sets positionCount to 6, the row after its group.
                            positionCount = entity1.getPositionCount() + 1;
                            replyComPosition = entity1.getPosition();
                            commentPosition = position;
                            commentId = entity1.getId();
                            // -1 marks a reply aimed directly at the first-level comment.
                            replyId = -1;
                            inputLayout.getInputText().setHint("回复 " + entity1.getMemberNickName());
                            showSoftInput();
                        } else if (view.getId() == R.id.ll_like) {
                            entity1 = (FirstLevelCommentEntity) bottomSheetAdapter.getData().get(position);
                            // A likeState of 0 means not yet liked; the level (0 here) and the row
                            // position come back in likeSuccess or cancelLikeSuccess.
                            if (entity1.getLikeState() == 0) {
                                getPresenter().like(mVideoDetailEntity.getId(), entity1.getId(), 0, position);
                            } else {
                                getPresenter().cancelLike(mVideoDetailEntity.getId(), entity1.getId(), 0, position);
                            }
                        }
                        break;
                    case 2:
                        if (view.getId() == R.id.rl_group) {
                            commentItem = bottomSheetAdapter.getData().get(position);
                            SecondLevelCommentEntity entity2 = (SecondLevelCommentEntity) commentItem;
                            positionCount = entity2.getPositionCount() + 1;
                            replyComPosition = entity2.getPosition();
                            commentPosition = position;
                            // The reply is filed under its parent, found in datas through the
                            // reply's position, while replyId names the reply being answered.
                            commentId = datas.get(replyComPosition).getId();
                            replyId = entity2.getId();
                            inputLayout.getInputText().setHint("回复 " + entity2.getMemberNickName());
                            showSoftInput();
                        } else if (view.getId() == R.id.ll_like) {
                            SecondLevelCommentEntity entity2 = (SecondLevelCommentEntity) bottomSheetAdapter.getData().get(position);
                            if (entity2.getLikeState() == 0) {
                                getPresenter().like(mVideoDetailEntity.getId(), entity2.getId(), 1, position);
                            } else {
                                getPresenter().cancelLike(mVideoDetailEntity.getId(), entity2.getId(), 1, position);
                            }
                        }
                        break;
                    case 3:
                        MoreCommentEntity moreCommentEntity = (MoreCommentEntity) bottomSheetAdapter.getData().get(position);
                        entity1 = datas.get(moreCommentEntity.getPosition());
                        boolean isFirst = true;
                        int curPage = 0;
                        // ExpandedAll is only set when replies are loaded, so the list exists
                        // here; clearing it and resetting the page to 0 rebuilds the group as the
                        // comment plus a more-row that starts again at page 1.
                        if (moreCommentEntity.isExpandedAll()) {
                            // 已全部展开时收起二级评论
                            secondLvComentPageMap.put(entity1.getId(), 0);
                            entity1.getSecondLevelComments().clear();
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();
                        } else {
                            // The page is stored before the request; for example, the first tap
                            // stores 1 with isFirst true, and the next reads 1 and asks for page 2
                            // with isFirst false.
                            Integer page = secondLvComentPageMap.get(entity1.getId());
                            if (page != null && page != 0) {
                                isFirst = false;
                                curPage = page + 1;
                            } else {
                                curPage = 1;
                            }
                            secondLvComentPageMap.put(entity1.getId(), curPage);
                            // The datas index of the parent is passed along and returns as the
                            // position argument of showSecondLevelComments.
                            getPresenter().getSecondLevelComments(isFirst, mVideoDetailEntity.getId(), entity1.getId(), moreCommentEntity.getPosition(), curPage);
                        }
                        break;
                }
            }
        });
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        // The field gets focus first and the keyboard is then forced open, because the tap landed
        // on a list row rather than on the input field.
        final EditText editText = inputLayout.getInputText();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 取消点赞成功
     *
     * @param level   0一级，1二级评论
     */
    @Override
    public void cancelLikeSuccess(String likeNum, int level, int position) {
        // Level 0 means a first-level comment; the local count drops by one and the shown text
        // comes from the server's likeNum.
        if (level == 0) {
            FirstLevelCommentEntity entity = (FirstLevelCommentEntity) bottomSheetAdapter.getData().get(position);
            entity.setLikeState(0);
            entity.setLikeNum(entity.getLikeNum() - 1);
            entity.setLikeNumStr(likeNum);
            // The entity is written back at its datas index, and the rows are rebuilt from datas.
            datas.set(entity.getPosition(), entity);
            dataSort(0);
            bottomSheetAdapter.notifyDataSetChanged();
        } else {
            SecondLevelCommentEntity entity = (SecondLevelCommentEntity) bottomSheetAdapter.getData().get(position);
            entity.setLikeState(0);
            entity.setLikeNum(entity.getLikeNum() - 1);
            entity.setLikeNumStr(likeNum);
            // A reply is written back into its parent's reply list at its childPosition; the rows
            // are only refreshed, not rebuilt.
            datas.get(entity.getPosition()).getSecondLevelComments().set(entity.getChildPosition(), entity);
            bottomSheetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点赞成功
     *
     * @param level   0一级，1二级评论
     */
    @Override
    public void likeSuccess(String likeNum, int level, int position) {
        // Same as cancelLikeSuccess, but it sets likeState to 1 and adds one to the count.
        if (level == 0) {
            FirstLevelCommentEntity entity = (FirstLevelCommentEntity) bottomSheetAdapter.getData().get(position);
            entity.setLikeState(1);
            entity.setLikeNum(entity.getLikeNum() + 1);
            entity.setLikeNumStr(likeNum);
            datas.set(entity.getPosition(), entity);
            dataSort(0);
            bottomSheetAdapter.notifyDataSetChanged();
        } else {
            SecondLevelCommentEntity entity = (SecondLevelCommentEntity) bottomSheetAdapter.getData().get(position);
            entity.setLikeState(1);
            entity.setLikeNum(entity.getLikeNum() + 1);
            entity.setLikeNumStr(likeNum);
            datas.get(entity.getPosition()).getSecondLevelComments().set(entity.getChildPosition(), entity);
            bottomSheetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Zero durations and no change animations, so the full refreshes after every like or load
     * redraw rows without animation.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onDestroy() {
        // The scroll helper and the keyboard listener are released before super.onDestroy().
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.destroy();
            mRecyclerViewUtil = null;
        }
        bottomSheetAdapter = null;
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();
    }

    @NonNull
    @Override
    public CommentContract.Presenter createPresenter() {
        return new CommentContract.Presenter();
    }

    /**
     * Tapping the close icon or the area above the sheet closes the screen.
     */
    @OnClick({R.id.iv_close, R.id.rl_top})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Exits with the bottom slide-out animation and no enter animation for the screen below.
        overridePendingTransition(0, R.anim.anim_dialog_bottom_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_dialog_bottom_out);
    }

    @Override
    public void loadData(boolean isFirstLoader) {
        // A first load restarts at page 1; otherwise the next page is requested, and showError
        // reverts that step on failure.
        if (isFirstLoader) {
            firstCommentPage = 1;
        } else {
            firstCommentPage += 1;
        }
        // isFirstLoader passes through the presenter to showContent or showError, which decide
        // whether to replace or append.
        getPresenter().getFirstLevelComments(isFirstLoader, mVideoDetailEntity.getId(), firstCommentPage);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Only a refresh switches the load-state view; a load-more relies on the adapter's own
        // load-more state.
        if (isRefresh) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showContent(boolean isFirstLoader, BaseModel2<List<FirstLevelCommentEntity>> model2) {
        // Any result switches the load-state view, including after a reload.
        showLoadWithConvertor(4);
        this.firstBaseModel2 = model2;
        // Taken before the new records are added; for example, with 20 comments held and 10
        // arriving, startIndex is 20 and dataSort appends rows only for entries 20 to 29.
        int startIndex = isFirstLoader ? 0 : datas.size();
        if (isFirstLoader) {
            datas.clear();
        }
        datas.addAll(model2.getRecords());
        if (isFirstLoader) {
            dataSort(0);
        } else {
            // Ends the adapter's load-more state before the new rows are added.
            bottomSheetAdapter.loadMoreComplete();
            // Only the newly loaded entries are appended to the existing rows.
            dataSort(startIndex);
        }
        bottomSheetAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSecondLevelComments(boolean isFirstLoader, List<SecondLevelCommentEntity> list, int position) {
        // The position is the datas index sent with the request; the new page is appended to the
        // replies already loaded and all rows are rebuilt.
        FirstLevelCommentEntity levelCommentEntity = datas.get(position);
        List<SecondLevelCommentEntity> children = levelCommentEntity.getSecondLevelComments();
        if (children == null) {
            children = new ArrayList<>();
        }
        children.addAll(list);
        levelCommentEntity.setSecondLevelComments(children);
        dataSort(0);
        bottomSheetAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isFirstLoader, int code, String msg) {
        // A failed first load switches to the error view; a failed load-more lowers the page back
        // and marks the footer failed, so a retry requests the same page.
        if (isFirstLoader) {
            showLoadWithConvertor(3);
        } else {
            firstCommentPage -= 1;
            bottomSheetAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void onLoadMoreRequested() {
        // Once the current page has reached the total page count, load-more ends without a
        // request.
        if (firstBaseModel2.getCurrent() >= firstBaseModel2.getPages()) {
            bottomSheetAdapter.loadMoreEnd(false);
            return;
        }
        loadData(false);
    }

    @Override
    public void publishFirstLevelCommentResult(FirstLevelCommentEntity entity) {
        // The new comment goes to index 0 of datas, so every row and stored position shifts and
        // all rows are rebuilt; the list then scrolls to the top.
        ToastUtils.showShort("评论成功");
        entity.setCreateTimeStr("刚刚");
        datas.add(0, entity);
        dataSort(0);
        bottomSheetAdapter.notifyDataSetChanged();
        rv_dialog_lists.scrollToPosition(0);
        mCommentNum += 1;
        tvDialogTitle.setText(getResources().getString(R.string.str_comment_count, mCommentNum));
        // The new total is posted as a string under this tag for other screens.
        RxBus.get().post("BUS_TAG_VIDEO_COMMENT_PUBLISH", mCommentNum + "");
    }

    @Override
    public void publishSecondLevelCommentResult(SecondLevelCommentEntity entity) {
        ToastUtils.showShort("评论成功");

        entity.setCreateTimeStr("刚刚");
        // dataSort(0) below sets this position again to the parent's datas index.
        entity.setPosition(positionCount);
        List<SecondLevelCommentEntity> children = datas.get(replyComPosition).getSecondLevelComments();
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(entity);
        datas.get(replyComPosition).setSecondLevelComments(children);
        // The reply count rises with the loaded list, so a group showing 2 of 5 replies shows 3 of
        // 6 and keeps its more-row.
        datas.get(replyComPosition).setReplyCount(datas.get(replyComPosition).getReplyCount() + 1);
        dataSort(0);
        bottomSheetAdapter.notifyDataSetChanged();
        // Delayed 100 ms so the rebuilt rows are laid out first; a target at or past the last row
        // scrolls to the last row, and any other target is scrolled with an offset of the list's
        // height.
        rv_dialog_lists.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_dialog_lists.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(
                        positionCount >= data.size() - 1 ? data.size() - 1 : positionCount,
                        positionCount >= data.size() - 1 ? Integer.MIN_VALUE : rv_dialog_lists.getHeight());
            }
        }, 100);
        // As with first-level comments, the title count rises by one and the new total is posted.
        mCommentNum += 1;
        tvDialogTitle.setText(getResources().getString(R.string.str_comment_count, mCommentNum));
        RxBus.get().post("BUS_TAG_VIDEO_COMMENT_PUBLISH", mCommentNum + "");
    }
}
