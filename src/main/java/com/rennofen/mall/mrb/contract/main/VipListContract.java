/*
 * Pages through the member list, with optional keyword and store filters, and lists the stores the
 * filter can use. getData keeps a page counter and one accumulated result object across calls: a
 * refresh resets both to page one, and load-more appends the next page's records. initAdapter
 * renders a list of members in which each row opens that member's detail screen.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class VipListContract {

    public static class Presenter extends BasePresenter<View> {
        /**
         * Page number of the most recent request; getData moves it before each request and onError
         * moves it back.
         */
        private int page = 1;
        /**
         * Accumulated result shown by the view; its records grow across load-more calls and are
         * cleared on refresh.
         */
        private BaseModel2<List<VipInfoEntity>> baseModel2;

        public Presenter() {
            baseModel2 = new BaseModel2<>();
        }

        /**
         * Example: after a refresh page is 1, and a load-more sends page 2 with size 20, adding
         * those records after the first 20.
         */
        public void getData(final boolean pullToRefresh, String search, String storeCode) {
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("size", 20);
            // An empty or null keyword or store code leaves that key out of the request entirely.
            if (!TextUtils.isEmpty(search))
                params.put("keyWord", search);
            if (!TextUtils.isEmpty(storeCode))
                params.put("storeCode", storeCode);
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager()
                    .subscribe(Api.getApiService().getVipList(requestBody),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<BaseModel2<List<VipInfoEntity>>>>() {
                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<BaseModel2<List<VipInfoEntity>>> model) {
                                    if (model == null)
                                        return;
                                    // These checks give baseModel2 a non-null records list before
                                    // anything is cleared or appended.
                                    if (baseModel2 == null)
                                        baseModel2 = new BaseModel2<>();
                                    if (baseModel2.getRecords() == null)
                                        baseModel2.setRecords(new ArrayList<>());
                                    // Records are cleared only once the refresh response arrives,
                                    // so the old rows stay if the refresh request fails.
                                    if (pullToRefresh) {
                                        baseModel2.getRecords().clear();
                                    }
                                    BaseModel2<List<VipInfoEntity>> data = model.getData();
                                    if (data != null) {
                                        // Paging fields are taken from the latest response, so
                                        // they describe the last page loaded, while records hold
                                        // every page loaded so far.
                                        baseModel2.setCurrent(data.getCurrent());
                                        baseModel2.setTotal(data.getTotal());
                                        baseModel2.setHitCount(data.isHitCount());
                                        baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                        baseModel2.setPages(data.getPages());
                                        baseModel2.setSearchCount(data.isSearchCount());
                                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                                            baseModel2.getRecords().addAll(data.getRecords());
                                        }
                                    }
                                    getView().showContent(pullToRefresh, baseModel2);
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    // Rolling back the counter makes the next load-more ask for
                                    // the failed page again: page 2 loaded, load-more sets 3,
                                    // failure returns it to 2.
                                    if (!pullToRefresh && page > 1) {
                                        page--;
                                    }
                                    getView().showError(pullToRefresh, e.code, e.message);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }

        public void getStoreListV2() {
            Api.getApiManager()
                    .subscribe(Api.getApiService().getStoreListV2(),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<List<StoreEntity>>>() {

                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseModel<List<StoreEntity>> model) {
                                    // The view receives the list directly, or null on failure, so
                                    // showStoreList has to handle null.
                                    getView().showStoreList(model.getData());
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    getView().showStoreList(null);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        }

        public BaseDelegateAdapter initAdapter(final List<VipInfoEntity> data) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            // The row count is data.size() at the moment the adapter is built.
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_vip_list, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final VipInfoEntity entity = data.get(position);
                    ImageHelper.obtainImage(mContext, entity.getHeadPhoto(),
                            (TTImageView) holder.getView(R.id.iv_avatar));
                    holder.setText(R.id.tv_name, entity.getUserName());
                    holder.setText(R.id.tv_phone, entity.getMobilePhone());
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the member detail screen and passes the member's id under the
                            // key "id".
                            ARouter.getInstance()
                                    .build("/vip/vipDetail")
                                    .withInt("id", entity.getId())
                                    .navigation();
                        }
                    });
                }
            };
        }
    }

    public interface View extends BaseLceView<BaseModel2<List<VipInfoEntity>>> {

        void showStoreList(List<StoreEntity> data);
    }

}
