/*
 * Loads pages of cloud coupons from the server and turns them into a vlayout list section.
 * getCloudCouponList posts page, page size 20, keyword and state, then merges each response into
 * the presenter's single baseModel2, which accumulates records across calls. The View receives
 * that same object through showContent and can pass its records to initCouponListAdapter. The
 * adapter binds each CouponInfoEntity to a coupon card, picks graphics and text from the coupon's
 * type and state, and opens the coupon detail route when the card is clicked.
 */
package com.rennofen.mall.mrb.contract.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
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
import com.rennofen.mall.mrb.entity.coupon.CouponInfoEntity;
import com.rennofen.mall.mrb.utils.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CloudCouponContract {

    public interface View extends BaseLceView<BaseModel2<List<CouponInfoEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Accumulated result shared by every call. Records from successive pages are appended
         * here, and this same instance goes to the View each time.
         */
        private BaseModel2<List<CouponInfoEntity>> baseModel2 = new BaseModel2<>();

        /**
         * When requestDataFromServer is true, the next response replaces the accumulated records;
         * when false, it appends to them. current is sent under the "page" key.
         */
        public void getCloudCouponList(boolean requestDataFromServer, int current, String keyword, int state) {
            Map<String, Object> map = new HashMap<>();
            map.put("page", current);
            map.put("size", 20);
            map.put("keyword", keyword);
            map.put("state", state);
            RequestBody body = Api.getRequestBody(map);
            // The subscription is tied to the View's lifecycle provider. The error path only
            // forwards the flag, code and message to showError and leaves baseModel2 unchanged.
            Api.getApiManager().subscribe(Api.getApiService().getCloudCouponList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CouponInfoEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(requestDataFromServer, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CouponInfoEntity>>> baseModel) {
                    // A null response returns without calling the View, so the screen gets neither
                    // content nor an error.
                    if (baseModel == null) {
                        return;
                    }
                    // Rebuilds missing defaults, so the lines below can rely on a non-null records
                    // list.
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<CouponInfoEntity>());
                    }
                    // Clearing happens before the new page is checked, so a refresh that returns
                    // no records still empties the list the View receives.
                    if (requestDataFromServer) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<CouponInfoEntity>> data = baseModel.getData();
                    // Paging fields are copied only when the page has at least one record. An
                    // empty page leaves the earlier current, total and pages values in place.
                    if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                        baseModel2.setCurrent(data.getCurrent());
                        baseModel2.setTotal(data.getTotal());
                        baseModel2.setHitCount(data.isHitCount());
                        baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                        baseModel2.setPages(data.getPages());
                        baseModel2.setSearchCount(data.isSearchCount());
                        baseModel2.getRecords().addAll(data.getRecords());
                    }
                    // Runs for every non-null response, including empty pages, and always passes
                    // the shared accumulated object.
                    getView().showContent(requestDataFromServer, baseModel2);
                }
            });
        }


        /**
         * 初始化云优惠券列表
         */
        public BaseDelegateAdapter initCouponListAdapter(final List<CouponInfoEntity> cloudCouponEntities) {
            // The list's size is passed when the adapter is built, while binding reads the list by
            // position, so the list must not shrink while this adapter is in use.
            BaseDelegateAdapter couponListAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_cloud_coupon_item, cloudCouponEntities.size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView ivCouponBg = holder.getView(R.id.iv_coupon_bg);
                    AppCompatImageView mIvItem = holder.getView(R.id.coupon_manage_item_iv);
                    AppCompatImageView mIvUnstart = holder.getView(R.id.coupon_manage_item_unstart_iv);
                    AppCompatTextView mTvState = holder.getView(R.id.coupon_manage_item_tv_1);
                    AppCompatTextView mTvName = holder.getView(R.id.tv_coupon_name);
                    AppCompatTextView mTvType = holder.getView(R.id.tv_coupon_type);
                    AppCompatTextView mTvTime = holder.getView(R.id.tv_coupon_time);
                    TextView mTvAlreadyGet = holder.getView(R.id.tv_already_get);
                    TextView mTvAlreadyUsed = holder.getView(R.id.tv_already_used);
                    TextView mTvSendTotal = holder.getView(R.id.tv_send_total);

                    // Counts are written as plain numbers first. The state 1 branch below
                    // overwrites them and shows "---" for zeros; for example, a receiveNum of 0
                    // shows "0" in state 2 but "---" in state 1.
                    mTvAlreadyGet.setText("" + cloudCouponEntities.get(position).getReceiveNum());
                    mTvSendTotal.setText("" + cloudCouponEntities.get(position).getTotalStock());
                    mTvAlreadyUsed.setText("" + cloudCouponEntities.get(position).getUseNum());

                    CouponInfoEntity couponInfoEntity = cloudCouponEntities.get(position);
                    mTvName.setText(couponInfoEntity.getReleaseName());
                    mTvTime.setText(couponInfoEntity.getReleaseTime());

                    int state = couponInfoEntity.getState();
                    // Reset to visible on every bind because the type and state branches below can
                    // hide it, and a reused holder keeps whatever visibility it had last.
                    ivCouponBg.setVisibility(android.view.View.VISIBLE);
                    /*
                      卷类型（1优惠券，2满减卷）
                     */
                    if (couponInfoEntity.getCouponType() == 1) {
                        ivCouponBg.setBackgroundResource(R.mipmap.icon_coupon_1);
                        mIvItem.setImageResource(R.mipmap.coupon_manage_voucher);
                        mTvType.setText(getView().getContextActivity().getResources().getString(R.string.str_voucher_num_hint, StringUtil.priceFormat2Int(couponInfoEntity.getDiscountedAmount())));
                    } else if (couponInfoEntity.getCouponType() == 2) {
                        ivCouponBg.setBackgroundResource(R.mipmap.icon_coupon_2);
                        mIvItem.setImageResource(R.mipmap.coupon_manage_full_reduction);
                        mTvType.setText(getView().getContextActivity().getResources().getString(R.string.str_full_reduction_hint, StringUtil.priceFormat2Int(couponInfoEntity.getOverSum()), StringUtil.priceFormat2Int(couponInfoEntity.getDiscountedAmount())));
                    } else {
                        ivCouponBg.setVisibility(android.view.View.GONE);
                    }

                    /*
                       优惠券状态(1未发放,2发放中,3已结束)
                     */
                    if (state == 1) {
                        mIvUnstart.setVisibility(android.view.View.VISIBLE);
                        mTvState.setVisibility(android.view.View.GONE);
                        mTvAlreadyGet.setText((cloudCouponEntities.get(position).getReceiveNum()) == 0 ? "---" : cloudCouponEntities.get(position).getReceiveNum() + "");
                        mTvSendTotal.setText((cloudCouponEntities.get(position).getTotalStock()) == 0 ? "---" : cloudCouponEntities.get(position).getTotalStock() + "");
                        mTvAlreadyUsed.setText((cloudCouponEntities.get(position).getUseNum() != 0) ? cloudCouponEntities.get(position).getUseNum() + "" : "---");
                    } else if (state == 2) {
                        mIvUnstart.setVisibility(android.view.View.GONE);
                        mTvState.setVisibility(android.view.View.VISIBLE);
                        mTvState.setText("发放中");
                        mTvState.setBackgroundResource(R.drawable.shape_coupon_state);
                    } else if (state == 3) {
                        ivCouponBg.setBackgroundResource(R.mipmap.icon_coupon_3);
                        mIvUnstart.setVisibility(android.view.View.GONE);
                        mTvState.setVisibility(android.view.View.VISIBLE);
                        mTvState.setText("已结束");
                        mTvState.setBackgroundResource(R.drawable.shape_coupon_state_gray);
                        /*
                          卷类型（1优惠券，2满减卷）
                         */
                        if (couponInfoEntity.getCouponType() == 1) {
                            mIvItem.setImageResource(R.mipmap.icon_coupon_money);
                        } else {
                            mIvItem.setImageResource(R.mipmap.icon_coupon_percent);
                        }
                    } else {
                        ivCouponBg.setVisibility(android.view.View.GONE);
                        mIvUnstart.setVisibility(android.view.View.GONE);
                        mTvState.setVisibility(android.view.View.GONE);
                    }

                    // The listener is replaced on each bind and captures this row's entity.
                    // Navigating with the Activity and request code 1 starts the detail screen for
                    // a result, so the Activity gets a callback when it returns.
                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/coupon/company_coupon_detail_path").withString("couponCode", couponInfoEntity.getCouponCode()).navigation(getView().getContextActivity(), 1);
                        }
                    });
                }
            };
            return couponListAdapter;
        }


    }
}
