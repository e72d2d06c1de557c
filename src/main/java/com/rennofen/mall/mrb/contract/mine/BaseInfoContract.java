/*
 * Loads one employee's detail record, builds grids for that record's label and service-type lists,
 * and uploads and submits certificate images. getEmployeeDetail fetches by the code UserUtils
 * holds and reports content or an error to the LCE view. uploadOssInfo opens a loading dialog and
 * starts the inherited getStsToken upload path. The overridden showError and uploadOssSuccess then
 * close that dialog and forward the outcome to the view. submit sends the uploaded object names as
 * "certificates", and on success closes the current activity.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.ArrayMap;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BaseInfoContract {

    /**
     * Besides the LCE content and error states, receives the outcome of an image upload.
     */
    public interface View extends BaseLceView<EmplyeeInfoEntity> {
        void uploadOssFailed(String message);

        void uploadOssSuccess(ArrayList<String> imageUrls);
    }

    /**
     * Extends the upload presenter and overrides its failure and success callbacks, so every
     * upload ends in one of the two View methods below.
     */
    public static class Presenter extends AliyunOssContract<View> {

        public void getEmployeeDetail() {
            String employeeCode = UserUtils.getUserEmployeeCode();
            Api.getApiManager().subscribe(Api.getApiService().getEmployeeDetail(employeeCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<EmplyeeInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<EmplyeeInfoEntity> model) {
                    // A response with no data is shown as an error with code 0, so the screen
                    // never renders content from a null entity.
                    if (model.getData() != null) {
                        getView().showContent(true, model.getData());
                    } else {
                        getView().showError(true, 0, "员工数据为null");
                    }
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
         * Lays labels out in four columns of equal weight (25 of 100 each) with a 10dp vertical
         * gap. Binding reads the captured labels list by position, so it and the adapter must
         * describe the same list.
         */
        public BaseDelegateAdapter initLabelAdapter(List<EmplyeeInfoEntity.PersonalLabelsBean> labels) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});
            gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_beand_store_tab_2, labels, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    EmplyeeInfoEntity.PersonalLabelsBean item = labels.get(position);
                    AppCompatTextView textView = (AppCompatTextView) holder.getView(R.id.beand_store_tab);
                    textView.setText(item.getName());
                }
            };
        }

        /**
         * Same grid, layout and text view as the label adapter, but filled from the service-type
         * names.
         */
        public BaseDelegateAdapter initServiceTypeAdapter(List<EmplyeeInfoEntity.ServerTypesBean> data) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});
            gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_beand_store_tab_2, data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    EmplyeeInfoEntity.ServerTypesBean item = data.get(position);
                    AppCompatTextView textView = (AppCompatTextView) holder.getView(R.id.beand_store_tab);
                    textView.setText(item.getName());
                }
            };
        }

        /**
         * Upload failure path: closes the dialog opened by uploadOssInfo and passes only the
         * message on, since index is not used here.
         */
        @Override
        public void showError(int index, String message) {
            LoadingDialog.dismissLoadDialog();
            getView().uploadOssFailed(message);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> objNames, ArrayList<String> ossImgs) {
            LoadingDialog.dismissLoadDialog();
            if (objNames != null && objNames.size() > 0) {
                getView().uploadOssSuccess(objNames);
            }
        }

        /**
         * A null or empty list does nothing: no dialog is shown and no upload starts. hasPic is
         * passed through unchanged.
         */
        public void uploadOssInfo(ArrayList<String> mimgUrls, boolean hasPic) {
            if (mimgUrls != null && mimgUrls.size() > 0) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                getStsToken(mimgUrls, hasPic);
            }
        }

        /**
         * The dialog is closed on both outcomes. An error only shows a toast and leaves the screen
         * open for another try. Success finishes the activity with the backward transition
         * animations.
         */
        public void submit(List<String> objNames) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new ArrayMap<>();
            map.put("certificates", objNames);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().editBaseInfo(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("提交成功");
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable disposable) {
                }
            });
        }

    }
}
