/*
 * Shows a published call-up: a 30-minute countdown, the number of beauticians reached, and a
 * rotating sample of up to seven of them, with actions to open settings, view a beautician,
 * arrange one, cancel, or leave. The reservation number arrives through router injection, and
 * obtainData has the presenter fetch the details. Each showContent stores them in mData and
 * redraws the sample; the first one also starts the countdown. One-second countdown ticks drive
 * later reshuffles and reloads, and at the end the screen announces the close on the bus and
 * finishes.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CallUpPubSuccessContract;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.ui.main.fragment.CallUpBeauDetailDialog;
import com.rennofen.mall.mrb.ui.main.fragment.CallUpSettingsDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.radarScanView.RadarScanView;
import com.rennofen.mall.mrb.widgets.radarScanView.RandomViewLayout2;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@Route(path = "/order/callUpPubSuccess")
public class CallUpPubSuccessActivity
    extends BaseTopActivity<CallUpPubSuccessContract.View, CallUpPubSuccessContract.Presenter>
    implements CallUpPubSuccessContract.View {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;

  /**
   * Filled from the intent by the router injector; identifies the call-up in every presenter
   * request and dialog.
   */
  @Autowired(name = "reservationNo")
  String mReservationNo;
  @BindView(R.id.tv_countdown_sec)
  TextView tvCountdownSec;
  @BindView(R.id.tv_countdown_min)
  TextView tvCountdownMin;
  @BindView(R.id.radar_view)
  RadarScanView radarView;
  @BindView(R.id.random_layout)
  RandomViewLayout2 randomLayout;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_check_call_up)
  TextView tvCheckCallUp;
  @BindView(R.id.tv_call_up_count)
  TextView tvCallUpCount;
  @BindView(R.id.rl_all)
  RelativeLayout rlAll;
  /**
   * Filled from the intent; 0 makes the check button just close this screen, and any other value
   * opens the call-up list first.
   */
  @Autowired(name = "from")
  int mFrom;
  /**
   * Call-up lifetime in milliseconds: 1000 * 60 * 30 = 1,800,000, which is 30 minutes.
   */
  private final long MAX_DURATION = 1000 * 60 * 30;
  private SelectDialog mCancelCallDialog;
  /**
   * Set on the first showContent so that later reloads do not start a second countdown.
   */
  private boolean mIsInit;
  /**
   * Latest details from the presenter; it stays null until the first showContent, which the
   * settings button checks for.
   */
  private CallUpInfoEntity mData;
  private Random mRandom;
  private Handler mHandler;

  @Override
  public void showLoading(boolean isRefresh) {
    showLoadWithConvertor(1);
  }

  @Override
  public void showError(boolean isRefresh, int code, String error) {
    // Only a failed first load switches to load state 3; every failure also shows the error text
    // as a toast.
    if (isRefresh) {
      showLoadWithConvertor(3);
    }
    showToast(error);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_call_up_pub_success;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    setLoadService(rlAll, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        obtainData();
      }
    }, MrbApplication.getInstance().getLoadConverter());
    mRandom = new Random();
    // Created on the main thread in initView, so anything posted to it runs on the main thread.
    mHandler = new Handler();
  }

  /**
   * Closes this screen once a beautician has been arranged.
   */
  @Subscribe(
      tags = {@Tag("BUS_TAG_ARRANGE_BEAUTICIAN")},
      thread = EventThread.MAIN_THREAD
  )
  public void finishAct(String tag) {
    finish();
  }

  @Override
  protected void initEvent() {
    titleBar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 弹窗招聘设置
        if (mData != null) {
          CallUpSettingsDialog
              .newInstance(mData.getConfig(), mReservationNo)
              .show(getSupportFragmentManager());
        }
      }
    });
    randomLayout.setOnViewClickListener(new RandomViewLayout2.OnViewClickListener() {
      @Override
      public void onViewClicked(CallUpInfoEntity.BeauticianListBean bean) {
        // 弹窗美容师详情
        CallUpBeauDetailDialog.newInstance(bean, mReservationNo)
            .show(getSupportFragmentManager());
      }
    });
  }

  @Override
  public void loadData(boolean isRefresh) {
    getPresenter().callUpDetail(isRefresh, mReservationNo);
  }

  @Override
  public void obtainData() {
    showLoading(true);
    loadData(true);
  }

  @NonNull
  @Override
  public CallUpPubSuccessContract.Presenter createPresenter() {
    return new CallUpPubSuccessContract.Presenter();
  }

  @Override
  public void showContent(boolean isRefresh, CallUpInfoEntity data) {
    // Stored before the sample is drawn, because randomTakeBeaus and startCountDown both read
    // mData.
    mData = data;
    showLoadWithConvertor(4);
    tvCallUpCount.setText(data.getBeauticianCount() + "位签约手艺人已收到征招令");
    randomTakeBeaus();
    if (!mIsInit) {
      mIsInit = true;
      startCountDown();
    }
  }

  /**
   * Draws up to seven beauticians for display. With 12 or more, it draws seven distinct random
   * indices and retries on repeats, so the loop always ends. With 8 to 11 it takes indices 1 to 7,
   * so from 10 entries it skips item 0 and shows items 1 through 7. With 1 to 7 it shows them all.
   * A null or empty list leaves the current display unchanged.
   */
  private void randomTakeBeaus() {
    List<CallUpInfoEntity.BeauticianListBean> beauticianList = mData.getBeauticianList();
    if (beauticianList != null && beauticianList.size() > 0) {
      List<Integer> randomsIndex = new ArrayList<>();
      final List<CallUpInfoEntity.BeauticianListBean> randomList = new ArrayList<>();
      if (beauticianList.size() > 7) {
        if (beauticianList.size() >= 12) {
          for (int i = 0; i < Integer.MAX_VALUE; i++) {
            int i1 = mRandom.nextInt(beauticianList.size());
            Log.e("111", "************random index=" + i1);
            if (!randomsIndex.contains(i1)) {
              randomsIndex.add(i1);
              if (randomsIndex.size() == 7) {
                break;
              }
            }
          }
          for (Integer integer : randomsIndex) {
            Log.e("111", "************最终random index=" + integer);
            randomList.add(beauticianList.get(integer));
          }
        } else {
          randomList.addAll(beauticianList.subList(1, 8));
        }
      } else {
        randomList.addAll(beauticianList);
      }
      // The layout update is posted to the main-thread handler, so it runs after the current call
      // returns.
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          randomLayout.addData(randomList);
          randomLayout.show();
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    // Stops the radar animation before the base teardown runs.
    radarView.stop();
    super.onDestroy();
  }

  @OnClick({R.id.tv_arrange_beau, R.id.tv_cancel, R.id.tv_check_call_up})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Opens the arrange-beautician screen with type 0, passing the reservation and store codes
      // read from mData.
      case R.id.tv_arrange_beau:
        // 安排美容师
        ARouter.getInstance()
            .build("/order/arrangeBeautician")
            .withInt("type", 0)
            .withString("reservationNo", mData.getReservationNo())
            .withString("storeCode", mData.getStoreCode())
            .navigation();
        break;
      case R.id.tv_cancel:
        showCancelCallUpDialog();
        break;
      case R.id.tv_check_call_up:
        if (mFrom == 0) {
          ActivityUtils.finishActivity(
              getContextActivity(),
              R.anim.bga_sbl_activity_backward_enter,
              R.anim.bga_sbl_activity_backward_exit
          );
        } else {
          ARouter.getInstance().build("/order/callUpList").navigation();
          finish();
        }
        break;
      default:
        break;
    }
  }

  private void showCancelCallUpDialog() {
    // The dialog is built once and reused; the click listener is set again on every show and
    // replaces the previous one.
    if (mCancelCallDialog == null) {
      mCancelCallDialog = new SelectDialog(this);
      mCancelCallDialog.setContentText("确定取消征招令吗？\n取消后您可再次发布征招令。");
      mCancelCallDialog.setLeftRightText();
    }
    mCancelCallDialog.showDialog();
    mCancelCallDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
      @Override
      public void onLeftClick() {
        // do nothing
      }

      @Override
      public void onRightClick() {
        // Confirming sends the cancel request for this reservation; the left button does nothing.
        getPresenter().cancelCallUp(mReservationNo);
      }
    });
  }

  private void startCountDown() {
    // No countdown starts when the publish time is empty.
    if (!TextUtils.isEmpty(mData.getConscriptPublishTime())) {
      long start = TimeUtils.string2Millis(mData.getConscriptPublishTime());
      final long systemCurrentTime = System.currentTimeMillis();
      long between = systemCurrentTime - start;
      // Skips the countdown if the publish time is in the future or 30 minutes or more have
      // already passed.
      if (between <= 0 || between >= MAX_DURATION) {
        return;
      }
      // Remaining whole seconds: a call-up published 10 minutes ago gives between = 600,000 ms and
      // leftTime = (1,800,000 - 600,000) / 1000 = 1200.
      final long leftTime = (MAX_DURATION - between) / 1000;
      // Emits 0, 1, 2 and so on, once a second starting now, capped at leftTime values, so the
      // last tick is leftTime - 1. The stream is disposed when the activity is destroyed, and its
      // values are delivered on the main thread.
      Observable.interval(0, 1, TimeUnit.SECONDS)
          .take(leftTime)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
              // Seconds still left at this tick: with leftTime 1200, tick 0 shows 20 minutes 0 s,
              // and tick 75 shows 1125 seconds, which is 18 minutes 45 s.
              long lessTime = leftTime - aLong;
              long minLongs = lessTime / 60;
              long secLongs = lessTime % 60;
              String min = minLongs + "分钟";
              String sed = secLongs + "s";
              tvCountdownMin.setText(min);
              tvCountdownSec.setText(sed);
              // Tick 0 does nothing here. Every fifth tick that is not a multiple of 30 (5, 10,
              // 15, 20, 25, 35 and so on) reshuffles the sample when at least two beauticians are
              // known, and otherwise reloads the details. Every 30th tick reloads the details.
              if (aLong > 0) {
                if (aLong % 5 == 0 && aLong % 30 != 0) {
                  List<CallUpInfoEntity.BeauticianListBean> list = mData.getBeauticianList();
                  if (list != null && list.size() >= 2) {
                    randomTakeBeaus();
                  } else {
                    loadData(false);
                  }
                } else if (aLong % 30 == 0) {
                  loadData(false);
                }
              }
              // The final tick, which shows 1 s, posts the end on the bus (an open call-up list
              // reloads on this tag), shows a toast and closes this screen.
              if (aLong == leftTime - 1) {
                // 倒计时结束
                RxBus.get().post("BUS_TAG_CANCEL_CALL_UP_SUCCESS", "");
                showToast("征招令已结束");
                ActivityUtils.finishActivity(
                    getContextActivity(),
                    R.anim.bga_sbl_activity_backward_enter,
                    R.anim.bga_sbl_activity_backward_exit
                );
              }
            }

            @Override
            public void onError(Throwable e) {
              e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
          });
    }
  }
}
