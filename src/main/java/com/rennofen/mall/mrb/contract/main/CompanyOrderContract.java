/*
 * Loads a merchant's orders page by page and lists the stores the user can filter by, then builds
 * the vlayout adapters that draw each order as a card with a nested list of its service items.
 * getOrderList posts the page number and any filters, merges each response into the shared
 * mOrderModel and passes that model to View.showContent; View.showError gets failures.
 * initOrderAdapter binds the order list the caller passes in and builds a getOrderItemsAdapter for
 * each card that has items. Both fetch methods and both adapter builders call getView(), so a view
 * must be attached before any of them runs.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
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
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.widgets.InterceptRecyclerView;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Groups the View callbacks and the Presenter that drives them for the merchant order screen.
 */
public class CompanyOrderContract {

    /**
     * showContent receives the whole accumulated page model, not just the latest page;
     * showStoreList is only called with a non-empty store list.
     */
    public interface View extends BaseLceView<BaseModel2<List<OrderPageInfoEntity>>> {
        void showStoreList(boolean isShowLoading , List<StoreEntity> list);
    }

    public static class Presenter extends BasePresenter<View>{

        /**
         * One-based index of the last page requested; it moves before the request is sent and is
         * stepped back if that request fails.
         */
        private int mPage = 1;
        /**
         * Holds the records of every page loaded since the last refresh, and the same instance is
         * handed to the view after each response.
         */
        private BaseModel2<List<OrderPageInfoEntity>> mOrderModel = new BaseModel2<>();

        /**
         * A refresh resets to page 1 and a load-more asks for the next page; e.g. after page 1
         * loads, a load-more sends page 2, and if that fails mPage goes back to 1 so a retry asks
         * for page 2 again.
         */
        public void getOrderList(boolean pullToRefresh,String keyword, List<Integer> stateList,List<String> stores){
            if (pullToRefresh){
                mPage = 1;
            }else {
                mPage++;
            }
            // Filters that are null or empty are left out of the map, so the request carries no
            // such key at all.
            Map<String, Object> params = new ArrayMap<>();
            params.put("page" , mPage);
            // Page size is fixed at 20 and must match what the view expects when deciding whether
            // more pages exist.
            params.put("size" , 20);
            if (!TextUtils.isEmpty(keyword)){
                params.put("keyWord" , keyword);
            }
            if (stateList != null && stateList.size()>0){
                params.put("stateList" , stateList);
            }
            if (stores != null && stores.size()>0){
                params.put("storeCodeList" , stores);
            }

            // The map is turned into a request body, and the call is tied to the view's lifecycle
            // provider.
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getStoreOrders(body),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<OrderPageInfoEntity>>>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Undoes the increment made for a failed load-more; the guard keeps
                            // the page at 1 or above, which is also where a failed refresh already
                            // left it.
                            if (mPage > 1){
                                mPage--;
                            }
                            getView().showError(pullToRefresh , throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<OrderPageInfoEntity>>> data) {
                            // A null response leaves the model and the view unchanged, so no
                            // content callback fires.
                            if (data == null){
                                return;
                            }
                            if (mOrderModel == null){
                                mOrderModel = new BaseModel2<>();
                            }
                            if (mOrderModel.getRecords() == null){
                                mOrderModel.setRecords(new ArrayList<>());
                            }
                            // A refresh empties the old records before the new page is merged, so
                            // the list is replaced rather than appended to.
                            if (pullToRefresh){
                                mOrderModel.getRecords().clear();
                                mOrderModel.setTotal(0);
                            }
                            // Page metadata is overwritten by the latest response while records
                            // are appended; e.g. page 1 with 20 records then page 2 with 5 leaves
                            // 25 records and current set to the value the server sent for page 2.
                            BaseModel2<List<OrderPageInfoEntity>> dataBean3 = data.getData();
                            if (dataBean3!=null){
                                mOrderModel.setCurrent(dataBean3.getCurrent());
                                mOrderModel.setTotal(dataBean3.getTotal());
                                mOrderModel.setHitCount(dataBean3.isHitCount());
                                mOrderModel.setOptimizeCountSql(dataBean3.isOptimizeCountSql());
                                mOrderModel.setPages(dataBean3.getPages());
                                mOrderModel.setSearchCount(dataBean3.isSearchCount());
                                if (dataBean3.getRecords()!=null && dataBean3.getRecords().size()>0){
                                    mOrderModel.getRecords().addAll(dataBean3.getRecords());
                                }
                            }
                            // Called even when the response held no data bean, so the view still
                            // gets the model (empty after a refresh).
                            getView().showContent(pullToRefresh , mOrderModel);
                        }

                    });
        }


        /**
         * The loading dialog and error toast appear only when isShowLoading is true; a silent
         * fetch that fails shows nothing.
         */
        public void getStoreList(boolean isShowLoading){
            if (isShowLoading){
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }
            Api.getApiManager().subscribe(Api.getApiService().getUserStoreList(),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<StoreEntity>>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            if (isShowLoading){
                                LoadingDialog.dismissLoadDialog();
                                ToastUtils.showShort(throwable.message);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<List<StoreEntity>> dataBean) {
                            if (isShowLoading){
                                LoadingDialog.dismissLoadDialog();
                            }
                            // An empty or null store list shows a toast whether or not loading was
                            // shown, and the view is not called.
                            List<StoreEntity> data = dataBean.getData();
                            if (data != null && data.size()>0){
                                getView().showStoreList(isShowLoading , data);
                            }else {
                                ToastUtils.showShort("数据为空");
                            }

                        }
                    });

        }


        /**
         * 商家端 订单
         * @param orderList
         * @param viewPool
         * @return
         */
        public DelegateAdapter.Adapter initOrderAdapter(List<OrderPageInfoEntity> orderList, RecyclerView.RecycledViewPool viewPool){
            // The adapter is built with the size orderList has at this call, and each bind reads
            // orderList by position, so the two must stay in step.
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            // Adds 10dp above the block of order cards and no other padding.
            layoutHelper.setPadding(SizeUtils.dp2px(0) , SizeUtils.dp2px(10) , SizeUtils.dp2px(0) , 0);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                    getView().getContextActivity() , layoutHelper ,
                    R.layout.adapter_order_list_item ,
                    orderList.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    OrderPageInfoEntity entity = orderList.get(position);
                    TextView tvStoreName = holder.getView(R.id.tv_store_name);
                    TextView tvOrderNum = holder.getView(R.id.tv_order_num);
                    InterceptRecyclerView rvItem = holder.getView(R.id.rv_item);
                    TextView tvState = holder.getView(R.id.tv_state);
                    TextView tvTotalCount = holder.getView(R.id.tv_total_count);
                    TextView tvDiscount = holder.getView(R.id.tv_discount);
                    TextView tvTotalPrice = holder.getView(R.id.tv_total_price);

                    // Reused holders may carry state from an earlier card, so visibility is set
                    // again on every bind.
                    tvState.setVisibility(android.view.View.VISIBLE);
                    tvStoreName.setVisibility(android.view.View.VISIBLE);

                    tvStoreName.setText(entity.getStoreName());

                    // States not listed clear the text, so tvState does not keep what the reused
                    // holder showed last.
                    switch (entity.getState()){
                        case 1:
                            tvState.setText("已付款");
                            break;
                        case 30:
                            tvState.setText("交易取消");
                            break;
                        case 10:
                            tvState.setText("交易完成");
                            break;
                        case 0:
                            tvState.setText("待付款");
                            break;
                        default:
                            tvState.setText("");
                            break;
                    }


                    // The nested list gets a new layout manager and DelegateAdapter each bind,
                    // while the shared viewPool lets item views be reused across cards.
                    tvOrderNum.setText(mContext.getString(R.string.str_order_num_hint , entity.getOrderNo()));
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                    rvItem.setLayoutManager(layoutManager);
                    rvItem.setRecycledViewPool(viewPool);
                    DelegateAdapter adapterItem = new DelegateAdapter(layoutManager , true);
                    rvItem.setAdapter(adapterItem);
                    // Clearing before adding stops a new adapter from stacking on items from an
                    // earlier bind; an order with no items leaves the nested list empty.
                    adapterItem.clear();
                    if (entity.getItems() != null && entity.getItems().size()>0){
                        adapterItem.addAdapter(getOrderItemsAdapter(entity));
                        adapterItem.notifyDataSetChanged();
                    }
                    // Sums each item's totalNum for the count label; e.g. items with 2 and 3 give
                    // 5, and null items give 0.
                    List<OrderInfoDetailEntity> items = entity.getItems();
                    int totalCount = 0;
                    if (items != null){
                        for (OrderInfoDetailEntity oe : items){
                            totalCount += oe.getTotalNum();
                        }
                    }
                    // Only the exact string "0" hides the discount row and picks the label without
                    // a discount.
                    if (entity.getDiscountPrice().equals("0")) {
                        tvTotalCount.setText(mContext.getString(R.string.str_total_count1 , totalCount));
                        tvDiscount.setVisibility(android.view.View.GONE);
                    } else {
                        tvTotalCount.setText(mContext.getString(R.string.str_total_count , totalCount));
                        tvDiscount.setVisibility(android.view.View.VISIBLE);
                        SpannableString span = new SpannableString("已优惠：¥"+entity.getDiscountPrice());
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources()
                                .getColor(R.color.color_F52D2A));
                        // Colouring starts at index 4, just after the four characters of "已优惠：",
                        // so the yen sign and amount take the red colour.
                        span.setSpan(colorSpan,4,span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvDiscount.setText(span);
                    }
                    // The text is set first so the span can be built from it; index 3 skips the
                    // three characters of "合计：" and colours the yen sign and pay price.
                    tvTotalPrice.setText("合计："+"¥"+entity.getPayPrice());
                    SpannableString span = new SpannableString(tvTotalPrice.getText());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources()
                            .getColor(R.color.color_FE834F));
                    span.setSpan(colorSpan,3,span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTotalPrice.setText(span);

                    // Order types 1 to 5 each get a label, and any other value gets the fallback
                    // label.
                    if (entity.getOrderType() == 1){
                        holder.setText(R.id.tv_order_type,"类型：用户下单");
                    }else if (entity.getOrderType() == 2){
                        holder.setText(R.id.tv_order_type,"类型：秒杀订单");
                    }else if (entity.getOrderType() == 3){
                        holder.setText(R.id.tv_order_type,"类型：商家开单");
                    }else if (entity.getOrderType() == 4){
                        holder.setText(R.id.tv_order_type,"类型：商家开卡");
                    }else if (entity.getOrderType() == 5){
                        holder.setText(R.id.tv_order_type,"类型：用户开卡");
                    }else {
                        holder.setText(R.id.tv_order_type,"类型：非法类型");
                    }
                    // A member id of -1 hides the chat entry; any other id shows it.
                    if (entity.getMemberId() == -1){
                        holder.setVisible(R.id.tv_contact,false);
                    }else {
                        holder.setVisible(R.id.tv_contact,true);
                    }

                    //聊天
                    holder.getView(R.id.tv_contact).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ImUtils.getInstance().startImChatActivity(entity.getImChatCode() , entity.getMemberName());
                        }
                    });

                    //详情
                    holder.getItemView().setOnClickListener(v -> {
                        ARouter.getInstance().build("/order/orderDetail")
                                .withString("orderNo",entity.getOrderNo()).navigation();
                    });

                }
            };

            return adapter;
        }


        /**
         * 当前订单的服务项目列表
         * @param orderEntity
         * @return
         */
        private BaseDelegateAdapter getOrderItemsAdapter(OrderPageInfoEntity orderEntity){
            // Only called when the order has at least one item; the count is taken from the item
            // list at build time and each bind reads the same list by position.
            return new BaseDelegateAdapter(getView().getContextActivity() ,
                    new LinearLayoutHelper() ,
                    R.layout.adapter_order_project_item ,
                    orderEntity.getItems().size() , 4){
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    OrderInfoDetailEntity entity = orderEntity.getItems().get(position);
                    TextView tvNum = holder.getView(R.id.tv_appoint_num);
                    TextView tvRefund = holder.getView(R.id.tv_refund);
                    // The divider shows under every item except the last one.
                    if (position < orderEntity.getItems().size()-1){
                        holder.setVisible(R.id.line , true);
                    }else {
                        holder.setVisible(R.id.line , false);
                    }

                    // Subject type 0 loads the service image into the icon; any other type fills
                    // the icon with a plain drawable, shows the image on the card cover instead,
                    // and adds a card type tag.
                    if (entity.getSubjectType() == 0) {
                        ImageHelper.obtainImage(mContext , entity.getServiceImage() , holder.getView(R.id.iv_icon));
                        holder.setVisible(R.id.iv_card_cover,false);
                        holder.setVisible(R.id.tv_type_tag , false);
                    } else {
                        holder.setVisible(R.id.iv_card_cover,true);
                        holder.setVisible(R.id.tv_type_tag , true);
                        TTImageView holderView = holder.getView(R.id.iv_icon);
                        holderView.setImageResource(R.drawable.shape_f4f4f4_5);
                        ImageHelper.obtainImage(mContext , entity.getServiceImage() , holder.getView(R.id.iv_card_cover));
                        // Card types 0 to 4 each get a tag, and other values clear the tag so a
                        // reused holder does not keep an old one.
                        if (entity.getCardType() == 0){
                            holder.setText(R.id.tv_type_tag , "次卡");
                        }else if (entity.getCardType() == 1){
                            holder.setText(R.id.tv_type_tag , "套卡");
                        }else if (entity.getCardType() == 2){
                            holder.setText(R.id.tv_type_tag , "折扣卡");
                        }else if (entity.getCardType() == 3){
                            holder.setText(R.id.tv_type_tag , "充值卡");
                        } else if (entity.getCardType() == 4) {
                            holder.setText(R.id.tv_type_tag , "时效卡");
                        } else {
                            holder.setText(R.id.tv_type_tag , "");
                        }
                    }
                    ((TextView)holder.getView(R.id.tv_item_name)).setText(entity.getServiceName());
                    ((TextView)holder.getView(R.id.tv_price)).setText(mContext.getString(R.string.str_price , entity.getSalePrice()));
                    ((TextView)holder.getView(R.id.tv_count)).setText(mContext.getString(R.string.str_multiply , entity.getTotalNum()));

                    // States 1 and 10 show remaining bookings as num minus useNum over totalNum;
                    // e.g. num 5, useNum 2 and totalNum 5 give "剩余预约次数3/总次数5". State 30 hides that
                    // line, and in any other state both it and tvRefund are hidden, while in
                    // states 1, 10 and 30 tvRefund's visibility is not touched here.
                    if (orderEntity.getState() == 1 || orderEntity.getState() == 10 || orderEntity.getState() == 30 ){
                        if (orderEntity.getState() == 1 || orderEntity.getState() == 10){
                            tvNum.setVisibility(android.view.View.VISIBLE);
                            tvNum.setText("剩余预约次数"+(entity.getNum()-entity.getUseNum())+"/总次数"+entity.getTotalNum());
                        }else{
                            tvNum.setVisibility(android.view.View.GONE);
                        }
                    }else{
                        tvNum.setVisibility(android.view.View.GONE);
                        tvRefund.setVisibility(android.view.View.GONE);
                    }

                }

            };
        }
    }

}
