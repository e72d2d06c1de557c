/*
 * Loads a member's orders, paged and filtered by state, plus a separate record count, and builds
 * nested adapters that render each order with its line items. The Presenter keeps a page counter
 * and an accumulating BaseModel2 under the same rules in both directions: a refresh resets the
 * page and clears the records, a load-more appends, and a failed load-more rolls the page back.
 * getCount stands apart from paging and reports its result, or null on failure, through showCount.
 * initAdapter binds one row per order, and each row holds its own inner RecyclerView filled by
 * getProjectItemsAdapter with that order's items.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import com.rennofen.mall.mrb.entity.appointment.OrderInfoDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordCount;
import com.rennofen.mall.mrb.widgets.InterceptRecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BillRecordContract {
    public interface View extends BaseLceView<BaseModel2<List<OrderPageInfoEntity>>> {
        /**
         * Receives null when the count request fails, so the view must handle a missing count.
         */
        void showCount(CardDeductionRecordCount data);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * One-based page number, kept in step with the requests getData sends.
         */
        private int page;
        /**
         * All order pages loaded since the last refresh; the same instance goes to showContent
         * each time.
         */
        private BaseModel2<List<OrderPageInfoEntity>> baseModel2;

        public Presenter() {
            this.page = 1;
            baseModel2 = new BaseModel2<>();
        }

        /**
         * On success the view gets the response data, which may itself be null. On failure it gets
         * null and a short toast with the server message.
         */
        public void getCount(String memberId) {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", memberId);
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager().subscribe(Api.getApiService().billRecordCount(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CardDeductionRecordCount>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showCount(null);
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onNext(BaseModel<CardDeductionRecordCount> baseModel) {
                    getView().showCount(baseModel.getData());
                }
            });
        }

        /**
         * State is sent as given. The row labels in initAdapter come from the state passed there,
         * not from each order, so both calls need the same value to agree. Example: getData(false,
         * id, 1) after the first page requests page 2 of paid orders, 20 per page.
         */
        public void getData(boolean isRefresh, String memberId, int state) {
            if (isRefresh) {
                page = 1;
            } else {
                page++;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("size", 20);
            params.put("memberId", memberId);
            params.put("state", state);
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager().subscribe(Api.getApiService().billRecordList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<OrderPageInfoEntity>>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Roll back the increment from this failed load-more, so the next call retries
                    // the same page.
                    if (!isRefresh) {
                        Presenter.this.page--;
                    }
                    getView().showError(isRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<OrderPageInfoEntity>>> baseModel) {
                    // A null response is ignored and the view is not told anything.
                    if (baseModel == null) {
                        return;
                    }
                    if (Presenter.this.baseModel2 == null) {
                        Presenter.this.baseModel2 = new BaseModel2<>();
                    }
                    // Guarantee a records list exists before clearing or appending to it.
                    if (Presenter.this.baseModel2.getRecords() == null) {
                        Presenter.this.baseModel2.setRecords(new ArrayList<>());
                    }
                    // A refresh discards earlier pages so the new first page is not appended after
                    // stale orders.
                    if (isRefresh) {
                        Presenter.this.baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<OrderPageInfoEntity>> model2 = baseModel.getData();
                    if (model2 != null) {
                        // Metadata reflects only the most recent page, while the records list
                        // holds every page since the last refresh.
                        Presenter.this.baseModel2.setCurrent(model2.getCurrent());
                        Presenter.this.baseModel2.setTotal(model2.getTotal());
                        Presenter.this.baseModel2.setHitCount(model2.isHitCount());
                        Presenter.this.baseModel2.setOptimizeCountSql(model2.isOptimizeCountSql());
                        Presenter.this.baseModel2.setPages(model2.getPages());
                        Presenter.this.baseModel2.setSearchCount(model2.isSearchCount());

                        // Empty or missing records add nothing, but showContent still runs so the
                        // view can react to the end of the data.
                        if (model2.getRecords() != null && model2.getRecords().size() > 0) {
                            Presenter.this.baseModel2.getRecords().addAll(model2.getRecords());
                        }
                    }
                    getView().showContent(isRefresh, Presenter.this.baseModel2);
                }
            });
        }

        /**
         * Only data.size() at this moment is handed to the adapter, while each row reads data by
         * position when bound. After the list grows, a new adapter is built with the larger size.
         */
        public BaseDelegateAdapter initAdapter(final int state, final List<OrderPageInfoEntity> data) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPaddingTop(SizeUtils.dp2px(16));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_bill_record,
                    data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final OrderPageInfoEntity entity = data.get(position);
                    InterceptRecyclerView rvItem = holder.getView(R.id.rv_item);
                    TextView tvOrderNum = holder.getView(R.id.tv_order_num);
                    TextView tvState = holder.getView(R.id.tv_state);
                    TextView tvItemCount = holder.getView(R.id.tv_total_count);
                    TextView tvDiscount = holder.getView(R.id.tv_discount);
                    TextView tvTotalPrice = holder.getView(R.id.tv_total_price);

                    // Every row gets the same label from the state argument: 0 is pending payment,
                    // 1 is paid, and any other value is cancelled.
                    if (state == 0) {
                        tvState.setText("待付款");
                    } else if (state == 1) {
                        tvState.setText("已付款");
                    } else {
                        tvState.setText("已取消");
                    }
                    tvOrderNum.setText(mContext.getString(R.string.str_order_num_hint, entity.getOrderNo()));

                    // Each bind builds a fresh layout manager, view pool and DelegateAdapter for
                    // the inner list, so a recycled row never shows the previous order's items.
                    // The pool keeps up to 40 spare views of type 0.
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                    rvItem.setLayoutManager(layoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    rvItem.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                    rvItem.setAdapter(delegateAdapter);
                    // The inner adapter starts empty and gets an items adapter only when the order
                    // has items; an order without items shows an empty inner list.
                    delegateAdapter.clear();
                    if (entity.getItems() != null && entity.getItems().size() > 0) {
                        delegateAdapter.addAdapter(getProjectItemsAdapter(entity));
                        delegateAdapter.notifyDataSetChanged();
                    }

                    List<OrderInfoDetailEntity> items = entity.getItems();
                    // The shown count is the sum of getTotalNum across items, not the number of
                    // item rows. Two items with totals 2 and 3 give 5, and null items give 0.
                    int totalCount = 0;
                    if (items != null) {
                        for (OrderInfoDetailEntity orderInfoDetailEntity : items) {
                            totalCount += orderInfoDetailEntity.getTotalNum();
                        }
                    }
                    // Only the exact string "0" hides the discount line and picks the count text
                    // str_total_count1. Any other text, such as "0.00", shows the discount.
                    if (entity.getDiscountPrice().equals("0")) {
                        tvItemCount.setText(mContext.getString(R.string.str_total_count1, totalCount));
                        tvDiscount.setVisibility(android.view.View.GONE);
                    } else {
                        tvItemCount.setText(mContext.getString(R.string.str_total_count, totalCount));
                        tvDiscount.setVisibility(android.view.View.VISIBLE);
                        SpannableString spannableString1 = new SpannableString("已优惠：¥" + entity.getDiscountPrice());
                        // The first four characters, "已优惠：", keep the normal color, and the span
                        // from index 4 colors the ¥ sign and the amount. For "已优惠：¥12" (length 7),
                        // indices 4 to 7 cover "¥12".
                        spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F52D2A)), 4, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvDiscount.setText(spannableString1);
                    }
                    tvTotalPrice.setText("合计：¥" + entity.getPayPrice());
                    // The plain text is set first and then read back to build a span starting at
                    // index 3, past "合计：", so the ¥ sign and pay price get the highlight color.
                    SpannableString spannableString2 = new SpannableString(tvTotalPrice.getText());
                    spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FE834F)), 3, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTotalPrice.setText(spannableString2);

                    // Repeated fast clicks on the same view id are ignored, and a normal tap opens
                    // order detail by order number.
                    holder.getItemView().setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        ARouter.getInstance().build("/order/orderDetail")
                                .withString("orderNo", entity.getOrderNo())
                                .navigation();
                    });
                }
            };
        }

        /**
         * This builds one row per line item of the given order. It reads entity.getItems() without
         * a null check; initAdapter calls it only when the items are non-empty.
         */
        private BaseDelegateAdapter getProjectItemsAdapter(final OrderPageInfoEntity entity) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_order_project_item, entity.getItems().size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    OrderInfoDetailEntity orderInfoDetailEntity = entity.getItems().get(position);
                    // A divider shows under every item except the last; with three items,
                    // positions 0 and 1 show it and position 2 hides it.
                    if (position < entity.getItems().size() - 1) {
                        holder.setVisible(R.id.line, true);
                    }else {
                        holder.setVisible(R.id.line, false);
                    }
                    // 0=服务 1=卡
                    if (orderInfoDetailEntity.getSubjectType() == 0) {
                        // Service items put their image in the icon view and hide both the card
                        // cover and the type tag.
                        ImageHelper.obtainImage(mContext, orderInfoDetailEntity.getServiceImage(), (TTImageView) holder.getView(R.id.iv_icon));
                        holder.setVisible(R.id.iv_card_cover, false);
                        holder.setVisible(R.id.tv_type_tag, false);
                    } else {
                        // Card items show a plain shape in the icon slot and the image in the card
                        // cover. cardType 0 to 4 maps to a fixed tag label, and any other value
                        // leaves the tag empty.
                        holder.setVisible(R.id.iv_card_cover, true);
                        holder.setVisible(R.id.tv_type_tag, true);
                        ((TTImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.shape_f4f4f4_5);
                        ImageHelper.obtainImage(mContext, orderInfoDetailEntity.getServiceImage(), (TTImageView) holder.getView(R.id.iv_card_cover));
                        if (orderInfoDetailEntity.getCardType() == 0) {
                            holder.setText(R.id.tv_type_tag, "次卡");
                        } else if (orderInfoDetailEntity.getCardType() == 1) {
                            holder.setText(R.id.tv_type_tag, "套卡");
                        } else if (orderInfoDetailEntity.getCardType() == 2) {
                            holder.setText(R.id.tv_type_tag, "折扣卡");
                        } else if (orderInfoDetailEntity.getCardType() == 3) {
                            holder.setText(R.id.tv_type_tag, "充值卡");
                        } else if (orderInfoDetailEntity.getCardType() == 4) {
                            holder.setText(R.id.tv_type_tag, "时效卡");
                        } else {
                            holder.setText(R.id.tv_type_tag, "");
                        }
                    }
                    holder.setText(R.id.tv_item_name, orderInfoDetailEntity.getServiceName());
                    // The price goes through str_price and the quantity through str_multiply,
                    // using each item's total number.
                    holder.setText(R.id.tv_price, mContext.getString(R.string.str_price, orderInfoDetailEntity.getSalePrice()));
                    ((TextView) holder.getView(R.id.tv_count)).setText(mContext.getString(R.string.str_multiply, orderInfoDetailEntity.getTotalNum()));
                }
            };
        }
    }
}
