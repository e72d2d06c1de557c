/*
 * Shows one coupon's details, loaded by the coupon code from the launching intent, and offers
 * edit, delete and end actions based on the user's permissions and the coupon's state. initView
 * reads the code, sets up the load service (its reload calls obtainData) and computes the
 * permission flags. The presenter then calls showContent, which fills every view and chooses which
 * bottom actions appear. Delete and end go back to the presenter, while edit opens another screen
 * for a result. A successful operation or a completed edit makes the activity return result 1 so
 * its caller can refresh.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.coupon.CouponDetailContract;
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
 *   优惠券详情
 */
@Route(path = "/coupon/coupon_detail_path")
public class CouponDetailActivity extends BaseTopActivity<CouponDetailContract.View, CouponDetailContract.Presenter> implements CouponDetailContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.tv_coupon_time)
    AppCompatTextView tvCouponTime;
    @BindView(R.id.tv_coupon_title)
    AppCompatTextView tvCouponTitle;
    @BindView(R.id.tv_finish_time)
    AppCompatTextView tvFinishTime;
    @BindView(R.id.ll_finish_time)
    LinearLayout llFinishTime;
    @BindView(R.id.tv_finish_reason)
    AppCompatTextView tvFinishReason;
    @BindView(R.id.ll_finish_reason)
    LinearLayout llFinishReason;
    @BindView(R.id.tv_coupon_type)
    AppCompatTextView tvCouponType;
    @BindView(R.id.tv_coupon_price)
    AppCompatTextView tvCouponPrice;
    @BindView(R.id.tv_validity_period)
    AppCompatTextView tvValidityPeriod;
    @BindView(R.id.tv_draw_times)
    AppCompatTextView tvDrawTimes;
    @BindView(R.id.tv_draw_ways)
    AppCompatTextView tvDrawWays;
    @BindView(R.id.tv_check_draw_ways)
    TextView tvCheckDrawWays;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_publish_total_num)
    AppCompatTextView tvPublishTotalNum;
    @BindView(R.id.tv_draw_num)
    AppCompatTextView tvDrawNum;
    @BindView(R.id.tv_use_num)
    AppCompatTextView tvUseNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_coupon_intro)
    AppCompatTextView tvCouponIntro;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_use_scope)
    AppCompatTextView tvUseScope;
    @BindView(R.id.tv_check_use_scope)
    AppCompatTextView tvCheckUseScope;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;
    @BindView(R.id.btn_edit)
    AppCompatButton btnEdit;

    /**
     * Read from the "couponCode" intent extra in initView and passed to every presenter call and
     * to the edit screen; it is null if the extra was not supplied.
     */
    private String mCouponCode;
    /**
     * Last entity handed to showContent. The two "check" clicks read their project lists from it,
     * and it stays null until the first successful load.
     */
    private PublishCouponReqEntitiy mCouponDetailEntity;
    /**
     * Set once the edit screen returns result 1. It makes both back paths (title bar and system
     * back) return result 1 as well.
     */
    private boolean mWhetherEdited;
    /**
     * Built in initEvent and shared by both delete controls; only its right button triggers the
     * delete request.
     */
    private SelectDialog mDeleteConfirmDialog;
    /**
     * Permission flags are written only by initPermissions and read by showContent to decide which
     * actions are shown.
     */
    private boolean mEditP;
    private boolean mDeleteP;
    private boolean mShutDownP;

    /**
     * 初始化权限
     */
    private void initPermissions() {
        // The wildcard entry grants all three flags at once. Otherwise each flag comes from its
        // own permission string, and since flags are only ever set to true here, a missing string
        // leaves that flag false.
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


    @Override
    protected void initEvent() {
        // The title bar's left text acts as a back button and mirrors onBackPressed, so an edit is
        // still reported to the caller.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWhetherEdited)
                    setResult(1);
                finish();
            }
        });

        mDeleteConfirmDialog = new SelectDialog(this);
        mDeleteConfirmDialog.setLeftRightText();
        mDeleteConfirmDialog.setContentText("您确定删除该优惠券吗？");
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {//请求删除该优惠券
                // Deletes the coupon identified by the code taken from the intent.
                getPresenter().deleteCoupon(mCouponCode);
            }
        });
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mCouponCode = getIntent().getStringExtra("couponCode");
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The load service wraps the scroll view, and a reload tap from its error state runs a
        // full refresh through obtainData.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //加载数据
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        //初始化权限
        initPermissions();
    }


    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is passed through to the presenter, so the refresh-or-quiet distinction can
        // come back in showContent and showError.
        getPresenter().getCouponDetail(isRefresh, mCouponCode);
    }

    @Override
    public void obtainData() {
        // A full load first shows the loading state and then requests with isRefresh true, so a
        // failure replaces the screen with the error state.
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only resultCode is checked, so any request that returns 1 marks the coupon as edited.
        // The reload uses isRefresh false, so a failed reload only shows a toast and keeps the
        // current content.
        if (resultCode == 1) {//编辑优惠券后返回
            mWhetherEdited = true;
            loadData(false);
        }

    }

    @Override
    public void onBackPressed() {
        if (mWhetherEdited)
            setResult(1);
        super.onBackPressed();
    }

    @OnClick({R.id.btn_delete, R.id.btn_edit, R.id.tv_check_draw_ways, R.id.tv_check_use_scope, R.id.tv_finish, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both delete controls open the same confirmation dialog; the null check covers a
            // click that arrives before initEvent has built it.
            case R.id.btn_delete:
            case R.id.tv_delete:
                if (mDeleteConfirmDialog != null) {
                    mDeleteConfirmDialog.showDialog();
                }
                break;
            case R.id.btn_edit://编辑优惠券
                // Opens the edit screen with type 1 and request code 1, so its result comes back
                // through onActivityResult.
                ARouter.getInstance().build("/coupon/post_coupon_path").withInt("type",1).withString("couponCode",mCouponCode).navigation(getContextActivity(),1);
                break;
            case R.id.tv_check_draw_ways://领取方式：购买指定项目
                Intent drawIntent = new Intent(this, CouponItemListActivity.class);
                drawIntent.putExtra("type",4);
                // Passes the receive-condition project list as JSON with type 4. This relies on
                // mCouponDetailEntity having been loaded, which is the only time this link is made
                // visible.
                drawIntent.putExtra("data", GsonUtils.toJson(mCouponDetailEntity.getReceiveCouponProject()));
                startActivity(drawIntent);
                break;
            case R.id.tv_check_use_scope://使用范围：指定项目使用 去查看
                Intent useIntent = new Intent(this, CouponItemListActivity.class);
                useIntent.putExtra("type",4);
                useIntent.putExtra("data", GsonUtils.toJson(mCouponDetailEntity.getUseCouponProject()));
                startActivity(useIntent);
                break;
            case R.id.tv_finish://结束优惠券
                // The text picked in the fragment is sent as the end reason together with the
                // coupon code.
                RefusedFragment refusedFragment = RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String services) {
                        getPresenter().finishCoupon(mCouponCode,services);
                    }
                } ,-1);
                refusedFragment.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void operationSuccess() {
        // Result 1 tells the caller that the coupon changed; the screen then closes after a delete
        // or end.
        setResult(1);
        finish();
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String msg) {
        showToast(msg);
        // Only refresh loads switch to the error state; a quiet reload keeps whatever is already
        // on screen.
        if (isRefresh) {
            //加载错误
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // Always switches to the loading state, whatever isRefresh is.
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public CouponDetailContract.Presenter createPresenter() {
        return new CouponDetailContract.Presenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void showContent(boolean isRefresh, PublishCouponReqEntitiy entitiy) {
        showLoadWithConvertor(4);
        mCouponDetailEntity = entitiy;
        if (null != mCouponDetailEntity) {
            // Once isUpdate is 1 the bar stays hidden. The state switch below can only hide the
            // bar or show buttons inside it, never make the bar itself visible again.
            if (mCouponDetailEntity.getIsUpdate() == 1) {//只能查看
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
            String status = "";
            // Each state shows only the actions the user is allowed; if none are allowed, the
            // whole bar is hidden. A state other than 1 to 3 leaves the status text empty and the
            // bar as set above.
            switch (mCouponDetailEntity.getState()) {
                case 1://未开始
                    status = "未开始";
                    if (mEditP||mDeleteP) {
                        if(mEditP) btnEdit.setVisibility(View.VISIBLE);
                        if(mDeleteP) btnDelete.setVisibility(View.VISIBLE);
                    }else{
                        llBottom.setVisibility(View.GONE);
                    }
                    break;
                case 2://发放中
                    status = "发放中";
                    if(mShutDownP){
                        tvFinish.setVisibility(View.VISIBLE);
                    }else {
                        llBottom.setVisibility(View.GONE);
                    }
                    break;
                case 3://已结束
                    status = "已结束";
                    if(mDeleteP){
                        tvDelete.setVisibility(View.VISIBLE);
                    }else {
                        llBottom.setVisibility(View.GONE);
                    }
                    // The end time and reason rows appear only when an end reason exists. The end
                    // time is parsed with TimeUtils' default pattern, unlike the receive times
                    // below.
                    if (!TextUtils.isEmpty(mCouponDetailEntity.getEndReason())){
                        llFinishTime.setVisibility(View.VISIBLE);
                        llFinishReason.setVisibility(View.VISIBLE);
                        long endTime = TimeUtils.string2Millis(mCouponDetailEntity.getEndTime());
                        String format = TimeUtils.millis2String(endTime, "yyyy年MM月dd日 HH:mm:ss");
                        tvFinishTime.setText(format);
                        tvFinishReason.setText(mCouponDetailEntity.getEndReason());
                    }
                    break;
            }
            tvStatus.setText(status);
            // The receive window is parsed with the "yyyy-MM-dd HH:mm" pattern, then reformatted
            // with the Chinese date pattern and joined with " - ".
            long startTime = TimeUtils.string2Millis(mCouponDetailEntity.getStartReceiveTime(),"yyyy-MM-dd HH:mm");
            long endTime = TimeUtils.string2Millis(mCouponDetailEntity.getEndReceiveTime(),"yyyy-MM-dd HH:mm");
            String startFormat = TimeUtils.millis2String(startTime, "yyyy年MM月dd日 HH:mm");
            String endFormat = TimeUtils.millis2String(endTime, "yyyy年MM月dd日 HH:mm");
            String time = startFormat +" - "+endFormat;
            tvCouponTime.setText(time);
            tvCouponTitle.setText(mCouponDetailEntity.getCouponName());
            // Type 1 shows just the discount amount. Any other type fills the full-reduction
            // string resource with the threshold first and the discount second.
            if (mCouponDetailEntity.getCouponType()==1){//代金券
                tvCouponType.setText("代金券");
                tvCouponPrice.setText(StringUtil.priceFormat2Int(mCouponDetailEntity.getDiscountedAmount()));
            }else{
                tvCouponType.setText("满减券");
                tvCouponPrice.setText(this.getResources().getString(R.string.str_full_reduction_hint,StringUtil.priceFormat2Int(mCouponDetailEntity.getOverSum()), StringUtil.priceFormat2Int(mCouponDetailEntity.getDiscountedAmount())));
            }
            tvValidityPeriod.setText(String.valueOf(mCouponDetailEntity.getExpireDay()));

            // A limit of 0 means unlimited; otherwise the count gets a suffix, so a limit of 3
            // renders as "3次".
            tvDrawTimes.setText(mCouponDetailEntity.getReceiveNumLimit()==0?"不限":mCouponDetailEntity.getReceiveNumLimit()+"次");
            // The link is hidden first and shown again only for the specified-project condition,
            // so a reload with new data cannot leave it showing from a previous load.
            tvCheckDrawWays.setVisibility(View.GONE);
            // Condition 2 shows the spending threshold. Any value other than 1 or 2 falls through
            // to the specified-project case.
            if (mCouponDetailEntity.getReceivingCondition()==1){//领取方式1：无门槛
                tvDrawWays.setText("无门槛");
            }else if (mCouponDetailEntity.getReceivingCondition()==2){
                tvDrawWays.setText("单笔消费满"+StringUtil.priceFormat2Int(mCouponDetailEntity.getReceivingConditionAmount())+"元");
            }else{//其他领取方式：购买指定项目
                tvDrawWays.setText("购买指定项目");
                tvCheckDrawWays.setVisibility(View.VISIBLE);
            }

            tvPublishTotalNum.setText(String.valueOf(mCouponDetailEntity.getTotalStock()));
            tvDrawNum.setText(String.valueOf(mCouponDetailEntity.getReceiveNum()));
            tvUseNum.setText(String.valueOf(mCouponDetailEntity.getUseNum()));

            // The whole description block is hidden when the description is null or empty.
            if (TextUtils.isEmpty(mCouponDetailEntity.getDescription())){
                llDetail.setVisibility(View.GONE);
            }else{
                llDetail.setVisibility(View.VISIBLE);
                tvCouponIntro.setText(mCouponDetailEntity.getDescription());
            }
            if (mCouponDetailEntity.getUseConditionProject()==1){//使用范围：1全部项目，其他指定项目使用
                tvUseScope.setText("全部项目");
                tvCheckUseScope.setVisibility(View.GONE);
            }else{
                tvUseScope.setText("指定项目使用");
                // The link opens the use-scope project list through the tv_check_use_scope click.
                tvCheckUseScope.setVisibility(View.VISIBLE);
            }

        }
    }
}
