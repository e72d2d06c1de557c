/*
 * Drives a screen for creating or editing a work shift with a name, a start and end time, and up
 * to three rest periods. The presenter holds the shift fields and the rest-period list as shared
 * state. Both adapters read that state when binding and change it from their click handlers and
 * from the time picker. initAdapter assembles the header adapter plus, when rest periods exist, a
 * rest-period adapter, and the view is told through updateRestTime whenever the list or a rest
 * time changes. getDetail fetches an existing shift for the view, setInfo loads it into the state,
 * and saveShift checks every field before posting.
 */
package com.rennofen.mall.mrb.contract.main;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddScheduleShiftContract {

    /**
     * Callbacks the presenter drives: updateRestTime after the rest-period list or one of its
     * times changes, and showDetailInfo with fetched shift data, or with null when the request
     * fails.
     */
    public interface View extends BaseView {

        void updateRestTime();

        void showDetailInfo(ScheduleShiftInfoEntity data);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Created once on first use and then reused, so showTimePickerDialog can redraw the header
         * by notifying this same instance directly.
         */
        private BaseDelegateAdapter headAdapter;

        /**
         * Rest periods in display order. The add button caps the list at three, and an entry may
         * hold a blank begin or end time until the user picks one.
         */
        private List<ScheduleShiftInfoEntity.RestTimeBean> restTimeBeanList = new ArrayList<>();
        /**
         * Set only by setInfo. When non-empty it is sent with the save request.
         */
        private String shiftCode;
        private String shiftName;
        /**
         * Shift start and end as HH:mm strings. They stay null or empty until picked or loaded.
         */
        private String startTime;
        private String endTime;

        /**
         * Binding refills every field from presenter state, so a notifyDataSetChanged on this
         * adapter redraws the header after a time is picked.
         */
        private BaseDelegateAdapter getHeadAdapter() {
            if (headAdapter == null) {
                headAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_add_schedule_shift_head, 1, 0) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        EditText etName = ((EditText) holder.getView(R.id.et_name));
                        LinearLayout llAddRest = ((LinearLayout) holder.getView(R.id.ll_add_rest));
                        TextView tvStartTime = ((TextView) holder.getView(R.id.tv_start_time));
                        TextView tvEndTime = ((TextView) holder.getView(R.id.tv_end_time));
                        // An empty name leaves the field's current text as it is instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(shiftName)) {
                            etName.setText(shiftName);
                        }
                        if (!TextUtils.isEmpty(startTime)) {
                            tvStartTime.setText(startTime);
                        } else {
                            tvStartTime.setText("开始时间");
                        }
                        if (!TextUtils.isEmpty(endTime)) {
                            tvEndTime.setText(endTime);
                        } else {
                            tvEndTime.setText("结束时间");
                        }

                        // When rest rows follow, the add row gets only top rounded corners so it
                        // joins the list below it. Otherwise it is fully rounded.
                        if (restTimeBeanList.size() > 0) {
                            llAddRest.setBackgroundResource(R.drawable.shape_white_10dp_top);
                        } else {
                            llAddRest.setBackgroundResource(R.drawable.shape_white_10);
                        }
                        // Each rebind of the same EditText would add one more watcher. The
                        // previous watcher is kept in a view tag and removed first, so exactly one
                        // watcher writes shiftName.
                        Object oldWatcher = etName.getTag(R.id.et_name);
                        if (oldWatcher instanceof TextWatcher) {
                            etName.removeTextChangedListener((TextWatcher) oldWatcher);
                        }
                        TextWatcher nameWatcher = new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Stores the trimmed text, so a name made only of spaces counts as
                                // empty in saveShift.
                                shiftName = etName.getText().toString().trim();
                            }
                        };
                        etName.setTag(R.id.et_name, nameWatcher);
                        etName.addTextChangedListener(nameWatcher);
                        tvStartTime.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                etName.clearFocus();
                                showTimePickerDialog(0, null);
                            }
                        });
                        tvEndTime.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                etName.clearFocus();
                                // The end can only be picked after a start, because the end is
                                // checked against it.
                                if (TextUtils.isEmpty(startTime)) {
                                    ToastUtils.showShort("请先选择开始时间");
                                } else {
                                    showTimePickerDialog(1, null);
                                }
                            }
                        });

                        llAddRest.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                etName.clearFocus();
                                // At most three rest periods. A new period starts with no times,
                                // and the view is asked to rebuild its list.
                                if (restTimeBeanList.size() >= 3) {
                                    ToastUtils.showShort("休息时间最多添加3段");
                                } else {
                                    ScheduleShiftInfoEntity.RestTimeBean restTimeBean = new ScheduleShiftInfoEntity.RestTimeBean();
                                    restTimeBeanList.add(restTimeBean);
                                    getView().updateRestTime();
                                }

                            }
                        });

                    }
                };
            }
            return headAdapter;
        }


        /**
         * Builds a new adapter on each call, and its item count is the list size at that moment.
         * After periods are added or removed, the list has to be assembled again through
         * initAdapter; notifying an old instance is not enough.
         */
        private BaseDelegateAdapter getRestTimeAdapter() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_add_schedule_shift_rest, restTimeBeanList.size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final ScheduleShiftInfoEntity.RestTimeBean bean = restTimeBeanList.get(position);
                    LinearLayout llItem = ((LinearLayout) holder.getView(R.id.ll_item));
                    TextView tvStartTime = ((TextView) holder.getView(R.id.tv_start_time));
                    TextView tvEndTime = ((TextView) holder.getView(R.id.tv_end_time));
                    if (!TextUtils.isEmpty(bean.getBeginTime())) {
                        tvStartTime.setText(bean.getBeginTime());
                    } else {
                        tvStartTime.setText("开始时间");
                    }
                    if (!TextUtils.isEmpty(bean.getEndTime())) {
                        tvEndTime.setText(bean.getEndTime());
                    } else {
                        tvEndTime.setText("结束时间");
                    }
                    // Only the last row gets rounded bottom corners, which closes the card that
                    // the header's add row opens.
                    if (position < restTimeBeanList.size() - 1) {
                        llItem.setBackgroundResource(R.color.white);
                    } else {
                        llItem.setBackgroundResource(R.drawable.shape_white_10_bottom);
                    }

                    tvStartTime.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Passes this row's own bean, so the picked time is written straight
                            // into the list entry.
                            showTimePickerDialog(2, bean);
                        }
                    });
                    tvEndTime.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (TextUtils.isEmpty(bean.getBeginTime())) {
                                ToastUtils.showShort("请先选择开始时间");
                            } else {
                                showTimePickerDialog(3, bean);
                            }
                        }
                    });
                    holder.getView(R.id.iv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Removes the bean captured at bind time, not the bound position.
                            restTimeBeanList.remove(bean);
                            getView().updateRestTime();
                        }
                    });
                }
            };
        }


        /**
         * Loads a saved shift. On failure the view still receives null, and the server message is
         * shown.
         */
        public void getDetail(String shiftCode) {
            Api.getApiManager().subscribe(Api.getApiService().scheduleShiftDetail(shiftCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ScheduleShiftInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showDetailInfo(null);
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<ScheduleShiftInfoEntity> model) {
                    // Null data is also forwarded to the view, with an extra toast.
                    getView().showDetailInfo(model.getData());
                    if (model.getData() == null) {
                        ToastUtils.showShort("数据为null");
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
         * type selects the target: 0 is shift start, 1 is shift end, 2 is the bean's rest start
         * and 3 is the bean's rest end. bean is read only for 2 and 3. An accepted pick stores the
         * value and triggers a redraw. A rejected pick shows a toast and leaves the state
         * unchanged.
         */
        private void showTimePickerDialog(final int type, final ScheduleShiftInfoEntity.RestTimeBean bean) {
            // Built as a dialog pinned to the bottom that shows only the hour and minute wheels
            // (the type flags follow year, month, day, hour, minute, second). The wheels are
            // cyclic, and a tap outside dismisses it.
            BasePickerView pvTime = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {//选中事件回调
                    // Formatting to HH:mm and parsing back drops the date and the seconds. The
                    // picked value is then compared on the same basis as the stored HH:mm strings,
                    // which are parsed the same way.
                    String format = "HH:mm";
                    String time = TimeUtils.millis2String(date.getTime(), format);
                    long timeL = TimeUtils.string2Millis(time, format);
                    if (type == 0) {
                        if (!TextUtils.isEmpty(endTime)) {
                            long endL = TimeUtils.string2Millis(endTime, format);
                            if (timeL >= endL) {
                                ToastUtils.showShort("开始时间应小于结束时间");
                            } else if ((endL - timeL) % (15 * 60 * 1000) != 0) {
                                ToastUtils.showShort("时间间隔应为15分钟的倍数");
                            } else {
                                startTime = time;
                                headAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With no end yet, any start is accepted. The order and step checks
                            // run once the end is picked.
                            startTime = time;
                            headAdapter.notifyDataSetChanged();
                        }
                    } else if (type == 1) {
                        if (!TextUtils.isEmpty(startTime)) {
                            long startL = TimeUtils.string2Millis(startTime, format);
                            if (timeL <= startL) {
                                ToastUtils.showShort("结束时间应大于开始时间");
                            } else if ((timeL - startL) % (15 * 60 * 1000) != 0) {
                                ToastUtils.showShort("时间间隔应为15分钟的倍数");
                            } else {
                                endTime = time;
                                headAdapter.notifyDataSetChanged();
                            }
                        } else {
                            endTime = time;
                            headAdapter.notifyDataSetChanged();
                        }
                    } else if (type == 2) {
                        if (!TextUtils.isEmpty(bean.getEndTime())) {
                            long endL = TimeUtils.string2Millis(bean.getEndTime(), format);
                            if (timeL >= endL) {
                                ToastUtils.showShort("开始时间应小于结束时间");
                            } else {
                                bean.setBeginTime(time);
                                getView().updateRestTime();
                            }
                        } else {
                            bean.setBeginTime(time);
                            getView().updateRestTime();
                        }
                    } else if (type == 3) {
                        if (!TextUtils.isEmpty(bean.getBeginTime())) {
                            long startL = TimeUtils.string2Millis(bean.getBeginTime(), format);
                            if (timeL <= startL) {
                                ToastUtils.showShort("结束时间应大于开始时间");
                            } else {
                                bean.setEndTime(time);
                                getView().updateRestTime();
                            }
                        } else {
                            bean.setEndTime(time);
                            getView().updateRestTime();
                        }

                    }
                }
            }).setType(new boolean[]{false, false, false, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(22)
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setSubmitColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_FE834F))
                    .setCancelColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_666666))
                    .setTitleBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff))
                    .setBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff))
                    .setLabel("年", "月", "日", "", "", "秒")
                    .setLineSpacingMultiplier(2.0f)
                    .isCenterLabel(false)
                    .isDialog(true)
                    .build();

            // The dialog exists only because the picker was built with isDialog(true). Its
            // container is stretched to full width and pinned to the bottom, and the window slides
            // in.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
            pvTime.show();
        }

        /**
         * The rest adapter is left out when the list is empty, so no empty section is laid out.
         * The header is the same instance on every call.
         */
        public List<DelegateAdapter.Adapter> initAdapter() {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getHeadAdapter());
            if (restTimeBeanList.size() > 0) {
                adapters.add(getRestTimeAdapter());
            }
            return adapters;
        }

        /**
         * Checks the name, then the start, then the end, then each rest period in order, and stops
         * at the first gap with a toast. Rest periods are counted from 1 in the message, so a
         * blank start in the second entry names period 2.
         */
        public void saveShift() {
            if (TextUtils.isEmpty(shiftName)) {
                ToastUtils.showShort("请输入班次名称");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showShort("请选择班次开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showShort("请选择班次结束时间");
                return;
            }
            if (!CollectionUtils.isEmpty(restTimeBeanList)) {
                for (int i = 0; i < restTimeBeanList.size(); i++) {
                    ScheduleShiftInfoEntity.RestTimeBean restTimeBean = restTimeBeanList.get(i);
                    if (TextUtils.isEmpty(restTimeBean.getBeginTime())) {
                        ToastUtils.showShort("请选择第" + (i + 1) + "段休息的开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(restTimeBean.getEndTime())) {
                        ToastUtils.showShort("请选择第" + (i + 1) + "段休息的结束时间");
                        return;
                    }
                }
            }
            // The loading dialog appears only after every check passes. Both the error and the
            // success callbacks dismiss it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            Map<String, Object> map = new ArrayMap<>();
            // shiftCode is sent only when setInfo has loaded a non-empty one.
            if (!TextUtils.isEmpty(shiftCode)) {
                map.put("shiftCode", shiftCode);
            }
            map.put("shiftName", shiftName);
            map.put("beginTime", startTime);
            map.put("endTime", endTime);
            // An empty list leaves the restTime key out of the request.
            if (!CollectionUtils.isEmpty(restTimeBeanList)) {
                map.put("restTime", restTimeBeanList);
            }
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().saveScheduleShift(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("保存成功");
                    // Sets result code 1 for the calling activity, then closes with the backward
                    // slide animation.
                    getView().getContextActivity().setResult(1);
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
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
         * Copies a fetched shift into the presenter state, and the adapters show it on their next
         * bind. When the fetched rest list is empty, the periods already held are kept.
         */
        public void setInfo(ScheduleShiftInfoEntity data) {
            shiftCode = data.getShiftCode();
            shiftName = data.getShiftName();
            startTime = data.getBeginTime();
            endTime = data.getEndTime();
            if (!CollectionUtils.isEmpty(data.getRestTime())) {
                restTimeBeanList.clear();
                restTimeBeanList.addAll(data.getRestTime());
            }
        }
    }
}
