/*
 * Loads one experience ticket's details by id and fills a read-only page with its state, claim
 * window, project, limits, creator and stock counts. id comes from the intent's "id" extra.
 * obtainData shows loading state 1, sends the request, and passes non-null data to showContent,
 * which only writes text and images into the bound views. Retrying from the load-state view
 * repeats obtainData. createPresenter returns a plain BasePresenter, and all loading is done in
 * this activity.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.coupon.ExperienceTicketDetailEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

@Route(path = "/coupon/experienceTicketDetail")
public class ExperienceTicketDetailActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_state)
    AppCompatTextView tvState;
    @BindView(R.id.tv_activity_time)
    AppCompatTextView tvActivityTime;
    @BindView(R.id.iv_project_icon)
    TTImageView ivProjectIcon;
    @BindView(R.id.tv_project_name)
    AppCompatTextView tvProjectName;
    @BindView(R.id.tv_project_price)
    AppCompatTextView tvProjectPrice;
    @BindView(R.id.tv_validity_period)
    AppCompatTextView tvValidityPeriod;
    @BindView(R.id.tv_limit_count)
    AppCompatTextView tvLimitCount;
    @BindView(R.id.tv_deadline)
    AppCompatTextView tvDeadline;
    @BindView(R.id.tv_draw_ways)
    AppCompatTextView tvDrawWays;
    @BindView(R.id.tv_use_range)
    AppCompatTextView tvUseRange;
    @BindView(R.id.tv_creator)
    AppCompatTextView tvCreator;
    @BindView(R.id.tv_create_time)
    AppCompatTextView tvCreateTime;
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
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Set from the intent's "id" extra; if the extra is missing the field keeps its current value,
     * which starts at 0.
     */
    @Autowired(name = "id")
    int id;

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Wraps the scroll view in the load-state layer; a retry just calls obtainData, which sets
        // state 1 itself.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
    }

    @Override
    public void obtainData() {
        showLoadWithConvertor(1);
        // An error switches to state 3 and shows the message as a toast. A response without data
        // switches to state 2. Only non-null data switches to state 4 and reaches showContent.
        Api.getApiManager().subscribe(Api.getApiService().getExperienceTicketDetail(id),
                getLifecycleProvider(), new ApiCallback<BaseModel<ExperienceTicketDetailEntity>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        showLoadWithConvertor(3);
                        showToast(responeThrowable.message);
                    }

                    @Override
                    public void onNext(BaseModel<ExperienceTicketDetailEntity> entity) {
                        ExperienceTicketDetailEntity content = entity.getData();
                        if (content != null) {
                            showLoadWithConvertor(4);
                            showContent(content);
                        } else {
                            showLoadWithConvertor(2);
                            showToast("数据为null");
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

    private void showContent(ExperienceTicketDetailEntity entity) {
        // Values other than 0, 1 and 2 match no case and leave tvState with whatever text it
        // already had.
        switch (entity.getState()) {
            case 0:
                tvState.setText("未开始");
                break;
            case 1:
                tvState.setText("已开始");
                break;
            case 2:
                tvState.setText("已结束");
                break;
        }

        String startTimeText = entity.getReceiveStartTime();
        String endTimeText = entity.getReceiveEndTime();
        // A time longer than 16 characters keeps only characters 0 to 15; shorter or empty values
        // pass through as they are, and a null value prints as "null" in the joined text below.
        if (!TextUtils.isEmpty(entity.getReceiveStartTime())) {
            if (entity.getReceiveStartTime().length() > 16) {
                startTimeText = entity.getReceiveStartTime().substring(0, 16);
            }
        }
        if (!TextUtils.isEmpty(entity.getReceiveEndTime())) {
            if (entity.getReceiveEndTime().length() > 16) {
                endTimeText = entity.getReceiveEndTime().substring(0, 16);
            }
        }
        tvActivityTime.setText(startTimeText + " 至 " + endTimeText);
        ImageHelper.obtainImage(this, entity.getProjectLogo(), ivProjectIcon);
        tvProjectName.setText(entity.getProjectName());
        // Uses the str_price string resource as the format, with the sale price as its argument.
        tvProjectPrice.setText(getResources().getString(R.string.str_price, entity.getSalePrice()));
        tvValidityPeriod.setText("领取当日开始" + entity.getTermOfValidity() + "天内有效");
        tvLimitCount.setText(entity.getLimitNumber() + "次");
        // Uses the same wording as the validity row, but with the service end value as the day
        // count.
        tvDeadline.setText("领取当日开始" + entity.getServiceEndTime() + "天内有效");
        tvDrawWays.setText("无门槛");
        tvUseRange.setText("指定项目使用");
        tvCreator.setText(entity.getCreateByName());
        tvCreateTime.setText(entity.getCreateTime());
        // A total stock of 0 is shown as unlimited text instead of the number.
        if (entity.getTotalStock() == 0) {
            tvPublishTotalNum.setText("不限");
        } else {
            tvPublishTotalNum.setText(String.valueOf(entity.getTotalStock()));
        }
        // The claimed count is the total minus what remains; for example, total 100 and stock 37
        // shows 63.
        int num = entity.getTotalStock() - entity.getStock();
        tvDrawNum.setText(String.valueOf(num));
        tvUseNum.setText(String.valueOf(entity.getUseStock()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_ticket_detail;
    }
}
