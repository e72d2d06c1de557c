/*
 * Contract for a paged list of card deduction records, with a separate count request. getCount
 * posts the memberId and passes the count, or null on failure, to showCount. getData keeps the
 * current page number and one accumulated BaseModel2 across calls. A refresh resets to page 1 and
 * clears the records, a load-more advances the page and appends, and a failed load-more rolls the
 * page back. initAdapter builds one vlayout adapter with a row per record, labelling every row by
 * the state argument rather than by a field of the record.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;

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
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordCount;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordEntity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * -  -  -  -  -  -  -  -  -  -  -  -
 * 卡券抵扣记录
 * -  -  -  -  -  -  -  -  -  -  -  -
 */
public class CardDeductionRecordContract {

    public interface View extends BaseLceView<BaseModel2<List<CardDeductionRecordEntity>>> {


        /**
         * Receives the count result; null means the count request failed.
         */
        void showCount(CardDeductionRecordCount count);

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Page last requested; it starts at 1 and getData moves it before each request.
         */
        private int page = 1;
        /**
         * Accumulates records across pages; the same instance is passed to showContent on every
         * success, so the view sees the growing list.
         */
        private BaseModel2<List<CardDeductionRecordEntity>> baseModel2 = new BaseModel2<>();

        /**
         * 订单列表统计数量
         */
        public void getCount(String memberId) {

            Map<String, Object> map = new HashMap<>();
            map.put("memberId", memberId);

            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().cardDeductionRecordCount(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CardDeductionRecordCount>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // The view gets null rather than a stale count, and the error message is then
                    // toasted.
                    getView().showCount(null);
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<CardDeductionRecordCount> data) {
                    getView().showCount(data.getData());
                }
            });
        }

        /**
         * 订单数据
         *
         * @param pullToRefresh
         */
        public void getData(boolean pullToRefresh, String memberId, int state) {

            // Example: after pages 1 and 2 have loaded, a load-more requests page 3; a refresh at
            // any point goes back to page 1.
            if (pullToRefresh) {//刷新是重置page
                page = 1;
            } else {
                page++;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            // Fixed page size of 20 records per request.
            map.put("size", 20);
            map.put("memberId", memberId);
            map.put("state", state);

            RequestBody body = Api.getRequestBody(map);

            //请求
            Api.getApiManager().subscribe(Api.getApiService().cardDeductionRecordList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CardDeductionRecordEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Undoes the increment of a failed load-more so a retry asks for the same
                    // page; e.g. a failed request for page 3 leaves page at 2, and the next
                    // load-more requests 3 again. A refresh already set page to 1, so nothing is
                    // undone.
                    if (!pullToRefresh) {
                        page--;
                    }
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CardDeductionRecordEntity>>> data) {

                    // A null response is dropped without notifying the view.
                    if (data == null) {
                        return;
                    }

                    // Recreates the accumulator if it is missing, so the steps below can always
                    // add to a non-null record list.
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }

                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<>());
                    }

                    // Clearing only on refresh is what makes load-more append; clearing before the
                    // new records are added makes a refresh replace the list instead of
                    // duplicating it.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }


                    BaseModel2<List<CardDeductionRecordEntity>> model2 = data.getData();
                    if (model2 != null) {
                        // Paging metadata is taken from the latest page and overwrites the
                        // previous values, while the records keep accumulating.
                        baseModel2.setCurrent(model2.getCurrent());
                        baseModel2.setTotal(model2.getTotal());
                        baseModel2.setHitCount(model2.isHitCount());
                        baseModel2.setOptimizeCountSql(model2.isOptimizeCountSql());
                        baseModel2.setPages(model2.getPages());
                        baseModel2.setSearchCount(model2.isSearchCount());
                        // A null or empty page adds nothing, but the view is still called below
                        // with the unchanged accumulated list.
                        if (model2.getRecords() != null && model2.getRecords().size() > 0) {
                            baseModel2.getRecords().addAll(model2.getRecords());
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

        /**
         * The row count is fixed at data.size() when the adapter is built, so it must be rebuilt
         * after the list changes. The state argument labels every row: 0 as awaiting payment, 1 as
         * paid, and any other value as cancelled.
         */
        public BaseDelegateAdapter initAdapter(int state, List<CardDeductionRecordEntity> data) {

            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(16));

            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_card_deduction_record, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                    CardDeductionRecordEntity orderBean = data.get(position);
                    if (state == 0) {
                        holder.setText(R.id.tv_state, "待付款");
                    } else if (state == 1) {
                        holder.setText(R.id.tv_state, "已付款");
                    } else {
                        holder.setText(R.id.tv_state, "已取消");
                    }

                    // Card name and deduction count rows are shown only when the record references
                    // a member card; otherwise both rows are hidden.
                    if (orderBean.getVipMemberCardId() == null) {
                        holder.setVisible(R.id.ll_card_name, false);
                        holder.setVisible(R.id.ll_deduction_count, false);
                    } else {
                        holder.setVisible(R.id.ll_card_name, true);
                        holder.setVisible(R.id.ll_deduction_count, true);
                        holder.setText(R.id.tv_card_name, orderBean.getCardName());
                        // The deduction count is turned into a string by concatenation before it
                        // is set as text.
                        holder.setText(R.id.tv_deduction_count, orderBean.getNum() + "");
                    }

                    holder.setText(R.id.tv_order_num, orderBean.getOrderNo());
                    holder.setText(R.id.tv_goods_name, orderBean.getServiceName());
                    holder.setText(R.id.tv_beau_name, orderBean.getBeauticianName());
                    // The discount price is shown with a yuan sign in front.
                    holder.setText(R.id.tv_deduction_price, "¥" + orderBean.getDiscountPrice());
                    holder.setText(R.id.tv_create_time, orderBean.getCreateTime());

                }
            };
        }
    }
}
