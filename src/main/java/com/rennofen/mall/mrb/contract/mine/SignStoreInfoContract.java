/*
 * Loads, cancels and submits the current user's store sign-up application. getResignApplyInfo
 * fetches the application and passes it to the view through showContent. Cancelling or saving
 * calls the server and, on success, calls getResignApplyInfo again so the view shows the new
 * state. The fetch reports errors through showError(true, …), while the two write calls use
 * showError(false, …).
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.SignInfoEntity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignStoreInfoContract {
    public static class Presenter extends BasePresenter<View> {

        //  查询入驻申请单
        public void getResignApplyInfo() {
            ApiCallback apiCallback = new ApiCallback<BaseModel<SignInfoEntity>>() {


                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(true, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<SignInfoEntity> model) {
                    getView().showContent(false, model.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            };
            Api.getApiManager().subscribe(
                Api.getApiService().getResignApplyInfo(),
                getView().getLifecycleProvider(),
                apiCallback);
        }

        //  撤回入驻申请单
        public void recruitApplyCancel(int resignId) {
            // On success the response body is ignored, and the screen is refreshed by fetching the
            // application again.
            Api.getApiManager().subscribe(Api.getApiService().recruitApplyCancel(resignId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel model) {
                    getResignApplyInfo();

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        //  发起入驻申请单和重新申请保存入驻申请单
        public void saveResignApply(String resignReason) {
            // The body is a JSON object with the single key "resignReason", serialised with Gson
            // and sent as application/json. The same call serves both a first submission and a
            // re-submission.
            Map<String, Object> map = new HashMap<>();
            map.put("resignReason", resignReason);
            String json = new Gson().toJson(map);
            ApiCallback apiCallback = new ApiCallback<BaseModel>() {


                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel model) {
                    // Re-fetches only after the save succeeds; a failed save leaves the displayed
                    // application as it was.
                    getResignApplyInfo();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            };
            Api.getApiManager().subscribe(
                Api.getApiService().saveResignApply(RequestBody.create(MediaType.parse("application/json"), json)),
                getView().getLifecycleProvider(),
                apiCallback);
        }


    }


    public interface View extends BaseLceView<SignInfoEntity> {
    }
}
