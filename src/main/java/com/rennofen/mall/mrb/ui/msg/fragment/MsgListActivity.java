package com.rennofen.mall.mrb.ui.msg.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.CommonReportBean;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

/**
 * 消息列表：系统消息、服务消息两栏（最新一条、时间、未读数，点进各自列表），下面是聊天会话列表。
 * 在本页时首页不统计聊天未读数，离开后恢复。
 */
@Route(path = "/msg/msgListActivity")
public class MsgListActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.system_message_rl)
    RelativeLayout systemMessageRl;
    @BindView(R.id.system_message_point)
    AppCompatTextView systemMessagePoint;
    @BindView(R.id.system_message_time)
    AppCompatTextView systemMessageTime;
    @BindView(R.id.system_message_tips)
    AppCompatTextView systemMessageTips;
    @BindView(R.id.service_message_rl)
    RelativeLayout serviceMessageRl;
    @BindView(R.id.service_message_point)
    AppCompatTextView serviceMessagePoint;
    @BindView(R.id.service_message_time)
    AppCompatTextView serviceMessageTime;
    @BindView(R.id.service_message_tips)
    AppCompatTextView serviceMessageTips;
    @BindView(R.id.chat_message_read)
    AppCompatTextView chatMessageRead;
    @BindView(R.id.chat_message_ll)
    LinearLayout chatMessageLl;
    @BindView(R.id.msg_list)
    ConversationLayout msgList;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.getCenterTextView().setText(R.string.ui_msg_list_title);
        msgList.initDefault();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统/服务消息列表回来时刷新未读数
        getMessageReport();
    }

    @Override
    protected void onDestroy() {
        ImUtils.getInstance().setIsNeedCountMsgUnread(true);
        super.onDestroy();
    }

    @OnClick({R.id.system_message_rl, R.id.service_message_rl, R.id.chat_message_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.system_message_rl:
                ARouter.getInstance().build("/msg/system_server_list").withInt("SYSTEM_SERVER_LIST", 0).navigation(this);
                break;
            case R.id.service_message_rl:
                ARouter.getInstance().build("/msg/system_server_list").withInt("SYSTEM_SERVER_LIST", 1).navigation(this);
                break;
            case R.id.chat_message_read:
                // 聊天消息全部已读，清掉首页角标
                RxBus.get().post("HOME_MSG_POINT_NUM", "0");
                break;
            default:
                break;
        }
    }

    /**
     * 系统消息和服务消息的最新一条及未读数
     */
    private void getMessageReport() {
        Api.getApiManager().subscribe(Api.getApiService().commonMessageReport(), getLifecycleProvider(),
                new ApiCallback<BaseModel<CommonReportBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(BaseModel<CommonReportBean> model) {
                        CommonReportBean report = model.getData();
                        if (report == null) {
                            return;
                        }
                        showReport(systemMessageTips, systemMessageTime, systemMessagePoint,
                                report.getLastSystemMsg(), report.getLastSystemMsgTime(), report.getSystemMsgCount());
                        showReport(serviceMessageTips, serviceMessageTime, serviceMessagePoint,
                                report.getLastServerMsg(), report.getLastServerMsgTime(), report.getServerMsgCount());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }

    private void showReport(AppCompatTextView tips, AppCompatTextView time, AppCompatTextView point,
                            String lastMsg, String lastTime, int count) {
        tips.setText(TextUtils.isEmpty(lastMsg) ? getString(R.string.ui_msg_list_empty) : lastMsg);
        time.setText(lastTime);
        if (count > 0) {
            point.setVisibility(View.VISIBLE);
            point.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            point.setVisibility(View.GONE);
        }
    }
}
