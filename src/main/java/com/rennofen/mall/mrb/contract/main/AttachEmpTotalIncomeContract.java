/*
 * Shows a beautician's total income above a paged list of achievement records. The Presenter
 * fetches the records, accumulates them in one BaseModel2 that it passes to the View's
 * showContent, and builds two vlayout adapters: a one-row header with the total and one row per
 * record. The rows reuse the appointment income item layout, hiding several of its views.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.AchievementDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.AchievementQueryReqEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AttachEmpTotalIncomeContract {

    /**
     * Only the generic load/content/error cycle is needed, typed to the paged achievement records.
     */
    public interface View extends BaseLceView<BaseModel2<List<AchievementDetailEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Accumulates records across requests: a refresh clears it and later pages are appended.
         * The same instance is handed to showContent each time.
         */
        BaseModel2<List<AchievementDetailEntity>> baseModel2 = new BaseModel2<>();

        /**
         * One-row header. The float total is appended to the yuan sign by plain concatenation, so
         * 120.5f shows ￥120.5 and 100f shows ￥100.0.
         */
        private DelegateAdapter.Adapter initTopAdapter(final float totalIncome) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_total_income_top, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    ((TextView) holder.getView(R.id.tv_total)).setText("￥" + totalIncome);
                }
            };
        }

        /**
         * Row count is fixed at data.size() when built, so a changed list needs new adapters from
         * initAdapters.
         */
        private DelegateAdapter.Adapter initDataAdapter(final List<AchievementDetailEntity> data) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_appoint_item_income, data.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    String str_door_service = getView().getContextActivity().getResources().getString(R.string.str_door_service);
                    AchievementDetailEntity item = data.get(position);
                    // On every row the shared layout's income block, divider, service name and
                    // beautician views are hidden, and the phone view is shown.
                    holder.getView(R.id.layout_appoint_income).setVisibility(android.view.View.GONE);
                    holder.getView(R.id.line).setVisibility(android.view.View.GONE);
                    holder.getView(R.id.tv_phone).setVisibility(android.view.View.VISIBLE);
                    holder.getView(R.id.tv_service_name).setVisibility(android.view.View.GONE);
                    holder.getView(R.id.tv_service_beautician).setVisibility(android.view.View.GONE);
                    ((TextView) holder.getView(R.id.tv_appoint_num)).setText(getView().getContextActivity().getResources().getString(R.string.str_appoint_num,
                            item.getReservationNo()));
                    ((TextView) holder.getView(R.id.tv_phone)).setText(getView().getContextActivity().getResources().getString(R.string.str_customer_phone,
                            item.getMobile()));
                    // Reservation type 1 is labelled as store service; every other value falls
                    // back to door service.
                    String serviceType = item.getReservationType() == 1 ?
                            getView().getContextActivity().getResources().getString(R.string.str_store_service) : str_door_service;
                    ((TextView) holder.getView(R.id.tv_service_type)).setText(getView().getContextActivity().getResources().getString(R.string.str_service_type,
                            serviceType));
                    ((TextView) holder.getView(R.id.tv_service_time)).setText(getView().getContextActivity().getResources().getString(R.string.str_service_time,
                            item.getServiceTimeStr()));
                    ((TextView) holder.getView(R.id.tv_cash_pay)).setText(getView().getContextActivity().getResources().getString(R.string.str_cash_payment,
                            item.getPayPrice()));
                }
            };
        }

        /**
         * Order matters: the header adapter comes first so the total sits above the record rows.
         */
        public List<DelegateAdapter.Adapter> initAdapters(float totalIncome, List<AchievementDetailEntity> data) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initTopAdapter(totalIncome));
            adapters.add(initDataAdapter(data));
            return adapters;
        }

        /**
         * Sends the request entity as the JSON body. The response is merged the same way as the
         * beautician list in ArrangeBeauContract: null responses are dropped, a refresh clears,
         * and only non-empty pages append records and copy paging fields.
         */
        public void getBeauTotalIncome(final boolean pullToRefresh, AchievementQueryReqEntity reqEntity) {
            Api.getApiManager().subscribe(Api.getApiService().getBeauTotalIncome(Api.getRequestBody(reqEntity))
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<AchievementDetailEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<AchievementDetailEntity>>> baseModel) {
                            if (baseModel == null) return;
                            if (baseModel2 == null) baseModel2 = new BaseModel2<>();
                            if (baseModel2.getRecords() == null) baseModel2.setRecords(new ArrayList<AchievementDetailEntity>());
                            // A refresh wipes the earlier records so that only this response's
                            // page remains.
                            if (pullToRefresh) baseModel2.getRecords().clear();
                            BaseModel2<List<AchievementDetailEntity>> data = baseModel.getData();
                            // An empty page leaves both the records and the paging fields
                            // untouched, but the View still receives showContent.
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                baseModel2.setCurrent(data.getCurrent());
                                baseModel2.setTotal(data.getTotal());
                                baseModel2.setHitCount(data.isHitCount());
                                baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                baseModel2.setPages(data.getPages());
                                baseModel2.setSearchCount(data.isSearchCount());
                                baseModel2.getRecords().addAll(data.getRecords());
                            }
                            getView().showContent(pullToRefresh, baseModel2);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }
}
