/*
 * Pages through brand records 20 at a time and keeps them merged in one model that the view
 * displays. getBrandPage moves mPage (reset to 1 on refresh, advanced by one otherwise) and posts
 * the page with an optional name filter and a sort flag. On success it merges the page into
 * mOrderModel; on failure it rolls mPage back. initOrderAdapter builds a vertical list over the
 * records, and each row's edit button routes to "/mine/brandInsert" carrying that row's entity.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.mine.BrandListEntity;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BrandManageContract {
    public interface View extends BaseLceView<BaseModel2<List<BrandListEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * 1-based number of the page last requested. Load-more increments it before sending, so
         * the first load should be a refresh.
         */
        private int mPage = 1;
        /**
         * Accumulates records across pages. This same instance goes to showContent each time, so
         * the view always receives the whole merged list.
         */
        private BaseModel2<List<BrandListEntity>> mOrderModel = new BaseModel2<>();

        /**
         * previousPage is captured before mPage changes so that a failed refresh can restore it.
         */
        public void getBrandPage(final boolean pullToRefresh, String brandName, int sortByAddTime) {
            final int previousPage = mPage;
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            Map<String, Object> map = new ArrayMap<>();

            map.put("page", mPage);
            map.put("size", 20);
            // An empty or null name leaves the key out entirely, so no filter is sent.
            if (!TextUtils.isEmpty(brandName))
                map.put("brandName", brandName);
            map.put("sortByAddTime", sortByAddTime);

            RequestBody body = Api.getRequestBody(map);

            Api.getApiManager().subscribe(Api.getApiService().getBrandPage(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<BrandListEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Undo the advance so the next load retries the same page. Example: with pages
                    // 1 and 2 loaded, load-more moves mPage to 3, and a failure returns it to 2.
                    // Page 1 is never decremented.
                    // A failed refresh keeps the old rows, so it restores the page they reached.
                    if (pullToRefresh) {
                        mPage = previousPage;
                    } else if (mPage > 1) {
                        mPage--;
                    }
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<BrandListEntity>>> model) {
                    // A null response reaches neither showContent nor showError.
                    if (model == null) {
                        return;
                    }
                    // Recreates the model or its record list if either is missing, so the append
                    // below always has a list to add to.
                    if (mOrderModel == null) {
                        mOrderModel = new BaseModel2<>();
                    }
                    if (mOrderModel.getRecords() == null) {
                        mOrderModel.setRecords(new ArrayList<BrandListEntity>());
                    }

                    // A refresh drops earlier rows and zeroes total, so a refresh whose data is
                    // null shows an empty list with total 0.
                    if (pullToRefresh){
                        mOrderModel.getRecords().clear();
                        mOrderModel.setTotal(0);
                    }
                    // Paging metadata is overwritten from the latest response while records are
                    // appended. Example: a refresh returning 20 rows and then a load-more
                    // returning 5 leaves 25 records, with current taken from the second response.
                    // An empty page still updates metadata but adds no rows.
                    BaseModel2<List<BrandListEntity>> data = model.getData();
                    if (data != null) {
                        mOrderModel.setCurrent(data.getCurrent());
                        mOrderModel.setTotal(data.getTotal());
                        mOrderModel.setHitCount(data.isHitCount());
                        mOrderModel.setOptimizeCountSql(data.isOptimizeCountSql());
                        mOrderModel.setPages(data.getPages());
                        mOrderModel.setSearchCount(data.isSearchCount());
                        if (data.getRecords() != null && data.getRecords().size() > 0)
                            mOrderModel.getRecords().addAll(data.getRecords());
                    }
                    getView().showContent(pullToRefresh, mOrderModel);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            });
        }

        /**
         * data.size() is passed once, when the adapter is created, while binding reads the same
         * list by position. The adapter is meant to be rebuilt for a list of a different length.
         */
        public DelegateAdapter.Adapter initOrderAdapter(List<BrandListEntity> data) {
            MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Only a 10dp top padding is applied; the other sides are zero.
            linearLayoutHelper.setPadding(SizeUtils.dp2px(0), SizeUtils.dp2px(10), SizeUtils.dp2px(0), 0);
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_brand_list_item, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    final BrandListEntity model = data.get(position);
                    ImageHelper.obtainImage(Presenter.this.getView().getContextActivity(), model.getBrandLogo(), (TTImageView) holder.getView(R.id.iv_brandLogo));
                    holder.setText(R.id.tv_brandName, model.getBrandName());
                    holder.setText(R.id.tv_person, "负责人：" + model.getPerson());
                    holder.setText(R.id.tv_personPhone, "手机号：" + model.getPersonPhone());
                    // Landmark and address are joined with no separator; string concatenation
                    // turns a null part into the text "null".
                    holder.setText(R.id.tv_landmark, model.getLandmark() + model.getAddress());
                    // The counts are turned into text by concatenating with an empty string.
                    holder.setText(R.id.tv_storeCount, model.getStoreCount() + "");
                    holder.setText(R.id.tv_employeeCount, model.getEmployeeCount() + "");
                    holder.setText(R.id.tv_projectCount, model.getProjectCount() + "");

                    // The listener is set again on every bind, so a recycled row always opens the
                    // entity of its current position.
                    holder.getView(R.id.tv_update).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // The entity travels as a Serializable extra under "dataBean", so
                            // BrandListEntity must implement Serializable.
                            ARouter.getInstance().build("/mine/brandInsert").withSerializable("dataBean", model).navigation();
                        }
                    });
                }
            };
        }
    }
}
