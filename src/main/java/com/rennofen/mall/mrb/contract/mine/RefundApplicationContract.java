/*
 * Backs a paged list of refund applications: the presenter fetches pages of refunds by state,
 * merges them into one shared record list and hands that list to the view. The same list feeds a
 * single vlayout adapter. Its rows show each refund's member, item, amount and status, and offer
 * call, chat, detail, reject and approve actions. Approve and reject appear only for pending
 * refunds, and only when the user's permissions, read once at construction, allow auditing. The
 * adapter's row count is taken from the list when the adapter is built, so initModuleAdapter has
 * to run again after the list grows for new rows to show.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.RefundEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefundRejectReasonDialog;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundApplicationContract {

    /**
     * Besides the loading, content and error callbacks it inherits, the view supplies the fragment
     * manager that shows the reject-reason dialog.
     */
    public interface View extends BaseLceView<BaseModel2<List<RefundEntity>>> {
        FragmentManager getFragManager();
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Page last requested, starting at 1; getRefundApply moves it forward or resets it, and
         * steps it back when a later page fails.
         */
        int pageNo = 1;

        /**
         * Permissions are read once here, so a change to the user's permissions only takes effect
         * in a new presenter.
         */
        public Presenter() {
            initPermissions();
        }

        /**
         * Accumulates the records of every loaded page in order; the list adapter reads its rows
         * from here, not from the list passed to initModuleAdapter.
         */
        BaseModel2<List<RefundEntity>> beanList = new BaseModel2<>();
        //是否有权限操作
        private boolean mAuditP;

        /**
         * 获取权限列表
         */
        private void initPermissions() {
            // Either the all-permissions wildcard or the specific refund-examine permission
            // enables auditing; otherwise mAuditP keeps its default of false.
            List<String> permissions = UserUtils.getUserPermissions();
            if (permissions.contains("*:*:*") || permissions.contains("transaction:refund:examine")) {
                mAuditP = true;
            }
        }

        /**
         * @param isRefresh 下拉刷新
         * @param refundState 退款状态，0 为待审核
         */
        public void getRefundApply(boolean isRefresh, int refundState) {
            // A refresh, or a list with nothing loaded yet, restarts at page 1; otherwise the next
            // page is asked for. For example, after pages 1 and 2 are shown, a load-more requests
            // page 3.
            if (isRefresh || beanList == null || beanList.getRecords() == null ||
                    beanList.getRecords().size() == 0) {
                pageNo = 1;
            } else {
                pageNo++;
            }
            Map<String, Object> query = new HashMap<>();
            // Each page holds up to 20 records, filtered by the given refund state.
            RequestBody body = Api.getRefundBody(pageNo, 20, refundState);
            Api.getApiManager().subscribe(Api.getApiService().getRefundList(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<RefundEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Undoes the increment so the next load-more retries the same page: a
                            // failed request for page 3 leaves pageNo at 2. Page 1 is never
                            // stepped below 1.
                            if (pageNo > 1) {
                                pageNo = pageNo - 1;
                            }
                            getView().showError(isRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<RefundEntity>>> baseModel) {
                            // These guards let onNext run even if the record list was never
                            // created or was set to null, so addAll below always has a list to add
                            // to.
                            if (beanList == null) {
                                beanList = new BaseModel2<>();
                            }
                            if (beanList.getRecords() == null) {
                                beanList.setRecords(new ArrayList<>());
                            }
                            // Only a refresh drops earlier rows; a load-more appends the new page
                            // after them.
                            if (isRefresh) {
                                beanList.getRecords().clear();
                            }
                            BaseModel2<List<RefundEntity>> data = baseModel.getData();
                            // A response without data leaves the rows and counts unchanged, but it
                            // still reaches showContent below.
                            if (data != null) {
                                beanList.setCurrent(data.getCurrent());
                                beanList.setPages(data.getPages());
                                beanList.setTotal(data.getTotal());
                                if (data.getRecords() != null) {
                                    beanList.getRecords().addAll(data.getRecords());
                                }
                                // The total is posted as a string, on one tag for the pending
                                // state (0) and on another for any other state, so each count can
                                // be kept apart.
                                if (refundState == 0) {
                                    RxBus.get().post("BUS_TAG_REFUND_MANAGE", data.getTotal() + "");
                                } else {
                                    RxBus.get().post("BUS_TAG_REFUND_MANAGE_ALL", data.getTotal() + "");
                                }
                            }
                            // Passes the whole accumulated list, not just the page that was just
                            // loaded.
                            getView().showContent(isRefresh, beanList);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        @Override
        public void detachView() {
            super.detachView();
        }

        /**
         * 拉取隐私号
         */
        public void getSecretPhone(String memberId) {
            // The loading dialog is dismissed in both onError and onNext.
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
                            // A missing entity or an empty secret number is reported with a toast
                            // instead of dialing.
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
         * 请求数据拼装返回
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<RefundEntity> refundList) {
            // Returns an empty list when refundList is null; otherwise it returns exactly one
            // adapter, built from beanList, and the argument is only checked for null.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

            if (refundList == null) {
                return adapters;
            }
            adapters.add(initList());

            return adapters;
        }

        /**
         * 初始化退款审核列表
         */
        private BaseDelegateAdapter initList() {
            LinearLayoutHelper mainHelper = new LinearLayoutHelper();
            mainHelper.setPaddingTop(SizeUtils.dp2px(10));
            // The item count is fixed from beanList's size at this moment, so records added later
            // are not shown until a new adapter is built.
            return new BaseDelegateAdapter(getView().getContextActivity(), mainHelper,
                    R.layout.adapter_refund_item, beanList.getRecords().size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    // Views are set on every bind because rows are recycled; each branch below
                    // sets both the shown and the hidden state so nothing carries over from a
                    // previous row.
                    final RefundEntity bean = beanList.getRecords().get(position);
                    TextView tvCountdown = holder.getView(R.id.tv_countdown);
                    TTImageView ivHead = holder.getView(R.id.iv_head);
                    ImageHelper.obtainImage(mContext, bean.getMemberAvatarUrl(), ivHead);
                    holder.setText(R.id.tv_memberName, bean.getMemberName());
                    // Subject type 0 shows the service image directly and hides the card cover and
                    // tag; any other type puts a placeholder behind the card cover image and shows
                    // a card-type tag.
                    if (bean.getSubjectType() == 0) {
                        //服务
                        ivHead = holder.getView(R.id.iv_serviceImage);
                        ImageHelper.obtainImage(mContext, bean.getServiceImage(), ivHead);
                        holder.setVisible(R.id.iv_card_cover, false);
                        holder.setVisible(R.id.tv_type_tag, false);
                    } else {
                        // 0=次卡 1=套卡 2=折扣卡 3=充值卡 4=时效卡
                        holder.setVisible(R.id.iv_card_cover, true);
                        holder.setVisible(R.id.tv_type_tag, true);
                        ivHead = holder.getView(R.id.iv_serviceImage);
                        ivHead.setImageResource(R.drawable.shape_f4f4f4_5);
                        ivHead = holder.getView(R.id.iv_card_cover);
                        ImageHelper.obtainImage(mContext, bean.getServiceImage(), ivHead);
                        if (bean.getCardType() == 0) {
                            holder.setText(R.id.tv_type_tag, "次卡");
                        } else if (bean.getCardType() == 1) {
                            holder.setText(R.id.tv_type_tag, "套卡");
                        } else if (bean.getCardType() == 2) {
                            holder.setText(R.id.tv_type_tag, "折扣卡");
                        } else if (bean.getCardType() == 3) {
                            holder.setText(R.id.tv_type_tag, "充值卡");
                        } else if (bean.getCardType() == 4) {
                            holder.setText(R.id.tv_type_tag, "时效卡");
                        } else {
                            // Card types outside 0 to 4 get an empty tag.
                            holder.setText(R.id.tv_type_tag, "");
                        }
                    }
                    holder.setText(R.id.serviceName, bean.getServiceName());
                    holder.setText(R.id.tv_apply_time, "申请时间: " + bean.getCreateTime());
                    // A non-empty reservation completion time marks the item as served.
                    if (!TextUtils.isEmpty(bean.getReservationCompleteTime())) {
                        holder.setText(R.id.tv_service_type, "类型: " + "已服务"); //已服务 未服务
                    } else {
                        holder.setText(R.id.tv_service_type, "类型: " + "未服务");
                    }
                    holder.setText(R.id.tv_count, "x" + bean.getNum());
                    String refundPriceStr = "退款: ¥" + bean.getRefundPrice();
                    SpannableString refundPriceSpannableString = new SpannableString(refundPriceStr);
                    // Index 4 is where "¥" starts in the prefix, so the colour covers the currency
                    // sign and the amount. For a refund price of 12.5, the text "退款: ¥12.5" has
                    // characters 4 to 8 ("¥12.5") coloured.
                    refundPriceSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FE834F)), 4, refundPriceSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_refundPrice, refundPriceSpannableString);
                    // Reject and approve appear only for state 0 when the user may audit; every
                    // other row shows the detail button instead.
                    if (bean.getState() == 0 && mAuditP) {
                        holder.getView(R.id.btn_refuse_pay).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_sure_pay).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_detail).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.btn_refuse_pay).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_sure_pay).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_detail).setVisibility(android.view.View.VISIBLE);
                    }
                    // Grey is set first on every bind because only the refund-success case
                    // switches to the accent colour.
                    tvCountdown.setTextColor(mContext.getResources().getColor(R.color.color_9D9D9D));
                    // State 1 splits on whether a refund notify time exists, states 2 and 3 show
                    // the verify description or the cancelled message, and any other state shows
                    // the remaining auto-refund time when it is positive.
                    if (bean.getState() == 1) {
                        if (TextUtils.isEmpty(bean.getRefundNotifyTime())) {
                            tvCountdown.setText("退款处理中：金额原路退回中");
                        } else {
                            tvCountdown.setText("退款成功");
                            tvCountdown.setTextColor(mContext.getResources().getColor(R.color.color_FE834F));
                        }
                    } else if (bean.getState() == 2) {
                        tvCountdown.setText("退款已拒绝：" + bean.getVerifyDescr());
                    } else if (bean.getState() == 3) {
                        tvCountdown.setText("退款关闭：客户已撤销");
                    } else {
                        if (bean.getAutoRefundTimeMillis() > 0) {
                            tvCountdown.setText("退款待处理： 还剩" + TimeUtils.formatSecondUnitsByDay(bean.getAutoRefundTimeMillis()));
                        } else {
                            tvCountdown.setText("退款待处理： 还剩");
                        }
                    }
                    //拨打电话
                    holder.getView(R.id.iv_phone).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // The call goes through the secret number fetched by member id; the
                            // member's own phone number is only checked for null.
                            if (bean.getMemberPhone() != null) {
                                getSecretPhone(bean.getMemberId() + ""); // 拨打用户隐私电话
                            }
                        }
                    });
                    holder.getView(R.id.iv_msg).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ImUtils.getInstance().startImChatActivity(bean.getImChatCode(), bean.getMemberName());
                        }
                    });
                    //查看详情
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            bean.getState();
                            // Tapping the row and tapping the detail button open the same detail
                            // page with the same refund number and type. For example, a pending
                            // row (state 0) opens with type 2.
                            int refundDetailType = bean.getState() == 1 ? 1 : bean.getState() == 2 ? 0 : bean.getState() == 3 ? 3 : 2; // 0 已拒绝 1 退款成功
                            ARouter.getInstance().build("/mine/refund_detail")
                                    .withString("REFUND_NO", bean.getRefundNo())
                                    .withInt("REFUND_DETAIL", refundDetailType)
                                    .navigation();
                        }
                    });
                    holder.getView(R.id.btn_detail).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            bean.getState();
                            // Detail type mapping here: state 1 gives 1, state 2 gives 0, state 3
                            // gives 3, and any other state gives 2.
                            int refundDetailType = bean.getState() == 1 ? 1 : bean.getState() == 2 ? 0 : bean.getState() == 3 ? 3 : 2; // 0 已拒绝 1 退款成功
                            ARouter.getInstance().build("/mine/refund_detail")
                                    .withString("REFUND_NO", bean.getRefundNo())
                                    .withInt("REFUND_DETAIL", refundDetailType)
                                    .navigation();
                        }
                    });
                    // Reject sends nothing to the server here; it opens a dialog keyed by the
                    // refund number, shown through the view's fragment manager.
                    holder.getView(R.id.btn_refuse_pay).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // 拒绝 弹出原因
                            RefundRejectReasonDialog.newInstance(bean.getRefundNo()).show(getView().getFragManager());
                        }
                    });
                    holder.getView(R.id.btn_sure_pay).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // 同意 提示
                            SelectDialog dialog = new SelectDialog(getView().getContextActivity());
                            dialog.setLeftRightText();
                            dialog.setContentText("是否确定该操作，一旦确定即不可撤销");
                            // Only the right-hand button approves, with verify state 1; the
                            // left-hand button closes without a request.
                            dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                                @Override
                                public void onRightClick() {
                                    refundOperation(bean, 1);
                                }
                                @Override
                                public void onLeftClick() {
                                }
                            });
                            dialog.showDialog();
                        }
                    });
                }
            };
        }

        /**
         * 审核退款操作
         * @param bean
         * @param verifyState 1 同意
         */
        private void refundOperation(RefundEntity bean, int verifyState) {
            // Sends a JSON body holding the refund number and verify state. The row itself is not
            // changed here; success is signalled only through the "REFUND_SUCCESS" post.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new HashMap<>();
            map.put("refundNo", bean.getRefundNo());
            map.put("verifyState", verifyState);
            String s = new Gson().toJson(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), s);
            Api.getApiManager().subscribe(Api.getApiService().refundOperation(requestBody),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast("审核退款成功");
                            // The payload is an empty string, so subscribers react to the tag
                            // alone.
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


    }
}
