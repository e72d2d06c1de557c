/*
 * Hosts a tabbed list of either appointments or orders, chosen by the intent's "type" extra,
 * together with a search box and a filter drawer. initView builds one list fragment per state and
 * records those states in mStateList in tab order. obtainData then fetches per-state counts for
 * the tab badges, and bus events can update a single badge or switch pages. Drawer toggles and
 * date choices are held in pending fields and are copied into the shared mFilterEntity only on
 * confirm, which then posts it on the filter bus tag; typing in the search box posts a
 * keyword-only filter instead. Closing the drawer discards uncommitted choices by resetting the
 * drawer and repainting it from mFilterEntity.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.OrderAppointStateCountEntity;
import com.rennofen.mall.mrb.entity.appointment.StoreAppointOrderFilterEntity;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.main.fragment.AppointmentListItemFragment;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Registered with ARouter under this path so other screens can open it by route; callers supply
 * "type" and "role" int extras, and each defaults to 0 when absent.
 */
@Route(path = "/order/appointmentActivity")
public class AppointmentActivity extends BaseTopActivity {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time_filter_title)
    TextView tvTimeFilterTitle;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_y_or_t)
    TextView tvYOrT;
    @BindView(R.id.tv_7_days)
    TextView tv7Days;
    @BindView(R.id.tv_1_month)
    TextView tv1Month;
    @BindView(R.id.tv_3_month)
    TextView tv3Month;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_setOrder_time)
    TextView tvSetOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_type_filter_title)
    TextView tvTypeFilterTitle;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_has_refund)
    TextView tvHasRefund;
    @BindView(R.id.tv_no_refund)
    TextView tvNoRefund;
    @BindView(R.id.tv_store_service)
    TextView tvStoreService;
    @BindView(R.id.tv_door_service)
    TextView tvDoorService;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;


    @BindView(R.id.ll_service_type)
    LinearLayout llServiceType;
    @BindView(R.id.ll_auth_cancel)
    LinearLayout llAuthCancel;
    @BindView(R.id.ll_time_type)
    LinearLayout llTimeType;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;

    /**
     * Besides the list kind, this also decides whether the date presets look forward
     * (appointments) or back (orders).
     */
    private int mType;//0:预约单；1:点单
    /**
     * Filled in initEvent with the five preset buttons; changeTimePeriodViewChecked highlights at
     * most one of them.
     */
    private TextView[] mTimePeriodViews;//时间段视图列表
    /**
     * State ids in the same order as the tabs, so indexOf on a state id gives that state's tab
     * index.
     */
    private ArrayList<Integer> mStateList;


    /**
     * Built once by initTimePickerDialog and reused for both the start and the end date;
     * mSelectTimeType tells its callback which end is being picked.
     */
    private TimePickerView mTimePv;
    //StartTime与EndTime选择类型,0:选择StartTime;1:选择EndTime
    private int mSelectTimeType;
    /**
     * Pending start and end of the date range in milliseconds. 0 means not set; confirm turns 0
     * into an empty query string, and reset restores 0.
     */
    private long mStartTimeL;
    private long mEndTimeL;
    /**
     * Pending drawer toggles. They change only the drawer's look until confirm encodes them into
     * mFilterEntity, and closing the drawer replaces them with the committed values.
     */
    private boolean mIsSetOrderTime;
    private boolean mIsPayTime;
    private boolean mIsHasRefund;
    private boolean mIsNoRefund;
    private boolean mIsStoreService;
    private boolean mIsDoorService;
    /**
     * Raised by confirm just before it clears the search box, so the text watcher skips the one
     * callback that this clearing triggers and then lowers the flag.
     */
    private boolean mIsDrawerFilter;//是否筛选抽屉的筛选

    /**
     * The committed filter that gets posted on the bus. The drawer and the search box both write
     * into this single instance.
     */
    private StoreAppointOrderFilterEntity mFilterEntity;

    /**
     * Scratch calendar reused by the preset buttons; each preset first resets it to now, because
     * add() mutates it in place.
     */
    private Calendar mCalendar;

    /**
     * Gives the accent color to the preset whose id matches and the default color to every other
     * preset. A view outside mTimePeriodViews, such as tvStartTime or tvSetOrderTime, matches no
     * id, so passing one clears the preset highlight.
     */
    private void changeTimePeriodViewChecked(TextView view) {
        for (TextView timeView : mTimePeriodViews) {
            if (timeView.getId() == view.getId()) {
                timeView.setTextColor(getResourceColor(R.color.colorAccent));
            } else {
                timeView.setTextColor(getResourceColor(R.color.color_252525));
            }
        }
    }

    /**
     * Broadcasts the current mFilterEntity on the filter tag; no request is made here, and any
     * subscriber registered for that tag handles it.
     */
    private void filter() {
        RxBus.get().post("BUS_TAG_APPOINT_ORDER_FILTER", mFilterEntity);
    }

    /**
     * Sets the title for the mode, then creates the tab set for that mode and wires the pager to
     * the tab strip.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setTitleBar(titleBar);
        TextView textView = titleBar.getCenterTextView();
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mType = getIntent().getIntExtra("type", 0);
        // role is passed to every list fragment and also gates the search row below.
        int role = getIntent().getIntExtra("role", 0);

        // Only roles 0 and 1 see the search row; any other role has it removed from the layout.
        if (role == 0 || role == 1) {
            rlSearch.setVisibility(View.VISIBLE);
        } else {
            rlSearch.setVisibility(View.GONE);
        }


        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mStateList = new ArrayList<>();
        String[] titles;

        if (mType == 0) {
            textView.setText(getResourceString(R.string.str_reservation1));

            // The service-code check entry is shown only with the wildcard permission or the
            // specific service-completion permission; otherwise its visibility stays as the layout
            // defines it.
            List<String> userPermissions = UserUtils.getUserPermissions();
            //点击核对服务码的权限
            if (userPermissions.contains("*:*:*") || userPermissions.contains("reservation:reservation:start:complate:service")) {
                llAuthCancel.setVisibility(View.VISIBLE);
            }

            // Appointment mode has three tabs, for states 2, 3 and 5. Each fragment gets the mode
            // (0), its state and the role, and each state is mirrored into mStateList at the same
            // index.
            titles = getContextActivity().getResources().getStringArray(R.array.appointment_list_state_new);
            mFragmentList.add(AppointmentListItemFragment.newInstance(0, 2, role));
            mStateList.add(2);
            mFragmentList.add(AppointmentListItemFragment.newInstance(0, 3, role));
            mStateList.add(3);
            mFragmentList.add(AppointmentListItemFragment.newInstance(0, 5, role));
            mStateList.add(5);

        } else {
            textView.setText(getResourceString(R.string.str_order_list));
            // Order mode has four tabs, for states 0, 1, 10 and 30, built the same way with mode
            // 1.
            titles = getContextActivity().getResources().getStringArray(R.array.order_list_state_no_all);
            mFragmentList.add(AppointmentListItemFragment.newInstance(1, 0, role));
            mStateList.add(0);
            mFragmentList.add(AppointmentListItemFragment.newInstance(1, 1, role));
            mStateList.add(1);
            mFragmentList.add(AppointmentListItemFragment.newInstance(1, 10, role));
            mStateList.add(10);
            mFragmentList.add(AppointmentListItemFragment.newInstance(1, 30, role));
            mStateList.add(30);

            // The four order tabs are sized by their own text width with 10 of padding, instead of
            // sharing the width equally.
            tabLayout.setTabSpaceEqual(false);
            tabLayout.setTabPadding(10f);
        }


        // Titles come from the string array chosen for the mode and are shown in the same order as
        // the fragments and mStateList.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so no list page is destroyed when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_list;
    }

    @Override
    public void obtainData() {
        getStateCount();
    }


    /**
     * Picks the count endpoint by mode: appointment counts are requested with a body from
     * Api.getCollectionBody(1, 20), order counts with no arguments. The subscription is tied to
     * the activity's lifecycle provider. Errors show as a toast, and a response with null data
     * leaves the badges unchanged.
     */
    private void getStateCount() {

        Observable<BaseModel<OrderAppointStateCountEntity>> observable;
        if (mType == 0) {
            RequestBody requestBody = Api.getCollectionBody(1, 20);
            observable = Api.getApiService().getAppointmentStateCount(requestBody);
        } else {
            observable = Api.getApiService().getOrderStateCount();
        }


        Api.getApiManager().subscribe(observable, getLifecycleProvider(), new ApiCallback<BaseModel<OrderAppointStateCountEntity>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showToast(responeThrowable.message);
            }

            @Override
            public void onNext(BaseModel<OrderAppointStateCountEntity> baseModel) {
                OrderAppointStateCountEntity countEntity = baseModel.getData();
                if (countEntity != null) {
                    if (mType == 0) {
                        if (mStateList.size() == 5) {
                            tabLayout.changeTabContentCount(0, countEntity.getArrangedCount());
                            tabLayout.changeTabContentCount(1, countEntity.getServedCount());
                            tabLayout.changeTabContentCount(2, countEntity.getInServiceCount());
                            tabLayout.changeTabContentCount(3, countEntity.getCompletedCount());
                            tabLayout.changeTabContentCount(4, countEntity.getCancelCount());
                        } else {
                            // With the three appointment tabs (states 2, 3, 5), tab 0 shows the
                            // in-service count, tab 1 the completed count and tab 2 the cancelled
                            // count.
                            tabLayout.changeTabContentCount(0, countEntity.getInServiceCount());
                            tabLayout.changeTabContentCount(1, countEntity.getCompletedCount());
                            tabLayout.changeTabContentCount(2, countEntity.getCancelCount());
                        }

                    } else {
                        // The four order tabs map in order to the arranged, served, in-service and
                        // cancelled counts.
                        tabLayout.changeTabContentCount(0, countEntity.getArrangedCount());
                        tabLayout.changeTabContentCount(1, countEntity.getServedCount());
                        tabLayout.changeTabContentCount(2, countEntity.getInServiceCount());
                        tabLayout.changeTabContentCount(3, countEntity.getCancelCount());
                    }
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
     * One handler serves every drawer and search-area control. Toggles and presets change only
     * pending fields, and nothing reaches the lists until tv_confirm.
     */
    @OnClick({R.id.tv_filter, R.id.tv_y_or_t, R.id.tv_7_days, R.id.tv_1_month,
            R.id.tv_3_month, R.id.tv_setOrder_time, R.id.tv_pay_time, R.id.tv_has_refund,
            R.id.tv_no_refund, R.id.tv_store_service, R.id.tv_door_service, R.id.tv_reset,
            R.id.tv_confirm, R.id.tv_today, R.id.ll_scan_auth, R.id.ll_code_auth, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within ClickUtils' interval are dropped, so a quick
        // double tap cannot flip a toggle straight back or open the picker twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        long cTime;
        switch (view.getId()) {
            case R.id.tv_filter:
                drawerLayout.openDrawer(rlFilter);
                break;


            case R.id.ll_scan_auth:
                // The scanner route opens only after camera permission is granted, and a refusal
                // does nothing; type 1 is passed on to the scan screen.
                new RxPermissions(getContextActivity()).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ARouter.getInstance().build("/service/scanCode").withInt("type", 1).navigation();
                        }
                    }
                });
                break;

            case R.id.ll_code_auth:
                ARouter.getInstance().build("/order/serviceCodeAuth").navigation();
                break;


            // Each of the six toggles below flips its flag and swaps between the highlighted style
            // (accent text, ffe6cc background) and the plain one. Paired toggles such as both time
            // types may be on together.
            case R.id.tv_setOrder_time:
                mIsSetOrderTime = !mIsSetOrderTime;
                if (mIsSetOrderTime) {
                    tvSetOrderTime.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvSetOrderTime.setTextColor(getResourceColor(R.color.colorAccent));
                } else {
                    tvSetOrderTime.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvSetOrderTime.setTextColor(getResourceColor(R.color.color_252525));
                }

                break;
            case R.id.tv_pay_time:
                mIsPayTime = !mIsPayTime;
                if (mIsPayTime) {
                    tvPayTime.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvPayTime.setTextColor(getResourceColor(R.color.colorAccent));
                } else {
                    tvPayTime.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvPayTime.setTextColor(getResourceColor(R.color.color_252525));
                }

                break;
            case R.id.tv_has_refund:
                mIsHasRefund = !mIsHasRefund;
                if (mIsHasRefund) {
                    tvHasRefund.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvHasRefund.setTextColor(getResourceColor(R.color.colorAccent));
                } else {
                    tvHasRefund.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvHasRefund.setTextColor(getResourceColor(R.color.color_252525));
                }

                break;
            case R.id.tv_no_refund:
                mIsNoRefund = !mIsNoRefund;
                if (mIsNoRefund) {
                    tvNoRefund.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvNoRefund.setTextColor(getResourceColor(R.color.colorAccent));
                } else {
                    tvNoRefund.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvNoRefund.setTextColor(getResourceColor(R.color.color_252525));
                }

                break;
            case R.id.tv_store_service:
                mIsStoreService = !mIsStoreService;
                if (mIsStoreService) {
                    tvStoreService.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvStoreService.setTextColor(getResourceColor(R.color.colorAccent));
                } else {
                    tvStoreService.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvStoreService.setTextColor(getResourceColor(R.color.color_252525));
                }

                break;
            case R.id.tv_door_service:
                mIsDoorService = !mIsDoorService;
                if (mIsDoorService) {
                    tvDoorService.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvDoorService.setTextColor(getResourceColor(R.color.colorAccent));
                } else {
                    tvDoorService.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvDoorService.setTextColor(getResourceColor(R.color.color_252525));
                }

                break;


            // Start and end become the same instant; confirm later widens them to 00:00:00 and
            // 23:59:59 of that day.
            case R.id.tv_today:
                changeTimePeriodViewChecked(tvToday);
                cTime = System.currentTimeMillis();
                mEndTimeL = mStartTimeL = cTime;
                String todayStr = TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd");
                tvStartTime.setText(todayStr);
                tvEndTime.setText(todayStr);
                break;
            // This preset means tomorrow for appointments and yesterday for orders. On day D,
            // appointments get D to D+1 and orders get D-1 to D.
            case R.id.tv_y_or_t:
                changeTimePeriodViewChecked(tvYOrT);
                mCalendar.setTime(new Date());

                if (mType == 0) {
                    mStartTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.DATE, 1);
                    mEndTimeL = mCalendar.getTimeInMillis();
                } else {
                    mEndTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.DATE, -1);
                    mStartTimeL = mCalendar.getTimeInMillis();
                }

                tvStartTime.setText(TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd"));
                tvEndTime.setText(TimeUtils.millis2String(mEndTimeL, "yyyy-MM-dd"));
                break;
            // Seven-day preset: D to D+7 for appointments, D-7 to D for orders.
            case R.id.tv_7_days:
                changeTimePeriodViewChecked(tv7Days);

                mCalendar.setTime(new Date());

                if (mType == 0) {
                    mStartTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.DATE, 7);
                    mEndTimeL = mCalendar.getTimeInMillis();
                } else {
                    mEndTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.DATE, -7);
                    mStartTimeL = mCalendar.getTimeInMillis();
                }

                tvStartTime.setText(TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd"));
                tvEndTime.setText(TimeUtils.millis2String(mEndTimeL, "yyyy-MM-dd"));
                break;
            // The month presets step with Calendar.MONTH, which clamps the day when the target
            // month is shorter; for example, the 31st plus one month lands on that month's last
            // day.
            case R.id.tv_1_month:
                changeTimePeriodViewChecked(tv1Month);

                mCalendar.setTime(new Date());
                if (mType == 0) {
                    mStartTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.MONTH, 1);
                    mEndTimeL = mCalendar.getTimeInMillis();
                } else {
                    mEndTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.MONTH, -1);
                    mStartTimeL = mCalendar.getTimeInMillis();
                }

                tvStartTime.setText(TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd"));
                tvEndTime.setText(TimeUtils.millis2String(mEndTimeL, "yyyy-MM-dd"));
                break;
            // Three-month preset: the same pattern with a step of 3 months in either direction.
            case R.id.tv_3_month:
                changeTimePeriodViewChecked(tv3Month);
                mCalendar.setTime(new Date());

                if (mType == 0) {
                    mStartTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.MONTH, 3);
                    mEndTimeL = mCalendar.getTimeInMillis();
                } else {
                    mEndTimeL = mCalendar.getTimeInMillis();
                    mCalendar.add(Calendar.MONTH, -3);
                    mStartTimeL = mCalendar.getTimeInMillis();
                }

                tvStartTime.setText(TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd"));
                tvEndTime.setText(TimeUtils.millis2String(mEndTimeL, "yyyy-MM-dd"));
                break;
            // Records which end is being picked before showing the picker, and reopens the picker
            // on today rather than on the current value.
            case R.id.tv_start_time:
                mSelectTimeType = 0;

                if (mTimePv != null) {
                    mTimePv.setDate(Calendar.getInstance());
                    mTimePv.show();
                }
                break;
            case R.id.tv_end_time:
                mSelectTimeType = 1;

                if (mTimePv != null) {
                    mTimePv.setDate(Calendar.getInstance());
                    mTimePv.show();
                }
                break;
            // Reset clears only the drawer's pending choices; mFilterEntity and the lists stay as
            // they are until confirm.
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_confirm:
                // Confirm turns the pending choices into mFilterEntity. The flag is raised before
                // the search box is cleared, so the watcher callback from that setText returns
                // early instead of wiping the drawer choices and posting a second filter.
                mIsDrawerFilter = true;

                etSearch.setText("");
                mFilterEntity.setKeyWord("");

                // Time type code: both on gives -1, set-order time only gives 1, pay time only
                // gives 2, neither gives 0. Refund below uses the same scheme: both -1, has-refund
                // 1, no-refund 2, neither 0.
                if (mIsSetOrderTime && mIsPayTime) {
                    mFilterEntity.setQueryTimeType(-1);
                } else if (mIsSetOrderTime) {
                    mFilterEntity.setQueryTimeType(1);
                } else if (mIsPayTime) {
                    mFilterEntity.setQueryTimeType(2);
                } else {
                    mFilterEntity.setQueryTimeType(0);
                }

                if (mIsHasRefund && mIsNoRefund) {
                    mFilterEntity.setIsRefund(-1);
                } else if (mIsHasRefund) {
                    mFilterEntity.setIsRefund(1);
                } else if (mIsNoRefund) {
                    mFilterEntity.setIsRefund(2);
                } else {
                    mFilterEntity.setIsRefund(0);
                }

                // A range end of 0 means unset and becomes an empty string. Otherwise the day is
                // widened to whole-day bounds; picking the same day D for both gives "D 00:00:00"
                // to "D 23:59:59".
                if (mStartTimeL > 0) {
                    String startStr = TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd");
                    mFilterEntity.setQueryTimeStart(startStr + " 00:00:00");
                } else {
                    mFilterEntity.setQueryTimeStart("");
                }
                if (mEndTimeL > 0) {
                    String endStr = TimeUtils.millis2String(mEndTimeL, "yyyy-MM-dd");
                    mFilterEntity.setQueryTimeEnd(endStr + " 23:59:59");
                } else {
                    mFilterEntity.setQueryTimeEnd("");
                }


                // Store service adds 1 and door service adds 0. With neither selected an empty
                // list is sent, whereas the search path sets null.
                List<Integer> reservationTypeList = new ArrayList<>();
                if (mIsStoreService) {
                    reservationTypeList.add(1);
                }
                if (mIsDoorService) {
                    reservationTypeList.add(0);
                }
                mFilterEntity.setReservationTypeList(reservationTypeList);


                filter();

                // Closing the drawer fires onDrawerClosed, which repaints the drawer from the
                // entity just committed.
                drawerLayout.closeDrawers();
                break;


        }

    }


    /**
     * Expects "stateId,count". For example, "3,12" in appointment mode finds state 3 at index 1 of
     * mStateList and sets that tab's badge to 12. Empty strings and strings without a comma are
     * ignored; both parts must parse as decimal integers.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_TAB_TITLE_CONTENT_COUNT")}, thread = EventThread.MAIN_THREAD)
    public void changeTabTitle(String content) {
        if (tabLayout != null) {
            if (!TextUtils.isEmpty(content)) {
                String[] mStrings = content.split(",");
                if (mStrings.length > 1) {
                    Integer stateId = Integer.parseInt(mStrings[0]);
                    int stateIndex = mStateList.indexOf(stateId);
                    int count = Integer.parseInt(mStrings[1]);
                    tabLayout.changeTabContentCount(stateIndex, count);

                }
            }
        }

    }

    /**
     * No screen-specific presenter exists; a generic BasePresenter satisfies the MVP base class.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * The payload is a page index as text, so "1" selects the second tab; it is not looked up in
     * mStateList.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_APPOINTMENT_HIGHLIGHT")}, thread = EventThread.MAIN_THREAD)
    public void highlight(String content) {
        int appointmentType = Integer.parseInt(content);
        if (viewPager != null) {
            viewPager.setCurrentItem(appointmentType);
        }

    }

    /**
     * Creates the shared filter entity, the calendar and the preset array, builds the picker, and
     * relabels the drawer for the mode held in mType. It then attaches the search watcher and the
     * drawer listener. The views must already be bound, because the preset array captures them.
     */
    @Override
    protected void initEvent() {


        mFilterEntity = new StoreAppointOrderFilterEntity();
        mCalendar = Calendar.getInstance();
        // The preset order changeTimePeriodViewChecked walks; neither the start/end labels nor
        // tvSetOrderTime is in this array.
        mTimePeriodViews = new TextView[]{tvToday, tvYOrT, tv7Days, tv1Month, tv3Month};

        initTimePickerDialog();

        // Appointment mode uses forward-looking preset labels and hides the time-type row, the
        // type title and the service-type row. Order mode shows the time-type row, and shows the
        // refund row under a refund-status title.
        if (mType == 0) {
            tvYOrT.setText("明天");
            tv7Days.setText("7天内");
            tv1Month.setText("1个月内");
            tv3Month.setText("3个月内");
            etSearch.setHint("预约编号/项目名称/客户名称/手艺人名称");
            tvTimeFilterTitle.setText("服务时间筛选");
            llTimeType.setVisibility(View.GONE);
            tvTypeFilterTitle.setVisibility(View.GONE);
            llServiceType.setVisibility(View.GONE);
        } else {
            tvYOrT.setText("昨天");
            tv7Days.setText("近7天");
            tv1Month.setText("近1月");
            tv3Month.setText("近3月");
            etSearch.setHint("订单编号/付款编号/项目名称/客户名称");
            tvTimeFilterTitle.setText("时间筛选");

            llTimeType.setVisibility(View.VISIBLE);
            tvTypeFilterTitle.setText("退款状态");
            llRefund.setVisibility(View.VISIBLE);
        }


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips once after confirm clears the box, then lowers the flag so that later
                // typing filters again.
                if (mIsDrawerFilter) {
                    mIsDrawerFilter = false;//避免多执行一次
                    return;
                }

                // A search replaces the whole filter: the keyword is set, every drawer criterion
                // is cleared, and the drawer UI is reset to match before the entity is posted.
                if (mFilterEntity != null) {
                    mFilterEntity.setKeyWord(etSearch.getText().toString().trim());
                    mFilterEntity.setQueryTimeType(0);
                    mFilterEntity.setIsRefund(0);
                    mFilterEntity.setQueryTimeStart("");
                    mFilterEntity.setQueryTimeEnd("");
                    mFilterEntity.setReservationTypeList(null);

                    reset();
                }

                filter();
            }
        });


        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            // Every close first wipes the pending state and then re-applies what mFilterEntity
            // holds, so toggles changed without confirm are discarded. The preset highlight is not
            // restored; only the start and end labels are.
            @Override
            public void onDrawerClosed(View drawerView) {
                //恢复默认
                reset();

                if (mFilterEntity != null) {
                    // Decodes the time type with the same codes confirm writes: -1 both, 1
                    // set-order time, 2 pay time; 0 leaves both off.
                    int queryTimeType = mFilterEntity.getQueryTimeType();
                    if (queryTimeType == -1) {
                        mIsSetOrderTime = true;
                        mIsPayTime = true;
                        tvSetOrderTime.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvSetOrderTime.setTextColor(getResourceColor(R.color.colorAccent));
                        tvPayTime.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvPayTime.setTextColor(getResourceColor(R.color.colorAccent));
                    } else if (queryTimeType == 1) {
                        mIsSetOrderTime = true;
                        tvSetOrderTime.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvSetOrderTime.setTextColor(getResourceColor(R.color.colorAccent));
                    } else if (queryTimeType == 2) {
                        mIsPayTime = true;
                        tvPayTime.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvPayTime.setTextColor(getResourceColor(R.color.colorAccent));
                    }

                    // Stored bounds carry a time suffix. The first ten characters are the
                    // yyyy-MM-dd part shown on the label, and the millis are parsed back from the
                    // full string with TimeUtils' default pattern.
                    String queryTimeStart = mFilterEntity.getQueryTimeStart();
                    if (!TextUtils.isEmpty(queryTimeStart)) {
                        mStartTimeL = TimeUtils.string2Millis(queryTimeStart);
                        tvStartTime.setText(queryTimeStart.substring(0, 10));

                    }
                    String queryTimeEnd = mFilterEntity.getQueryTimeEnd();
                    if (!TextUtils.isEmpty(queryTimeEnd)) {
                        mEndTimeL = TimeUtils.string2Millis(queryTimeEnd);
                        tvEndTime.setText(queryTimeEnd.substring(0, 10));
                    }


                    // Refund codes mirror confirm: -1 both, 1 has refund, 2 no refund; 0 leaves
                    // both off.
                    int isRefund = mFilterEntity.getIsRefund();
                    if (isRefund == -1) {
                        mIsHasRefund = true;
                        mIsNoRefund = true;
                        tvHasRefund.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvHasRefund.setTextColor(getResourceColor(R.color.colorAccent));
                        tvNoRefund.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvNoRefund.setTextColor(getResourceColor(R.color.colorAccent));
                    } else if (isRefund == 1) {
                        mIsHasRefund = true;
                        tvHasRefund.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvHasRefund.setTextColor(getResourceColor(R.color.colorAccent));
                    } else if (isRefund == 2) {
                        mIsNoRefund = true;
                        tvNoRefund.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                        tvNoRefund.setTextColor(getResourceColor(R.color.colorAccent));
                    }

                    // A null or empty list, as produced by the search path or by a confirm with
                    // neither service chosen, leaves both service toggles off.
                    List<Integer> reservationTypeList = mFilterEntity.getReservationTypeList();
                    if (reservationTypeList != null && reservationTypeList.size() > 0) {
                        if (reservationTypeList.contains(1)) {
                            mIsStoreService = true;
                            tvStoreService.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                            tvStoreService.setTextColor(getResourceColor(R.color.colorAccent));
                        }
                        if (reservationTypeList.contains(0)) {
                            mIsDoorService = true;
                            tvDoorService.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                            tvDoorService.setTextColor(getResourceColor(R.color.colorAccent));
                        }
                    }


                }

            }
        });
    }


    /**
     * Returns every pending drawer choice to off and the date range to unset (0), with placeholder
     * labels; mFilterEntity is not touched.
     */
    private void reset() {
        mIsSetOrderTime = false;
        mIsPayTime = false;
        tvSetOrderTime.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvSetOrderTime.setTextColor(getResourceColor(R.color.color_252525));
        tvPayTime.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvPayTime.setTextColor(getResourceColor(R.color.color_252525));

        mIsHasRefund = false;
        mIsNoRefund = false;
        tvHasRefund.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvHasRefund.setTextColor(getResourceColor(R.color.color_252525));
        tvNoRefund.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvNoRefund.setTextColor(getResourceColor(R.color.color_252525));

        mIsStoreService = false;
        mIsDoorService = false;
        tvStoreService.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvStoreService.setTextColor(getResourceColor(R.color.color_252525));
        tvDoorService.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvDoorService.setTextColor(getResourceColor(R.color.color_252525));

        // tvSetOrderTime is not a preset view, so this call un-highlights all five presets.
        changeTimePeriodViewChecked(tvSetOrderTime);

        mStartTimeL = 0;
        mEndTimeL = 0;
        tvStartTime.setText("开始时间");
        tvEndTime.setText("结束时间");

    }


    /**
     * Back first closes an open filter drawer, and leaves the screen only when the drawer is
     * hidden.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout != null && drawerLayout.isDrawerVisible(rlFilter)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawerLayout != null) drawerLayout.closeDrawers();
    }


    /**
     * Builds the date picker only once; later calls return at once because mTimePv is kept. Its
     * range spans two years either side of the build time, and it shows only year, month and day.
     */
    public void initTimePickerDialog() {
        if (mTimePv != null) return;

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();// 起始时间
        Calendar endDate = Calendar.getInstance();// 终止时间
        startDate.add(Calendar.YEAR, -2);//起始时间-2年
        endDate.add(Calendar.YEAR, 2);//终止时间+2年

        mTimePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String selectedTime = TimeUtils.date2String(date, "yyyy-MM-dd");

                // Start-date choice is accepted outright when no end is set. Otherwise both dates
                // are cut to yyyy-MM-dd and compared as midnight millis, so picking the same day
                // as the end passes, while a later day shows the toast and keeps the old value.
                if (mSelectTimeType == 0) {
                    if (mEndTimeL <= 0) {
                        changeTimePeriodViewChecked(tvStartTime);
                        tvStartTime.setText(selectedTime);
                        // Stores the picked instant rather than midnight; confirm only formats its
                        // day.
                        mStartTimeL = date.getTime();
                    } else {
                        if (TimeUtils.string2Millis(selectedTime, "yyyy-MM-dd") <= TimeUtils.string2Millis(TimeUtils.millis2String(mEndTimeL, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                            changeTimePeriodViewChecked(tvStartTime);
                            tvStartTime.setText(selectedTime);
                            mStartTimeL = date.getTime();
                        } else {
                            showToast("开始时间需小于结束时间");
                        }
                    }
                } else {
                    // End-date choice mirrors the start rule: it is accepted when no start is set,
                    // else only if its day is on or after the start's day. Accepting either end
                    // clears the preset highlight, because tvStartTime is not a preset.
                    if (mStartTimeL <= 0) {
                        changeTimePeriodViewChecked(tvStartTime);
                        tvEndTime.setText(selectedTime);
                        mEndTimeL = date.getTime();
                    } else {
                        if (TimeUtils.string2Millis(selectedTime, "yyyy-MM-dd") >= TimeUtils.string2Millis(TimeUtils.millis2String(mStartTimeL, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                            changeTimePeriodViewChecked(tvStartTime);
                            tvEndTime.setText(selectedTime);
                            mEndTimeL = date.getTime();
                        } else {
                            showToast("结束时间需大于开始时间");
                        }
                    }

                }


            }
        })
                //年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResourceColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(getResourceColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResourceColor(R.color.color_333333))//取消按钮文字颜色
                .setTitleBgColor(getResourceColor(R.color.color_ffffff))//标题背景颜色
                .setBgColor(getResourceColor(R.color.color_ffffff))//滚轮背景颜色
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();

        //改变弹出选择器的宽度
        Dialog mDialog = mTimePv.getDialog();
        // Stretches the dialog content to full width at the bottom with no side margins, and makes
        // it slide up from the bottom instead of appearing centred.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


}
