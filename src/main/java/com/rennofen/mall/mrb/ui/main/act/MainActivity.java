/*
 * Hosts the app's main screen: a bottom tab bar switching among four fragments (home, workbench,
 * data analysis, mine) in one frame container. Startup in initView chooses which of two bar
 * layouts to show, builds the fragments, selects the tab given by the routed index extra, and then
 * runs side checks: the first-run guide, push alias, update check and notification permission.
 * setCurNavigation is the single path for tab changes; clicks, the back key and new intents all
 * call it, and it updates icons and colours on the visible bar before swapping fragments through
 * setFragmentPosition. lastIndex is shared state between fragment switching and back-key handling.
 * RxBus events can rebuild the bar, refresh the organization or show the bottom-tab guide.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.utils.PermissionUtil;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.main.MainContract;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.ui.highlight.HighlightHomeActivity;
import com.rennofen.mall.mrb.ui.main.fragment.DataAnalysisFragment;
import com.rennofen.mall.mrb.ui.main.fragment.NewHomeFragment;
import com.rennofen.mall.mrb.ui.main.fragment.WorkbenchFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.NewMineFragment;
import com.rennofen.mall.mrb.utils.HighlightManager;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.TencentLocationHelp;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.AudioBroadcast.AudioBroadcastUtil;
import com.rennofen.mall.mrb.widgets.OnTopPPosCallback;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.cydavo.umeng.UMengPush;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Description:首页主activity
 */
@Route(path = "/home/main")
public class MainActivity extends BaseTopActivity<MainContract.View, MainContract.Presenter> implements MainContract.View {

    /**
     * Labels of the common bar, used whenever llNavigationCommon is visible.
     */
    @BindView(R.id.ll_navigation_common)
    LinearLayout llNavigationCommon;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_workbench)
    TextView tvWorkbench;
    @BindView(R.id.tv_data_analysis)
    TextView tvDataAnalysis;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    /**
     * The alternate bar, shown instead of the common one for the role matched in
     * initBottomNavigationLayout.
     */
    @BindView(R.id.ll_navigation_box)
    LinearLayout llNavigationBox;
    @BindView(R.id.iv_beauty_box)
    ImageView ivBeautyBox;
    /**
     * The "_1" labels belong to the alternate bar and are styled whenever the common bar is
     * hidden.
     */
    @BindView(R.id.tv_home_1)
    TextView tvHome1;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_frameLayout)
    FrameLayout llFrameLayout;

    @BindView(R.id.tv_workbench_1)
    TextView tvWorkbench1;
    @BindView(R.id.tv_data_analysis_1)
    TextView tvDataAnalysis1;
    @BindView(R.id.tv_mine_1)
    TextView tvMine1;
    /**
     * Fixed order 0 to 3 (home, workbench, data analysis, mine); tab indexes elsewhere are
     * positions in this list.
     */
    private List<Fragment> mFragments;
    /**
     * Position of the fragment currently shown. It starts at 0, so the first switch hides the home
     * fragment; the back key also reads it to decide between returning to home and exiting.
     */
    private int lastIndex;
    /**
     * Filled by ARouter from the "index" extra. It keeps 0 when the extra is absent, and
     * onNewIntent re-injects it.
     */
    @Autowired
    int index = 0;
    private HighLight mHighLight;
    private View mHighlightAppoint;
    private View mHighlightMine;

    @NonNull
    @Override
    public MainContract.Presenter createPresenter() {
        return new MainContract.Presenter();
    }

    private void initImplementInterface() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public void initFragmentData() {
        mFragments = new ArrayList<>();
        mFragments.add(new NewHomeFragment());
        mFragments.add(new WorkbenchFragment());
        mFragments.add(new DataAnalysisFragment());
        mFragments.add(new NewMineFragment());
        // index comes from the "index" intent extra, or 0 when absent. The bar and the fragment
        // follow it; values outside 0 to 3 show no tab, because setCurNavigation ignores them.
        setCurNavigation(index);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //被带到前台打开时直接关闭该实例
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Must be set before initFragmentData, because the tab selection it triggers runs
        // changeNaviTextColor over this array.
        mTextViews = new TextView[]{tvHome, tvHome1, tvWorkbench, tvWorkbench1, tvDataAnalysis, tvDataAnalysis1, tvMine, tvMine1};
        // Runs before initFragmentData because setCurNavigation reads which bar is visible to pick
        // the labels to style.
        initBottomNavigationLayout();
        initFragmentData();
        showHomeHighlight();
        setUmNotificationAlias();
        getPresenter().checkNeedUpdate(true);
        checkNotification();
    }

    /**
     * 首次进入首页时按角色打开新手引导，引导记下的标志存在后不再打开
     */
    private void showHomeHighlight() {
        // The role is used directly as an index into keys: 0, 1 and 2 map to the three flags, and
        // larger roles open no guide.
        int role = UserUtils.getStoreLevelRole();
        String[] keys = {"SP_FIRST_HOME_MANAGER", "SP_FIRST_HOME_FULL", "SP_FIRST_HOME_ATTACH"};
        // A missing flag defaults to true, so the guide opens on first entry. Example: role 2 with
        // no "SP_FIRST_HOME_ATTACH" stored starts HighlightHomeActivity.
        if (role < keys.length && SPUtils.getInstance().getBoolean(keys[role], true)) {
            startActivity(new Intent(this, HighlightHomeActivity.class));
            // Zero animations make the guide appear over this screen without a transition.
            overridePendingTransition(0, 0);
        }
    }

    private void checkNotification() {
        // Asks only while notifications are off; the left button just closes the dialog.
        if (!NotificationUtils.areNotificationsEnabled()) {
            SelectDialog selectDialog = new SelectDialog(this);
            selectDialog.setContentText("尚未开启此应用的消息通知权限，会影响到应用的正常体验，建议您去开启！");
            selectDialog.setRightText("去开启");
            selectDialog.setLeftText("取消");
            selectDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onRightClick() {
                    Intent localIntent = new Intent();
                    // From Android O on, the platform constants open this app's notification
                    // settings; on 21 to 25 the literal action and "app_package"/"app_uid" extras
                    // are used instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        localIntent.putExtra("app_package", getPackageName());
                        localIntent.putExtra("app_uid", getApplicationInfo().uid);
                    }
                    startActivity(localIntent);
                }

                @Override
                public void onLeftClick() {
                }
            });
            selectDialog.showDialog();
        }
    }

    private void initBottomNavigationLayout() {//底部菜单栏布局
        // Only employee type 3 can get the alternate bar, and only when one of the user's roles
        // has the matching undo role code; every other case shows the common bar.
        int userSelectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        if (userSelectedEmployeeType == 3) {
            List<UserInfoEntity.RoleBean> userRoles = UserUtils.getUserRoles();
            boolean isBox = false;
            // A null or empty role list leaves isBox false, giving the common bar.
            if (userRoles != null && userRoles.size() > 0) {
                for (UserInfoEntity.RoleBean role : userRoles) {
                    String roleCodeUndo = role.getRoleCodeUndo();
                    if (!TextUtils.isEmpty(roleCodeUndo) && roleCodeUndo.equals("30000002")) {
                        isBox = true;
                        break;
                    }
                }
            }
            if (isBox) {
                llNavigationCommon.setVisibility(View.GONE);
                llNavigationBox.setVisibility(View.VISIBLE);
            } else {
                llNavigationCommon.setVisibility(View.VISIBLE);
                llNavigationBox.setVisibility(View.GONE);
            }
        } else {
            llNavigationCommon.setVisibility(View.VISIBLE);
            llNavigationBox.setVisibility(View.GONE);
        }
        // The bottom-tab guide points at the workbench and mine tabs of the bar that shows.
        boolean common = llNavigationCommon.getVisibility() == View.VISIBLE;
        mHighlightAppoint = common ? tvWorkbench : tvWorkbench1;
        mHighlightMine = common ? tvMine : tvMine1;
    }

    @Override
    public void obtainData() {
        initImplementInterface();
    }

    /**
     * 设置友盟消息推送别名
     */
    private void setUmNotificationAlias() {
        UMengPush.getInstance().enable();
        String aliasStr = UserUtils.getUserEmployeeCode();
        UMengPush.getInstance().setAlias(aliasStr);
    }

    @OnClick({R.id.tv_home
            , R.id.tv_workbench
            , R.id.tv_data_analysis
            , R.id.tv_mine
            , R.id.tv_home_1
            , R.id.tv_workbench_1
            , R.id.iv_beauty_box
            , R.id.tv_data_analysis_1
            , R.id.tv_mine_1})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within ClickUtils' interval are dropped, so one tap
        // causes one tab switch.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each tab has a label in both bars, so both ids map to the same index. iv_beauty_box
            // is bound here but reaches the default branch and changes nothing.
            case R.id.tv_home:
            case R.id.tv_home_1:
                setCurNavigation(0);
                break;
            case R.id.tv_workbench:
            case R.id.tv_workbench_1:
                setCurNavigation(1);
                break;
            case R.id.tv_data_analysis:
            case R.id.tv_data_analysis_1:
                setCurNavigation(2);
                break;
            case R.id.tv_mine:
            case R.id.tv_mine_1:
                setCurNavigation(3);
                break;
            default:
                break;
        }
    }

    /**
     * All eight labels of both bars; changeNaviTextColor walks this array to colour them.
     */
    private TextView[] mTextViews;

    /**
     * Matches by view id: the one label with the given id gets the accent colour and all seven
     * others get grey, including the hidden bar's labels.
     */
    private void changeNaviTextColor(TextView textView) {//设置底部切换菜单的选中颜色
        for (TextView textView1 : mTextViews) {
            if (textView1.getId() == textView.getId()) {
                textView1.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textView1.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Each branch sets one selected icon and three unselected icons on the visible bar, colours
     * its label, then switches the fragment. Indexes other than 0 to 3 match no branch and change
     * nothing.
     */
    private void setCurNavigation(int currentIndex) {//设置底部菜单栏当前选中页
        if (currentIndex == 0) {
            if (llNavigationCommon.getVisibility() == View.VISIBLE) {
                tvHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_selected, 0, 0);
                tvWorkbench.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_unselected, 0, 0);
                tvDataAnalysis.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_unselected, 0, 0);
                tvMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_unselected, 0, 0);
                changeNaviTextColor(tvHome);
            } else {
                tvHome1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_selected, 0, 0);
                tvWorkbench1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_unselected, 0, 0);
                tvDataAnalysis1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_unselected, 0, 0);
                tvMine1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_unselected, 0, 0);
                changeNaviTextColor(tvHome1);
            }
            setFragmentPosition(0);
        } else if (currentIndex == 1) {
            if (llNavigationCommon.getVisibility() == View.VISIBLE) {
                tvHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_unselected, 0, 0);
                tvWorkbench.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_selected, 0, 0);
                tvDataAnalysis.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_unselected, 0, 0);
                tvMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_unselected, 0, 0);
                changeNaviTextColor(tvWorkbench);
            } else {
                tvHome1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_unselected, 0, 0);
                tvWorkbench1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_selected, 0, 0);
                tvDataAnalysis1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_unselected, 0, 0);
                tvMine1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_unselected, 0, 0);
                changeNaviTextColor(tvWorkbench1);
            }
            setFragmentPosition(1);
        } else if (currentIndex == 2) {
            if (llNavigationCommon.getVisibility() == View.VISIBLE) {
                tvHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_unselected, 0, 0);
                tvWorkbench.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_unselected, 0, 0);
                tvDataAnalysis.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_selected, 0, 0);
                tvMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_unselected, 0, 0);
                changeNaviTextColor(tvDataAnalysis);
            } else {
                tvHome1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_unselected, 0, 0);
                tvWorkbench1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_unselected, 0, 0);
                tvDataAnalysis1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_selected, 0, 0);
                tvMine1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_unselected, 0, 0);
                changeNaviTextColor(tvDataAnalysis1);
            }
            setFragmentPosition(2);
        } else if (currentIndex == 3) {
            if (llNavigationCommon.getVisibility() == View.VISIBLE) {
                tvHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_unselected, 0, 0);
                tvWorkbench.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_unselected, 0, 0);
                tvDataAnalysis.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_unselected, 0, 0);
                tvMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_selected, 0, 0);
                changeNaviTextColor(tvMine);
            } else {
                tvHome1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_unselected, 0, 0);
                tvWorkbench1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_workbench_unselected, 0, 0);
                tvDataAnalysis1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_data_analysis_unselected, 0, 0);
                tvMine1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_mine_selected, 0, 0);
                changeNaviTextColor(tvMine1);
            }
            setFragmentPosition(3);
        }
    }

    /**
     * The previous fragment is hidden and the target shown in a single transaction. lastIndex is
     * updated before commit, so a later call compares against this position. Selecting the current
     * tab hides and shows the same fragment.
     */
    private void setFragmentPosition(int position) {//设置当前fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment to = mFragments.get(position);
        Fragment from = mFragments.get(lastIndex);
        lastIndex = position;
        transaction.hide(from);
        // A fragment not yet added is first removed in its own committed transaction, then added
        // to the frame container in the main one; one already added is only shown again.
        if (!to.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(to).commitAllowingStateLoss();
            transaction.add(R.id.ll_frameLayout, to);
        }
        transaction.show(to);
        // Allowing state loss lets tab switches commit even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 定位上传
     */
    @SuppressLint("CheckResult")
    private void startUploadLocation() {
        // Runs only for employee type 3. Store-level role 2 starts the upload timer; other roles
        // stop any running timer.
        int userSelectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        if (userSelectedEmployeeType != 3) {
            return;
        }
        // The null check stops a second timer from starting; onSubscribe stores the disposable as
        // soon as the subscription is made.
        if (UserUtils.getStoreLevelRole() == 2 && mUpLocationDisposable == null) {
            // The first tick comes after one minute, then one per minute, on an io thread. The
            // stream is disposed automatically when the activity is destroyed.
            Observable.interval(1, 1, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mUpLocationDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Ticks while logged out are skipped, but the timer keeps running.
                            boolean login = UserUtils.isLogin();
                            if (!login) {
                                return;
                            }
                            // Asks for location permission and triggers a location request before
                            // each upload call.
                            requestLocationPermissions();
                            Api.getApiManager().subscribeActivity(Api.getApiService().uploadAttachBeauLocation(),
                                    getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                                        @Override
                                        public void start(Disposable d) {

                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                            // A 401 from the upload stops the timer and clears the
                                            // field, so a later startUploadLocation call can start
                                            // it again.
                                            if (responeThrowable.code == 401) {
                                                if (mUpLocationDisposable != null && !mUpLocationDisposable.isDisposed()) {
                                                    mUpLocationDisposable.dispose();
                                                    mUpLocationDisposable = null;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNext(BaseModel<Object> objectBaseModel) {
                                        }
                                    });

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Also reached when the role is not 2, so switching away from that role stops uploads.
            if (mUpLocationDisposable != null && !mUpLocationDisposable.isDisposed()) {
                mUpLocationDisposable.dispose();
                mUpLocationDisposable = null;
            }
        }
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 17 are
     * granted, so the location request runs after the user accepts.
     */
    @AfterPermissionGranted(17)
    private void requestLocationPermissions() {
        PermissionUtil.requestLocationPermissions(MainActivity.this, () -> TencentLocationHelp.getInstance().requestLocation());
    }

    /**
     * Subscription of the upload timer; null means no timer is running.
     */
    private Disposable mUpLocationDisposable;

    //region 安全退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The menu key is consumed and does nothing.
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back on a non-home tab returns to home instead of leaving. On home, two presses
                // within 2000 ms exit the app.
                if (lastIndex != 0) {
                    setCurNavigation(0);
                } else {
                    // mExitTime starts at 0, so the first press always shows the toast. Example:
                    // presses at t and t+1500 exit; a second press at t+2500 shows the toast again
                    // and restarts the window.
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        ToastUtils.showShort("再按一次退出");
                        mExitTime = System.currentTimeMillis();
                    } else {
                        // Exits through the activity stack manager instead of only finishing this
                        // activity.
                        ActivityStackManager.getInstance().exitApplication();
                    }
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time in milliseconds of the last back press on the home tab that showed the exit toast.
     */
    private double mExitTime;
    //endregion

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: ARouter injection reads getIntent(), so without it the old
        // extra would be re-read into index.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // Applies the new index to the bar and fragments; an absent or out-of-range index leaves
        // the current tab in place.
        setCurNavigation(index);
    }

    @Override
    protected void onDestroy() {
        // Releases the location helper and audio broadcaster, then disposes any upload timer still
        // running, before the base class tears down.
        TencentLocationHelp.getInstance().onDestroy();
        AudioBroadcastUtil.getInstance().release();
        if (mUpLocationDisposable != null && !mUpLocationDisposable.isDisposed()) {
            mUpLocationDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserUtils.userStart(this);
    }

    /**
     * 切换角色
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_SWITCH_ROLE")
    })
    public void switchRole(String s) {
        // Re-evaluates which bar is shown and retargets the guide views for the new role. The
        // current tab's icons are not re-applied here.
        initBottomNavigationLayout();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_BRAND_SUCCESS"),
            @Tag("BUS_TAG_CREATE_NEW_STORE")
    })
    public void updateOrganization(String s) {
        // Sent when either a brand or a new store is created; both only ask the presenter to
        // refresh the organization.
        getPresenter().updateOrganization();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_HOME_HIGHLIGHT"),
    })
    public void navHighlight(String message) {
        // Builds the bottom-tab guide with two steps, the workbench tab then the mine tab of
        // whichever bar initBottomNavigationLayout left visible, each a rectangular highlight
        // placed by OnTopPPosCallback(50).
        mHighLight = HighlightManager.getInstance().creat(getContextActivity());
        mHighLight.addHighLight(mHighlightAppoint, R.layout.layout_home_nav_highlight_appoint, new OnTopPPosCallback(50), new RectLightShape());
        mHighLight.addHighLight(mHighlightMine, R.layout.layout_home_nav_highlight_mine, new OnTopPPosCallback(50), new RectLightShape());
        mHighLight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {
                LogUtils.e("**********高亮移除");
                // On removal, only the "SP_FIRST_HOME_MANAGER" flag is written, so
                // showHomeHighlight will not open the guide again for role 0.
                SPUtils.getInstance().put("SP_FIRST_HOME_MANAGER", false);
                mHighLight.remove();
            }
        });
        mHighLight.show();
    }

    public void navNextClick(View view) {
        // Advances to the next guide step only while a guide exists and is showing; otherwise it
        // does nothing.
        if (mHighLight != null && mHighLight.isShowing()) {
            mHighLight.next();
        }
    }
}
