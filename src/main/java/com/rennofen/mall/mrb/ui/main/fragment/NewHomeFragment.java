package com.rennofen.mall.mrb.ui.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.idst.nui.CommonUtils;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.NewHomeContract;
import com.rennofen.mall.mrb.entity.appointment.BusinessDataEntity;
import com.rennofen.mall.mrb.entity.appointment.FollowedStoreEntity;
import com.rennofen.mall.mrb.entity.appointment.MyIncomeEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.appointment.TodoEventEntity;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.mine.SelectedRoleEntity;
import com.rennofen.mall.mrb.entity.response.TaskAuthTips;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.OrganizationSelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.AudioBroadcast.AudioBroadcastDialog;
import com.rennofen.mall.mrb.widgets.AudioBroadcast.AudioBroadcastUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class NewHomeFragment extends BaseTopFragment<NewHomeContract.View, NewHomeContract.Presenter> implements NewHomeContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String TAG = "HomeFragment";
    private Handler mHandler;
    /**
     * 本地语音合成数据需要读取的资源目录，此处使用Asset方式
     */
    private String mAssetPath;
    /**
     * This is read from UserUtils only in initTitle. Every branch on the employee type uses this
     * copy, so it lags behind a new selection until initTitle runs.
     */
    private int mSelectedType;

    private DelegateAdapter mDelegateAdapter;

    /**
     * RecyclerView缓存
     */
    private RecyclerView.RecycledViewPool mViewPool;

    /**
     * 首页任务权限提示数据
     */
    private List<TaskAuthTips> mTipsList;
    private BusinessDataEntity mBusinessData;
    private MyIncomeEntity mMyIncomeData;
    private BaseModel2<List<ProjectAppointmentEntity>> mAppointmentModel2;
    private BaseModel2<List<FollowedStoreEntity>> mFollowStoreModel2;
    private TodoEventEntity mTodoEventData;
    private TextView tvName,tvRole;
    private ImageView ivDown,ivScan;
    private RelativeLayout rlMsg;
    private TextView tvMsgUnread;

    private void initAdapters() {
        List<ProjectAppointmentEntity> appointmentList = null;
        if (mAppointmentModel2 != null) {
            // A copy: the presenter clears and refills its records on the next response, before
            // the posted swap below replaces the adapter that shows them.
            appointmentList = new ArrayList<>(mAppointmentModel2.getRecords());
        }
        List<FollowedStoreEntity> followedStoreList = null;
        if (mFollowStoreModel2 != null) {
            followedStoreList = mFollowStoreModel2.getRecords();
        }
        // All pieces are passed in every time. Any piece whose response has not arrived yet, or
        // that was cleared by switchOrganization, is passed as null.
        final List adapters = getPresenter().initAdapters(mTipsList, mBusinessData, mMyIncomeData, mViewPool
                , appointmentList, followedStoreList, mTodoEventData);
        // The swap is posted so it runs after the current layout pass. Each call replaces the
        // whole adapter list, so every response rebuilds the page from all cached pieces.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mDelegateAdapter.setAdapters(adapters);
                mDelegateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        mSelectedType = UserUtils.getUserSelectedEmployeeType();
        StringBuilder builder = new StringBuilder();
        // Types 3 and 4 get the same prefix and are the only types that leave the scan icon
        // untouched. Any other value gets no prefix.
        if (mSelectedType == 1) {
            builder.append("公司·");
            ivScan.setVisibility(View.GONE);
        } else if (mSelectedType == 2) {
            builder.append("品牌·");
            ivScan.setVisibility(View.GONE);
        } else if (mSelectedType == 3) {
            builder.append("云店·");
        }else if (mSelectedType == 4) {
            builder.append("云店·");
        }
        builder.append(UserUtils.getUserSelectedName());
        tvName.setText(builder);
    }


    private void initVoiceBroadcastConfig() {
        /**
         * 初始化工作路径
         */
        mAssetPath = CommonUtils.getModelPath(getContextActivity());
        // mAssetPath must be set before the token request, because getTtsToken initializes the
        // player with this path.
        Log.i(TAG, "workpath = " + mAssetPath);
        /**
         * 拷贝资源文件
         */
        if (CommonUtils.copyAssetsData(getContextActivity())) {
            Log.i(TAG, "copy assets data done");
        } else {
            Log.i(TAG, "copy assets failed");
        }
        // The player is initialized in getTtsToken once the presenter answers.
        getPresenter().getTtsToken();
    }

    private void initRv() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(manager);

        mViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(mViewPool);
        recyclerView.setHasFixedSize(true);
        //设置最大缓存数目
        mViewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @NonNull
    @Override
    public NewHomeContract.Presenter createPresenter() {
        return new NewHomeContract.Presenter();
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        //左布局
        tvName = titleBar.getLeftCustomView().findViewById(R.id.tv_name);
        tvRole = titleBar.getLeftCustomView().findViewById(R.id.tv_role);
        ivDown = titleBar.getLeftCustomView().findViewById(R.id.iv_down);

        //右布局
        ivScan = titleBar.getRightCustomView().findViewById(R.id.iv_scan);
        rlMsg = titleBar.getRightCustomView().findViewById(R.id.rl_msg);
        tvMsgUnread = titleBar.getRightCustomView().findViewById(R.id.tv_unread);

        OrganizationModelV2 organizationModelV2 = UserUtils.getUserOrganization();
        // With no organization saved, the arrow keeps its layout default. Its visibility later
        // decides whether tapping the title opens the organization dialog.
        if (organizationModelV2 != null) {
            List<OrganizationModelV2> children = organizationModelV2.getChildren();
            if (children != null && children.size() > 0) {
                ivDown.setVisibility(View.VISIBLE);
            }else {
                ivDown.setVisibility(View.GONE);
            }
        }

        initTitle();

        setRefreshLayout(refreshLayout);
        // A pull-to-refresh reloads every section, while load more pages only the list section.
        setRefreshListener(layout -> obtainData());
        setLoadMoreListener(layout -> loadListData(false));
        setLoadService(refreshLayout, view -> {
            showLoadWithConvertor(1);
            obtainData();
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
        initVoiceBroadcastConfig();

        return false;
    }

    @Override
    protected void initEvent() {
        View.OnClickListener listener = v -> {
            // Repeated taps on the same view id within the fast-click window are ignored.
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_title_left:
                    // Tapping the title opens the dialog only when the arrow is shown, that is,
                    // when the organization has children.
                    if (ivDown.getVisibility() == View.VISIBLE) {
                        showOrganizationDialog();
                    }
                    break;
                case R.id.rl_msg:
                    ARouterUtils.navigation("/msg/msgListActivity");
                    ImUtils.getInstance().setIsNeedCountMsgUnread(false);
                    break;
                case R.id.iv_scan:
                    RxPermissions rxPermission = new RxPermissions(getContextActivity());
                    rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                ARouter.getInstance().build("/service/scanCode").withInt("type", 0)
                                        .navigation();
                            }
                        }
                    });
                    break;
            }
        };
        titleBar.getLeftCustomView().setOnClickListener(listener);
        ivScan.setOnClickListener(listener);
        rlMsg.setOnClickListener(listener);

        // Message 0 shows the broadcast dialog and 1 dismisses it. These match the codes sent from
        // voiceBroadcast.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        AudioBroadcastDialog.showBroadcastDialog(getContextActivity());
                        break;
                    case 1:
                        AudioBroadcastDialog.dismissDialog();
                        break;
                }
            }
        };
    }

    @Override
    public void loadData(boolean isRefresh) {
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Subscribe(tags = {@Tag("BUS_TAG_ARRANGE_BEAUTICIAN"), @Tag("BUS_TAG_GRAB_ORDER"),
            @Tag("BUS_TAG_START_SERVICE"), @Tag("BUS_TAG_CONFIRM_APPOINTMENT"),
            @Tag("BUS_TAG_SERVICE_CODE_AUTH"), @Tag("BUS_TAG_CANCEL_APPOINTMENT"),
            @Tag("BUS_TAG_PUBLISH_CALL_UP_SUCCESS"), @Tag("BUS_TAG_CANCEL_CALL_UP_SUCCESS"),
            @Tag("REFUND_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void arrangeAndRefresh(String msg) {
        // Types 1 and 2 show no appointment list, so these order events refresh the list only for
        // other types. The refresh runs 500 ms after the event.
        if (mSelectedType != 1 && mSelectedType != 2) {
            //刷新集合
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadListData(true);
                }
            }, 500);
        }
    }

    @Subscribe(tags = {@Tag("HOME_MSG_POINT_NUM")}, thread = EventThread.MAIN_THREAD)
    public void newMsgUnread(String unRead) {
        if (tvMsgUnread != null) {
            // A null count or "0", after trimming, hides the badge and clears its text.
            if (unRead == null || unRead.trim().equals("0")) {
                tvMsgUnread.setVisibility(View.GONE);
                unRead = "";
            } else {
                tvMsgUnread.setVisibility(View.VISIBLE);
                // Any count of three or more characters is capped. For example, "100" shows "99+",
                // while "99" shows as is.
                if (unRead.trim().length() > 2) {
                    unRead = "99+";
                }
            }
            tvMsgUnread.setText(unRead);
        }
    }

    /**
     * Types 1 and 2 load followed stores, and all other types branch on the store level role. Role
     * 0 loads to-do events with load more off. Roles 1 and 2 load appointment lists only with
     * reservation permission. Any other role requests nothing.
     */
    private void loadListData(boolean isRefresh) {
        if (mSelectedType != 1 && mSelectedType != 2) {
            int role = UserUtils.getStoreLevelRole();
            if (role == 0) {
                getPresenter().getTodoEvents(isRefresh);
                refreshLayout.setEnableLoadMore(false);
            } else if (role == 1) {
                if (getPresenter().isHaveReservationListPermission()) {
                    getPresenter().getWaitServiceAppointmentList(isRefresh);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            } else if (role == 2) {
                if (getPresenter().isHaveReservationListPermission()) {
                    getPresenter().getRealTimeAppointment(isRefresh, 1);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            if (getPresenter().isHaveFocusedStorePermission()) {
                getPresenter().getFollowedStore(isRefresh);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 显示组织架构列表
     */
    private void showOrganizationDialog() {
        String objCode = UserUtils.getUserSelectedObjCode();
        OrganizationSelectDialog organizationSelectDialog = new OrganizationSelectDialog(getContextActivity(), objCode);
        organizationSelectDialog.show();
        organizationSelectDialog.setClickListener(treeNode -> {
            String code = (String) treeNode.getId();
            // Picking the organization that is already selected does nothing.
            if (code.equals(objCode)) {
                return;
            }
            // The tree node's bean carries the employee type of that node and is stored as the new
            // selected type.
            int type = (int) treeNode.bean;
            SelectedRoleEntity selectedRoleEntity = new SelectedRoleEntity();
            selectedRoleEntity.setType(type);
            selectedRoleEntity.setCode(code);
            selectedRoleEntity.setName(treeNode.getName());
            switchOrganization(selectedRoleEntity);
        });
    }

    @Subscribe(tags = {@Tag("BUS_TAG_SWITCH_BRANCH_STORE")}, thread = EventThread.MAIN_THREAD)
    public void switchBranchStore(SelectedRoleEntity roleEntity) {
        //切换分店
        switchOrganization(roleEntity);
    }
    @Override
    public void switchOrganization(SelectedRoleEntity selectRole) {
        // The selection must be saved first, because initTitle, the presenter permissions and
        // loadListData all read the selected role back from UserUtils.
        UserUtils.saveSelectedRoleTest(selectRole);
        // Other subscribers are told about the switch before this page reloads.
        RxBus.get().post("BUS_TAG_SWITCH_ROLE", "");

        showLoadWithConvertor(1);
        // initTitle refreshes mSelectedType, which obtainData and loadListData branch on. It must
        // therefore run before obtainData.
        initTitle();
        getPresenter().initPermissions();
        //清除缓存数据
        mTipsList = null;
        mBusinessData = null;
        mMyIncomeData = null;
        mAppointmentModel2 = null;
        mFollowStoreModel2 = null;
        mTodoEventData = null;
        obtainData();
    }

    @Override
    public void obtainData() {
        // Task tips are requested only for types 1 and 3. The other requests are made for every
        // type.
        if (mSelectedType == 1 || mSelectedType == 3) {
            getPresenter().getTaskAuthTips(true);
        }
        getPresenter().businessOverview(true);
        getPresenter().getMyIncome(true);
        loadListData(true);
    }

    @Override
    public void showTaskAuthTips(boolean isRefresh, List<TaskAuthTips> tips) {
        this.mTipsList = tips;
        // State 1 is set before a load starts, and every successful response switches to state 4.
        showLoadWithConvertor(4);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        initAdapters();
    }

    @Subscribe(tags = {@Tag("BUS_TAG_TASK_COMPLETE")}, thread = EventThread.MAIN_THREAD)
    public void updateTaskAuthTips(String msg) {
        if (mSelectedType == 1 || mSelectedType == 3) {
            getPresenter().getTaskAuthTips(true);
        }
    }

    @Override
    public void showBusinessOverviewData(boolean isRefresh, BusinessDataEntity businessData) {
        this.mBusinessData = businessData;
        showLoadWithConvertor(4);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        initAdapters();
    }

    @Override
    public void showMyIncomeData(boolean isRefresh, MyIncomeEntity myIncomeData) {
        this.mMyIncomeData = myIncomeData;
        showLoadWithConvertor(4);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        initAdapters();
    }

    @Override
    public void showTodoEvents(boolean isRefresh, TodoEventEntity entity) {
        this.mTodoEventData = entity;
        showLoadWithConvertor(4);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        initAdapters();
    }

    @Override
    public void realTimeAppointmentsRefresh() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListData(true);
            }
        }, 500);
    }

    @Override
    public void showAppointmentList(boolean isRefresh, BaseModel2<List<ProjectAppointmentEntity>> model) {
        showLoadWithConvertor(4);
        this.mAppointmentModel2 = model;
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // After a refresh, an empty result disables load more. Reaching the last page, for
            // example current 3 of pages 3, keeps load more enabled but marks it as having no more
            // data.
            if (model == null || model.getTotal() == 0) {
                refreshLayout.setEnableLoadMore(false);
            } else if (model.getCurrent() >= model.getPages()) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (model != null) {
                // The third argument marks no more data once the current page reaches the page
                // count. For example, current 2 of pages 5 still allows loading more.
                refreshLayout.finishLoadMore(0, true, model.getCurrent() >= model.getPages() ? true : false);
            }
        }
        initAdapters();
    }

    @Override
    public void showFollowedStore(boolean isRefresh, BaseModel2<List<FollowedStoreEntity>> model) {
        showLoadWithConvertor(4);
        this.mFollowStoreModel2 = model;
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // The followed store list is never paged from here, so a refresh always disables load
            // more.
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (model != null) {
                refreshLayout.finishLoadMore(0, true, model.getCurrent() >= model.getPages() ? true : false);
            }
        }
        initAdapters();
    }

    @Override
    public void showLoading(boolean isRefresh) {
        if (isRefresh) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String errorMsg) {
        // Errors end only the refresh or load-more animation. The previously cached sections stay
        // on screen.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(errorMsg);
    }

    @Override
    public FragmentManager getFragManager() {
        return getFragmentManager();
    }

    @Override
    public void getTtsToken() {
        // Initialization runs only once, even if the token callback arrives again.
        if (!AudioBroadcastUtil.getInstance().isInitialized()) {
            AudioBroadcastUtil.getInstance().initialize(mAssetPath);
        }
    }

    @Override
    public void voiceBroadcast(String content, int showDialog) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // This covers a broadcast that arrives before the token callback has initialized the
        // player.
        if (!AudioBroadcastUtil.getInstance().isInitialized()) {
            AudioBroadcastUtil.getInstance().initialize(mAssetPath);
        }
        Log.i(TAG, "start play tts");
        Log.i(TAG, "++++++++++===============VOICE CONTENT:" + content);
        // A broadcast that arrives while another is playing is dropped, not queued.
        if (AudioBroadcastUtil.getInstance().isPlaying()) return;
        // The dialog calls go through mHandler, which is bound to the main looper. This keeps them
        // on the main thread whichever thread fires playStart and playEnd.
        AudioBroadcastUtil.getInstance().start(content, new AudioBroadcastUtil.StateListener() {
            @Override
            public void playStart() {
                Log.e(TAG, "-----------------playStart");
                // The dialog is shown only when showDialog is 0. Push messages pass 1, so they
                // play without a dialog.
                if (showDialog == 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void playEnd() {
                Log.e(TAG, "-----------------playEnd");
                if (showDialog == 0) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 推送消息语音播报
     */
    @Subscribe(tags = {@Tag("BUS_TAG_UMPUSH_MESSAGE")}, thread = EventThread.MAIN_THREAD)
    public void umPushMsgBroadcast(String pushMsg) {
        // Pushed text is spoken without the broadcast dialog. Empty text is ignored.
        voiceBroadcast(pushMsg, 1);
    }
}
