/*
 * Contract for changing the service time of a reservation. getCalendarStateList loads the calendar
 * days and, when the first day is present, loads that day's time slots right away through
 * getServiceTimeList without a loading dialog. getServiceTimeList writes the chosen date into the
 * shared request entity before sending it, so the entity carries the latest date.
 * changeServiceTime submits the beautician and the new start and end times, then on success posts
 * a bus event and closes the activity.
 */
package com.rennofen.mall.mrb.contract.main;

import android.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeCalendarEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeReqEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ChangeServiceTimeContract {

    public interface View extends BaseLceView<List<ServiceTimeCalendarEntity>> {

        /**
         * Receives only a non-empty slot list; empty results are toasted instead.
         */
        void showServiceTime(List<ServiceTimeEntity> data);

    }

    public static class Presenter extends BasePresenter<View> {


        /**
         * 获取日历数据
         *
         * @param entity
         */
        public void getCalendarStateList(ServiceTimeReqEntity entity) {
            RequestBody body = Api.getRequestBody(entity);
            Api.getApiManager().subscribe(Api.getApiService().getCalendarStateList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ServiceTimeCalendarEntity>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<ServiceTimeCalendarEntity>> model) {
                    List<ServiceTimeCalendarEntity> data = model.getData();
                    // The calendar is shown before the follow-up slot request, even when the data
                    // is null.
                    getView().showContent(true, data);

                    // Defaults to the first day in the list; a null or empty list triggers no slot
                    // request.
                    if (data != null && data.size() > 0) {
                        ServiceTimeCalendarEntity calendarEntity = data.get(0);
                        if (calendarEntity != null) {
                            //默认获取数据
                            getServiceTimeList(false, calendarEntity.getDateTime(), entity);
                        }
                    }
                }
            });
        }

        /**
         * 获取服务时间数据
         *
         * @param isShowLoading
         * @param dateTime
         * @param entity
         */
        public void getServiceTimeList(boolean isShowLoading, String dateTime, ServiceTimeReqEntity entity) {

            // The dialog is optional: the automatic first load passes false, so only calls passing
            // true show it.
            if (isShowLoading) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }

            // Mutates the caller's entity, so this date stays on it for any later request that
            // reuses the same object.
            entity.setDateTime(dateTime);

            RequestBody body = Api.getRequestBody(entity);
            Api.getApiManager().subscribe(Api.getApiService().getServiceTimeList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ServiceTimeEntity>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Dismissal is guarded by the same flag as the show call.
                    if (isShowLoading) {
                        LoadingDialog.dismissLoadDialog();
                    }
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<ServiceTimeEntity>> model) {
                    if (isShowLoading) {
                        LoadingDialog.dismissLoadDialog();
                    }
                    List<ServiceTimeEntity> data = model.getData();
                    if (data != null && data.size() > 0) {
                        getView().showServiceTime(data);
                    } else {
                        // Null or empty slot data is reported by a toast and showServiceTime is
                        // not called, so the previously shown slots remain.
                        ToastUtils.showShort("服务时间数据为空");
                    }
                }
            });

        }

        public void changeServiceTime(String reservationNo, String beauticianCode, String serviceStartTime, String serviceEndTime) {

            // Opened before the request; both onError and onNext dismiss it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            Map<String, Object> paramMap = new ArrayMap<>();
            paramMap.put("reservationNo", reservationNo);
            paramMap.put("beauticianCode", beauticianCode);
            paramMap.put("serviceStartTime", serviceStartTime);
            paramMap.put("serviceEndTime", serviceEndTime);

            RequestBody body = Api.getRequestBody(paramMap);

            Api.getApiManager().subscribe(Api.getApiService().changeServiceTime(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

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
                    ToastUtils.showShort("修改成功");
                    // Subscribers registered for this tag are notified with an empty payload
                    // before the screen closes.
                    RxBus.get().post("BUS_TAG_CHANGE_SERVICE_TIME", "");
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);

                }
            });

        }

    }
}
