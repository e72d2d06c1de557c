/*
 * Pages through appointments awaiting a review and lets each row open a chat, call the member
 * through a secret number, or open the appointment's detail. getData keeps a page counter and one
 * accumulated result object: a refresh resets both to page one, and a load-more appends the next
 * page, stepping the counter back if the request fails. initAdapter masks the member's phone
 * number for display and sends all three row actions through one shared click listener.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class WaitCommentContract {

    public static class Presenter extends BasePresenter<View> {
        /**
         * Page number of the most recent request, set or advanced by getData and stepped back by
         * onError.
         */
        private int page = 1;
        /**
         * Records from every page loaded since the last refresh; the view is always given this
         * same object.
         */
        private BaseModel2<List<ProjectAppointmentEntity>> baseModel2;

        public Presenter() {
            baseModel2 = new BaseModel2<>();
        }

        /**
         * Sends only the page and a size of 20, so each response holds at most 20 records.
         */
        public void getData(final boolean pullToRefresh) {
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> params = new ArrayMap<>();
            params.put("page", page);
            params.put("size", 20);
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager()
                    .subscribe(Api.getApiService().getAppointWaitCommentList(requestBody),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> model) {
                                    // A null response returns quietly and leaves the list and the
                                    // page counter as they were.
                                    if (model == null)
                                        return;
                                    if (baseModel2 == null)
                                        baseModel2 = new BaseModel2<>();
                                    if (baseModel2.getRecords() == null)
                                        baseModel2.setRecords(new ArrayList<>());
                                    // Clearing happens on a successful refresh response, so a
                                    // failed refresh keeps the rows already on screen.
                                    if (pullToRefresh) {
                                        baseModel2.getRecords().clear();
                                    }
                                    BaseModel2<List<ProjectAppointmentEntity>> data = model.getData();
                                    if (data != null) {
                                        // Paging fields come from the latest response, while
                                        // records keep accumulating across pages.
                                        baseModel2.setCurrent(data.getCurrent());
                                        baseModel2.setTotal(data.getTotal());
                                        baseModel2.setHitCount(data.isHitCount());
                                        baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                        baseModel2.setPages(data.getPages());
                                        baseModel2.setSearchCount(data.isSearchCount());
                                        // An empty or missing record list adds nothing, but the
                                        // view is still updated with the new paging fields.
                                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                                            baseModel2.getRecords().addAll(data.getRecords());
                                        }
                                    }
                                    getView().showContent(pullToRefresh, baseModel2);
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    // Example: page 3 is requested after page 2 and fails; the
                                    // counter returns to 2, so the next load-more asks for page 3
                                    // again.
                                    if (!pullToRefresh && page > 1) {
                                        page--;
                                    }
                                    getView().showError(pullToRefresh, e.code, e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }

        /**
         * Called by the phone icon of a row; the loading dialog shown here is dismissed on success
         * and on failure.
         */
        public void getSecretPhone(String memberId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager()
                    .subscribe(Api.getApiService().getSecretPhone(memberId),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<SecretPhoneEntity>>() {

                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<SecretPhoneEntity> model) {

                                    LoadingDialog.dismissLoadDialog();
                                    SecretPhoneEntity data = model.getData();
                                    // The call starts only when the number is non-empty; otherwise
                                    // a short toast is shown.
                                    if (data != null && !TextUtils.isEmpty(data.getSecretNo()))
                                        PhoneUtil.dialPhone(data.getSecretNo(),
                                                getView().getContextActivity());
                                    else ToastUtils.showShort("获取隐私号码为空");
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    LoadingDialog.dismissLoadDialog();
                                    ToastUtils.showShort(e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }

        public BaseDelegateAdapter initAdapter(final List<ProjectAppointmentEntity> data) {
            // Declared as MarginLayoutHelper because only its padding setter is used, giving the
            // list a 16dp top padding.
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(16));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_wait_comment_item, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final ProjectAppointmentEntity entity = data.get(position);
                    ImageHelper.obtainImage(mContext, entity.getProjectImage(),
                            (TTImageView) holder.getView(R.id.iv_icon));
                    holder.setText(R.id.tv_project_name, entity.getProjectName());
                    holder.setText(R.id.tv_time, "核销时间：" + entity.getCompeteTime());
                    holder.setText(R.id.tv_user_name, entity.getMemberName());
                    // An empty or null mobile hides the phone field; a bound holder shows it
                    // again, since visibility is set on every bind.
                    String mobile = entity.getMobile();
                    if (TextUtils.isEmpty(mobile))
                        holder.setVisible(R.id.tv_user_phone, false);
                    else {
                        holder.setVisible(R.id.tv_user_phone, true);
                        // Numbers of 11 or more characters keep the first three and everything
                        // from index 6 onward: 13812345678 becomes 138***45678; shorter numbers
                        // are shown unchanged.
                        if (mobile.length() >= 11)
                            holder.setText(R.id.tv_user_phone, mobile.substring(0, 3) + "***" + mobile.substring(6));
                        else
                            holder.setText(R.id.tv_user_phone, mobile);
                    }

                    // One listener serves the message icon, the phone icon and the whole row, and
                    // picks the action from the clicked view's id.
                    android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            switch (v.getId()) {
                                case R.id.iv_msg:
                                    // Opens a chat using the appointment's chat code, with the
                                    // member name passed as the second argument.
                                    ImUtils.getInstance().startImChatActivity(entity.getUserImChatCode(), entity.getMemberName());
                                    break;
                                case R.id.iv_phone:
                                    // The numeric member id is turned into a string because
                                    // getSecretPhone takes a String.
                                    getSecretPhone(entity.getMemberId() + "");
                                    break;
                                case R.id.ll_item:
                                    // Opens the appointment detail screen and passes the
                                    // reservation number under the key "reservationNo".
                                    ARouter.getInstance()
                                            .build("/order/appointmentDetail")
                                            .withString("reservationNo", entity.getReservationNo())
                                            .navigation();
                                    break;
                            }

                        }
                    };
                    holder.getView(R.id.iv_msg).setOnClickListener(clickListener);
                    holder.getView(R.id.iv_phone).setOnClickListener(clickListener);
                    holder.getView(R.id.ll_item).setOnClickListener(clickListener);
                }
            };
        }
    }

    public interface View extends BaseLceView<BaseModel2<List<ProjectAppointmentEntity>>> {

    }

}
