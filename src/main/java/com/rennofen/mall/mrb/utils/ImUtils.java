/*
 * Handles Tencent IM tasks as a singleton. getUserSign asks the backend for a signature through
 * Api. On a non-empty result it logs into TUIKit, using the current employee code as the user id.
 * Failures at either step are only logged, with no retry. Chat pages open through startChat, which
 * builds a ChatInfo, optionally attaches a custom message, and starts ChatActivity from the
 * application context. setIsNeedCountMsgUnread updates the unread-count flag and, when turning it
 * off, clears the home badge over RxBus.
 */
package com.rennofen.mall.mrb.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.BaseCustomMsgEntity;
import com.rennofen.mall.mrb.ui.msg.act.ChatActivity;
import com.hwangjr.rxbus.RxBus;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.disposables.Disposable;

/**
 * 腾讯IM（TUIKit）相关：用后台签发的 UserSig 登录/登出，打开单聊页面，同步自己的昵称和头像。
 * IM 账号为当前员工编码。
 */
public class ImUtils {
    private static final String TAG = "ImUtils";

    /**
     * volatile is required for the double-checked locking below to be correct across threads.
     */
    private static volatile ImUtils instance;

    /**
     * 是否需要统计未读消息数显示在首页；进入消息列表后不再需要
     */
    private boolean isNeedCountMsgUnread = true;

    private ImUtils() {
    }

    public static ImUtils getInstance() {
        if (instance == null) {
            synchronized (ImUtils.class) {
                if (instance == null) {
                    instance = new ImUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 向后台获取 IM 签名，成功后登录 IM
     */
    public void getUserSign() {
        Api.getApiManager().subscribe(Api.getApiService().getImSign(), new ApiCallback<BaseModel<String>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // The failure is only logged; the user stays logged out of IM until getUserSign()
                // is called again.
                Log.e(TAG, "getImSign failed: " + throwable.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseModel<String> model) {
                // A null model or an empty signature skips the login without any log entry.
                if (model != null && !TextUtils.isEmpty(model.getData())) {
                    // The employee code is read when the response arrives, so the app user must be
                    // known by then.
                    login(UserUtils.getUserEmployeeCode(), model.getData());
                }
            }

            @Override
            public void start(Disposable disposable) {

            }
        });
    }

    private void login(String userId, String userSig) {
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // userId is captured by the anonymous callback, which is possible because the
                // parameter is never reassigned.
                Log.i(TAG, "im login success: " + userId);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "im login failed: " + errCode + " " + errMsg);
            }
        });
    }

    /**
     * 退出 IM 登录（退出账号时调用）
     */
    public void logout2() {
        // The result is only logged; the caller gets no success or failure signal.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "im logout success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "im logout failed: " + errCode + " " + errMsg);
            }
        });
    }

    /**
     * 同步自己在 IM 中显示的昵称和头像
     */
    public void setUserInfo(String nickName, String faceUrl) {
        // Both values go into TUIKit's global general config, which all TUIKit screens share.
        TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(nickName);
        TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(faceUrl);
    }

    /**
     * 设置是否统计未读消息。不再统计时清掉首页消息角标（发送 "HOME_MSG_POINT_NUM" 为 "0"）。
     */
    public void setIsNeedCountMsgUnread(boolean isNeedCountMsgUnread) {
        this.isNeedCountMsgUnread = isNeedCountMsgUnread;
        if (!isNeedCountMsgUnread) {
            // Subscribers to the "HOME_MSG_POINT_NUM" tag receive the string "0". Turning counting
            // back on posts nothing.
            RxBus.get().post("HOME_MSG_POINT_NUM", "0");
        }
    }

    /**
     * 打开与对方的单聊页面
     *
     * @param imCode 对方 IM 账号
     * @param name   对方名称，作为聊天页标题
     */
    public void startImChatActivity(String imCode, String name) {
        startChat(imCode, name, null);
    }

    /**
     * 打开与对方的单聊页面，并在进入后发送一条自定义消息
     */
    public void startImChatAndSendCustomMsg(String imCode, String name, BaseCustomMsgEntity customMsg) {
        startChat(imCode, name, customMsg);
    }

    /**
     * Shared by both public openers. A null customMsg means no "customData" extra is added.
     */
    private void startChat(String imCode, String name, BaseCustomMsgEntity customMsg) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(imCode);
        chatInfo.setChatName(name);
        // The application context is not an activity, which is why the new-task flag below is
        // needed.
        Context context = MrbApplication.getInstance();
        Intent intent = new Intent(context, ChatActivity.class);
        // The receiving activity must read the extras under the same keys, "CHAT_INFO" and
        // "customData".
        intent.putExtra("CHAT_INFO", chatInfo);
        if (customMsg != null) {
            intent.putExtra("customData", customMsg);
        }
        // Android rejects startActivity from a non-activity context unless FLAG_ACTIVITY_NEW_TASK
        // is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
