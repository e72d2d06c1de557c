/*
 * Loads balance records for one user, filtered by type and time range, page by page. All loaded
 * pages are kept in one BaseModel2, which is handed to the view on each success.
 * getWithdrawalBalance chooses the page and requests 20 rows with the filters. It then merges or
 * replaces rows in beanList and calls showContent, or steps the page back and calls showError.
 * initModuleAdapter wraps a list in one vlayout adapter whose rows show incoming and outgoing
 * amounts with different signs and colours.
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
import com.rennofen.mall.mrb.entity.mine.witdrawalBalanceEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现余额
 */

public class WithdrawalBalanceContract {


    public interface View extends BaseLceView<BaseModel2<List<witdrawalBalanceEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Page last asked for; it is advanced before each request and decremented if that request
         * fails.
         */
        int pageNo = 1;
        BaseModel2<List<witdrawalBalanceEntity>> beanList = new BaseModel2<>();

        /**
         * type, startTime and endTime go straight into the request body, and beanList is cleared
         * only when pullToRefresh is true, so a load-more after changing them appends rows for the
         * new filter to the old ones.
         */
        public void getWithdrawalBalance(final boolean pullToRefresh, String userId, int type, String startTime, String endTime) {

            // Example: after pages 1 to 3, pageNo is 3 and a load-more asks for 4; a refresh, or a
            // load-more while no rows are held, resets to 1.
            if (pullToRefresh || beanList == null || beanList.getRecords() == null || beanList.getRecords().size() == 0) {
                pageNo = 1;
            } else {
                pageNo++;
            }
            Api.getApiManager().subscribe(Api.getApiService().getWithdrawalBalance(Api.getWithdrawalBalanceBody(pageNo, 20, userId, type, startTime, endTime)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<witdrawalBalanceEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Rolls back the advance: a failed load-more from 3 to 4 returns
                            // pageNo to 3; after a refresh pageNo is already 1 and stays there.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<witdrawalBalanceEntity>>> balanceDetailsEntityList) {
                            if (beanList == null) {
                                beanList = new BaseModel2<>();
                            }
                            if (beanList.getRecords() == null) {
                                beanList.setRecords(new ArrayList<witdrawalBalanceEntity>());
                            }

                            // Old rows are dropped only once a refresh succeeds, so a failed
                            // refresh leaves them in place.
                            if (pullToRefresh) {
                                beanList.getRecords().clear();
                            }
                            if (balanceDetailsEntityList.getData() != null) {
                                // An empty page adds nothing and leaves current and pages as they
                                // were; the view still gets the accumulated list.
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
         * Reuses the adapter_balance_item layout: title goes into the reservation-number view and
         * bizNo into the project-name view, and the row count is taken from array.size() once.
         */
        public BaseDelegateAdapter initCollection(final List<witdrawalBalanceEntity> array) {
            BaseDelegateAdapter itemAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_balance_item, array.size(), 3) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_reservationNo)).setText(array.get(position).getTitle());
                    ((TextView) holder.getView(R.id.tv_projectName)).setText(array.get(position).getBizNo());
                    // io equal to 1 shows a plus sign in color_fe8100; any other value, including
                    // 0, shows a minus sign in color_333333.
                    if (array.get(position).getIo() == 1) {
                        ((TextView) holder.getView(R.id.tv_money)).setText("+ ¥" + array.get(position).getTotalMoney());
                        ((TextView) holder.getView(R.id.tv_money)).setTextColor(Presenter.this.getView().getContextActivity().getResources().getColor(R.color.color_fe8100));
                    } else {
                        ((TextView) holder.getView(R.id.tv_money)).setText("- ¥" + array.get(position).getTotalMoney());
                        ((TextView) holder.getView(R.id.tv_money)).setTextColor(Presenter.this.getView().getContextActivity().getResources().getColor(R.color.color_333333));

                    }
                    ((TextView) holder.getView(R.id.tv_createTime)).setText(array.get(position).getCreateTime());
                }
            };
            return itemAdapter;
        }

        /**
         * Returns an empty list for null input, otherwise a list holding exactly one adapter.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<witdrawalBalanceEntity> list) {
            List<DelegateAdapter.Adapter> adapter = new ArrayList<>();
            if (list == null) return adapter;
            adapter.add(initCollection(list));
            return adapter;
        }

    }
}
