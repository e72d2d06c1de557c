/*
 * Loads completed appointments page by page from one of two endpoints and merges each page into
 * one BaseModel2 held by the Presenter. It also builds a vlayout list adapter that renders those
 * records. A caller invokes beauCompleteAppointment or storeCompleteAppointment with a page number
 * and a pullToRefresh flag. In onNext, a refresh clears the accumulated records; the page's paging
 * fields are then copied and its records appended, and the whole accumulated model goes to
 * View.showContent, while errors go to View.showError with the same flag. initAdapters wraps a
 * single item adapter whose rows vary by the role value and by each entity's reservationType, and
 * tapping a row routes to the appointment detail screen by reservation number.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.AchievementDetailEntity;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CompleteAppointmentContract {
    /**
     * The content type is the accumulated paged result, so showContent receives the whole merged
     * list rather than only the latest page.
     */
    public interface View extends BaseLceView<BaseModel2<List<AchievementDetailEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Shared accumulator for both request methods: records from successive pages are appended
         * into this one object, and the same instance is handed to showContent each time. Both
         * methods write here, so calling one after the other without pullToRefresh keeps the
         * records of the first.
         */
        BaseModel2<List<AchievementDetailEntity>> baseModel2 = new BaseModel2();

        /**
         * Requests one page of 20 records. keyWord is sent only when non-empty, so null or an
         * empty string means no filter. Whether the page replaces or extends the list is decided
         * by pullToRefresh in the callback, not by the page number.
         */
        public void beauCompleteAppointment(final boolean pullToRefresh, int page, String keyWord) {
            Map<String, Object> body = new HashMap<>();
            body.put("page", page);
            body.put("size", 20);
            if (!TextUtils.isEmpty(keyWord)) {
                body.put("keyWord", keyWord);
            }
            RequestBody requestBody = Api.getRequestBody(body);
            // The view's lifecycle provider is passed to the subscription, and getView() is
            // dereferenced here, so the view must be attached when this is called.
            Api.getApiManager().subscribe(Api.getApiService().beauCompleteAppointment(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<AchievementDetailEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // pullToRefresh is forwarded so the view can tell a failed refresh from a
                    // failed load-more.
                    getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<AchievementDetailEntity>>> baseModel) {
                    // A null response is dropped: showContent is not called, so the view keeps its
                    // current state.
                    if (baseModel == null) {
                        return;
                    }
                    // The accumulator and its record list are created if missing before any clear
                    // or addAll, so those calls never run on null.
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<AchievementDetailEntity>());
                    }
                    // A refresh clears the old records before the new page is added; otherwise the
                    // page is appended. Example: pages 1 and 2 of 20 records each give 40 records,
                    // and a refresh with page 1 then leaves 20.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<AchievementDetailEntity>> baseModel1 = baseModel.getData();
                    // Paging fields are copied from every returned page, so an empty page also
                    // updates current/total/pages. Its records are appended when present.
                    if (baseModel1 != null) {
                        baseModel2.setCurrent(baseModel1.getCurrent());
                        baseModel2.setTotal(baseModel1.getTotal());
                        baseModel2.setHitCount(baseModel1.isHitCount());
                        baseModel2.setOptimizeCountSql(baseModel1.isOptimizeCountSql());
                        baseModel2.setPages(baseModel1.getPages());
                        baseModel2.setSearchCount(baseModel1.isSearchCount());
                        if (baseModel1.getRecords() != null) {
                            baseModel2.getRecords().addAll(baseModel1.getRecords());
                        }
                    }
                    // showContent is called even when getData() is null, passing the accumulator
                    // unchanged, or just emptied on a refresh.
                    getView().showContent(pullToRefresh, baseModel2);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Same flow as beauCompleteAppointment, but against the store endpoint, and it writes into
         * the same shared accumulator.
         */
        public void storeCompleteAppointment(final boolean pullToRefresh, int page, String keyWord) {
            Map<String, Object> body = new HashMap<>();
            body.put("page", page);
            body.put("size", 20);
            if (!TextUtils.isEmpty(keyWord)) {
                body.put("keyWord", keyWord);
            }
            RequestBody requestBody = Api.getRequestBody(body);
            Api.getApiManager().subscribe(Api.getApiService().storeCompleteAppointment(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<AchievementDetailEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<AchievementDetailEntity>>> baseModel) {
                    if (baseModel == null) {
                        return;
                    }
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<AchievementDetailEntity>());
                    }
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<AchievementDetailEntity>> baseModel1 = baseModel.getData();
                    if (baseModel1 != null) {
                        baseModel2.setCurrent(baseModel1.getCurrent());
                        baseModel2.setTotal(baseModel1.getTotal());
                        baseModel2.setHitCount(baseModel1.isHitCount());
                        baseModel2.setOptimizeCountSql(baseModel1.isOptimizeCountSql());
                        baseModel2.setPages(baseModel1.getPages());
                        baseModel2.setSearchCount(baseModel1.isSearchCount());
                        if (baseModel1.getRecords() != null) {
                            baseModel2.getRecords().addAll(baseModel1.getRecords());
                        }
                    }
                    getView().showContent(pullToRefresh, baseModel2);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Returns a one-element list so the caller can hand it to a DelegateAdapter. The adapter
         * keeps datas by reference and reads it on every bind.
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<AchievementDetailEntity> datas, int role) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getAdapter(datas, role));
            return adapters;
        }

        /**
         * The row count is taken from datas.size() once, when the adapter is created, while each
         * bind reads the entity at its position from datas.
         */
        private DelegateAdapter.Adapter getAdapter(final List<AchievementDetailEntity> datas, final int role) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPaddingTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_appointment_item, datas.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // role is fixed for the whole adapter, so within one adapter only the views
                    // that depend on reservationType differ from row to row and are set again on
                    // each bind.
                    final AchievementDetailEntity entity = datas.get(position);

                    TextView tvAppointNum = holder.getView(R.id.tv_appoint_num);
                    tvAppointNum.setText(getView().getContextActivity().getResources().getString(R.string.str_appoint_num, entity.getReservationNo()));

                    ImageHelper.obtainImage(getView().getContextActivity(), entity.getProjectImage(), (TTImageView) holder.getView(R.id.iv_icon));
                    TextView tvItemName = holder.getView(R.id.tv_item_name);
                    tvItemName.setText(entity.getProjectName());

                    TextView tvServiceTime = holder.getView(R.id.tv_service_time);
                    tvServiceTime.setText(getView().getContextActivity().getResources().getString(R.string.str_service_time, entity.getServiceTimeStr()));

                    // reservationType 0 shows the in-door tag; any other value, not only 1, shows
                    // the in-store tag.
                    if (entity.getReservationType() == 0) {
                        holder.setVisible(R.id.tv_in_door_service, true);
                        holder.setVisible(R.id.tv_in_store_service, false);
                    } else {
                        holder.setVisible(R.id.tv_in_door_service, false);
                        holder.setVisible(R.id.tv_in_store_service, true);
                    }

                    TextView tvPrice = holder.getView(R.id.tv_price);
                    tvPrice.setText(getView().getContextActivity().getResources().getString(R.string.str_price, entity.getProjectPrice()));
                    tvPrice.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                    // These three visibilities are set the same way for every row in this list.
                    holder.getView(R.id.layout_manager).setVisibility(android.view.View.VISIBLE);
                    holder.getView(R.id.tv_change_beautician).setVisibility(android.view.View.GONE);
                    holder.getView(R.id.tv_confirm_appoint).setVisibility(android.view.View.GONE);
                    // role 0 shows the beautician name and the store's profit; every other role
                    // takes the branch below.
                    if (role == 0) {
                        TextView tvBeautician = holder.getView(R.id.tv_beautician);
                        tvBeautician.setVisibility(android.view.View.VISIBLE);
                        tvBeautician.setText(getView().getContextActivity().getResources().getString(R.string.str_beautician, entity.getBeauticianName()));

                        TextView tvExpectIncome = holder.getView(R.id.tv_expect_income);
                        tvExpectIncome.setText(getView().getContextActivity().getResources().getString(R.string.str_real_income, entity.getStoreProfit()));
                    } else {

                        // For non-zero roles, a reservationType 0 row shows distance, customer
                        // name, phone and address. Any other type hides these and makes the
                        // beautician view INVISIBLE, which keeps its space, rather than GONE.
                        if (entity.getReservationType() == 0) {
                            //上门
                            holder.getView(R.id.tv_beautician).setVisibility(android.view.View.GONE);

                            // Distance is shown only when its string is non-empty, with "km"
                            // appended to the raw value as given.
                            if (!TextUtils.isEmpty(entity.getDistanceMeters())) {
                                holder.getView(R.id.tv_distance).setVisibility(android.view.View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_distance)).setText(entity.getDistanceMeters() + "km");
                            } else {
                                holder.getView(R.id.tv_distance).setVisibility(android.view.View.GONE);
                            }
                            holder.getView(R.id.tv_customer_info).setVisibility(android.view.View.VISIBLE);
                            TextView tvCustomerInfo = holder.getView(R.id.tv_customer_info);
                            tvCustomerInfo.setText(getView().getContextActivity().getResources().getString(R.string.str_customer_info, entity.getMemberName()));

                            holder.getView(R.id.tv_phone).setVisibility(android.view.View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_phone)).setText(entity.getMobile());

                            holder.getView(R.id.tv_addr).setVisibility(android.view.View.VISIBLE);
                            TextView tvAddr = holder.getView(R.id.tv_addr);
                            tvAddr.setText(getView().getContextActivity().getResources().getString(R.string.str_customer_addr, entity.getServiceAddressStr()));

                        } else {
                            //线下
                            holder.getView(R.id.tv_beautician).setVisibility(android.view.View.INVISIBLE);
                            holder.getView(R.id.tv_distance).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_customer_info).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_phone).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_addr).setVisibility(android.view.View.GONE);
                        }

                        // role 1 shows storeProfit, as role 0 does; every other non-zero role
                        // shows the entity's own profit instead.
                        if (role == 1) {
                            TextView tvExpectIncome = holder.getView(R.id.tv_expect_income);
                            tvExpectIncome.setText(getView().getContextActivity().getResources().getString(R.string.str_real_income, entity.getStoreProfit()));
                        } else {
                            TextView tvExpectIncome = holder.getView(R.id.tv_expect_income);
                            tvExpectIncome.setText(getView().getContextActivity().getResources().getString(R.string.str_real_income, entity.getProfit()));
                        }

                    }

                    // A new listener is set on every bind, so a recycled row navigates with the
                    // current entity's reservation number rather than a previous one.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/order/appointmentDetail").withString("reservationNo", entity.getReservationNo())
                                    .navigation();
                        }
                    });

                }
            };
        }
    }
}
