/*
 * Loads the employees from the unscheduled beau list and renders them in one vlayout adapter. Each
 * row shows the employee's avatar, gender, age, job number, styled stats and specialty tags.
 * Tapping a row toggles its employee code in a selection list that bind and click share. scheduled
 * takes a list of codes as its argument, not the selection itself, and sends it to the
 * batch-schedule endpoint behind a loading dialog. On success it toasts, posts an RxBus event and
 * finishes the activity.
 */
package com.rennofen.mall.mrb.contract.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @Description: 排班 -> 选择美容师
 */
public class ScheduleChooseBeauContract {
    public interface View extends BaseLceView<List<EmplyeeInfoEntity>> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Codes of the chosen employees. contains and remove match by String equals.
         */
        private List<String> choosedCodeList = new ArrayList<>();

        public void getData() {
            // The request body is built from a plain new Object(), which carries no fields.
            Api.getApiManager().subscribe(Api.getApiService().getUnScheduleBeauList(Api.getRequestBody(new Object())), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmplyeeInfoEntity>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<List<EmplyeeInfoEntity>> baseResponse) {
                    getView().showContent(true, baseResponse.getData());
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Builds a single adapter with list.size() rows, view type 0, and 12dp of top padding on
         * the layout helper.
         */
        public BaseDelegateAdapter initAdapter(List<EmplyeeInfoEntity> list) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(12));
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_schedule_choose_beau, list.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    final EmplyeeInfoEntity entity = list.get(position);
                    final ImageView ivChoose = (ImageView) holder.getView(R.id.iv_choose);
                    final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.layout_flow);

                    // The selection mark comes from the shared code list, so rebinding keeps
                    // earlier taps.
                    if (choosedCodeList.contains(entity.getEmployeeCode())) {
                        ivChoose.setImageResource(R.mipmap.icon_choosed_schedule);
                    } else {
                        ivChoose.setImageResource(R.mipmap.icon_unchoosed_schedule);
                    }
                    ImageHelper.obtainImage(mContext, entity.getAvatar(), (TTImageView) holder.getView(R.id.iv_avatar));
                    // A gender of 1 gets the man icon; any other value, 0 included, gets the women
                    // icon.
                    if (entity.getGender() == 1) {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_man);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_women);
                    }
                    holder.setText(R.id.tv_name, entity.getUserName());
                    if (!TextUtils.isEmpty(entity.getBirthday())) {
                        holder.setVisible(R.id.tv_dot, true);
                        holder.setVisible(R.id.tv_age, true);
                        // getTimeSpanByNow returns birthday minus now in days, which is negative
                        // for a past date. Negating it and dividing by 365 gives whole years and
                        // ignores leap days. Example: a birthday 10000 days ago gives -10000, then
                        // 10000 / 365 = 27. " 00:00:00" is appended so that a date-only birthday
                        // forms a full date-time string.
                        long age = -TimeUtils.getTimeSpanByNow(entity.getBirthday() + " 00:00:00", TimeConstants.DAY) / 365;
                        holder.setText(R.id.tv_age, age + "");
                    } else {
                        holder.setVisible(R.id.tv_dot, false);
                        holder.setVisible(R.id.tv_age, false);
                    }
                    holder.setText(R.id.tv_job_num, "工号：" + entity.getJobNumber());

                    String s1 = "从业" + entity.getWorkingYears() + "年";
                    SpannableString jobYear = new SpannableString(s1);
                    // The span covers only the number between the 2-character prefix "从业" and the
                    // trailing "年". Example: 5 years gives "从业5年", length 4, so the span [2,3)
                    // covers "5". The true flag in AbsoluteSizeSpan makes 16 a dip size.
                    jobYear.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1F1F1F)), 2, s1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    jobYear.setSpan(new AbsoluteSizeSpan(16, true), 2, s1.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_job_year, jobYear);

                    String s2 = "服务" + entity.getSeverNum() + "单";
                    SpannableString serviceCount = new SpannableString(s2);
                    // The same layout as the years text: a 2-character prefix and a 1-character
                    // suffix.
                    serviceCount.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1F1F1F)), 2, s2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    serviceCount.setSpan(new AbsoluteSizeSpan(16, true), 2, s2.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_service_count, serviceCount);

                    String s3 = "好评率" + entity.getNiceCommRate() + "%";
                    SpannableString satisfyRate = new SpannableString(s3);
                    // The prefix "好评率" is 3 characters long, so the span starts at 3 and stops
                    // before "%". Example: "好评率98%" has length 6, so [3,5) covers "98".
                    satisfyRate.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1F1F1F)), 3, s3.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    satisfyRate.setSpan(new AbsoluteSizeSpan(16, true), 3, s3.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.setText(R.id.tv_satisfy_rate, satisfyRate);

                    // Tags are hidden when specialties are null or empty. Otherwise a new
                    // TagAdapter is built on every bind.
                    if (entity.getSpecialties() != null && entity.getSpecialties().size() > 0) {
                        tagFlowLayout.setVisibility(android.view.View.VISIBLE);
                        tagFlowLayout.setAdapter(getTagAdapter(mContext, tagFlowLayout, entity.getSpecialties()));
                    } else {
                        tagFlowLayout.setVisibility(android.view.View.GONE);
                    }

                    // The listener captures this holder's entity and icon view. A rebind replaces
                    // it, so taps always act on the current row.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (choosedCodeList.contains(entity.getEmployeeCode())) {
                                choosedCodeList.remove(entity.getEmployeeCode());
                                ivChoose.setImageResource(R.mipmap.icon_unchoosed_schedule);
                            } else {
                                choosedCodeList.add(entity.getEmployeeCode());
                                ivChoose.setImageResource(R.mipmap.icon_choosed_schedule);
                            }
                        }
                    });
                }
            };
            return adapter;
        }

        /**
         * The mContext parameter shadows the adapter field. Tags are inflated against
         * tagFlowLayout for layout params but with attachToRoot false, because the flow layout
         * adds them itself.
         */
        private TagAdapter getTagAdapter(final Context mContext, final TagFlowLayout tagFlowLayout, List<EmplyeeInfoEntity.SpecialtiesBean> list) {
            return new TagAdapter<EmplyeeInfoEntity.SpecialtiesBean>(list) {
                @Override
                public android.view.View getView(FlowLayout parent, int position, EmplyeeInfoEntity.SpecialtiesBean item) {
                    android.view.View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_beau_tag_flow, tagFlowLayout, false);
                    ((TextView) view.findViewById(R.id.tv_tag)).setText(item.getName());
                    return view;
                }
            };
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<String> getChoosedCodeList() {
            return choosedCodeList;
        }

        /**
         * Sends the given codes in a map under the key "employeeCodeList". The loading dialog is
         * shown before the request and is dismissed on both error and success.
         */
        public void scheduled(List<String> list) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> params = new ArrayMap<>();
            params.put("employeeCodeList", list);
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().batchScheduled(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    // Shows the server's error message; the activity stays open so the user can
                    // retry.
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<Object> result) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("设置成功");
                    // Posts under the tag "BUS_TAG_SCHEDULED_SUCCESS" with an empty string
                    // payload, so only subscribers registered on that tag react. The activity is
                    // then finished with the backward enter and exit animations.
                    RxBus.get().post("BUS_TAG_SCHEDULED_SUCCESS", "");
                    ActivityUtils.finishActivity(getView().getContextActivity(),R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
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
