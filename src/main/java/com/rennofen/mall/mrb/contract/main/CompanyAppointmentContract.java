/*
 * Drives a list screen of appointments for a store account and binds each appointment into a list
 * row. The view interface takes paged appointment results and store lists; the presenter fills
 * them from network calls, each tied to the view's lifecycle provider. getAppointmentList keeps
 * one running page counter and one accumulated result model, so pull-to-refresh replaces the rows
 * and load-more appends to them. initAdapter turns the accumulated records into rows whose labels
 * and sections depend on each record's state and reservation type. The other calls act on a single
 * reservation number and report success through RxBus tags or toasts.
 */
package com.rennofen.mall.mrb.contract.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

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
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CompanyAppointmentContract {

    /**
     * Loading, content and error callbacks come from BaseLceView, typed to the paged appointment
     * model; showContent receives the presenter's accumulated model, not one page.
     */
    public interface View extends BaseLceView<BaseModel2<List<ProjectAppointmentEntity>>> {

        /**
         * isPullRefresh receives the showLoadingDialog flag passed to getStoreList, and storeList
         * is only ever non-empty.
         */
        void showStoreList(boolean isPullRefresh, List<StoreEntity> storeList);
    }

    /**
     * Needs an attached view before any request, because every method reads getView() for the
     * activity, the lifecycle provider or the result callbacks.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * Page number of the last request sent, starting at 1; it is rewound on failure so a retry
         * asks for the same page again.
         */
        private int mPage = 1;
        /**
         * Rows from every page loaded since the last refresh, plus the paging fields of the newest
         * response; the same instance goes to showContent each time.
         */
        private BaseModel2<List<ProjectAppointmentEntity>> mBaseModel = new BaseModel2<>();

        /**
         * Permission flags are read once here, so permission changes after construction are not
         * seen by this presenter.
         */
        public Presenter() {
            initPermissions();
        }

        /**
         * Empty or null filters are left out of the request body instead of being sent as empty
         * values.
         */
        public void getAppointmentList(final boolean pullToRefresh, String keyWord, List<String> storeCodeList, List<Integer> typeList, List<Integer> reservationTypeList) {
            // Saved before mPage changes so onError can undo the step. Example: on page 3,
            // load-more sends page 4, and a failure puts mPage back to 3.
            final int previousPage = mPage;
            // A refresh always asks for page 1; any other call asks for the page after the last
            // one requested.
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            // Values mix Integer and List types, so the map is typed to Object and left to
            // Api.getRequestBody to serialise.
            Map<String, Object> param = new ArrayMap<>();
            param.put("page", mPage);
            // Fixed page size of 20 rows per request.
            param.put("size", 20);
            if (!TextUtils.isEmpty(keyWord)) {
                param.put("keyWord", keyWord);
            }
            if (null != storeCodeList && storeCodeList.size() > 0) {
                param.put("storeCodeList", storeCodeList);
            }
            if (null != typeList && typeList.size() > 0) {
                // The state filter is sent under the server key queryStateList, not under the
                // parameter's own name.
                param.put("queryStateList", typeList);
            }
            if (null != reservationTypeList && reservationTypeList.size() > 0) {
                param.put("reservationTypeList", reservationTypeList);
            }

            RequestBody requestBody = Api.getRequestBody(param);

            // Tying the subscription to the view's lifecycle provider lets the request end with
            // the screen instead of calling back into a gone view.
            Api.getApiManager().subscribe(Api.getApiService().getAppointmentList(requestBody),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Puts back the page held before this request. A failed refresh keeps
                            // the old rows on screen, so the next load-more continues after them.
                            mPage = previousPage;
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> objectBaseModel) {
                            // A null response ends here without any view callback, so the view is
                            // left in its loading state.
                            if (null == objectBaseModel) {
                                return;
                            }
                            // Guards keep the accumulator and its record list non-null before
                            // clear or addAll runs on them.
                            if (mBaseModel == null) {
                                mBaseModel = new BaseModel2<>();
                            }
                            if (mBaseModel.getRecords() == null) {
                                mBaseModel.setRecords(new ArrayList<>());
                            }
                            // Clearing happens only after a successful response, so a failed
                            // refresh never empties the list.
                            if (pullToRefresh) {
                                mBaseModel.getRecords().clear();
                                mBaseModel.setTotal(0);
                            }

                            // Paging fields always come from the newest page. A null data body
                            // still triggers showContent, with the old rows, or none after a
                            // refresh.
                            BaseModel2<List<ProjectAppointmentEntity>> dataModel = objectBaseModel.getData();
                            if (null != dataModel) {
                                mBaseModel.setCurrent(dataModel.getCurrent());
                                mBaseModel.setTotal(dataModel.getTotal());
                                mBaseModel.setHitCount(dataModel.isHitCount());
                                mBaseModel.setOptimizeCountSql(dataModel.isOptimizeCountSql());
                                mBaseModel.setPages(dataModel.getPages());
                                mBaseModel.setSearchCount(dataModel.isSearchCount());

                                // Empty pages add nothing, so a load-more past the end shows the
                                // same rows again.
                                if (null != dataModel.getRecords() && dataModel.getRecords().size() > 0) {
                                    mBaseModel.getRecords().addAll(dataModel.getRecords());
                                }
                            }

                            // Rows from every loaded page are passed on, e.g. after pages 1 and 2
                            // of 20 rows each the view gets 40 records.
                            getView().showContent(pullToRefresh, mBaseModel);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * data is read by index inside each bind, so it should be the same list given to
         * showContent.
         */
        public BaseDelegateAdapter initAdapter(List<ProjectAppointmentEntity> data) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            // Gives the whole linear section a 10dp top padding above the first row.
            layoutHelper.setPadding(0, SizeUtils.dp2px(10), 0, 0);

            BaseDelegateAdapter easyAdapter = new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_appointment_item, data.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int i) {
                    // Row i shows data.get(i), so the index has to stay below the count given
                    // above.
                    final ProjectAppointmentEntity info = data.get(i);

                    TextView tvStoreName = holder.getView(R.id.tv_store_name);
                    TextView tvOrderNum = holder.getView(R.id.tv_appoint_num);
                    TextView tvName = holder.getView(R.id.tv_item_name);
                    TextView tvDistance = holder.getView(R.id.tv_distance);
                    TextView tvDistance2 = holder.getView(R.id.tv_distance2);
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    TextView tvAddr = holder.getView(R.id.tv_addr);
                    TextView tvSafeCode = holder.getView(R.id.tv_safe_code);
                    TextView tvServiceTime = holder.getView(R.id.tv_service_time);
                    TextView tvExpectService = holder.getView(R.id.tv_expect_income);
                    TextView tvBeautician = holder.getView(R.id.tv_beautician);

                    // Visibility, size and colour are set on every bind because holders are
                    // recycled and would otherwise keep values from an earlier row.
                    tvStoreName.setVisibility(android.view.View.VISIBLE);
                    tvStoreName.setText(info.getAffStoreName());

                    tvOrderNum.setTextSize(12);
                    tvOrderNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    tvOrderNum.setText(mContext.getString(R.string.str_appoint_num, info.getReservationNo()));

                    ImageHelper.obtainImage(mContext, info.getProjectImage(), (TTImageView) holder.getView(R.id.iv_icon));
                    tvName.setText(info.getProjectName());

                    // The price field is hidden on every row of this list.
                    tvPrice.setVisibility(android.view.View.GONE);

                    // Only states 2, 3, 5 and 6 get a status label: 2 in accent colour, 3 and 5/6
                    // in grey; any other state blanks the text.
                    if (info.getState() == 2) {
                        tvDistance.setText(mContext.getString(R.string.str_wait_service));
                        tvDistance.setTextColor(mContext.getResources().getColor(R.color.color_FC512F));
                    } else if (info.getState() == 3) {
                        tvDistance.setText(mContext.getString(R.string.str_has_completed));
                        tvDistance.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    } else if (info.getState() == 5 || info.getState() == 6) {
                        tvDistance.setText(mContext.getString(R.string.str_has_cancel));
                        tvDistance.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    } else {
                        tvDistance.setText("");
                    }

                    // Type 0 is the door-service layout with the customer address, the distance
                    // and possibly the security code; every other type uses the in-store layout
                    // and hides all three.
                    if (info.getReservationType() == 0) {
                        holder.setVisible(R.id.tv_in_door_service, true);
                        holder.setVisible(R.id.tv_in_store_service, false);
                        holder.setVisible(R.id.rl_addr, true);
                        tvAddr.setText(mContext.getString(R.string.str_customer_addr, info.getServiceAddressStr()));
                        tvDistance2.setVisibility(android.view.View.VISIBLE);
                        // The distance value is shown as received with a fixed km suffix, with no
                        // unit conversion here.
                        tvDistance2.setText(info.getDistanceMeters() + "km");

                        // The security code row is shown only for door-service rows in state 2;
                        // every other state hides it.
                        if (info.getState() == 2) {
                            holder.setVisible(R.id.ll_safe_code, true);
                            tvSafeCode.setText(info.getSecurityCode());
                        } else {
                            holder.setVisible(R.id.ll_safe_code, false);
                        }
                    } else {
                        holder.setVisible(R.id.tv_in_door_service, false);
                        holder.setVisible(R.id.tv_in_store_service, true);
                        holder.setVisible(R.id.rl_addr, false);
                        holder.setVisible(R.id.ll_safe_code, false);
                    }

                    tvServiceTime.setText(mContext.getString(R.string.str_service_time, info.getServiceTimeStr()));

                    // A null or empty beautician name is passed to the format string as "", so the
                    // label still renders without a name.
                    if (TextUtils.isEmpty(info.getBeauticianName())) {
                        tvBeautician.setText(mContext.getString(R.string.str_beautician, ""));
                    } else {
                        tvBeautician.setText(mContext.getString(R.string.str_beautician, info.getBeauticianName()));
                    }

                    // These toggles run for each row so a recycled holder never shows a leftover
                    // visibility from another row.
                    holder.setVisible(R.id.tv_start_or_grab, false);

                    holder.setVisible(R.id.layout_manager, true);
                    holder.setVisible(R.id.tv_expect_income, true);

                    // The store profit value is placed into the income string resource as given.
                    tvExpectService.setText(mContext.getString(R.string.str_income, info.getStoreProfit()));

                    //状态为：待服务
                    if (info.getState() == 2) {
                        holder.setVisible(R.id.tv_arrange_beau, false);
                        holder.setVisible(R.id.tv_change_beautician, false);
                        holder.setVisible(R.id.tv_auth_cancel, false);
                        holder.setVisible(R.id.tv_start_service, false);
                        holder.setVisible(R.id.tv_delete, false);
                        holder.setVisible(R.id.tv_cancel_appoint, false);
                        holder.setVisible(R.id.tv_confirm_appoint, false);
                    } else if(info.getState() == 5 || info.getState() == 6) {//已取消
                        holder.setVisible(R.id.tv_confirm_appoint, false);
                        holder.setVisible(R.id.tv_arrange_beau, false);
                        holder.setVisible(R.id.tv_change_beautician, false);
                        holder.setVisible(R.id.tv_start_service, false);
                        holder.setVisible(R.id.tv_cancel_appoint, false);
                        holder.setVisible(R.id.tv_auth_cancel, false);
                        holder.setVisible(R.id.tv_delete, false);
                    } else {
                        holder.setVisible(R.id.tv_confirm_appoint, false);
                        holder.setVisible(R.id.tv_arrange_beau, false);
                        holder.setVisible(R.id.tv_change_beautician, false);
                        holder.setVisible(R.id.tv_start_service, false);
                        holder.setVisible(R.id.tv_cancel_appoint, false);
                        holder.setVisible(R.id.tv_auth_cancel, false);
                        holder.setVisible(R.id.tv_delete, false);
                    }

                    // Tapping anywhere on the row opens the detail route with the reservation
                    // number, the only key that screen is given here.
                    holder.getItemView().setOnClickListener(view -> {
                        ARouter.getInstance().build("/order/appointmentDetail")
                                .withString("reservationNo", info.getReservationNo())
                                .navigation();
                    });
                }
            };

            return easyAdapter;
        }

        /**
         * Action permission flags, all false until initPermissions sets them from the user's
         * permission list.
         */
        private boolean mArrangeOrChangeP = false;
        private boolean mStartOrAuthP = false;
        private boolean mConfirmP = false;
        private boolean mCancelP = false;

        /**
         * Reads UserUtils.getUserPermissions() and calls contains on it, so the list it returns
         * must be non-null.
         */
        public void initPermissions() {
            List<String> permissions = UserUtils.getUserPermissions();
            // The wildcard entry turns on all four flags at once; without it, each flag needs its
            // own exact permission string.
            if (permissions.contains("*:*:*")) {
                mArrangeOrChangeP = true;
                mStartOrAuthP = true;
                mConfirmP = true;
                mCancelP = true;
            } else {
                if (permissions.contains("reservation:reservation:updateAcceptBeautician")) {
                    mArrangeOrChangeP = true;
                }

                // One permission string covers both starting and completing service, which is why
                // it sets a single flag for the two actions.
                if (permissions.contains("reservation:reservation:start:complate:service")) {
                    mStartOrAuthP = true;
                }

                if (permissions.contains("reservation:reservation:confirm")) {
                    mConfirmP = true;
                }

                if (permissions.contains("reservation:reservation:cancel")) {
                    mCancelP = true;
                }
            }
        }

        /**
         * 获取门店列表
         *
         * @param showLoadingDialog
         */
        public void getStoreList(final boolean showLoadingDialog) {
            // The flag also decides error handling: a failure with no dialog shows nothing at all.
            if (showLoadingDialog) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }
            Api.getApiManager().subscribe(Api.getApiService().getUserStoreList(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<StoreEntity>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Dismiss and toast happen only when a dialog was opened, so a silent
                            // load fails silently.
                            if (showLoadingDialog) {
                                LoadingDialog.dismissLoadDialog();
                                ToastUtils.showShort(throwable.message);
                            }
                        }

                        @Override
                        public void onNext(BaseModel<List<StoreEntity>> listBaseModel) {
                            if (showLoadingDialog) {
                                LoadingDialog.dismissLoadDialog();
                            }
                            // An empty or null store list never reaches the view; the user gets a
                            // toast and the previous store list stays.
                            List<StoreEntity> data = listBaseModel.getData();
                            if (null != data && data.size() > 0) {
                                getView().showStoreList(showLoadingDialog, data);
                            } else {
                                ToastUtils.showShort("数据为空");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * 取消预约
         *
         * @param reservationNo
         */
        public void cancelAppointment(String reservationNo) {
            // The dialog is dismissed in both onNext and onError, so every path that ends the
            // request closes it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelAppointment(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            // Errors reach the view as a non-refresh error, so the view treats
                            // them as a load-more failure.
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_cancel));
                            // Cancellation is broadcast with an empty payload; listeners are
                            // expected to reload rather than read the payload.
                            RxBus.get().post("BUS_TAG_CANCEL_APPOINTMENT", "");
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * 确认预约
         *
         * @param reservationNo
         */
        private void confirmAppoint(String reservationNo) {
            // Same flow as cancelAppointment, with its own success string and bus tag.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().confirmAppointment(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            // The toast text comes from the activity's resources, so it follows
                            // the device language.
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_accept_reservation));
                            RxBus.get().post("BUS_TAG_CONFIRM_APPOINTMENT", "");
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * CheckResult is suppressed because the permission subscription is not kept or disposed
         * here.
         */
        @SuppressLint("CheckResult")
        private void toScanAuth(String reservationNo) {
            // Asks for the camera permission before opening the scanner, since scanning needs it.
            new RxPermissions(getView().getContextActivity())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) {
                            // Navigation happens only when the camera is granted; a denial ends
                            // here with no message.
                            if (result) {
                                ARouter.getInstance().build("/service/scanCode")
                                        .withInt("type", 1)
                                        .withString("reservationNo", reservationNo)
                                        .navigation();
                            }
                        }
                    });
        }

        /**
         * 删除预约
         *
         * @param reservationNo
         */
        private void deleteAppointment(String reservationNo) {
            // Unlike cancel and confirm, a delete failure is shown as a toast and the view's error
            // callback is not called.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteAppointment(reservationNo),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("删除成功");
                            // Listeners for this tag are expected to refresh the list, since the
                            // presenter does not remove the row itself.
                            RxBus.get().post("BUS_TAG_DELETE_APPOINTMENT", "");
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }
    }
}
