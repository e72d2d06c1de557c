/*
 * Loads a paged list of branch stores for an LCE screen and builds the list adapter that shows
 * them. getStoreList moves the page counter and requests 20 records for that page. On success it
 * merges the page into one accumulated BaseModel2 and hands the whole of it to the View. On
 * failure it rolls the counter back and tells the View to show an error. initAdapter binds each
 * FollowedStoreEntity to a row and reports a row click to the View as an organization switch.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;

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
import com.rennofen.mall.mrb.entity.appointment.FollowedStoreEntity;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class AllBranchStoreContract {

    public static class Presenter extends BasePresenter<View> {

        /**
         * One-based number of the page last requested. A refresh resets it to 1, and each
         * load-more adds one before the request body is built.
         */
        private int mPage = 1;
        /**
         * Accumulated result across all loaded pages: its records grow with each load-more and are
         * cleared on refresh, while its paging fields mirror the last response. It is created
         * lazily on the first response and never replaced, so the View receives the same object
         * every time.
         */
        private BaseModel2<List<FollowedStoreEntity>> mModelData;

        /**
         * 获取门店列表
         *
         * @param pullToRefresh 下拉刷新
         */
        public void getStoreList(final boolean pullToRefresh) {
            // The page changes before the request goes out, so onError has to undo a failed
            // refresh or load-more.
            final int previousPage = mPage;
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }
            // Page 1 on refresh. After two further load-mores the body asks for page 3, each
            // request for 20 records.
            RequestBody requestBody = Api.getCollectionBody(mPage, 20);
            Api.getApiManager().subscribe(Api.getApiService().getAllBranchStore(requestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<FollowedStoreEntity>>>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Restores the page from before the request, so a retry asks for the
                            // same page again and a failed refresh keeps the count of loaded pages.
                            mPage = previousPage;
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<FollowedStoreEntity>>> model) {
                            // With a null response nothing is shown. The page counter keeps its
                            // new value, because only onError restores it.
                            if (model == null) {
                                return;
                            }
                            // The holder and its record list are both created on demand, so the
                            // clear and addAll below never meet a null list.
                            if (mModelData == null) {
                                mModelData = new BaseModel2<>();
                            }
                            if (mModelData.getRecords() == null) {
                                mModelData.setRecords(new ArrayList<>());
                            }
                            // Clearing only on refresh makes a load-more append to what is already
                            // shown. For example, two pages of 20 give 40 records, and a refresh
                            // then leaves only the new first page.
                            if (pullToRefresh) {
                                mModelData.getRecords().clear();
                            }
                            BaseModel2<List<FollowedStoreEntity>> data = model.getData();
                            if (data != null) {
                                mModelData.setCurrent(data.getCurrent());
                                mModelData.setTotal(data.getTotal());
                                mModelData.setHitCount(data.isHitCount());
                                mModelData.setOptimizeCountSql(data.isOptimizeCountSql());
                                mModelData.setPages(data.getPages());
                                mModelData.setSearchCount(data.isSearchCount());
                                // An empty or missing records list leaves the accumulated records
                                // as they are, but the paging fields above are still copied.
                                if (data.getRecords() != null && data.getRecords().size() > 0) {
                                    mModelData.getRecords().addAll(data.getRecords());
                                }
                            }
                            // Reached even when the response carried no data, so the View still
                            // gets a content callback.
                            getView().showContent(pullToRefresh, mModelData);
                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * Rows read the given list by position, so it must be the same list the adapter is built
         * over. Each row shows the logo, name and address, two amounts formatted through the
         * str_price string, and the employee and project counts.
         */
        public BaseDelegateAdapter initAdapter(List<FollowedStoreEntity> data) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setMarginTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), helper
                    , R.layout.adapter_focused_store, data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    FollowedStoreEntity entity = data.get(position);
                    ImageHelper.obtainImage(mContext, entity.getLogo(), (TTImageView) holder.getView(R.id.iv_icon));
                    holder.setText(R.id.tv_store_name, entity.getStoreName());
                    holder.setText(R.id.tv_addr, entity.getAddress());
                    holder.setText(R.id.tv_consume_all, mContext.getString(R.string.str_price, entity.getTotalIncome()));
                    holder.setText(R.id.tv_sale_price_all, mContext.getString(R.string.str_price, entity.getSaleAmount()));
                    holder.setText(R.id.tv_employee_num, String.valueOf(entity.getEmployeeCount()));
                    holder.setText(R.id.tv_project_num, String.valueOf(entity.getProjectNum()));
                    // A row click hands the store's code and name, with manage level 3, to the
                    // View to switch the shown organization.
                    holder.getItemView().setOnClickListener(v -> getView().switchOrganization(3, entity.getStoreCode(), entity.getStoreName()));
                }
            };
        }
    }


    public interface View extends BaseLceView<BaseModel2<List<FollowedStoreEntity>>> {

        /**
         * 切换到指定门店
         *
         * @param manageLevel 数据管理等级
         * @param value       数据级别对应的 code
         * @param name        数据级别对应的 name
         */
        void switchOrganization(int manageLevel, String value, String name);
    }
}
