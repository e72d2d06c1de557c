/*
 * Handles a video's comment thread on the server: top-level comments in pages of 50, replies under
 * one comment in pages of 5, liking and unliking, and posting comments and replies. Each method
 * builds a map, converts it with Api.getRequestBody, subscribes bound to the view's lifecycle, and
 * answers through a View callback. Every method except getFirstLevelComments opens a loading
 * dialog first and dismisses it in both onNext and onError, where errors are shown as a toast.
 * firstModel2 accumulates top-level records across calls, while the view receives the page just
 * fetched.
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
import com.rennofen.mall.mrb.entity.mine.SecondLevelCommentEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CommentContract {

    /**
     * Besides the LCE states, receives replies for one top-level row, like and unlike results with
     * the comment type and item position echoed, and newly posted comments.
     */
    public interface View extends BaseLceView<BaseModel2<List<FirstLevelCommentEntity>>> {
        /**
         * firstPosition is the value the caller passed to getSecondLevelComments, returned so the
         * replies can be attached to the right top-level row.
         */
        void showSecondLevelComments(boolean pullToRefresh, List<SecondLevelCommentEntity> records,
                                     int firstPosition);

        void likeSuccess(String result, int commentType, int mLittleItemPosition);

        void cancelLikeSuccess(String result, int commentType, int mLittleItemPosition);

        void publishFirstLevelCommentResult(FirstLevelCommentEntity data);

        void publishSecondLevelCommentResult(SecondLevelCommentEntity data);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * The caller chooses page; this presenter keeps no page counter. Failures go to showError
         * with the same pullToRefresh flag.
         */
        public void getFirstLevelComments(final boolean pullToRefresh, int videoId, int page) {
            Map<String, Object> map = new HashMap<>();

            map.put("id", videoId);
            map.put("page", page);
            map.put("size", 50);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().videoFirstLevelComments(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<FirstLevelCommentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<FirstLevelCommentEntity>>> model) {
                            // Ensures the accumulator and its list exist before clearing or
                            // appending.
                            if (firstModel2 == null) {
                                firstModel2 = new BaseModel2<List<FirstLevelCommentEntity>>();
                            }
                            if (firstModel2.getRecords() == null) {
                                firstModel2.setRecords(new ArrayList<FirstLevelCommentEntity>());
                            }
                            // On refresh the accumulated records are dropped before the new page
                            // is added.
                            if (pullToRefresh) firstModel2.getRecords().clear();

                            BaseModel2<List<FirstLevelCommentEntity>> data = model.getData();
                            // Metadata and records change only when the page has at least one
                            // record. An empty or missing page leaves the previous state in place.
                            if (null != data && null != data.getRecords() && data.getRecords().size() > 0) {
                                firstModel2.setCurrent(data.getCurrent());
                                firstModel2.setTotal(data.getTotal());
                                firstModel2.setHitCount(data.isHitCount());
                                firstModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                firstModel2.setPages(data.getPages());
                                firstModel2.setSearchCount(data.isSearchCount());
                                firstModel2.getRecords().addAll(data.getRecords());
                            }
                            // The view gets data, the page just received, not firstModel2. data
                            // can be null here when the response carries none.
                            getView().showContent(pullToRefresh, data);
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
         * Package-private accumulator for top-level comments. Although it is declared after the
         * method, it is initialized when the presenter is constructed, before any callback runs.
         */
        BaseModel2<List<FirstLevelCommentEntity>> firstModel2 = new BaseModel2<>();

        /**
         * Loads one comment's replies behind a loading dialog. commentId selects the parent, and
         * firstPosition is not sent but handed back to the view.
         */
        public void getSecondLevelComments(final boolean pullToRefresh, int videoId, int commentId,
                                           int firstPosition, int page) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new HashMap<>();

            map.put("id", videoId);
            map.put("commentId", commentId);
            map.put("page", page);
            // Replies come 5 at a time, against 50 for top-level comments.
            map.put("size", 5);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().videoSecondLevelComments(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<SecondLevelCommentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<SecondLevelCommentEntity>>> model) {
                            LoadingDialog.dismissLoadDialog();
                            BaseModel2<List<SecondLevelCommentEntity>> data = model.getData();
                            // An empty or missing reply page only closes the dialog, so the view
                            // is not called when no replies come back.
                            if (null != data && null != data.getRecords() && data.getRecords().size() > 0) {
                                getView().showSecondLevelComments(pullToRefresh, data.getRecords(), firstPosition);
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
         * type is sent as commentType and echoed back with mLittleItemPosition, which never leaves
         * the device. The view receives the server's data string unchanged.
         */
        public void like(int videoId, int commentId, int type, int mLittleItemPosition) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new HashMap<>();

            // likeType is the constant 1 here and in cancelLike; the two calls differ only in
            // endpoint and View callback.
            map.put("likeType", 1);
            map.put("videoId", videoId);
            map.put("commentId", commentId);
            map.put("commentType", type);

            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().videoCommentLike(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<String> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().likeSuccess(model.getData(), type, mLittleItemPosition);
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
         * Mirrors like with the same body, calling the cancel endpoint and reporting through
         * cancelLikeSuccess.
         */
        public void cancelLike(int videoId, int commentId, int type, int mLittleItemPosition) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new HashMap<>();

            map.put("likeType", 1);
            map.put("videoId", videoId);
            map.put("commentId", commentId);
            map.put("commentType", type);

            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().videoCommentCancelLike(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<String> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().cancelLikeSuccess(model.getData(), type, mLittleItemPosition);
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
         * Sends only the video id and the text. The new comment reaches the view only when the
         * response carries data.
         */
        public void publishFirstLevelComment(int videoId, String content) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new HashMap<>();

            map.put("videoId", videoId);//视频id
            map.put("content", content);//评论内容

            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().publishFirstLevelComment(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<FirstLevelCommentEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<FirstLevelCommentEntity> model) {
                    LoadingDialog.dismissLoadDialog();
                    if (model != null && model.getData() != null) {
                        getView().publishFirstLevelCommentResult(model.getData());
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
         * commentId names the top-level comment. A replyId of -1 omits the replyId key, for
         * example a reply made straight to the top-level comment. Any other value, such as 17, is
         * sent as the comment being answered.
         */
        public void publishSecondLevelComment(int videoId, String commentContent, int commentId, int replyId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new HashMap<>();

            map.put("videoId", videoId);//视频id
            map.put("content", commentContent);//评论内容
            map.put("commentId", commentId);//父评论id
            if (replyId != -1) {
                map.put("replyId", replyId);//回复的评论id
            }

            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().publishSecondLevelComment(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<SecondLevelCommentEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<SecondLevelCommentEntity> model) {
                    LoadingDialog.dismissLoadDialog();
                    // A null response or null data closes the dialog without calling the view.
                    if (model != null && model.getData() != null) {
                        getView().publishSecondLevelCommentResult(model.getData());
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
    }
}
