/*
 * Shows one comment's detail, chosen by the id injected through ARouter, as vlayout sub-adapters
 * built by the presenter. Replies are typed into a text-only InputLayout. When reply is called, it
 * stores the reply type, opens the input and scrolls to the row. Sending calls the presenter's
 * saveReply with id, that type and the text. On replySuccess the activity broadcasts a list
 * refresh on RxBus, reloads the detail and hides the input. While the input is open, touching the
 * list closes it.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.AppointCommentDetailContract;
import com.rennofen.mall.mrb.entity.mine.AppointCommentInfoEntity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/order/appointmentCommentDetail")
public class AppointCommentDetailActivity extends BaseTopActivity<AppointCommentDetailContract.View, AppointCommentDetailContract.Presenter> implements AppointCommentDetailContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input_layout)
    InputLayout inputLayout;

    /**
     * Set from the intent's "id" extra by ARouter autowiring; stays 0 when the extra is absent.
     */
    @Autowired
    int id;

    private DelegateAdapter mDelegateAdapter;
    private VirtualLayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_comment;
    }

    /**
     * Written by reply and read by the send handler, so a message is saved with the type from the
     * latest reply call. It is 0 before the first reply.
     */
    private int mReplyType;

    /**
     * scrollToPositionWithOffset(position, 0) aligns the row at that position with the top of the
     * list.
     */
    @Override
    public void reply(int replyType, int position) {
        mReplyType = replyType;
        showSoftInput();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Posts "1" under BUS_TAG_COMMENT_LIST_REFRESH for any subscribed list screens, then refetches
     * this detail and closes the input.
     */
    @Override
    public void replySuccess() {
        RxBus.get().post("BUS_TAG_COMMENT_LIST_REFRESH", "1");
        loadData(true);
        hideSoftInput();
    }

    /**
     * Focus is cleared and the field made unfocusable before the keyboard is hidden, so the field
     * cannot retake focus while the bar is gone.
     */
    private void hideSoftInput() {
        EditText editText = inputLayout.getInputText();
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        KeyboardUtils.hideSoftInput(editText);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * The order matters: the bar must be visible and the field focusable again before
     * requestFocus, because Android refuses focus to hidden or unfocusable views. Only then is the
     * keyboard shown for the focused field.
     */
    private void showSoftInput() {
        inputLayout.setVisibility(View.VISIBLE);
        EditText editText = inputLayout.getInputText();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    private void initRecyclerView() {
        mLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(mLayoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @NonNull
    @Override
    public AppointCommentDetailContract.Presenter createPresenter() {
        return new AppointCommentDetailContract.Presenter();
    }

    /**
     * isRefresh is ignored; every load fetches the whole detail for id.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getDetail(id);
    }

    /**
     * A null response selects status 2 and stops there. Otherwise the status switches to 4 and all
     * sub-adapters are replaced with the presenter's list for this response.
     */
    @Override
    public void showContent(boolean isRefresh, AppointCommentInfoEntity response) {
        if (response == null) {
            showLoadWithConvertor(2);
            return;
        }
        showLoadWithConvertor(4);
        mDelegateAdapter.setAdapters(getPresenter().getAdapters(response));
        mDelegateAdapter.notifyDataSetChanged();

    }

    /**
     * Every failure, refresh or not, selects status 3 and toasts the message.
     */
    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        showLoadWithConvertor(3);
        showToast(errorMsg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);

    }

    /**
     * Turns off audio, capture, video, file, photo, more and emoji input, leaving only typed text
     * to send.
     */
    @Override
    protected void initEvent() {
        inputLayout.disableAudioInput(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableMoreInput(true);
        inputLayout.disableEmojiInput(true);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                // The typed text arrives as the message's extra and is cast to String, then saved
                // against id with the current mReplyType.
                String content = (String) msg.getExtra();
                LogUtils.d("***********评价的内容:content=" + content);
                getPresenter().saveReply(id, mReplyType, content);
            }
        });

        // With the input open, the first touch on the list closes it and returns true, so the
        // gesture is taken from the rows; onTouchEvent does nothing with it. With the input
        // closed, touches pass through.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent motionEvent) {
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    hideSoftInput();
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The load-status view wraps recyclerView; its reload action calls obtainData, which shows
        // status 1 and fetches again.
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // Creates mLayoutManager and mDelegateAdapter, which reply and showContent use, so this
        // must run before either.
        initRecyclerView();
    }


}
