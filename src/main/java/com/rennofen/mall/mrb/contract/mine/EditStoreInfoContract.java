/*
 * Backs the store-profile edit screen: the Presenter fetches the store detail, the store service
 * types and the attached services, builds two four-column vlayout grids that toggle those labels,
 * uploads an image through the inherited OSS path and submits the base-info update. Selections are
 * held in mSelectList and mSelectAttachList; the grid click handlers change them and callers read
 * them through the two getters. When either label request fails, the view receives null, while
 * failures of saving and searching only show a toast. The upload result reaches the view as a
 * single URL.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.entity.response.ShopStoreDetailBean;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：编辑店面信息
 */

public class EditStoreInfoContract {

    /**
     * storeUpdateBaseInfo always receives the literal "OK", and uploadOssSuccess only receives the
     * first uploaded URL.
     */
    public interface View extends BaseLceView {
        void storeUpdateBaseInfo(String orderId);

        void uploadOssSuccess(String orderId);

        void searchStore(ShopStoreDetailBean data);

        // 获取门店服务类型
        void getStoreServerType(ArrayList<LoginUserEntity.LoginUserSettleEntity.LabelsBean> data);

        void getAttachServices(List<LabelSimpleBean> data);
    }

    public static class Presenter extends AliyunOssContract<EditStoreInfoContract.View> {
        /**
         * Selected service types; the grid compares entries by getId(), not by object identity, so
         * a label fetched again still shows as selected.
         */
        private List<LoginUserEntity.LoginUserSettleEntity.LabelsBean> mSelectList = new ArrayList<>();
        /**
         * Selected attached services; the click handler in getAttachServiceAdapter keeps this list
         * at five entries or fewer.
         */
        private List<LabelSimpleBean> mSelectAttachList = new ArrayList<>();

        /**
         * 获取已选的门店附加服务
         */
        public List<LabelSimpleBean> getSelectAttachList() {
            // Returns the field itself, not a copy, so a caller that changes it also changes what
            // the grid highlights on its next bind.
            return mSelectAttachList;
        }

        /**
         * 获取已选的门店服务
         */
        public List<LoginUserEntity.LoginUserSettleEntity.LabelsBean> getSelectList() {
            // Also returns the live field, so changes made here and in the click handler are seen
            // on both sides.
            return mSelectList;
        }

        public void getAttachServices() {
            Api.getApiManager().subscribe(Api.getApiService().getAttachServices(2), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<LabelSimpleBean>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<List<LabelSimpleBean>> entity) {
                    // getData() is forwarded without a null check, so the view may receive null
                    // even on success.
                    if (entity != null) {
                        getView().getAttachServices(entity.getData());
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    // A failure is reported as a null list, so View.getAttachServices has to
                    // handle null as well as real data.
                    getView().getAttachServices(null);
                }
            });
        }

        /**
         * 获取门店服务
         */
        public void getStoreServerType() {
            Api.getApiManager().subscribe(Api.getApiService().getStoreServerType(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArrayList<LoginUserEntity.LoginUserSettleEntity.LabelsBean>>>() {
                @Override
                public void start(Disposable disposable) {
                }

                @Override
                public void onNext(BaseModel<ArrayList<LoginUserEntity.LoginUserSettleEntity.LabelsBean>> entity) {
                    if (entity != null) {
                        // As with attached services, the data may be null here even when the
                        // request succeeded.
                        getView().getStoreServerType(entity.getData());
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    // An error reaches the view as null rather than as a message, so no toast is
                    // shown for this request.
                    getView().getStoreServerType(null);
                }
            });
        }

        public BaseDelegateAdapter getServerTypeAdapter(List<LoginUserEntity.LoginUserSettleEntity.LabelsBean> list) {
            // Four columns, each weighted 25% of the width; the margins are 13dp on the left and
            // 5dp on the right with a 10dp gap between rows, and auto-expand is off so a short
            // last row keeps normal-width cells.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setMargin(SizeUtils.dp2px(13f), SizeUtils.dp2px(0), SizeUtils.dp2px(5f), SizeUtils.dp2px(0f));
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            gridLayoutHelper.setVGap(SizeUtils.dp2px(10f));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanCount(4);

            BaseDelegateAdapter<LoginUserEntity.LoginUserSettleEntity.LabelsBean> adapter = new BaseDelegateAdapter<LoginUserEntity.LoginUserSettleEntity.LabelsBean>(
                    getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_beand_store_tab_2, list, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    AppCompatTextView tvLabel = (AppCompatTextView) holder.getView(R.id.beand_store_tab);
                    final LoginUserEntity.LoginUserSettleEntity.LabelsBean labelEntity = mList.get(position);
                    if (labelEntity != null) {
                        final String labelName = labelEntity.getName();
                        final int id = labelEntity.getId();
                        if (labelName != null && labelName.trim().length() > 0) {
                            tvLabel.setText(labelName);
                        }

                        // 初始化
                        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        // The default grey text and background are applied on every bind because
                        // views are recycled; without this reset, a reused cell could keep the
                        // highlight of a label that is no longer selected.
                        tvLabel.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_f2f2f2_20));

                        // 判断是否选中了
                        for (LoginUserEntity.LoginUserSettleEntity.LabelsBean entity : mSelectList) {
                            // Matching by id means a selected entry only has to share the id, not
                            // be the same instance, to highlight this cell.
                            if (entity != null && entity.getId() == id) {
                                tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                tvLabel.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_ffe6cc_20));
                            }
                        }

                        tvLabel.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // 切换选中状态
                                LoginUserEntity.LoginUserSettleEntity.LabelsBean delEntity = null;
                                // The loop finds any selected entry with this id; tapping removes
                                // it if found and adds it otherwise. For example, with ids [3]
                                // selected, tapping 3 gives [] and tapping 7 gives [3, 7].
                                for (LoginUserEntity.LoginUserSettleEntity.LabelsBean entity : mSelectList) {
                                    if (entity != null && entity.getId() == id) {
                                        delEntity = entity;
                                    }
                                }
                                if (delEntity != null) {
                                    mSelectList.remove(delEntity);
                                } else {
                                    mSelectList.add(labelEntity);
                                }
                                // Rebinds every cell so the highlight loop above runs against the
                                // updated selection.
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
            return adapter;
        }

        public BaseDelegateAdapter getAttachServiceAdapter(List<LabelSimpleBean> list) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setMargin(SizeUtils.dp2px(13f), SizeUtils.dp2px(0), SizeUtils.dp2px(5f), SizeUtils.dp2px(0f));
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            gridLayoutHelper.setVGap(SizeUtils.dp2px(10f));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanCount(4);

            BaseDelegateAdapter<LabelSimpleBean> adapter = new BaseDelegateAdapter<LabelSimpleBean>(
                    getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_beand_store_tab_2, list, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    AppCompatTextView tvLabel = (AppCompatTextView) holder.getView(R.id.beand_store_tab);
                    final LabelSimpleBean labelEntity = mList.get(position);
                    if (labelEntity != null) {
                        final String labelName = labelEntity.getName();
                        final int id = labelEntity.getId();
                        if (labelName != null && labelName.trim().length() > 0) {
                            tvLabel.setText(labelName);
                        }

                        // 初始化
                        tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        // Resets this cell the same way as the service-type grid, so recycled
                        // cells start unselected.
                        tvLabel.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_f2f2f2_20));

                        // 判断是否选中了
                        for (LabelSimpleBean entity : mSelectAttachList) {
                            // Selection is again matched by id, here against mSelectAttachList.
                            if (entity != null && entity.getId() == id) {
                                tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                tvLabel.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_ffe6cc_20));
                            }
                        }

                        tvLabel.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // 切换选中状态，最多选5个
                                LabelSimpleBean delEntity = null;
                                for (LabelSimpleBean entity : mSelectAttachList) {
                                    if (entity != null && entity.getId() == id) {
                                        delEntity = entity;
                                    }
                                }
                                if (delEntity != null) {
                                    mSelectAttachList.remove(delEntity);
                                } else {
                                    // Deselecting is always allowed, but adding stops at five:
                                    // with five selected, tapping a sixth label shows a toast and
                                    // leaves the list unchanged.
                                    if (mSelectAttachList.size() < 5) {
                                        mSelectAttachList.add(labelEntity);
                                    } else {
                                        ToastUtils.showShort(StringUtils.getString(R.string.please_exceed_number));
                                    }
                                }
                                // A refresh also runs after a rejected sixth pick, which is
                                // harmless because the selection has not changed.
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
            return adapter;
        }

        public void storeUpdateBaseInfo(ArrayMap<String, Object> params) {
            // A null or empty map returns before any request, and the view is never called.
            if (params == null || params.size() == 0) {
                return;
            }
            Api.getApiManager().subscribe(Api.getApiService().storeUpdateBaseInfo(params), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<String> entity) {
                            // The response body is ignored; the view always gets the fixed string
                            // "OK" on any successful emission.
                            getView().storeUpdateBaseInfo("OK");
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            if (t.message != null && t.message.trim().length() > 0) {
                                ToastUtils.showShort(t.message);
                            }
                        }
                    });
        }

        public void uploadOssInfo(ArrayList<String> datas, boolean isPublic) {
            if (datas == null || datas.size() <= 0) {
                return;
            }
            // This upload uses the view's own showLoading instead of LoadingDialog, so hiding the
            // loading state is left to the view.
            getView().showLoading(true);
            getStsToken(datas, isPublic);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> ossUrls, ArrayList<String> localUrls2) {
            // 上传成功
            if (ossUrls != null && ossUrls.size() > 0) {
                // Only the first URL is forwarded; any further URLs and localUrls2 are dropped.
                getView().uploadOssSuccess(ossUrls.get(0));
            }
        }

        @Override
        public void showError(int errorCode, String msg) {

        }

        public void searchStore() {
            Api.getApiManager().subscribe(Api.getApiService().searchStore(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ShopStoreDetailBean>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<ShopStoreDetailBean> entity) {
                            // The store detail is forwarded as received, so the view has to handle
                            // a null data field.
                            getView().searchStore(entity.getData());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            // Only a non-blank error message is shown; otherwise the failed search
                            // has no visible effect.
                            if (t.message != null && t.message.trim().length() > 0) {
                                ToastUtils.showShort(t.message);
                            }
                        }
                    });
        }
    }
}
