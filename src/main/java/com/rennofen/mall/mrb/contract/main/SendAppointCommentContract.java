/*
 * Builds the presenter for a comment form that rates a project, a beautician and a store. It loads
 * the selected store's picture for display and lays out picked photos in a four-column grid with a
 * trailing add tile. It also opens the album or camera picker and posts the ratings. The grid
 * adapter and its click handlers all read the list passed to initImgAdapter, and the item count is
 * fixed from that list when the adapter is built. Upload results come back through the inherited
 * uploadOssSuccess and showError callbacks. Submission dismisses the loading dialog on both
 * outcomes; on success it opens a result screen, posts a refresh tag over RxBus and finishes the
 * activity.
 */
package com.rennofen.mall.mrb.contract.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.StoreAndAuditInfoEntity;
import com.rennofen.mall.mrb.ui.main.act.CommentSendSucActivity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class SendAppointCommentContract {

    /**
     * Callbacks the presenter drives, on top of the base view's activity and lifecycle access.
     */
    public interface View extends BaseView {

        /**
         * Receives the store image URL, or the logo URL when the store has no image.
         */
        void showStoreLogo(String logo);

        /**
         * Receives the URLs of images just uploaded to OSS; the object keys are not passed on.
         */
        void uploadImgSuccess(ArrayList<String> images);

        /**
         * Receives the URL under a tapped delete icon; removing it from the list and rebuilding
         * the grid is left to the view.
         */
        void delPic(String imgUrl);
    }

    /**
     * The OSS base class supplies the upload flow whose outcome arrives in uploadOssSuccess and
     * showError below.
     */
    public static class Presenter extends AliyunOssContract<View> {
        public void getStoreInfo() {
            // The store is whichever one the user currently has selected, read fresh on every
            // call.
            String objCode = UserUtils.getUserSelectedObjCode();
            // The request is bound to the view's lifecycle provider, so its callbacks are tied to
            // the screen's life.
            Api.getApiManager().subscribe(Api.getApiService().getStoreInfo(objCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreAndAuditInfoEntity.StoreInfoBean>>() {
                @Override
                public void onNext(BaseModel<StoreAndAuditInfoEntity.StoreInfoBean> entity) {
                    StoreAndAuditInfoEntity.StoreInfoBean infoBean = entity.getData();
                    if (infoBean != null) {
                        // storeImage is preferred; a null or empty storeImage falls back to logo,
                        // which is passed on even if it is empty too.
                        if (!TextUtils.isEmpty(infoBean.getStoreImage())){
                            getView().showStoreLogo(infoBean.getStoreImage());
                        }else{
                            getView().showStoreLogo(infoBean.getLogo());
                        }
                    }
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                // Failures are silent, so the view keeps whatever picture it already shows.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            });
        }

        /**
         * Builds a four-column grid adapter over the given photo URLs, with an add tile while
         * fewer than six photos are present.
         */
        public BaseDelegateAdapter initImgAdapter(final ArrayList<String> imgs) {
            WindowManager wm = (WindowManager) getView().getContextActivity()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            final int screenWidth = dm.widthPixels;
            // Cell width is a quarter of the screen after 64dp is taken off; for example, 1080px
            // wide at density 3 gives (1080 - 192) / 4 = 222px per cell.
            final int imgWidth = (screenWidth - SizeUtils.dp2px(64)) / 4;


            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            //设置布局里Item个数的权重
            layoutHelper.setWeights(new float[]{25, 25, 25, 25});
            //设置每个Item的间隔
            layoutHelper.setHGap(SizeUtils.dp2px(6));
            layoutHelper.setVGap(SizeUtils.dp2px(6));
            // Item count rule: a null or empty list gives 1 (add tile only), 1 to 5 photos give
            // size + 1, and 6 or more give size with no add tile; for example, 3 photos give 4
            // items, with positions 0 to 2 as photos and 3 as the add tile.
            int itemCount = 1;

            if (imgs == null || imgs.size() == 0) {
                itemCount = 1;
            } else if (imgs.size() < 6) {
                itemCount = imgs.size() + 1;
            } else {
                itemCount = imgs.size();
            }
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_comment_upload_img, itemCount, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, final int position) {

                    RelativeLayout rlInsert = holder.getView(R.id.rl_insert);
                    RelativeLayout rlImg = holder.getView(R.id.rl_img);
                    TTImageView ivPic = holder.getView(R.id.iv_pic);
                    ImageView ivDel = holder.getView(R.id.iv_del);
                    // With a null list the single item is left as inflated: no sizes and no click
                    // handlers are set.
                    if (imgs == null) {
                        return;
                    }

                    // Only the slot just past the last photo is the add tile, and that slot exists
                    // only while there are fewer than six photos.
                    if (position == imgs.size()) {
                        rlInsert.setVisibility(android.view.View.VISIBLE);
                        rlImg.setVisibility(android.view.View.GONE);

                        ViewGroup.LayoutParams layoutParams = rlInsert.getLayoutParams();
                        // The add tile is 8dp smaller than the cell on each side; in the 222px
                        // example it becomes 198px square.
                        layoutParams.width = imgWidth - SizeUtils.dp2px(8);
                        layoutParams.height = imgWidth - SizeUtils.dp2px(8);
                        rlInsert.setLayoutParams(layoutParams);

                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The picker's limit is the remaining room up to six; for example,
                                // 4 photos leave 2 selectable.
                                openPicSelectDialog(6 - imgs.size());
                            }
                        });
                    } else {
                        rlInsert.setVisibility(android.view.View.GONE);
                        rlImg.setVisibility(android.view.View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams;
                        layoutParams = rlImg.getLayoutParams();
                        // The outer cell takes the full cell width while the picture inside is 8dp
                        // smaller, the same size as the add tile.
                        layoutParams.width = imgWidth;
                        layoutParams.height = imgWidth;
                        rlImg.setLayoutParams(layoutParams);
                        layoutParams = ivPic.getLayoutParams();
                        layoutParams.width = imgWidth - SizeUtils.dp2px(8);
                        layoutParams.height = imgWidth - SizeUtils.dp2px(8);
                        ivPic.setLayoutParams(layoutParams);

                        ImageHelper.obtainImage(mContext, imgs.get(position), ivPic);

                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Opens the photo viewer at the tapped index with the whole list,
                                // so it can page through every selected photo.
                                Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                                intent.putExtra("index", position);
                                intent.putStringArrayListExtra("imgList", imgs);
                                getView().getContextActivity().startActivity(intent);
                            }
                        });

                        ivDel.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The URL is looked up by the position captured at bind time, so
                                // it refers to the list as it stood when this item was bound.
                                getView().delPic(imgs.get(position));
                            }
                        });
                    }
                }
            };
        }

        /**
         * 提交信息
         */
        public void submit(int projectId, String beauticianCode, int projectScore, int beauticianScore, int storeScore, String content, ArrayList<String> images) {
            // The comment is always sent with anonymous set to 1, whatever the caller passes.
            Map<String, Object> map = new ArrayMap<>();
            map.put("anonymous", 1);
            map.put("projectId", projectId);
            map.put("beauticianCode", beauticianCode);
            map.put("projectScore", projectScore);
            map.put("beauticianScore", beauticianScore);
            map.put("storeScore", storeScore);
            map.put("content", content);
            // The images key is left out when the list is null or empty; otherwise it is sent as
            // one JSON array string, such as ["a.jpg","b.jpg"].
            if (images != null&&images.size()>0) {
                map.put("images", GsonUtils.toJson(images));
            }
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().storeSendProjectComment(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onNext(BaseModel<Object> entity) {
                    // The loading dialog is not opened in this method, but both outcomes close it.
                    LoadingDialog.dismissLoadDialog();
                    getView().getContextActivity().startActivity(new Intent(getView().getContextActivity(), CommentSendSucActivity.class));
                    // Subscribers to this tag can reload their comment lists; the payload is the
                    // string "0".
                    RxBus.get().post("BUS_TAG_COMMENT_LIST_REFRESH", "0");
                    // Finishing after starting the result screen keeps the back button from
                    // returning to the submitted form.
                    getView().getContextActivity().finish();
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // On failure the server's message is shown and the form stays open, so the
                    // user can retry.
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(responeThrowable.message);
                }
            });
        }

        /**
         * Offers album or camera; both pickers are started for result with request code 101, so
         * the activity's result handler gets both kinds of pick under that one code.
         */
        @SuppressLint("CheckResult")
        private void openPicSelectDialog(int maxSelectable) {
            final Activity activity = getView().getContextActivity();
            MrbPicturesDialog dialog = new MrbPicturesDialog(activity);
            dialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
                @Override
                public void photoAlbum() {
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    // The combined request emits a single Boolean that is true only if every
                    // listed permission is granted; a denial does nothing.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // The builder chain records the selection options,
                                        // including the remaining-slot limit; the picker screen
                                        // itself is launched by the explicit intent below.
                                        Matisse.from(activity)
                                                .choose(MimeType.ofImage(), false)
                                                .countable(true)
                                                .maxSelectable(maxSelectable)
                                                .originalEnable(true)
                                                .imageEngine(new Glide4Engine());

                                        Intent intent = new Intent(activity, MatisseActivity.class);
                                        intent.putExtra("isInsert", false);
                                        intent.putExtra("isforResult", true);
                                        activity.startActivityForResult(intent, 101);
                                    }
                                }
                            });
                }

                @Override
                public void shooting() {
                    // The camera path needs the camera permission as well as both storage
                    // permissions.
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Intent intent = new Intent(activity, CameraActivity.class);
                                        intent.putExtra("isforResult", true);
                                        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
                                        activity.startActivityForResult(intent, 101);
                                    }
                                }
                            });
                }
            });
            dialog.show();
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> images, ArrayList<String> objectKeys) {
            // Only the public URLs reach the view; the OSS object keys are dropped.
            getView().uploadImgSuccess(images);
        }

        @Override
        public void showError(int code, String msg) {
            // An upload failure closes the loading dialog and shows the message behind a fixed
            // image-upload-failed prefix.
            LoadingDialog.dismissLoadDialog();
            ToastUtils.showShort("图片上传失败：" + msg);
        }
    }


}
