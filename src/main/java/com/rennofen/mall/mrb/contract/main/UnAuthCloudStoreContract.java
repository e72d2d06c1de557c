/*
 * Pages through the stores that are not yet authenticated, either by keyword search or by store
 * type, brand and date filters. Results build up in one page-model object that lives in the
 * presenter and is handed to the view after each response. A refresh clears the gathered records
 * when the response arrives, and a later load appends to them. The adapter lists each store with
 * its contact details, a dial button and an auth-progress button that opens the store's auth
 * screen.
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
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UnAuthCloudStoreContract {

    public interface View extends BaseLceView<BaseModel2<List<CloudStoreManageEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * The last page number requested, starting at 1.
         */
        private int page = 1;
        /**
         * The accumulator passed to the view on every success; the view always receives this same
         * instance, with records appended across pages.
         */
        private BaseModel2<List<CloudStoreManageEntity>> baseModel2=new BaseModel2<>();

        // a non-empty keyword replaces the store type, brand and date filters
        public void getData(final boolean isRefresh, String inputStr, int storeType, String brandCode, int sortByDate) {
            // A refresh resets to page 1, while loading more advances the counter before the
            // request is sent. The counter is rolled back if a load-more request fails.
            if (isRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> params = new ArrayMap<>();
            params.put("page", page);
            // Each page asks for 20 stores.
            params.put("size", 20);
            if(!TextUtils.isEmpty(inputStr)){
                params.put("keyword", inputStr);
            }else{
                // A storeType or sortByDate of -1 means no filter, so that key is left out of the
                // request; brandCode is only added when storeType is 2.
                if (storeType != -1) {
                    params.put("storeType", storeType);
                    if (storeType == 2) {
                        params.put("brandCode", brandCode);
                    }
                }
                if (sortByDate != -1) {
                    params.put("sortByDate", sortByDate);
                }
            }

            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getUnAuthedCloudStoreList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CloudStoreManageEntity>>>>() {
                @Override
                public void onNext(BaseModel<BaseModel2<List<CloudStoreManageEntity>>> entity) {
                    // A null response returns without calling the view.
                    if(entity==null){
                        return;
                    }
                    if(baseModel2==null){
                        baseModel2=new BaseModel2<>();
                    }
                    if(baseModel2.getRecords()==null){
                        baseModel2.setRecords(new ArrayList<CloudStoreManageEntity>());
                    }
                    // Records are cleared only once a refresh succeeds, so a failed refresh leaves
                    // the earlier rows in place.
                    if(isRefresh){
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<CloudStoreManageEntity>> baseModel2Result=entity.getData();
                    // Page fields are copied from the latest response while records accumulate;
                    // for example, a first page of 20 rows then a second of 5 leaves 25 records,
                    // with current taken from the second page.
                    if(baseModel2Result!=null){
                        baseModel2.setCurrent(baseModel2Result.getCurrent());
                        baseModel2.setTotal(baseModel2Result.getTotal());
                        baseModel2.setHitCount(baseModel2Result.isHitCount());
                        baseModel2.setOptimizeCountSql(baseModel2Result.isOptimizeCountSql());
                        baseModel2.setPages(baseModel2Result.getPages());
                        baseModel2.setSearchCount(baseModel2Result.isSearchCount());
                        // An empty page adds nothing, but the view is still given the model.
                        if(baseModel2Result.getRecords()!=null&&baseModel2Result.getRecords().size()>0){
                            baseModel2.getRecords().addAll(baseModel2Result.getRecords());
                        }
                    }
                    getView().showContent(isRefresh, baseModel2);
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    if (!isRefresh) {
                        // For example, a failed request for page 3 puts the counter back to 2, so
                        // the next load-more asks for page 3 again.
                        page--;
                    }
                    getView().showError(isRefresh, responeThrowable.code, responeThrowable.message);
                }
            });
        }


        /**
         * Builds a single-column store list with 10dp padding on top, bound to the given list,
         * which is normally the accumulator's records.
         */
        public BaseDelegateAdapter initAdapter(final List<CloudStoreManageEntity> data) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_store_manage_unauth, data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final CloudStoreManageEntity entity = data.get(position);
                    TextView tvToAuth = holder.getView(R.id.tv_to_auth);
                    ImageHelper.obtainImage(mContext, entity.getStoreImage(), (TTImageView) holder.getView(R.id.iv_img));
                    holder.setText(R.id.tv_store_name, entity.getStoreName());
                    holder.setText(R.id.tv_name, entity.getPerson());
                    holder.setText(R.id.tv_phone, entity.getPersonPhone());
                    holder.setText(R.id.tv_addr, entity.getAddress());
                    // The creation time is shown after a fixed 创建日期 label, as the server sent it.
                    holder.setText(R.id.tv_create_time, "创建日期："+entity.getCreateTime());

                    CloudStoreManageEntity.AuthStatusBean authStatus = entity.getAuthStatus();
                    if (authStatus != null) {
                        // Auth progress counts four flags out of four. When all are done, the
                        // button shows 4/4 and is disabled. For example, with licence and legal
                        // person done, it shows "去认证 (2/4)". With a null authStatus the button is
                        // enabled and shows no flags done.
                        if (authStatus.isAllAuth()) {
                            tvToAuth.setEnabled(false);
                            tvToAuth.setText("去认证 (4/4)");
                        } else {
                            tvToAuth.setEnabled(true);
                            int authedCount = 0;
                            if (authStatus.isBusinessLicenseAuthStatus()) {
                                authedCount += 1;
                            }
                            if (authStatus.isLegalPersonAuthStatus()) {
                                authedCount += 1;
                            }
                            if (authStatus.isOperatorPersonAuthStatus()) {
                                authedCount += 1;
                            }
                            if (authStatus.isPerfectInfo()) {
                                authedCount += 1;
                            }
                            tvToAuth.setText("去认证 (" + authedCount + "/4)");
                        }
                    } else {
                        tvToAuth.setEnabled(true);
                        tvToAuth.setText("去认证 (0/4)");
                    }

                    holder.getView(R.id.iv_phone).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Dials the store contact's phone number from the current activity.
                            PhoneUtil.dialPhone(entity.getPersonPhone(),getView().getContextActivity());
                        }
                    });

                    // The listener is set even on a fully authenticated row, but the button is
                    // disabled there, so the tap does not fire.
                    holder.getView(R.id.tv_to_auth).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                                // Opens the auth flow for this store, identified only by its store
                                // code.
                                ARouter.getInstance()
                                        .build("/mine/cloudStoreManageToAuth")
                                        .withString("storeCode", entity.getStoreCode())
                                        .navigation();
                        }
                    });
                }
            };
        }
    }


}
