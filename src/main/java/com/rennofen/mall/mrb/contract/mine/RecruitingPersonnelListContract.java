/*
 * Loads the applicants recorded for one recruiting post and builds a single vlayout adapter
 * listing each with photo, name, gender, review state and age. recruitRecord fetches the whole
 * list in one request, with no paging, stores it in beanList and passes it to the view.
 * initModuleAdapter then wraps that list, and a tap on a row opens the applicant's details page.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecruitingPersonnelListContract {
    public interface View extends BaseLceView<List<ArtisansListEntity>> {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Replaced wholesale on each load; stays null until the first success and becomes null if
         * the response carries no data.
         */
        List<ArtisansListEntity> beanList;

        /**
         * 招聘详情招聘记录
         */
        public void recruitRecord(int recruitId) {
            // Both outcomes report with pullToRefresh false, since there is only a single full
            // load.
            Api.getApiManager().subscribe(Api.getApiService().recruitRecord(recruitId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ArtisansListEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<List<ArtisansListEntity>> baseModel) {
                    beanList = baseModel.getData();
                    getView().showContent(false, beanList);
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
         * 招聘详情招聘记录
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // A null list means nothing has loaded, so no adapter is returned; an empty list gives
            // an adapter with zero rows.
            if (beanList == null) {
                return adapters;
            }
            adapters.add(initBankCard());
            return adapters;
        }

        public BaseDelegateAdapter initBankCard() {

            // The row count is the list size at creation. A later recruitRecord replaces beanList
            // and binds then read from the new list, so adapters should be rebuilt after each
            // load.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_artisanslist_item,
                    beanList.size(), 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    ImageHelper.obtainImage(getView().getContextActivity(), beanList.get(position).getPhotoUrl(), (TTImageView) holder.getView(R.id.iv_icon));
                    ((TextView) holder.getView(R.id.tv_name)).setText(beanList.get(position).getName());
                    // Only 1 shows as male; every other value shows as female.
                    if (beanList.get(position).getGender() == 1) {
                        ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                    } else {
                        ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                    }
                    ((TextView) holder.getView(R.id.tv_relationShip)).setVisibility(android.view.View.GONE);
                    // State 1 shows the pending label; any other value shows the certified label.
                    if (beanList.get(position).getBeauticianState() == 1) { //待审核
                        ((TextView) holder.getView(R.id.beauticianState_no)).setVisibility(android.view.View.VISIBLE);
                        ((TextView) holder.getView(R.id.beauticianState_yes)).setVisibility(android.view.View.GONE);
                    } else { //已认证
                        ((TextView) holder.getView(R.id.beauticianState_no)).setVisibility(android.view.View.GONE);
                        ((TextView) holder.getView(R.id.beauticianState_yes)).setVisibility(android.view.View.VISIBLE);
                    }
                    long ageDays;
                    // The age field holds a birth date; midnight is appended so it parses as a
                    // full date-time string.
                    String birthDay = beanList.get(position).getAge() + " 00:00:00";
                    // getTimeSpanByNow gives the span from now to that time in days, negative for
                    // a past date, so negating it yields days lived. Integer division by 365
                    // ignores leap days and rounds down: 7,670 days gives 21.
                    ageDays = -TimeUtils.getTimeSpanByNow(birthDay, TimeConstants.DAY);
                    long ageYears = ageDays / 365;
                    ((TextView) holder.getView(R.id.tv_age)).setText(ageYears + "岁");

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Passes the applicant's beautician code and store code as strings to
                            // the employee details page.
                            ARouter.getInstance().build("/mine/employessdetails")
                                    .withString("beauticianCode", beanList.get(position).getBeauticianCode())
                                    .withString("storeCode", beanList.get(position).getStoreCode())
                                    .navigation();
                        }
                    });

                }
            };
        }


    }
}
