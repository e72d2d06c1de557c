/*
 * Loads one shift schedule, lets the user toggle the weekdays it covers in a seven-cell grid, and
 * saves the edited schedule back. getScheduleDateil fills the shared dataBean; the adapter's click
 * handler then edits both the caller's list of selected day indices and the per-day entries inside
 * dataBean; saveShiftSchedule sends the whole dataBean. The click handler and the save dereference
 * dataBean, so the detail request has to have succeeded before either runs.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.ScheduleListInfoEntity;
import com.blankj.utilcode.util.SizeUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 修改班次排版
 */

public class UpdateScheduleContract {

    /**
     * Owns the schedule being edited and is the only place that reads or writes it, through the
     * network callbacks and the grid's click handler.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Set by the detail response and mutated in memory by day clicks; nothing reaches the
         * server until saveShiftSchedule serializes it.
         */
        public ScheduleListInfoEntity dataBean;

        /**
         * Fetches the schedule by id, keeps the result for later edits, and hands the same object
         * to the view to render.
         */
        public void getScheduleDateil(String id) {
            Api.getApiManager()
                    .subscribe(Api.getApiService().getScheduleDateil(id),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<ScheduleListInfoEntity>>() {
                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<ScheduleListInfoEntity> model) {
                                    // Keeping this reference means the object the view renders is
                                    // the same one the day clicks modify and the save sends.
                                    dataBean = model.getData();
                                    getView().showContent(false, model.getData());
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    // A failed load leaves dataBean unchanged, which is null if no
                                    // earlier load succeeded.
                                    getView().showError(false, e.code, e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }

        /**
         * data holds the indices of the selected days, with 0 for Monday through 6 for Sunday, and
         * is changed in place by clicks, so the caller sees the updated selection.
         */
        public BaseDelegateAdapter initAdapter(final List<Integer> data) {
            // Four equal columns place the seven days in two rows, Monday to Thursday and then
            // Friday to Sunday.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            layoutHelper.setWeights(new float[]{25.0f, 25.0f, 25.0f, 25.0f});
            layoutHelper.setVGap(SizeUtils.dp2px(12));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_schedule_day, 7, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    // Stays empty only for a position outside 0 to 6, which the fixed count of
                    // seven never produces.
                    String day = "";
                    switch (position) {
                        case 0:
                            day = "周一";
                            break;
                        case 1:
                            day = "周二";
                            break;
                        case 2:
                            day = "周三";
                            break;
                        case 3:
                            day = "周四";
                            break;
                        case 4:
                            day = "周五";
                            break;
                        case 5:
                            day = "周六";
                            break;
                        case 6:
                            day = "周日";
                            break;
                        default:
                            break;
                    }
                    // Each bind first applies the unselected style, because a reused holder may
                    // still carry the selected style from an earlier position.
                    holder.setText(R.id.tv_day, day);
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_stroke_ebebeb_12);
                    holder.setTextColor(R.id.tv_day, R.color.color_333333);

                    // The unselected style is replaced by the highlighted one only when this
                    // position is in data.
                    for (Integer integer : data) {
                        if (integer == position) {
                            holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_fe8100_12);
                            holder.setTextColor(R.id.tv_day, R.color.color_ffffff);
                        }
                    }

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // A tap on a day that is already selected deselects it and clears that
                            // day's entry in dataBean.
                            for (Integer integer : data) {
                                if (integer == position) {
                                    // integer has type Integer, so this calls remove(Object) and
                                    // removes by value: with data [0, 3], tapping position 3
                                    // leaves [0], where remove(int 3) would fail as an index past
                                    // the end.
                                    data.remove(integer);
                                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_stroke_ebebeb_12);
                                    holder.setTextColor(R.id.tv_day, R.color.color_333333);

                                    switch (position) {
                                        case 0:
                                            dataBean.getDetail().setMonday(null);
                                            break;
                                        case 1:
                                            dataBean.getDetail().setTuesday(null);
                                            break;
                                        case 2:
                                            dataBean.getDetail().setWednesday(null);
                                            break;
                                        case 3:
                                            dataBean.getDetail().setThursday(null);
                                            break;
                                        case 4:
                                            dataBean.getDetail().setFriday(null);
                                            break;
                                        case 5:
                                            dataBean.getDetail().setSaturday(null);
                                            break;
                                        case 6:
                                            dataBean.getDetail().setSunday(null);
                                            break;
                                        default:
                                            break;
                                    }
                                    // Returning here keeps the day from being added again below,
                                    // and it ends the loop right after the list was changed.
                                    return;
                                }
                            }

                            // A day that was not found becomes selected and is appended to data.
                            data.add(position);
                            holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_fe8100_12);
                            holder.setTextColor(R.id.tv_day, R.color.color_ffffff);

                            // The new day takes the schedule's overall begin and end times, so
                            // every day switched on gets the same hours.
                            ScheduleListInfoEntity.DetailBean.DayScheduleBean daySchedule = new
                                    ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                            daySchedule.setBeginTime(dataBean.getDetail().getBeginTime());
                            daySchedule.setEndTime(dataBean.getDetail().getEndTime());
                            switch (position) {
                                case 0:
                                    dataBean.getDetail().setMonday(daySchedule);
                                    break;
                                case 1:
                                    dataBean.getDetail().setTuesday(daySchedule);
                                    break;
                                case 2:
                                    dataBean.getDetail().setWednesday(daySchedule);
                                    break;
                                case 3:
                                    dataBean.getDetail().setThursday(daySchedule);
                                    break;
                                case 4:
                                    dataBean.getDetail().setFriday(daySchedule);
                                    break;
                                case 5:
                                    dataBean.getDetail().setSaturday(daySchedule);
                                    break;
                                case 6:
                                    dataBean.getDetail().setSunday(daySchedule);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            };
        }

        /**
         * Sends the edited dataBean, including the per-day entries set or cleared by clicks.
         */
        public void saveShiftSchedule() {
            RequestBody requestBody = Api.getRequestBody(dataBean);
            Api.getApiManager()
                    .subscribe(Api.getApiService().saveShiftSchedule(requestBody),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<Object>>() {
                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<Object> model) {
                                    // Posts an empty payload under this tag so any subscriber on
                                    // that tag can react to the save, then reports success and
                                    // closes the screen.
                                    RxBus.get().post("BUS_TAG_SCHEDULED_SUCCESS", "");
                                    getView().showToast("保存成功");
                                    getView().getContextActivity().finish();
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    // On failure the screen stays open with its edits kept, so the
                                    // user can try saving again.
                                    getView().showToast(e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }
    }

    public interface View extends BaseLceView<ScheduleListInfoEntity> {
    }
}
