/*
 * Backs a coupon management list screen. The presenter reads the user's permissions once, in its
 * constructor, into three flags. getCouponList posts page requests and merges each response into
 * one shared BaseModel2, which it hands to showContent. deleteCoupon and finishCoupon post a
 * single coupon code and, when the server returns true, ask the view to reload with
 * loadData(true). The adapter from initCouponListAdapter draws each row from the coupon's type and
 * state, shows action buttons according to the permission flags, and sends button taps back to the
 * View's finishCoupon or deleteCoupon callbacks.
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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CouponManageContract {

    /**
     * Screen contract whose loaded content is a paged BaseModel2 of coupons. finishCoupon and
     * deleteCoupon are called from a row's action button with that row's coupon code.
     */
    public interface View extends BaseLceView<BaseModel2<List<CouponInfoEntity>>> {
        void finishCoupon(String couponCode);
        void deleteCoupon(String couponCode);
    }

    public static class Prensenter extends BasePresenter<View> {
        /**
         * Request code passed to ARouter navigation with the activity, so the edit and detail
         * screens are started for a result with this code.
         */
        public static final int COUPON_LIST_CODE = 0x01;
        /**
         * Records accumulated across pages. A refresh clears them, and a load of a later page
         * appends to them.
         */
        private BaseModel2<List<CouponInfoEntity>> baseModel2;

        /**
         * The flags default to false and are set only in initPermissions, which runs once from the
         * constructor. Permission changes after construction are not picked up.
         */
        private boolean mEditP;
        private boolean mDeleteP;
        private boolean mShutDownP;

        public Prensenter() {
            baseModel2 = new BaseModel2<>();
            initPermissions();
        }

        /**
         * "*:*:*" turns on all three flags. Otherwise each specific permission string turns on
         * only its own flag, and a missing string leaves that flag false.
         */
        private void initPermissions() {
            List<String> permissions = UserUtils.getUserPermissions();
            if (permissions.contains("*:*:*")) {
                mEditP = true;
                mDeleteP = true;
                mShutDownP = true;
            } else {
                if (permissions.contains("marketing:coupon:update")) {
                    mEditP = true;
                }
                if (permissions.contains("marketing:coupon:delete")) {
                    mDeleteP = true;
                }
                if (permissions.contains("marketing:coupon:shutdown")) {
                    mShutDownP = true;
                }
            }
        }

        /**
         * Sends the coupon code as the request body. A true result triggers a full reload through
         * loadData(true); a false or null result shows the server's message instead.
         */
        public void deleteCoupon(String couponCode) {
            Map<String, Object> map = new HashMap<>();
            map.put("couponCode", couponCode);
            RequestBody requestBody = Api.getRequestBody(map);
            // The dialog is shown before subscribing and dismissed in both onNext and onError.
            // onCompleted does not dismiss it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteCoupon(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onNext(BaseModel<Boolean> baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    if (baseModel != null) {
                        // Boolean.TRUE.equals treats null data the same as false, so a missing
                        // result shows the message rather than throwing.
                        if (Boolean.TRUE.equals(baseModel.getData()))
                            getView().loadData(true);
                        else
                            getView().showToast(baseModel.getMsg());
                    }
                }
            });

        }

        /**
         * Works like deleteCoupon but also sends endReason. The success path again reloads the
         * whole list.
         */
        public void finishCoupon(String couponCode, String endReason) {
            Map<String, Object> map = new HashMap<>();
            map.put("couponCode", couponCode);
            map.put("endReason", endReason);
            RequestBody requestBody = Api.getRequestBody(map);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().finishCoupon(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Boolean>>() {
                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onNext(BaseModel<Boolean> baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    if (baseModel != null) {
                        if (Boolean.TRUE.equals(baseModel.getData()))
                            getView().loadData(true);
                        else
                            getView().showToast(baseModel.getMsg());
                    }

                }
            });
        }

        /**
         * Page size is fixed at 20. isRefresh is final so the callback can read it.
         */
        public void getCouponList(final boolean isRefresh, int currentPage) {
            Map<String, Object> map = new HashMap<>();
            map.put("page", currentPage);
            map.put("size", 20);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getCouponList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CouponInfoEntity>>>>() {
                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // No dialog is involved here. The failure goes to the view together with
                    // isRefresh and the error's code and message.
                    getView().showError(isRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CouponInfoEntity>>> baseModel) {
                    if (baseModel == null) return;

                    // Recreates the holder if it is null and ensures a records list exists, so the
                    // clear and addAll below cannot hit null.
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) baseModel2.setRecords(new ArrayList<>());

                    // The list is cleared before the response is checked. A refresh that returns
                    // no records therefore shows an empty list.
                    if (isRefresh) baseModel2.getRecords().clear();

                    BaseModel2<List<CouponInfoEntity>> data = baseModel.getData();
                    // Paging fields and records are merged only when the page is non-empty. For
                    // example, after page 1 loads 20 records, an empty page 2 leaves current at 1
                    // and the list at 20 records.
                    if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                        baseModel2.setCurrent(data.getCurrent());
                        baseModel2.setTotal(data.getTotal());
                        baseModel2.setHitCount(data.isHitCount());
                        baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                        baseModel2.setPages(data.getPages());
                        baseModel2.setSearchCount(data.isSearchCount());
                        baseModel2.getRecords().addAll(data.getRecords());
                    }

                    // The same shared instance is passed each time, including for empty pages, so
                    // the view always receives the full accumulated list.
                    getView().showContent(isRefresh, baseModel2);
                }
            });
        }

        /**
         * data.size() is read once here and passed to the adapter. The row binder reads from the
         * same captured list by position.
         */
        public BaseDelegateAdapter initCouponListAdapter(List<CouponInfoEntity> data) {

            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPaddingTop(SizeUtils.dp2px(10));

            BaseDelegateAdapter mAdapter = new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_mycoupon_mange_item, data.size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    ImageView ivCouponBg = (ImageView) holder.getView(R.id.iv_coupon_bg);
                    AppCompatImageView itemIv = (AppCompatImageView) holder.getView(R.id.coupon_manage_item_iv);
                    ImageView item_unstart_iv = (AppCompatImageView) holder.getView(R.id.coupon_manage_item_unstart_iv);
                    TextView tv_status = (AppCompatTextView) holder.getView(R.id.coupon_manage_item_tv_1);
                    TextView tv_edit = (AppCompatTextView) holder.getView(R.id.coupon_manage_item_tv_2);
                    TextView tv_finish = (AppCompatTextView) holder.getView(R.id.coupon_manage_item_tv_3);
                    TextView tv_name = (AppCompatTextView) holder.getView(R.id.tv_coupon_name);
                    TextView tv_type_hint = (AppCompatTextView) holder.getView(R.id.tv_coupon_type);
                    TextView tiv_timer = (AppCompatTextView) holder.getView(R.id.tv_coupon_time);
                    final CouponInfoEntity couponInfoEntity = data.get(position);
                    tv_name.setText(couponInfoEntity.getCouponName());
                    tiv_timer.setText(couponInfoEntity.getReleaseTime());
                    final int status = couponInfoEntity.getState();
                    // Holders are recycled, and an earlier row may have hidden the background. It
                    // is made visible again before the type check decides.
                    ivCouponBg.setVisibility(android.view.View.VISIBLE);

                    // Type 1 shows the discounted amount. Type 2 shows the threshold (overSum) and
                    // the discounted amount. Any other type hides the background image.
                    if (couponInfoEntity.getCouponType() == 1) {//代金券
                        ivCouponBg.setBackgroundResource(R.mipmap.icon_my_coupon_bg_1);
                        itemIv.setImageResource(R.mipmap.coupon_manage_voucher);
                        String cash = StringUtil.priceFormat2Int(couponInfoEntity.getDiscountedAmount());
                        tv_type_hint.setText(getView().getContextActivity().getResources().getString(R.string.str_voucher_num_hint, cash));
                    } else if (couponInfoEntity.getCouponType() == 2) { //满减
                        ivCouponBg.setBackgroundResource(R.mipmap.icon_my_coupon_bg_2);
                        itemIv.setImageResource(R.mipmap.coupon_manage_full_reduction);
                        String fullNum = StringUtil.priceFormat2Int(couponInfoEntity.getOverSum());
                        String fullReduNum = StringUtil.priceFormat2Int(couponInfoEntity.getDiscountedAmount());
                        tv_type_hint.setText(getView().getContextActivity().getResources().getString(R.string.str_full_reduction_hint, fullNum, fullReduNum));
                    } else {
                        ivCouponBg.setVisibility(android.view.View.GONE);
                    }

                    // Not-started coupons show the badge instead of status text. The action button
                    // is labelled delete and shown only with delete permission. Edit uses
                    // INVISIBLE rather than GONE, so it keeps its space.
                    if (status == 1) {//未开始
                        item_unstart_iv.setVisibility(android.view.View.VISIBLE);
                        tv_status.setVisibility(android.view.View.GONE);
                        tv_finish.setText("删除");
                        if (mEditP) {
                            tv_edit.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv_edit.setVisibility(android.view.View.INVISIBLE);
                        }
                        if (mDeleteP) {
                            tv_finish.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv_finish.setVisibility(android.view.View.GONE);
                        }
                        // This listener is set only in this branch, so a recycled holder keeps it
                        // in other states. Those branches make edit INVISIBLE or GONE, and neither
                        // receives taps.
                        tv_edit.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Opens the post-coupon screen with type 1 and this coupon's code.
                                ARouter.getInstance().build("/coupon/post_coupon_path").withInt("type", 1).withString("couponCode", couponInfoEntity.getCouponCode()).navigation(getView().getContextActivity(), COUPON_LIST_CODE);
                            }
                        });

                    } else if (status == 2) {//进行中
                        // In-progress coupons cannot be edited. The action button ends the coupon
                        // and is shown only with shutdown permission.
                        item_unstart_iv.setVisibility(android.view.View.GONE);
                        tv_status.setVisibility(android.view.View.VISIBLE);
                        tv_status.setText("发放中");
                        tv_edit.setVisibility(android.view.View.INVISIBLE);
                        tv_finish.setText("结束");
                        if (mShutDownP) {
                            tv_finish.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv_finish.setVisibility(android.view.View.GONE);
                        }
                    } else if (status == 3) {//已结束
                        // Replaces the type-based background chosen above. For a type that is
                        // neither 1 nor 2, the background is already GONE, so this has no visible
                        // effect.
                        ivCouponBg.setBackgroundResource(R.mipmap.icon_coupon_bg_4);
                        item_unstart_iv.setVisibility(android.view.View.GONE);
                        tv_status.setVisibility(android.view.View.VISIBLE);
                        tv_status.setText("已结束");
                        tv_edit.setVisibility(android.view.View.INVISIBLE);
                        tv_finish.setText("删除");
                        if (mDeleteP) {
                            tv_finish.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tv_finish.setVisibility(android.view.View.GONE);
                        }
                        // Type 1 gets the money icon. Every other type, including 2, gets the
                        // percent icon.
                        if (couponInfoEntity.getCouponType() == 1) {
                            itemIv.setImageResource(R.mipmap.icon_coupon_money);
                        } else {
                            itemIv.setImageResource(R.mipmap.icon_coupon_percent);
                        }
                    } else {
                        // Any other state hides the badge, status, background and both buttons.
                        ivCouponBg.setVisibility(android.view.View.GONE);
                        item_unstart_iv.setVisibility(android.view.View.GONE);
                        tv_status.setVisibility(android.view.View.GONE);
                        tv_edit.setVisibility(android.view.View.INVISIBLE);
                        tv_finish.setVisibility(android.view.View.GONE);
                    }

                    // isUpdate == 1 hides both buttons whatever the state or permission,
                    // overriding every branch above. Edit becomes GONE here rather than INVISIBLE.
                    if (couponInfoEntity.getIsUpdate() == 1) {
                        tv_finish.setVisibility(android.view.View.GONE);
                        tv_edit.setVisibility(android.view.View.GONE);
                    }

                    // Chooses the action from the state captured at bind time. States 1 and 3
                    // delete, and any other state finishes, though the finish button is hidden for
                    // unknown states.
                    tv_finish.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (status == 1 || status == 3) {
                                getView().deleteCoupon(couponInfoEntity.getCouponCode());
                            } else {
                                getView().finishCoupon(couponInfoEntity.getCouponCode());
                            }
                        }
                    });

                    // Tapping anywhere on the row opens the detail screen with the same request
                    // code as the edit screen.
                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/coupon/coupon_detail_path").withString("couponCode", couponInfoEntity.getCouponCode()).navigation(getView().getContextActivity(), COUPON_LIST_CODE);
                        }
                    });


                }
            };
            return mAdapter;
        }

    }

}
