/*
 * Defines the view callbacks and the presenter for a screen that loads, publishes, likes, shares
 * and deletes one video. Each presenter method builds its request through Api, subscribes with the
 * view's lifecycle provider, and forwards the result to a View callback or to a toast. Publishing
 * and deleting both post the BUS_TAG_PUBLISH_VIDEO event with an empty payload and then call
 * viewFinish. Like, cancel-like and delete show the shared LoadingDialog before sending. Every
 * method calls getView() first, so a view must be attached before any of them runs.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.FirstLevelCommentEntity;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class VideoDetailPAndPublishContract {
    /**
     * Adds three callbacks on top of the load/content/error view: the upload signature, a like
     * result tagged 0 for like and 1 for cancel, and a request to close the screen.
     */
    public interface View extends BaseLceView<VideoDetailEntity> {
        void onTXVideoUploadSign(String sign);
        void likeOrCancel(String msg, int type);
        void viewFinish();
    }

    public static class Presenter extends BasePresenter<View> {
        BaseModel2<List<FirstLevelCommentEntity>> firstModel2 = new BaseModel2<>();

        /**
         * Requests a signature string and passes the response's data to onTXVideoUploadSign.
         * Failures are swallowed, so the view gets no callback at all when this request fails.
         */
        public void getTXVideoUploadSign() {
            Api.getApiManager().subscribe(Api.getApiService().getTXVideoUploadSign(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<String> stringBaseModel) {
                    // A null wrapper skips the callback, but a wrapper whose data is null still
                    // hands null to the view.
                    if (stringBaseModel != null) {
                        String sign = stringBaseModel.getData();
                        getView().onTXVideoUploadSign(sign);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Loads one video by id and shows it with pullToRefresh true. A failure goes to showError
         * with the server code and message.
         */
        public void getVideoDetail(int videoId) {
            Api.getApiManager().subscribe(Api.getApiService().videoDetailInfo(videoId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<VideoDetailEntity>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<VideoDetailEntity> baseModel) {
                    getView().showContent(true, baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(true, e.code, e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Serializes the whole entity into the request body through Api.getRequestBody. The entity
         * returned on success is not read.
         */
        public void publishVideo(VideoDetailEntity entity) {
            RequestBody requestBody = Api.getRequestBody(entity);
            Api.getApiManager().subscribe(Api.getApiService().publishVideo(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<VideoDetailEntity>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<VideoDetailEntity> baseModel) {
                    ToastUtils.showShort("视频发布成功");
                    // The empty string is only a payload. The same tag is posted after a delete
                    // here and in VideoManageContract, so any subscriber to it hears about both
                    // publish and delete.
                    RxBus.get().post("BUS_TAG_PUBLISH_VIDEO", "");
                    getView().viewFinish();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Passes false where getVideoDetail passes true, so a failed publish is
                    // reported differently from a failed load.
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Shows the loading dialog, sends likeType 0 with the video id, and dismisses the dialog
         * on both success and error. On success the server's message string goes to likeOrCancel
         * with type 0.
         */
        public void like(int videoId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("likeType", 0);
            paramsMap.put("videoId", videoId);
            RequestBody requestBody = Api.getRequestBody(paramsMap);
            Api.getApiManager().subscribe(Api.getApiService().videoCommentLike(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<String> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().likeOrCancel(model.getData(), 0);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Builds the same body as like (likeType 0 and the videoId) but sends it to the cancel
         * endpoint. Success reports type 1, so one view callback can handle both outcomes.
         */
        public void cancelLike(int videoId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("likeType", 0);
            paramsMap.put("videoId", videoId);
            RequestBody requestBody = Api.getRequestBody(paramsMap);
            Api.getApiManager().subscribe(Api.getApiService().videoCommentCancelLike(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<String> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().likeOrCancel(model.getData(), 1);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Deletes by id, then toasts, posts BUS_TAG_PUBLISH_VIDEO and asks the view to finish. On
         * error it dismisses the dialog and calls showError with pullToRefresh false.
         */
        public void deleteVideo(int videoId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteVideo(videoId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    ToastUtils.showShort("删除成功");
                    RxBus.get().post("BUS_TAG_PUBLISH_VIDEO", "");
                    getView().viewFinish();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Reports a finished share to the server. The response and any error are ignored, so a
         * failed report is invisible to the user.
         */
        public void shareCallback(int videoId, SHARE_MEDIA share_media) {
            //分享渠道 0-微信，1-朋友圈
            Integer shareType = null;
            if (share_media == SHARE_MEDIA.WEIXIN) {
                shareType = 0;
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareType = 1;
            }
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("videoId", videoId);
            // For any SHARE_MEDIA other than WEIXIN or WEIXIN_CIRCLE, shareType stays null and the
            // body carries only videoId, with no channel key.
            if (shareType != null) {
                paramsMap.put("channel", shareType);
            }
            RequestBody requestBody = Api.getRequestBody(paramsMap);
            Api.getApiManager().subscribe(Api.getApiService().submitShareCallback(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<String> model) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
