/*
 * Defines the view callbacks and presenter for a paged list of appointment comments, a star-score
 * summary and merchant replies. The presenter keeps a page counter and one accumulated page model.
 * getListData posts page, size and a score filter, then either clears or appends records and hands
 * that same model to showContent. initAdapter builds a vlayout row adapter over the list the view
 * passes in, and each row's reply button calls back into the view's reply. saveReply posts the
 * reply text and reports through replySuccess, while getScore fetches the summary separately and
 * reports it through showScore.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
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
import com.rennofen.mall.mrb.entity.mine.CommentScoreEntity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.willy.ratingbar.BaseRatingBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CommentAndAppendContract {

    /**
     * Screen side of the contract. Besides the loading, content and error states it inherits from
     * BaseLceView, it receives reply requests from list rows, the outcome of saveReply, and the
     * score summary.
     */
    public interface View extends BaseLceView<BaseModel2<List<AppointCommentInfoEntity>>> {
        /**
         * 商家回复
         *
         * @param id
         * @param position
         */
        void reply(int id, int position);

        /**
         * 回复成功
         */
        void replySuccess();

        /**
         * 展示星级评分
         */
        void showScore(CommentScoreEntity commentScoreEntity);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Number of the last requested page. It is reset to 1 on refresh, advanced before each
         * load-more request, and rolled back when that request fails.
         */
        private int page = 1;
        /**
         * Accumulated result across pages. Its records list grows with each load-more and is
         * cleared on refresh, and this same instance is handed to showContent every time.
         */
        private BaseModel2<List<AppointCommentInfoEntity>> baseModel2;

        /**
         * 是否有回复权限
         */
        private boolean replyPermission;
        private List<Integer> expandReplyIds;

        /**
         * Reads the user's permissions once, so replyPermission reflects the user at the time the
         * presenter is created. Either the wildcard "*:*:*" or the specific comment reply
         * permission enables the reply button in rows.
         */
        public Presenter() {
            baseModel2 = new BaseModel2<>();
            expandReplyIds = new ArrayList<>();
            List<String> userPermissions = UserUtils.getUserPermissions();
            if (userPermissions.contains("*:*:*") || userPermissions.contains("comment:comment:reply")) {
                replyPermission = true;
            }
        }

        /**
         * Loads one page of comments filtered by projectScore. Pass true to restart at page 1, or
         * false to fetch the next page.
         */
        public void getListData(final boolean pullToRefresh, int projectScore) {
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> params = new ArrayMap<>();
            // Remembers which page this request asked for, so the error handler can tell whether
            // the counter has moved on since.
            final int requestPage = page;
            params.put("page", requestPage);
            params.put("size", 20);
            params.put("projectScore", projectScore);
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getAppointCommentList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<AppointCommentInfoEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Undoes the increment only for a load-more whose page is still current. For
                    // example, if page went from 2 to 3, the request for 3 failed and page is
                    // still 3, then page returns to 2 and the next load-more asks for 3 again. A
                    // refresh keeps page at 1.
                    if (!pullToRefresh && page == requestPage) {
                        page = requestPage - 1;
                    }
                    getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<AppointCommentInfoEntity>>> data) {
                    // A null body leaves the view untouched: neither showContent nor showError is
                    // called.
                    if (data == null) {
                        return;
                    }
                    // Recreates the holder and its records list if either is missing, so the clear
                    // and addAll below always have a list to work on.
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<AppointCommentInfoEntity>());
                    }
                    // Refresh replaces the old rows; load-more keeps them and appends.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<AppointCommentInfoEntity>> baseModel2Data = data.getData();
                    if (baseModel2Data != null) {
                        // Paging metadata is overwritten with the latest response while records
                        // accumulate. A null or empty records page adds nothing but still updates
                        // these fields.
                        baseModel2.setCurrent(baseModel2Data.getCurrent());
                        baseModel2.setTotal(baseModel2Data.getTotal());
                        baseModel2.setHitCount(baseModel2Data.isHitCount());
                        baseModel2.setOptimizeCountSql(baseModel2Data.isOptimizeCountSql());
                        baseModel2.setPages(baseModel2Data.getPages());
                        baseModel2.setSearchCount(baseModel2Data.isSearchCount());
                        if (baseModel2Data.getRecords() != null && baseModel2Data.getRecords().size() > 0) {
                            baseModel2.getRecords().addAll(baseModel2Data.getRecords());
                        }
                    }
                    getView().showContent(pullToRefresh, baseModel2);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Requests the overall comment score summary with an empty body. On failure the view
         * receives null, so showScore has to cope with a null argument.
         */
        public void getScore() {
            RequestBody body = Api.getRequestBody(new Object());
            Api.getApiManager().subscribe(Api.getApiService().getAppointCommentScore(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CommentScoreEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showScore(null);
                }

                @Override
                public void onNext(BaseModel<CommentScoreEntity> data) {
                    getView().showScore(data.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Builds the adapter for comment rows over the given list, passing data.size() as the item
         * count when the adapter is created.
         */
        public BaseDelegateAdapter initAdapter(final List<AppointCommentInfoEntity> data) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(12));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_comment_list_item, data.size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final AppointCommentInfoEntity entity = data.get(position);
                    final TextView tvReply = holder.getView(R.id.tv_reply);
                    ImageHelper.obtainImage(mContext, entity.getMemberAvatar(), (TTImageView) holder.getView(R.id.iv_avatar));
                    holder.setText(R.id.tv_user_name, entity.getMemberName());
                    ((BaseRatingBar) holder.getView(R.id.rb_star)).setRating(entity.getProjectScore());
                    holder.setText(R.id.tv_time, entity.getCreateTime());
                    holder.setText(R.id.tv_comment, entity.getContent());
                    String replyContent = entity.getReplyContent();
                    // Images arrive as a JSON array string of URLs. An empty string or the literal
                    // "[]" hides the image block without parsing.
                    if (!TextUtils.isEmpty(entity.getImages()) && !entity.getImages().equals("[]")) {
                        String[] images = null;
                        try {
                            images = GsonUtils.fromJson(entity.getImages(), String[].class);
                            if (images == null || images.length == 0) {
                                holder.setVisible(R.id.rl_images, false);
                            } else {
                                holder.setVisible(R.id.rl_images, true);
                                //图片
                                if (images.length > 3) {
                                    holder.setVisible(R.id.rl_more_pic, true);
                                    holder.setText(R.id.tv_more_pic, images.length + "");
                                } else {
                                    holder.setVisible(R.id.rl_more_pic, false);
                                }
                                RecyclerView rvPictrue = (MyRecyclerView) holder.getView(R.id.rv_pictrue);
                                // A fresh layout manager and nested adapter are created on every
                                // bind, so a recycled row does not keep the previous comment's
                                // thumbnails.
                                VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                                DelegateAdapter mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                                mDelegateAdapter.addAdapter(getImagesAdapter(mContext, images));
                                rvPictrue.setLayoutManager(virtualLayoutManager);
                                rvPictrue.setAdapter(mDelegateAdapter);
                            }
                        } catch (Exception e) {
                            holder.setVisible(R.id.rl_images, false);
                            e.printStackTrace();
                        }
                    } else {
                        holder.setVisible(R.id.rl_images, false);
                    }
                    // The linked project card appears only when the comment has a reservation
                    // number. Its click handler further down is attached in either case.
                    if (!TextUtils.isEmpty(entity.getReservationNo())) {
                        holder.setVisible(R.id.cv_project, true);
                        ImageHelper.obtainImage(mContext, entity.getProjectImage(), (TTImageView) holder.getView(R.id.iv_project_icon));
                        holder.setText(R.id.tv_reservation_no, "预约单号：" + entity.getReservationNo());
                        holder.setText(R.id.tv_project_name, entity.getProjectName());
                    } else {
                        holder.setVisible(R.id.cv_project, false);
                    }

                    // With no reply yet, users with reply permission see the reply button. The
                    // fast-double-click guard, keyed by view id, drops repeated taps before reply
                    // is called with the comment id and row position.
                    if (TextUtils.isEmpty(replyContent)) {
                        holder.setVisible(R.id.tv_reply, false);
                        if (replyPermission) {
                            holder.setVisible(R.id.rl_reply, true);
                            holder.getView(R.id.rl_reply).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    if (ClickUtils.isFastDoubleClick(v.getId())) {
                                        return;
                                    }
                                    getView().reply(entity.getId(), position);
                                }
                            });
                        } else {
                            holder.setVisible(R.id.rl_reply, false);
                        }
                    } else {
                        String str = "商家回复：" + replyContent;
                        holder.setVisible(R.id.rl_reply, false);
                        holder.setVisible(R.id.tv_reply, true);
                        // Measures the prefixed reply at the width the text is assumed to get,
                        // screen width minus 112dp, to decide whether it fits in two lines.
                        TextPaint paint = tvReply.getPaint();
                        int width = mContext.getResources().getDisplayMetrics().widthPixels;
                        int textWidth = width - SizeUtils.dp2px(112);
                        StaticLayout staticLayout = new StaticLayout(str, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        if (staticLayout.getLineCount() > 2) {
                            // The expanded form appends four spaces and "收起", and only those last
                            // two characters are coloured.
                            final String notElipse = str + "    " + "收起";
                            final SpannableString notElipseString = new SpannableString(notElipse);
                            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#556D81"));
                            notElipseString.setSpan(span2, notElipse.length() - 2, notElipse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Collapsed text is cut near the end of the second line.
                            // getLineStart(2) is the first character of line three; one is
                            // subtracted, then two more characters are dropped to make room for
                            // the suffix. For example, if line three starts at index 40, end is 39
                            // and the text keeps characters 0–36 plus "...全文". The colour span
                            // covers the last five characters: the three dots and "全文".
                            int end = staticLayout.getLineStart(2) - 1;
                            String elipse = str.substring(0, end - 2) + "..." + "全文";
                            final SpannableString elipseString = new SpannableString(elipse);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#556D81"));
                            elipseString.setSpan(span, elipse.length() - 5, elipse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvReply.setText(elipseString);
                            // The selected state means the collapsed text is showing. Tapping a
                            // collapsed reply expands it and clears the flag; tapping an expanded
                            // one collapses it and sets the flag again.
                            tvReply.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    if (v.isSelected()) {
                                        tvReply.setText(notElipseString);
                                        tvReply.setSelected(false);
                                    } else {
                                        tvReply.setText(elipseString);
                                        tvReply.setSelected(true);
                                    }
                                }
                            });
                            // Starts in the collapsed state, matching the text set above.
                            tvReply.setSelected(true);
                        } else {
                            tvReply.setText(str);
                            // Short replies need no toggle. The listener is cleared because a
                            // recycled view may still hold one from a long reply.
                            tvReply.setOnClickListener(null);
                        }
                    }
                    // Opens the appointment detail route with the reservation number. The card
                    // carrying this listener is hidden when that number is empty.
                    holder.getView(R.id.cv_project).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            //预约单详情
                            ARouter.getInstance().build("/order/appointmentDetail")
                                    .withString("reservationNo", entity.getReservationNo())
                                    .navigation();
                        }
                    });
                    // A tap anywhere else on the row opens the comment detail by comment id.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            //评论详情
                            ARouter.getInstance().build("/order/appointmentCommentDetail")
                                    .withInt("id", entity.getId())
                                    .navigation();
                        }
                    });
                }
            };
        }

        /**
         * Builds the three-column thumbnail grid for one comment. Only the first three URLs are
         * laid out, and each cell is sized as a square from the screen width.
         */
        private BaseDelegateAdapter getImagesAdapter(final Context context,final String[] data) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            final int widths = metrics.widthPixels;
            // Three equal weights split the row evenly, with a 12dp horizontal gap between cells.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
            layoutHelper.setWeights(new float[]{33.3f, 33.3f, 33.3f});
            layoutHelper.setHGap(SizeUtils.dp2px(12));
            final String[] images;
            if (data.length > 3) {
                images = new String[]{data[0], data[1], data[2]};
            } else {
                images = data;
            }
            return new BaseDelegateAdapter(context, layoutHelper, R.layout.adapter_image_item, images.length, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    TTImageView tiv = (TTImageView) holder.getView(R.id.iv_img);
                    ViewGroup.LayoutParams lp = tiv.getLayoutParams();
                    // Each cell side is a third of the screen width minus 112dp. For example, a
                    // 1080px-wide screen at density 3 gives (1080 − 336) / 3 = 248px.
                    lp.width = (widths - SizeUtils.dp2px(112)) / 3;
                    lp.height = (widths - SizeUtils.dp2px(112)) / 3;
                    tiv.setLayoutParams(lp);
                    ImageHelper.obtainImage(context, data[position], tiv);
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the photo viewer at the tapped index, with the full URL list
                            // from data, so images past the third can be browsed there.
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
         * Posts a merchant reply for the comment id. The loading dialog is dismissed in both
         * outcomes, and only success shows the confirmation toast and calls replySuccess.
         */
        public void saveReply(int id, String replyContent) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> params = new ArrayMap<>();
            params.put("id", id);
            params.put("replyContent", replyContent);
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().saveAppointCommentReply(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<Object> data) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("回复成功");
                    getView().replySuccess();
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
