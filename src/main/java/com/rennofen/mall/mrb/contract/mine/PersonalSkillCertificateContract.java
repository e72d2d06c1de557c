/*
 * Uploads skill certificate images and saves the beautician record. uploadOssInfo opens the
 * loading dialog and starts the inherited OSS upload. uploadOssSuccess closes the dialog and
 * passes a non-empty URL list to the view, while showError closes it and reports uploadOssFailed.
 * saveCertificates is a separate step that posts the whole entity and calls saveSuccess when done.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class PersonalSkillCertificateContract {

    public interface View extends BaseView {
        void uploadOssSuccess(ArrayList<String> mList);

        void uploadOssFailed(String msg);

        void saveSuccess();
    }

    public static class Presenter extends AliyunOssContract<View> {


        @Override
        public void uploadOssSuccess(ArrayList<String> ossImgList, ArrayList<String> smallOssImgList) {
            LoadingDialog.dismissLoadDialog();
            // An empty or null result closes the dialog without telling the view, so the screen
            // gets neither a success nor a failure callback.
            if (ossImgList == null || ossImgList.size() <= 0) {
                return;
            } else {
                getView().uploadOssSuccess(ossImgList);
            }
        }

        @Override
        public void showError(int errorCode, String msg) {
            LoadingDialog.dismissLoadDialog();
            getView().uploadOssFailed(msg);
        }

        public void uploadOssInfo(ArrayList<String> mList, boolean isCompress) {
            // Null or empty input returns at once, with no dialog, no upload and no callback.
            if (mList == null || mList.size() <= 0) {
                return;
            } else {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                // isCompress is handed to the upload unchanged.
                getStsToken(mList, isCompress);
            }
        }

        public void saveCertificates(ArtisansListEntity artisansListEntity) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The whole entity is serialized as the request body.
            RequestBody requestBody = Api.getRequestBody(artisansListEntity);
            Api.getApiManager().subscribe(Api.getApiService().updateBeautician(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().saveSuccess();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }
    }

}
