/*
 * Loads balance records from getWaitingBalance page by page and keeps every page loaded so far in
 * one BaseModel2 held by the presenter. getWaitingBalance picks the page and requests 20 rows. On
 * success it merges the reply into beanList and passes that same accumulated object to
 * showContent; on failure it rolls the page back and calls showError. initModuleAdapter then wraps
 * a record list in a single vlayout adapter that binds each record into adapter_balance_item.
 */
package com.rennofen.mall.mrb.contract.mine;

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
import com.rennofen.mall.mrb.entity.mine.BalanceDetailsEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 待入账
 */

public class WaitingBalanceContract {


    public interface View extends BaseLceView<BaseModel2<List<BalanceDetailsEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Last page number requested; starts at 1, moves before each request and moves back on
         * failure.
         */
        int pageNo = 1;
        /**
         * Records gathered across pages; the view receives this same instance on every success,
         * not just the latest page.
         */
        BaseModel2<List<BalanceDetailsEntity>> beanList = new BaseModel2<>();

        public void getWaitingBalance(final boolean pullToRefresh, String userId) {
            // Saved before pageNo changes so a failed refresh can restore the page that the kept
            // rows reached.
            final int previousPageNo = pageNo;

            // Example: with pages 1 and 2 loaded, pageNo is 2 and a load-more asks for 3; a
            // refresh, or a load-more while no rows are held, asks for page 1.
            if (pullToRefresh || beanList == null || beanList.getRecords() == null || beanList.getRecords().size() == 0) {
                pageNo = 1;
            } else {
                pageNo++;
            }
            // Page size is fixed at 20 rows per request.
            Api.getApiManager().subscribe(Api.getApiService().getWaitingBalance(Api.getBalanceBody(pageNo, 20, userId)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<BalanceDetailsEntity>>>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    // A failed refresh keeps the old rows, so restore their page number; otherwise
                    // undo the advance so the next load-more asks for the same page again; never
                    // goes below 1.
                    if (pullToRefresh) {
                        pageNo = previousPageNo;
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<BalanceDetailsEntity>>> balanceDetailsEntityList) {
                    // Created lazily if beanList or its records are null, so the clear and addAll
                    // below always have a list to work on.
                    if (beanList == null) {
                        beanList = new BaseModel2<>();
                    }
                    if (beanList.getRecords() == null) {
                        beanList.setRecords(new ArrayList<BalanceDetailsEntity>());
                    }

                    if (pullToRefresh) {
                        // Old rows are cleared only after a successful reply, so a failed refresh
                        // leaves them on screen.
                        beanList.getRecords().clear();
                    }
                    if (balanceDetailsEntityList.getData() != null) {
                        // An empty or missing page adds nothing and keeps the old current and
                        // pages values, but showContent is still called with the unchanged list.
                        if (balanceDetailsEntityList.getData().getRecords() != null && balanceDetailsEntityList.getData().getRecords().size() != 0) {
                            beanList.setCurrent(balanceDetailsEntityList.getData().getCurrent());
                            beanList.setPages(balanceDetailsEntityList.getData().getPages());
                            beanList.getRecords().addAll(balanceDetailsEntityList.getData().getRecords());
                        }
                    }
                    getView().showContent(pullToRefresh, beanList);
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * The row count comes from array.size(), read once when the adapter is built; each bound
         * row then reads its record by position from the same list.
         */
        public BaseDelegateAdapter initCollection(final List<BalanceDetailsEntity> array) {
            BaseDelegateAdapter itemAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_balance_item, array.size(), 3) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_reservationNo)).setText("预约编号：" + array.get(position).getReservationNo());
                    ((TextView) holder.getView(R.id.tv_projectName)).setText("项目名称：" + array.get(position).getProjectName());
                    ((TextView) holder.getView(R.id.tv_money)).setText("+ ¥" + array.get(position).getMoney());
                    ((TextView) holder.getView(R.id.tv_createTime)).setText(array.get(position).getCreateTime());
                }
            };
            return itemAdapter;
        }

        public List<DelegateAdapter.Adapter> initModuleAdapter(List<BalanceDetailsEntity> list) {
            List<DelegateAdapter.Adapter> adapter = new ArrayList<>();
            // A null list gives an empty adapter list rather than an adapter with zero rows.
            if (list == null) return adapter;
            adapter.add(initCollection(list));
            return adapter;
        }

    }
}
