/*
 * Backs a read-only paged list of seckill activities, with an optional state filter and keyword
 * search, that shows sales figures for each activity. The Presenter keeps the page number and one
 * BaseModel2 that accumulates every loaded page, passing that same object to the view on each
 * result. The adapter binds rows from the list the caller passes in and chooses background, badge
 * and figure styling from the activity's actState. Tapping a row opens the detail route. No row
 * actions or permission checks are involved.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SecKillStorePublishContract {

    /**
     * Declares nothing of its own. The presenter uses only inherited members: showContent,
     * showError, getLifecycleProvider and getContextActivity.
     */
    public interface View extends BaseLceView<BaseModel2<List<SecKillInfoEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Current page: reset to 1 on refresh, advanced before each load-more and stepped back
         * when that load fails.
         */
        private int mPage = 1;
        /**
         * Holds records from every page loaded since the last refresh. The view receives this same
         * instance on each result.
         */
        private BaseModel2<List<SecKillInfoEntity>> mBaseModel2 = new BaseModel2<>();

        /**
         * 获取秒杀列表
         */
        public void getSecKillList(final boolean pullToRefresh, String keyword, int state) {
            // Refresh requests page 1 and each load-more requests the next one, e.g. 1, then 2,
            // then 3.
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("page", mPage);
            params.put("size", 20);
            // A state of -1 sends no state filter, so every state is listed. Any other value, such
            // as 5, is sent as given. Page size is fixed at 20.
            if (state != -1) {
                params.put("state", state);
            }
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }

            RequestBody body = Api.getRequestBody(params);
            // Uses the store list endpoint. Pages are merged into mBaseModel2 by the callback
            // below.
            Api.getApiManager().subscribe(Api.getApiService().getStoreSecKillList(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<SecKillInfoEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // A failed load-more reverts the page so the next attempt retries it:
                            // if page 4 fails, mPage becomes 3 and the next request asks for 4
                            // again. A failed refresh stays at 1.
                            if (mPage > 1) {
                                mPage--;
                            }
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<SecKillInfoEntity>>> baseModel2BaseModel) {
                            // A null response returns without calling the view.
                            if (baseModel2BaseModel == null) {
                                return;
                            }
                            if (mBaseModel2 == null) {
                                mBaseModel2 = new BaseModel2<>();
                            }
                            if (mBaseModel2.getRecords() == null) {
                                mBaseModel2.setRecords(new ArrayList<SecKillInfoEntity>());
                            }
                            // Records are cleared only once a refresh response arrives, so a
                            // failed refresh leaves earlier pages in place.
                            if (pullToRefresh) {
                                mBaseModel2.getRecords().clear();
                            }
                            BaseModel2<List<SecKillInfoEntity>> body = baseModel2BaseModel.getData();
                            if (body != null) {
                                // Metadata and records are taken only from a non-empty page. An
                                // empty page keeps the earlier values, and the view is still shown
                                // the unchanged holder.
                                if (body.getRecords() != null && body.getRecords().size() > 0) {
                                    mBaseModel2.setCurrent(body.getCurrent());
                                    mBaseModel2.setTotal(body.getTotal());
                                    mBaseModel2.setHitCount(body.isHitCount());
                                    mBaseModel2.setOptimizeCountSql(body.isOptimizeCountSql());
                                    mBaseModel2.setPages(body.getPages());
                                    mBaseModel2.setSearchCount(body.isSearchCount());
                                    mBaseModel2.getRecords().addAll(body.getRecords());
                                }
                            }
                            getView().showContent(pullToRefresh, mBaseModel2);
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
         * Returns a single-column adapter bound to the caller's list, which is read by position on
         * every bind.
         */
        public BaseDelegateAdapter initAdapter(final List<SecKillInfoEntity> secKillInfoEntities) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_sec_kill_company_store_item, secKillInfoEntities, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    RelativeLayout rlBg = (RelativeLayout) holder.getView(R.id.rl_bg);
                    TextView tvState = (TextView) holder.getView(R.id.tv_state);
                    AppCompatImageView ivUnstart = (AppCompatImageView) holder.getView(R.id.iv_unstart);
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
                    TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);
                    TextView tvStoreName = (TextView) holder.getView(R.id.tv_store_name);
                    TextView tvSalePriceAll = (TextView) holder.getView(R.id.tv_sale_price_all);
                    TextView tvSaleNumAll = (TextView) holder.getView(R.id.tv_sale_num_all);
                    TextView tvServiceNum = (TextView) holder.getView(R.id.tv_service_num);
                    final SecKillInfoEntity secKillInfoEntity = secKillInfoEntities.get(position);
                    // A null entry returns before any text, style or click handler is set for this
                    // row.
                    if (secKillInfoEntity == null) {
                        return;
                    }
                    tvTitle.setText(secKillInfoEntity.getActTitle());
                    // Null or empty times skip parsing and leave only the label, e.g. "开始：" with
                    // nothing after it. TextUtils.isEmpty covers both null and "".
                    String start = TextUtils.isEmpty(secKillInfoEntity.getSettingBeginTime()) ?
                            "" : TimeUtils.millis2String(TimeUtils.string2Millis(secKillInfoEntity.getSettingBeginTime()), "yyyy-MM-dd HH:mm");
                    String end = TextUtils.isEmpty(secKillInfoEntity.getSettingEndTime()) ?
                            "" : TimeUtils.millis2String(TimeUtils.string2Millis(secKillInfoEntity.getSettingEndTime()), "yyyy-MM-dd HH:mm");
                    tvStartTime.setText("开始：" + start);
                    tvEndTime.setText("结束：" + end);
                    tvStoreName.setText(secKillInfoEntity.getOwnerName());
                    // The figures are written from the entity first, and the not-started and
                    // cancelled branches below then replace them with dashes. Since this runs on
                    // every bind, a reused row does not keep dashes from an earlier state.
                    tvSalePriceAll.setText(secKillInfoEntity.getTotalSaleAmount());
                    tvSaleNumAll.setText(String.valueOf(secKillInfoEntity.getTotalSaleNum()));
                    tvServiceNum.setText(String.valueOf(secKillInfoEntity.getSurplusNum()));

                    // Styling here reads getActState, not getState.
                    int state = secKillInfoEntity.getActState();
                    // Not-started (4) and cancelled (7) rows hide the real figures behind gray
                    // dashes, while in-progress (5) and ended (6) rows show them in the accent
                    // color. Every branch, including the fallback, sets all three figure colors,
                    // so a reused row does not keep the previous row's color.
                    if (state == 4) {
                        //未开始
                        ivUnstart.setVisibility(android.view.View.VISIBLE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing_part);
                        tvState.setVisibility(android.view.View.GONE);
                        tvSalePriceAll.setText("———");
                        tvSaleNumAll.setText("———");
                        tvServiceNum.setText("———");
                        tvSalePriceAll.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        tvSaleNumAll.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        tvServiceNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    } else if (state == 5) {
                        //进行中
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing_part);
                        tvState.setVisibility(android.view.View.VISIBLE);
                        tvState.setBackgroundResource(R.drawable.shape_seckill_ing_state);
                        tvState.setText("活动中");
                        tvSalePriceAll.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvSaleNumAll.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvServiceNum.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    } else if (state == 6) {
                        //已结束
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_end_part);
                        tvState.setVisibility(android.view.View.VISIBLE);
                        tvState.setBackgroundResource(R.drawable.shape_seckill_end_state);
                        tvState.setText("已结束");
                        tvSalePriceAll.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvSaleNumAll.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvServiceNum.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    } else if (state == 7) {
                        //已取消
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_cancel_part);
                        tvState.setVisibility(android.view.View.VISIBLE);
                        tvState.setBackgroundResource(R.drawable.shape_seckill_cancel_state);
                        tvState.setText("已取消");
                        tvSalePriceAll.setText("———");
                        tvSaleNumAll.setText("———");
                        tvServiceNum.setText("———");
                        tvSalePriceAll.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        tvSaleNumAll.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        tvServiceNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    } else {
                        // Unknown states replace the title, hide the state views and show the
                        // figures in gray.
                        tvTitle.setText("非法状态");
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing_part);
                        tvState.setVisibility(android.view.View.GONE);
                        tvSalePriceAll.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        tvSaleNumAll.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        tvServiceNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    }

                    // Tapping a row opens the detail route with the activity code. This is the
                    // only interaction the rows offer.
                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/mine/secKillDetail")
                                    .withString("actCode", secKillInfoEntity.getActCode())
                                    .navigation();
                        }
                    });
                }
            };
        }
    }
}
