/*
 * Drives the refund detail screen: the presenter loads one refund by its number and hands it to
 * the view, dials the member through a fetched secret number, and sends an approval for the
 * refund. It also builds a three-column grid adapter of evidence images whose tiles open a photo
 * viewer at the tapped image. Each request goes through the shared API manager bound to the view's
 * lifecycle. Approval shows a loading dialog that is closed on both success and error, and success
 * is announced on the "REFUND_SUCCESS" tag, the same tag the list screen posts after approving
 * there.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.RefundDetailEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class RefundDetailContract {

    public interface View extends BaseLceView<RefundDetailEntity> {
    }

    public static class Presenter extends BasePresenter<View> {

        public void getRefundDetail(String refundNo) {
            Api.getApiManager().subscribe(Api.getApiService().getRefundDetail(refundNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<RefundDetailEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Errors are always reported with the refresh flag set, as the screen
                            // holds a single entity loaded by one request.
                            getView().showError(true, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<RefundDetailEntity> refundDetailEntityBaseModel) {
                            // A response with null data is shown as an error with code 0 rather
                            // than as empty content.
                            if (refundDetailEntityBaseModel.getData() != null) {
                                getView().showContent(true, refundDetailEntityBaseModel.getData());
                            } else {
                                getView().showError(true, 0, "数据为空");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * 拉取隐私号码
         */
        public void getSecretPhone(String memberId) {
            // Same flow as on the list screen: the loading dialog is closed on every outcome, then
            // the secret number is dialed, or a toast shows when it is missing or empty.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getSecretPhone(memberId),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<SecretPhoneEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecretPhoneEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            SecretPhoneEntity data = model.getData();
                            if (data != null && !TextUtils.isEmpty(data.getSecretNo())) {
                                PhoneUtil.dialPhone(data.getSecretNo(), getView().getContextActivity());
                            } else {
                                ToastUtils.showShort("获取隐私号码为空");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * 同意退款
         * @param refundNo
         */
        public void agree(String refundNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            // Same request fields as the list screen's approval, but the body is built by
            // Api.getRequestBody from this map instead of being serialised by hand.
            Map<String, Object> param = new ArrayMap<>();
            param.put("refundNo", refundNo);
            //1 同意
            param.put("verifyState", 1);
            RequestBody body = Api.getRequestBody(param);
            Api.getApiManager().subscribe(Api.getApiService().refundOperation(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("已同意");
                            // The detail shown here is not reloaded; listeners of this tag learn
                            // of the approval, with an empty payload.
                            RxBus.get().post("REFUND_SUCCESS", "");
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        public BaseDelegateAdapter initEvidenceAdapter(ArrayList<String> imgUrl) {
            // Three columns of equal weight. The tile count is fixed from imgUrl's size when the
            // adapter is built, and each bind reads imgUrl by position, so the list has to keep at
            // least that many entries.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setWeights(new float[]{33.3f, 33.3f, 33.3f});
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper,
                    R.layout.adapter_refund_detail_evidence, imgUrl.size(), 0)
            {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TTImageView imgView = holder.getView(R.id.iv_img);
                    ImageHelper.obtainImage(mContext, imgUrl.get(position), imgView);
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            //查看大图
                            Intent intent = new Intent(mContext, PhotoActivity.class);
                            // The viewer receives the whole URL list under "imgList" and the
                            // tapped position under "index".
                            intent.putExtra("index", position);
                            intent.putStringArrayListExtra("imgList", imgUrl);
                            getView().getContextActivity().startActivity(intent);
                        }
                    });
                }
            };
        }

    }
}
