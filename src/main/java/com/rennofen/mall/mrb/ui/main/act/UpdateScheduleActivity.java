/*
 * Screen that edits one employee's weekly schedule, loaded by the schedule code that ARouter
 * injects from the intent. obtainData calls loadData, which asks the presenter for the schedule.
 * The presenter answers through showContent, which stores the entity in dataBean, fills the header
 * and type labels, collects the active weekdays into selectDay, and adds the presenter's list
 * adapter to the DelegateAdapter built in initRv. Later clicks, picker callbacks and the RxBus
 * subscriber all edit that same dataBean object in place. The bottom button then hands off to the
 * presenter's saveShiftSchedule. Every handler reads dataBean, so each relies on showContent
 * having run first.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.UpdateScheduleContract;
import com.rennofen.mall.mrb.entity.response.ScheduleListInfoEntity;
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.rennofen.mall.mrb.ui.main.fragment.UpdateScheduleDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/service/updateSchedule")
public class UpdateScheduleActivity extends BaseTopActivity<UpdateScheduleContract.View, UpdateScheduleContract.Presenter> implements UpdateScheduleContract.View {
    /**
     * Parent adapter created in initRv; showContent adds the presenter's child adapter to it, and
     * the shift-type dialog notifies it after rebuilding selectDay.
     */
    private DelegateAdapter mAdapter;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by the ARouter injector from the "scheduleCode" intent extra and passed unchanged to
     * the presenter in loadData.
     */
    @Autowired
    String scheduleCode;
    @BindView(R.id.tv_employeeName)
    TextView tv_employeeName;
    @BindView(R.id.iv_avatar)
    TTImageView iv_avatar;
    @BindView(R.id.tv_serviceType)
    TextView tv_serviceType;
    @BindView(R.id.tv_shiftType)
    TextView tv_shiftType;
    @BindView(R.id.ll_shiftType_default)
    LinearLayout ll_shiftType_default;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_shiftType_insert)
    LinearLayout ll_shiftType_insert;
    @BindView(R.id.tv_monday)
    TextView tv_monday;
    @BindView(R.id.tv_tuesday)
    TextView tv_tuesday;
    @BindView(R.id.tv_wednesday)
    TextView tv_wednesday;
    @BindView(R.id.tv_thursday)
    TextView tv_thursday;
    @BindView(R.id.tv_friday)
    TextView tv_friday;
    @BindView(R.id.tv_saturday)
    TextView tv_saturday;
    @BindView(R.id.tv_sunday)
    TextView tv_sunday;
    /**
     * The loaded schedule, assigned in showContent; null until then. It is the single state that
     * every dialog callback, setTime and refresh write into.
     */
    public ScheduleListInfoEntity dataBean;
    /**
     * Weekday indices 0 (Monday) to 6 (Sunday) whose DayScheduleBean is non-null. With only Monday
     * and Wednesday set, it is [0, 2]. The list is handed to the presenter's initAdapter in
     * showContent.
     */
    List<Integer> selectDay = new ArrayList<>();

    /**
     * Builds the vlayout recycler: a VirtualLayoutManager plus one DelegateAdapter that later
     * child adapters are added to. It must run before showContent, which calls
     * mAdapter.addAdapter.
     */
    private void initRv() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(manager);
        // A dedicated pool is set on the recycler so that the size limit below applies to it.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 scrapped views of view type 0 be kept for reuse instead of the pool's
        // smaller default.
        viewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens an hour/minute wheel picker. type 0 edits the begin time and type 1 edits the end
     * time. A pick is accepted only if it stays on the correct side of the other bound when that
     * bound is set; otherwise a toast is shown and nothing changes.
     */
    private void showTimePickerDialog(final int type) {
        BasePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked Date is formatted to "HH:mm" and parsed back, so the date part is
                // dropped. Both this value and the stored bound are then millis of the same
                // "HH:mm" parse, and only the time of day is compared.
                String thisTime = TimeUtils.millis2String(date.getTime(), "HH:mm");
                long thisMillis = TimeUtils.string2Millis(thisTime, "HH:mm");
                // Begin-time case. With end "18:00", picking 09:30 gives a smaller value and is
                // stored; picking 18:00 or later is rejected because the test is >=, so begin can
                // never equal end.
                if (type == 0) {
                    // With no end time yet, any begin time is accepted.
                    if (!TextUtils.isEmpty(dataBean.getDetail().getEndTime())) {
                        long otherMillis = TimeUtils.string2Millis(dataBean.getDetail().getEndTime(), "HH:mm");
                        if (thisMillis >= otherMillis) {
                            ToastUtils.showShort("开始时间应小于结束时间");
                        } else {
                            setTime(type, thisTime);
                        }
                    } else {
                        setTime(type, thisTime);
                    }
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(dataBean.getDetail().getBeginTime())) {
                        long otherMillis = TimeUtils.string2Millis(dataBean.getDetail().getBeginTime(), "HH:mm");
                        if (thisMillis <= otherMillis) {
                            ToastUtils.showShort("结束时间应大于开始时间");
                        } else {
                            setTime(type, thisTime);
                        }
                    } else {
                        setTime(type, thisTime);
                    }
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})//年月日时分秒
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(22)
                .setOutSideCancelable(true)
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_FE834F))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_666666))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.color_ffffff))
                .setBgColor(ContextCompat.getColor(this, R.color.color_ffffff))
                .setLabel("年", "月", "日", "", "", "秒")
                .setLineSpacingMultiplier(2.0F)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .build();
        // getDialog is only non-null because the builder was set with isDialog(true); the null
        // checks keep the layout tweaks optional.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width and anchors it to the bottom with no
            // side margins, so it looks like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);
            // The window can be null, so the slide animation and bottom gravity are applied only
            // when it exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // A new picker is built on every call and shown at once; nothing keeps a reference to it.
        pvCustomTime.show();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Only the title bar and the empty recycler are set up here; the data request happens in
     * obtainData.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        initRv();
    }

    /**
     * The first load always goes through loadData as a refresh.
     */
    @Override
    public void obtainData() {
        loadData(true);
    }

    /**
     * isRefresh is ignored: every call requests the full detail for scheduleCode. The presenter
     * answers through showLoading, showContent or showError.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getScheduleDateil(scheduleCode);
    }

    /**
     * Single click dispatcher for the save button, the two type rows, the two time fields and the
     * seven weekday rows bound by Butter Knife.
     */
    @OnClick({R.id.ll_bottom, R.id.ll_shiftType, R.id.ll_serviceType, R.id.tv_start_time, R.id.tv_end_time, R.id.ll_monday, R.id.ll_tuesday, R.id.ll_wednesday, R.id.ll_thursday, R.id.ll_friday, R.id.ll_saturday, R.id.ll_sunday})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                // For shift type 0, both begin and end time must be set before saving; otherwise a
                // toast is shown and the method returns. Other shift types save without this
                // check.
                if (dataBean.getShiftType() == 0) {
                    if (StringUtils.isEmpty(dataBean.getDetail().getBeginTime()) || StringUtils.isEmpty(dataBean.getDetail().getEndTime())) {
                        showToast("请选择排班时间");
                        return;
                    }
                }
                // saveShiftSchedule is called with no argument; the edits made on this screen live
                // only in dataBean.
                getPresenter().saveShiftSchedule();
                break;
            case R.id.ll_shiftType:
                // Dialog mode 2 returns an Integer shift type. The value is written to both
                // dataBean and its detail so the two stay equal.
                UpdateScheduleDialog.newInstance(2, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        Integer data = (Integer) o;
                        dataBean.setShiftType(data);
                        dataBean.getDetail().setShiftType(data);
                        // Switching to type 0 shows the begin/end time row, hides the per-day row,
                        // and rebuilds selectDay from the days that are currently non-null.
                        if (dataBean.getShiftType() == 0) {
                            tv_shiftType.setText("默认排班");
                            ll_shiftType_default.setVisibility(View.VISIBLE);
                            ll_shiftType_insert.setVisibility(View.GONE);
                            // The list is cleared first so that indices are not duplicated when
                            // the type is switched back and forth.
                            selectDay.clear();
                            if (dataBean.getDetail().getMonday() != null) {
                                selectDay.add(0);
                            }
                            if (dataBean.getDetail().getTuesday() != null) {
                                selectDay.add(1);
                            }
                            if (dataBean.getDetail().getWednesday() != null) {
                                selectDay.add(2);
                            }
                            if (dataBean.getDetail().getThursday() != null) {
                                selectDay.add(3);
                            }
                            if (dataBean.getDetail().getFriday() != null) {
                                selectDay.add(4);
                            }
                            if (dataBean.getDetail().getSaturday() != null) {
                                selectDay.add(5);
                            }
                            if (dataBean.getDetail().getSunday() != null) {
                                selectDay.add(6);
                            }
                            // The time fields show the shared begin/end stored on the detail; a
                            // null value leaves the field blank.
                            tv_start_time.setText(dataBean.getDetail().getBeginTime());
                            tv_end_time.setText(dataBean.getDetail().getEndTime());
                            // Tells the parent adapter to rebind after selectDay changed.
                            mAdapter.notifyDataSetChanged();
                        } else if (dataBean.getShiftType() == 1) {
                            tv_shiftType.setText("自定义排班");
                            ll_shiftType_default.setVisibility(View.GONE);
                            ll_shiftType_insert.setVisibility(View.VISIBLE);
                            if (dataBean.getDetail().getMonday() != null && !StringUtils.isEmpty(dataBean.getDetail().getMonday().getShiftCode())) {
                                tv_monday.setText(dataBean.getDetail().getMonday().getShiftName());
                            } else {
                                tv_monday.setText("休息");
                            }
                            if (dataBean.getDetail().getTuesday() != null && !StringUtils.isEmpty(dataBean.getDetail().getTuesday().getShiftCode())) {
                                tv_tuesday.setText(dataBean.getDetail().getTuesday().getShiftName());
                            } else {
                                tv_tuesday.setText("休息");
                            }
                            if (dataBean.getDetail().getWednesday() != null && !StringUtils.isEmpty(dataBean.getDetail().getWednesday().getShiftCode())) {
                                tv_wednesday.setText(dataBean.getDetail().getWednesday().getShiftName());
                            } else {
                                tv_wednesday.setText("休息");
                            }
                            if (dataBean.getDetail().getThursday() != null && !StringUtils.isEmpty(dataBean.getDetail().getThursday().getShiftCode())) {
                                tv_thursday.setText(dataBean.getDetail().getThursday().getShiftName());
                            } else {
                                tv_thursday.setText("休息");
                            }
                            if (dataBean.getDetail().getFriday() != null && !StringUtils.isEmpty(dataBean.getDetail().getFriday().getShiftCode())) {
                                tv_friday.setText(dataBean.getDetail().getFriday().getShiftName());
                            } else {
                                tv_friday.setText("休息");
                            }
                            if (dataBean.getDetail().getSaturday() != null && !StringUtils.isEmpty(dataBean.getDetail().getSaturday().getShiftCode())) {
                                tv_saturday.setText(dataBean.getDetail().getSaturday().getShiftName());
                            } else {
                                tv_saturday.setText("休息");
                            }
                            if (dataBean.getDetail().getSunday() != null && !StringUtils.isEmpty(dataBean.getDetail().getSunday().getShiftCode())) {
                                tv_sunday.setText(dataBean.getDetail().getSunday().getShiftName());
                            } else {
                                tv_sunday.setText("休息");
                            }
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_serviceType:
                // When isBeautician is 0, the service dialog is not opened and only a toast is
                // shown.
                if (dataBean.getIsBeautician() == 0) {
                    showToast("非手艺人无需关联服务");
                    return;
                }
                // Dialog mode 1 returns an Integer service type, which is stored and mapped to one
                // of three labels.
                UpdateScheduleDialog.newInstance(1, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        Integer data = (Integer) o;
                        // Choosing 2 also opens the attach-service screen with the current project
                        // ids. Project ids are written back only through refresh, on the
                        // BUS_TAG_SCHEDULED_SERVICE tag.
                        if (data == 2) {
                            ARouter.getInstance().build("/service/scheduleAttachService").withIntegerArrayList("projectIds", dataBean.getProjectIds()).navigation();
                        }
                        // The type is stored right after navigation starts, without waiting for
                        // the other screen. A value other than 0, 1 or 2 is stored but leaves the
                        // label unchanged.
                        dataBean.setServiceType(data);
                        if (dataBean.getServiceType() == 0) {
                            tv_serviceType.setText("不关联服务");
                        } else if (dataBean.getServiceType() == 1) {
                            tv_serviceType.setText("所有服务");
                        } else if (dataBean.getServiceType() == 2) {
                            tv_serviceType.setText("自定义服务");
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
            // The start field always opens the picker in begin mode.
            case R.id.tv_start_time:
                showTimePickerDialog(0);
                break;
            // The end field opens it in end mode, which validates against the stored begin time.
            case R.id.tv_end_time:
                showTimePickerDialog(1);
                break;
            // Dialog mode 3 returns a ScheduleShiftInfoEntity. A new DayScheduleBean is built from
            // the shared begin/end times plus the chosen shift code and name, and replaces Monday
            // entirely, so Monday becomes non-null even if it was null before.
            case R.id.ll_monday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        // A fresh bean is created so that this day does not share an instance with
                        // other days, unlike the one setTime assigns.
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setMonday(bean);
                        tv_monday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            // Same steps as Monday, writing setTuesday and tv_tuesday.
            case R.id.ll_tuesday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setTuesday(bean);
                        tv_tuesday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            // Same steps as Monday, writing setWednesday and tv_wednesday.
            case R.id.ll_wednesday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setWednesday(bean);
                        tv_wednesday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            // Same steps as Monday, writing setThursday and tv_thursday.
            case R.id.ll_thursday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setThursday(bean);
                        tv_thursday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            // Same steps as Monday, writing setFriday and tv_friday.
            case R.id.ll_friday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setFriday(bean);
                        tv_friday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            // Same steps as Monday, writing setSaturday and tv_saturday.
            case R.id.ll_saturday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setSaturday(bean);
                        tv_saturday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            // Same steps as Monday, writing setSunday and tv_sunday.
            case R.id.ll_sunday:
                UpdateScheduleDialog.newInstance(3, new UpdateScheduleDialog.OnSelectedListener() {
                    @Override
                    public void confirm(Object o) {
                        ScheduleShiftInfoEntity data = (ScheduleShiftInfoEntity) o;
                        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
                        bean.setBeginTime(dataBean.getDetail().getBeginTime());
                        bean.setEndTime(dataBean.getDetail().getEndTime());
                        bean.setShiftCode(data.getShiftCode());
                        bean.setShiftName(data.getShiftName());
                        dataBean.getDetail().setSunday(bean);
                        tv_sunday.setText(data.getShiftName());
                    }
                }).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * RxBus subscriber on the main thread for BUS_TAG_SCHEDULED_SERVICE. It replaces dataBean's
     * project ids with the posted list, which the next mode-2 service choice passes on again.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_SCHEDULED_SERVICE")
    })
    public void refresh(ArrayList<Integer> ids) {
        dataBean.setProjectIds(ids);
    }

    /**
     * Stores one bound on the detail and its text field; type 0 means begin and any other value
     * means end. It then pushes the new pair onto every day that is currently non-null.
     */
    public void setTime(int type, String time) {
        if (type == 0) {
            dataBean.getDetail().setBeginTime(time);
            tv_start_time.setText(time);
        } else {
            dataBean.getDetail().setEndTime(time);
            tv_end_time.setText(time);
        }

        // One bean holding only the two times is assigned to every non-null day, so those days
        // share one instance and lose any shift code or name they had. For example, with Monday
        // and Friday set and begin "09:00", picking end "18:00" gives both days 09:00–18:00. Null
        // days stay null, so the set of active days does not change.
        ScheduleListInfoEntity.DetailBean.DayScheduleBean bean = new ScheduleListInfoEntity.DetailBean.DayScheduleBean();
        bean.setBeginTime(dataBean.getDetail().getBeginTime());
        bean.setEndTime(dataBean.getDetail().getEndTime());
        if (dataBean.getDetail().getMonday() != null) {
            dataBean.getDetail().setMonday(bean);
        }
        if (dataBean.getDetail().getTuesday() != null) {
            dataBean.getDetail().setTuesday(bean);
        }
        if (dataBean.getDetail().getWednesday() != null) {
            dataBean.getDetail().setWednesday(bean);
        }
        if (dataBean.getDetail().getThursday() != null) {
            dataBean.getDetail().setThursday(bean);
        }
        if (dataBean.getDetail().getFriday() != null) {
            dataBean.getDetail().setFriday(bean);
        }
        if (dataBean.getDetail().getSaturday() != null) {
            dataBean.getDetail().setSaturday(bean);
        }
        if (dataBean.getDetail().getSunday() != null) {
            dataBean.getDetail().setSunday(bean);
        }
    }

    /**
     * Switches the load view to state 3 and shows the presenter's message as a toast.
     */
    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        showLoadWithConvertor(3);
        showToast(msg);
    }

    /**
     * Switches the load view to state 1 while the request runs.
     */
    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public UpdateScheduleContract.Presenter createPresenter() {
        return new UpdateScheduleContract.Presenter();
    }

    /**
     * Presenter callback with the loaded schedule. It stores the schedule in dataBean, then fills
     * the name, avatar, service label and shift section, and finally attaches the list adapter.
     */
    @Override
    public void showContent(boolean isRefresh, ScheduleListInfoEntity data) {
        // Assigned first, because every later handler and the per-day branch below read dataBean
        // rather than data.
        dataBean = data;
        tv_employeeName.setText(data.getEmployeeName());
        ImageHelper.obtainImage(this, data.getAvatar(), iv_avatar);
        // Same 0/1/2 label mapping as the service dialog; any other value leaves the label as it
        // was.
        if (data.getServiceType() == 0) {
            tv_serviceType.setText("不关联服务");
        } else if (data.getServiceType() == 1) {
            tv_serviceType.setText("所有服务");
        } else if (data.getServiceType() == 2) {
            tv_serviceType.setText("自定义服务");
        }
        // Type 0: shows the begin/end row and appends the index of each non-null day to selectDay
        // in Monday-to-Sunday order.
        if (data.getShiftType() == 0) {
            tv_shiftType.setText("默认排班");
            ll_shiftType_default.setVisibility(View.VISIBLE);
            ll_shiftType_insert.setVisibility(View.GONE);
            if (data.getDetail().getMonday() != null) {
                selectDay.add(0);
            }
            if (data.getDetail().getTuesday() != null) {
                selectDay.add(1);
            }
            if (data.getDetail().getWednesday() != null) {
                selectDay.add(2);
            }
            if (data.getDetail().getThursday() != null) {
                selectDay.add(3);
            }
            if (data.getDetail().getFriday() != null) {
                selectDay.add(4);
            }
            if (data.getDetail().getSaturday() != null) {
                selectDay.add(5);
            }
            if (data.getDetail().getSunday() != null) {
                selectDay.add(6);
            }
            // The shared begin/end times come from the detail, not from any single day.
            tv_start_time.setText(data.getDetail().getBeginTime());
            tv_end_time.setText(data.getDetail().getEndTime());
        } else if (data.getShiftType() == 1) {
            tv_shiftType.setText("自定义排班");
            ll_shiftType_default.setVisibility(View.GONE);
            ll_shiftType_insert.setVisibility(View.VISIBLE);
            if (dataBean.getDetail().getMonday() != null && !StringUtils.isEmpty(dataBean.getDetail().getMonday().getShiftCode())) {
                tv_monday.setText(dataBean.getDetail().getMonday().getShiftName());
            } else {
                tv_monday.setText("休息");
            }
            if (dataBean.getDetail().getTuesday() != null && !StringUtils.isEmpty(dataBean.getDetail().getTuesday().getShiftCode())) {
                tv_tuesday.setText(dataBean.getDetail().getTuesday().getShiftName());
            } else {
                tv_tuesday.setText("休息");
            }
            if (dataBean.getDetail().getWednesday() != null && !StringUtils.isEmpty(dataBean.getDetail().getWednesday().getShiftCode())) {
                tv_wednesday.setText(dataBean.getDetail().getWednesday().getShiftName());
            } else {
                tv_wednesday.setText("休息");
            }
            if (dataBean.getDetail().getThursday() != null && !StringUtils.isEmpty(dataBean.getDetail().getThursday().getShiftCode())) {
                tv_thursday.setText(dataBean.getDetail().getThursday().getShiftName());
            } else {
                tv_thursday.setText("休息");
            }
            if (dataBean.getDetail().getFriday() != null && !StringUtils.isEmpty(dataBean.getDetail().getFriday().getShiftCode())) {
                tv_friday.setText(dataBean.getDetail().getFriday().getShiftName());
            } else {
                tv_friday.setText("休息");
            }
            if (dataBean.getDetail().getSaturday() != null && !StringUtils.isEmpty(dataBean.getDetail().getSaturday().getShiftCode())) {
                tv_saturday.setText(dataBean.getDetail().getSaturday().getShiftName());
            } else {
                tv_saturday.setText("休息");
            }
            if (dataBean.getDetail().getSunday() != null && !StringUtils.isEmpty(dataBean.getDetail().getSunday().getShiftCode())) {
                tv_sunday.setText(dataBean.getDetail().getSunday().getShiftName());
            } else {
                tv_sunday.setText("休息");
            }
        }
        // The presenter builds the child adapter from selectDay. It is added to the
        // DelegateAdapter, which is then notified so that the recycler lays it out.
        mAdapter.addAdapter(getPresenter().initAdapter(selectDay));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_schedule;
    }
}
