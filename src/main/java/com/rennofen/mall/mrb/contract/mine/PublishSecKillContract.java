/*
 * Defines the view contract and presenter for a form that creates or edits a SecKill activity. The
 * presenter builds four vlayout adapter sections (an info form, a header with the selected-item
 * count, a sticky search bar and editable item rows) and keeps all form state in its own fields.
 * Bind code copies those fields into widgets, and listeners, pickers and text watchers write user
 * changes back, so rebinding the info section redraws from the current state. For editing,
 * setSecKillInfoEntity seeds the item lists, and the next info bind copies the entity's other
 * values into the fields once. publish then checks those fields in a fixed order, builds the
 * request map and posts it through publishSecKill.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCodeEntity;
import com.rennofen.mall.mrb.ui.coupon.act.CouponItemListActivity;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.InputDotLengthFilter;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.TimeDurationChooseDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Groups the view callbacks and the presenter that drives the SecKill publish form; the presenter
 * reaches the screen only through the View interface below.
 */
public class PublishSecKillContract {
    /**
     * Besides the inherited base calls, the presenter calls updateSelectProjects after a row's
     * delete icon removes an item, and publishSuccess once the publish request returns a result.
     */
    public interface View extends BaseLceView<SecKillInfoEntity> {

        void updateSelectProjects();

        void publishSuccess();
    }

    /**
     * Form state lives in this presenter's fields; adapter bind code reads them to fill widgets
     * and listeners write them back, so a notifyDataSetChanged on the info adapter redraws from
     * these fields.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * UI 模块类型
         */
        final private int MODULE_INFO = 1;
        /**
         * Together with MODULE_INFO, these values are passed as each section's view type, so the
         * four sections do not share view holders.
         */
        final private int MODULE_SELECT = 2;
        final private int MODULE_SEARCH = 3;
        final private int MODULE_ITEM = 4;

        /**
         * Maximum span between start and end in milliseconds: 3*30*24*60*60 is 7,776,000 as an
         * int, and multiplying by 1000L widens to long, giving 7,776,000,000 ms, that is 90 days.
         */
        final private long COUPON_GET_TIME_GAP = 3 * 30 * 24 * 60 * 60 * 1000L;
        /**
         * Read only in the constructor; values 1 and 2 make the info section show the store row
         * and make a store selection required before choosing items or publishing.
         */
        private int mCurEmployeeType;//当前的员工类型
        /**
         * One picker serves both the start and end rows; mSelectTimeType tells its callback which
         * bound the chosen date sets.
         */
        private TimePickerView mPvTime;
        private int mSelectTimeType; //1：结束时间， 0：开始时间
        private TimeDurationChooseDialog mDurationChooseDialog;//时长选择器
        /**
         * 根据当前类型选择的门店
         */
        private ArrayList<String> mSelectedStores = new ArrayList<>();
        /**
         * 已选项目信息
         */
        private List<PublishCouponReqEntitiy.UseCouponProject> mSelectedItems = new ArrayList<>();//已选择的项目信息
        /**
         * Right after setSecKillInfoEntity this holds the same objects as mSelectedItems, so a
         * price or quantity typed into a row also changes the matching entry here; it is sent to
         * the item list only when editing.
         */
        private List<PublishCouponReqEntitiy.UseCouponProject> mCurActItems = new ArrayList<>();//当前活动中的项目信息
        /**
         * 活动信息
         */
        private SecKillInfoEntity mSecKillInfoEntity;
        private String mTitle;
        /**
         * Both bounds stay 0 until picked or loaded from an entity; the picker callback treats 0
         * as unset when comparing them.
         */
        private long mTimeStartL;//开始时间long
        private long mTimeEndL;//结束时间long
        private String mStartTime;//开始时间
        private String mEndTime;//结束时间
        /**
         * Zero counts as unset: the info row then keeps its current text and publish refuses to
         * send.
         */
        private int mCancelDuration = 5;//订单自动取消时长(分钟)，默认5分钟
        private boolean mIsNoLimit = true;//是否无购买限制
        private boolean mEntityInfoLoaded = false;//编辑时活动信息是否已填入表单
        private String mLimitCount;//每人限购次数
        private String mRemark;//备注
        /**
         * Created lazily by the init methods and reused, so the picker callbacks rebind the same
         * info adapter the screen shows.
         */
        BaseDelegateAdapter moduleInfoAdapter;
        BaseDelegateAdapter moduleSearchAdapter;
        BaseDelegateAdapter moduleSelectAdapter;

        /**
         * The employee type is read only here, so the presenter uses the value current at
         * construction for its whole life.
         */
        public Presenter() {
            mCurEmployeeType = UserUtils.getUserSelectedEmployeeType();
        }

        /**
         * Seeds the form for editing. Clearing mEntityInfoLoaded makes the next info bind copy
         * title, times, limit, remark and cancel time from the entity; the item lists are rebuilt
         * here from its project results.
         */
        public void setSecKillInfoEntity(SecKillInfoEntity secKillInfoEntity) {
            mSecKillInfoEntity = secKillInfoEntity;
            mEntityInfoLoaded = false;

            mSelectedItems.clear();
            mCurActItems.clear();
            // The result list must be non-null and each original price must parse as a float; e.g.
            // a result with total stock 20 becomes secKillNum "20".
            List<SecKillInfoEntity.SecKillProjectResultsBean> mSecKillProjectResults = mSecKillInfoEntity.getSecKillProjectResults();
            for (SecKillInfoEntity.SecKillProjectResultsBean bean : mSecKillProjectResults) {
                PublishCouponReqEntitiy.UseCouponProject project = new PublishCouponReqEntitiy.UseCouponProject();
                project.setProjectId(bean.getProjectId());
                project.setProjectLogo(bean.getIcon());
                project.setProjectName(bean.getProjectName());
                project.setProjectPrice(Float.parseFloat(bean.getOriginalPrice()));
                project.setSaleNum(bean.getTotalSaleNum());
                project.setSecKillPrice(bean.getActPrice());
                project.setSecKillNum(bean.getTotalStock() + "");
                // The same project object goes into both lists, so both lists share instances.
                mSelectedItems.add(project);
                mCurActItems.add(project);
            }
        }

        /**
         * Copies the codes into the existing list instead of replacing the reference, so every
         * listener here keeps reading the same list object.
         */
        public void setSelectBelongStores(ArrayList<String> selectStores) {
            mSelectedStores.clear();
            mSelectedStores.addAll(selectStores);
        }

        /**
         * Replaces the contents, not the list; the item section's row count, though, is fixed at
         * the size the list had when initModuleItem built it.
         */
        public void setSelectItems(List<PublishCouponReqEntitiy.UseCouponProject> selectItems) {
            mSelectedItems.clear();
            mSelectedItems.addAll(selectItems);
        }

        /**
         * Returns the live list, not a copy, so a caller that changes it changes the form.
         */
        public List<PublishCouponReqEntitiy.UseCouponProject> getSelectedItems() {
            return mSelectedItems;
        }

        /**
         * Builds the single-row info form once and returns the cached adapter afterwards. Each
         * bind loads the entity into fields at most once when editing, then pushes all fields into
         * the widgets, then attaches listeners that write user changes back into the fields.
         */
        public BaseDelegateAdapter initModuleInfo() {
            if (moduleInfoAdapter == null) {
                moduleInfoAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                        R.layout.adapter_publish_sec_kill_module_info, 1, MODULE_INFO) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        LinearLayout llBelongStore = (LinearLayout) holder.getView(R.id.ll_belong_store);
                        TextView tvBelongStore = (TextView) holder.getView(R.id.tv_belong_store);
                        EditText etTitle = (EditText) holder.getView(R.id.et_title);
                        AppCompatImageView ivLimitNum = (AppCompatImageView) holder.getView(R.id.iv_limit_num);
                        EditText etLimitBuy = (EditText) holder.getView(R.id.et_limit_buy);
                        TextView tvNotLimitBuy = (TextView) holder.getView(R.id.tv_not_limit_buy);
                        EditText etRemark = (EditText) holder.getView(R.id.et_remark);
                        TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
                        TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);
                        TextView tvWordCount = (TextView) holder.getView(R.id.tv_word_count);
                        TextView tvCancelDuration = (TextView) holder.getView(R.id.tv_cancel_duration);

                        //编辑秒杀
                        if (mSecKillInfoEntity != null && !mEntityInfoLoaded) {
                            mEntityInfoLoaded = true;
                            mTitle = mSecKillInfoEntity.getActTitle();
                            String startTime = mSecKillInfoEntity.getSettingBeginTime();
                            // The server strings are parsed with TimeUtils' default pattern and
                            // shown to the minute; the millisecond values are what publish later
                            // formats and sends.
                            mTimeStartL = TimeUtils.string2Millis(startTime);
                            mStartTime = TimeUtils.millis2String(mTimeStartL, "yyyy-MM-dd HH:mm");
                            String endTime = mSecKillInfoEntity.getSettingEndTime();
                            mTimeEndL = TimeUtils.string2Millis(endTime);
                            mEndTime = TimeUtils.millis2String(mTimeEndL, "yyyy-MM-dd HH:mm");
                            mLimitCount = mSecKillInfoEntity.getBuyLimit() + "";
                            // A stored limit of 0 means no limit; e.g. a limit of 3 sets the count
                            // text to "3" and selects the limit option.
                            mIsNoLimit = mSecKillInfoEntity.getBuyLimit() == 0;
                            mRemark = mSecKillInfoEntity.getDescription();
                            mCancelDuration = mSecKillInfoEntity.getCancelTime();
                        }

                        // Empty fields are skipped, so an unset value leaves the widget's current
                        // text as it is.
                        if (!TextUtils.isEmpty(mTitle)) {
                            etTitle.setText(mTitle);
                        }
                        if (!TextUtils.isEmpty(mStartTime)) {
                            tvStartTime.setText(mStartTime);
                        }
                        if (!TextUtils.isEmpty(mEndTime)) {
                            tvEndTime.setText(mEndTime);
                        }
                        // The two options act as a radio pair: the chosen one gets the select
                        // icon, and the count box is editable only in limit mode.
                        if (!mIsNoLimit) {
                            etLimitBuy.setEnabled(true);
                            ivLimitNum.setImageResource(R.mipmap.icon_item_select);
                            tvNotLimitBuy
                                    .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect, 0, 0, 0);
                            if (!TextUtils.isEmpty(mLimitCount)) {
                                etLimitBuy.setText(mLimitCount);
                            }
                        } else {
                            ivLimitNum.setImageResource(R.mipmap.icon_item_unselect);
                            etLimitBuy.setEnabled(false);
                            tvNotLimitBuy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0,
                                    0);
                        }
                        if (!TextUtils.isEmpty(mRemark)) {
                            etRemark.setText(mRemark);
                        }
                        // Shown with a minutes suffix, e.g. 5 displays "5分钟"; 0 leaves the row's
                        // text unchanged.
                        if (mCancelDuration != 0) {
                            tvCancelDuration.setText(mCancelDuration + "分钟");
                        }
                        // The store row appears only for employee types 1 and 2; the text is blank
                        // with no stores and otherwise shows the count, e.g. three codes show
                        // "已选3家云店".
                        if (mCurEmployeeType == 1 || mCurEmployeeType == 2) {
                            llBelongStore.setVisibility(android.view.View.VISIBLE);
                            if (mSelectedStores.isEmpty()) {
                                tvBelongStore.setText("");
                            } else {
                                tvBelongStore.setText("已选" + mSelectedStores.size() + "家云店");
                            }
                            // Opens the store picker with the current codes and request code 2.
                            llBelongStore.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouter.getInstance().build("/mine/videoSelectStore")
                                            .withInt("type", 1)
                                            .withStringArrayList("storeCodes", mSelectedStores)
                                            .navigation(getView().getContextActivity(), 2);
                                }
                            });
                        }


                        // One watcher on all three boxes re-reads every box on any change, so the
                        // title, count and remark fields always hold the latest trimmed text; the
                        // remark counter shows its length out of 100, e.g. 12 characters show
                        // "12/100".
                        TextWatcher inputWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                mTitle = etTitle.getText().toString().trim();
                                mLimitCount = etLimitBuy.getText().toString().trim();
                                mRemark = etRemark.getText().toString().trim();
                                tvWordCount.setText(mRemark.length() + "/100");
                            }
                        };
                        etTitle.addTextChangedListener(inputWatcher);
                        etLimitBuy.addTextChangedListener(inputWatcher);
                        etRemark.addTextChangedListener(inputWatcher);

                        // The time and duration rows do nothing until their pickers exist, which
                        // the init methods create; the limit toggles only flip mIsNoLimit and the
                        // widgets, leaving mLimitCount as typed.
                        android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                switch (v.getId()) {
                                    case R.id.tv_start_time: //开始时间
                                        mSelectTimeType = 0;
                                        if (mPvTime != null) {
                                            mPvTime.show();
                                        }
                                        break;
                                    case R.id.tv_end_time: //结束时间
                                        mSelectTimeType = 1;
                                        if (mPvTime != null) {
                                            mPvTime.show();
                                        }
                                        break;
                                    case R.id.tv_cancel_duration://订单自动取消时长
                                        if (mDurationChooseDialog != null) {
                                            mDurationChooseDialog.show();
                                        }
                                        break;
                                    case R.id.tv_not_limit_buy://无限制
                                        mIsNoLimit = true;
                                        etLimitBuy.setEnabled(false);
                                        ivLimitNum.setImageResource(R.mipmap.icon_item_unselect);
                                        tvNotLimitBuy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0,
                                                0, 0);
                                        break;
                                    case R.id.iv_limit_num://限购数量
                                        mIsNoLimit = false;
                                        etLimitBuy.setEnabled(true);
                                        ivLimitNum.setImageResource(R.mipmap.icon_item_select);
                                        tvNotLimitBuy
                                                .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect, 0, 0, 0);
                                        break;
                                }
                            }
                        };
                        tvStartTime.setOnClickListener(clickListener);
                        tvEndTime.setOnClickListener(clickListener);
                        tvCancelDuration.setOnClickListener(clickListener);
                        ivLimitNum.setOnClickListener(clickListener);
                        tvNotLimitBuy.setOnClickListener(clickListener);
                    }
                };
            }
            return moduleInfoAdapter;
        }

        /**
         * 初始化时间选择器
         */
        public void initTimePickerDialog() {
            // Later calls return early, so the same picker and its callback stay in use.
            if (mPvTime != null) {
                return;
            }

            // The range starts at the present moment, and the picker opens on it.
            Calendar calendarS = Calendar.getInstance();
            Calendar calendarE = Calendar.getInstance();

            // Calendar months are zero-based, so after the +1 the set below lands one month past
            // the current one: in May MONTH is 4, month becomes 5, and the latest pickable date is
            // 28 June two years ahead.
            int year = calendarE.get(Calendar.YEAR);
            int month = calendarE.get(Calendar.MONTH) + 1;
            int date = calendarE.get(Calendar.DATE);
            if (month > 12) {
                month = 12;
            }
            LogUtils.e("year = " + year + " ; month = " + month + " ; date = " + date);
            calendarE.set(year + 2, month, 28);
            //时间选择器
            mPvTime = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {

                    // Every pick must lie in the future. A start is accepted only before the end,
                    // or with no end set, and within 90 days of it; an end must follow the start
                    // and, once a start is set, lie within 90 days of it.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (mSelectTimeType == 0) {
                        long pickedTime = date.getTime();
                        if (pickedTime > currentTimeMillis) {

                            // With no end set, mTimeEndL is 0, so gapL is minus the picked time,
                            // always negative, and the span check passes.
                            if (mTimeEndL == 0 || pickedTime < mTimeEndL) {
                                long gapL = mTimeEndL - pickedTime;
                                if (gapL > COUPON_GET_TIME_GAP) {
                                    ToastUtils.showShort("领取时间跨度最大为3个月");
                                } else {
                                    mTimeStartL = pickedTime;
                                    mStartTime = TimeUtils.millis2String(mTimeStartL, "yyyy-MM-dd HH:mm");
                                    // Rebinding the info section shows the new text; the
                                    // loaded-once flag keeps that rebind from restoring an edited
                                    // entity's times.
                                    initModuleInfo().notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShort("结束时间请大于开始时间");
                            }
                        } else {
                            ToastUtils.showShort("请勿选择已过的时间");
                        }
                    } else {
                        // mTimeStartL is 0 while no start is chosen, so any future end passes the
                        // order check below.
                        long pickedTime = date.getTime();
                        if (pickedTime > currentTimeMillis) {
                            if (pickedTime > mTimeStartL) {
                                long gapL = pickedTime - mTimeStartL;
                                // While no start is chosen mTimeStartL is 0, so pickedTime > mTimeStartL
                                // holds for any pick. The mTimeStartL != 0 test then skips the
                                // span check.
                                if (mTimeStartL != 0 && gapL > COUPON_GET_TIME_GAP) {
                                    ToastUtils.showShort("领取时间跨度最大为3个月");
                                } else {
                                    mTimeEndL = pickedTime;
                                    mEndTime = TimeUtils.millis2String(mTimeEndL, "yyyy-MM-dd HH:mm");
                                    initModuleInfo().notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShort("结束时间请大于开始时间");
                            }
                        } else {
                            ToastUtils.showShort("请勿选择已过的时间");
                        }
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setTitleColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333))//标题文字颜色
                    .setSubmitColor(ContextCompat.getColor(getView().getContextActivity(), R.color.colorPrimary))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333))//取消按钮文字颜色
                    .setTitleBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff))//标题背景颜色
                    .setBgColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff))//滚轮背景颜色
                    .setDate(calendarS)// 默认选中当前时间
                    .setRangDate(calendarS, calendarE)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的单位
                    .isCenterLabel(false)
                    .isDialog(true)//是否显示为对话框样式
                    .build();

            // The dialog style needs the picker container stretched to full width and pinned to
            // the bottom; when getDialog returns null the default layout stays.
            Dialog mDialog = mPvTime.getDialog();

            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                mPvTime.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    // The slide animation and bottom gravity make the picker rise from the
                    // screen's lower edge.
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        }

        /**
         * 初始化时长选择器
         */
        public void initTimeDurationChooseDialog() {
            // Created once; each chosen duration is stored in mCancelDuration and the info section
            // is rebound to show it.
            if (mDurationChooseDialog != null) {
                return;
            }
            mDurationChooseDialog = new TimeDurationChooseDialog(getView().getContextActivity());
            mDurationChooseDialog.setOnItemClickListener(new TimeDurationChooseDialog.OnItemClickListener() {
                @Override
                public void select(int duration) {
                    mCancelDuration = duration;
                    initModuleInfo().notifyDataSetChanged();
                }
            });

        }

        /**
         * Unlike the other sections, this builds a new adapter on every call, and its row count is
         * mSelectedItems.size() at that moment; a later change to the list shows up as more or
         * fewer rows only through a new adapter from this method.
         */
        public BaseDelegateAdapter initModuleItem() {
            // Rows are kept 10dp apart by the helper's bottom margin.
            MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
            marginLayoutHelper.setMarginBottom(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    marginLayoutHelper,
                    R.layout.adapter_platform_activity_detail_module_item, mSelectedItems.size(), MODULE_ITEM) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int finalPos) {
                    LogUtils.d("***********mSelectedItems.size=" + mSelectedItems.size() + "*******position=" + finalPos);
                    ImageView ivDel = (ImageView) holder.getView(R.id.iv_del);
                    ivDel.setVisibility(android.view.View.VISIBLE);
                    TTImageView ivImg = (TTImageView) holder.getView(R.id.iv_img);
                    TextView tvItemName = (TextView) holder.getView(R.id.tv_item_name);
                    TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                    TextView tvSaleNum = (TextView) holder.getView(R.id.tv_sale_num);
                    EditText etSecKillPrice = (EditText) holder.getView(R.id.et_sec_kill_price);
                    EditText etNum = (EditText) holder.getView(R.id.et_num);
                    holder.setVisible(R.id.rl_edit, true);
                    holder.setVisible(R.id.ll_text, false);

                    // Set on every bind, replacing any earlier filters on the price box.
                    etSecKillPrice.setFilters(new InputFilter[]{new InputDotLengthFilter(2)});

                    // Rows map to list positions one to one, so finalPos indexes the item
                    // directly.
                    final PublishCouponReqEntitiy.UseCouponProject item = mSelectedItems.get(finalPos);
                    ImageHelper.obtainImage(getView().getContextActivity(), item.getProjectLogo(), ivImg);
                    tvItemName.setText(item.getProjectName());
                    String priceUnit = StringUtil.getPrice2Format(item.getProjectPrice());
                    tvPrice.setText(getView().getContextActivity().getResources().getString(R.string.str_price, priceUnit));
                    tvSaleNum.setText("销量：" + item.getSaleNum());
                    // Each box is tagged with its item's project id so that watchers left on a
                    // reused view can tell whether the row now bound is still theirs.
                    etSecKillPrice.setTag(item.getProjectId());
                    etNum.setTag(item.getProjectId());


                    // Setting text here fires watchers that earlier binds attached to this reused
                    // view; the id check in those watchers stops the text from being written into
                    // a different item.
                    if (!TextUtils.isEmpty(item.getSecKillPrice())) {
                        etSecKillPrice.setText(item.getSecKillPrice());
                    } else {
                        etSecKillPrice.setText("");
                    }
                    if (!TextUtils.isEmpty(item.getSecKillNum())) {
                        etNum.setText(item.getSecKillNum());
                    } else {
                        etNum.setText("");
                    }


                    // Removes this row's item by object and leaves the refresh to the view's
                    // updateSelectProjects callback.
                    ivDel.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mSelectedItems.remove(item);
                            getView().updateSelectProjects();
                        }
                    });

                    etSecKillPrice.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            LogUtils.d("*********onTextChanged s=" + s);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes the price back only while finalPos is still inside the list
                            // and the item there carries the tagged project id. Removing and
                            // re-inserting at finalPos keeps the order; e.g. typing 9.9 in row 1
                            // sets row 1's sec-kill price to "9.9".
                            String price = etSecKillPrice.getText().toString();
                            if (finalPos < mSelectedItems.size()) {
                                PublishCouponReqEntitiy.UseCouponProject preItem = mSelectedItems.get(finalPos);
                                Integer projectId = (Integer) etSecKillPrice.getTag();
                                if (projectId == preItem.getProjectId()) {
                                    LogUtils.d("*********afterTextChanged price=" + price + ", position=" + finalPos + ", projectName=" + preItem.getProjectName());
                                    mSelectedItems.remove(preItem);
                                    preItem.setSecKillPrice(price);
                                    mSelectedItems.add(finalPos, preItem);
                                }
                            }
                        }
                    });
                    etNum.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Same guarded write-back as the price box, storing the raw quantity
                            // text; publish parses it to an int later.
                            String num = etNum.getText().toString();
                            if (finalPos < mSelectedItems.size()) {
                                PublishCouponReqEntitiy.UseCouponProject preItem = mSelectedItems.get(finalPos);
                                Integer projectId = (Integer) etNum.getTag();
                                if (projectId == preItem.getProjectId()) {
                                    mSelectedItems.remove(preItem);
                                    preItem.setSecKillNum(num);
                                    mSelectedItems.add(finalPos, preItem);
                                }
                            }
                        }
                    });
                }
            };
        }

        /**
         * Cached single-row sticky header; its bind only hides the second line and the sort row of
         * the layout.
         */
        public BaseDelegateAdapter initModuleSearch() {
            if (moduleSearchAdapter == null) {
                moduleSearchAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new StickyLayoutHelper(),
                        R.layout.adapter_platform_activity_detail_module_search, 1, MODULE_SEARCH) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        holder.setVisible(R.id.line2, false);
                        holder.setVisible(R.id.ll_sort, false);
                    }
                };
            }
            return moduleSearchAdapter;
        }

        /**
         * Cached single-row header showing the selected count, e.g. three items show "（共3个）";
         * tapping choose opens the item list with the current selection as JSON and request code
         * 1.
         */
        public BaseDelegateAdapter initModuleSelect() {
            if (moduleSelectAdapter == null) {
                moduleSelectAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_platform_activity_detail_module_select, 1, MODULE_SELECT) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView tvItemCount = (TextView) holder.getView(R.id.tv_item_count);
                        tvItemCount.setText("（共" + mSelectedItems.size() + "个）");
                        android.view.View tvChooseItem = holder.getView(R.id.tv_choose_item);
                        tvChooseItem.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Employee types 1 and 2 must pick stores first, because the item
                                // list is opened with those store codes.
                                if (mCurEmployeeType == 1 || mCurEmployeeType == 2) {
                                    if (mSelectedStores.isEmpty()) {
                                        ToastUtils.showShort("请先选择归属云店");
                                        return;
                                    }
                                }

                                Intent intent = new Intent(getView().getContextActivity(), CouponItemListActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("fromType", 1);
                                intent.putExtra("data", GsonUtils.toJson(mSelectedItems));
                                // When editing, the loaded activity's own items are sent along
                                // too.
                                if (mSecKillInfoEntity != null) {
                                    //编辑秒杀
                                    intent.putExtra("curActProjects", GsonUtils.toJson(mCurActItems));
                                }
                                if (mCurEmployeeType == 1 || mCurEmployeeType == 2) {
                                    intent.putStringArrayListExtra("storeCodes", mSelectedStores);
                                }
                                getView().getContextActivity().startActivityForResult(intent, 1);
                            }
                        });
                    }
                };
            }
            return moduleSelectAdapter;
        }

        /**
         * Checks the form in a fixed order and stops at the first problem with a toast: stores for
         * types 1 and 2, title, start, end, cancel time, limit count, item list, then each item's
         * price and quantity. Only when all pass is the request map built and sent.
         */
        public void publish() {
            //判断是否已选择门店
            if (mCurEmployeeType == 1 || mCurEmployeeType == 2) {
                if (mSelectedStores.isEmpty()) {
                    ToastUtils.showShort("请选择归属云店");
                    return;
                }
            }

            if (TextUtils.isEmpty(mTitle)) {
                ToastUtils.showShort("请输入秒杀标题");
                return;
            } else if (TextUtils.isEmpty(mStartTime)) {
                ToastUtils.showShort("请选择活动开始时间");
                return;
            } else if (TextUtils.isEmpty(mEndTime)) {
                ToastUtils.showShort("请选择活动结束时间");
                return;
            } else if (mCancelDuration == 0) {
                ToastUtils.showShort("请选择订单自动取消时长");
                return;
            } else if (!mIsNoLimit && (TextUtils.isEmpty(mLimitCount) || Integer.parseInt(mLimitCount) == 0)) {
                ToastUtils.showShort("请输入每人限购次数");
                return;
            } else if (mSelectedItems == null || mSelectedItems.size() == 0) {
                ToastUtils.showShort("请选择项目");
                return;
            } else {
                //判断入参是否正确
                for (PublishCouponReqEntitiy.UseCouponProject item : mSelectedItems) {
                    if (TextUtils.isEmpty(item.getSecKillPrice())) {
                        ToastUtils.showShort(item.getProjectName() + " 未输入秒杀价");
                        return;
                    }
                    if (TextUtils.isEmpty(item.getSecKillNum())) {
                        ToastUtils.showShort(item.getProjectName() + " 未输入秒杀数量");
                        return;
                    }
                }
                LogUtils.d("**********发布秒杀 已选择的项目=" + mSelectedItems.toString());

                Map<String, Object> params = new HashMap<>();
                params.put("ownerName", UserUtils.getUserSelectedName());
                // actType is sent as 2 on every publish.
                params.put("actType", 2);
                // Id and activity code are sent only when editing an existing activity.
                if (mSecKillInfoEntity != null) { //编辑秒杀
                    params.put("id", mSecKillInfoEntity.getId());
                    params.put("actCode", mSecKillInfoEntity.getActCode());
                }
                params.put("actTitle", mTitle);
                // Start and end go out with seconds, formatted from the stored milliseconds rather
                // than from the display strings.
                String startDate = TimeUtils.millis2String(mTimeStartL, "yyyy-MM-dd HH:mm:ss");
                String endDate = TimeUtils.millis2String(mTimeEndL, "yyyy-MM-dd HH:mm:ss");
                params.put("settingBeginTime", startDate);
                params.put("settingEndTime", endDate);
                params.put("cancelTime", mCancelDuration);
                // No-limit mode sends 0, the same value setSecKillInfoEntity reads back as no
                // limit.
                if (mIsNoLimit) {
                    params.put("buyLimit", 0);
                } else {
                    params.put("buyLimit", Integer.parseInt(mLimitCount));
                }
                if (!TextUtils.isEmpty(mRemark)) {
                    params.put("description", mRemark);
                }
                // Converts each selected item into the project shape the request expects, carrying
                // the id, price text and parsed quantity.
                List<SecKillInfoEntity.SecKillProjectResultsBean> projects = new ArrayList<>();
                for (PublishCouponReqEntitiy.UseCouponProject item : mSelectedItems) {
                    SecKillInfoEntity.SecKillProjectResultsBean project = new SecKillInfoEntity.SecKillProjectResultsBean();
                    project.setProjectId(item.getProjectId());
                    project.setActPrice(item.getSecKillPrice());
                    // Quantity text is parsed to an int here; other text is named in a toast and
                    // nothing is sent. The price is sent as the entered string.
                    try {
                        project.setTotalStock(Integer.parseInt(item.getSecKillNum()));
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(item.getProjectName() + " 秒杀数量格式不正确");
                        return;
                    }
                    projects.add(project);
                }
                params.put("secKillProject", projects);

                // Store codes are wrapped one per entity and sent only for employee types 1 and 2.
                if (mCurEmployeeType == 1 || mCurEmployeeType == 2) {
                    List<StoreCodeEntity> codeEntityList = new ArrayList<>();
                    for (String s : mSelectedStores) {
                        StoreCodeEntity storeCodeEntity = new StoreCodeEntity();
                        storeCodeEntity.setStoreCode(s);
                        codeEntityList.add(storeCodeEntity);
                    }
                    params.put("secKillStore", codeEntityList);
                }
                publishSecKill(params);
            }
        }

        /**
         * 新建发布秒杀
         */
        private void publishSecKill(Map<String, Object> params) {
            // The loading dialog opened here is dismissed in both onError and onNext; the request
            // is tied to the view's lifecycle provider.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().publishSecKill(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<SecKillInfoEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            // Errors reach the view with false as the first argument, whereas
                            // editSecKill passes true.
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecKillInfoEntity> secKillInfoEntityBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            // The reply's body is not read; a returned result alone counts as
                            // success.
                            getView().publishSuccess();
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
         * 编辑秒杀
         */
        public void editSecKill(String actCode) {
            // Posts only the activity code and hands the returned activity to the view.
            Map<String, Object> params = new ArrayMap<>();
            params.put("actCode", actCode);
            RequestBody requestBody = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().editSecKill(requestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<SecKillInfoEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showError(true, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecKillInfoEntity> baseModel) {
                            // A reply with no body or no data produces no call to the view.
                            if (baseModel != null && baseModel.getData() != null) {
                                getView().showContent(true, baseModel.getData());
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
    }
}
