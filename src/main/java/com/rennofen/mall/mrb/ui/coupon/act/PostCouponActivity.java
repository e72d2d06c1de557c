/*
 * Collects a coupon's settings from a form, validates them, and hands a request entity to the
 * presenter either to publish a new coupon or to update an existing one. The intent extra "type"
 * picks the mode: 1 loads an existing coupon by its code and fills the form through showContent, 3
 * shows the publish bar and the cloud store row, and other values start from an empty form. Click
 * handlers keep each chosen option in int mode fields and launch pickers whose results come back
 * through onActivityResult into the selected project lists and the cloud store list of
 * mCouponDetailEntity. checkParams reads those fields and the inputs in a fixed order, stops at
 * the first failed rule with a toast, and publishSuccess closes the screen.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.coupon.PostCouponContract;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.entity.mine.ProjectStoreModel;
import com.rennofen.mall.mrb.ui.mine.act.SelectStoreActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.InputStartZeroFilter;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description 发券中心
 */
@Route(path = "/coupon/post_coupon_path")
public class PostCouponActivity extends BaseTopActivity<PostCouponContract.View, PostCouponContract.Presenter> implements PostCouponContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.post_coupon_rv)
    MyRecyclerView postCouponRv;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.post_coupon_cancel)
    AppCompatButton postCouponCancel;
    @BindView(R.id.post_coupon_ok)
    AppCompatButton postCouponOk;
    @BindView(R.id.ll_cloud_select)
    LinearLayout llCloudSeclect;
    @BindView(R.id.tv_cloud_store)
    TextView tvCloudStore;
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;
    @BindView(R.id.ll_more_btn)
    LinearLayout llMoreBtn;
    private DelegateAdapter mAdapter;
    /**
     * Screen mode from the "type" extra, 0 when absent: 1 loads the detail and sends updateCoupon,
     * 3 shows the publish bar and cloud store row and adds brand fields to the request, 0 sends a
     * null id.
     */
    private int mType;
    /**
     * Code of the coupon to load in edit mode, passed unchanged to getCouponDetail; null when the
     * extra is absent.
     */
    private String mCouponCode;
    @BindView(R.id.tv_name_hint)
    AppCompatTextView tvNameHint;
    @BindView(R.id.post_coupon_title_et)
    EditText postCouponTitleEt;
    @BindView(R.id.tv_type_hint)
    AppCompatTextView tvTypeHint;
    @BindView(R.id.coupon_voucher_tv)
    AppCompatTextView couponVoucherTv;
    @BindView(R.id.coupon_discount_tv)
    AppCompatTextView couponDiscountTv;
    @BindView(R.id.tv_voucher_hint)
    AppCompatTextView tvVoucherHint;
    @BindView(R.id.coupon_voucher_ll)
    LinearLayout couponVoucherLl;
    @BindView(R.id.coupon_voucher_et)
    EditText couponVoucherEt;
    @BindView(R.id.tv_yuan)
    AppCompatTextView tvYuan;
    @BindView(R.id.tv_over_hint)
    AppCompatTextView tvOverHint;
    @BindView(R.id.coupon_discount_ed_1)
    EditText couponDiscountEd1;
    @BindView(R.id.coupon_discount_ed_2)
    EditText couponDiscountEd2;
    @BindView(R.id.coupon_discount_rl)
    RelativeLayout couponDiscountRl;
    @BindView(R.id.tv_validity_hint)
    AppCompatTextView tvValidityHint;
    @BindView(R.id.coupon_validity_et)
    EditText couponValidityEt;
    @BindView(R.id.tv_total_hint)
    AppCompatTextView tvTotalHint;
    @BindView(R.id.coupon_total_et)
    EditText couponTotalEt;
    @BindView(R.id.tv_get_hint)
    AppCompatTextView tvGetHint;
    @BindView(R.id.tv_infinite_get)
    AppCompatTextView tvInfiniteGet;
    @BindView(R.id.coupon_get_finite_ll)
    LinearLayout couponGetFiniteLl;
    @BindView(R.id.coupon_get_finite_iv)
    AppCompatImageView couponGetFiniteIv;
    @BindView(R.id.coupon_get_finite_et)
    EditText couponGetFiniteEt;
    @BindView(R.id.tv_jian)
    AppCompatTextView tvJian;
    @BindView(R.id.tv_get_time_hint)
    AppCompatTextView tvGetTimeHint;
    @BindView(R.id.coupon_time_start_tv)
    AppCompatTextView couponTimeStartTv;
    @BindView(R.id.coupon_time_end_tv)
    AppCompatTextView couponTimeEndTv;
    @BindView(R.id.coupon_description_et)
    EditText couponDescriptionEt;
    @BindView(R.id.coupon_description_tips)
    AppCompatTextView couponDescriptionTips;
    @BindView(R.id.tv_get_way_hint)
    AppCompatTextView tvGetWayHint;
    @BindView(R.id.get_mode_no_threshold)
    AppCompatImageView getModeNoThreshold;
    @BindView(R.id.get_mode_specify_project)
    AppCompatImageView getModeSpecifyProject;
    @BindView(R.id.get_mode_select_project)
    AppCompatTextView getModeSelectProject;
    @BindView(R.id.get_mode_select_number)
    AppCompatTextView getModeSelectNumber;
    @BindView(R.id.get_mode_quota)
    AppCompatImageView getModeQuota;
    @BindView(R.id.get_mode_quota_et)
    EditText getModeQuotaEt;
    @BindView(R.id.tv_use_range_hint)
    AppCompatTextView tvUseRangeHint;
    @BindView(R.id.coupon_all_project)
    AppCompatImageView couponAllProject;
    @BindView(R.id.coupon_designation_project)
    AppCompatImageView couponDesignationProject;
    @BindView(R.id.coupon_designation_select_project)
    AppCompatTextView couponDesignationSelectProject;
    @BindView(R.id.coupon_designation_select_number)
    AppCompatTextView couponDesignationSelectNumber;
    @BindView(R.id.btn_publish_coupon)
    AppCompatButton tvPublishCoupon;

    /**
     * Holds the loaded coupon in edit mode, or a blank entity made by obtainData or
     * onActivityResult; it is the source of the selected cloud store list, and its id and coupon
     * code are copied into update requests.
     */
    private PublishCouponReqEntitiy mCouponDetailEntity;
    /**
     * Ninety days in milliseconds: 90 × 3600 × 24 = 7,776,000 fits in int, and the final 1000L
     * makes the product the long 7,776,000,000, which is beyond int range.
     */
    private final long COUPON_GET_TIME_GAP = 90 * 3600 * 24 * 1000L;
    //领取日期
    private TimePickerView mPvTime;
    /**
     * Chosen receive window bounds in epoch milliseconds; 0 means not chosen yet, which the picker
     * checks rely on. In edit mode showContent parses them from the server strings.
     */
    private long mCouponTimeStart, mCouponTimeEnd;//领取的开始、结束时间
    /**
     * Tells the shared picker callback which bound the dialog is editing; the click handler sets
     * it just before show.
     */
    private int mCouponTimeType;// 券的开始时间 0 、结束,1
    private int mCouponType = 1;//卷的类型：1,减价券 2,满减券
    private int mReceiveNumLimit = 0;//0不限 1限制
    private int mReceiveType = 1;//领取条件：1,无门槛领取 2,根据金额领取 3,指定购买项目
    private int mUseRange = 1;//使用范围：1,全部 2,指定使用的项目
    /**
     * Both lists are cleared and refilled from a picker result or the loaded detail, so a new
     * result replaces the whole selection rather than merging.
     */
    private List<PublishCouponReqEntitiy.UseCouponProject> mGetSelectedProjects = new ArrayList<>();//领取时选择的项目
    private List<PublishCouponReqEntitiy.UseCouponProject> mUseSelectedProjects = new ArrayList<>();//使用时选择的项目
    private String brandCode = "";
    private String cloudStoreCode = "";
    private int selectedEmployeeType;
    /**
     * Last store list returned by SelectStoreActivity; onActivityResult copies each entry into a
     * CloudStoreListBean.
     */
    protected ArrayList<ProjectStoreModel> dataList;//选择云店页返回的云店列表

    @Override
    protected void initEvent() {
        initTimePickerDialog();
        // The caps given to the filters match the maximums checked again in checkParams (10000,
        // 100000, 10000, 180, 10000, 5, 100000), so a value past a filter is still refused before
        // submit.
        couponVoucherEt.setFilters(new InputFilter[]{new InputStartZeroFilter(10000, 0)});
        couponDiscountEd1.setFilters(new InputFilter[]{new InputStartZeroFilter(100000, 0)});
        couponDiscountEd2.setFilters(new InputFilter[]{new InputStartZeroFilter(10000, 0)});
        couponValidityEt.setFilters(new InputFilter[]{new InputStartZeroFilter(180, 1)});
        couponTotalEt.setFilters(new InputFilter[]{new InputStartZeroFilter(10000, 2)});
        couponGetFiniteEt.setFilters(new InputFilter[]{new InputStartZeroFilter(5, 3)});
        getModeQuotaEt.setFilters(new InputFilter[]{new InputStartZeroFilter(100000, 0)});

        couponDescriptionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted: "  ab "
                // shows "2/200". The counter only displays the count and does not limit input.
                String trim = s.toString().trim();
                couponDescriptionTips.setText(trim.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化选择时间
     */
    public void initTimePickerDialog() {
        // The picker is built once; later calls return here, so the same dialog and listener serve
        // both the start and the end bound.
        if (mPvTime != null) {
            return;
        }
        // selectedDate is both the initial wheel position and the lower end of the allowed range.
        final Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH) + 1;
        int date = endDate.get(Calendar.DAY_OF_MONTH);
        if (month > 12) {
            month = 12;
        }
        LogUtils.e("year = " + year + " ; month = " + month + " ; date = " + date);
        // Calendar months are zero-based, so passing the incremented month puts the upper bound
        // one month past the current month, two years ahead, on day 28: a current MONTH of 2
        // becomes 3, giving the 28th of the fourth month. For MONTH 11 the value 12 rolls over in
        // a lenient Calendar to the first month of the following year.
        endDate.set(year + 2, month, 28);
        mPvTime = new TimePickerBuilder(getContextActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long milliseconds = System.currentTimeMillis();
                // mCouponTimeType chooses the bound being edited; every rejection shows a toast
                // and returns, leaving the stored millis and the text view unchanged.
                if (mCouponTimeType == 0) {
                    long startMillis = date.getTime();//选择的时间
                    // The range lower bound is the moment the picker was built, so the pick is
                    // compared again with the current time when confirmed.
                    if (startMillis <= milliseconds) {
                        ToastUtils.showShort("请勿选择已过的时间");
                        return;
                    }
                    if (mCouponTimeEnd != 0 && startMillis >= mCouponTimeEnd) {//选择的时间大于结束时间
                        ToastUtils.showShort("结束时间请大于开始时间");
                        return;
                    }
                    // With no end chosen mCouponTimeEnd is 0, so the difference is negative and
                    // the span check passes; with an end at day 100 and a start at day 5, the
                    // 95-day span exceeds the 90-day gap and is refused.
                    if (mCouponTimeEnd - startMillis > COUPON_GET_TIME_GAP) {//领取时间跨度最大为三个月
                        ToastUtils.showShort("领取时间跨度最大为3个月");
                        return;
                    }
                    mCouponTimeStart = startMillis;
                    // This pattern must match the one used by checkParams to format and by
                    // showContent to parse, or loaded times would not round-trip.
                    String startTime = TimeUtils.millis2String(mCouponTimeStart, "yyyy-MM-dd HH:mm");
                    couponTimeStartTv.setText(startTime);
                } else {
                    long endMillis = date.getTime();
                    if (endMillis <= milliseconds) {
                        ToastUtils.showShort("请勿选择已过的时间");
                        return;
                    }
                    // With no start chosen mCouponTimeStart is 0, so any future end passes this
                    // check.
                    if (endMillis <= mCouponTimeStart) {
                        ToastUtils.showShort("结束时间请大于开始时间");
                        return;
                    }

                    long timeGap = endMillis - mCouponTimeStart;//领取时间跨度最大为3个月
                    // The span is checked only once a start exists; without that guard timeGap
                    // would equal the end's whole epoch value and always exceed the gap.
                    if (mCouponTimeStart != 0 && timeGap > COUPON_GET_TIME_GAP) {
                        ToastUtils.showShort("领取时间跨度最大为3个月");
                        return;
                    }
                    mCouponTimeEnd = endMillis;
                    String endTime = TimeUtils.millis2String(mCouponTimeEnd, "yyyy-MM-dd HH:mm");
                    couponTimeEndTv.setText(endTime);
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
                .setTitleColor(ContextCompat.getColor(getContextActivity(), R.color.color_333333))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getContextActivity(), R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getContextActivity(), R.color.color_333333))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(getContextActivity(), R.color.color_ffffff))
                .setBgColor(ContextCompat.getColor(getContextActivity(), R.color.color_ffffff))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        // Restyles the dialog to span the full width and slide in from the bottom; when getDialog
        // or the window is null the library defaults stay.
        Dialog mDialog = mPvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Mode and coupon code come from the launching intent; missing extras give 0 and null.
        mType = getIntent().getIntExtra("type", 0);
        mCouponCode = getIntent().getStringExtra("couponCode");

        // Recolours every required-field label before any mode-specific changes.
        setViewMustFill();
        // Default for every mode: the cancel and save pair visible and the publish bar hidden;
        // only mode 3 swaps them.
        llMoreBtn.setVisibility(View.VISIBLE);
        llPublish.setVisibility(View.GONE);
        if (mType == 1) {
            titleBar.getCenterTextView().setText("编辑优惠券");
            postCouponOk.setText("保存并发布");
            int selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
            // In edit mode the cloud store row appears only for employee types 1 and 2, the same
            // types that checkParams forces to pick at least one store.
            if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                llCloudSeclect.setVisibility(View.VISIBLE);
            } else {
                llCloudSeclect.setVisibility(View.GONE);
            }

            // Only edit mode wraps the form in the load-state service, because only that mode
            // fetches data; its reload callback shows loading and fetches the detail again.
            setLoadService(llAll, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    showLoading(true);
                    loadData(true);
                }
            }, MrbApplication.getInstance().getLoadConverter());
        } else if (mType == 3) {
            // Mode 3 shows the store row whatever the employee type.
            llCloudSeclect.setVisibility(View.VISIBLE);
            llPublish.setVisibility(View.VISIBLE);
            llMoreBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Applies the two-colour span to each of the ten required labels.
     */
    private void setViewMustFill() {
        setViewMustFill(tvNameHint);
        setViewMustFill(tvTypeHint);
        setViewMustFill(tvVoucherHint);
        setViewMustFill(tvOverHint);
        setViewMustFill(tvValidityHint);
        setViewMustFill(tvTotalHint);
        setViewMustFill(tvGetHint);
        setViewMustFill(tvGetTimeHint);
        setViewMustFill(tvGetWayHint);
        setViewMustFill(tvUseRangeHint);
    }

    @Override
    public void loadData(boolean refresh) {
        // The refresh flag is not used; every call fetches the same detail by mCouponCode, and the
        // presenter answers through showContent or showError.
        getPresenter().getCouponDetail(mCouponCode);
    }

    @Override
    public void obtainData() {
        // A blank entity is made only if none exists, so a store list already returned from the
        // picker is kept. Outside mode 3 the list is seeded with the user's selected object code,
        // so onClick passes that code to the pickers.
        if (mCouponDetailEntity == null) {
            mCouponDetailEntity = new PublishCouponReqEntitiy();
            if (mType != 3) {
                List<PublishCouponReqEntitiy.CloudStoreListBean> cloudStoreListBeans = new ArrayList<>();
                PublishCouponReqEntitiy.CloudStoreListBean sccustomerStoreVOListBean = new PublishCouponReqEntitiy.CloudStoreListBean();
                sccustomerStoreVOListBean.setStoreCode(UserUtils.getUserSelectedObjCode());
                cloudStoreListBeans.add(sccustomerStoreVOListBean);
                mCouponDetailEntity.setCloudStoreList(cloudStoreListBeans);
            }
        }
        // Edit mode fetches the detail; showContent later replaces mCouponDetailEntity wholesale
        // with the server copy.
        if (mType == 1) {//编辑优惠券
            showLoading(true);
            loadData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_coupon;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are told apart by the request codes onClick uses: 1 for receive-condition
        // projects, 2 for use-range projects and 7 for cloud stores; other codes and a null intent
        // are ignored.
        if (data != null) {
            String jsonStrData = data.getStringExtra("data");
            if (requestCode == 1) {//选择的领券项目
                // The picker returns its selection as a JSON array under "data", parsed with a
                // TypeToken so the element type survives; the list replaces the old selection and
                // the label shows the count, e.g. three items give "已选中3个".
                List<PublishCouponReqEntitiy.UseCouponProject> projectList = GsonUtils.fromJson(jsonStrData, new TypeToken<List<PublishCouponReqEntitiy.UseCouponProject>>() {
                }.getType());
                LogUtils.d("***********已选择的项目=" + projectList.toString());
                mGetSelectedProjects.clear();
                mGetSelectedProjects.addAll(projectList);
                getModeSelectNumber.setText("已选中" + mGetSelectedProjects.size() + "个");
            } else if (requestCode == 2) {//选择的使用项目
                // Same handling as request code 1, but for the use-range list and its count label.
                List<PublishCouponReqEntitiy.UseCouponProject> projectList = GsonUtils.fromJson(jsonStrData, new TypeToken<List<PublishCouponReqEntitiy.UseCouponProject>>() {
                }.getType());
                LogUtils.d("***********已选择的项目=" + projectList.toString());
                mUseSelectedProjects.clear();
                mUseSelectedProjects.addAll(projectList);
                couponDesignationSelectNumber.setText("已选中" + mUseSelectedProjects.size() + "个");
            } else if (requestCode == 7) {//云店
                // Cloud stores come back as a serialized list rather than JSON; each entry's code
                // and name are copied into a new bean and the list replaces the entity's store
                // list. The entity is created here if obtainData has not made one yet.
                dataList = (ArrayList<ProjectStoreModel>) data.getSerializableExtra("storeList");
                if (dataList != null) {
                    List<PublishCouponReqEntitiy.CloudStoreListBean> cloudStoreListBeans = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        PublishCouponReqEntitiy.CloudStoreListBean sccustomerStoreVOListBean = new PublishCouponReqEntitiy.CloudStoreListBean();
                        sccustomerStoreVOListBean.setStoreCode(dataList.get(i).getStoreCode());
                        sccustomerStoreVOListBean.setStoreName(dataList.get(i).getStoreName());
                        cloudStoreListBeans.add(sccustomerStoreVOListBean);
                    }
                    if (mCouponDetailEntity == null) {
                        mCouponDetailEntity = new PublishCouponReqEntitiy();
                    }
                    mCouponDetailEntity.setCloudStoreList(cloudStoreListBeans);
                    tvCloudStore.setText("已选" + dataList.size() + "家云店");
                }
            }
        }
    }

    @Override
    public void publishSuccess() {
        showToast("发布成功");
        // Mode 3 posts a refresh tag on RxBus for other listeners; other modes return result code
        // 1 to the launching activity before closing.
        if (mType == 3) {
            RxBus.get().post("BUS_TAG_COUPON_MANAGE_REFRESH", "");
        } else {
            setResult(1);
        }
        finish();
    }

    /**
     * Cloud store list last read from mCouponDetailEntity by the store check, the store picker or
     * showContent; checkParams sends this field, not a fresh read, for employee types 1 and 2.
     */
    protected List<PublishCouponReqEntitiy.CloudStoreListBean> cloudStoreList;//已选择的云店列表

    @OnClick({R.id.btn_publish_coupon, R.id.post_coupon_cancel, R.id.post_coupon_ok, R.id.coupon_voucher_tv
            , R.id.coupon_discount_tv, R.id.coupon_get_finite_iv, R.id.tv_infinite_get, R.id.get_mode_no_threshold
            , R.id.get_mode_specify_project, R.id.get_mode_select_project, R.id.get_mode_select_number
            , R.id.get_mode_quota, R.id.coupon_all_project, R.id.coupon_designation_project, R.id.coupon_designation_select_project
            , R.id.coupon_designation_select_number, R.id.coupon_time_start_tv, R.id.coupon_time_end_tv, R.id.tv_cloud_store
    })
    public void onClick(View view) {
        // Gathers the current store codes before dispatching, so each picker launched below
        // receives the stores as they stand now; the list is empty when there is no entity or no
        // store list.
        ArrayList<String> storeCodes = new ArrayList<>();
        if (mCouponDetailEntity != null && mCouponDetailEntity.getCloudStoreList() != null) {
            List<PublishCouponReqEntitiy.CloudStoreListBean> cloudStoreList = mCouponDetailEntity.getCloudStoreList();
            if (cloudStoreList.size() > 0) {
                for (int i = 0; i < cloudStoreList.size(); i++) {
                    storeCodes.add(cloudStoreList.get(i).getStoreCode());
                }
            }
        }

        switch (view.getId()) {
            case R.id.btn_publish_coupon://管理优惠券点击发布
                checkParams();
                break;
            // The two coupon types exclude each other: choosing one swaps the check icons and
            // shows only its amount input, and checkParams then requires only that input.
            case R.id.coupon_voucher_tv://减免券
                mCouponType = 1;
                couponVoucherTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check)
                        , null, null, null);
                couponDiscountTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check_no)
                        , null, null, null);
                couponVoucherLl.setVisibility(View.VISIBLE);
                couponDiscountRl.setVisibility(View.GONE);
                break;
            case R.id.coupon_discount_tv://满减券
                mCouponType = 2;
                couponVoucherTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check_no)
                        , null, null, null);
                couponDiscountTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check)
                        , null, null, null);
                couponVoucherLl.setVisibility(View.GONE);
                couponDiscountRl.setVisibility(View.VISIBLE);
                break;
            // Limit toggle: 0 disables the count input and 1 enables it; checkParams validates and
            // sends the entered count only when the field is 1.
            case R.id.tv_infinite_get:
                mReceiveNumLimit = 0;
                tvInfiniteGet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check)
                        , null, null, null);
                couponGetFiniteIv.setImageDrawable(getResources().getDrawable(R.mipmap.addproject_check_no));
                couponGetFiniteEt.setEnabled(false);
                break;
            case R.id.coupon_get_finite_iv:
                mReceiveNumLimit = 1;
                tvInfiniteGet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check_no)
                        , null, null, null);
                couponGetFiniteIv.setImageDrawable(getResources().getDrawable(R.mipmap.addproject_check));
                couponGetFiniteEt.setEnabled(true);
                break;
            // Sets which bound the shared picker edits before showing it; a tap while the dialog
            // is already showing is ignored, so the bound cannot switch mid-pick.
            case R.id.coupon_time_start_tv://点击开始领取时间
                if (mPvTime != null) {
                    if (!mPvTime.isShowing()) {
                        mCouponTimeType = 0;
                        mPvTime.show();
                    }
                }
                break;
            case R.id.coupon_time_end_tv://点击结束领取时间
                if (mPvTime != null) {
                    if (!mPvTime.isShowing()) {
                        mCouponTimeType = 1;
                        mPvTime.show();
                    }
                }
                break;
            // Receive conditions 1, 2 and 3 exclude each other: each case resets all three icons,
            // enables the amount field only for 2 and shows the project selectors only for 3.
            // mGetSelectedProjects is kept when switching away.
            case R.id.get_mode_no_threshold://无门槛领取
                mReceiveType = 1;
                getModeNoThreshold.setImageResource(R.mipmap.addproject_check);
                getModeSpecifyProject.setImageResource(R.mipmap.addproject_check_no);
                getModeQuota.setImageResource(R.mipmap.addproject_check_no);
                getModeQuotaEt.setEnabled(false);
                getModeSelectProject.setVisibility(View.GONE);
                getModeSelectNumber.setVisibility(View.GONE);
                break;
            // Both receive pickers use request code 1 and share mGetSelectedProjects; they differ
            // only in the "type" extra, 0 here and 1 for the category picker, and each sends the
            // current selection as JSON under "data".
            case R.id.get_mode_select_project://选择领券项目
                Intent selectProjectsIntent = new Intent(PostCouponActivity.this, CouponItemListActivity.class);
                selectProjectsIntent.putExtra("type", 0);
                selectProjectsIntent.putExtra("requestCode", 1);
                selectProjectsIntent.putExtra("data", GsonUtils.toJson(mGetSelectedProjects));
                selectProjectsIntent.putStringArrayListExtra("storeCodes", storeCodes);
                startActivityForResult(selectProjectsIntent, 1);
                break;
            case R.id.get_mode_select_number://选择领券类别
                Intent selectCategoryIntent = new Intent(PostCouponActivity.this, CouponItemListActivity.class);
                selectCategoryIntent.putExtra("type", 1);
                selectCategoryIntent.putExtra("requestCode", 1);
                selectCategoryIntent.putExtra("data", GsonUtils.toJson(mGetSelectedProjects));
                selectCategoryIntent.putStringArrayListExtra("storeCodes", storeCodes);
                startActivityForResult(selectCategoryIntent, 1);
                break;
            case R.id.get_mode_specify_project://指定购买项目
                mReceiveType = 3;
                getModeNoThreshold.setImageResource(R.mipmap.addproject_check_no);
                getModeSpecifyProject.setImageResource(R.mipmap.addproject_check);
                getModeQuota.setImageResource(R.mipmap.addproject_check_no);
                getModeQuotaEt.setEnabled(false);
                getModeSelectProject.setVisibility(View.VISIBLE);
                getModeSelectNumber.setVisibility(View.VISIBLE);
                break;
            case R.id.get_mode_quota://根据金额领取
                mReceiveType = 2;
                getModeNoThreshold.setImageResource(R.mipmap.addproject_check_no);
                getModeSpecifyProject.setImageResource(R.mipmap.addproject_check_no);
                getModeQuota.setImageResource(R.mipmap.addproject_check);
                getModeQuotaEt.setEnabled(true);
                getModeSelectProject.setVisibility(View.GONE);
                getModeSelectNumber.setVisibility(View.GONE);
                break;
            // Range 1 hides the project selectors but leaves mUseSelectedProjects as it is, and
            // that list is still copied into the request.
            case R.id.coupon_all_project://全部项目
                mUseRange = 1;
                couponAllProject.setImageResource(R.mipmap.addproject_check);
                couponDesignationProject.setImageResource(R.mipmap.addproject_check_no);
                couponDesignationSelectProject.setVisibility(View.GONE);
                couponDesignationSelectNumber.setVisibility(View.GONE);
                break;
            case R.id.coupon_designation_project://指定使用
                mUseRange = 2;
                couponAllProject.setImageResource(R.mipmap.addproject_check_no);
                couponDesignationProject.setImageResource(R.mipmap.addproject_check);
                couponDesignationSelectProject.setVisibility(View.VISIBLE);
                couponDesignationSelectNumber.setVisibility(View.VISIBLE);
                break;
            // The use-range pickers mirror the receive pickers with request code 2 and
            // mUseSelectedProjects.
            case R.id.coupon_designation_select_project://使用时选择项目
                Intent selectProjectsIntent1 = new Intent(PostCouponActivity.this, CouponItemListActivity.class);
                selectProjectsIntent1.putExtra("type", 0);
                selectProjectsIntent1.putExtra("requestCode", 2);
                selectProjectsIntent1.putExtra("data", GsonUtils.toJson(mUseSelectedProjects));
                selectProjectsIntent1.putStringArrayListExtra("storeCodes", storeCodes);
                startActivityForResult(selectProjectsIntent1, 2);
                break;
            case R.id.coupon_designation_select_number://选择使用项目类别
                Intent selectCategoryIntent1 = new Intent(PostCouponActivity.this, CouponItemListActivity.class);
                selectCategoryIntent1.putExtra("type", 1);
                selectCategoryIntent1.putExtra("requestCode", 2);
                selectCategoryIntent1.putExtra("data", GsonUtils.toJson(mUseSelectedProjects));
                selectCategoryIntent1.putStringArrayListExtra("storeCodes", storeCodes);
                startActivityForResult(selectCategoryIntent1, 2);
                break;
            case R.id.post_coupon_cancel://底部取消
                finish();
                break;
            case R.id.post_coupon_ok://底部保存并发布
                checkParams();
                break;
            // Converts the entity's store beans into ProjectStoreModel items for
            // SelectStoreActivity, which answers on request code 7; with no entity or an empty
            // list an empty list is passed.
            case R.id.tv_cloud_store://选择云店
                ArrayList<ProjectStoreModel> selectStoreList = new ArrayList<>();
                if (mCouponDetailEntity != null) {
                    cloudStoreList = mCouponDetailEntity.getCloudStoreList();
                    if (cloudStoreList != null && cloudStoreList.size() > 0) {
                        for (int i = 0; i < cloudStoreList.size(); i++) {
                            ProjectStoreModel projectStoreModel = new ProjectStoreModel();
                            projectStoreModel.setStoreCode(cloudStoreList.get(i).getStoreCode());
                            projectStoreModel.setStoreName(cloudStoreList.get(i).getStoreName());
                            selectStoreList.add(projectStoreModel);
                        }
                    }
                }
                Intent intent = new Intent(PostCouponActivity.this, SelectStoreActivity.class);
                intent.putExtra("serverId", 0);
                intent.putExtra("storeList", selectStoreList);
                intent.putExtra("isDisable", false);
                startActivityForResult(intent, 7);
                break;
            default:
                break;
        }
    }

    /***
     * 校验表单数据并提交
     */
    private void checkParams() {
        //判断是否勾选了云店
        int selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        // Employee types 1 and 2 need at least one cloud store; the read also sets the
        // cloudStoreList field used when building the request. With a null entity this check is
        // skipped.
        if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
            if (mCouponDetailEntity != null) {
                cloudStoreList = mCouponDetailEntity.getCloudStoreList();
                if (cloudStoreList == null || cloudStoreList.size() == 0) {
                    showToast("请选择云店");
                    return;
                }
            }
        }
        // Rules run in form order and each failure shows one toast and returns, so only the first
        // problem is reported.
        String title = postCouponTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入优惠券名称");
            return;
        }
        String voucherMoney = couponVoucherEt.getText().toString().trim();
        String discount2Full = couponDiscountEd1.getText().toString().trim();
        String discount2Cut = couponDiscountEd2.getText().toString().trim();
        // Only the input for the chosen coupon type is required; values are read with
        // Integer.parseInt, so the inputs are expected to hold digits only.
        if (mCouponType == 1) {
            if (TextUtils.isEmpty(voucherMoney)) {
                showToast("请输入优惠金额");
                return;
            }
            if (Integer.parseInt(voucherMoney) > 10000) {
                showToast("优惠金额最大为10000元");
                return;
            }
        } else {
            if (TextUtils.isEmpty(discount2Full) || TextUtils.isEmpty(discount2Cut)) {
                showToast("请输入满减金额");
                return;
            }
            if (Integer.parseInt(discount2Full) > 100000) {
                showToast("满额最大为100000元");
                return;
            }
            if (Integer.parseInt(discount2Cut) > 10000) {
                showToast("满减优惠金额最大为10000元");
                return;
            }
        }
        // Unlike the title and amounts, this value is not trimmed before parsing.
        String validityDay = couponValidityEt.getText().toString();
        if (TextUtils.isEmpty(validityDay)) {
            showToast("请输入有效期");
            return;
        }
        if (Integer.parseInt(validityDay) > 180) {
            showToast("有效期最大为180天");
            return;
        }
        String publishTotal = couponTotalEt.getText().toString();
        if (TextUtils.isEmpty(publishTotal)) {
            showToast("请输入发放总数");
            return;
        }
        if (Integer.parseInt(publishTotal) > 10000) {
            showToast("发放总数最大为10000张");
            return;
        }

        // Read even when unlimited; it is required, bounded at 5 and parsed only when
        // mReceiveNumLimit is 1.
        String getLimitNum = couponGetFiniteEt.getText().toString();
        if (mReceiveNumLimit == 1) {
            if (TextUtils.isEmpty(getLimitNum)) {
                showToast("请输入限制领取次数");
                return;
            }
            if (Integer.parseInt(getLimitNum) > 5) {
                showToast("限制领取次数最大为5次");
                return;
            }
        }

        String startTime, endTime;

        // The text views only show that a time was chosen; the request strings are rebuilt from
        // the millis fields, so the picker and showContent set the text and the field together.
        if (TextUtils.isEmpty(couponTimeStartTv.getText().toString())) {
            showToast("请输入开始领取时间");
            return;
        } else {
            startTime = TimeUtils.millis2String(mCouponTimeStart, "yyyy-MM-dd HH:mm");
        }
        if (TextUtils.isEmpty(couponTimeEndTv.getText().toString())) {
            showToast("请输入结束领取时间");
            return;
        } else {
            endTime = TimeUtils.millis2String(mCouponTimeEnd, "yyyy-MM-dd HH:mm");
        }

        String couponDescription = couponDescriptionEt.getText().toString().trim();

        // The threshold text is copied into the request whatever the condition; only condition 2
        // requires and bounds it, and condition 3 needs at least one selected project.
        String getModeQuotaFull = getModeQuotaEt.getText().toString();
        if (mReceiveType == 2) {
            if (TextUtils.isEmpty(getModeQuotaFull)) {
                showToast("请输入单笔消费阈值");
                return;
            }
            if (Integer.parseInt(getModeQuotaFull) > 100000) {
                showToast("单笔消费满额最大为100000元");
                return;
            }
        } else if (mReceiveType == 3) {
            if (mGetSelectedProjects.size() == 0) {
                showToast("请指定购买的项目");
                return;
            }
        }
        // Range 2 needs at least one project picked through request code 2.
        if (mUseRange == 2) {
            if (mUseSelectedProjects.size() == 0) {
                showToast("请指定使用范围");
                return;
            }
        }


        // A fresh entity is built instead of reusing mCouponDetailEntity, so only the fields set
        // below are sent.
        PublishCouponReqEntitiy couponReqEntitiy = new PublishCouponReqEntitiy();
        // Types 1 and 2 send the list checked above; other users send a single bean holding their
        // selected object code and no name.
        if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
            couponReqEntitiy.setCloudStoreList(cloudStoreList);
        } else {
            List<PublishCouponReqEntitiy.CloudStoreListBean> cloudStoreListBeans = new ArrayList<>();
            PublishCouponReqEntitiy.CloudStoreListBean sccustomerStoreVOListBean = new PublishCouponReqEntitiy.CloudStoreListBean();
            sccustomerStoreVOListBean.setStoreCode(UserUtils.getUserSelectedObjCode());
            cloudStoreListBeans.add(sccustomerStoreVOListBean);
            couponReqEntitiy.setCloudStoreList(cloudStoreListBeans);
        }
        // New coupons send a null id; edit mode copies id and code from the loaded detail; mode 3
        // adds brandCode and cloudStoreCode, which this class only sets to empty strings.
        if (mType == 0) {
            couponReqEntitiy.setId(null);
        } else if (mType == 1) {
            if (mCouponDetailEntity != null) {
                couponReqEntitiy.setId(mCouponDetailEntity.getId());
                couponReqEntitiy.setCouponCode(mCouponDetailEntity.getCouponCode());
            }
        } else if (mType == 3) {
            couponReqEntitiy.setBrandCode(brandCode);
            couponReqEntitiy.setCloudStoreCode(cloudStoreCode);
        }
        couponReqEntitiy.setCouponName(title);
        couponReqEntitiy.setCouponType(mCouponType);
        if (mCouponType == 1) {
            couponReqEntitiy.setDiscountedAmount(voucherMoney);
        } else {
            couponReqEntitiy.setOverSum(discount2Full);
            couponReqEntitiy.setDiscountedAmount(discount2Cut);
        }
        couponReqEntitiy.setExpireDay(Integer.parseInt(validityDay));
        couponReqEntitiy.setTotalStock(Integer.parseInt(publishTotal));
        // Unlimited is sent as 0, otherwise the entered count; showContent reads 0 back as
        // unlimited and any other value as a limit.
        if (mReceiveNumLimit == 0) {
            couponReqEntitiy.setReceiveNumLimit(mReceiveNumLimit);
        } else {
            couponReqEntitiy.setReceiveNumLimit(Integer.parseInt(getLimitNum));
        }
        couponReqEntitiy.setStartReceiveTime(startTime);
        couponReqEntitiy.setEndReceiveTime(endTime);
        couponReqEntitiy.setDescription(couponDescription);
        couponReqEntitiy.setReceivingCondition(mReceiveType);
        couponReqEntitiy.setReceivingConditionAmount(getModeQuotaFull);
        couponReqEntitiy.setReceiveCouponProject(mGetSelectedProjects);
        couponReqEntitiy.setUseConditionProject(mUseRange);
        couponReqEntitiy.setUseCouponProject(mUseSelectedProjects);
        // Edit mode updates and every other mode publishes; success comes back through
        // publishSuccess.
        if (mType == 1) {
            getPresenter().updateCoupon(couponReqEntitiy);
        } else {
            getPresenter().publish(couponReqEntitiy);
        }
    }


    @Override
    public void showError(boolean refresh, int errCode, String errMsg) {
        // The message is shown for every failure; only a refresh-triggered failure changes the
        // load-state wrapper, so failed saves leave the form in place.
        showToast(errMsg);
        if (refresh) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean refresh) {
        // The refresh flag is not used; both callers get the same loading state.
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public PostCouponContract.Presenter createPresenter() {
        return new PostCouponContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, PublishCouponReqEntitiy data) {
        // Replaces mCouponDetailEntity with the server copy and mirrors each field into the form
        // and the mode fields, so a later save sends what is shown.
        showLoadWithConvertor(4);
        mCouponDetailEntity = data;
        if (mCouponDetailEntity != null) {

            cloudStoreList = mCouponDetailEntity.getCloudStoreList();
            tvCloudStore.setText(data.getBrandCode());

            // Shows the number of stores, e.g. two stores give "已选2家云店", or clears the label when
            // there are none.
            if (cloudStoreList != null && cloudStoreList.size() != 0) {
                tvCloudStore.setText("已选" + cloudStoreList.size() + "家云店");
            } else {
                tvCloudStore.setText("");
            }

            postCouponTitleEt.setText(data.getCouponName());
            // The loaded type drives the same icon and visibility swap as the type clicks, and
            // fills only the matching amount inputs.
            mCouponType = data.getCouponType();
            if (mCouponType == 1) {
                couponVoucherTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check)
                        , null, null, null);
                couponDiscountTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check_no)
                        , null, null, null);
                couponVoucherLl.setVisibility(View.VISIBLE);
                couponDiscountRl.setVisibility(View.GONE);
                couponVoucherEt.setText(data.getDiscountedAmount());
            } else {
                couponVoucherTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check_no)
                        , null, null, null);
                couponDiscountTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check)
                        , null, null, null);
                couponVoucherLl.setVisibility(View.GONE);
                couponDiscountRl.setVisibility(View.VISIBLE);
                couponDiscountEd1.setText(data.getOverSum());
                couponDiscountEd2.setText(data.getDiscountedAmount());
            }
            couponValidityEt.setText(String.valueOf(data.getExpireDay()));
            couponTotalEt.setText(String.valueOf(data.getTotalStock()));
            // A stored limit of 0 selects unlimited; any other value enables the count input and
            // shows that number.
            if (data.getReceiveNumLimit() == 0) {//无限领取次数
                mReceiveNumLimit = 0;
                tvInfiniteGet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check)
                        , null, null, null);
                couponGetFiniteIv.setImageDrawable(getResources().getDrawable(R.mipmap.addproject_check_no));
                couponGetFiniteEt.setEnabled(false);
            } else {
                mReceiveNumLimit = 1;
                tvInfiniteGet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.addproject_check_no)
                        , null, null, null);
                couponGetFiniteIv.setImageDrawable(getResources().getDrawable(R.mipmap.addproject_check));
                couponGetFiniteEt.setEnabled(true);
                couponGetFiniteEt.setText(String.valueOf(data.getReceiveNumLimit()));
            }

            // Parses the server strings with the same pattern the picker writes, so the picker's
            // span checks and checkParams work on the loaded times.
            couponTimeStartTv.setText(data.getStartReceiveTime());
            mCouponTimeStart = TimeUtils.string2Millis(data.getStartReceiveTime(), "yyyy-MM-dd HH:mm");
            couponTimeEndTv.setText(data.getEndReceiveTime());
            mCouponTimeEnd = TimeUtils.string2Millis(data.getEndReceiveTime(), "yyyy-MM-dd HH:mm");
            if (!TextUtils.isEmpty(data.getDescription())) {
                couponDescriptionEt.setText(data.getDescription());
            }
            // Any condition other than 1 or 2 is shown as the project mode, and its saved projects
            // replace mGetSelectedProjects.
            mReceiveType = data.getReceivingCondition();
            if (mReceiveType == 1) {//无门槛领取
                getModeNoThreshold.setImageResource(R.mipmap.addproject_check);
                getModeSpecifyProject.setImageResource(R.mipmap.addproject_check_no);
                getModeQuota.setImageResource(R.mipmap.addproject_check_no);
                getModeQuotaEt.setEnabled(false);
                getModeSelectProject.setVisibility(View.GONE);
                getModeSelectNumber.setVisibility(View.GONE);
            } else if (mReceiveType == 2) {//根据金额领取
                getModeNoThreshold.setImageResource(R.mipmap.addproject_check_no);
                getModeSpecifyProject.setImageResource(R.mipmap.addproject_check_no);
                getModeQuota.setImageResource(R.mipmap.addproject_check);
                getModeQuotaEt.setEnabled(true);
                getModeSelectProject.setVisibility(View.GONE);
                getModeSelectNumber.setVisibility(View.GONE);
                getModeQuotaEt.setText(data.getReceivingConditionAmount());
            } else {//指定购买项目
                getModeNoThreshold.setImageResource(R.mipmap.addproject_check_no);
                getModeSpecifyProject.setImageResource(R.mipmap.addproject_check);
                getModeQuota.setImageResource(R.mipmap.addproject_check_no);
                getModeQuotaEt.setEnabled(false);
                getModeSelectProject.setVisibility(View.VISIBLE);
                getModeSelectNumber.setVisibility(View.VISIBLE);

                mGetSelectedProjects.clear();
                mGetSelectedProjects.addAll(data.getReceiveCouponProject());
                getModeSelectNumber.setText("已选中" + mGetSelectedProjects.size() + "个");

            }
            // Only range 2 changes the views and loads the saved projects; for other values the
            // views keep their current state.
            mUseRange = data.getUseConditionProject();
            if (mUseRange == 2) {//指定使用
                couponAllProject.setImageResource(R.mipmap.addproject_check_no);
                couponDesignationProject.setImageResource(R.mipmap.addproject_check);
                couponDesignationSelectProject.setVisibility(View.VISIBLE);
                couponDesignationSelectNumber.setVisibility(View.VISIBLE);

                mUseSelectedProjects.clear();
                mUseSelectedProjects.addAll(data.getUseCouponProject());
                couponDesignationSelectNumber.setText("已选中" + mUseSelectedProjects.size() + "个");
            }
        }
    }


    /**
     * 设置文本内容的样式
     */
    private void setViewMustFill(final AppCompatTextView textView) {
        // Colours the label in two parts: the first character gets color_ff3108 and characters
        // from index 2 to the end get color_333333, leaving index 1 in the view's own colour. The
        // label needs at least two characters, or the spans fall outside the text.
        CharSequence text = textView.getText();
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3108)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 2,
                ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }
}
