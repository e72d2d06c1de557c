/*
 * Coupon management list screen: a View contract and a Presenter that loads paged coupons, deletes
 * or ends coupons, and builds the list adapter. The constructor reads the user's permission
 * strings once into three flags, and the adapter's row binding uses them to show or hide the edit,
 * delete and end actions. getMyCouponList posts a page query and adds each returned page onto one
 * shared BaseModel2, cleared first on pull-to-refresh, then hands that whole model to the view.
 * deleteCoupon and finishCoupon show a loading dialog, post the coupon code and ask the view to
 * reload on code "0". A row's action button calls the View's deleteCoupon or finishCoupon rather
 * than the presenter's, so the view chooses how to go on, such as collecting an end reason before
 * calling the presenter.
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
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyCouponContract {
    /**
     * Content type is the accumulated page model; the two extra methods are called from a row's
     * action button, with finishCoupon taking only the code, unlike the presenter's version.
     */
    public interface View extends BaseLceView<BaseModel2<List<CouponInfoEntity>>> {

        void deleteCoupon(String couponCode);

        void finishCoupon(String code);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * All three flags start false and are set only in initPermissions, so they keep the
         * permissions read when the presenter was built.
         */
        private boolean mEditP;
        private boolean mDeleteP;
        private boolean mShutDownP;
        /**
         * Shared accumulator that getMyCouponList adds each page into; the same instance is passed
         * to showContent on every load.
         */
        private BaseModel2<List<CouponInfoEntity>> baseModel2 = new BaseModel2<>();

        public Presenter() {
            initPermissions();
        }

        private void initPermissions() {
            // "*:*:*" grants all three actions; otherwise each action needs its own string. For
            // example, a list holding only "marketing:coupon:delete" sets mDeleteP alone, and an
            // empty list leaves all three false.
            List<String> permissions = UserUtils.getUserPermissions();
            if (permissions.contains("*:*:*")) {//超级管理员
                mEditP = true;
                mDeleteP = true;
                mShutDownP = true;
            } else {
                if (permissions.contains("marketing:coupon:update")) {//编辑
                    mEditP = true;
                }
                if (permissions.contains("marketing:coupon:delete")) {//删除
                    mDeleteP = true;
                }
                if (permissions.contains("marketing:coupon:shutdown")) {//结束
                    mShutDownP = true;
                }
            }
        }

        /**
         * 删除优惠券
         */
        public void deleteCoupon(String couponCode) {
            Map<String, Object> params = new HashMap<>();
            params.put("couponCode", couponCode);
            RequestBody body = Api.getRequestBody(params);
            // The dialog opens before the request and is dismissed in both onError and onNext, so
            // every reply path that reaches either callback closes it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            Api.getApiManager().subscribe(Api.getApiService().deleteCoupon(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Boolean> response) {
                    LoadingDialog.dismissLoadDialog();
                    // A null response only closes the dialog; nothing is shown or reloaded.
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            // Success reloads as a refresh, which clears the accumulated records
                            // so the deleted coupon drops out of the list.
                            getView().loadData(true);
                        } else {
                            getView().showToast(response.getMsg());
                        }
                    }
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
         * 结束优惠券
         */
        public void finishCoupon(String couponCode, String reason) {
            Map<String, Object> params = new HashMap<>();
            params.put("couponCode", couponCode);
            params.put("endReason", reason);
            RequestBody body = Api.getRequestBody(params);
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            Api.getApiManager().subscribe(Api.getApiService().finishCoupon(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Boolean> response) {
                    LoadingDialog.dismissLoadDialog();
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            // On success the list reloads as a refresh so the row shows its new
                            // state.
                            getView().loadData(true);
                        } else {
                            getView().showToast(response.getMsg());
                        }
                    }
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
         * Requests page index with a fixed size of 20 filtered by keyword; no loading dialog is
         * shown, and failures go to showError with the same pullToRefresh flag.
         */
        public void getMyCouponList(boolean pullToRefresh, int index, String searchName) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", index);
            params.put("size", 20);
            params.put("keyword", searchName);
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getMyCouponList(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<CouponInfoEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<CouponInfoEntity>>> response) {
                            if (response == null) {
                                return;
                            }

                            // Guards rebuild the accumulator and its record list if either is
                            // null, so the clear and addAll below have a list to work on.
                            if (baseModel2 == null) {
                                baseModel2 = new BaseModel2<>();
                            }
                            if (baseModel2.getRecords() == null) {
                                baseModel2.setRecords(new ArrayList<>());
                            }
                            // Refresh clears before adding; load-more appends. With 20 items per
                            // page: refresh gives 20, load-more gives 40, and a later refresh
                            // drops back to 20.
                            if (pullToRefresh) {
                                baseModel2.getRecords().clear();
                            }
                            BaseModel2<List<CouponInfoEntity>> responseModel2 = response.getData();
                            // An empty or missing page leaves the paging fields at their previous
                            // values and adds nothing, yet showContent is still called; after a
                            // refresh that means an empty list.
                            if (responseModel2 != null && responseModel2.getRecords() != null && responseModel2.getRecords().size() > 0) {
                                //赋值后面分页参数用
                                baseModel2.setCurrent(responseModel2.getCurrent());
                                baseModel2.setTotal(responseModel2.getTotal());
                                baseModel2.setHitCount(responseModel2.isHitCount());
                                baseModel2.setOptimizeCountSql(responseModel2.isOptimizeCountSql());
                                baseModel2.setPages(responseModel2.getPages());
                                baseModel2.setSearchCount(responseModel2.isSearchCount());

                                baseModel2.getRecords().addAll(responseModel2.getRecords());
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
         * The row count passed here is read from data.size() once, when the adapter is created.
         */
        public BaseDelegateAdapter initCouponListAdapter(List<CouponInfoEntity> data) {
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_mycoupon_mange_item,
                    data.size(),
                    1) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView couponBgIv = (ImageView) holder.getView(R.id.iv_coupon_bg);
                    AppCompatImageView typeIv = (AppCompatImageView) holder.getView(R.id.coupon_manage_item_iv);
                    ImageView unstartedIv = (AppCompatImageView) holder.getView(R.id.coupon_manage_item_unstart_iv);
                    TextView tv1 = (AppCompatTextView) holder.getView(R.id.coupon_manage_item_tv_1);
                    TextView tv2 = (AppCompatTextView) holder.getView(R.id.coupon_manage_item_tv_2);
                    TextView tv3 = (AppCompatTextView) holder.getView(R.id.coupon_manage_item_tv_3);
                    TextView couponNameTv = (AppCompatTextView) holder.getView(R.id.tv_coupon_name);
                    TextView couponTypeTv = (AppCompatTextView) holder.getView(R.id.tv_coupon_type);
                    TextView couponTimeTv = (AppCompatTextView) holder.getView(R.id.tv_coupon_time);
                    CouponInfoEntity bean = data.get(position);
                    couponNameTv.setText(bean.getCouponName());
                    couponTimeTv.setText(bean.getReleaseTime());
                    // State is read per bind and captured by the click listener below, so the
                    // action chosen matches what this bind displayed.
                    int state = bean.getState();
                    // Holders are reused, so the background is made visible again before the type
                    // branch, which hides it for unknown types.
                    couponBgIv.setVisibility(android.view.View.VISIBLE);
                    // Type 1 shows a single amount; type 2 shows the threshold (overSum) and the
                    // discount. Both are formatted by priceFormat2Int into the string resource.
                    if (bean.getCouponType() == 1) {//消费券
                        couponBgIv.setBackgroundResource(R.mipmap.icon_my_coupon_bg_1);
                        typeIv.setImageResource(R.mipmap.coupon_manage_voucher);
                        couponTypeTv.setText(Presenter.this.getView().getContextActivity().getResources()
                                .getString(R.string.str_voucher_num_hint, StringUtil.priceFormat2Int(bean.getDiscountedAmount())));
                    } else if (bean.getCouponType() == 2) {//满减券
                        couponBgIv.setBackgroundResource(R.mipmap.icon_my_coupon_bg_2);
                        typeIv.setImageResource(R.mipmap.coupon_manage_full_reduction);
                        couponTypeTv.setText(Presenter.this.getView().getContextActivity().getResources()
                                .getString(R.string.str_full_reduction_hint,
                                        StringUtil.priceFormat2Int(bean.getOverSum()),
                                        StringUtil.priceFormat2Int(bean.getDiscountedAmount())));
                    } else {
                        couponBgIv.setVisibility(android.view.View.GONE);
                    }


                    // Not-started rows show the unstarted badge, an edit button gated by mEditP,
                    // and a delete button gated by mDeleteP; tv2 is INVISIBLE rather than GONE, so
                    // the row layout keeps its space.
                    if (state == 1) {//未开始
                        unstartedIv.setVisibility(android.view.View.VISIBLE);
                        tv1.setVisibility(android.view.View.GONE);
                        tv2.setVisibility(android.view.View.VISIBLE);
                        tv3.setText("删除");
                        if (mEditP) {
                            tv2.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv2.setVisibility(android.view.View.INVISIBLE);
                        }
                        if (mDeleteP) {
                            tv3.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv3.setVisibility(android.view.View.GONE);
                        }
                        // Opens the coupon edit screen with type 1 for this coupon, using request
                        // code 1 so the result comes back to the hosting activity. In other states
                        // tv2 is INVISIBLE, so this listener cannot be tapped there.
                        tv2.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ARouter.getInstance().build("/coupon/post_coupon_path")
                                        .withInt("type", 1)
                                        .withString("couponCode", bean.getCouponCode())
                                        .navigation(Presenter.this.getView().getContextActivity(), 1);
                            }
                        });

                    } else if (state == 2) {//发放中
                        // In-progress rows show a text label, hide edit, and turn tv3 into an end
                        // button gated by mShutDownP.
                        unstartedIv.setVisibility(android.view.View.GONE);
                        tv1.setVisibility(android.view.View.VISIBLE);
                        tv1.setText("发放中");
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        tv3.setText("结束");
                        if (mShutDownP) {
                            tv3.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv3.setVisibility(android.view.View.GONE);
                        }

                    } else if (state == 3) {//已结束
                        // Ended rows replace the background set by the type branch and swap the
                        // type icon. For example, an ended type 2 coupon shows bg_4 with the
                        // percent icon, and any type other than 1 gets the percent icon.
                        couponBgIv.setBackgroundResource(R.mipmap.icon_coupon_bg_4);
                        unstartedIv.setVisibility(android.view.View.GONE);
                        tv1.setVisibility(android.view.View.VISIBLE);
                        tv1.setText("已结束");
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        tv3.setText("删除");
                        if (mDeleteP) {
                            tv3.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv3.setVisibility(android.view.View.GONE);
                        }
                        if (bean.getCouponType() == 1) {//消费券
                            typeIv.setImageResource(R.mipmap.icon_coupon_money);
                        } else {
                            typeIv.setImageResource(R.mipmap.icon_coupon_percent);
                        }
                    } else {
                        // Unknown states hide every action and badge, so tv3's click listener
                        // below cannot fire for them.
                        couponBgIv.setVisibility(android.view.View.GONE);
                        unstartedIv.setVisibility(android.view.View.GONE);
                        tv1.setVisibility(android.view.View.GONE);
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        tv3.setVisibility(android.view.View.GONE);
                    }

                    // States 1 and 3 route to the view's deleteCoupon, and state 2 to its
                    // finishCoupon, matching the "删除" and "结束" labels set above.
                    tv3.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (state == 1 || state == 3) {
                                Presenter.this.getView().deleteCoupon(bean.getCouponCode());
                            } else {
                                Presenter.this.getView().finishCoupon(bean.getCouponCode());
                            }
                        }
                    });

                    // Tapping the row opens the coupon detail screen for this code, also with
                    // request code 1.
                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/coupon/company_coupon_detail_path")
                                    .withString("couponCode", bean.getCouponCode())
                                    .navigation(Presenter.this.getView().getContextActivity(), 1);
                        }
                    });
                }
            };
            return adapter;
        }

    }
}
