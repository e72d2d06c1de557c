/*
 * Presents one order: fetching its detail, cancelling it, dialing through a masked number, and
 * rendering its line items. Each network call is bound to the view's lifecycle. Cancel and
 * secret-phone show a loading dialog that both their success and error callbacks dismiss. A
 * successful cancel posts an event bus message and closes the screen. The item adapter reads the
 * items and the order state from the entity passed in, and decides per row which image, card tag,
 * remaining-appointment count and refund count to show.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.OrderInfoDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

public class OrderDetailContract {

    public interface View extends BaseLceView<OrderPageInfoEntity> {
    }

    public static class Presenter extends BasePresenter<View> {

        public void cancelOrder(String orderNo) {
            // Shown before the request. onNext and onError are the only paths that dismiss it;
            // onCompleted does nothing.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().saasCancelOrder(orderNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            // After the toast, an event tagged BUS_TAG_CANCEL_ORDER with an empty
                            // payload is posted for any RxBus subscriber to that tag. The activity
                            // then finishes with the backward slide animation.
                            ToastUtils.showShort("取消成功");
                            RxBus.get().post("BUS_TAG_CANCEL_ORDER", "");
                            ActivityUtils.finishActivity(getView().getContextActivity(),
                                    R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        public void getOrderDetail(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().getOrderDetail(orderNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderPageInfoEntity>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Always reported as a refresh failure, since detail loading has no
                            // paging.
                            getView().showError(true, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<OrderPageInfoEntity> model) {
                            // A missing body or missing data is shown as an error with code 0
                            // instead of passing null to showContent.
                            if (model == null || model.getData() == null) {
                                getView().showError(true,0,"数据为null");
                                return;
                            }

                            getView().showContent(true,model.getData());
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        public BaseDelegateAdapter getOrderItemsAdapter(final OrderPageInfoEntity entity) {
            // The item count is taken from entity.getItems() once, when the adapter is built, so
            // the items list must be non-null here.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_order_project_item, entity.getItems().size(), 4) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final OrderInfoDetailEntity item = entity.getItems().get(position);
                    TextView tvAppointNum = (TextView) holder.getView(R.id.tv_appoint_num);
                    android.view.View gap = holder.getView(R.id.gap);
                    TextView tvRefund = (TextView) holder.getView(R.id.tv_refund);
                    // The divider shows under every row except the last.
                    if (position < entity.getItems().size() - 1) {
                        holder.setVisible(R.id.line, true);
                    } else {
                        holder.setVisible(R.id.line, false);
                    }

                    // Subject type 0 is a service; any other value is handled as a card.
                    if (item.getSubjectType() == 0) {//服务

                        ImageHelper.obtainImage(mContext, item.getServiceImage(),
                                (TTImageView) holder.getView(R.id.iv_icon));
                        holder.setVisible(R.id.iv_card_cover, false);
                        holder.setVisible(R.id.tv_type_tag, false);
                    } else { //卡项
                        // Cards show a grey placeholder shape in the icon view and load the item
                        // image into the cover view instead.
                        holder.setVisible(R.id.iv_card_cover, true);
                        holder.setVisible(R.id.tv_type_tag, true);
                        ((TTImageView) holder.getView(R.id.iv_icon))
                                .setImageResource(R.drawable.shape_f4f4f4_5);
                        ImageHelper.obtainImage(mContext, item.getServiceImage(),
                                (TTImageView) holder.getView(R.id.iv_card_cover));

                        // Card types 0 to 4 map to count, package, discount, top-up and
                        // time-limited card labels. An unknown type gets an empty tag, so a
                        // recycled row does not keep an old label.
                        if (item.getCardType() == 0) {//次卡

                            holder.setText(R.id.tv_type_tag, "次卡");
                        } else if (item.getCardType() == 1) {//套卡

                            holder.setText(R.id.tv_type_tag, "套卡");
                        } else if (item.getCardType() == 2) {//折扣卡

                            holder.setText(R.id.tv_type_tag, "折扣卡");
                        } else if (item.getCardType() == 3) {//充值卡

                            holder.setText(R.id.tv_type_tag, "充值卡");
                        } else if (item.getCardType() == 4) { //时效卡
                            holder.setText(R.id.tv_type_tag, "时效卡");
                        } else {
                            holder.setText(R.id.tv_type_tag, "");
                        }
                    }
                    ((TextView) holder.getView(R.id.tv_item_name))
                            .setText(item.getServiceName());

                    ((TextView) holder.getView(R.id.tv_price))
                            .setText(mContext.getString(R.string.str_price, item.getSalePrice()));

                    ((TextView) holder.getView(R.id.tv_count))
                            .setText(mContext.getString(R.string.str_multiply, item.getTotalNum()));

                    // Counts and refunds appear only for order states 1, 10 and 30. Every branch
                    // sets visibility explicitly because rows are recycled and would otherwise
                    // keep a previous row's state.
                    if (entity.getState() == 1 || entity.getState() == 10 || entity.getState() == 30) {
                        // Remaining appointments show only for services in states 1 or 10, so
                        // state 30 can show a refund but never the count.
                        if (item.getSubjectType() == 0
                                && (entity.getState() == 1 || entity.getState() == 10)) {//服务
                            tvAppointNum.setVisibility(android.view.View.VISIBLE);
                            // Remaining is num minus useNum. Example: num 5, useNum 2 and totalNum
                            // 5 read as 3 remaining out of a total of 5.
                            tvAppointNum.setText("剩余预约次数" + (item.getNum() - item.getUseNum()) +
                                    "/总次数" + item.getTotalNum());
                        } else {
                            tvAppointNum.setVisibility(android.view.View.GONE);
                        }

                        // A refund label appears only when at least one unit was refunded.
                        if (item.getRefundNum() > 0) {
                            tvRefund.setVisibility(android.view.View.VISIBLE);
                            tvRefund.setText("退款 " + item.getRefundNum());
                        } else {
                            tvRefund.setVisibility(android.view.View.GONE);
                        }

                        // The gap separates the two labels, so it shows only when both are
                        // visible.
                        if (tvAppointNum.getVisibility() == android.view.View.VISIBLE &&
                                tvRefund.getVisibility() == android.view.View.VISIBLE) {
                            gap.setVisibility(android.view.View.VISIBLE);
                        } else {
                            gap.setVisibility(android.view.View.GONE);
                        }

                    } else {
                        tvAppointNum.setVisibility(android.view.View.GONE);
                        tvRefund.setVisibility(android.view.View.GONE);
                        gap.setVisibility(android.view.View.GONE);
                    }
                }
            };
        }

        public void getSecretPhone(String phone) {
            // Loading dialog is dismissed in both onNext and onError.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getSecretPhone(phone),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<SecretPhoneEntity>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecretPhoneEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            SecretPhoneEntity phoneEntity = model.getData();
                            // Dials only a non-empty secret number. A missing or empty one gets a
                            // toast instead.
                            if (phoneEntity != null && !TextUtils.isEmpty(phoneEntity.getSecretNo())) {
                                PhoneUtil.dialPhone(phoneEntity.getSecretNo(),getView().getContextActivity());
                            } else {
                                ToastUtils.showShort("获取隐私号码为空");
                            }
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }
    }
}
