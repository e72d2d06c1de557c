/*
 * Backs a brand analysis screen. A View interface receives results, and a Presenter fetches each
 * data set over the API and builds vlayout DelegateAdapter cards from what comes back. The
 * constructor reads the user's permissions and employee type once and sets five flags.
 * initAdapters adds a card only when its flag is set, so those flags decide which cards appear;
 * their order is fixed. Each fetch subscribes through Api.getApiManager() with the view's
 * lifecycle provider and hands data or errors to the matching View callback. Cards draw during
 * binding, and every presenter method calls getView(), so a view must be attached first.
 */
package com.rennofen.mall.mrb.contract.analysis;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.analysis.AnalysisPostBean;
import com.rennofen.mall.mrb.entity.analysis.BrandEntity;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.rennofen.mall.mrb.entity.analysis.StoreAddFansListEntity;
import com.rennofen.mall.mrb.utils.CommonReminderDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LineChartView;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 品牌分析
 */

public class BrandAnalysisContract {

    /**
     * Callbacks the presenter's fetch methods deliver to. Business overview data arrives through
     * the inherited showContent, and every failed request goes to showError. Each callback
     * receives the pullToRefresh flag that was passed into the fetch that produced it, so the view
     * can tell a pull-to-refresh from a first load.
     */
    public interface View extends BaseLceView<BusinessOverviewEntity> {
        /**
         * Receives the sales and income trend from getSaleIncomeTrend; the entity may be null, and
         * initSallAndExpendAdapter stops early in that case.
         */
        void showSaleAndExpend(boolean pullToRefresh, SaleIncomeEntity data);

        /**
         * Receives the result of getServiceData; a null entity is possible and initServiceAdapter
         * then shows only its static labels.
         */
        void showServiceStatistics(boolean pullToRefresh, ServiceStatisticsEntity data);

        /**
         * Receives the result of getStoreAddFans, which feeds both the new-customer and the
         * lost-customer pie cards.
         */
        void showStoreAddFansList(boolean pullToRefresh, StoreAddFansListEntity data);

        /**
         * type is the rank kind passed to getServerTypeRank (1 to 4), so one callback can serve
         * all four rank lists. data is null when the response carried no data object;
         * initListAdapters then shows the empty-state text.
         */
        void showRankList(boolean pullToRefresh, int type, List<ServerTypeRankEntity.RecordsBean> data);

        /**
         * Receives the brand list from getBrandList; the list itself may be null when the response
         * model has no data.
         */
        void showBrandList(boolean pullToRefresh, List<BrandEntity> data);

    }

    /**
     * Fetches the analysis data and turns it into the section adapters for the screen. The
     * permission flags are its only state that outlives a call besides mPieChart; nothing else is
     * cached between fetches.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Gates the sales and income line chart card. Set true for employee type 1 or 2 when the
         * salesConsumption permission is present.
         */
        private boolean mSalesConsumption;
        /**
         * Gates the business overview card; type 1 or 2 with the businessOverview permission.
         */
        private boolean mBusinessDataP;
        /**
         * Gates the service statistics card; type 1 or 2 with the serviceOrder permission.
         */
        private boolean mServiceOrder;
        /**
         * Gates both customer pie cards together. Only employee type 2 can set it, so it stays
         * false for type 1 even with the permission.
         */
        private boolean mAddLossCustomer;
        /**
         * Gates all four rank cards at once. Like mAddLossCustomer, only employee type 2 can set
         * it.
         */
        private boolean mProjectTop;
        /**
         * The pie chart found in the new-customer card, reassigned on every bind of that card. The
         * lost-customer card keeps its chart in a local instead.
         */
        private PieChart mPieChart;
        private Typeface tf;
        private int mRealYear;
        private int mRealMouth;


        /**
         * The permission flags are computed here and never again, so the user's permissions and
         * employee type must already be stored in UserUtils before the presenter is built. A
         * change afterwards needs a new presenter.
         */
        public Presenter() {
            initPermissions();
        }

        /**
         * Requests the brand list with no request body. On success with a non-null model the list
         * goes to showBrandList; a null model reaches the view through no callback at all.
         */
        public void getBrandList(final boolean pullToRefresh) {
            Api.getApiManager().subscribe(Api.getApiService().getBrandList(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<BrandEntity>>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    // Every fetch in this presenter reports failure the same way, passing the
                    // error code and message straight to the view.
                    getView().showError(pullToRefresh, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<List<BrandEntity>> model) {
                    // Guards only the model; a null data list is still forwarded, so the view must
                    // handle null.
                    if (model != null) {
                        List<BrandEntity> data = model.getData();
                        getView().showBrandList(pullToRefresh, data);
                    }
                }

                // No completion or start work is needed here; the lifecycle provider passed to
                // subscribe is the only tie between this request and the screen's lifecycle.
                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Sends the given post bean as the request body and forwards the service statistics. The
         * caller fills the bean, so the period or filters it carries are the caller's choice.
         */
        public void getServiceData(final boolean pullToRefresh, AnalysisPostBean analysisPostBean) {
            Api.getApiManager().subscribe(Api.getApiService().getServiceStatistics(Api.getRequestBody(analysisPostBean)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ServiceStatisticsEntity>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().showError(pullToRefresh, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<ServiceStatisticsEntity> model) {

                    // The data is passed on without a null check on it; initServiceAdapter
                    // tolerates a null entity.
                    ServiceStatisticsEntity data = model.getData();
                    getView().showServiceStatistics(pullToRefresh, data);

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
         * Requests store fan gains and losses with no body. One response serves both customer
         * cards, which read different lists from it.
         */
        public void getStoreAddFans(final boolean pullToRefresh) {
            Api.getApiManager().subscribe(Api.getApiService().getStoreAddFans(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreAddFansListEntity>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().showError(pullToRefresh, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<StoreAddFansListEntity> model) {
                    StoreAddFansListEntity data = model.getData();
                    getView().showStoreAddFansList(pullToRefresh, data);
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
         * Builds its own request: serverTypeRank carries the rank kind and sort is fixed at 2, so
         * callers choose only the kind. The kind is kept in a final local so the callback can
         * report which list the data belongs to.
         */
        public void getServerTypeRank(final boolean pullToRefresh, final int type) {
            AnalysisPostBean analysisPostBean = new AnalysisPostBean();
            analysisPostBean.setServerTypeRank(type);
            // Every rank request uses sort value 2; there is no parameter to change it.
            analysisPostBean.setSort(2);
            RequestBody requestBody = Api.getRequestBody(analysisPostBean);
            Api.getApiManager().subscribe(Api.getApiService().getServerTypeRank(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ServerTypeRankEntity>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().showError(pullToRefresh, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<ServerTypeRankEntity> model) {
                    // A null model produces no callback, but a model without data still calls
                    // showRankList with null so the view can clear that rank list.
                    if (model != null) {
                        ServerTypeRankEntity data = model.getData();
                        if (data != null) {
                            List<ServerTypeRankEntity.RecordsBean> records = data.getRecords();
                            // The records list is forwarded as is and may itself be null or empty;
                            // initListAdapters treats both as no data.
                            getView().showRankList(pullToRefresh, type, records);
                        } else {
                            getView().showRankList(pullToRefresh, type, null);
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
         * Sends the caller's post bean and forwards the trend entity to showSaleAndExpend.
         */
        public void getSaleIncomeTrend(final boolean pullToRefresh,AnalysisPostBean analysisPostBean) {
            Api.getApiManager().subscribe(Api.getApiService().getSaleIncomeTrend(Api.getRequestBody(analysisPostBean)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<SaleIncomeEntity>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().showError(pullToRefresh, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<SaleIncomeEntity> model) {
                    // Forwarded without a check on the data; initSallAndExpendAdapter returns
                    // early when it is null.
                    SaleIncomeEntity data = model.getData();
                    getView().showSaleAndExpend(pullToRefresh, data);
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
         * Fetches the business overview. Unlike the other fetches it reports through showContent,
         * the main content callback of the LCE view.
         */
        public void getShowData(final boolean pullToRefresh, AnalysisPostBean analysisPostBean) {
            Api.getApiManager().subscribe(Api.getApiService().getBusinessOverview(Api.getRequestBody(analysisPostBean)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BusinessOverviewEntity>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().showError(pullToRefresh, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<BusinessOverviewEntity> model) {
                    BusinessOverviewEntity data = model.getData();
                    // The entity may be null; initManageAdapter then shows only its labels.
                    getView().showContent(pullToRefresh, data);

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
         * True only for employee type 2 with the addLossCustomer permission. The view can use it
         * to skip fetching customer data.
         */
        public boolean isAddLossCustomer() {
            return mAddLossCustomer;
        }

        /**
         * True only for employee type 2 with the projectTop permission, which governs all four
         * rank fetches.
         */
        public boolean isProjectTop() {
            return mProjectTop;
        }


        /**
         * True for employee type 1 or 2 with the serviceOrder permission.
         */
        public boolean isServiceOrder() {
            return mServiceOrder;
        }

        /**
         * True for employee type 1 or 2 with the businessOverview permission.
         */
        public boolean isBusinessDataP() {

            return mBusinessDataP;
        }

        /**
         * True for employee type 1 or 2 with the salesConsumption permission.
         */
        public boolean isSalesConsumption() {

            return mSalesConsumption;
        }

        /**
         * Legend grid for the new-customer pie: two columns, one cell per bean, view type 7. Each
         * cell shows a color swatch, the store name and its percentage text. Binding reads the
         * list passed in, so a later change to that list shows only after a rebind.
         */
        public BaseDelegateAdapter getClorListAdapter(final List<StoreAddFansListEntity.StoreAddFansListBean> beans) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.color_text_item, beans.size(), 7) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // An empty color falls back to the same value the pie slices use, so each
                    // swatch matches its slice. Color.parseColor throws IllegalArgumentException
                    // on a non-empty string it cannot parse.
                    int color = Color.parseColor(StringUtils.isEmpty(beans.get(position).getColor()) ? "#1A83DF" : beans.get(position).getColor());
                    holder.getView(R.id.tv_color).setBackgroundColor(color);
                    ((TextView) holder.getView(R.id.tv_name)).setText(beans.get(position).getStoreName());
                    ((TextView) holder.getView(R.id.tv_percent)).setText(beans.get(position).getPercentage());
                }

            };

        }

        /**
         * Same grid as getClorListAdapter, built from the lost-customer beans; it has its own
         * method because the bean type differs.
         */
        public BaseDelegateAdapter getClorListAdapter2(final List<StoreAddFansListEntity.StoreReduceFansListBean> beans) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.color_text_item, beans.size(), 7) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int color = Color.parseColor(StringUtils.isEmpty(beans.get(position).getColor()) ? "#1A83DF" : beans.get(position).getColor());
                    holder.getView(R.id.tv_color).setBackgroundColor(color);
                    ((TextView) holder.getView(R.id.tv_name)).setText(beans.get(position).getStoreName());
                    ((TextView) holder.getView(R.id.tv_percent)).setText(beans.get(position).getPercentage());
                }

            };

        }


        /**
         * Resets all five flags to false and then sets them from permission strings. Employee type
         * 1 can enable only the overview, sales and service flags; type 2 can enable all five; any
         * other type leaves every flag false. Example: type 1 holding all five permissions gets
         * mBusinessDataP, mSalesConsumption and mServiceOrder true, with customer and rank cards
         * hidden.
         */
        private void initPermissions() {
            mSalesConsumption = false;
            mBusinessDataP = false;
            mServiceOrder = false;
            mAddLossCustomer = false;
            mProjectTop = false;
            List<String> permissions = UserUtils.getUserPermissions();
            int identity = UserUtils.getUserSelectedEmployeeType();
            // The employee type decides which permission checks run; each check only turns a flag
            // on, never off.
            if (identity == 1) {
                if (permissions.contains("data:data:businessOverview")) {
                    mBusinessDataP = true;
                }
                if (permissions.contains("data:data:salesConsumption")) {
                    mSalesConsumption = true;
                }
                if (permissions.contains("data:data:serviceOrder")) {
                    mServiceOrder = true;
                }
            } else if (identity == 2) {
                List<String> roleCodes = UserUtils.getUserDefaultRoleCodes();
                if (permissions.contains("data:data:businessOverview")) {
                    mBusinessDataP = true;
                }
                if (permissions.contains("data:data:serviceOrder")) {
                    mServiceOrder = true;
                }
                if (permissions.contains("data:data:salesConsumption")) {
                    mSalesConsumption = true;
                }
                if (permissions.contains("data:data:addLossCustomer")) {
                    mAddLossCustomer = true;
                }
                if (permissions.contains("data:data:projectTop")) {
                    mProjectTop = true;
                }

            }

        }

        /**
         * Builds the screen's cards in a fixed order: overview, service, sales and income, new
         * customers, lost customers, then the four rank cards. Each card keeps the argument it was
         * given, so new data needs a new call and a fresh setAdapters. Arguments for cards whose
         * flag is false are ignored and may be null. Example: type 2 with all permissions gives 1
         * + 1 + 1 + 2 + 4 = 9 adapters.
         */
        public List<DelegateAdapter.Adapter> initAdapters(BusinessOverviewEntity businessOverview,
                                                          ServiceStatisticsEntity serviceStatistics,
                                                          SaleIncomeEntity saleIncome, StoreAddFansListEntity storeAddFans,
                                                          int year, List<ServerTypeRankEntity.RecordsBean> salesVolumeList,
                                                          List<ServerTypeRankEntity.RecordsBean> saleroomList,
                                                          List<ServerTypeRankEntity.RecordsBean> visitorVolumeList,
                                                          List<ServerTypeRankEntity.RecordsBean> collectionList) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (mBusinessDataP) {
                adapters.add(initManageAdapter(businessOverview));
            }
            if (mServiceOrder) {
                adapters.add(initServiceAdapter(serviceStatistics));
            }
            if (mSalesConsumption) {
                adapters.add(initSallAndExpendAdapter(saleIncome));
            }
            if (mAddLossCustomer) {
                // Both customer cards share one entity and read its add and reduce lists
                // separately.
                adapters.add(initNewCustomerAdapter(storeAddFans));
                adapters.add(initLossCustomerAdapter(storeAddFans));
            }
            if (mProjectTop) {
                // The numbers 1 to 4 line up with the type checks in initrankTopTitle and
                // initrankListAdapter and with the ARouter type extra each card sends.
                adapters.add(initSalesVolumeAdapter(1, salesVolumeList));
                adapters.add(initSaleroomAdapter(2, saleroomList));
                adapters.add(initVisitorVolumeAdapter(3, visitorVolumeList));
                adapters.add(initCollectionAdapter(4, collectionList));
            }
            return adapters;
        }

        /**
         * The title row is always added. The list row is added only for non-empty data, which
         * hides tv_null. For null or empty data tv_null is made visible.
         */
        public List<DelegateAdapter.Adapter> initListAdapters(int type, final TextView tv_null, List<ServerTypeRankEntity.RecordsBean> data) {
            // The tv_null visibility is set here as a side effect, so this must run against the
            // card that owns tv_null.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initrankTopTitle(type));
            if (data != null && data.size() > 0) {
                // The list adapter itself shows at most three rows, however many records there
                // are.
                adapters.add(initrankListAdapter(type, data));
                tv_null.setVisibility(android.view.View.GONE);
            } else {
                tv_null.setVisibility(android.view.View.VISIBLE);
            }
            return adapters;
        }

        /**
         * The overview card: one item, view type 0. Labels and hidden ratio views are set before
         * the null check, so the card still shows its titles when no data came back. Monetary
         * values go through StringUtil.num2thousand.
         */
        private BaseDelegateAdapter initManageAdapter(final BusinessOverviewEntity businessOverview) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapater_manage_data_view, 1, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // A new dialog is built on every bind; both click listeners share it and set
                    // their own content just before each show.
                    final CommonReminderDialog mCommonReminderDialog = new CommonReminderDialog(getView().getContextActivity());
                    holder.getView(R.id.tv_current_order).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mCommonReminderDialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder1),
                                    getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder2));
                            mCommonReminderDialog.showDialog();
                        }
                    });
                    holder.getView(R.id.tv_client_subscribe).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mCommonReminderDialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder3),
                                    getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder4));
                            mCommonReminderDialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_sell_title)).setCompoundDrawables(null, null, null, null);
                    ((TextView) holder.getView(R.id.tv_sell_title)).setText(R.string.analysis_str_service_total_sales);
                    ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.GONE);

                    ((TextView) holder.getView(R.id.tv_client_expend)).setText(R.string.analysis_str_service_total_consumption);
                    ((TextView) holder.getView(R.id.tv_client_expend)).setCompoundDrawables(null, null, null, null);
                    ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.GONE);

                    ((TextView) holder.getView(R.id.tv_current_order)).setText(R.string.analysis_current_month_str_date);
                    ((TextView) holder.getView(R.id.tv_client_subscribe)).setText(R.string.analysis_str_service_consumption);
                    // This card uses its third totals row for the month's refund, so the row is
                    // made visible and relabeled here.
                    LinearLayout ll_total_data = ((LinearLayout) holder.getView(R.id.ll_total_data));
                    ((TextView) holder.getView(R.id.tv_current_total_customer)).setText(R.string.analysis_str_service_refund);
                    ll_total_data.setVisibility(android.view.View.VISIBLE);

                    // Returning here leaves the data views with their layout defaults or whatever
                    // an earlier bind wrote into them.
                    if (businessOverview == null) {
                        return;
                    }

                    //累计销售
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(StringUtil.num2thousand(businessOverview.getTotalAmount()));
                    //累计消耗
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(StringUtil.num2thousand(businessOverview.getTotalIncome()));
                    //本月销售
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(StringUtil.num2thousand(businessOverview.getThisMonthAmount()));
                    //销售额环比
                    double amountMoM = businessOverview.getAmountMoM();
                    // The cast truncates toward zero, so any change strictly between -1 and 1
                    // hides the badge. Example: 0.8 gives 0 and is hidden; -1.5 gives -1 and is
                    // shown.
                    if ((int) amountMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    // Only the sign picks the icon and color; zero counts as a rise. The text
                    // below shows the absolute value, so direction appears only through the icon
                    // and color. Example: -1.5 shows decline styling with 1.5.
                    if (amountMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }

                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(amountMoM)));
                    //本月消耗
                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(StringUtil.num2thousand(businessOverview.getThisMonthIncome()));
                    //消耗额环比
                    double incomeMoM = businessOverview.getIncomeMoM();
                    // Same truncation rule for the consumption change, applied to its own badge.
                    if ((int) incomeMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    // Same sign rule: negative gets the decline icon and color, anything else the
                    // rise styling.
                    if (incomeMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(incomeMoM)));
                    //本月退款
                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText(StringUtil.num2thousand(businessOverview.getThisMonthRefundAmount()));
                }
            };
        }


        /**
         * The service card: one item, view type 1. Counts are shown as plain numbers through
         * string concatenation rather than thousand formatting. The two total ratio views are
         * always hidden, and the titles stay as the layout defines them.
         */
        private BaseDelegateAdapter initServiceAdapter(final ServiceStatisticsEntity serviceStatisticsEntity) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapater_service_data_view, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // As in the overview card, one dialog per bind is shared by both help
                    // listeners, each setting its own text first.
                    final CommonReminderDialog mCommonReminderDialog = new CommonReminderDialog(getView().getContextActivity());
                    holder.getView(R.id.tv_current_order).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mCommonReminderDialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder5),
                                    getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder6));
                            mCommonReminderDialog.showDialog();
                        }
                    });
                    holder.getView(R.id.tv_client_subscribe).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            mCommonReminderDialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder7),
                                    getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder8));
                            mCommonReminderDialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.GONE);
                    ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.GONE);
                    // With no data only the help listeners and the hidden ratios are applied.
                    if (serviceStatisticsEntity == null) {
                        return;
                    }
                    //累计服务数
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(serviceStatisticsEntity.getTotalOrderNum() + "");
                    //累计预约数
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(serviceStatisticsEntity.getTotalAppointmentNum() + "");
                    //本月服务
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(serviceStatisticsEntity.getThisMonthOrderNum() + "");
                    //服务数环比
                    double amountMoM = serviceStatisticsEntity.getOrderNumMoM();
                    // Truncation to int hides the order-count change badge for any value strictly
                    // between -1 and 1.
                    if ((int) amountMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    // Negative changes get the decline styling and all others the rise styling;
                    // the text shows the absolute value.
                    if (amountMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }

                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(amountMoM)));
                    //本月预约
                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(serviceStatisticsEntity.getThisMonthAppointmentNum() + "");
                    //预约数环比
                    double incomeMoM = serviceStatisticsEntity.getAppointmentNumMoM();
                    // Same hide rule for the appointment change badge.
                    if ((int) incomeMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    // Same sign rule for the appointment badge.
                    if (incomeMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(incomeMoM)));
                    //累计顾客
                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText(serviceStatisticsEntity.getTotalFansNum() + "");
                }
            };
        }

        /**
         * The sales and income line card, view type 2. Each trend list is fitted into six fixed
         * slots, right-aligned so the latest month sits in the last slot. Slots without data keep
         * 0 and an empty month label.
         */
        private DelegateAdapter.Adapter initSallAndExpendAdapter(final SaleIncomeEntity saleIncome) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sale_expend_line_view, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    // The chart is looked up before the null check, so a null entity leaves the
                    // chart as it was.
                    LineChartView lineChartView = (LineChartView) holder.getView(R.id.lineChartView);
                    if (saleIncome == null) {
                        return;
                    }
                    //消耗
                    List<SaleIncomeEntity.IncomeTrendListBean> incomeTrendList = saleIncome.getIncomeTrendList();
                    // Both trend lists are read unguarded, so the response must supply them, even
                    // if empty.
                    List<SaleIncomeEntity.SaleTrendListBean> saleTrendList = saleIncome.getSaleTrendList();
                    //销售
                    List<Float> saleFloatList = new ArrayList<>();
                    List<String> saleDataString = new ArrayList<>();
                    // Pre-fills six zero values and empty labels so the set calls below always
                    // have a slot to replace.
                    for (int a = 0; a < 6; a++) {
                        saleFloatList.add(a, 0.0f);
                        saleDataString.add(a, "");
                    }
                    if (saleIncome != null && saleTrendList.size() > 0) {
                        // More than six points: only the last six are copied into slots 0 to 5.
                        // Example: 8 entries give subList(2, 8), so entries 2 to 7 land in slots 0
                        // to 5.
                        if (saleTrendList.size() > 6) {
                            List<SaleIncomeEntity.SaleTrendListBean> list = saleTrendList.subList(saleTrendList.size() - 6, saleTrendList.size());
                            for (int i = 0; i < list.size(); i++) {
                                saleFloatList.set(i, ((float) list.get(i).getSaleAmount()));
                                saleDataString.set(i, list.get(i).getYearMonth());
                            }
                        } else {
                            // Six or fewer points are shifted right by 6 - size. Example: 4
                            // entries fill slots 2 to 5, leaving slots 0 and 1 at 0 with empty
                            // labels.
                            for (int i = 0; i < saleTrendList.size(); i++) {
                                saleFloatList.set(6 - saleTrendList.size() + i, ((float) saleTrendList.get(i).getSaleAmount()));
                                saleDataString.set(6 - saleTrendList.size() + i, saleTrendList.get(i).getYearMonth());
                            }
                        }
                    }
                    // The income series follows the same six-slot layout as the sales series.
                    List<Float> floats = new ArrayList<>();
                    List<String> list2 = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        floats.add(i, 0.0f);
                        list2.add(i, "");
                    }
                    if (saleIncome != null && incomeTrendList.size() > 0) {
                        // Over six income points keeps only the newest six, as for sales.
                        if (incomeTrendList.size() > 6) {
                            List<SaleIncomeEntity.IncomeTrendListBean> list = incomeTrendList.subList(incomeTrendList.size() - 6, incomeTrendList.size());
                            for (int i = 0; i < list.size(); i++) {
                                floats.set(i, ((float) list.get(i).getIncome()));
                                list2.set(i, list.get(i).getYearMonth());
                            }
                        } else {
                            // Six or fewer income points are right-aligned by the same 6 - size
                            // offset.
                            for (int i = 0; i < incomeTrendList.size(); i++) {
                                SaleIncomeEntity.IncomeTrendListBean incomeTrendListBean = incomeTrendList.get(i);
                                floats.set(6 - incomeTrendList.size() + i, ((float) incomeTrendList.get(i).getIncome()));
                                list2.set(6 - incomeTrendList.size() + i, incomeTrendList.get(i).getYearMonth());
                            }
                        }
                    }
                    // Both label lists always hold exactly six entries, so this condition is false
                    // and the sales months label the x axis.
                    lineChartView.setInitData(saleDataString.size() < list2.size() ? list2 : saleDataString);

                    // The first argument is the longer raw list length, not the slot count.
                    // Example: 8 sales points and 3 income points pass 8.
                    lineChartView.setData(saleTrendList.size() >= incomeTrendList.size() ? saleTrendList.size() : incomeTrendList.size(), saleFloatList, floats);
                    lineChartView.moveViewToX(0);
                }
            };

        }

        /**
         * The new-customer pie card, view type 3. Each store becomes a slice labeled by its name
         * plus percentage and sized by its fan count. The nested grid below acts as the legend,
         * because setPieChart is called with the legend turned off.
         */
        private DelegateAdapter.Adapter initNewCustomerAdapter(final StoreAddFansListEntity storeAddFans) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_newcustomer_item, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Stored in the field, so after a bind mPieChart points at this card's chart.
                    mPieChart = (PieChart) holder.getView(R.id.pie_chart);
                    // This text shows while the chart has no data, which covers the early returns
                    // below.
                    mPieChart.setNoDataText("暂无数据");
                    StoreAddFansListEntity entity = storeAddFans;
                    // A null entity or list returns before the chart and the legend grid are
                    // touched, so they keep any earlier state.
                    if (entity == null) return;
                    List<StoreAddFansListEntity.StoreAddFansListBean> list = entity.getStoreAddFansList();
                    if (list == null) return;
                    // A LinkedHashMap keeps insertion order so slice i lines up with color[i]. Two
                    // beans with the same name and percentage collapse into one slice holding the
                    // later fan count, and later slices can then take another bean's color.
                    Map<String, Float> map = new LinkedHashMap<>();
                    int[] color = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        StoreAddFansListEntity.StoreAddFansListBean bean = list.get(i);
                        map.put(bean.getStoreName() + (StringUtils.isEmpty(bean.getPercentage()) ? "" : (" " + bean.getPercentage())), (float) bean.getFansNum());
                        color[i] = Color.parseColor(StringUtils.isEmpty(bean.getColor()) ? "#1A83DF" : bean.getColor());
                    }
                    setPieChart(mPieChart, map, color, "", false);

                    MyRecyclerView myRecyclerView = (MyRecyclerView) holder.getView(R.id.rv_color_list);
                    // An empty list hides the legend grid; the pie then has no entries.
                    if (list.size() == 0) {
                        myRecyclerView.setVisibility(android.view.View.GONE);
                    } else {
                        myRecyclerView.setVisibility(android.view.View.VISIBLE);
                    }
                    // A new layout manager, view pool and DelegateAdapter are built on every bind,
                    // so the grid always reflects the entity captured when this card was made.
                    final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    myRecyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    myRecyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    myRecyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    adapters.add(getClorListAdapter(list));
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                }
            };
        }

        /**
         * The lost-customer pie card, view type 4. It reuses the new-customer layout, retitles it
         * and reads the reduce list. Its chart stays local and does not update mPieChart.
         */
        private DelegateAdapter.Adapter initLossCustomerAdapter(final StoreAddFansListEntity storeAddFans) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_newcustomer_item, 1, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    PieChart chart = (PieChart) holder.getView(R.id.pie_chart);
                    TextView textView = (TextView) holder.getView(R.id.tv_customer_title);
                    // The shared layout's title is replaced, since both pie cards inflate the same
                    // layout.
                    textView.setText(getView().getContextActivity().getString(R.string.analysis_current_month_str_loss_customer));
                    chart.setNoDataText("暂无数据");
                    StoreAddFansListEntity entity = storeAddFans;
                    if (entity == null) return;
                    List<StoreAddFansListEntity.StoreReduceFansListBean> list = entity.getStoreReduceFansList();
                    if (list == null) return;
                    // Same ordering and duplicate-label behavior as the new-customer card.
                    Map<String, Float> map = new LinkedHashMap<>();
                    int[] color = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        StoreAddFansListEntity.StoreReduceFansListBean bean = list.get(i);
                        map.put(bean.getStoreName() + (StringUtils.isEmpty(bean.getPercentage()) ? "" : (" " + bean.getPercentage())), (float) bean.getFansNum());
                        color[i] = Color.parseColor(StringUtils.isEmpty(bean.getColor()) ? "#1A83DF" : bean.getColor());
                    }
                    setPieChart(chart, map, color, "", false);

                    MyRecyclerView myRecyclerView = (MyRecyclerView) holder.getView(R.id.rv_color_list);
                    // Hides the legend grid when no stores lost customers.
                    if (list.size() == 0) {
                        myRecyclerView.setVisibility(android.view.View.GONE);
                    } else {
                        myRecyclerView.setVisibility(android.view.View.VISIBLE);
                    }
                    // The nested grid is rebuilt on each bind, exactly as in the new-customer
                    // card.
                    final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    myRecyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    myRecyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    myRecyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    adapters.add(getClorListAdapter2(list));
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                }
            };
        }

        /**
         * The first rank card, view type 5. Its more link opens the detail page for rank type 1,
         * and the nested list shows up to three records or the empty text.
         */
        private DelegateAdapter.Adapter initSalesVolumeAdapter(final int type, final List<ServerTypeRankEntity.RecordsBean> records) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 5) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                    TextView tv_more = (TextView) holder.getView(R.id.tv_more);
                    TextView tv_null = (TextView) holder.getView(R.id.tv_null);

                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Navigation happens only when this card had records, so an empty
                            // card's more link does nothing.
                            if (records != null && records.size() > 0) {
                                ARouter.getInstance().build("/analysis/data").withInt("type", 1).navigation();
                            }
                        }
                    });
                    MyRecyclerView recyclerview = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    tv_title.setText(R.string.analysis_current_month_str_sales_volume);
                    initRecyclerView(recyclerview, tv_null, type, records);
                }
            };
        }

        /**
         * The second rank card, view type 6, linking to rank type 2.
         */
        private DelegateAdapter.Adapter initSaleroomAdapter(final int type, final List<ServerTypeRankEntity.RecordsBean> records) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 6) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                    TextView tv_more = (TextView) holder.getView(R.id.tv_more);
                    TextView tv_null = (TextView) holder.getView(R.id.tv_null);
                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (records != null && records.size() > 0) {
                                // Opens the detail page with type 2, matching this card's records.
                                ARouter.getInstance().build("/analysis/data").withInt("type", 2).navigation();
                            }
                        }
                    });
                    MyRecyclerView recyclerview = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    tv_title.setText(R.string.analysis_current_month_str_saleroom);
                    initRecyclerView(recyclerview, tv_null, type, records);
                }
            };
        }

        /**
         * The third rank card, view type 7, linking to rank type 3.
         */
        private DelegateAdapter.Adapter initVisitorVolumeAdapter(final int type, final List<ServerTypeRankEntity.RecordsBean> records) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 7) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                    TextView tv_more = (TextView) holder.getView(R.id.tv_more);
                    TextView tv_null = (TextView) holder.getView(R.id.tv_null);
                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (records != null && records.size() > 0) {
                                // Opens the detail page with type 3 only when records exist.
                                ARouter.getInstance().build("/analysis/data").withInt("type", 3).navigation();
                            }

                        }
                    });
                    MyRecyclerView recyclerview = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    tv_title.setText(R.string.analysis_current_month_str_visitor_volume);
                    initRecyclerView(recyclerview, tv_null, type, records);
                }
            };
        }

        /**
         * The fourth rank card, view type 8, linking to rank type 4.
         */
        private DelegateAdapter.Adapter initCollectionAdapter(final int type, final List<ServerTypeRankEntity.RecordsBean> records) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 8) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    TextView tvMore = (TextView) holder.getView(R.id.tv_more);
                    TextView tv_null = (TextView) holder.getView(R.id.tv_null);
                    tvMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (records != null && records.size() > 0) {
                                // Opens the detail page with type 4 only when records exist.
                                ARouter.getInstance().build("/analysis/data").withInt("type", 4).navigation();
                            }
                        }
                    });
                    MyRecyclerView recyclerview = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    tvTitle.setText(R.string.analysis_str_collection);
                    initRecyclerView(recyclerview, tv_null, type, records);
                }
            };
        }

        /**
         * Builds a nested list inside a rank card: a fresh layout manager, pool and
         * DelegateAdapter, filled by initListAdapters. That call also sets the given text view's
         * visibility, so the empty text follows the data on every bind.
         */
        private void initRecyclerView(MyRecyclerView recyclerView, TextView textView, int type, List<ServerTypeRankEntity.RecordsBean> data) {
            final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
            recyclerView.setLayoutManager(virtualLayoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(viewPool);
            // The cap of 40 applies only to view type 0 in this new pool.
            viewPool.setMaxRecycledViews(0, 40);
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
            recyclerView.setAdapter(delegateAdapter);
            List<DelegateAdapter.Adapter> adapters = initListAdapters(type, textView, data);
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }

        /**
         * One-row header for a nested rank list. Types 1 to 3 get their own title, and every other
         * value, including 4, gets the collection title.
         */
        private DelegateAdapter.Adapter initrankTopTitle(final int type) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_rank_top_item, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (type == 1) {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_sales_volume);
                    } else if (type == 2) {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_saleroom);
                    } else if (type == 3) {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_visitor_volume);
                    } else {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_str_collection);
                    }
                }
            };
        }

        /**
         * Rank rows: min(size, 3) items, view type 9. Since there are never more than three rows,
         * each row gets a medal icon for positions 0 to 2. The caller must pass a non-empty list;
         * initListAdapters checks that first.
         */
        private DelegateAdapter.Adapter initrankListAdapter(final int type, final List<ServerTypeRankEntity.RecordsBean> data) {
            BaseDelegateAdapter tempAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_rank_item, data.size() > 3 ? 3 : data.size(), 9) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView img = (TTImageView) holder.getView(R.id.img);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_project_name);
                    TextView tv_count = (TextView) holder.getView(R.id.tv_count);
                    if (position == 0) {
                        img.setImageResource(R.mipmap.icon_first);
                    } else if (position == 1) {
                        img.setImageResource(R.mipmap.icon_second);
                    } else if (position == 2) {
                        img.setImageResource(R.mipmap.icon_third);
                    }
                    // The divider is hidden on the last row shown. Example: 2 records hide it on
                    // row 1; 5 records show three rows and hide it on row 2.
                    if (position == data.size() - 1 || position == 2) {
                        holder.getView(R.id.view_line).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.view_line).setVisibility(android.view.View.VISIBLE);
                    }
                    tv_name.setText(data.get(position).getServerTypeName());
                    // The value column follows the rank type: 1 sale count, 2 amount through
                    // getPrice2thousand, 3 page views, and any other value collect count.
                    if (type == 1) {
                        tv_count.setText(data.get(position).getSaleNum() + "");
                    } else if (type == 2) {
                        tv_count.setText(StringUtil.getPrice2thousand(data.get(position).getTotalAmount()));
                    } else if (type == 3) {
                        tv_count.setText(data.get(position).getPageViewNum() + "");
                    } else {
                        tv_count.setText(data.get(position).getCollectNum() + "");
                    }
                }
            };
            return tempAdapter;
        }


        /**
         * Slices are shown as percentages of the total. Entry labels and value text are not drawn,
         * and the legend appears only when showLegend is true. The center text is set but not
         * drawn because setDrawCenterText is false.
         */
        public void setPieChart(PieChart pieChart, Map<String, Float> data, int[] colors, String centerText, boolean showLegend) {
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            // MPAndroidChart reads these offsets as dp for left, top, right and bottom, leaving
            // extra room on the right.
            pieChart.setExtraOffsets(5, 10, 35, 15);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setCenterText(centerText);
            pieChart.setRotationEnabled(false);
            // Taps highlight a slice; the data set's selection shift of 1 keeps a tapped slice
            // close to its place.
            pieChart.setHighlightPerTapEnabled(true);
            pieChart.setCenterTextSize(22);
            pieChart.setDrawEntryLabels(false);
            //设置环中间文字
            pieChart.setDrawCenterText(false);

            // Sets where the first slice starts; with rotation disabled the user cannot turn the
            // chart.
            pieChart.setRotationAngle(120f);
            // 设置此参数，饼图占用空间比
            pieChart.setTransparentCircleRadius(55f);
            // 环中空无填充色
            pieChart.setDrawHoleEnabled(false);
            // 环中填充色
            pieChart.setHoleColor(Color.WHITE);
            // 设置白色环与饼图颜色同样不进行透明度
            pieChart.setTransparentCircleColor(Color.WHITE);
            // 设置环的透明度
            pieChart.setTransparentCircleAlpha(110);
            // 获取图列
            Legend l = pieChart.getLegend();
            // With showLegend true the legend is drawn outside the chart at the top right, as a
            // vertical list.
            if (showLegend) {
                l.setEnabled(true);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                l.setOrientation(Legend.LegendOrientation.VERTICAL);
                l.setDrawInside(false);
                l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            } else {
                l.setEnabled(false);
            }

            // The data is set after all chart settings, and the animation then redraws the chart
            // over 1500 ms.
            setPieChartData(pieChart, data, colors);
            pieChart.animateX(1500, Easing.EaseInOutCirc);
        }

        /**
         * Turns the map into one PieEntry per entry, in the map's iteration order, which for the
         * LinkedHashMap used by callers is insertion order. Colors are applied by index, and
         * MPAndroidChart reuses the colors in a cycle when the array is shorter than the entry
         * list.
         */
        private void setPieChartData(PieChart pieChart, Map<String, Float> data, int[] colors) {
            // 一，每个扇形value值是不连贯的，添加到ArrayList即可
            // 二，每个扇形为一个Entry，label是每个扇形的名称
            ArrayList<PieEntry> entries = new ArrayList<>();
            Iterator iterator = data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Float> next = (Map.Entry<String, Float>) iterator.next();
                // The value is the map's float and the label is the map key; the label is not
                // drawn, since entry labels are off.
                PieEntry pieEntry = new PieEntry(Float.valueOf(next.getValue().toString()), next.getKey().toString());
                entries.add(pieEntry);
            }
            PieDataSet pieDataSet = new PieDataSet(entries, "");
            //每个扇形的间隔
            pieDataSet.setSliceSpace(1);
            //选中的扇形是多出的长度
            pieDataSet.setSelectionShift(1f);
            // Slice i takes colors[i], which is why callers build the map and the color array in
            // the same order.
            pieDataSet.setColors(colors);
            // Values are not drawn, so the value-line, formatter and text settings below have no
            // visible effect while this stays false.
            pieDataSet.setDrawValues(false);
            pieDataSet.setDrawIcons(false);
            PieData pieData = new PieData(pieDataSet);
            pieDataSet.setValueLinePart1OffsetPercentage(80.0f);
            pieDataSet.setValueLinePart1Length(0.5f);
            pieDataSet.setValueLinePart2Length(0.7f);
            pieDataSet.setValueLineColor(Color.GRAY);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.DKGRAY);
            pieChart.setData(pieData);
            // Clears any highlight left from earlier data, so a rebind does not keep a stale
            // tapped slice.
            pieChart.highlightValues(null);
            // 刷新绘画
            pieChart.invalidate();
        }


    }

}
