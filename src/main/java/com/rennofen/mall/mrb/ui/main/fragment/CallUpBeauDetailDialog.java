/*
 * Shows one beautician's details for a reservation in a dialog, with a button that notifies that
 * beautician again. newInstance puts the beautician bean and the reservation number in the
 * arguments. initView reads them back and fills the avatar, gender icon, name, distance, service
 * count and rating views, which CallUpBeauDetailDialog_ViewBinding has already bound. remind sends
 * the reservation number and the beautician code to the server and shows a toast with the outcome.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

public class CallUpBeauDetailDialog extends BaseDialogFragment {
    @BindView(R.id.iv_avatar)
    TTImageView ivAvatar;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_applause_rate)
    TextView tvApplauseRate;

    private CallUpInfoEntity.BeauticianListBean mData;
    private String mReservationNo;

    /**
     * Create the dialog through this method, because initView reads only the "data" and
     * "reservationNo" keys set here.
     */
    public static CallUpBeauDetailDialog newInstance(CallUpInfoEntity.BeauticianListBean beauticianListBean, String reservationNo) {
        CallUpBeauDetailDialog beauDetailDialog = new CallUpBeauDetailDialog();
        beauDetailDialog.setMargin(40);
        Bundle args = new Bundle();
        args.putSerializable("data", beauticianListBean);
        args.putString("reservationNo", reservationNo);
        beauDetailDialog.setArguments(args);
        return beauDetailDialog;
    }

    @Override
    public int getDialogStyle() {
        return R.style.common_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_up_beau_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bean is read back from the "data" key that newInstance stored.
            mData = (CallUpInfoEntity.BeauticianListBean) arguments.getSerializable("data");
            mReservationNo = arguments.getString("reservationNo");
            // The bean's getters are called directly, so the "data" argument must be non-null.
            ImageHelper.obtainImage(getContextActivity(), mData.getPhotoUrl(), ivAvatar);
            // A gender of 1 picks the man icon, and any other value picks the women icon.
            ivGender.setImageResource(mData.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_women);
            tvName.setText(mData.getName());
            // A distance of 3.5 shows as "3.5km", and a rate of 98 below shows as "98%".
            tvDistance.setText(mData.getDistance() + "km");
            // Concatenating with "" passes text to setText; a bare int would be read as a string
            // resource id.
            tvServiceCount.setText(mData.getSeverNum() + "");
            tvApplauseRate.setText(mData.getNiceCommRate() + "%");
        }
    }

    /**
     * Only these two ids are bound here, and any other id falls through the switch doing nothing.
     */
    @OnClick({R.id.btn_remind, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_remind:
                remind();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * 再次提醒手艺人
     */
    private void remind() {
        // The loading dialog shown here is dismissed in onError and onNext. onCompleted and start
        // do nothing.
        LoadingDialog.showLoadDialog(getContextActivity());
        // The request carries the reservation number from the arguments and the beautician code
        // from the bean, along with the dialog's lifecycle provider.
        Api.getApiManager().subscribe(Api.getApiService().callUpNoticeBeau(mReservationNo, mData.getBeauticianCode()), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                LoadingDialog.dismissLoadDialog();
                CallUpBeauDetailDialog.this.showToast(throwable.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<Object> objectBaseModel) {
                LoadingDialog.dismissLoadDialog();
                // After success the dialog stays open, so the user can tap remind again.
                CallUpBeauDetailDialog.this.showToast("已再次提醒手艺人抢单");
            }
        });
    }
}
