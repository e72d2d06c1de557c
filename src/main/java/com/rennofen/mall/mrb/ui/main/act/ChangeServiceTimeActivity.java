/*
 * Lets the user move an existing appointment to another day, time slot and beautician. initView
 * builds the request from the appointment passed in the intent, and the presenter returns bookable
 * days that transformData labels and shows in a horizontal list. Picking a day asks the presenter
 * for that day's slots, which fill a three-column grid. The beautician is chosen on another routed
 * screen and comes back through onActivityResult. confirm needs all three choices before it asks
 * the presenter to change the time. The fields mSelectedDay, mSelectedTime and mSelectedBeauCode
 * are shared by the click handlers and both adapters' rendering.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseAdapter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.ChangeServiceTimeContract;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeCalendarEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeReqEntity;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.rennofen.mall.mrb.ui.main.fragment.AppointmentSelectDayDialog;
import com.rennofen.mall.mrb.widgets.GridItemDecoration;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/order/changeAppointServiceTime")
public class ChangeServiceTimeActivity extends BaseTopActivity<ChangeServiceTimeContract.View
        , ChangeServiceTimeContract.Presenter> implements ChangeServiceTimeContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rcv_day)
    MyRecyclerView rcvDay;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.rcv_time)
    MyRecyclerView rcvTimeSolt;
    @BindView(R.id.iv_beau_avatar)
    TTImageView ivBeauAvatar;
    @BindView(R.id.tv_beau_name)
    TextView tvBeauName;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The same list object backs mDayAdapter and is handed to the day dialog, so it is refilled in
     * place and never replaced.
     */
    private List<ServiceTimeCalendarEntity> mDayLists;
    private BaseAdapter<ServiceTimeCalendarEntity> mDayAdapter;
    /**
     * Backs mTimeFlotAdapter; showServiceTime clears and refills this instance so the adapter sees
     * the new slots.
     */
    private List<ServiceTimeEntity> mTimeFlotLists;
    private BaseAdapter<ServiceTimeEntity> mTimeFlotAdapter;

    private ProjectAppointmentEntity mAppointmentEntity;
    // 已选中的天
    private ServiceTimeCalendarEntity mSelectedDay;
    // 已选中的时间
    private ServiceTimeEntity mSelectedTime;
    // 已选中的手艺人
    private String mSelectedBeauCode;
    /**
     * Query sent with every calendar and slot request; the beautician code is added to it once one
     * is picked.
     */
    private ServiceTimeReqEntity mReqEntity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_service_time;
    }

    @Override
    protected void initView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The "data" extra must be present, otherwise the following getReservationNo call throws.
        mAppointmentEntity = (ProjectAppointmentEntity) getIntent().getSerializableExtra("data");
        // 关键参数
        mReqEntity = new ServiceTimeReqEntity();
        mReqEntity.setReservationNo(mAppointmentEntity.getReservationNo());
        mReqEntity.setReservationType(mAppointmentEntity.getReservationType());
        // Appending "" turns the project id into the string the request field takes.
        mReqEntity.setProjectId(mAppointmentEntity.getProjectId() + "");
        mReqEntity.setStoreCode(mAppointmentEntity.getAffStoreCode());
        // The load service wraps the scroll view; its reload action runs obtainData again.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // Both lists must exist before any presenter callback arrives, because showContent and
        // showServiceTime write into them.
        initDayRv();
        initTimeRv();
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.rl_date, R.id.rl_beautician, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a fast repeat on the same view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.rl_date:
                showDayDialog();
                break;
            case R.id.rl_beautician:
                ARouter.getInstance().build("/order/arrangeBeautician")
                        .withInt("type", 3)
                        .withString("reservationNo", mAppointmentEntity.getReservationNo())
                        .withString("storeCode", mAppointmentEntity.getAffStoreCode())
                        .navigation(this, 1);
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        // The checks run in the order day, time, beautician, and only the first missing choice is
        // reported.
        if (mSelectedDay == null) {
            showToast("请选择日期");
            return;
        }
        if (mSelectedTime == null) {
            showToast("请选择服务时间");
            return;
        }
        if (TextUtils.isEmpty(mSelectedBeauCode)) {
            showToast("请选择手艺人");
            return;
        }
        // 发送接口
        getPresenter().changeServiceTime(mAppointmentEntity.getReservationNo(), mSelectedBeauCode,
                mSelectedTime.getStartDateTime(), mSelectedTime.getEndDateTime());
    }

    @Override
    public void obtainData() {
        showLoadWithConvertor(1);
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        // The refresh flag is ignored; each call re-requests the calendar with the current
        // mReqEntity.
        getPresenter().getCalendarStateList(mReqEntity);
    }

    @Override
    public void showLoading(boolean pullRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean pullRefresh, int code, String msg) {
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void showContent(boolean pullRefresh, @Nullable List<ServiceTimeCalendarEntity> data) {
        // Only a non-empty list makes the confirm button visible and fills the day list; null or
        // empty selects a different load state.
        if (data != null && data.size() > 0) {
            showLoadWithConvertor(4);
            btnConfirm.setVisibility(View.VISIBLE);
            transformData(data);
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public void showServiceTime(List<ServiceTimeEntity> dataLists) {
        mTimeFlotLists.clear();
        mTimeFlotLists.addAll(dataLists);
        mTimeFlotAdapter.notifyDataSetChanged();
    }

    private void initDayRv() {
        // A second call keeps the existing adapter and list.
        if (mDayAdapter != null) return;
        mDayLists = new ArrayList<>();
        mDayAdapter = new BaseAdapter<ServiceTimeCalendarEntity>(mDayLists, R.layout.adapter_appointment_select_time_day) {

            @Override
            protected void convert(BaseHolder holder, ServiceTimeCalendarEntity data) {
                // Relies on transformData having set the title, month and day of every entry
                // before the list is shown.
                holder.setText(R.id.tv_day, String.format("%s %d/%d", data.getTitle(), data.getMouth(), data.getDay()));
                // A state of 0 shows "可约" (available), and any other value shows "全满" (full).
                if (data.getState() == 0) {
                    holder.setText(R.id.tv_status, "可约");
                } else {
                    holder.setText(R.id.tv_status, "全满");
                }
                // The selected flag is reset on each bind and set again only for the entry equal
                // to mSelectedDay, so only one item is flagged.
                data.setSelected(false);
                if (data.equals(mSelectedDay)) {
                    data.setSelected(true);
                    holder.setTextColor(R.id.tv_day, R.color.colorAccent)
                            .setTextColor(R.id.tv_status, R.color.colorAccent);
                    holder.setVisible(R.id.iv_selected_bar, true);
                } else {
                    holder.setTextColor(R.id.tv_day, R.color.color_252525)
                            .setTextColor(R.id.tv_status, R.color.color_666666);
                    holder.setVisible(R.id.iv_selected_bar, false);
                }
            }
        };
        mDayAdapter.setOnItemClickListener(new BaseAdapter.OnRecyclerViewItemClickListener<ServiceTimeCalendarEntity>() {

            @Override
            public void onItemClick(View v, int viewType, ServiceTimeCalendarEntity data, int position) {
                // Reloads when the user picks a different day, or picks the current day while no
                // slots are loaded. transformData preselects the first day without requesting
                // slots, so the first tap on that day still loads its slots.
                if (!data.equals(mSelectedDay) || (mTimeFlotLists == null || mTimeFlotLists.size() <= 0)) {
                    dayClick(data, position);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDay.setLayoutManager(linearLayoutManager);
        rcvDay.setAdapter(mDayAdapter);
    }


    private void initTimeRv() {
        // A second call keeps the existing adapter and list.
        if (mTimeFlotAdapter != null) return;
        mTimeFlotLists = new ArrayList<>();
        mTimeFlotAdapter = new BaseAdapter<ServiceTimeEntity>(mTimeFlotLists, R.layout.adapter_appointment_select_time_flot) {
            @Override
            protected void convert(BaseHolder holder, ServiceTimeEntity data) {
                holder.setText(R.id.tv_time_flot, data.getDateTime());
                // A pastState of 1 greys the slot. Other slots are highlighted only if they equal
                // mSelectedTime.
                if (data.getPastState() == 1) {
                    holder.setTextColor(R.id.tv_time_flot, R.color.color_CCCCCC);
                    holder.setBackgroundRes(R.id.tv_time_flot, R.drawable.shape_f6f5f8_2);
                } else {
                    if (data.equals(mSelectedTime)) {
                        holder.setTextColor(R.id.tv_time_flot, R.color.colorAccent);
                        holder.setBackgroundRes(R.id.tv_time_flot, R.drawable.shape_ffe6cc_2);
                    } else {
                        holder.setTextColor(R.id.tv_time_flot, R.color.color_252525);
                        holder.setBackgroundRes(R.id.tv_time_flot, R.drawable.shape_f6f5f8_2);
                    }
                }
            }
        };
        mTimeFlotAdapter.setOnItemClickListener(new BaseAdapter.OnRecyclerViewItemClickListener<ServiceTimeEntity>() {
            @Override
            public void onItemClick(View v, int viewType, ServiceTimeEntity data, int position) {
                // Only slots with pastState 0 can be selected, and tapping the slot that is
                // already selected does nothing.
                if (data.getPastState() == 0 && !data.equals(mSelectedTime)) {
                    mSelectedTime = data;
                    mTimeFlotAdapter.notifyDataSetChanged();
                }
            }
        });
        // Three columns with 9dp gaps; for example, seven slots fill three rows, the last holding
        // one slot.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcvTimeSolt.setLayoutManager(gridLayoutManager);
        GridItemDecoration itemDecoration = new GridItemDecoration(SizeUtils.dp2px(9), 3);
        rcvTimeSolt.addItemDecoration(itemDecoration);
        rcvTimeSolt.setAdapter(mTimeFlotAdapter);
    }

    private void dayClick(ServiceTimeCalendarEntity data, int position) {
        mSelectedDay = data;
        // Slots are requested with the day's date string and the shared request, so a chosen
        // beautician is included.
        getPresenter().getServiceTimeList(true, data.getDateTime(), mReqEntity);
        mDayAdapter.notifyDataSetChanged();
        rcvDay.smoothScrollToPosition(position);
        // The previous day's slot is dropped so it cannot be confirmed against the new day.
        mSelectedTime = null;
    }

    private void showDayDialog() {
        // 选择天
        AppointmentSelectDayDialog dialog = AppointmentSelectDayDialog.newInstance();
        dialog.setDaySelectListener(new AppointmentSelectDayDialog.DaySelectListener() {
            @Override
            public void onDaySelect(ServiceTimeCalendarEntity selectedServiceTimeCalendar) {
                // Choosing the current day again does nothing. Otherwise the list is searched for
                // the chosen day's index so it can be scrolled to, and if it is not found the list
                // scrolls to position 0.
                if (!selectedServiceTimeCalendar.equals(mSelectedDay)) {
                    for (int i = 0; i < mDayLists.size(); i++) {
                        ServiceTimeCalendarEntity localCalendar = mDayLists.get(i);
                        if (localCalendar.equals(selectedServiceTimeCalendar)) {
                            dayClick(selectedServiceTimeCalendar, i);
                            return;
                        }
                    }
                    dayClick(selectedServiceTimeCalendar, 0);
                }
            }
        });
        dialog.setDataLists(mDayLists);
        dialog.show(getSupportFragmentManager());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        // Accepts any request code as long as the result code is 1 and the "beau" extra is
        // present.
        if (resultCode == 1 && data != null) {
            StoreBeauPageQueryEntity temp = (StoreBeauPageQueryEntity) data.getSerializableExtra("beau");
            if (temp != null) {
                ivBeauAvatar.setVisibility(View.VISIBLE);
                ImageHelper.obtainImage(this, temp.getPhotoUrl(), ivBeauAvatar);
                // A relationship of 1 is labelled "全职" (full-time), and any other value "签约"
                // (contracted).
                tvBeauName.setText("(" + (temp.getRelationShip() == 1 ? "全职" : "签约") + ")" + temp.getName());
                mSelectedBeauCode = temp.getBeauticianCode();
                // Stored in the request too, so later calendar and slot requests carry this
                // beautician.
                mReqEntity.setBeauticianCode(temp.getBeauticianCode());
            }
        }
    }

    private void transformData(List<ServiceTimeCalendarEntity> data) {
        Calendar mCurrentCalendar = Calendar.getInstance();
        for (int i = 0; i < data.size(); i++) {
            ServiceTimeCalendarEntity item = data.get(i);
            // Each day's date string is parsed with the "yyyy-MM-dd" pattern to get its weekday,
            // year, month and day.
            mCurrentCalendar.setTimeInMillis(TimeUtils.string2Millis(item.getDateTime(), "yyyy-MM-dd"));
            // The first three entries are titled today, tomorrow and the day after, and the rest
            // get "周" plus their weekday. Index 0 also becomes the selected day.
            if (i == 0) {
                item.setTitle("今天");
                mSelectedDay = item;
            } else if (i == 1) {
                item.setTitle("明天");
            } else if (i == 2) {
                item.setTitle("后天");
            } else {
                item.setTitle("周" + TimeUtils.getDayByNumber(mCurrentCalendar.get(Calendar.DAY_OF_WEEK)));
            }
            item.setDayOfWeek(mCurrentCalendar.get(Calendar.DAY_OF_WEEK));
            item.setYear(mCurrentCalendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so January's 0 is stored as 1.
            item.setMouth(mCurrentCalendar.get(Calendar.MONTH) + 1);
            item.setDay(mCurrentCalendar.get(Calendar.DAY_OF_MONTH));
        }
        mDayLists.clear();
        mDayLists.addAll(data);
        mDayAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChangeServiceTimeContract.Presenter createPresenter() {
        return new ChangeServiceTimeContract.Presenter();
    }
}
