/*
 * Drives the brand creation, edit and deletion screens. A logo upload runs through the inherited
 * OSS flow, and its URLs are passed back to the view through uploadSuccess. saveBrand and
 * updateBrand build the same field map, with updateBrand adding brandCode. On success, each of the
 * three operations posts "BUS_TAG_BRAND_SUCCESS" on RxBus and finishes the activity. Save and
 * update also open the "/mine/brandInsertSuccess" route, with type 1 for save and 2 for update;
 * delete shows a toast instead.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class InsertBrandContract {

    public interface View extends BaseLceView {

        //上传OSS成功：需要根据此方法重新改变适配器的数据
        void uploadSuccess(ArrayList<String> imgUrlList);

    }


    public static class Presenter extends AliyunOssContract<View> {

        @Override
        public void uploadOssSuccess(ArrayList<String> ossImgList, ArrayList<String> smallOssImgList) {
            // Only the full-size URL list reaches the view; the small list is dropped.
            getView().uploadSuccess(ossImgList);
        }


        @Override
        public void showError(int errorCode, String msg) {
            // Upload failures show the message and close any loading dialog.
            getView().showToast(msg);
            LoadingDialog.dismissLoadDialog();
        }


        //保存品牌
        public void saveBrand(int jumpType, String brandName, String brandLogo, String linkman, String telephone, LocationModel pointModel, String detailAdress) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("brandName", brandName);
            map.put("brandLogo", brandLogo);
            map.put("person", linkman);
            map.put("personPhone", telephone);
            map.put("address", detailAdress);
            // Location fields are optional; with a null pointModel the longitude, latitude and
            // landmark keys are left out of the body entirely.
            if (pointModel != null) {
                map.put("longitude", pointModel.getLongitude());
                map.put("latitude", pointModel.getLatitude());
                map.put("landmark", pointModel.getAddr());
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().saveBrand(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    // Broadcasts before finishing, so subscribers listening on this tag can
                    // refresh their brand data.
                    RxBus.get().post("BUS_TAG_BRAND_SUCCESS", "");
                    // type 1 tells the success page that a brand was created, and jumpType is
                    // passed through unchanged.
                    ARouter.getInstance().build("/mine/brandInsertSuccess").withInt("type", 1).withInt("jumpType", jumpType).navigation();
                    getView().getContextActivity().finish();

                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void start(Disposable d) {
                }
            });

        }

        //更新品牌
        public void updateBrand(String brandName, String brandLogo, String linkman, String telephone, LocationModel point, String detailAdress, String brandCode) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("brandName", brandName);
            map.put("brandLogo", brandLogo);
            map.put("person", linkman);
            map.put("personPhone", telephone);
            map.put("address", detailAdress);
            // brandCode tells the server which brand to update; the other fields match saveBrand.
            map.put("brandCode", brandCode);
            if (point != null) {
                map.put("longitude", point.getLongitude());
                map.put("latitude", point.getLatitude());
                map.put("landmark", point.getAddr());
            }

            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().updateBrand(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    RxBus.get().post("BUS_TAG_BRAND_SUCCESS", "");
                    // type 2 marks an update; no jumpType is sent on this path.
                    ARouter.getInstance().build("/mine/brandInsertSuccess").withInt("type", 2).navigation();
                    getView().getContextActivity().finish();

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        //删除品牌
        public void deliteBrandCode(String brandCode) {
            // Sends brandCode directly instead of a JSON body; this path neither shows nor
            // dismisses the loading dialog.
            Api.getApiManager().subscribe(Api.getApiService().deliteBrandCode(brandCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {

                    // Posts the same tag as save and update, so listeners refresh after a deletion
                    // too.
                    RxBus.get().post("BUS_TAG_BRAND_SUCCESS", "");
                    getView().showToast("品牌删除成功");
                    getView().getContextActivity().finish();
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
