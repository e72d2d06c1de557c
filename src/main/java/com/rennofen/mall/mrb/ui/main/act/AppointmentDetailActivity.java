/*
 * Shows one service reservation and the actions the current user may take on it. initView works
 * out a role code from the user's employee type or store level and reads four permission flags.
 * obtainData asks the presenter for the detail by mReservationNo. showContent, the contract
 * callback that receives the result, stores it in mData and sets the text and visibility of every
 * section from the reservation state, the reservation type, the role and the flags. Click handlers
 * and the title bar's cancel action read mData and hand off to the presenter, ARouter pages, IM
 * chat, the dialer or map apps, while RxBus events either reload the detail or close the screen.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.AppointmentDetailContract;
import com.rennofen.mall.mrb.entity.appointment.AppointmentDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.utils.CommonUtil;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.MapChooseDialog;
import com.rennofen.mall.mrb.utils.MapUtil;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * 项目预约详情
 */
@Route(path = "/order/appointmentDetail")
public class AppointmentDetailActivity extends BaseTopActivity<AppointmentDetailContract.View, AppointmentDetailContract.Presenter> implements AppointmentDetailContract.View {
    private static final String TAG = "AppointDetailActivity";
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_icon)
    TTImageView ivIcon;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_complete_time_hint)
    TextView tvCompleteTimeHint;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.rl_complete_time)
    RelativeLayout rlCompleteTime;

    /**
     * Set from the "reservationNo" intent extra by the generated ARouter injector. It keys every
     * detail load and the call-up result page, while most other actions use mData's own
     * reservation number.
     */
    @Autowired(name = "reservationNo")
    String mReservationNo;
    /**
     * Latest detail passed to showContent. It is null until the first successful load, and every
     * click handler and the cancel dialog dereference it.
     */
    private AppointmentDetailEntity mData;
    @BindView(R.id.iv_customer_avatar)
    TTImageView ivCustomerAvatar;
    @BindView(R.id.tv_customer)
    TextView tvCustomerName;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_scan_auth)
    TextView tvScanAuth;
    @BindView(R.id.tv_attach_income)
    TextView tvAttachIncome;
    @BindView(R.id.rl_service_item)
    RelativeLayout rlServiceItem;
    @BindView(R.id.rl_safe_code)
    RelativeLayout rlSafeCode;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.rl_appointment_info)
    RelativeLayout rlAppointmentInfo;
    @BindView(R.id.rl_service_addr)
    RelativeLayout rlServiceAddr;
    @BindView(R.id.iv_chat_beau)
    ImageView ivChatBeau;
    @BindView(R.id.iv_beau_avatar)
    TTImageView ivBeauAvatar;
    @BindView(R.id.tv_beautician)
    TextView tvBeautician;
    @BindView(R.id.tv_confirm_appoint)
    TextView tvConfirmAppoint;
    @BindView(R.id.tv_modify_beau)
    TextView tv_modifyBeau;
    @BindView(R.id.tv_safe_code)
    TextView tvSafeCode;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_appoint_num)
    TextView tvAppointNum;
    @BindView(R.id.tv_appoint_num_copy)
    TextView tvAppointNumCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_duration)
    TextView tvServiceDuration;
    @BindView(R.id.tv_service_addr)
    TextView tvServiceAddr;
    @BindView(R.id.tv_addr_distance)
    TextView tvAddrDistance;
    @BindView(R.id.ll_belong_store)
    LinearLayout llBelongStore;
    @BindView(R.id.tv_belong_store)
    TextView tvBelongStore;
    @BindView(R.id.rl_beau_income)
    RelativeLayout rlBeauIncome;
    @BindView(R.id.tv_store_income)
    TextView tvStoreIncome;
    @BindView(R.id.ll_attach_income)
    LinearLayout llAttachIncome;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_check_comment)
    TextView tvCheckComment;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_safe_code_title)
    TextView tvSafeCodeTitle;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_safe_code_warn)
    TextView tvSafeCodeWarn;
    @BindView(R.id.rl_call_up)
    RelativeLayout rlCallUp;
    @BindView(R.id.tv_call_up_state)
    TextView tvCallUpState;
    @BindView(R.id.tv_publish_call_up)
    TextView tvPublishCallUp;
    @BindView(R.id.tv_cancel_call_up)
    TextView tvCancelCallUp;
    @BindView(R.id.tv_check_call_up)
    TextView tvCheckCallUp;
    @BindView(R.id.tv_customer_info_hint)
    TextView tvCustomerInfoHint;

    @BindView(R.id.tv_modify_service_time)
    TextView tvModifyServiceTime;
    /**
     * Flipped by the safe-code help icon, which shows or hides the arrow and the warning text
     * together.
     */
    private boolean mIsHelpVisible;
    /**
     * Role code set in initView and never changed afterwards. showContent and the click handlers
     * branch on it: for example, only 0 may modify the service time or delete, and 2 sees store
     * details for in-store reservations.
     */
    private int mRole;
    /**
     * Permission flags set once by initPermissions and never cleared. They gate the
     * modify-beautician, scan-auth, confirm and cancel controls in showContent.
     */
    private boolean mArrangeOrChangeP;
    private boolean mStartOrAuthP;
    private boolean mConfirmP;
    private boolean mCancelP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Employee types 1 and 2 always give role 3. Any other type passes the store level through
        // unchanged, except that level 3 becomes 0: level 1 gives 1, level 2 gives 2, level 3
        // gives 0.
        int employeeType = UserUtils.getUserSelectedEmployeeType();
        if (employeeType == 1 || employeeType == 2) {
            mRole = 3;
        } else {
            int level = UserUtils.getStoreLevelRole();
            mRole = level == 3 ? 0 : level;
        }

        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Kept hidden until showContent decides, so the cancel action cannot fire before mData
        // exists.
        titleBar.getRightTextView().setVisibility(GONE);
        // The reload on the load-state page calls loadData directly, without first switching to
        // the loading state the way obtainData does.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // The flags must be read here, before any showContent call, because showContent consults
        // them.
        initPermissions();
    }

    /**
     * 获取权限
     */
    private void initPermissions() {
        List<String> userPermissionStrings = UserUtils.getUserPermissions();
        // The wildcard grants all four actions. Otherwise each exact permission string enables
        // only its own flag, and a string that is absent leaves that flag false.
        if (userPermissionStrings.contains("*:*:*")) {//全部权限
            mArrangeOrChangeP = true;
            mStartOrAuthP = true;
            mConfirmP = true;
            mCancelP = true;
        } else {
            if (userPermissionStrings.contains("reservation:reservation:updateAcceptBeautician")) {
                mArrangeOrChangeP = true;
            }
            if (userPermissionStrings.contains("reservation:reservation:start:complate:service")) {
                mStartOrAuthP = true;
            }
            if (userPermissionStrings.contains("reservation:reservation:confirm")) {
                mConfirmP = true;
            }
            if (userPermissionStrings.contains("reservation:reservation:cancel")) {
                mCancelP = true;
            }
        }
    }

    @Override
    protected void initEvent() {
        //取消预约
        titleBar.getRightTextView().setOnClickListener(v -> {
            // Confirming passes mData's reservation number to the presenter; the left button only
            // dismisses the dialog. This view is only made visible by showContent in state 2, for
            // role 0 or for role 2 home-service reservations, and only with mCancelP.
            new SelectDialog(getContextActivity())
                    .setLeftText(getResourceString(R.string.cancel))
                    .setRightText(getResourceString(R.string.confirm))
                    .setContentText(getResources().getString(R.string.str_toast_confirm_cancel_appointment))
                    .setClickListener(new SelectDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            getPresenter().cancelAppointment(mData.getReservationNo());
                        }
                    }).showDialog();

        });
    }

    @Override
    public FragmentManager getFragManager() {
        return getSupportFragmentManager();
    }

    @OnClick({R.id.iv_chat_customer, R.id.iv_chat_beau, R.id.iv_phone, R.id.iv_safe_code_help, R.id.tv_order_num_copy, R.id.tv_appoint_num_copy, R.id.tv_addr_distance, R.id.tv_modify_service_time,
            R.id.tv_modify_beau, R.id.tv_confirm_appoint, R.id.tv_scan_auth, R.id.tv_delete, R.id.tv_check_comment, R.id.tv_publish_call_up, R.id.tv_cancel_call_up, R.id.tv_check_call_up})
    public void onViewClicked(View view) {
        // A second fast tap on the same view id is dropped, so one tap cannot start two requests
        // or open two screens.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_chat_customer://咨询客户
                // Role 2 viewing an in-store reservation (type 1) chats with the store's IM
                // account. Every other case chats with the customer, which is the same rule the
                // phone icon uses.
                if (mRole == 2 && mData.getReservationType() == 1) {//门店预约，咨询门店
                    ImUtils.getInstance().startImChatActivity(mData.getImStoreCode(), mData.getAffStoreName());
                } else {//咨询客户
                    ImUtils.getInstance().startImChatActivity(mData.getUserImChatCode(), mData.getUserName());
                }
                break;
            case R.id.iv_chat_beau://咨询手艺人
                ImUtils.getInstance().startImChatActivity(mData.getImBeauticianCode(), mData.getBeauticianName());
                break;

            case R.id.iv_safe_code_help://安全码帮助
                // Shows or hides the arrow and the warning as a pair and flips mIsHelpVisible, so
                // the next tap does the opposite.
                if (mIsHelpVisible) {
                    mIsHelpVisible = false;
                    ivDown.setVisibility(GONE);
                    tvSafeCodeWarn.setVisibility(GONE);
                } else {
                    mIsHelpVisible = true;
                    ivDown.setVisibility(VISIBLE);
                    tvSafeCodeWarn.setVisibility(VISIBLE);
                }
                break;
            case R.id.tv_cancel_call_up:
                getPresenter().showCancelCallUpDialog(mData.getReservationNo());
                break;
            case R.id.iv_phone://联系客户
                // Role 2 with an in-store reservation dials the store's number directly. Otherwise
                // the presenter is asked for the member's secret number, with the numeric member
                // id turned into a string by concatenation.
                if (mRole == 2 && mData.getReservationType() == 1) {//门店预约，拨打门店电话
                    PhoneUtil.dialPhone(mData.getAffStoreTel(), this);
                } else {//联系客户
                    getPresenter().getSecretPhone(mData.getMemberId() + "");
                }
                break;
            case R.id.tv_delete://删除
                getPresenter().deleteAppointment(mData.getReservationNo());
                break;
            case R.id.tv_order_num_copy://订单号复制
                // Copies the text the view displays, which showContent filled from the order
                // number, rather than reading the entity.
                CommonUtil.copyText(this, tvOrderNum.getText().toString());
                ToastUtils.showShort(getResources().getString(R.string.str_has_copyed));
                break;
            case R.id.tv_appoint_num_copy://预约号复制
                CommonUtil.copyText(this, tvAppointNum.getText().toString());
                ToastUtils.showShort(getResources().getString(R.string.str_has_copyed));
                break;
            case R.id.tv_addr_distance://导航
                // The displayed address text becomes the destination label; the coordinates are
                // taken from mData inside navigate.
                navigate(tvServiceAddr.getText().toString());
                break;
            case R.id.tv_modify_service_time://修改服务时间
                // The left button "继续修改" opens the change-time page. The right button "联系客户"
                // requests the customer's secret number, just as the phone icon does.
                new SelectDialog(getContextActivity())
                        .setContentText("修改服务时间\n请先联系客户沟通协商噢")
                        .setLeftText("继续修改")
                        .setRightText("联系客户")
                        .setClickListener(new SelectDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                // Only the reservation number, reservation type, project id and
                                // affiliated store code go to the change-time page, in a fresh
                                // entity built from mData.
                                ProjectAppointmentEntity saveData = new ProjectAppointmentEntity();
                                saveData.setReservationNo(mData.getReservationNo());
                                saveData.setReservationType(mData.getReservationType());
                                saveData.setProjectId(mData.getProjectId());
                                saveData.setAffStoreCode(mData.getAffStoreCode());
                                ARouter.getInstance().build("/order/changeAppointServiceTime")
                                        .withSerializable("data", saveData)
                                        .navigation();
                            }

                            @Override
                            public void onRightClick() {
                                getPresenter().getSecretPhone(mData.getMemberId() + "");
                            }
                        }).showDialog();
                break;
            case R.id.tv_modify_beau://修改手艺人
                // Relationship 1 gets the full-time confirmation dialog and any other value gets
                // the contracted one, matching the "(全职)" and "(签约)" prefixes that showContent
                // puts before the beautician's name.
                if (mData.getRelationship() == 1) {//全职
                    getPresenter().showChangeFullBeauConfirmDialog(mData);
                } else {//签约
                    getPresenter().showChangeAttachBeauConfirmDialog(mData);
                }
                break;
            case R.id.tv_confirm_appoint://确认预约
                getPresenter().confirmAppoint(mData.getReservationNo());
                break;
            case R.id.tv_scan_auth://扫码验证
                // The scanner opens only if the CAMERA permission is granted; a denial does
                // nothing and shows no message. The scan page receives type 1 and the reservation
                // number.
                RxPermissions rxPermissions = new RxPermissions(getContextActivity());
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    ARouter.getInstance()
                                            .build("/service/scanCode")
                                            .withInt("type", 1)
                                            .withString("reservationNo", mData.getReservationNo())
                                            .navigation();
                                }
                            }
                        });
                break;
            case R.id.tv_check_comment://查看评价
                ARouter.getInstance()
                        .build("/order/appointmentCommentDetail")
                        .withInt("id", mData.getCommentId())
                        .navigation();
                break;
            case R.id.tv_publish_call_up:
                getPresenter().getFreeBeauCount(mData.getReservationNo(), mData.getAffStoreCode(), 1);
                break;
            case R.id.tv_check_call_up:
                // Unlike most actions, this uses the injected mReservationNo rather than mData's
                // number, and it passes from = 1 to the result page.
                ARouter.getInstance()
                        .build("/order/callUpPubSuccess")
                        .withInt("from", 1)
                        .withString("reservationNo", mReservationNo)
                        .navigation();
                break;
        }
    }

    /**
     * Any of these three events reloads the whole detail through obtainData, which shows the
     * loading state first. The posted string does not change what is loaded.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_ARRANGE_BEAUTICIAN"),
            @Tag("BUS_TAG_CHANGE_SERVICE_TIME"),
            @Tag("BUS_TAG_CONFIRM_APPOINTMENT")

    }, thread = EventThread.MAIN_THREAD)
    public void refreshData(String s) {
        // obtainData re-runs showContent with fresh data, which resets visibilities according to
        // the new state.
        obtainData();
    }

    @Subscribe(tags = {@Tag("BUS_TAG_SERVICE_CODE_AUTH"),
            @Tag("BUS_TAG_PUBLISH_CALL_UP_SUCCESS")
    }, thread = EventThread.MAIN_THREAD)
    public void serviceCodeAuth(String s) {
        // After a service-code authentication or a published call-up, the screen closes instead of
        // refreshing.
        finish();
    }

    /**
     * 添加导航
     */
    private void navigate(String addr) {

        // Each map choice first checks that the matching app package is installed and shows an
        // install hint if it is not. The start point is passed as 0.0, 0.0 with a null name, and
        // the destination is mData's latitude and longitude labelled with addr.
        MapChooseDialog dialog = new MapChooseDialog(this);
        dialog.setOnItemClickListener(new MapChooseDialog.OnItemClickListener() {
            @Override
            public void baiduSelect() {
                if (CommonUtil.checkAppInstalled(AppointmentDetailActivity.this, "com.baidu.BaiduMap")) {
                    MapUtil.openBaiDuNavi(AppointmentDetailActivity.this, 0.0, 0.0,
                            null, mData.getLatitude(), mData.getLongitude(), addr);
                } else {
                    ToastUtils.showShort(AppointmentDetailActivity.this.getResources().getString(R.string.str_please_install_baidu_map));
                }
            }

            @Override
            public void gaodeSelect() {
                if (CommonUtil.checkAppInstalled(AppointmentDetailActivity.this, "com.autonavi.minimap")) {
                    MapUtil.openGaoDeNavi(AppointmentDetailActivity.this, 0.0, 0.0,
                            null, mData.getLatitude(), mData.getLongitude(), addr);
                } else {
                    ToastUtils.showShort(AppointmentDetailActivity.this.getResources().getString(R.string.str_please_install_gaode_map));
                }
            }

            @Override
            public void tencentSelect() {
                if (CommonUtil.checkAppInstalled(AppointmentDetailActivity.this, "com.tencent.map")) {
                    MapUtil.openTencentMap(AppointmentDetailActivity.this, 0.0, 0.0,
                            null, mData.getLatitude(), mData.getLongitude(), addr);
                } else {
                    ToastUtils.showShort(AppointmentDetailActivity.this.getResources().getString(R.string.str_please_install_tencent_map));
                }
            }
        });
        dialog.show();

    }

    @Override
    public void showError(boolean isRefresh, int loadingTag, String errorMsg) {
        if (isRefresh) {
            // Only a failed refresh swaps the screen to load state 3; a failure that is not a
            // refresh keeps the current content. The message is shown as a toast in both cases.
            showLoadWithConvertor(3);
        }
        showToast(errorMsg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Always requests load state 1, whether or not isRefresh is set.
        showLoadWithConvertor(1);
    }

    @Override
    public void viewFinish() {
        // Closes with the backward slide animation pair rather than the default transition.
        ActivityUtils.finishActivity(getContextActivity(),
                R.anim.bga_sbl_activity_backward_enter,
                R.anim.bga_sbl_activity_backward_exit);
    }

    @Override
    @NonNull
    public AppointmentDetailContract.Presenter createPresenter() {
        return new AppointmentDetailContract.Presenter();
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The result arrives later, through showContent on success or showError on failure.
        getPresenter().getAppointmentDetail(isRefresh, mReservationNo);
    }

    @Override
    public void showContent(boolean isRefresh, AppointmentDetailEntity data) {
        // Stored before any view is touched, so click handlers and the cancel dialog work on the
        // same entity that is rendered. Load state 4 is then requested, in contrast to the 1 used
        // by showLoading and the 3 used by showError.
        mData = data;
        showLoadWithConvertor(4);
        // Only role 3 reveals the owning-store row. Because the role never changes, other roles
        // never touch it.
        if (mRole == 3) {//显示归属门店
            llBelongStore.setVisibility(VISIBLE);
            tvBelongStore.setText(data.getAffStoreName());
        }
        String state, desc;
        // State 2 hides the time row, state 3 shows the completion time, and states 5 and 6 render
        // alike as cancelled with the cancel time. Any other state shows the grab text for role 2
        // and the fixed text "非法状态" for every other role, for example state 1 viewed by role 0.
        switch (data.getState()) {
            case 2://待服务
                state = getResources().getString(R.string.str_wait_service);
                desc = getResources().getString(R.string.str_wait_service_subtitle);
                llState.setBackgroundResource(R.mipmap.bg_servicing);
                rlCompleteTime.setVisibility(View.GONE);
                break;
            case 3://已完成
                state = getResources().getString(R.string.str_has_completed);
                desc = getResources().getString(R.string.str_finish_service_subtitle);
                llState.setBackgroundResource(R.mipmap.bg_service_finish);
                rlCompleteTime.setVisibility(View.VISIBLE);
                tvCompleteTimeHint.setText("完成时间：");
                tvCompleteTime.setText(data.getCompeteTime());
                break;
            case 5://已取消
            case 6:
                state = getResources().getString(R.string.str_has_cancel);
                desc = getResources().getString(R.string.str_cancel_service_subtitle);
                llState.setBackgroundResource(R.mipmap.bg_appointment_cancel);
                rlCompleteTime.setVisibility(View.VISIBLE);
                tvCompleteTimeHint.setText("取消时间：");
                tvCompleteTime.setText(data.getCancelTime());
                break;
            default:
                if (mRole == 2) {//待抢约
                    state = getResources().getString(R.string.str_wait_grab);
                    desc = getResources().getString(R.string.str_wait_grab_subtitle);
                } else {
                    state = "非法状态";
                    desc = "非法状态";
                }
                llState.setBackgroundResource(R.mipmap.bg_to_be_arranged);
                rlCompleteTime.setVisibility(View.GONE);
                break;
        }
        tvState.setText(state);
        tvDesc.setText(desc);
        //项目信息部分
        ImageHelper.obtainImage(this, data.getProjectImage(), ivIcon);
        tvItemName.setText(data.getProjectName());
        tvPrice.setText(getResources().getString(R.string.str_price, data.getProjectPrice()));
        tvCount.setText(getResources().getString(R.string.str_multiply, (data.getNum())));
        //客户信息
        if (mRole == 2 && data.getReservationType() == 1) {//门店预约：门店
            // Role 2 viewing an in-store reservation sees the store's logo, name and visit count
            // instead of the customer's details.
            tvCustomerInfoHint.setText("门店信息");
            ImageHelper.obtainImage(this, data.getLogo(), ivCustomerAvatar);
            tvCustomerName.setText(data.getAffStoreName());
            tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // A negative service count is shown as 0: for example, -1 prints "到店服务0次".
            int count = data.getServiceCount() < 0 ? 0 : data.getServiceCount();
            tvServiceCount.setText("到店服务" + count + "次");
        } else {
            tvCustomerInfoHint.setText("客户信息");
            ImageHelper.obtainImage(this, data.getUserAvatarUrl(), ivCustomerAvatar);
            tvCustomerName.setText(data.getUserName());
            // A count of zero or less marks the customer as new and adds an icon. A positive count
            // clears the icon and prints the number.
            if (data.getServiceCount() <= 0) {
                tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_new_customer, 0, 0, 0);
                tvServiceCount.setText("新客户");
            } else {
                tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvServiceCount.setText("已为她服务过" + data.getServiceCount() + "次");
            }

        }
        //安全码
        if (data.getState() == 2 && data.getReservationType() == 0 && (mRole == 1 || mRole == 2)) {
            // Reached only for a waiting (state 2) home-service (type 0) reservation viewed by
            // role 1 or 2; roles 0 and 3 never see the safe code.
            rlSafeCode.setVisibility(VISIBLE);
            tvSafeCode.setText(data.getSecurityCode());
        } else {
            rlSafeCode.setVisibility(GONE);
        }
        //订单号
        if (data.getAffStoreCode() != null && data.getAffStoreCode().equals(data.getStoreCode())) {
            // Reached only when the affiliated store code is non-null and equals the store code. A
            // null affiliated code hides the row without calling equals on null.
            rlOrderNum.setVisibility(VISIBLE);
            tvOrderNum.setText(data.getOrderNo());
        } else {
            rlOrderNum.setVisibility(GONE);
        }
        //预约信息部分
        tvAppointNum.setText(data.getReservationNo());
        tvCreateTime.setText(data.getCreateTime());
        tvServiceType.setText(data.getReservationType() == 1 ? "到店服务" : "上门服务");
        tvServiceTime.setText(data.getServiceTimeStr());
        // Both times are parsed into epoch milliseconds so their difference can be turned into
        // minutes.
        long start = TimeUtils.string2Millis(data.getServiceStartTime());
        long end = TimeUtils.string2Millis(data.getServiceEndTime());
        // Whole minutes, truncated: 10:00 to 11:30 is 5,400,000 ms, which divided by 60,000 gives
        // 90, and a 90.5-minute span also prints 90.
        long duration = (end - start) / (1000 * 60);
        tvServiceDuration.setText(duration + "分钟");
        //服务地址
        if (mRole == 2) {
            // Role 2 always sees the address, while other roles see it only for home service (type
            // 0). Role 2 also skips the modify-time and modify-beautician block below, leaving
            // those two views untouched.
            rlServiceAddr.setVisibility(VISIBLE);
            tvServiceAddr.setText(data.getServiceAddressStr());
            tvAddrDistance.setText(data.getDistanceMeters() + "km");
        } else {
            if (data.getReservationType() == 0) {//上门服务
                rlServiceAddr.setVisibility(VISIBLE);
                tvServiceAddr.setText(data.getServiceAddressStr());
                tvAddrDistance.setText(data.getDistanceMeters() + "km");
            } else {//到店服务
                rlServiceAddr.setVisibility(GONE);
            }
            //修改预约时间
            if (mRole == 0 && data.getState() == 2) {
                // Only role 0 with a waiting reservation may change the time. Changing the
                // beautician additionally needs an assigned beautician name and mArrangeOrChangeP.
                tvModifyServiceTime.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(data.getBeauticianName()) && mArrangeOrChangeP) {
                    tv_modifyBeau.setVisibility(VISIBLE);
                } else {
                    tv_modifyBeau.setVisibility(GONE);
                }
            } else {
                tvModifyServiceTime.setVisibility(GONE);
                tv_modifyBeau.setVisibility(GONE);
            }
        }
        // Roles 0 and 3 see the store's profit and the beautician row. Role 2 sees its own profit
        // instead, and role 1 sees neither income block.
        if (mRole == 0 || mRole == 3) {//依据身份显示分润及手艺人部分
            rlBeauIncome.setVisibility(VISIBLE);
            llAttachIncome.setVisibility(GONE);
            tvStoreIncome.setText(getResources().getString(R.string.str_price, data.getStoreProfit()));//门店分润
            //手艺人部分
            if (TextUtils.isEmpty(data.getBeauticianName())) {
                // With no beautician assigned, the avatar and chat icon are hidden and the name
                // area shows red waiting text, which is blanked for the cancelled states 5 and 6.
                ivChatBeau.setVisibility(GONE);
                ivBeauAvatar.setVisibility(GONE);
                if (data.getState() == 5 || data.getState() == 6) {//已取消状态下不需要显示手艺人文案
                    tvBeautician.setText("");
                } else {
                    tvBeautician.setText("等待安排手艺人…");
                }

                tvBeautician.setTextColor(getResources().getColor(R.color.color_F52C29));
            } else {
                // The chat icon stays hidden here as well; only the avatar and the tagged name
                // appear.
                ivChatBeau.setVisibility(GONE);
                ivBeauAvatar.setVisibility(VISIBLE);
                ImageHelper.obtainImage(this, data.getPhotoUrl(), ivBeauAvatar);
                tvBeautician.setText((data.getRelationship() == 1 ? "(全职)" : "(签约)") + data.getBeauticianName());
                tvBeautician.setTextColor(getResources().getColor(R.color.color_252525));
            }

        } else {
            rlBeauIncome.setVisibility(GONE);
            if (mRole == 2) {
                llAttachIncome.setVisibility(VISIBLE);
                tvAttachIncome.setText(getResources().getString(R.string.str_price, data.getProfit()));
            } else {
                llAttachIncome.setVisibility(GONE);
            }
        }
        //底部按钮布局
        if (data.getState() == 2) {//待服务
            // In state 2, role 0 gets cancel, scan and confirm, each behind its own flag, and
            // confirm also needs confirmState 0. Role 3 gets no actions. Roles 1 and 2 get scan
            // behind its flag, and role 2 also gets cancel for home service.
            llBottom.setVisibility(VISIBLE);
            tvCheckComment.setVisibility(GONE);
            tvDelete.setVisibility(GONE);
            if (mRole == 0) {
                if (mCancelP) {
                    titleBar.getRightTextView().setVisibility(VISIBLE);
                } else {
                    titleBar.getRightTextView().setVisibility(GONE);
                }
                if (mStartOrAuthP) {
                    tvScanAuth.setVisibility(VISIBLE);
                } else {
                    tvScanAuth.setVisibility(GONE);
                }
                if (mConfirmP && data.getConfirmState() == 0) {
                    tvConfirmAppoint.setVisibility(VISIBLE);
                } else {
                    tvConfirmAppoint.setVisibility(GONE);
                }
            } else if (mRole == 3) {
                titleBar.getRightTextView().setVisibility(GONE);
                llBottom.setVisibility(GONE);
            } else {
                if (mStartOrAuthP) {
                    tvScanAuth.setVisibility(VISIBLE);
                } else {
                    tvScanAuth.setVisibility(GONE);
                }
                // For role 1, and for role 2 with an in-store reservation, the title's cancel view
                // is not touched, so it keeps its visibility from initView or from an earlier
                // render. The confirm button is likewise left untouched for these roles.
                if (mRole == 2 && data.getReservationType() == 0) {
                    if (mCancelP) {
                        titleBar.getRightTextView().setVisibility(VISIBLE);
                    } else {
                        titleBar.getRightTextView().setVisibility(GONE);
                    }
                }
            }
        } else if (data.getState() == 3) {//已完成
            titleBar.getRightTextView().setVisibility(GONE);
            tvScanAuth.setVisibility(GONE);
            tvConfirmAppoint.setVisibility(GONE);
            tvDelete.setVisibility(GONE);
            // A completed reservation shows the bottom bar only if at least one of the project,
            // beautician or store scores is non-null, and then only with the view-comment button.
            if (data.getProjectScore() == null && data.getBeauticianScore() == null
                    && data.getStoreScore() == null) {
                llBottom.setVisibility(GONE);
            } else {
                llBottom.setVisibility(VISIBLE);
                tvCheckComment.setVisibility(VISIBLE);
            }
        } else if (data.getState() == 5 || data.getState() == 6) {//已取消
            titleBar.getRightTextView().setVisibility(GONE);
            tvScanAuth.setVisibility(GONE);
            tvConfirmAppoint.setVisibility(GONE);
            tvCheckComment.setVisibility(GONE);
            // A cancelled reservation can be deleted only by role 0; every other role loses the
            // bottom bar.
            if (mRole == 0) {
                llBottom.setVisibility(VISIBLE);
                tvDelete.setVisibility(VISIBLE);
            } else {
                llBottom.setVisibility(GONE);
            }
        } else {
            // Any other state, such as the waiting-for-grab case, hides both the cancel action and
            // the bottom bar.
            titleBar.getRightTextView().setVisibility(GONE);
            llBottom.setVisibility(GONE);
        }
    }

}
