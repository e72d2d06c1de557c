/*
 * Shows the detail of one appointment comment as a stack of vlayout adapters and saves the
 * merchant's replies to it. getDetail fetches an AppointCommentInfoEntity and passes it to the
 * View. getAdapters turns that entity into a project-and-ratings block, the first comment, and
 * then either its reply or a reply prompt. When an append comment exists, the same three kinds of
 * block follow for it. Whether reply prompts appear depends on a permission read once when the
 * presenter is created. saveReply posts reply text under the field that matches its type and calls
 * replySuccess when the request succeeds.
 */
package com.rennofen.mall.mrb.contract.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.AppointCommentInfoEntity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.willy.ratingbar.BaseRatingBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AppointCommentDetailContract {

    /**
     * Apart from the permission flag, the presenter keeps no comment data: each section adapter
     * captures the entity or text it was built from, so new data needs a fresh call to
     * getAdapters.
     */
    public static class Presenter extends BasePresenter<View> {

        //项目的视图类型
        private static final int ITEM_TYPE_PROJECT = 1;
        //首次评论内容视图类型
        private static final int ITEM_TYPE_FIRST_COMMENT = 2;
        //首次评论回复视图类型
        private static final int ITEM_TYPE_FIRST_COMMENT_REPLY = 3;
        //首次评论去回复视图的类型
        private static final int ITEM_TYPE_FIRST_COMMENT_TO_REPLY = 4;
        //追加评论内容视图的类型
        private static final int ITEM_TYPE_APPEND_COMMENT = 5;
        //追加评论回复视图类型
        private static final int ITEM_TYPE_APPEND_COMMENT_REPLY = 6;
        //追加评论去回复视图的类型
        private static final int ITEM_TYPE_APPEND_COMMENT_TO_REPLY = 7;

        /**
         * Set only in the constructor, so a permission change after the presenter is created is
         * not seen here. It decides whether the two reply-prompt blocks are added.
         */
        private boolean replyPermission;

        public Presenter() {
            List<String> permissions = UserUtils.getUserPermissions();
            // Either the all-permission wildcard or the specific comment reply permission grants
            // the right to reply.
            replyPermission = permissions.contains("*:*:*") || permissions.contains("comment:comment:reply");
        }

        /**
         * The order of the returned list is the order on screen. For example, take a comment with
         * a merchant reply to the first comment and an append comment with no reply. It gives five
         * adapters for a user with reply permission (project, first comment, reply, append
         * comment, reply prompt) and four without it. The whole append block is skipped when the
         * append content is empty, even if an append reply exists.
         */
        public List<DelegateAdapter.Adapter> getAdapters(AppointCommentInfoEntity entity) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            //项目的显示视图
            adapters.add(initProjectAdapter(entity));
            //首次评论内容的显示视图
            adapters.add(initFirstCommentAdapter(entity));
            //首次评论商家回复内容
            if (!TextUtils.isEmpty(entity.getReplyContent())) {//商家已回复首次评论内容
                // The prefix becomes part of the text passed in, so it counts toward the line
                // measuring and truncation done by the reply adapter.
                adapters.add(initFirstCommentReplyAdapter("商家回复：" + entity.getReplyContent()));
            } else {//商家未回复首次评论内容
                if (replyPermission) {
                    adapters.add(initFirstCommentToReplyAdapter());//去回复视图
                }
            }
            //追加评论内容
            if (!TextUtils.isEmpty(entity.getAppendContent())) {
                adapters.add(initAppendCommentAdapter(entity));
                //商家回复追加评论内容
                if (!TextUtils.isEmpty(entity.getReplyAppendContent())) {//商家已回复追加评论内容
                    adapters.add(initAppendCommentReplyAdapter("商家回复：" + entity.getReplyAppendContent()));
                } else {//商家未回复追加评论内容
                    if (replyPermission) {
                        adapters.add(initAppendCommentToReplyAdapter());//去回复视图
                    }
                }

            }
            return adapters;
        }

        /**
         * 项目的显示视图管理类
         */
        private DelegateAdapter.Adapter initProjectAdapter(AppointCommentInfoEntity data) {
            // Each section adapter here is built with a count of 1 and its own view-type constant,
            // so every section is a single row bound from the captured data.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_project, 1, ITEM_TYPE_PROJECT) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    BaseRatingBar projectRatingBar = (BaseRatingBar) holder.getView(R.id.rb_star_project);
                    BaseRatingBar beauRatingBar = (BaseRatingBar) holder.getView(R.id.rb_star_beau);
                    BaseRatingBar storeRatingBar = (BaseRatingBar) holder.getView(R.id.rb_star_store);
                    // The project score, beautician score and store score each go to their own
                    // rating bar.
                    ImageHelper.obtainImage(mContext, data.getProjectImage(), (TTImageView) holder.getView(R.id.iv_project_icon));
                    holder.setText(R.id.tv_project_name, data.getProjectName());
                    projectRatingBar.setRating(data.getProjectScore());
                    beauRatingBar.setRating(data.getBeauticianScore());
                    storeRatingBar.setRating(data.getStoreScore());
                }
            };
        }

        /**
         * 首次评论内容的显示视图管理类
         */
        private DelegateAdapter.Adapter initFirstCommentAdapter(AppointCommentInfoEntity data) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_first_comment, 1, ITEM_TYPE_FIRST_COMMENT) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    ImageHelper.obtainImage(mContext, data.getMemberAvatar(), (TTImageView) holder.getView(R.id.iv_avatar));
                    holder.setText(R.id.tv_user_name, data.getMemberName());
                    holder.setText(R.id.tv_time,data.getCreateTime());
                    holder.setText(R.id.tv_comment, data.getContent());
                    // The images field holds a JSON array of URLs. An empty string or the literal
                    // empty array hides the picture grid without parsing.
                    if (!TextUtils.isEmpty(data.getImages()) && !data.getImages().equals("[]")) {
                        try {
                            // A parse failure falls to the catch below, which hides the grid
                            // instead of failing the whole bind.
                            String[] images = GsonUtils.fromJson(data.getImages(), String[].class);
                            if (images != null && images.length != 0) {
                                holder.setVisible(R.id.rv_pictrue, true);
                                RecyclerView rvPictrue = (MyRecyclerView) holder.getView(R.id.rv_pictrue);
                                // A new nested layout manager and delegate adapter are made on
                                // every bind, so a recycled holder shows the pictures of the
                                // comment now bound.
                                VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                                DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                                delegateAdapter.addAdapter(getImagesAdapter(mContext, images));
                                rvPictrue.setLayoutManager(virtualLayoutManager);
                                rvPictrue.setAdapter(delegateAdapter);
                            } else {
                                holder.setVisible(R.id.rv_pictrue, false);
                            }
                        } catch (Exception e) {
                            holder.setVisible(R.id.rv_pictrue, false);
                            e.printStackTrace();
                        }
                    } else {
                        holder.setVisible(R.id.rv_pictrue, false);
                    }
                }
            };
        }

        /**
         * 首次评论回复内容的显示视图管理类
         */
        private DelegateAdapter.Adapter initFirstCommentReplyAdapter(String data) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_reply, 1, ITEM_TYPE_FIRST_COMMENT_REPLY) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView textView = (TextView) holder.getView(R.id.tv_reply);
                    TextPaint paint = textView.getPaint();
                    // Screen width less 112dp stands in for the reply text width, so the line
                    // count can be measured before the TextView is laid out.
                    int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(112f);
                    StaticLayout staticLayout = new StaticLayout(data, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    if (staticLayout.getLineCount() > 2) {//文本行数大于两行则将展开文案和收起文案改变颜色
                        //收缩文案视图
                        String expandText = data;
                        // Expanded form: the full text, four spaces and the two-character collapse
                        // label. The color span covers only those last two characters.
                        expandText += "    收起";
                        SpannableString expandSpannableString = new SpannableString(expandText);
                        expandSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#556D81")),
                                expandText.length() - 2, expandText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //截取文本的指定行数
                        int lineEnd = staticLayout.getLineStart(2) - 1;
                        // lineEnd is the index just before the third line starts. If the third
                        // line starts at index 40, lineEnd is 39 and the text keeps its first 37
                        // characters. It then gains the five-character more-label, and all five
                        // characters are colored.
                        String endText = data.substring(0, lineEnd - 2) + "...全文";
                        SpannableString endSpannableString = new SpannableString(endText);
                        endSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#556D81")),
                                endText.length() - 5, endText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(endSpannableString);
                        // The selected flag records which form is shown: selected means the
                        // truncated form. Each tap swaps the text and the flag together.
                        textView.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                if (view.isSelected()) {//当前为收起状态,显示展开样式的文案
                                    textView.setText(expandSpannableString);
                                    textView.setSelected(false);
                                } else {//当前为展开状态,显示收起样式的文案
                                    textView.setText(endSpannableString);
                                    textView.setSelected(true);
                                }
                            }
                        });
                        // Marks the start state as truncated, matching the text set above. Without
                        // it, the first tap would only set the truncated text again.
                        textView.setSelected(true);
                    } else {//文本没有超过指定行数时直接显示文案
                        textView.setText(data);
                        // Drops any listener a recycled holder kept from a long reply, so tapping
                        // a short reply does not swap in another reply's text.
                        textView.setOnClickListener(null);
                    }
                }
            };
        }

        /**
         * 首次评论去回复视图管理类
         */
        private DelegateAdapter.Adapter initFirstCommentToReplyAdapter() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_to_reply, 1, ITEM_TYPE_FIRST_COMMENT_TO_REPLY) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    android.view.View rlReply = holder.getView(R.id.rl_reply);
                    rlReply.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // First comment: comment type 0 with input type 1.
                            getView().reply(0, 1);
                        }
                    });
                }
            };
        }


        /**
         * 追加评论去回复视图管理类
         */
        private DelegateAdapter.Adapter initAppendCommentToReplyAdapter() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_to_reply, 1, ITEM_TYPE_APPEND_COMMENT_TO_REPLY) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    android.view.View rlReply = holder.getView(R.id.rl_reply);
                    rlReply.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Append comment: comment type 1 with input type 3. In saveReply, type
                            // 0 means the first comment and any other value means the append one.
                            getView().reply(1, 3);
                        }
                    });
                }
            };
        }

        /**
         * 追加评论内容的显示视图管理类
         */
        private DelegateAdapter.Adapter initAppendCommentAdapter(AppointCommentInfoEntity data) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_append_comment, 1, ITEM_TYPE_APPEND_COMMENT) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // The title says how long after the service finished the append comment was
                    // written. Either time missing gives the plain title.
                    String serviceFinisheTime = data.getCompeteTime();
                    String addedTime = data.getAppendTime();
                    if (TextUtils.isEmpty(serviceFinisheTime) || TextUtils.isEmpty(addedTime)) {
                        holder.setText(R.id.tv_append_title, "服务完成后追评");
                    } else {
                        long finishedTime2 = TimeUtils.string2Millis(serviceFinisheTime);
                        long addedTime2 = TimeUtils.string2Millis(addedTime);
                        // Both times are parsed with the TimeUtils default pattern. A zero or
                        // negative gap falls back to the plain title.
                        long time = addedTime2 - finishedTime2;
                        if (time > 0) {
                            // Units are whole and rounded down. 90 minutes shows 1 hour, and 3000
                            // minutes is 50 hours, so it shows 2 days. A gap under one minute
                            // shows 0 minutes.
                            long min = time / 60000;
                            if (min / 60 < 1) {
                                holder.setText(R.id.tv_append_title, "服务完成" + min + "分钟后追评");
                            } else {
                                long hour = min / 60;
                                if (hour / 24 < 1) {
                                    holder.setText(R.id.tv_append_title, "服务完成" + hour + "小时后追评");
                                } else {
                                    holder.setText(R.id.tv_append_title, "服务完成" + hour / 24 + "天后追评");
                                }
                            }
                        } else {
                            holder.setText(R.id.tv_append_title, "服务完成后追评");
                        }
                    }
                    holder.setText(R.id.tv_comment, data.getAppendContent());
                    // Same parsing and hiding rules as the first comment's pictures, applied to
                    // the append images.
                    if (!TextUtils.isEmpty(data.getAppendImages()) && !data.getAppendImages().equals("[]")) {
                        try {
                            String[] images = GsonUtils.fromJson(data.getAppendImages(), String[].class);
                            if (images != null && images.length != 0) {
                                holder.setVisible(R.id.rv_pictrue, true);
                                RecyclerView rvPictrue = (MyRecyclerView) holder.getView(R.id.rv_pictrue);
                                VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                                DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                                delegateAdapter.addAdapter(getImagesAdapter(mContext, images));
                                rvPictrue.setLayoutManager(virtualLayoutManager);
                                rvPictrue.setAdapter(delegateAdapter);
                            } else {
                                holder.setVisible(R.id.rv_pictrue, false);
                            }
                        } catch (Exception e) {
                            holder.setVisible(R.id.rv_pictrue, false);
                            e.printStackTrace();
                        }
                    } else {
                        holder.setVisible(R.id.rv_pictrue, false);
                    }
                }
            };
        }

        /**
         * 追加评论回复内容的显示视图管理类
         */
        private DelegateAdapter.Adapter initAppendCommentReplyAdapter(String data) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper()
                    , R.layout.adapter_comment_detail_reply, 1, ITEM_TYPE_APPEND_COMMENT_REPLY) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView textView = (TextView) holder.getView(R.id.tv_reply);
                    TextPaint paint = textView.getPaint();
                    int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(112f);
                    StaticLayout staticLayout = new StaticLayout(data, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    // Same measuring, truncation and tap toggle as the first comment's reply,
                    // applied to the append reply text.
                    if (staticLayout.getLineCount() > 2) {
                        //收缩文案视图
                        String expandText = data;
                        expandText += "    收起";
                        SpannableString expandSpannableString = new SpannableString(expandText);
                        expandSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#556D81")),
                                expandText.length() - 2, expandText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //截取文本的指定行数
                        int lineEnd = staticLayout.getLineStart(2) - 1;
                        String endText = data.substring(0, lineEnd - 2) + "...全文";
                        SpannableString endSpannableString = new SpannableString(endText);
                        endSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#556D81")),
                                endText.length() - 5, endText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(endSpannableString);
                        textView.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                if (view.isSelected()) {//当前为收起状态,显示展开样式的文案
                                    textView.setText(expandSpannableString);
                                    textView.setSelected(false);
                                } else {//当前为展开状态,显示收起样式的文案
                                    textView.setText(endSpannableString);
                                    textView.setSelected(true);
                                }
                            }
                        });
                        textView.setSelected(true);
                    } else {//文本没有超过指定行数时直接显示文案
                        textView.setText(data);
                        textView.setOnClickListener(null);
                    }
                }
            };
        }

        /**
         * Builds a three-column grid of square thumbnails for a comment's image URLs, using the
         * full display width from the WindowManager.
         */
        private BaseDelegateAdapter getImagesAdapter(Context context, String[] data) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Equal weights split each row into thirds, with 12dp between columns and 4dp between
            // rows.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setWeights(new float[]{33.3f, 33.3f, 33.3f});
            gridLayoutHelper.setHGap(SizeUtils.dp2px(12.0f));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(4.0f));

            // One item per URL, using view type 10, which differs from the section types 1 to 7.
            return new BaseDelegateAdapter(context, gridLayoutHelper, R.layout.adapter_image_item, data.length, 10) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                    TTImageView ivImg = (TTImageView) holder.getView(R.id.iv_img);
                    ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
                    // Each side is one third of the screen width less 112dp. On a 1080px-wide
                    // screen at density 3 that is (1080 - 336) / 3 = 248px.
                    lp.width = (width - SizeUtils.dp2px(112)) / 3;
                    lp.height = (width - SizeUtils.dp2px(112)) / 3;
                    ivImg.setLayoutParams(lp);

                    ImageHelper.obtainImage(context, data[position], ivImg);

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the photo viewer on the tapped picture, passing its index and
                            // the whole URL list as extras.
                            Intent intent = new Intent(mContext, PhotoActivity.class);
                            intent.putExtra("index", position);
                            intent.putStringArrayListExtra("imgList", CollectionUtils.newArrayList(data));
                            getView().getContextActivity().startActivity(intent);
                        }
                    });

                }
            };
        }


        /**
         * 获取指定预约评论详情
         *
         * @param id 预约评论id
         */
        public void getDetail(int id) {
            // Both outcomes are reported with the refresh flag set, since this single-item load
            // has no paging.
            Api.getApiManager().subscribe(Api.getApiService().getAppointCommentDetail(id), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<AppointCommentInfoEntity>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(true, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<AppointCommentInfoEntity> model) {
                            getView().showContent(true, model.getData());
                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }


        /**
         * 保存商家评论回复内容
         * @param id 预约评论id
         * @param replyType 回复类型 0:首次评论回复  其他:追加评论回复
         * @param data 回复内容
         */
        public void saveReply(int id, int replyType, String data) {
            // The loading dialog is dismissed in both onError and onNext, so a request that ends
            // either way does not leave it showing.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The body holds the comment id and the text under exactly one key: replyContent for
            // type 0, and replyAppendContent for any other type.
            Map<String, Object> params = new ArrayMap<>();
            params.put("id", id);
            if (replyType == 0) {//首次评论回复
                params.put("replyContent", data);
            } else {//追加评论回复
                params.put("replyAppendContent", data);
            }
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager().subscribe(Api.getApiService().saveAppointCommentReply(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            // On failure only the error message is toasted; replySuccess is not
                            // called.
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("回复成功");
                            // Reached after the dialog is dismissed and the success toast is
                            // shown.
                            getView().replySuccess();

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }
    }


    /**
     * Besides LCE content and errors, the View receives reply-prompt taps through reply and the
     * saved signal through replySuccess.
     */
    public interface View extends BaseLceView<AppointCommentInfoEntity> {

        /**
         * 回复保存成功
         */
        void replySuccess();

        /**
         * 去回复
         *
         * @param commentType 评论类型 0:首次评论回复 1:追加评论回复
         * @param inputType   输入类型
         */
        void reply(int commentType, int inputType);
    }



}
