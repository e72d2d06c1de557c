/*
 * Drives a detail screen for one flash-sale activity, built as a View interface plus a Presenter
 * that feeds it. The presenter keeps the activity entity passed to setSecKillInfoEntity and makes
 * four vlayout delegate adapters from it: a header with state, dates and stores, a totals row, a
 * sticky sort bar, and a list of project items. Clicks on the sort bar reorder a display copy of
 * the project list in place and hand it to the view through searchUpdate, while a separate list
 * keeps the server order. The cancel, delete and finish methods post to the API, manage a loading
 * dialog and call operationSuccess when they succeed, while editSecKill fetches an entity and
 * passes it to showContent. setSecKillInfoEntity must run before the adapters bind or the sort bar
 * is used: the header, totals and item adapters bind nothing while the entity is null, and sorting
 * works only on the lists it fills.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Only groups the View contract with the Presenter that drives it; it holds no state of its own.
 */
public class SecKillDetailContract {

    /**
     * The screen side of the contract; on top of the load/content/error callbacks from BaseLceView
     * it gets two callbacks from the presenter.
     */
    public interface View extends BaseLceView<SecKillInfoEntity> {

        /**
         * Called only from the success branch of cancelSecKill, deleteSecKill and finishSecKill,
         * after the loading dialog is dismissed and a toast is shown.
         */
        void operationSuccess();

        /**
         * Receives either the unsorted server-order list with false (the comprehensive reset) or
         * the freshly sorted display list with true (any column sort); the boolean is passed
         * through unchanged to the view.
         */
        void searchUpdate(List<SecKillInfoEntity.SecKillProjectResultsBean> projectList, boolean showSearchRl);
    }

    /**
     * Holds the current activity entity, two project lists and three sort-direction flags, all
     * shared by the adapters it creates and by their click listeners.
     */
    public static class Presenter extends BasePresenter<SecKillDetailContract.View> {

        /**
         * Null until setSecKillInfoEntity runs; the header, totals and item adapters check it and
         * leave their views unbound while it is null.
         */
        private SecKillInfoEntity mSecKillInfoEntity;

        /**
         * 信息的模块
         */
        private final int MODULE_INFO = 1;
        /**
         * 数据的模块
         */
        private final int MODULE_DATA = 2;
        /**
         * 搜索的模块
         */
        private final int MODULE_SEARCH = 3;
        /**
         * item类型的模块
         */
        private final int MODULE_ITEM = 4;

        /**
         * Keeps the project order as received from the server; the comprehensive click sends this
         * list, so sorting the display list never disturbs it.
         */
        private List<SecKillInfoEntity.SecKillProjectResultsBean> mSecKillProjects = new ArrayList<>();
        private List<SecKillInfoEntity.SecKillProjectResultsBean> mSearchSecKillProjects = new ArrayList<>();
        /**
         * 搜索的结果显示
         */
        private List<SecKillInfoEntity.SecKillProjectResultsBean> mShowSecKillProjects = new ArrayList<>();

        /**
         * Each of the three flags, when true, makes the next click on its column sort descending
         * (yellow down arrow); the click then flips it. Clicking any other column resets it to
         * true, so after switching columns the first click always sorts descending again. Example:
         * sale price click, click, click gives descending, ascending, descending.
         */
        private boolean mIsSalePriceInc = true;
        private boolean mIsSaleNumInc = true;
        private boolean mIsStockInc = true;

        /**
         * 员工类型
         */
        private int mEmployeeType = UserUtils.getUserSelectedEmployeeType();

        /**
         * Single-row adapter for the totals; each value is turned into text by concatenating with
         * an empty string, so a number prints in its default Java form.
         */
        public BaseDelegateAdapter initModuleData() {
            // Item count 1 and view type MODULE_DATA; the constants keep each module's view type
            // distinct inside the delegate adapter.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_activity_detail_module_data,
                    1, MODULE_DATA) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    if (mSecKillInfoEntity != null) {
                        holder.setText(R.id.tv_total_sale_price, "" + mSecKillInfoEntity.getTotalAmount());
                        holder.setText(R.id.tv_total_sale_num, "" + mSecKillInfoEntity.getTotalSaleNum());
                        holder.setText(R.id.tv_leftover_num, "" + mSecKillInfoEntity.getTotalStock());
                    }
                }
            };
        }

        /**
         * Single-row header adapter; everything it binds is read from mSecKillInfoEntity at bind
         * time, so the view must rebind it after a new entity is set.
         */
        public BaseDelegateAdapter initModuleInfo() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sec_kill_detail_module_info,
                    1, MODULE_INFO) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    if (mSecKillInfoEntity != null) {
                        // The store row is made visible only for employee types 1 and 2. For other
                        // types its visibility is not touched here.
                        if (mEmployeeType == 1 || mEmployeeType == 2) {
                            holder.setVisible(R.id.ll_belong_store, true);
                            List<SecKillInfoEntity.SecKillStoreResultsBean> secKillStoreResultsBeanList = mSecKillInfoEntity.getSecKillStoreResults();
                            // With a null or empty store list the row stays visible but
                            // tv_belong_store keeps whatever text it already had.
                            if (secKillStoreResultsBeanList != null && secKillStoreResultsBeanList.size() > 0) {
                                StringBuilder tvBelongStoreValueSb = new StringBuilder();
                                // Joins the store names with a full-width comma and adds a
                                // full-width full stop after the last name only when there is more
                                // than one store. Example: [A, B, C] gives "A，B，C。", while a
                                // single [A] gives just "A".
                                for (int i = 0; i < secKillStoreResultsBeanList.size(); i++) {
                                    tvBelongStoreValueSb.append(secKillStoreResultsBeanList.get(i).getStoreName());
                                    if (i < secKillStoreResultsBeanList.size() - 1) {
                                        tvBelongStoreValueSb.append("，");
                                    } else if( i > 0){
                                        tvBelongStoreValueSb.append("。");
                                    }

                                }
                                holder.setText(R.id.tv_belong_store, tvBelongStoreValueSb.toString());
                            }
                        }

                        // States 4 to 7 each choose a state icon and the tv_canceled visibility.
                        // Any other value hides the whole rl_state block instead.
                        if (mSecKillInfoEntity.getState() == 4) {
                            // 未开始
                            holder.setImageResource(R.id.iv_state, R.mipmap.icon_unstart);
                            holder.setVisible(R.id.tv_canceled, false);
                        } else if (mSecKillInfoEntity.getState() == 5) {
                            // 活动中
                            holder.setImageResource(R.id.iv_state, R.mipmap.icon_in_activity);
                            holder.setVisible(R.id.tv_canceled, false);
                        } else if (mSecKillInfoEntity.getState() == 6) {
                            // 已结束
                            holder.setImageResource(R.id.iv_state, R.mipmap.icon_ended);
                            holder.setVisible(R.id.tv_canceled, false);
                            // The early-end time and reason rows are shown only when an end reason
                            // is present. The actual end time string is parsed with TimeUtils'
                            // default pattern and reformatted to the Chinese date pattern.
                            if (!TextUtils.isEmpty(mSecKillInfoEntity.getEndReason())) {
                                holder.setVisible(R.id.tv_ahead_end_time_hint, true);
                                holder.setVisible(R.id.tv_ahead_end_time, true);
                                holder.setVisible(R.id.tv_end_reason_hint, true);
                                holder.setVisible(R.id.tv_end_reason, true);
                                holder.setText(R.id.tv_ahead_end_time, TimeUtils.millis2String(TimeUtils.string2Millis(mSecKillInfoEntity.getActualEndTime()), "yyyy年MM月dd日 HH:mm"));
                                holder.setText(R.id.tv_end_reason, mSecKillInfoEntity.getEndReason());
                            }
                        } else if (mSecKillInfoEntity.getState() == 7) {
                            //已取消
                            holder.setImageResource(R.id.iv_state, R.mipmap.bg_sec_kill_state);
                            holder.setVisible(R.id.tv_canceled, true);
                            // The cancelled state reuses the same four early-end rows, changing
                            // their hint labels to cancel time and cancel reason and using the
                            // update time as the cancel time. Nothing is shown when the cancel
                            // reason is empty.
                            if (!TextUtils.isEmpty(mSecKillInfoEntity.getCancelReason())){
                                holder.setVisible(R.id.tv_ahead_end_time_hint, true);
                                holder.setText(R.id.tv_ahead_end_time_hint, "取消时间：");
                                holder.setVisible(R.id.tv_ahead_end_time, true);
                                holder.setText(R.id.tv_ahead_end_time,  TimeUtils.millis2String(
                                        TimeUtils.string2Millis(mSecKillInfoEntity.getUpdateTime()), "yyyy年MM月dd日 HH:mm"));
                                holder.setVisible(R.id.tv_end_reason_hint, true);
                                holder.setText(R.id.tv_end_reason_hint,"取消原因：");
                                holder.setVisible(R.id.tv_end_reason, true);
                                holder.setText(R.id.tv_end_reason, mSecKillInfoEntity.getCancelReason());
                            }
                        } else {
                            holder.setVisible(R.id.rl_state, false);
                        }
                        holder.setText(R.id.tv_title, mSecKillInfoEntity.getActTitle());
                        // The start and end strings go through the same parse-then-format round
                        // trip as the other dates, so a string that TimeUtils cannot parse does
                        // not come out as the original text.
                        String startTimeStr = TimeUtils.millis2String(TimeUtils.string2Millis(mSecKillInfoEntity.getSettingBeginTime()), "yyyy年MM月dd日 HH:mm");
                        String endTimeStr = TimeUtils.millis2String(TimeUtils.string2Millis(mSecKillInfoEntity.getSettingEndTime()), "yyyy年MM月dd日 HH:mm");

                        holder.setText(R.id.tv_start_time, startTimeStr);
                        holder.setText(R.id.tv_end_time, endTimeStr);
                        // A buy limit of 0 is shown as unlimited ("不限"); any other value is shown
                        // as its number.
                        if (mSecKillInfoEntity.getBuyLimit() == 0) {
                            holder.setText(R.id.tv_limit_buy, "不限");
                        } else {
                            holder.setText(R.id.tv_limit_buy, mSecKillInfoEntity.getBuyLimit() + "");
                        }
                        // A null description is replaced by an empty string, so the remark view is
                        // always given text.
                        holder.setText(R.id.tv_remark, mSecKillInfoEntity.getDescription() != null ? mSecKillInfoEntity.getDescription() : "");
                        holder.setText(R.id.tv_publisher, mSecKillInfoEntity.getCreatOrDept());
                        holder.setText(R.id.tv_publish_time, TimeUtils.millis2String(TimeUtils.string2Millis(mSecKillInfoEntity.getPublishTime()), "yyyy年MM月dd日 HH:mm"));
                    }
                }
            };
        }

        /**
         * Builds the project-list adapter over the list passed in, with a 10dp bottom margin
         * between items. Binding reads by position from that same list reference, so the caller
         * decides which list and which order is shown.
         */
        public BaseDelegateAdapter initModuleItem(List<SecKillInfoEntity.SecKillProjectResultsBean> secKillProjects) {
            MarginLayoutHelper helper = new LinearLayoutHelper();
            helper.setMarginBottom(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_platform_activity_detail_module_item,
                    secKillProjects, MODULE_ITEM) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    if (mSecKillInfoEntity != null) {
                        // The position comes from the adapter, and its item count is taken from
                        // secKillProjects, so it indexes that list directly.
                        SecKillInfoEntity.SecKillProjectResultsBean secKillProjectResultsBean = secKillProjects.get(position);
                        if (secKillProjectResultsBean != null) {
                            // Hides the edit row and shows the divider and the text block, which
                            // puts the shared item layout into its read-only detail form.
                            holder.setVisible(R.id.rl_edit, false);
                            holder.setVisible(R.id.line, true);
                            holder.setVisible(R.id.ll_text, true);
                            TTImageView ivImg = (TTImageView) holder.getView(R.id.iv_img);
                            ImageHelper.obtainImage(getView().getContextActivity(), secKillProjectResultsBean.getIcon(), ivImg);
                            holder.setText(R.id.tv_item_name, secKillProjectResultsBean.getProjectName());
                            // The original price is formatted through the str_price string
                            // resource, while the other fields are set as given or concatenated
                            // into text.
                            holder.setText(R.id.tv_price, getView().getContextActivity().getResources().getString(R.string.str_price, secKillProjectResultsBean.getOriginalPrice()));
                            holder.setText(R.id.tv_sale_num, "销量：" + secKillProjectResultsBean.getTotalSaleNum());

                            holder.setText(R.id.tv_sec_kill_price, secKillProjectResultsBean.getActPrice());
                            holder.setText(R.id.tv_sale_price, secKillProjectResultsBean.getSaleAmount());
                            holder.setText(R.id.tv_sale_count, secKillProjectResultsBean.getSaleNum() + "");
                            holder.setText(R.id.tv_leftover_service, secKillProjectResultsBean.getStock() + "");
                        }
                    }
                }
            };
        }

        /**
         * Builds the sticky sort bar. Each bind hides the search row and second divider and
         * attaches new click listeners. The listeners read and write the presenter's shared flags
         * and lists, so the sort state survives rebinding.
         */
        public BaseDelegateAdapter initModuleSearch() {
            StickyLayoutHelper helperSticky = new StickyLayoutHelper();
            BaseDelegateAdapter searchAdapter = new BaseDelegateAdapter(getView().getContextActivity(), helperSticky, R.layout.adapter_platform_activity_detail_module_search,
                    1, MODULE_SEARCH) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    holder.setVisible(R.id.rl_search, false);
                    holder.setVisible(R.id.line2, false);

                    TextView tvComprehensive = holder.getView(R.id.tv_comprehensive);
                    TextView tvSalePrice = holder.getView(R.id.tv_sale_price);
                    ImageView ivUpSalePrice = holder.getView(R.id.iv_up_sale_price);
                    ImageView ivDownSalePrice = holder.getView(R.id.iv_down_sale_price);
                    TextView tvSaleNum = holder.getView(R.id.tv_sale_num);
                    ImageView ivUpSaleNum = holder.getView(R.id.iv_up_sale_num);
                    ImageView ivDownSaleNum = holder.getView(R.id.iv_down_sale_num);
                    TextView tvStock = holder.getView(R.id.tv_stock);
                    ImageView ivUpStock = holder.getView(R.id.iv_up_stock);
                    ImageView ivDownStock = holder.getView(R.id.iv_down_stock);

                    // Comprehensive resets all three direction flags, greys all six arrows and
                    // sends the original server-order list with false. mShowSecKillProjects keeps
                    // its last sorted order, but the next column click sorts it again.
                    tvComprehensive.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mIsSalePriceInc = true;
                            mIsSaleNumInc = true;
                            mIsStockInc = true;
                            ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                            ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                            ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                            ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                            ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                            ivDownStock.setImageResource(R.mipmap.icon_down_gray);

                            getView().searchUpdate(mSecKillProjects, false);
                        }
                    });

                    tvSalePrice.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Resets the other two columns' flags, so returning to one of them
                            // starts from descending again.
                            mIsSaleNumInc = true;
                            mIsStockInc = true;

                            // Sorts the display list in place by sale amount. Both values go
                            // through Float.valueOf so they are compared as floats; o2 before o1
                            // gives descending order. Example: amounts 5, 12, 8 become 12, 8, 5.
                            if (mIsSalePriceInc) {
                                Collections.sort(mShowSecKillProjects, new Comparator<SecKillInfoEntity.SecKillProjectResultsBean>() {
                                    @Override
                                    public int compare(SecKillInfoEntity.SecKillProjectResultsBean o1, SecKillInfoEntity.SecKillProjectResultsBean o2) {
                                        return Float.valueOf(o2.getSaleAmount()).compareTo(Float.valueOf(o1.getSaleAmount()));
                                    }
                                });
                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_yellow);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                            } else {
                                // Ascending branch: comparing o1 to o2 gives 5, 8, 12 for the same
                                // example, and only the sale-price up arrow turns yellow.
                                Collections.sort(mShowSecKillProjects, new Comparator<SecKillInfoEntity.SecKillProjectResultsBean>() {
                                    @Override
                                    public int compare(SecKillInfoEntity.SecKillProjectResultsBean o1, SecKillInfoEntity.SecKillProjectResultsBean o2) {
                                        return Float.valueOf(o1.getSaleAmount()).compareTo(Float.valueOf(o2.getSaleAmount()));
                                    }
                                });
                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_yellow);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                            }

                            // The view is handed the list after it has been sorted and after the
                            // arrows are set.
                            getView().searchUpdate(mShowSecKillProjects, true);

                            // Flipped only after the update, so the next click on this column
                            // reverses the direction that was just shown.
                            mIsSalePriceInc = !mIsSalePriceInc;
                        }
                    });

                    tvSaleNum.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mIsSalePriceInc = true;
                            mIsStockInc = true;

                            // Same pattern for sale count. Subtracting o1 from o2 gives a positive
                            // result when o2 sold more, so larger counts come first. Example:
                            // counts 3, 10, 7 become 10, 7, 3.
                            if (mIsSaleNumInc) {
                                Collections.sort(mShowSecKillProjects, new Comparator<SecKillInfoEntity.SecKillProjectResultsBean>() {
                                    @Override
                                    public int compare(SecKillInfoEntity.SecKillProjectResultsBean o1, SecKillInfoEntity.SecKillProjectResultsBean o2) {
                                        return o2.getSaleNum() - o1.getSaleNum();
                                    }
                                });
                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_yellow);
                                ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                            }else {
                                // Ascending sale-count branch: o1 minus o2 orders 3, 7, 10, and
                                // only the sale-count up arrow turns yellow.
                                Collections.sort(mShowSecKillProjects, new Comparator<SecKillInfoEntity.SecKillProjectResultsBean>() {
                                    @Override
                                    public int compare(SecKillInfoEntity.SecKillProjectResultsBean o1, SecKillInfoEntity.SecKillProjectResultsBean o2) {
                                        return o1.getSaleNum() - o2.getSaleNum();
                                    }
                                });
                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_yellow);
                                ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                            }

                            getView().searchUpdate(mShowSecKillProjects, true);
                            // Flipped after the update, just like the sale-price flag.
                            mIsSaleNumInc = !mIsSaleNumInc;
                        }
                    });

                    tvStock.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Logs the display-list size before and after sorting; the sort
                            // reorders in place, so both values should be equal.
                            LogUtils.d("*************tvStock.setOnClick mShowSecKillProjects.size=" + mShowSecKillProjects.size());
                            mIsSalePriceInc = true;
                            mIsSaleNumInc = true;

                            // Same toggle for stock. o2 minus o1 puts the largest stock first.
                            // Example: stock 0, 20, 5 becomes 20, 5, 0.
                            if (mIsStockInc) {
                                Collections.sort(mShowSecKillProjects, new Comparator<SecKillInfoEntity.SecKillProjectResultsBean>() {
                                    @Override
                                    public int compare(SecKillInfoEntity.SecKillProjectResultsBean o1, SecKillInfoEntity.SecKillProjectResultsBean o2) {
                                        return o2.getStock() - o1.getStock();
                                    }
                                });
                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                ivDownStock.setImageResource(R.mipmap.icon_down_yellow);
                            }else {
                                // Ascending stock branch orders 0, 5, 20 and lights only the stock
                                // up arrow.
                                Collections.sort(mShowSecKillProjects, new Comparator<SecKillInfoEntity.SecKillProjectResultsBean>() {
                                    @Override
                                    public int compare(SecKillInfoEntity.SecKillProjectResultsBean o1, SecKillInfoEntity.SecKillProjectResultsBean o2) {
                                        return o1.getStock() - o2.getStock();
                                    }
                                });
                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                ivUpStock.setImageResource(R.mipmap.icon_up_yellow);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                            }

                            LogUtils.d("*************tvStock.setOnClick finish mShowSecKillProjects.size=" + mShowSecKillProjects.size());

                            getView().searchUpdate(mShowSecKillProjects, true);
                            // Flipped last, after searchUpdate, so the next click reverses the
                            // stock order.
                            mIsStockInc = !mIsStockInc;
                        }
                    });
                }
            };
            return searchAdapter;
        }

        /**
         * 取消秒杀活动
         * @param actId
         * @param reason
         */
        public void cancelSecKill(String actId, String reason) {
            // Sends the activity code under key actCode and the reason under key cancelReason in a
            // request body built by Api.getRequestBody.
            Map<String, Object> map = new HashMap<>();
            map.put("actCode", actId);
            map.put("cancelReason", reason);
            RequestBody requestBody = Api.getRequestBody(map);

            // The loading dialog is shown before subscribing, and both onError and onNext dismiss
            // it. onCompleted and start do nothing.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelSecKill(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            // Errors go to showError with false as the first argument, where
                            // editSecKill passes true. Only the code and message from the thrown
                            // value are forwarded.
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> entity) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast("取消成功");
                            getView().operationSuccess();
                        }

                        @Override
                        public void onCompleted() { }

                        @Override
                        public void start(Disposable d) { }
                    });
        }


        /**
         * Unlike cancel and finish, the activity id is passed straight to the API call rather than
         * wrapped in a request body. The dialog and the callbacks follow the same pattern.
         */
        public void deleteSecKill(String actId){
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteSecKill(actId), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> entity) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast("删除成功");
                            getView().operationSuccess();
                        }

                        @Override
                        public void onCompleted() { }

                        @Override
                        public void start(Disposable d) { }
                    });

        }

        /**
         * 编辑秒杀活动
         * @param actCode
         */
        public void editSecKill(String actCode) {
            // Builds its body with an ArrayMap holding only actCode. No loading dialog is shown,
            // so nothing needs to be dismissed in the callbacks.
            Map<String, Object> map = new ArrayMap<>();
            map.put("actCode", actCode);
            RequestBody requestBody = Api.getRequestBody(map);

            Api.getApiManager().subscribe(Api.getApiService().editSecKill(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<SecKillInfoEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(true, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecKillInfoEntity> model) {
                            // A response with null data is reported as an error with code 0 and an
                            // empty-data message instead of being passed to showContent.
                            if (model.getData() != null) {
                                getView().showContent(true, model.getData());
                            } else {
                                getView().showError(true, 0,"数据为空");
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
         * Stores the entity and copies its project list into both the server-order list and the
         * display list. The entity and its project list must both be non-null, because the getter
         * and ArrayList.addAll would throw on null. This method does not refresh any adapter.
         */
        public void setSecKillInfoEntity(SecKillInfoEntity secKillInfoEntity) {
            mSecKillInfoEntity = secKillInfoEntity;
            // Clearing before addAll stops entries from an earlier entity piling up when a new
            // entity is set.
            mSecKillProjects.clear();
            mSecKillProjects.addAll(secKillInfoEntity.getSecKillProjectResults());
            setShowSecKillProjects(secKillInfoEntity.getSecKillProjectResults());
        }


        /**
         * 结束秒杀活动
         * @param actId
         * @param hint
         */
        public void finishSecKill(String actId, String hint) {
            // Same request shape as cancelSecKill, but the reason is sent under key endReason. The
            // dialog handling and operationSuccess call match the other two actions.
            Map<String, Object> map = new HashMap<>();
            map.put("actCode", actId);
            map.put("endReason", hint);
            RequestBody requestBody = Api.getRequestBody(map);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().finishSecKill(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> entity) {
                            LoadingDialog.dismissLoadDialog();
                            // On success the view gets a finish toast and then operationSuccess,
                            // in that order, after the dialog is dismissed.
                            getView().showToast("结束成功");
                            getView().operationSuccess();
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
         * Replaces the contents of the display list with the entries from the given list; the
         * column sorts reorder this copy in place and hand it to the view. The list passed in is
         * read but not kept.
         */
        public void setShowSecKillProjects(List<SecKillInfoEntity.SecKillProjectResultsBean> secKillProjects) {
            mShowSecKillProjects.clear();
            mShowSecKillProjects.addAll(secKillProjects);
        }
    }
}
