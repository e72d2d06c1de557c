/*
 * Fetches a paged, filterable list of cloud stores from the server and builds the adapter that
 * shows them as rows. The Presenter keeps a page counter and one accumulating BaseModel2. getData
 * sets or advances the page, builds a filter map, posts it, and on success merges the returned
 * page into that shared model before handing the whole model to the View. A failed load-more steps
 * the page back, so the next call asks for the same page again. initAdapter binds each entity to a
 * row and opens a store info route by store code on tap.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.rennofen.mall.mrb.entity.response.CloudStoreManageEntity;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 已授权的云店列表
 */
public class AuthCloudStoreContract {
    /**
     * The view is handed the same accumulated BaseModel2 on every success, holding all pages
     * loaded so far rather than only the latest one.
     */
    public interface View extends BaseLceView<BaseModel2<List<CloudStoreManageEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * One-based page number: a refresh resets it to 1, a load-more raises it before the
         * request, and a failed load-more lowers it again.
         */
        private int page;
        /**
         * Records grow by appending each page and are cleared on refresh; this same instance is
         * what showContent receives.
         */
        private BaseModel2<List<CloudStoreManageEntity>> baseModel2;

        public Presenter() {
            this.page = 1;
            baseModel2 = new BaseModel2<>();
        }

        /**
         * A value of -1 for storeType, sortByIncome or sortByAmount, or a null or empty keyword,
         * leaves that key out of the request. Example: after page 1, getData(false, "", -1, null,
         * 1, -1) sends page=2, size=20, sortByIncome=1.
         */
        public void getData(boolean isRefresh, String keyword, int storeType, String brandCode, int sortByIncome, int sortByAmount) {
            if (isRefresh) {
                page = 1;
            } else {
                page++;
            }

            Map<String, Object> params = new ArrayMap<>();
            params.put("page", page);
            // Page size is fixed at 20.
            params.put("size", 20);
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            if (storeType != -1) {
                params.put("storeType", storeType);
                // brandCode is sent only together with storeType 2; for any other store type it is
                // ignored.
                if (storeType == 2) {
                    params.put("brandCode", brandCode);
                }
            }
            if (sortByAmount != -1) {
                params.put("sortByAmount", sortByAmount);
            }
            if (sortByIncome != -1) {
                params.put("sortByIncome", sortByIncome);
            }
            RequestBody requestBody = Api.getRequestBody(params);

            // The request is tied to the view's lifecycle provider, and its results come back
            // through the callback methods below.
            Api.getApiManager().subscribe(Api.getApiService().getAuthedCloudStoreList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CloudStoreManageEntity>>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Undo the increment made before this load-more so the failed page is asked
                    // for again; a refresh leaves page at 1.
                    if (!isRefresh) {
                        page--;
                    }
                    getView().showError(isRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CloudStoreManageEntity>>> baseModel) {
                    // A null response is dropped, so the view gets neither content nor an error
                    // for this call.
                    if (baseModel == null) {
                        return;
                    }
                    if (Presenter.this.baseModel2 == null) {
                        Presenter.this.baseModel2 = new BaseModel2<>();
                    }
                    // Make sure a records list exists before the clear and addAll below.
                    if (Presenter.this.baseModel2.getRecords() == null) {
                        Presenter.this.baseModel2.setRecords(new ArrayList<>());
                    }
                    // Clearing on refresh makes page 1 replace older rows instead of being
                    // appended after them.
                    if (isRefresh) {
                        Presenter.this.baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<CloudStoreManageEntity>> model2 = baseModel.getData();
                    if (model2 != null) {
                        // Paging metadata is overwritten with the latest page's values while
                        // records keep accumulating; after two full pages, records hold 40 entries
                        // and current is page 2's value.
                        Presenter.this.baseModel2.setCurrent(model2.getCurrent());
                        Presenter.this.baseModel2.setTotal(model2.getTotal());
                        Presenter.this.baseModel2.setHitCount(model2.isHitCount());
                        Presenter.this.baseModel2.setOptimizeCountSql(model2.isOptimizeCountSql());
                        Presenter.this.baseModel2.setPages(model2.getPages());
                        Presenter.this.baseModel2.setSearchCount(model2.isSearchCount());

                        // An empty page leaves the list as it is, but the view is still notified,
                        // so it can tell that no more rows came back.
                        if (model2.getRecords() != null && model2.getRecords().size() > 0) {
                            Presenter.this.baseModel2.getRecords().addAll(model2.getRecords());
                        }
                    }
                    getView().showContent(isRefresh, Presenter.this.baseModel2);
                }
            });
        }

        /**
         * Rows read data by position when they are bound, so the list passed here is the one that
         * must hold the entries.
         */
        public BaseDelegateAdapter initAdapter(final List<CloudStoreManageEntity> data) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_store_manage_auth,
                    data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final CloudStoreManageEntity entity = data.get(position);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TTImageView ivImg = holder.getView(R.id.iv_img);

                    ImageHelper.obtainImage(mContext, entity.getStoreImage(), ivImg);
                    tvName.setText(entity.getStoreName());
                    // Store type 2 shows the brand mark, the same type for which getData sends a
                    // brandCode.
                    if (entity.getStoreType() == 2) {
                        holder.setVisible(R.id.iv_brand, true);
                    } else {
                        holder.setVisible(R.id.iv_brand, false);
                    }
                    holder.setText(R.id.tv_addr, entity.getAddress());
                    // Income and sale amount are both formatted through the str_price string
                    // resource.
                    holder.setText(R.id.tv_consum, mContext.getResources().getString(R.string.str_price, entity.getTotalIncome()));
                    holder.setText(R.id.tv_sale, mContext.getResources().getString(R.string.str_price, entity.getSaleAmount()));
                    // Appending an empty string turns each count into text.
                    holder.setText(R.id.tv_staff_count, entity.getEmployeeCount() + "");
                    holder.setText(R.id.tv_project_count, entity.getProjectNum() + "");

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // A tap opens the store info route, keyed by this entity's store code.
                            ARouter.getInstance().build("/mine/companyOrStoreInfo")
                                    .withString("storeCode", entity.getStoreCode()).navigation();
                        }
                    });
                }
            };
        }
    }
}
