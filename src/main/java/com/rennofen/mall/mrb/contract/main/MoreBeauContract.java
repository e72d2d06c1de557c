/*
 * Loads pages of beauticians that can be called up for a reservation and shows them in a
 * four-column grid. getData keeps a running page number and one accumulating result object. A
 * refresh restarts at page 1 and clears the results, while load-more appends the next page.
 * initAdapter builds the grid cells, and a tap on a cell opens a detail dialog for that beautician
 * and reservation through the view's fragment manager.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.ArrayMap;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.ui.main.fragment.CallUpBeauDetailDialog;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MoreBeauContract {

    public interface View extends BaseLceView<BaseModel2<List<CallUpInfoEntity.BeauticianListBean>>> {
       /**
        * Needed by the cell click handler to show the beautician detail dialog.
        */
       FragmentManager getFragManager();
    }

    public static class Presenter extends BasePresenter<View> {
        //页码
        private int page = 1;
        /**
         * Accumulates records across pages and is handed to the view on every successful response.
         * Its paging fields reflect the last non-empty page received.
         */
        private BaseModel2<List<CallUpInfoEntity.BeauticianListBean>> modelData = new BaseModel2<>();

        public void getData(boolean pullToRefresh, String reservationNo) {
            // The page moves before the request is sent: a refresh resets it to 1, load-more
            // increments it, and onError undoes that increment.
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> params = new ArrayMap<>();
            params.put("page",page);
            // Fixed page size of 30 records per request.
            params.put("size",30);
            params.put("reservationNo",reservationNo);
            RequestBody body = Api.getRequestBody(params);

            Api.getApiManager().subscribe(Api.getApiService().callUpMoreBeauList(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CallUpInfoEntity.BeauticianListBean>>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Example: page is 2, load-more bumps it to 3, and the call fails, so
                            // it drops back to 2 and the next load-more asks for 3 again. A failed
                            // refresh leaves it at 1.
                            if (!pullToRefresh) {
                                page--;
                            }
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<CallUpInfoEntity.BeauticianListBean>>> model) {

                            if (model == null) {
                                return;
                            }

                            // Re-creates the holder or its list if either is null, so the clear
                            // and addAll below always have a list to work on.
                            if (modelData == null) {
                                modelData = new BaseModel2<>();
                            }

                            if (modelData.getRecords() == null) {
                                modelData.setRecords(new ArrayList<CallUpInfoEntity.BeauticianListBean>());
                            }

                            if (pullToRefresh) { //下拉刷新
                                // Cleared before the response is inspected, so a refresh that
                                // returns no records shows an empty list.
                                modelData.getRecords().clear();
                            }

                            BaseModel2<List<CallUpInfoEntity.BeauticianListBean>> data = model.getData();
                            // Metadata and records are copied only for a non-empty page. An empty
                            // load-more page leaves everything as it was but still calls
                            // showContent with the existing list.
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {

                                modelData.setCurrent(data.getCurrent());
                                modelData.setTotal(data.getTotal());
                                modelData.setHitCount(data.isHitCount());
                                modelData.setOptimizeCountSql(data.isOptimizeCountSql());
                                modelData.setPages(data.getPages());
                                modelData.setSearchCount(data.isSearchCount());
                                modelData.getRecords().addAll(data.getRecords());
                            }

                            getView().showContent(pullToRefresh, modelData);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        public BaseDelegateAdapter initAdapter(final List<CallUpInfoEntity.BeauticianListBean> data, final String reservationNo) {
            // Four columns with equal weights of 25 each, so each cell gets a quarter of the width
            // after 20dp left and 34dp top padding.
            GridLayoutHelper helper = new GridLayoutHelper(4);
            helper.setPadding(SizeUtils.dp2px(20), SizeUtils.dp2px(34), 0, 0);
            helper.setWeights(new float[]{25,25,25,25});
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_more_beau, data, 0) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Reads by position from the list given to initAdapter, not from modelData.
                    final CallUpInfoEntity.BeauticianListBean bean = data.get(position);
                    ImageHelper.obtainImage(mContext, bean.getPhotoUrl(),
                            (TTImageView) holder.getView(R.id.iv_avatar));
                    // Gender 1 shows the male icon; any other value shows the female icon.
                    holder.setImageResource(R.id.iv_gender, bean.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_women);
                    holder.setText(R.id.tv_name, bean.getName());
                    holder.setText(R.id.tv_distance, bean.getDistance() + "km");

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // The dialog receives this cell's beautician and the reservation
                            // number captured when the adapter was built.
                            CallUpBeauDetailDialog.newInstance(bean,reservationNo).show(Presenter.this.getView().getFragManager());
                        }
                    });
                }
            };
        }
    }
}
