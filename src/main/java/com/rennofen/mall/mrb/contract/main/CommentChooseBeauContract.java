/*
 * Defines the view callback and presenter for a paged, name-searchable list of store staff from
 * which the user picks one. getData keeps a page counter and one accumulated page model, clearing
 * it on refresh and appending on load-more, then passes that same model to showContent.
 * initAdapter binds each staff row with avatar, gender icon, an age derived from the birth date,
 * highlighted statistics and specialty tags. A row tap reports the chosen entity through choosed.
 */
package com.rennofen.mall.mrb.contract.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CommentChooseBeauContract {

    public interface View extends BaseLceView<BaseModel2<List<StoreBeauPageQueryEntity>>> {
        /**
         * 点击选择结果
         *
         * @param entity
         */
        void choosed(StoreBeauPageQueryEntity entity);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Number of the last requested page. It is reset to 1 on refresh, incremented before a
         * load-more, and decremented when a load-more fails.
         */
        private int page = 1;
        /**
         * Records accumulated across pages. The same instance goes to showContent on every
         * successful response.
         */
        private BaseModel2<List<StoreBeauPageQueryEntity>> baseModel2;

        public Presenter() {
            baseModel2 = new BaseModel2<>();
        }

        /**
         * Loads a page of staff, optionally filtered by name. A null or empty beauName leaves the
         * filter out of the request body.
         */
        public void getData(boolean pullToRefresh, String beauName) {
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("size", 20);
            if (!TextUtils.isEmpty(beauName)) {
                map.put("beauName", beauName);
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getStoreBeaus(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Rolls back the load-more increment so the next attempt requests the same
                    // page. A failed refresh leaves page at 1.
                    if (!pullToRefresh) {
                        page--;
                    }
                    getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>> data) {
                    // A null response leaves the view unchanged.
                    if (data == null) {
                        return;
                    }
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<StoreBeauPageQueryEntity>());
                    }
                    // Refresh drops earlier rows, while load-more appends the new page's records
                    // after the kept ones. Paging metadata is replaced whenever the response
                    // carries data.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<StoreBeauPageQueryEntity>> baseModel2Data = data.getData();
                    if (baseModel2Data != null) {
                        baseModel2.setCurrent(baseModel2Data.getCurrent());
                        baseModel2.setTotal(baseModel2Data.getTotal());
                        baseModel2.setHitCount(baseModel2Data.isHitCount());
                        baseModel2.setOptimizeCountSql(baseModel2Data.isOptimizeCountSql());
                        baseModel2.setPages(baseModel2Data.getPages());
                        baseModel2.setSearchCount(baseModel2Data.isSearchCount());
                        if (baseModel2Data.getRecords() != null && baseModel2Data.getRecords().size() > 0) {
                            baseModel2.getRecords().addAll(baseModel2Data.getRecords());
                        }
                    }
                    getView().showContent(pullToRefresh, baseModel2);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        public BaseDelegateAdapter initAdapter(final List<StoreBeauPageQueryEntity> data) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(12));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_comment_choose_beau, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final StoreBeauPageQueryEntity entity = data.get(position);
                    TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.layout_flow);
                    ImageHelper.obtainImage(mContext, entity.getPhotoUrl(), (TTImageView) holder.getView(R.id.iv_avatar));
                    // Gender code 1 shows the male icon; any other value shows the female icon.
                    if (entity.getGender() == 1) {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_man);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_women);
                    }
                    holder.setText(R.id.tv_name, entity.getName());
                    if (!TextUtils.isEmpty(entity.getAge())) {
                        holder.setVisible(R.id.tv_dot, true);
                        holder.setVisible(R.id.tv_age, true);
                        // Age arrives as a birth date. Midnight is appended to form a full
                        // date-time for parsing, and the day span to now is negative for past
                        // dates, so it is negated and integer-divided by 365. For example, a birth
                        // date 10,960 days ago gives 10960 / 365 = 30.
                        String birth = entity.getAge();
                        long age = -TimeUtils.getTimeSpanByNow(birth + " 00:00:00", TimeConstants.DAY) / 365;
                        holder.setText(R.id.tv_age, "" + age);
                    } else {
                        holder.setVisible(R.id.tv_dot, false);
                        holder.setVisible(R.id.tv_age, false);
                    }
                    holder.setText(R.id.tv_job_num, "工号：" + entity.getJobNumber());
                    String jobYearStr = "从业" + entity.getWorkingYears() + "年";
                    SpannableString spannableString = new SpannableString(jobYearStr);
                    // The span from index 2 to length − 1 covers just the number between the
                    // two-character prefix and the one-character suffix. For example, in "从业5年"
                    // only "5" is drawn in the dark colour at 16dp; the service count below uses
                    // the same spans.
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1F1F1F)), 2, jobYearStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 2, jobYearStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_job_year, spannableString);
                    String serviceCountStr = "服务" + entity.getSeverNum() + "单";
                    SpannableString serviceCountSpannableString = new SpannableString(serviceCountStr);
                    serviceCountSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1F1F1F)), 2, serviceCountStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    serviceCountSpannableString.setSpan(new AbsoluteSizeSpan(16, true), 2, serviceCountStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_service_count, serviceCountSpannableString);
                    String satisfyStr = "好评率" + entity.getNiceCommRate() + "%";
                    SpannableString satisfySpannableString = new SpannableString(satisfyStr);
                    // The rate label has a three-character prefix, so the span starts at 3 and
                    // stops before the "%".
                    satisfySpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1F1F1F)), 3, satisfyStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    satisfySpannableString.setSpan(new AbsoluteSizeSpan(16, true), 3, satisfyStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.setText(R.id.tv_satisfy_rate, satisfySpannableString);
                    // The tag flow is hidden when there are no specialties. Otherwise a new tag
                    // adapter is set on each bind, so a recycled row shows only the current
                    // entity's tags.
                    if (entity.getSpecialties() == null || entity.getSpecialties().size() <= 0) {
                        flowLayout.setVisibility(android.view.View.GONE);
                    } else {
                        flowLayout.setVisibility(android.view.View.VISIBLE);
                        TagAdapter tagAdapter = getTagAdapter(mContext, flowLayout, entity.getSpecialties());
                        flowLayout.setAdapter(tagAdapter);
                    }
                    // A row tap hands the whole entity back to the view as the selection.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            getView().choosed(entity);
                        }
                    });
                }
            };
        }

        /**
         * Creates a flow-layout tag adapter that inflates one chip per specialty showing its name.
         * Inflating against flowLayout without attaching gives the chip that parent's layout
         * params and leaves adding the view to TagFlowLayout.
         */
        private TagAdapter getTagAdapter(final Context context, final TagFlowLayout flowLayout, List<StoreBeauPageQueryEntity.SpecialtyBean> specialties) {
            return new TagAdapter<StoreBeauPageQueryEntity.SpecialtyBean>(specialties) {
                @Override
                public android.view.View getView(FlowLayout parent, int position, StoreBeauPageQueryEntity.SpecialtyBean specialtyBean) {
                    android.view.View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_beau_tag_flow,
                            flowLayout, false);
                    TextView tvTag = (TextView) inflate.findViewById(R.id.tv_tag);
                    tvTag.setText(specialtyBean.getName());
                    return inflate;
                }
            };
        }
    }
}
