/*
 * Shows one company coupon's details, loaded by the coupon code from the launching intent, and
 * offers edit, delete and finish actions based on the user's permissions and the coupon's state.
 * initView reads the intent extras, wraps the scroll view in a load-state service whose reload
 * calls obtainData, and computes the permission flags. initEvent wires the title-bar back action
 * and the delete confirmation dialog. The presenter reports back through showContent, showLoading,
 * showError and operationSuccess. Result code 1 goes back to the caller after an edit made from
 * here, a delete or a finish, so the caller can refresh its list.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.coupon.CompanyCouponDetailContract;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * @description :优惠券详情
 */
@Route(path = "/coupon/company_coupon_detail_path")
public class CompanyCouponDetailActivity extends BaseTopActivity<CompanyCouponDetailContract.View, CompanyCouponDetailContract.Presenter> implements CompanyCouponDetailContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_use_scope)
    AppCompatTextView tvUseScope;
    @BindView(R.id.tv_coupon_intro)
    AppCompatTextView tvCouponIntro;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_use_num)
    AppCompatTextView tvUseNum;
    @BindView(R.id.tv_draw_num)
    AppCompatTextView tvDrawNum;
    @BindView(R.id.tv_publish_total_num)
    AppCompatTextView tvPublishTotalNum;
    @BindView(R.id.tv_draw_ways)
    AppCompatTextView tvDrawWays;
    @BindView(R.id.tv_draw_times)
    AppCompatTextView tvDrawTimes;
    @BindView(R.id.tv_validity_period)
    AppCompatTextView tvValidityPeriod;
    @BindView(R.id.tv_coupon_price)
    AppCompatTextView tvCouponPrice;
    @BindView(R.id.tv_coupon_type)
    AppCompatTextView tvCouponType;
    @BindView(R.id.tv_coupon_title)
    AppCompatTextView tvCouponTitle;
    @BindView(R.id.tv_coupon_time)
    AppCompatTextView tvCouponTime;
    @BindView(R.id.tv_finish_reason)
    AppCompatTextView tvFinishReason;
    @BindView(R.id.tv_finish_time)
    AppCompatTextView tvFinishTime;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.tv_check_use_scope)
    AppCompatTextView tvCheckUseScope;
    @BindView(R.id.tv_check_draw_ways)
    TextView tvCheckDrawWays;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;
    @BindView(R.id.btn_edit)
    AppCompatButton btnEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_finish_reason)
    LinearLayout llFinishReason;
    @BindView(R.id.ll_finish_time)
    LinearLayout llFinishTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.coupon_rv)
    RecyclerView couponRv;
    @BindView(R.id.tv_cloud_store)
    AppCompatTextView mTvCloudStore;
    @BindView(R.id.tv_store_name_list)
    AppCompatTextView mTvStoreNameList;
    @BindView(R.id.ll_cloud_store)
    LinearLayout mLlCloudStore;
    @BindView(R.id.tv_publish_name)
    AppCompatTextView mTvPublishName;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_publish_time)
    AppCompatTextView mTvPublishTime;
    /**
     * Read from the "type" intent extra, defaulting to 0 when the extra is absent.
     */
    private int type;
    /**
     * Key for every presenter request on this screen and the argument passed to the edit screen.
     */
    private String mCouponCode;
    /**
     * Created in initEvent; the click handler checks for null before showing it.
     */
    private SelectDialog mDeleteConfirmDialog;

    /**
     * Latest entity passed to showContent; the use-scope and draw-way list screens receive parts
     * of it serialized to JSON.
     */
    private PublishCouponReqEntitiy mCouponDetailEntity;
    /**
     * Permission flags that start false and are only ever set to true by initPermissions;
     * showContent reads them to decide which bottom actions appear.
     */
    private boolean mEditP;
    private boolean mDeleteP;
    private boolean mShutDownP;
    /**
     * Set once the edit screen returns result 1, so leaving this screen by either back path also
     * returns result 1.
     */
    private boolean mWhetherEdited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    /**
     * 权限控制
     */
    private void initPermissions() {
        // The wildcard "*:*:*" grants all three actions; otherwise each specific string sets only
        // its own flag, e.g. a list holding just "marketing:coupon:delete" enables delete and
        // leaves edit and shutdown hidden.
        List<String> permissions = UserUtils.getUserPermissions();
        if (permissions.contains("*:*:*")) {
            mEditP = true;
            mDeleteP = true;
            mShutDownP = true;
        } else {
            if (permissions.contains("marketing:coupon:update")) {
                mEditP = true;
            }
            if (permissions.contains("marketing:coupon:delete")) {
                mDeleteP = true;
            }
            if (permissions.contains("marketing:coupon:shutdown")) {
                mShutDownP = true;
            }
        }
    }

    @OnClick({R.id.btn_delete,
            R.id.btn_edit,
            R.id.tv_check_use_scope,
            R.id.tv_check_draw_ways,
            R.id.tv_finish,
            R.id.tv_delete})
    public void onViewClicked(View view) {
        // The delete button and the delete text share one path, both asking for confirmation
        // before anything is sent.
        switch (view.getId()) {
            case R.id.btn_delete:
            case R.id.tv_delete:
                if (mDeleteConfirmDialog != null) {
                    mDeleteConfirmDialog.showDialog();
                }
                break;
            case R.id.btn_edit:
                // Opens the publish screen in edit mode (type 1) with request code 1; when it
                // returns result code 1, onActivityResult reloads this detail.
                ARouter.getInstance().build("/coupon/post_coupon_path")
                        .withInt("type", 1)
                        .withString("couponCode", mCouponCode)
                        .navigation(getContextActivity(), 1);
                break;
            case R.id.tv_check_use_scope:
                // Type 4 list screen showing the projects the coupon can be used on, passed as a
                // JSON string in "data".
                Intent intent = new Intent(this, CouponItemListActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("data", GsonUtils.toJson(mCouponDetailEntity.getUseCouponProject()));
                startActivity(intent);
                break;
            case R.id.tv_check_draw_ways:
                Intent intentDraw = new Intent(this, CouponItemListActivity.class);
                intentDraw.putExtra("type", 4);
                intentDraw.putExtra("data", GsonUtils.toJson(mCouponDetailEntity.getReceiveCouponProject()));
                startActivity(intentDraw);
                break;
            case R.id.tv_finish:
                // Finishing a coupon needs a remark; the fragment collects it and the callback
                // sends it with the coupon code to finishCoupon.
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String remark) {
                        getPresenter().finishCoupon(mCouponCode, remark);
                    }
                }, -1).show(getSupportFragmentManager());

                break;
        }
    }

    @Override
    protected void initEvent() {
        // The title bar's left text works as a back action and, like onBackPressed, returns result
        // 1 when an edit happened.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mWhetherEdited)
                    setResult(1);

                finish();
            }
        });

        mDeleteConfirmDialog = new SelectDialog(this);
        // Only the left button confirms deletion; the right button has no action attached.
        mDeleteConfirmDialog.setLeftRightText();
        mDeleteConfirmDialog.setContentText("您确定删除该优惠券吗？");
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                getPresenter().deleteCoupon(mCouponCode);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_coupon_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // The coupon code extra drives every later load, so it must be read before any data
        // request.
        mCouponCode = getIntent().getStringExtra("couponCode");
        type = getIntent().getIntExtra("type", 0);

        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // On a reload from the load-state page, obtainData shows loading again and refetches with
        // a full refresh.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // The flags must be set before showContent runs, or every bottom action stays hidden
        // because they default to false.
        initPermissions();
    }

    @Override
    @NonNull
    public CompanyCouponDetailContract.Presenter createPresenter() {
        return new CompanyCouponDetailContract.Presenter();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh passes through to the presenter, which hands it back to showContent or
        // showError.
        getPresenter().getCompanyCouponDetail(isRefresh, mCouponCode);
    }

    @Override
    public void obtainData() {
        // The loading state is shown only on this full-refresh path; the reload after an edit
        // calls loadData(false) directly and keeps the current content on screen.
        showLoading(true);
        loadData(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result code 1 counts, whatever the request code; the reload is not a refresh, so a
        // failure shows only a toast.
        if (resultCode == 1) {
            mWhetherEdited = true;
            loadData(false);
        }
    }

    @Override
    public void onBackPressed() {

        // Passes the edit on to the caller before the default back handling finishes the activity.
        if (mWhetherEdited)
            setResult(1);

        super.onBackPressed();
    }

    @Override
    public void showContent(boolean isRefresh, PublishCouponReqEntitiy couponDetailEntity) {
        // Switches to the content state before the null check, so a null entity still leaves the
        // content page showing with no fields filled in.
        showLoadWithConvertor(4);
        this.mCouponDetailEntity = couponDetailEntity;
        if (couponDetailEntity != null) {
            // Hides all four actions first, then reveals only those allowed for the current state
            // and permissions.
            llBottom.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            String status = "";
            // State 1 allows edit and delete, 2 allows finish, 3 allows delete and shows end
            // details; with state 1 and only mEditP, just the edit button appears. Any other state
            // leaves the status text empty and the bottom bar visible but with no buttons.
            switch (couponDetailEntity.getState()) {
                case 1:
                    if (mEditP || mDeleteP) {
                        if (mEditP) {
                            btnEdit.setVisibility(View.VISIBLE);
                        }
                        if (mDeleteP) {
                            btnDelete.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                    status = "未开始";
                    break;
                case 2:
                    if (mShutDownP) {
                        tvFinish.setVisibility(View.VISIBLE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                    status = "发放中";
                    break;
                case 3:
                    if (mDeleteP) {
                        tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                    // End time and reason rows are filled only when a reason exists; otherwise
                    // their visibility is left as the layout set it.
                    if (!TextUtils.isEmpty(couponDetailEntity.getEndReason())) {
                        llFinishTime.setVisibility(View.VISIBLE);
                        llFinishReason.setVisibility(View.VISIBLE);
                        // The end time is parsed with TimeUtils' default pattern, then reformatted
                        // with Chinese year, month and day markers and seconds.
                        long l = TimeUtils.string2Millis(couponDetailEntity.getEndTime());
                        tvFinishTime.setText(TimeUtils.millis2String(l, "yyyy年MM月dd日 HH:mm:ss"));
                        tvFinishReason.setText(couponDetailEntity.getEndReason());
                    }
                    status = "已结束";
                    break;
            }
            tvStatus.setText(status);

            List<PublishCouponReqEntitiy.CloudStoreListBean> cloudStoreList = couponDetailEntity.getCloudStoreList();
            // Joins store names with a full-width comma and no trailing separator, so stores A, B,
            // C give "A，B，C"; an empty or null list leaves the text unchanged.
            if (cloudStoreList != null && cloudStoreList.size() > 0) {
                String storeName = "";
                for (int i = 0; i < cloudStoreList.size(); i++) {
                    String name = cloudStoreList.get(i).getStoreName();
                    if (i == cloudStoreList.size() - 1) {
                        storeName = storeName + name;
                    } else {
                        storeName = storeName + name + "，";
                    }
                }
                mTvStoreNameList.setText(storeName);
            }

            // 发布人与发布时间
            mTvPublishName.setText(couponDetailEntity.getCreateEmployeeName());
            mTvPublishTime.setText(couponDetailEntity.getCreateTime());

            // 可领取时间
            long startTime = TimeUtils.string2Millis(couponDetailEntity.getStartReceiveTime(), "yyyy-MM-dd HH:mm");
            long endTime = TimeUtils.string2Millis(couponDetailEntity.getEndReceiveTime(), "yyyy-MM-dd HH:mm");
            String dataStr1 = TimeUtils.millis2String(startTime, "yyyy年MM月dd日 HH:mm");
            String dataStr2 = TimeUtils.millis2String(endTime, "yyyy年MM月dd日 HH:mm");
            tvCouponTime.setText(dataStr1 + " - " + dataStr2);

            // 优惠券名称
            tvCouponTitle.setText(couponDetailEntity.getCouponName());
            // 优惠券类型 & 面值
            if (couponDetailEntity.getCouponType() == 1) {
                tvCouponType.setText("代金券");
                tvCouponPrice.setText(StringUtil.priceFormat2Int(couponDetailEntity.getDiscountedAmount()));
            } else {
                tvCouponType.setText("满减券");
                tvCouponPrice.setText(getResources().getString(R.string.str_full_reduction_hint,
                        StringUtil.priceFormat2Int(couponDetailEntity.getOverSum()),
                        StringUtil.priceFormat2Int(couponDetailEntity.getDiscountedAmount())));
            }

            // 使用有效期
            tvValidityPeriod.setText(String.valueOf(couponDetailEntity.getExpireDay()));

            // 领取次数
            tvDrawTimes.setText(couponDetailEntity.getReceiveNumLimit() == 0 ? "不限" : couponDetailEntity.getReceiveNumLimit() + "次");

            // 领取条件
            tvCheckDrawWays.setVisibility(View.GONE);
            // Condition 1 has no threshold, 2 needs a minimum single spend, and any other value
            // means specific projects, which is the only case showing the view link.
            if (couponDetailEntity.getReceivingCondition() == 1) {
                tvDrawWays.setText("无门槛");
            } else if (couponDetailEntity.getReceivingCondition() == 2) {
                tvDrawWays.setText("单笔消费满" + StringUtil.priceFormat2Int(couponDetailEntity.getReceivingConditionAmount()) + "元");
            } else {
                tvDrawWays.setText("购买指定项目");
                tvCheckDrawWays.setVisibility(View.VISIBLE);
            }

            // 发放总数
            tvPublishTotalNum.setText(String.valueOf(couponDetailEntity.getTotalStock()));

            // 领取数量
            tvDrawNum.setText(String.valueOf(couponDetailEntity.getReceiveNum()));

            // 使用数量
            tvUseNum.setText(String.valueOf(couponDetailEntity.getUseNum()));

            // 优惠券介绍
            if (TextUtils.isEmpty(couponDetailEntity.getDescription())) {
                llDetail.setVisibility(View.GONE);
            } else {
                llDetail.setVisibility(View.VISIBLE);
                tvCouponIntro.setText(couponDetailEntity.getDescription());
            }

            // 使用范围
            if (couponDetailEntity.getUseConditionProject() == 1) {
                tvUseScope.setText("全部项目");
                tvCheckUseScope.setVisibility(View.GONE);
            } else {
                tvUseScope.setText("指定项目使用");
                tvCheckUseScope.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Uses loader state 1 whether or not this is a refresh.
        showLoadWithConvertor(1);
    }

    @Override
    public void showError(boolean isRefresh, int code, String errorMsg) {

        showToast(errorMsg);

        // Only refresh failures switch to the error page; a non-refresh reload after an edit shows
        // just the toast and keeps the displayed content.
        if (isRefresh) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void operationSuccess() {
        // Called after a delete or finish succeeds; result 1 tells the caller to refresh before
        // this screen closes.
        setResult(1);
        finish();
    }
}
