/*
 * Defines the contract for a store data-analysis screen: a View interface the screen implements
 * and a Presenter that fetches figures and builds the vlayout section adapters shown on it. The
 * Presenter reads the user's permissions into five flags at construction, and again whenever
 * initPermissions is called, and those flags decide which sections initAdapters returns. Each
 * request method posts a body through Api and hands the parsed result to one of the View's show
 * methods, or to showError on failure. initAdapters takes those results back as arguments and
 * builds one adapter per enabled section. Several sections host a nested RecyclerView with its own
 * DelegateAdapter, built while the outer row binds.
 */
package com.rennofen.mall.mrb.contract.analysis;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import com.rennofen.mall.mrb.entity.analysis.AnalysisPostBean;
import com.rennofen.mall.mrb.entity.analysis.BeauticianAchievementEntity;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.rennofen.mall.mrb.entity.analysis.StaffRankEntity;
import com.rennofen.mall.mrb.utils.CommonReminderDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LineChartView;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Groups the View callbacks and the Presenter for the analysis screen; it holds no state of its
 * own.
 */
public class ShopStoreContract {

    /**
     * Screen side of the contract. Besides the content and error callbacks inherited from
     * BaseLceView, typed here to BusinessOverviewEntity for the overview fetched by getShowData,
     * it receives one callback for each of the other requests the Presenter makes.
     */
    public interface View extends BaseLceView<BusinessOverviewEntity> {

        /**
         * Called from getProjectRank with the same type the request was made for, so the screen
         * can tell which ranking list the records belong to; records is null when the response
         * carries no data object.
         */
        void showRankList(boolean pullToRefresh, int type, List<ServerTypeRankEntity.RecordsBean> records);

        /**
         * Receives the sale and income trend from getSaleIncomeTrend; the entity is passed on as
         * parsed, without a null check.
         */
        void showSaleAndExpend(boolean pullToRefresh, SaleIncomeEntity data);

        /**
         * Receives the order and appointment statistics from getServiceData, passed on as parsed
         * with no null check.
         */
        void showServiceStatistics(boolean pullToRefresh, ServiceStatisticsEntity data);

        /**
         * Receives one page of staff records from getStaffList; it is not called when the response
         * or its data object is null.
         */
        void showStaffList(boolean pullToRefresh, List<BeauticianAchievementEntity> list);
    }

    /**
     * Fetches analysis data and builds the section adapters. Every builder and callback calls
     * getView(), so a view must be attached while requests return and while adapters bind. The
     * package-visible flags below decide which sections initAdapters produces.
     */
    public static class Presenter extends BasePresenter<View> {
        private int mRealMouth;
        private int mRealYear;
        /**
         * Section flags, each set only by initPermissions; all stay false unless the selected
         * employee type is 3 and the matching permission string is present.
         */
        boolean mBusinessDataP;
        boolean mServiceOrder;
        boolean mSalesConsumption;
        boolean mStaffrank;
        boolean mProjectTop;

        /**
         * Permissions are read here so the flags are set before any adapter list is built; this
         * step does not touch the view.
         */
        public Presenter() {
            initPermissions();
        }


        /**
         * Staff performance card: a single-row section whose layout holds a title, a 'more' link
         * and an inner RecyclerView. The type argument is carried into the navigation extra and
         * into the nested list setup; initAdapters passes 0.
         */
        private DelegateAdapter.Adapter iniStafftListAdapter(int type, List<BeauticianAchievementEntity> data) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView iMore = (TextView) holder.getView(R.id.tv_more);
                    TextView tvNull = (TextView) holder.getView(R.id.tv_null);
                    // A new listener is set on every bind and replaces the previous one, so the
                    // captured data list and type always match this adapter instance.
                    iMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // No navigation for a null or empty list, so tapping 'more' on an
                            // empty card does nothing.
                            if (data == null || data.size() <= 0) return;
                            ARouter.getInstance()
                                    .build("/analysis/staff")
                                    .withInt("type", type)
                                    .navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_str_staff_performance);
                    // The nested list is rebuilt from scratch on each bind of this row: a fresh
                    // layout manager, view pool and DelegateAdapter, plus the empty-state toggle
                    // on tvNull.
                    initStaffRecyclerView(recyclerView, tvNull, type, data);
                }
            };
        }


        /**
         * Rows for the staff ranking. The count argument is the smaller of the list size and 3, so
         * 10 records yield 3 rows and 2 records yield 2. data must not be null because size() is
         * read while building; initStaffListAdapters calls this only with a non-empty list.
         */
        private DelegateAdapter.Adapter iniStafftRankListAdapter
                (List<BeauticianAchievementEntity> data) {

            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_staff_rank_item, data.size() > 3 ? 3 : data.size(), 4) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (position > 3) return;
                    // The avatar is requested only when a URL string is present; an empty or null
                    // value skips the image load.
                    if (!StringUtils.isEmpty(data.get(position).getBeauticianAvatar())) {
                        ImageHelper.obtainImage(getView().getContextActivity(),
                                data.get(position).getBeauticianAvatar(), (TTImageView) holder.getView(R.id.iv_icon));
                    }
                    TextView tvName = (TextView) holder.getView(R.id.tv_project_name);
                    TextView tvCount = (TextView) holder.getView(R.id.tv_count);
                    // The divider under a row is hidden on the last visible row: index 2 when
                    // three or more records exist, otherwise the last index. Example: with 2
                    // records, position 1 hides it and position 0 shows it.
                    if (position == 2 || position == data.size() - 1)
                        holder.getView(R.id.line).setVisibility(android.view.View.GONE);
                    else
                        holder.getView(R.id.line).setVisibility(android.view.View.VISIBLE);
                    tvName.setText(data.get(position).getBeauticianName() + "");
                    // Total income is formatted by StringUtil.getPrice2thousand before display.
                    tvCount.setText(StringUtil.getPrice2thousand(data.get(position).getTotalIncome()));
                }
            };
            return adapter;
        }


        /**
         * Loads the business overview for the filter in bean. getRequestBody turns the bean into
         * the request body, the subscription is tied to the view's lifecycle provider, and results
         * go to showContent or showError with the same pullToRefresh flag.
         */
        public void getShowData(boolean pullToRefresh, AnalysisPostBean bean) {

            Api.getApiManager().subscribe(Api.getApiService().getBusinessOverview(Api.getRequestBody(bean)), getView().getLifecycleProvider(), new
                    ApiCallback<BaseModel<BusinessOverviewEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<BusinessOverviewEntity> model) {
                            // The data object is passed on as is and may be null;
                            // initManageAdapter then sets only the labels and leaves the value
                            // fields unset.
                            BusinessOverviewEntity entity = model.getData();
                            getView().showContent(pullToRefresh, entity);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        //服务类型统计 订单统计
        public void getServiceData(boolean pullToRefresh, AnalysisPostBean bean) {

            // Same request pattern as getShowData, against the service statistics endpoint; a
            // failure also goes to showError, so any failing section request drives the shared
            // error state.
            Api.getApiManager().subscribe(Api.getApiService().getServiceStatistics(Api.getRequestBody(bean)), getView().getLifecycleProvider(), new
                    ApiCallback<BaseModel<ServiceStatisticsEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<ServiceStatisticsEntity> model) {
                            // The entity may be null; initServiceAdapter returns early in that
                            // case after hiding the two total ratio labels.
                            ServiceStatisticsEntity entity = model.getData();
                            getView().showServiceStatistics(pullToRefresh, entity);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }


        //销售额 消费信息

        public void getSaleIncomeTrend(boolean pullToRefresh, AnalysisPostBean bean) {

            // Fetches the monthly sale and income series used by the line chart section; the
            // callback pattern matches getShowData.
            Api.getApiManager().subscribe(Api.getApiService().getSaleIncomeTrend(Api.getRequestBody(bean)), getView().getLifecycleProvider(), new
                    ApiCallback<BaseModel<SaleIncomeEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<SaleIncomeEntity> model) {
                            // The entity may be null; initSallAndExpendAdapter returns before
                            // giving the chart any data in that case.
                            SaleIncomeEntity entity = model.getData();
                            getView().showSaleAndExpend(pullToRefresh, entity);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }


        //项目排行

        public void getProjectRank(boolean pullToRefresh, int type) {


            // Builds its own request body instead of taking one from the caller: only the ranking
            // type and a fixed sort value are set, so every other filter field keeps whatever a
            // new AnalysisPostBean holds.
            AnalysisPostBean postBean = new AnalysisPostBean();
            postBean.setProjectRank(type);
            postBean.setSort(2);

            RequestBody body = Api.getRequestBody(postBean);
            Api.getApiManager().subscribe(Api.getApiService().getProjectRank(body), getView().getLifecycleProvider(), new
                    ApiCallback<BaseModel<ServerTypeRankEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<ServerTypeRankEntity> model) {
                            // A null model produces no callback at all, so the screen keeps its
                            // previous list; a model without data still reports a null list for
                            // this type, which initListAdapters turns into the empty message.
                            if (model != null) {
                                ServerTypeRankEntity entity = model.getData();
                                if (entity != null) {
                                    List<ServerTypeRankEntity.RecordsBean> recordsBeans = entity.getRecords();
                                    getView().showRankList(pullToRefresh, type, recordsBeans);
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
         * Assembles the main page sections in a fixed order: overview, service statistics, sales
         * line chart, staff performance, then the four project rankings. Each group is added only
         * when its permission flag is set, so with no flags the result is an empty list. Entities
         * and lists may be null; each section checks for null itself before reading values.
         */
        public List<DelegateAdapter.Adapter> initAdapters(BusinessOverviewEntity entity,
                                                          ServiceStatisticsEntity serviceEntity, SaleIncomeEntity saleIncomeEntity,
                                                          List<BeauticianAchievementEntity> staffList,
                                                          int type, List<ServerTypeRankEntity.RecordsBean> salesVolumeList,
                                                          List<ServerTypeRankEntity.RecordsBean> saleroomList,
                                                          List<ServerTypeRankEntity.RecordsBean> visitorList,
                                                          List<ServerTypeRankEntity.RecordsBean> collectionList) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            //最上方的数据模块
            if (mBusinessDataP)
                adapters.add(initManageAdapter(entity));

            //服务类型统计 订单统计
            if (mServiceOrder)
                adapters.add(initServiceAdapter(serviceEntity));

            //销售额 折线图
            if (mSalesConsumption)
                adapters.add(initSallAndExpendAdapter(saleIncomeEntity));

            //员工技术排行
            if (mStaffrank)
                adapters.add(iniStafftListAdapter(0, staffList));

            //项目排行
            if (mProjectTop) {
                // The ranking types 1 to 4 pick the value column in initRankListAdapter and the
                // header text in initRankTopTitle: saleNum, totalAmount, pageViewNum and
                // collectNum respectively.
                adapters.add(initSalesVolumeAdapter(1, salesVolumeList));
                adapters.add(initSaleroomAdapter(2, saleroomList));
                adapters.add(initVisitorVolumeAdapter(3, visitorList));
                adapters.add(initCollectionVolumeAdapter(4, collectionList));
            }

            return adapters;
        }

        /**
         * Builds the nested ranking list: a header row always, then the record rows only when the
         * list is non-empty. nullView is toggled here as a side effect, so the empty message and
         * the record rows are never shown together.
         */
        public List<DelegateAdapter.Adapter> initListAdapters(int type, TextView nullView, List<ServerTypeRankEntity.RecordsBean> list) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initRankTopTitle(type));

            if (list != null && list.size() > 0) {
                adapters.add(initRankListAdapter(type, list));
                nullView.setVisibility(android.view.View.GONE);
            } else {
                nullView.setVisibility(android.view.View.VISIBLE);
            }

            return adapters;
        }

        //经营数据显示
        private BaseDelegateAdapter initManageAdapter(BusinessOverviewEntity entity) {
            // Overview card with one row. The field labels are set on every bind before the null
            // check, so the card keeps its titles even when the overview has not loaded; the
            // values are filled only for a non-null entity.
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapater_manage_data_view, 1, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    //温馨提示框
                    CommonReminderDialog dialog = new CommonReminderDialog(getView().getContextActivity());
                    // One dialog instance is created per bind and shared by both tap handlers
                    // below; each handler sets its own pair of reminder strings on it before
                    // showing it.
                    TextView currentOrder = (TextView) holder.getView(R.id.tv_current_order);
                    currentOrder.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().
                                    getString(R.string.analysis_str_reminder1), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder2));
                            dialog.showDialog();
                        }
                    });

                    TextView tvClientSubScribe = (TextView) holder.getView(R.id.tv_client_subscribe);
                    tvClientSubScribe.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().
                                    getString(R.string.analysis_str_reminder3), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder4));
                            dialog.showDialog();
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
                    LinearLayout llData = (LinearLayout) holder.getView(R.id.ll_total_data);
                    ((TextView) holder.getView(R.id.tv_current_total_customer)).setText(R.string.analysis_str_service_refund);
                    // The totals block is made visible on every bind, whether or not the entity is
                    // present.
                    llData.setVisibility(android.view.View.VISIBLE);

                    if (entity == null) {
                        return;
                    }
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(StringUtil.num2thousand(entity.getTotalAmount()));
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(StringUtil.num2thousand(entity.getTotalIncome()));
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(StringUtil.num2thousand(entity.getThisMonthAmount()));

                    // Month-on-month change for this month's amount. The int cast truncates toward
                    // zero, so the ratio label is hidden for any value strictly between -1 and 1:
                    // 0.6 and -0.4 both hide it, while 1.2 shows it.
                    double amountMoM = entity.getAmountMoM();
                    if ((int) amountMoM == 0)
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    else
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    // The sign picks the icon and colour, the decline icon with color_ff3108 for
                    // negative values and the rise icon with color_00B377 otherwise, zero
                    // included; the label shows the absolute value, so -12.5 is shown as the
                    // formatted 12.5 next to the decline icon.
                    if (amountMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText
                            (StringUtil.getPrice2SymbolFormat(Math.abs(amountMoM)));

                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText
                            (StringUtil.num2thousand(entity.getThisMonthIncome()));
                    // This month's income change follows the same rule: truncation to int hides
                    // the label for magnitudes below 1, the sign chooses icon and colour, and only
                    // the magnitude is printed.
                    double incomeMoM = entity.getIncomeMoM();

                    if ((int) incomeMoM == 0)
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    else
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    if (incomeMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText
                            (StringUtil.getPrice2SymbolFormat(Math.abs(incomeMoM)));

                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText
                            (StringUtil.num2thousand(entity.getThisMonthRefundAmount()));
                }
            };
        }

        //服务类型统计 订单统计
        private BaseDelegateAdapter initServiceAdapter(ServiceStatisticsEntity entity) {
            // Order statistics card, built on its own layout but using the same view ids as the
            // overview card. Counts are shown as plain text through string concatenation, without
            // thousands formatting.
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapater_service_data_view, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    //温馨提示框
                    CommonReminderDialog dialog = new CommonReminderDialog(getView().getContextActivity());
                    TextView currentOrder = (TextView) holder.getView(R.id.tv_current_order);
                    // Tap help for the two monthly fields, using reminder strings 5 to 8 on a
                    // dialog shared by both handlers.
                    currentOrder.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().
                                    getString(R.string.analysis_str_reminder5), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder6));
                            dialog.showDialog();
                        }
                    });

                    TextView tvClientSubScribe = (TextView) holder.getView(R.id.tv_client_subscribe);
                    tvClientSubScribe.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().
                                    getString(R.string.analysis_str_reminder7), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder8));
                            dialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.GONE);
                    ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.GONE);
                    // With no statistics only the two ratio labels hidden above change; the value
                    // fields are left untouched.
                    if (entity == null) return;
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(entity.getTotalOrderNum() + "");
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(entity.getTotalAppointmentNum() + "");
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(entity.getThisMonthOrderNum() + "");

                    // Icon and colour are set before the visibility check here, the reverse of the
                    // overview card, with the same outcome: a value strictly between -1 and 1,
                    // such as 0.5, hides the label.
                    double orderNumMoM = entity.getOrderNumMoM();
                    if (orderNumMoM < 0) {

                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);

                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }

                    if ((int) orderNumMoM == 0)
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    else
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText
                            (StringUtil.getPrice2SymbolFormat(Math.abs(orderNumMoM)));
                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(entity.getThisMonthAppointmentNum() + "");

                    // Appointment change uses the same rule: -3.0 shows the decline icon with
                    // magnitude 3.0, while -0.8 is hidden because it truncates to 0.
                    double appointmentNumMoM = entity.getAppointmentNumMoM();
                    if (appointmentNumMoM < 0) {

                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor
                                (getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds
                                (getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                    }

                    if ((int) appointmentNumMoM == 0)
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    else
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);

                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText
                            (StringUtil.getPrice2SymbolFormat(Math.abs(appointmentNumMoM)));

                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText(entity.getTotalFansNum() + "");
                }
            };
        }

        //销售额 消费信息
        private DelegateAdapter.Adapter initSallAndExpendAdapter(SaleIncomeEntity entity) {

            // Line chart card comparing the sale series with the income series over six slots.
            // Each series is padded to exactly six points: values start at 0f and labels at an
            // empty string, then the real points fill the rightmost slots.
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_sale_expend_line_view, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    LineChartView chartView = (LineChartView) holder.getView(R.id.lineChartView);
                    // For a null entity the chart receives no labels or data on this bind.
                    if (entity == null) return;
                    List<SaleIncomeEntity.IncomeTrendListBean> incomeTrendList = entity.getIncomeTrendList();
                    List<SaleIncomeEntity.SaleTrendListBean> saleTrendList = entity.getSaleTrendList();

                    List<Float> list_sale_y = new ArrayList<>();
                    List<String> list_sale_x = new ArrayList<>();
                    // Six zero points with blank labels form the baseline, so a slot with no
                    // record plots at zero without a label.
                    for (int i = 0; i < 6; i++) {
                        list_sale_y.add(i, 0f);
                        list_sale_x.add(i, "");
                    }
                    if (entity != null && saleTrendList.size() > 0) {
                        // Longer series are cut to their last six entries, which keep their order
                        // and fill slots 0 to 5. Example: with 8 entries, indices 2 to 7 are kept.
                        if (saleTrendList.size() > 6) {
                            // 只取最近 6 个月
                            List<SaleIncomeEntity.SaleTrendListBean> lastSaleTrendList = saleTrendList.subList(saleTrendList.size() - 6, saleTrendList.size());
                            for (int i = 0; i < lastSaleTrendList.size(); i++) {
                                list_sale_y.set(i, (float) lastSaleTrendList.get(i).getSaleAmount());
                                list_sale_x.set(i, lastSaleTrendList.get(i).getYearMonth());
                            }
                        } else {
                            for (int i = 0; i < saleTrendList.size(); i++) {
                                // Shorter series are right-aligned: with 4 entries, slot 6 - 4 + i
                                // places them at slots 2 to 5, and slots 0 and 1 stay at zero with
                                // blank labels.
                                list_sale_y.set(6 - saleTrendList.size() + i, (float) saleTrendList.get(i).getSaleAmount());
                                list_sale_x.set(6 - saleTrendList.size() + i, saleTrendList.get(i).getYearMonth());
                            }
                        }
                    }

                    // The income series is padded and aligned by the same rules, independently of
                    // the sale series, so the two can have real points in different slots when
                    // their lengths differ.
                    List<Float> list_income_y = new ArrayList<>();
                    List<String> list_income_x = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        list_income_y.add(i, 0f);
                        list_income_x.add(i, "");
                    }
                    if (entity != null && incomeTrendList.size() > 0) {
                        if (incomeTrendList.size() > 6) {
                            List<SaleIncomeEntity.IncomeTrendListBean> lastIncomeTrendList = incomeTrendList.subList(incomeTrendList.size() - 6, incomeTrendList.size());
                            for (int i = 0; i < lastIncomeTrendList.size(); i++) {

                                list_income_y.set(i, (float) lastIncomeTrendList.get(i).getIncome());
                                list_income_x.set(i, lastIncomeTrendList.get(i).getYearMonth());
                            }
                        } else {
                            for (int i = 0; i < incomeTrendList.size(); i++) {
                                SaleIncomeEntity.IncomeTrendListBean incomeTrendListBean = incomeTrendList.get(i);

                                list_income_y.set(6 - incomeTrendList.size() + i, (float) incomeTrendList.get(i).getIncome());
                                list_income_x.set(6 - incomeTrendList.size() + i, incomeTrendList.get(i).getYearMonth());

                            }
                        }
                    }
                    // Both label lists hold six entries after padding, so the size test is false
                    // and list_sale_x becomes the x-axis labels.
                    chartView.setInitData(list_sale_x.size() < list_income_x.size() ? list_income_x : list_sale_x);
                    // The first argument is the longer raw series length, taken before trimming or
                    // padding; for series of 8 and 4 entries it is 8.
                    chartView.setData((saleTrendList.size() >= incomeTrendList.size() ? saleTrendList.size() : incomeTrendList.size()), list_sale_y, list_income_y);
                    chartView.moveViewToX(0);
                }
            };
        }


        /**
         * Header row for the nested staff ranking; it binds nothing beyond the layout itself.
         */
        private DelegateAdapter.Adapter initStaffRankTopTitle() {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_rank_staff_title_top, 1, 3) {

            };
        }


        /**
         * Visitor ranking card. Its 'more' route passes the constant 3 rather than the type
         * argument; initAdapters also passes 3 as type, so the two values match.
         */
        private DelegateAdapter.Adapter initVisitorVolumeAdapter(int type, List<ServerTypeRankEntity.RecordsBean> entity) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 7) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView iMore = (TextView) holder.getView(R.id.tv_more);
                    TextView tvNull = (TextView) holder.getView(R.id.tv_null);
                    iMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // An empty or null list blocks navigation, as in the other ranking
                            // cards.
                            if (entity == null || entity.size() <= 0) return;

                            ARouter.getInstance()
                                    .build("/analysis/data")
                                    .withInt("type", 3)
                                    .navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_current_month_str_visitor_volume);
                    initRecyclerView(recyclerView, tvNull, type, entity);
                }
            };
        }

        /**
         * Builds the inner staff list. The layout manager is created and set first because the
         * DelegateAdapter is constructed around it; the sub-adapters come from
         * initStaffListAdapters, which also toggles tvNull.
         */
        private void initStaffRecyclerView
                (MyRecyclerView recyclerView, TextView tvNull, int type, List<BeauticianAchievementEntity> list) {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
            recyclerView.setLayoutManager(virtualLayoutManager);
            // A new pool is created on each call and attached to this list only; up to 40 recycled
            // views of view type 0 are kept in it.
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(viewPool);
            //设置缓存view个数
            viewPool.setMaxRecycledViews(0, 40);
            //创建主Adapter
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
            recyclerView.setAdapter(delegateAdapter);
            //设置子Adapter
            List<DelegateAdapter.Adapter> adapters = initStaffListAdapters(type, tvNull, list);
            // The adapters are handed over before the change notification so the first layout pass
            // already sees the header and rows.
            delegateAdapter.setAdapters(adapters);
            //立即通知更新
            delegateAdapter.notifyDataSetChanged();
        }


        /**
         * Ranking counterpart of initStaffRecyclerView, with the same setup order; its
         * sub-adapters come from initListAdapters with the card's ranking type.
         */
        private void initRecyclerView
                (MyRecyclerView recyclerView, TextView tvNull, int type, List<ServerTypeRankEntity.RecordsBean> list) {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
            recyclerView.setLayoutManager(virtualLayoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(viewPool);
            //设置缓存view个数
            viewPool.setMaxRecycledViews(0, 40);
            //创建主Adapter
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
            recyclerView.setAdapter(delegateAdapter);
            //设置子Adapter
            List<DelegateAdapter.Adapter> adapters = initListAdapters(type, tvNull, list);
            delegateAdapter.setAdapters(adapters);
            //立即通知更新
            delegateAdapter.notifyDataSetChanged();
        }


        /**
         * Collection ranking card; its 'more' route passes the constant 4, which is also the type
         * initAdapters gives it.
         */
        private DelegateAdapter.Adapter initCollectionVolumeAdapter(int type, List<ServerTypeRankEntity.RecordsBean> entity) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 8) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView iMore = (TextView) holder.getView(R.id.tv_more);
                    TextView tvNull = (TextView) holder.getView(R.id.tv_null);
                    iMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (entity == null || entity.size() <= 0) return;

                            ARouter.getInstance()
                                    .build("/analysis/data")
                                    .withInt("type", 4)
                                    .navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_str_collection);
                    initRecyclerView(recyclerView, tvNull, type, entity);
                }
            };
        }


        /**
         * Sales amount ranking card; its 'more' route passes the constant 2, matching the type
         * initAdapters gives it.
         */
        private DelegateAdapter.Adapter initSaleroomAdapter(int type, List<ServerTypeRankEntity.RecordsBean> entity) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 6) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView iMore = (TextView) holder.getView(R.id.tv_more);
                    TextView tvNull = (TextView) holder.getView(R.id.tv_null);
                    iMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (entity == null || entity.size() <= 0) return;

                            ARouter.getInstance()
                                    .build("/analysis/data")
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_current_month_str_saleroom);
                    initRecyclerView(recyclerView, tvNull, type, entity);
                }
            };
        }


        /**
         * Sales count ranking card. Its 'more' route forwards the type argument itself, which is 1
         * when built by initAdapters.
         */
        private DelegateAdapter.Adapter initSalesVolumeAdapter(int type, List<ServerTypeRankEntity.RecordsBean> entity) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 5) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView iMore = (TextView) holder.getView(R.id.tv_more);
                    TextView tvNull = (TextView) holder.getView(R.id.tv_null);//暂无数据

                    iMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {

                            // No navigation without records; the nested list shows its empty
                            // message instead.
                            if (entity == null || entity.size() <= 0) return;

                            ARouter.getInstance()
                                    .build("/analysis/data")
                                    .withInt("type", type)
                                    .navigation();
                        }
                    });

                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_current_month_str_sales_volume);
                    initRecyclerView(recyclerView, tvNull, type, entity);
                }
            };
        }


        /**
         * 获取员工
         *
         * @param pullToRefresh
         * @param page
         */
        public void getStaffList(boolean pullToRefresh, int page, int sortByAsc) {

            // Requests one page of staff achievement records. The page size is fixed at 20 and
            // sortByAsc is forwarded unchanged in the request map.
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("size", 20);
            map.put("sortByAsc", sortByAsc);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getBeauticianAchievement(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StaffRankEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<StaffRankEntity> model) {
                    // A null model or a null data object ends without any view callback, so the
                    // screen receives neither a list nor an error in that case.
                    if (model != null) {
                        StaffRankEntity data = model.getData();
                        if (data == null) return;
                        List<BeauticianAchievementEntity> records = data.getRecords();
                        getView().showStaffList(pullToRefresh, records);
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
         * Staff version of initListAdapters: the title row always, rank rows only for a non-empty
         * list, and tvNull visible exactly when there are no records.
         */
        public List<DelegateAdapter.Adapter> initStaffListAdapters(int type,
                                                                   TextView tvNull, List<BeauticianAchievementEntity> list) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initStaffRankTopTitle());

            if (list != null && list.size() > 0) {
                adapters.add(iniStafftRankListAdapter(list));
                tvNull.setVisibility(android.view.View.GONE);
            } else {
                tvNull.setVisibility(android.view.View.VISIBLE);
            }
            return adapters;
        }

        /**
         * Rows for one project ranking, at most three. The type picks the value column: 1 shows
         * saleNum, 2 totalAmount through getPrice2thousand, 3 pageViewNum, and any other value
         * collectNum. data must be non-null and non-empty; initListAdapters calls this only in
         * that case.
         */
        private DelegateAdapter.Adapter initRankListAdapter
                (int type, List<ServerTypeRankEntity.RecordsBean> data) {

            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_rank_item, data.size() > 3 ? 3 : data.size(), type) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (position > 3) return;
                    TTImageView imageView = (TTImageView) holder.getView(R.id.img);
                    TextView tvName = (TextView) holder.getView(R.id.tv_project_name);
                    TextView tvCount = (TextView) holder.getView(R.id.tv_count);

                    // Positions 0, 1 and 2 get the first, second and third place icons.
                    if (position == 0)
                        imageView.setImageResource(R.mipmap.icon_first);
                    else if (position == 1)
                        imageView.setImageResource(R.mipmap.icon_second);
                    else if (position == 2)
                        imageView.setImageResource(R.mipmap.icon_third);

                    // Divider rule as in the staff rows: hidden on position 2 or on the last
                    // record, whichever comes first.
                    if (position == data.size() - 1 || position == 2)
                        holder.getView(R.id.view_line).setVisibility(android.view.View.GONE);
                    else
                        holder.getView(R.id.view_line).setVisibility(android.view.View.VISIBLE);

                    tvName.setText(data.get(position).getProjectName());
                    if (type == 1) {
                        tvCount.setText(data.get(position).getSaleNum() + "");
                    } else if (type == 2) {
                        tvCount.setText(StringUtil.getPrice2thousand
                                (data.get(position).getTotalAmount()));
                    } else if (type == 3) {
                        tvCount.setText(data.get(position).getPageViewNum() + "");
                    } else {
                        tvCount.setText(data.get(position).getCollectNum() + "");
                    }


                }
            };
            return adapter;
        }

        /**
         * Header for a project ranking list. The second column title follows the same type mapping
         * as the value column in initRankListAdapter, and any type other than 1 to 3 gets the
         * collection title.
         */
        private DelegateAdapter.Adapter initRankTopTitle(int type) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_rank_top_item, 1, 0) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    ((TextView) holder.getView(R.id.tv_project_name)).setText(R.string.analysis_project_name);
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
         * Resets every flag to false first, so calling this again after a permission change can
         * also turn sections off. Flags are enabled only when the selected employee type is 3; for
         * any other type all sections stay hidden whatever the permissions hold.
         */
        public void initPermissions() {
            mSalesConsumption = false;
            mBusinessDataP = false;
            mServiceOrder = false;
            mStaffrank = false;
            mProjectTop = false;

            // The permission list is read without a null check inside the branch below, so it must
            // not be null when the employee type is 3.
            List<String> permissions = UserUtils.getUserPermissions();

            int emptype = UserUtils.getUserSelectedEmployeeType();
            if (emptype == 3) {

                // Each permission string enables exactly one flag; a missing string leaves that
                // flag false from the reset above.
                if (permissions.contains("data:data:businessOverview"))
                    mBusinessDataP = true;

                if (permissions.contains("data:data:salesConsumption"))
                    mSalesConsumption = true;

                if (permissions.contains("data:data:serviceOrder"))
                    mServiceOrder = true;

                if (permissions.contains("data:data:employeeAchievement"))
                    mStaffrank = true;

                if (permissions.contains("data:data:projectTop"))
                    mProjectTop = true;

            }
        }


        /**
         * Read-only accessors that let the screen check which sections are enabled without
         * touching the package-visible fields.
         */
        public boolean isBusinessDataP() {
            return mBusinessDataP;
        }

        public boolean isServiceOrder() {
            return mServiceOrder;
        }

        public boolean isSalesConsumption() {
            return mSalesConsumption;
        }

        public boolean isStaffrank() {
            return mStaffrank;
        }

        public boolean isProjectTop() {
            return mProjectTop;
        }
    }
}
