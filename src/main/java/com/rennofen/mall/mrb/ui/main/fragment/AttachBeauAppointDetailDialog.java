/*
 * Shows one appointment, handed in as a serialized argument, and lets the provider accept, grab or
 * decline it, chat with the other party, or call them. initView reads the entity into mData once.
 * It then styles the header, the action buttons and the customer or store block from the
 * reservation type and the beautician name. onViewClicked branches on the same reservation type to
 * choose the chat target, the phone route and the grab type. Each network action shows a loading
 * dialog and subscribes through the Api manager tied to the lifecycle; on success it dismisses
 * this dialog and posts an RxBus tag so listeners can refresh.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

/**
 * 挂靠服务商家，收到新预约通知，抢单弹框
 */
public class AttachBeauAppointDetailDialog extends BaseDialogFragment {

    // region ------------------------ View注册 ------------------------

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_type)
    ImageView ivType;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.iv_icon)
    TTImageView ivIcon;

    @BindView(R.id.tv_item_name)
    TextView tvItemName;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_customer_info_hint)
    TextView tvCustomerInfoHint;

    @BindView(R.id.iv_customer_avatar)
    TTImageView ivCustomerAvatar;

    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;

    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;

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

    @BindView(R.id.tv_attach_income)
    TextView tvAttachIncome;

    @BindView(R.id.tv_grab)
    TextView tvGrab;

    @BindView(R.id.tv_reject)
    TextView tvReject;

    @BindView(R.id.tv_agree)
    TextView tvAgree;

    // endregion ------------------------------------------------------------

    // region ------------------------ 声明变量 ------------------------

    private ProjectAppointmentEntity mData;

    // endregion ------------------------------------------------------------

    public static AttachBeauAppointDetailDialog newInstance(ProjectAppointmentEntity data) {
        // Create the dialog only through this factory so the entity sits under the "data" key that
        // initView reads back. The two keys must stay the same, and the entity must be
        // Serializable to pass through putSerializable.
        AttachBeauAppointDetailDialog dialog = new AttachBeauAppointDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The presenter does no work here. Every request below is issued straight through Api from
        // the dialog.
        return new BasePresenter();
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attach_beau_appoint_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // onViewClicked reads mData with no null check, so a click on a dialog built without
        // arguments or with a null entity would fail there.
        Bundle data = getArguments();
        if (null != data) {
            mData = (ProjectAppointmentEntity) data.getSerializable("data");
            if (null != mData) {
                // Type 0 is home service, labelled "上门服务" below. Within it, an empty beautician
                // name gives the yellow header with reject and agree buttons, and a non-empty name
                // gives the blue header with one grab button. Any other type value goes to the
                // store branch.
                if (mData.getReservationType() == 0) {
                    if (TextUtils.isEmpty(mData.getBeauticianName())) {
                        rlTop.setBackgroundResource(R.drawable.shape_fcf2d0_10_top);
                        ivType.setImageResource(R.mipmap.img_zhuan);
                        ivClose.setImageResource(R.mipmap.icon_close_yellow);

                        tvReject.setVisibility(View.VISIBLE);
                        tvAgree.setVisibility(View.VISIBLE);
                    } else {
                        rlTop.setBackgroundResource(R.drawable.shape_d0f4fc_10_top);
                        ivType.setImageResource(R.mipmap.img_qiang);
                        ivClose.setImageResource(R.mipmap.icon_close_blue);

                        tvGrab.setVisibility(View.VISIBLE);
                        tvGrab.setText("抢单");
                    }
                    ImageHelper.obtainImage(getContextActivity(), mData.getUserAvatarUrl(), ivCustomerAvatar);
                    tvCustomer.setText(mData.getUserName());
                    // A count of 0 or less shows the new-customer icon and label. Otherwise, for
                    // example, 3 shows "已为她服务过3次", and passing 0 for every drawable removes the
                    // icon.
                    if (mData.getServiceCount() <= 0) {
                        tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_new_customer, 0, 0, 0);
                        tvServiceCount.setText("新客户");
                    } else {
                        tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvServiceCount.setText("已为她服务过" + mData.getServiceCount() + "次");
                    }
                    tvServiceType.setText("上门服务");
                } else {
                    // In the store branch the customer block is reused for the store: hint text,
                    // logo, name and service count. Only the grab button, relabelled, is made
                    // visible.
                    rlTop.setBackgroundResource(R.drawable.shape_ffdcdc_10_top);
                    ivType.setImageResource(R.mipmap.img_zhao);
                    ivClose.setImageResource(R.mipmap.icon_close_red);

                    tvGrab.setVisibility(View.VISIBLE);
                    tvGrab.setText("抢夺征招令");

                    tvCustomerInfoHint.setText("门店信息");
                    ImageHelper.obtainImage(getContextActivity(), mData.getLogo(), ivCustomerAvatar);
                    tvCustomer.setText(mData.getAffStoreName());
                    // This branch never uses the new-customer icon, so a count of 0 reads
                    // "到店服务0次".
                    tvServiceCount.setText("到店服务" + mData.getServiceCount() + "次");
                    tvServiceType.setText("到店服务");
                }
                // 项目信息
                ImageHelper.obtainImage(getContextActivity(), mData.getProjectImage(), ivIcon);
                tvItemName.setText(mData.getProjectName());
                // The str_price resource is a format string. The project price fills its argument,
                // and the same format shows the profit further down.
                tvPrice.setText(getContextActivity().getResources().getString(R.string.str_price, mData.getProjectPrice()));
                // 服务内容
                tvServiceTime.setText(mData.getServiceTimeStr());
                // Both times are parsed with the TimeUtils default pattern, and the gap is cut to
                // whole minutes. For example, a start of 10:00 and an end of 11:30 give 5,400,000
                // ms, divided by 60,000 that is 90, shown as "90分钟".
                long startTime = TimeUtils.string2Millis(mData.getServiceStartTime());
                long endTime = TimeUtils.string2Millis(mData.getServiceEndTime());
                long duration = (endTime - startTime) / (60 * 1000);
                tvServiceDuration.setText(duration + "分钟");
                tvServiceAddr.setText(mData.getServiceAddressStr());
                // The value from getDistanceMeters is shown exactly as returned, with a "km"
                // suffix.
                tvAddrDistance.setText(mData.getDistanceMeters() + "km");
                tvAttachIncome.setText(getContextActivity().getResources().getString(R.string.str_price, mData.getProfit()));
            }
        }
    }

    /**
     * All setup happens in initView; nothing is loaded here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * One handler serves all six clickable views. The listeners that call it are attached in the
     * ViewBinding class.
     */
    @OnClick({R.id.iv_close, R.id.tv_grab, R.id.tv_reject, R.id.tv_agree, R.id.iv_chat_customer,
            R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_customer:
                // Type 0 chats with the customer's IM code and name. Any other type chats with the
                // store's IM code and store name.
                if (mData.getReservationType() == 0) {
                    // 上门服务
                    ImUtils.getInstance().startImChatActivity(mData.getUserImChatCode(), mData.getUserName());
                } else {
                    // 到店服务
                    ImUtils.getInstance().startImChatActivity(mData.getImStoreCode(), mData.getAffStoreName());
                }
                break;
            case R.id.iv_phone:
                // For type 0 a masked number is fetched first using the member id turned into a
                // string. Any other type dials the store's number directly.
                if (mData.getReservationType() == 0) {
                    getSecretPhone(mData.getMemberId() + "");
                } else {
                    PhoneUtil.dialPhone(mData.getAffStoreTel(), getContextActivity());
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_grab:
                // Only type 1 maps to grab type 3. Any other value, including 0, maps to 2. The
                // agree button below uses 1.
                if (mData.getReservationType() == 1) {
                    // 到店服务，抢夺征招令
                    grabOrder(mData.getReservationNo(), 3);
                } else {
                    // 抢单
                    grabOrder(mData.getReservationNo(), 2);
                }
                break;
            case R.id.tv_reject:
                // Declining is done by cancelling the appointment with its reservation number.
                cancelAppointment(mData.getReservationNo());
                break;
            case R.id.tv_agree:
                // 同意接单
                grabOrder(mData.getReservationNo(), 1);
                break;
        }
    }

    /**
     * 取消预约(拒绝接单)
     */
    private void cancelAppointment(String orderNo) {
        LoadingDialog.showLoadDialog(getContextActivity());
        Api.getApiManager().subscribe(Api.getApiService().cancelAppointment(orderNo), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On failure only the loading dialog is hidden and the server message shown, so
                // this dialog stays open and the action can be tried again.
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(e.message);
            }

            @Override
            public void onNext(BaseModel<Object> response) {
                LoadingDialog.dismissLoadDialog();
                // On success the dialog closes, a toast confirms, and an empty payload is posted
                // under the "BUS_TAG_CANCEL_APPOINTMENT" tag. Subscribers match on that exact
                // string.
                dismiss();
                ToastUtils.showShort(getContextActivity().getResources().getString(R.string.str_has_cancel));
                // 通知预约已取消
                RxBus.get().post("BUS_TAG_CANCEL_APPOINTMENT", "");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取隐私号码
     */
    private void getSecretPhone(String memberId) {
        LoadingDialog.showLoadDialog(getContextActivity());
        // The loading dialog shown just before is hidden in both onError and onNext.
        Api.getApiManager().subscribe(Api.getApiService().getSecretPhone(memberId), getLifecycleProvider(), new ApiCallback<BaseModel<SecretPhoneEntity>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(e.message);
            }

            @Override
            public void onNext(BaseModel<SecretPhoneEntity> response) {
                LoadingDialog.dismissLoadDialog();
                SecretPhoneEntity secretPhoneEntity = response.getData();
                // A call is placed only when the response carries an entity with a non-empty
                // number. A null entity or an empty number shows a toast instead.
                if (null != secretPhoneEntity && !TextUtils.isEmpty(secretPhoneEntity.getSecretNo())) {
                    PhoneUtil.dialPhone(secretPhoneEntity.getSecretNo(), getContextActivity());
                } else {
                    ToastUtils.showShort("获取隐私号码为空");
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 服务商接单、抢单或者抢夺征招令
     */
    private void grabOrder(String orderNo, final int type) {
        LoadingDialog.showLoadDialog(getContextActivity());
        // Only the order number goes to the server. The type parameter does nothing but choose the
        // success toast: 1 gives "接单成功", 2 gives "抢单成功", and any other value, such as 3, gives
        // "抢夺征招令成功".
        Api.getApiManager().subscribe(Api.getApiService().grabOrder(orderNo), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(e.message);
            }

            @Override
            public void onNext(BaseModel<Object> response) {
                LoadingDialog.dismissLoadDialog();
                dismiss();
                if (type == 1) {
                    ToastUtils.showShort("接单成功");
                } else if (type == 2) {
                    ToastUtils.showShort("抢单成功");
                } else {
                    ToastUtils.showShort("抢夺征招令成功");
                }
                // All three outcomes post the same "BUS_TAG_GRAB_ORDER" tag with an empty payload.
                RxBus.get().post("BUS_TAG_GRAB_ORDER", "");
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
