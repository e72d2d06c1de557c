/*
 * Sends a video's like, unlike and share-report requests through the shared Api service and passes
 * like results back to the view. Each method builds a parameter map, turns it into a request body
 * with Api.getRequestBody, and subscribes through the API manager tied to the view's lifecycle
 * provider. Like and unlike hand the response data to View.likeOrCancel along with a type code.
 * The share report ignores every outcome.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class VideoPlayContract {

    public interface View extends BaseLceView {

        /**
         * Receives the response data string with 0 after a like or 1 after a cancelled like; it is
         * only called from onNext, so failed requests never reach it.
         */
        void likeOrCancel(String result, int type);

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * 点赞
         *
         * @param id id
         */
        public void like(int id) {
            Map<String, Object> map = new HashMap<>();
            // likeType is 0 in both like and cancelLike; the two requests differ only in endpoint,
            // so the direction is carried by the endpoint and not by this field.
            map.put("likeType", 0);
            map.put("videoId", id);
            RequestBody body = Api.getRequestBody(map);
            // getView() is called here when the request is made and again in onNext when the
            // response arrives.
            Api.getApiManager().subscribe(Api.getApiService().videoCommentLike(body)
                    , getView().getLifecycleProvider()
                    , new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // A failure only shows the exception's message as a short toast;
                            // likeOrCancel is not called.
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<String> model) {
                            // Type 0 tells the view this result came from a like.
                            getView().likeOrCancel(model.getData(), 0);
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
         * 取消点赞
         *
         * @param id id
         */
        public void cancelLike(int id) {
            Map<String, Object> map = new HashMap<>();
            map.put("likeType", 0);
            map.put("videoId", id);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().videoCommentCancelLike(body)
                    , getView().getLifecycleProvider()
                    , new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<String> model) {
                            // Type 1 marks a cancelled like, so one view callback serves both
                            // requests.
                            getView().likeOrCancel(model.getData(), 1);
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
         * 分享完回调
         *
         * @param id              视频id
         * @param share_media     分享平台
         */
        public void shareCallback(int id, SHARE_MEDIA share_media) {
            // Example: WEIXIN gives channel 0 and WEIXIN_CIRCLE gives 1; any other platform leaves
            // channel null, and the key is then left out of the body.
            Integer channel = null;
            if (share_media == SHARE_MEDIA.WEIXIN)
                channel = 0;
            else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
                channel = 1;

            Map<String, Object> map = new HashMap<>();
            map.put("videoId", id);
            if (channel != null)
                map.put("channel", channel);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().submitShareCallback(body)
                    , getView().getLifecycleProvider()
                    , new ApiCallback<BaseModel<String>>() {
                        // The report is fire-and-forget: errors and results are both ignored, so
                        // the user sees nothing either way.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        }

                        @Override
                        public void onNext(BaseModel<String> model) {
                        }

                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                    });
        }
    }
}
