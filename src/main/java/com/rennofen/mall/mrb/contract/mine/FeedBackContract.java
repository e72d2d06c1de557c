/*
 * Builds the image grid for a feedback screen and submits the feedback text with its uploaded
 * images. The view gets its adapters from initRelease, and calls back updateView whenever the
 * shared image list changes. To submit, uploadOssInfo stores the text in mContent and starts the
 * inherited OSS upload with getStsToken. When the upload finishes, uploadOssSuccess pairs the
 * stored text with the returned URLs and calls submitFeedback, which posts to
 * saveMemberSuggestion. mContent must therefore be set by uploadOssInfo before the upload callback
 * fires, and a later call overwrites it.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FeedBackContract {

    public interface View extends BaseLceView {
        void updateView(ArrayList<String> imgUrlList);

        void showDialog();
    }

    public static class Presenter extends AliyunOssContract<View> {

        /**
         * Cap on selected images; once the list reaches this size, the grid drops its trailing add
         * cell.
         */
        int picMaxSize = 3;
        /**
         * Holds the feedback text across the asynchronous gap between uploadOssInfo and
         * uploadOssSuccess.
         */
        private String mContent;

        private BaseDelegateAdapter initImageAdapter(ArrayList<String> list) {
            // Cell count is the image count plus one add cell, except that an empty or null list
            // gives a single add cell and a full list gives no add cell; for example, 2 images
            // give 3 cells and 3 images give 3 cells.
            int count;
            if (list == null || list.size() == 0) {
                count = 1;
            } else if (list.size() == picMaxSize) {
                count = list.size();
            } else {
                count = list.size() + 1;
            }
            // Four equally weighted columns with 4dp gaps and 12dp side padding on a white
            // background.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setAspectRatio(4.4f);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(4));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(4));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
            gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});
            // The count is fixed when the adapter is built, so list changes only show after
            // initRelease builds a new adapter.
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_feedback, count, 3) {
                @Override
                public void onBindViewHolder(BaseDelegateAdapter.BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    // With a null list the single cell keeps its layout defaults and gets no click
                    // listener.
                    if (list == null) {
                        return;
                    }
                    // Only the add cell has position equal to list.size(); with 1 image, position
                    // 0 is the image and position 1 is the add cell, and a full list never reaches
                    // this position.
                    if (position == list.size()) {
                        //+按钮显示
                        holder.getView(R.id.rl_img).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.rl_insert).setVisibility(android.view.View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_img_num)).setText(list.size() + "/" + picMaxSize);
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Picking new images is left to the view's dialog.
                                getView().showDialog();
                            }
                        });
                    } else {
                        holder.getView(R.id.rl_img).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.rl_insert).setVisibility(android.view.View.GONE);
                        ImageHelper.obtainImage(getView().getContextActivity(), list.get(position), (TTImageView) holder.getView(R.id.iv_pic));
                        //图片
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                                // PhotoActivity receives the tapped index together with the whole
                                // list so it can page through every image.
                                intent.putExtra("index", position);
                                intent.putStringArrayListExtra("imgList", list);
                                getView().getContextActivity().startActivity(intent);
                            }
                        });
                        //删除图片
                        holder.getView(R.id.iv_del).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Removes the image from the list passed to initRelease, since the
                                // adapter holds that same reference, then asks the view to rebuild
                                // with it; position is captured at bind time.
                                list.remove(position);
                                getView().updateView(list);
                            }
                        });
                    }
                }
            };

        }

        /**
         * Returns a one-entry adapter list that wraps the given image list without copying it.
         */
        public List<DelegateAdapter.Adapter> initRelease(ArrayList<String> imgUrlList) {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(initImageAdapter(imgUrlList));
            return adapterList;
        }

        @Override
        public void showError(int errorCode, String msg) {
            // Closes any loading dialog and shows the message through the view.
            LoadingDialog.dismissLoadDialog();
            getView().showToast(msg);
        }

        //提交反馈信息
        public void uploadOssInfo(String content, ArrayList<String> imgUrlList) {
            // Saved for uploadOssSuccess, because the upload result arrives without the text.
            mContent = content;
            getStsToken(imgUrlList, false);
        }


        @Override
        public void uploadOssSuccess(ArrayList<String> ossImgList, ArrayList<String> smallOssImgList) {
            // Only the full-size URLs are sent; smallOssImgList is ignored.
            submitFeedback(mContent, ossImgList);
        }

        //提交反馈信息
        public void submitFeedback(String mContent, ArrayList<String> imgUrlList) {
            Map<String, Object> map = new HashMap<>();
            map.put("details", mContent);
            // A null list omits imageUrl, while an empty list is sent as the JSON string "[]".
            if (imgUrlList != null) {
                map.put("imageUrl", GsonUtils.toJson(imgUrlList));
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().saveMemberSuggestion(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    // On failure the screen stays open so the user can retry.
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel model) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("提交成功");
                    // On success the activity closes with the backward slide animation.
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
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
