/*
 * Opens a chat whose ChatInfo and optional custom payload arrive as Serializable Intent extras
 * under "CHAT_INFO" and "customData". When a ChatInfo is present, it sets up the chat layout's
 * title bar, message styling and input panel. The layout's height follows the measured visible
 * height and each keyboard height report. Custom messages go out through sendCustomMsg, either
 * once from the Intent or on each bus event with its tag. The report button runs a timer kept in
 * reportDisposables, which onDestroy clears before leaving the chat.
 */
package com.rennofen.mall.mrb.ui.msg.act;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.utils.SoftKeyBoardListener;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.BaseCustomMsgEntity;
import com.rennofen.mall.mrb.ui.msg.custom.CustomMsgParseListener;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * desc 聊天界面，内容由 {@link ChatLayout} 承载
 */
@Route(path = "/msg/chat_activity")
public class ChatActivity extends BaseTopActivity implements View.OnClickListener {

  @BindView(R.id.chat_layout) ChatLayout chatLayout;
  @BindView(R.id.chat_ll) LinearLayout chatLl;

  /**
   * Holds any pending one-second report timer so onDestroy can cancel it before it fires, keeping
   * its callback from dismissing the dialog or toasting after the screen is gone.
   */
  private final CompositeDisposable reportDisposables = new CompositeDisposable();

  @Override protected void initEvent() {

  }

  @NonNull @Override public MvpPresenter createPresenter() {
    return new BasePresenter<>();
  }

  /**
   * Besides returning the layout, on API 21 and above it recolors the status and navigation bars
   * and ORs the light-bar flags into the decor view's current flags, so flags set elsewhere are
   * kept.
   */
  @Override public int getLayoutId() {
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
      getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
      int uiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      int oldFlags = getWindow().getDecorView().getSystemUiVisibility();
      getWindow().getDecorView().setSystemUiVisibility(uiFlags | oldFlags);
    }
    return R.layout.activity_chat;
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    initChatLayout();
  }

  @Override public void obtainData() {

  }

  /**
   * The title, message and input setup needs a ChatInfo and is skipped when none was passed, while
   * the sizing and the optional custom message run either way.
   */
  private void initChatLayout() {
    ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("CHAT_INFO");
    BaseCustomMsgEntity customData =
        (BaseCustomMsgEntity) getIntent().getSerializableExtra("customData");
    if (null != chatInfo) {
      chatLayout.initDefault();
      chatLayout.setChatInfo(chatInfo);
      initTitleLayout();
      initMsgLayout();
      initInputLayout();
    }
    // Each time the listener reports a height, the chat layout's height is set to exactly that
    // value.
    SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override public void keyBoardHeight(int height) {
        ViewGroup.LayoutParams layoutParams = chatLayout.getLayoutParams();
        layoutParams.height = height;
        chatLayout.setLayoutParams(layoutParams);
      }
    });
    // Posted so it runs after the view is attached and laid out, giving the layout an initial
    // height from the visible window area before any keyboard event arrives.
    chatLayout.post(new Runnable() {
      @Override public void run() {
        ViewGroup.LayoutParams layoutParams = chatLayout.getLayoutParams();
        int height = SoftKeyBoardListener.getVisibleHeight(getContextActivity());
        layoutParams.height = height;
        chatLayout.setLayoutParams(layoutParams);
      }
    });

    // A custom message handed over in the Intent is sent at once on opening, through the same
    // method the bus uses.
    if (customData != null) {
      sendCustomMsg(customData);
    }
  }

  /**
   * Turns the right slot into a text-only report button and the left slot into a back arrow; both
   * clicks land in onClick, which tells them apart by view id. Long titles are cut to one line
   * with a trailing ellipsis.
   */
  private void initTitleLayout() {
    TitleBarLayout titleBar = chatLayout.getTitleBar();
    titleBar.getRightGroup().setVisibility(View.VISIBLE);
    titleBar.getRightIcon().setVisibility(View.GONE);
    titleBar.getRightTitle().setText("举报");
    titleBar.getRightTitle().setOnClickListener(this);
    titleBar.getLeftGroup().setVisibility(View.VISIBLE);
    titleBar.getLeftIcon().setImageResource(R.mipmap.back_black);
    TextView titleTv = titleBar.getMiddleTitle();
    titleTv.setMaxLines(1);
    titleTv.setEllipsize(TextUtils.TruncateAt.END);
    titleBar.setOnLeftClickListener(this);
  }

  /**
   * Bubbles are plain color drawables built from color resources: one accent color for the right
   * side, white for the left side and for tip messages.
   */
  private void initMsgLayout() {
    MessageLayoutUI messageLayout = chatLayout.getMessageLayout();
    messageLayout.setAvatarRadius(100);
    messageLayout.setAvatarSize(new int[]{40, 40});
    messageLayout.setLeftNameVisibility(View.GONE);
    messageLayout.setRightNameVisibility(View.GONE);
    messageLayout.setRightBubble(ContextCompat.getDrawable(this, R.color.color_FFBB6D));
    messageLayout.setLeftBubble(ContextCompat.getDrawable(this, R.color.color_ffffff));
    messageLayout.setChatContextFontSize(14);
    messageLayout.setRightChatContentFontColor(
        ContextCompat.getColor(this, R.color.color_333333));
    messageLayout.setLeftChatContentFontColor(ContextCompat.getColor(this, R.color.color_333333));
    messageLayout.setChatTimeFontSize(12);
    messageLayout.setTipsMessageBubble(ContextCompat.getDrawable(this, R.color.color_ffffff));
    messageLayout.setTipsMessageFontSize(12);
    messageLayout.setTipsMessageFontColor(ContextCompat.getColor(this, R.color.color_999999));

    // Custom messages are drawn by CustomMsgParseListener instead of the default rendering.
    messageLayout.setOnCustomMessageDrawListener(new CustomMsgParseListener(this));
  }

  private void initInputLayout() {
    InputLayout inputLayout = chatLayout.getInputLayout();
    // Video recording and file sending are removed from the input panel, while audio and video
    // calls are turned on.
    inputLayout.disableVideoRecordAction(true);
    inputLayout.disableSendFileAction(true);
    inputLayout.enableAudioCall();
    inputLayout.enableVideoCall();
  }

  @Override
  public void onClick(View v) {
    // page_title_left_group is the back control and page_title_right_text the report text set up
    // in initTitleLayout; any other id does nothing.
    int i = v.getId();
    if (i == R.id.page_title_left_group) {
      ActivityUtils.finishActivity(getContextActivity(),
          R.anim.bga_sbl_activity_backward_enter,
          R.anim.bga_sbl_activity_backward_exit);
    } else if (i == R.id.page_title_right_text) {
      // Shows the loading dialog, then after a one-second timer delivered on the main thread
      // dismisses it and toasts the report success text; the subscription is added to
      // reportDisposables so it can be cancelled.
      LoadingDialog.showLoadDialog(this);
      reportDisposables.add(Observable.timer(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
        @Override public void accept(Long aLong) throws Exception {
          LoadingDialog.dismissLoadDialog();
          showToast("举报成功");
        }
      }));
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels a pending report timer first; exitChat is only called when the layout is bound.
    reportDisposables.clear();
    if (null != chatLayout) chatLayout.exitChat();
    super.onDestroy();
  }

  /**
   * Runs on the main thread for each event posted with this tag, and directly from initChatLayout;
   * null is ignored. The entity becomes JSON via Gson and is wrapped as a custom message, so its
   * serialized fields are what gets sent.
   */
  @Subscribe(tags = { @Tag("BUS_TAG_SEND_CUSTOM_MSG") }, thread = EventThread.MAIN_THREAD)
  public void sendCustomMsg(BaseCustomMsgEntity customMsg) {
    if (customMsg != null) {
      String data = GsonUtils.toJson(customMsg);
      MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data);
      // 100010: change-of-artisan notice
      if (customMsg.getMessageType() == CustomMsgParseListener.MSG_TYPE_APPLY_CHANGE_BEAU) {
        // For this one notice type the message extra is set to a fixed bracketed label.
        messageInfo.setExtra("[更换手艺人通知]");
      }
      chatLayout.sendMessage(messageInfo, false);
    }
  }
}
