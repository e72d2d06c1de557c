/*
 * Fetches staff and store statistics over the network and turns them into a dashboard of vlayout
 * cards. Each request method serializes its arguments with Api.getRequestBody, subscribes through
 * Api.getApiManager() bound to the view's lifecycle provider, and hands the result to one View
 * callback; failures go to showError with the error's code and message. Five permission flags,
 * computed by initPermissions in the constructor, decide which cards initAdapters includes, and
 * the monthly line-chart card always comes first. The rank and staff cards each build a nested
 * RecyclerView when bound, holding a header adapter plus at most three rows. getView() is read on
 * every request and every bind, so a view must be attached before any of these methods run.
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
import com.rennofen.mall.mrb.entity.analysis.MonthlyAmountLineChartEntity;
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
 * Groups the View callbacks for the analysis screen with the Presenter that fills them; the outer
 * class holds no state of its own.
 */
public class StaffDataAnalysisContract {
    /**
     * showContent, inherited from BaseLceView, carries the monthly line-chart list; both
     * getSaleIncomeTrend(boolean) and getIncomeTrendData call it, so whichever response arrives
     * last decides what the view holds.
     */
    public interface View extends BaseLceView<List<MonthlyAmountLineChartEntity>> {

        /**
         * 显示排行数据
         * @param pullToRefresh
         * @param p 排行类别
         * @param records
         */
        void showRankList(boolean pullToRefresh, int p, List<ServerTypeRankEntity.RecordsBean> records);

        /**
         * 显示收入概览数据
         * @param pullToRefresh
         * @param businessOverviewEntity
         */
        void showBusinessData(boolean pullToRefresh, BusinessOverviewEntity businessOverviewEntity);

        /**
         * Called by getStaffList only when both the response and its data object are non-null; the
         * records list itself is passed on without a check.
         */
        void showStaffList(boolean pullToRefresh, List<BeauticianAchievementEntity> records);

        /**
         * Receives model.getData() without a null check, so the entity can be null;
         * initSallAndExpendAdapter(SaleIncomeEntity) returns early in that case and leaves the
         * chart empty.
         */
        void showSaleAndExpend(boolean pullToRefresh, SaleIncomeEntity data);

        /**
         * Like showSaleAndExpend, the entity comes straight from model.getData() and may be null;
         * initServiceAdapter then hides the ratio views and shows no numbers.
         */
        void showServiceStatistics(boolean pullToRefresh, ServiceStatisticsEntity serviceStatisticsEntity);
    }

    /**
     * Holds the permission flags, issues the requests that feed the View, and builds every card
     * adapter; the adapter builders read getView().getContextActivity() both at construction and
     * inside each bind.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Permission flags, one per optional dashboard card. initPermissions resets all five to
         * false and sets each to true only for a matching role and permission code; initAdapters
         * reads them through the is... getters.
         */
        boolean mSalesConsumption;
        boolean mBusinessDataP;
        boolean mServiceOrder;
        boolean mStaffrank;
        boolean mProjectTop;

        /**
         * The flags are computed once, here, from UserUtils; a later change in the user's roles or
         * permissions shows up only if initPermissions is called again.
         */
        public Presenter(){
            initPermissions();
        }

        /**
         * 获取销售业绩趋势
         * @param pullToRefresh
         */
        public void getSaleIncomeTrend(final boolean pullToRefresh, AnalysisPostBean bean) {
            // The filter bean is serialized as the request body; onNext passes the result to
            // showSaleAndExpend, and onError passes the code and message to showError with the
            // same pullToRefresh flag, so the view can tell a refresh failure from a first-load
            // failure.
            Api.getApiManager().subscribe(Api.getApiService().getSaleIncomeTrend(Api.getRequestBody(bean)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<SaleIncomeEntity >>(){
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<SaleIncomeEntity>  model) {
                    // The data is forwarded without checking model or data for null, unlike
                    // getStaffList and getProjectRank.
                    SaleIncomeEntity data = model.getData();
                    getView().showSaleAndExpend( pullToRefresh, data );
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }

        /**
         * 获取月业绩趋势
         * @param pullToRefresh
         */
        public void getSaleIncomeTrend(final boolean pullToRefresh) {
            // The view is first given null content, so it switches to its content state right
            // away; on success showContent is called a second time, now with the list.
            getView().showContent( pullToRefresh, null );
            Api.getApiManager().subscribe(Api.getApiService().getAchievementTrend(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MonthlyAmountLineChartEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError( pullToRefresh, throwable.code, throwable.message );
                }

                @Override
                public void onNext(BaseModel<List<MonthlyAmountLineChartEntity>> model) {
                    // A null list is passed through here, which replaces the content with null;
                    // getIncomeTrendData instead skips a null list.
                    List<MonthlyAmountLineChartEntity> data = model.getData();
                    getView().showContent( pullToRefresh, data );
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }

        /**
         * 获取 员工业绩列表
         * @param pullToRefresh
         * @param page 页码
         * @param order 排序方式
         */
        public void getStaffList(final boolean pullToRefresh, int page, int order){
            // The body asks for a fixed page size of 20, so with page 3 the server is asked for
            // records 41 to 60 if it counts pages from 1; order is sent unchanged as sortByAsc.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put( "page", page );
            map.put( "size", 20 );
            map.put( "sortByAsc", order );

            RequestBody requestBody = Api.getRequestBody( map );

            Api.getApiManager().subscribe(Api.getApiService().getBeauticianAchievement(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StaffRankEntity   >>(){
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<StaffRankEntity>  model) {
                    // When the response or its data is null, showStaffList is not called and no
                    // error is shown, so the view keeps whatever staff list it had.
                    if (model!=null){
                     StaffRankEntity data = model.getData();
                    if (data!=null){
                        List<BeauticianAchievementEntity> records = data.getRecords();
                        getView().showStaffList( pullToRefresh, records );
                    }
                    }

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }

        /**
         * 获取 经营概览数据
         * @param pullToRefresh
         */
        public void getShowData(final boolean pullToRefresh, AnalysisPostBean bean) {
            // Fetches the business overview with the caller's filter bean and forwards it to
            // showBusinessData, or routes the failure to showError.
            Api.getApiManager().subscribe(Api.getApiService().getBusinessOverview(Api.getRequestBody(bean)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BusinessOverviewEntity  >>(){
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BusinessOverviewEntity>  model) {
                    // A null entity still reaches the view; initManageAdapter sets all labels
                    // before its own null check, so the card shows its titles without figures.
                    BusinessOverviewEntity data = model.getData();
                        getView().showBusinessData( pullToRefresh, data );
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }

        /**
         *获取  服务订单统计
         * @param pullToRefresh
         */
        public void getServiceData(final boolean pullToRefresh, AnalysisPostBean bean) {
            // Fetches the service order statistics with the caller's filter bean and forwards them
            // to showServiceStatistics, or routes the failure to showError.
            Api.getApiManager().subscribe(Api.getApiService().getServiceStatistics(Api.getRequestBody(bean)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ServiceStatisticsEntity >>(){
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<ServiceStatisticsEntity>  model) {
                    ServiceStatisticsEntity data = model.getData();
                    getView().showServiceStatistics( pullToRefresh, data );
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }


        /**
         * 收入趋势
         *
         * @param pullToRefresh
         */
        public void getIncomeTrendData(final boolean pullToRefresh) {
            // Same pattern as getSaleIncomeTrend(boolean): the view gets null content first, then
            // the list once it arrives.
            getView().showContent( pullToRefresh, null );
            Api.getApiManager().subscribe(Api.getApiService().getIncomeTrend(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MonthlyAmountLineChartEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError( pullToRefresh, throwable.code, throwable.message );
                }

                @Override
                public void onNext(BaseModel<List<MonthlyAmountLineChartEntity>> model) {
                    List<MonthlyAmountLineChartEntity> data = model.getData();
                    // A null list is dropped, so the view keeps the null content set before the
                    // request and the chart card stays empty.
                    if (data != null) {
                        getView().showContent( pullToRefresh, data );
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }

        /**
         * 获取项目排行
         * @param pullToRefresh
         * @param p 排行类别
         */
        public void getProjectRank(final boolean pullToRefresh, final int p) {
            // The body carries only the rank category and a fixed sort value of 2; initAdapters
            // supplies categories 1 to 4, one per rank card.
            AnalysisPostBean bean = new AnalysisPostBean();
            bean.setProjectRank( p );
            bean.setSort( 2 );

            RequestBody requestBody = Api.getRequestBody( bean );
            Api.getApiManager().subscribe(Api.getApiService().getProjectRank(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ServerTypeRankEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError( pullToRefresh, throwable.code, throwable.message );
                }

                @Override
                public void onNext(BaseModel<ServerTypeRankEntity> model) {
                    // p is echoed back to showRankList so the view knows which of the four rank
                    // lists the records belong to. Null data sends null records, which lets the
                    // card show its empty text; a null model calls nothing.
                    if (model!=null){
                        ServerTypeRankEntity data = model.getData();
                        if (data!=null){
                            List<ServerTypeRankEntity.RecordsBean> records = data.getRecords();
                            getView().showRankList( pullToRefresh,p, records );
                        }else {
                            getView().showRankList( pullToRefresh,p, null );
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            } );
        }

        /**
         * Builds the first dashboard card, a line chart of monthly amounts. type 1 picks the
         * monthly achievement title and any other value the monthly income title; the entity list
         * is captured once and read on every bind.
         */
        private DelegateAdapter.Adapter initSallAndExpendAdapter(int type,final List<MonthlyAmountLineChartEntity> entity) {
            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sale_expend_line_view, 1, 1 ) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    LineChartView lineChart = holder.getView( R.id.lineChartView );

                    // The title is set before the null check, so a card bound with no data still
                    // shows its heading and mode.
                    if (type==1){
                        lineChart.setInitTitle( "月业绩趋势（元）" ,1);
                    }else {
                        lineChart.setInitTitle( "月收入趋势（元）" ,2);
                    }
                    if (entity==null) return;

                    // This series holds six zeros and nothing in this method writes into it, so it
                    // is passed to the chart as all zeros.
                    List<Float> value = new ArrayList<>();
                    for (int j = 0; j < 6; j++) {
                        value.add( j, 0f );
                    }
                    List<Float> value2 = new ArrayList<>();
                    List<String> label = new ArrayList<>();

                    // value2 and label get twelve slots, but the code below writes only slots 0 to
                    // 5; slots 6 to 11 stay at 0 and an empty label.
                    for (int j = 0; j < 12; j++) {
                        value2.add( j, 0f );
                        label.add( j, "" );
                    }

                    if (entity != null && entity.size() > 0) {
                        // With more than six months only the latest six are kept: for 8 entries,
                        // subList covers indices 2 to 7 and fills slots 0 to 5 in order.
                        if (entity.size() > 6) {
                            List<MonthlyAmountLineChartEntity> subList = entity.subList( entity.size() - 6, entity.size() );
                            for (int j = 0; j < subList.size(); j++) {
                                value2.set( j, (float) subList.get( j ).getMoney() );
                                label.set( j, subList.get( j ).getYearMonth() );
                            }
                        } else {
                            // Six or fewer months are right-aligned so the newest month always
                            // lands in slot 5: for 4 entries, entry 0 goes to slot 2 and entry 3
                            // to slot 5, leaving slots 0 and 1 at 0 with empty labels.
                            for (int j = 0; j < entity.size(); j++) {
                                value2.set( 6 - entity.size() + j, (float) entity.get( j ).getMoney() );
                                label.set( 6 - entity.size() + j, entity.get( j ).getYearMonth() );
                            }
                        }
                    }

                    lineChart.setInitData( label );
                    // The count passed is the raw list size, not the number of filled slots, so
                    // for 8 entries the chart receives 8 while only six slots hold data.
                    lineChart.setData( entity.size(), value, value2 );
                    // The chart is scrolled back to its left edge after every bind, so a rebind
                    // does not keep an earlier scroll offset.
                    lineChart.moveViewToX( 0 );
                }
            };
            return sallAndExpendAdapter;
        }



        /**
         * Builds the service statistics card: totals for orders, appointments and fans, plus this
         * month's orders and appointments with their month-on-month change shown as an arrow, a
         * color and an absolute value.
         */
        private BaseDelegateAdapter initServiceAdapter(final ServiceStatisticsEntity entity) {
            BaseDelegateAdapter serviceAdapter = new BaseDelegateAdapter( getView().getContextActivity(),new LinearLayoutHelper(), R.layout.adapater_service_data_view,  1,3 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );

                    // One dialog is created per bind and shared by both click listeners; each
                    // click loads its own title and text pair into it before showing, so the last
                    // click decides what it displays.
                    final CommonReminderDialog dialog = new CommonReminderDialog(getView().getContextActivity());

                    TextView tv_current_order = holder.getView( R.id.tv_current_order );
                    TextView tv_client_subscribe = holder.getView( R.id.tv_client_subscribe );
                    tv_current_order.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent( getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder5 ),
                                    getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder6 ) );
                            dialog.showDialog();
                        }
                    });

                    tv_client_subscribe.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent( getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder7 ),
                                    getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder8 ) );
                            dialog.showDialog();
                        }
                    });

                    // The sell and expend ratio views are hidden on every bind, before the null
                    // check, so they stay hidden whether or not data arrived.
                    holder.getView(R.id.tv_sell_ratio).setVisibility(android.view.View.GONE);
                    holder.getView(R.id.tv_expend_ratio).setVisibility(android.view.View.GONE);
                    if (entity==null) return;
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(entity.getTotalOrderNum()+"");
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(entity.getTotalAppointmentNum()+"");
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(entity.getThisMonthOrderNum()+"");
                    // The sign of the change picks the arrow and color, and the text shows only
                    // its magnitude: for -3.5 the view gets the decline icon, the color_ff3108
                    // color, and the formatted 3.5.
                    double orderNumMoM = entity.getOrderNumMoM();
                    // A change of exactly zero takes the rise branch, but it is hidden anyway by
                    // the check below.
                    if (orderNumMoM<0){
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor( getView().getContextActivity().getResources().getColor(R.color.color_ff3108)  );
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_decline ), null, null, null );
                    }else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_rise ), null, null, null );
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor( getView().getContextActivity().getResources().getColor(R.color.color_00B377)  );
                    }

                    // The visibility test truncates toward zero, so any change strictly between -1
                    // and 1, such as 0.8 or -0.6, hides the ratio view, while 1.2 or -1.5 shows
                    // it.
                    if ((int) orderNumMoM==0){
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    }else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    }

                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText(StringUtil.getPrice2SymbolFormat( Math.abs(orderNumMoM)));

                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(entity.getThisMonthAppointmentNum()+"");
                    // The appointment change follows the same rules as the order change: sign
                    // picks icon and color, a truncated zero hides the view, and the text is the
                    // absolute value.
                    double appointmentNumMoM = entity.getAppointmentNumMoM();
                    if (appointmentNumMoM<0){
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_decline ), null, null, null );
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor( getView().getContextActivity().getResources().getColor(R.color.color_ff3108)  );
                    }else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor( getView().getContextActivity().getResources().getColor( R.color.color_00B377)  );
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_rise ), null, null, null );
                    }
                    if ((int) appointmentNumMoM==0){
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    }else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(appointmentNumMoM)) );
                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText(entity.getTotalFansNum()+"");
                }
            };
            return serviceAdapter;
        }

        /**
         * Builds the business overview card on the same field ids as the service card in a
         * separate layout, relabeling its titles for sales, consumption, this month's figures and
         * refunds, and formatting amounts with thousands separators.
         */
        private BaseDelegateAdapter initManageAdapter(final BusinessOverviewEntity entity) {
            BaseDelegateAdapter sallAdapter = new BaseDelegateAdapter( getView().getContextActivity(),new LinearLayoutHelper(), R.layout.adapater_manage_data_view,  1,2 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );

                    // As in the service card, one dialog per bind is shared by both listeners, and
                    // each click sets its own reminder strings before showing.
                    final CommonReminderDialog dialog = new CommonReminderDialog(getView().getContextActivity());
                    TextView tv_current_order = holder.getView( R.id.tv_current_order );
                    TextView tv_client_subscribe = holder.getView( R.id.tv_client_subscribe );

                    tv_current_order.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent( getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder1 ),
                                    getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder2 ) );
                            dialog.showDialog();
                        }
                    });

                    tv_client_subscribe.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialog.setDialogContent( getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder3 ),
                                    getView().getContextActivity().getResources().getString( R.string.analysis_str_reminder4 ) );
                            dialog.showDialog();

                        }
                    });
                    ((TextView) holder.getView(R.id.tv_sell_title)).setCompoundDrawables(null,null,null,null);
                    ((TextView) holder.getView(R.id.tv_sell_title)).setText(R.string.analysis_str_service_total_sales);
                    ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.GONE);
                    ((TextView) holder.getView(R.id.tv_client_expend)).setText(R.string.analysis_str_service_total_consumption);
                    ((TextView) holder.getView(R.id.tv_client_expend)).setCompoundDrawables(null,null,null,null);
                    ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.GONE);
                    ((TextView) holder.getView(R.id.tv_current_order)).setText(R.string.analysis_current_month_str_date);
                    ((TextView) holder.getView(R.id.tv_client_subscribe)).setText(R.string.analysis_str_service_consumption);
                    // The total-data row, hidden or shown by the layout itself, is made visible
                    // here and titled as refunds, since this card uses it for this month's refund
                    // amount.
                    LinearLayout ll_total_data = holder.getView( R.id.ll_total_data );
                    ((TextView) holder.getView(R.id.tv_current_total_customer)).setText(R.string.analysis_str_service_refund );
                    ll_total_data.setVisibility(android.view.View.VISIBLE);

                    // All relabeling above runs before this check, so a null entity leaves a fully
                    // titled card with no figures.
                    if (entity==null) return;
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(StringUtil.num2thousand( entity.getTotalAmount() ));
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(StringUtil.num2thousand( entity.getTotalIncome() ));
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(StringUtil.num2thousand( entity.getThisMonthAmount() ));
                    // Visibility and appearance are set independently: a truncated zero hides the
                    // ratio view, and the sign still sets the icon and color, which matter only
                    // once the view is shown again.
                    double amountMoM = entity.getAmountMoM();
                    if ((int)amountMoM==0){
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    }else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    if (amountMoM<0){
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_decline ), null, null, null );
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(  getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    }else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_rise ), null, null, null );
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(  getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(amountMoM)));

                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(StringUtil.num2thousand( entity.getThisMonthIncome() ));
                    // The income change uses the same rules as the amount change: a value between
                    // -1 and 1 hides the view, a negative value gets the decline icon and color,
                    // and the text is the magnitude.
                    double incomeMoM = entity.getIncomeMoM();
                    if ((int)incomeMoM==0){
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    }else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    if (incomeMoM<0){
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_decline ), null, null, null );
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor( getView().getContextActivity().getResources().getColor(R.color.color_ff3108) );
                    }else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds( getView().getContextActivity().getResources().getDrawable( R.mipmap.icon_rise ), null, null, null );
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor( getView().getContextActivity().getResources().getColor(R.color.color_00B377) );
                    }

                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(incomeMoM)));

                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText(StringUtil.num2thousand( entity.getThisMonthRefundAmount() ));
                }
            };
            return sallAdapter;
        }

        /**
         * Builds the sales-versus-income chart card from two monthly series. Each series is fitted
         * into six slots the same way as the monthly chart: only the latest six months are kept,
         * and shorter lists are right-aligned.
         */
        private DelegateAdapter.Adapter initSallAndExpendAdapter(final SaleIncomeEntity entity) {
            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sale_expend_line_view, 1, 9 ) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    LineChartView lineChart = holder.getView( R.id.lineChartView );
                    // Past this check both trend lists are read with size() directly, so the
                    // entity must return non-null lists for both.
                    if (entity==null) return;

                    List<SaleIncomeEntity.IncomeTrendListBean> incomeTrendList  = entity.getIncomeTrendList();
                    List<SaleIncomeEntity.SaleTrendListBean> saleTrendList = entity.getSaleTrendList();

                    // The sale series starts as six zero values with empty labels; any slot
                    // without a month stays that way.
                    List<Float> saleValues = new ArrayList<>();
                    List<String> saleLabels = new ArrayList<>();

                    for (int j = 0; j < 6; j++) {
                        saleValues.add( j, 0f );
                        saleLabels.add( j, "" );
                    }

                    // For 9 sale months, indices 3 to 8 fill slots 0 to 5; for 4 months, entry 0
                    // lands in slot 2 and entry 3 in slot 5.
                    if (entity != null && saleTrendList.size() > 0) {
                        if (saleTrendList.size() > 6) {
                            List<SaleIncomeEntity.SaleTrendListBean> subList = saleTrendList.subList( saleTrendList.size() - 6, saleTrendList.size() );
                            for (int j = 0; j < subList.size(); j++) {
                                saleValues.set( j, (float)subList.get( j ).getSaleAmount() );
                                saleLabels.set( j, subList.get( j ).getYearMonth() );
                            }
                        } else {
                            for (int j = 0; j < saleTrendList.size(); j++) {
                                saleValues.set( 6 - saleTrendList.size() + j, (float) saleTrendList.get( j ).getSaleAmount() );
                                saleLabels.set( 6 - saleTrendList.size() + j, saleTrendList.get( j ).getYearMonth() );
                            }
                        }
                    }

                    // The income series is built the same way, independently, so sale and income
                    // months line up only when both lists end on the same month.
                    List<Float> incomeValues = new ArrayList<>();
                    List<String> incomeLabels = new ArrayList<>();
                    for (int j = 0; j < 6; j++) {
                        incomeValues.add( j, 0f );
                        incomeLabels.add( j, "" );
                    }

                    if (entity != null && incomeTrendList.size() > 0) {
                        if (incomeTrendList.size() > 6) {
                            List<SaleIncomeEntity.IncomeTrendListBean> subList = incomeTrendList.subList( incomeTrendList.size() - 6, incomeTrendList.size() );
                            for (int j = 0; j < subList.size(); j++) {
                                incomeValues.set( j, (float) subList.get( j ).getIncome() );
                                incomeLabels.set( j, subList.get( j ).getYearMonth() );
                            }
                        } else {
                            for (int j = 0; j < incomeTrendList.size(); j++) {
                                SaleIncomeEntity.IncomeTrendListBean incomeTrendListBean = incomeTrendList.get( j );
                                incomeValues.set( 6 - incomeTrendList.size() + j,(float)incomeTrendList.get( j ).getIncome() );
                                incomeLabels.set( 6 - incomeTrendList.size() + j, incomeTrendList.get( j ).getYearMonth() );
                            }
                        }
                    }

                    // The x-axis labels come from whichever raw list holds more months, so months
                    // present only in the income list still get their labels.
                    lineChart.setInitData( (saleTrendList.size() < incomeTrendList.size()) ? incomeLabels : saleLabels );

                    // The count passed is the longer raw length: with 9 sale months and 4 income
                    // months it is 9, even though each series carries only six slots.
                    lineChart.setData( saleTrendList.size() >= incomeTrendList.size() ?  saleTrendList.size() : incomeTrendList.size(), saleValues, incomeValues );
                    lineChart.moveViewToX( 0 );
                }
            };
            return sallAndExpendAdapter;
        }


        /**
         * 销售数据 排行
         * @param p
         * @param entity
         * @return
         */
        private DelegateAdapter.Adapter initSalesVolumeAdapter(final int p, final List<ServerTypeRankEntity.RecordsBean> entity) {

            // Builds the sales volume rank card. Its header, more link, empty text and nested list
            // all come from one shared layout, and the rows are built anew by initRecyclerView on
            // each bind.
            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 5 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    TextView tv_title = holder.getView( R.id.tv_title );
                    TextView tv_more = holder.getView( R.id.tv_more );
                    TextView tv_null = holder.getView(R.id.tv_null);

                    // The more link does nothing for a null or empty list, so an empty card cannot
                    // open the detail page.
                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (entity!=null&& entity.size()>0){
                                // This card forwards p, while the other three rank cards send
                                // fixed values 2, 3 and 4 that match the p each receives from
                                // initAdapters.
                                ARouter.getInstance().build( "/analysis/data" ).withInt( "type",p).navigation();
                            }
                        }
                    });

                    MyRecyclerView myRecyclerView = holder.getView( R.id.recyclerview );
                    tv_title.setText(R.string.analysis_current_month_str_sales_volume);
                    // Passing this card's tv_null lets initListAdapters show or hide the empty
                    // text according to the list.
                    initRecyclerView( myRecyclerView, tv_null, p,entity);
                }
            };

            return sallAndExpendAdapter;
        }

        /**
         * Builds the sales amount rank card on the same layout as the sales volume card; only the
         * title and the type sent by the more link differ.
         */
        private DelegateAdapter.Adapter initSaleroomAdapter(final int p, final List<ServerTypeRankEntity.RecordsBean> entity) {

            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 6 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    TextView tv_title = holder.getView( R.id.tv_title );
                    TextView tv_more = holder.getView( R.id.tv_more );
                    TextView tv_null = holder.getView(R.id.tv_null);
                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (entity!=null&& entity.size()>0){
                                ARouter.getInstance().build( "/analysis/data" ).withInt( "type",2).navigation();
                            }
                        }
                    });
                    MyRecyclerView myRecyclerView = holder.getView( R.id.recyclerview );
                    tv_title.setText(R.string.analysis_current_month_str_saleroom);
                    initRecyclerView( myRecyclerView, tv_null, p,entity);
                }
            };

            return sallAndExpendAdapter;
        }

        //7 访客量
        private DelegateAdapter.Adapter initVisitorVolumeAdapter(final int p, final List<ServerTypeRankEntity.RecordsBean> entity) {

            // Builds the visitor rank card on the shared rank layout; the more link sends type 3
            // and the rows show page views.
            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 7 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    TextView tv_title = holder.getView( R.id.tv_title );
                    TextView tv_more = holder.getView( R.id.tv_more );
                    TextView tv_null = holder.getView(R.id.tv_null);
                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (entity!=null&& entity.size()>0){
                                ARouter.getInstance().build( "/analysis/data" ).withInt( "type",3).navigation();
                            }
                        }
                    });
                    MyRecyclerView myRecyclerView = holder.getView( R.id.recyclerview );
                    tv_title.setText(R.string.analysis_current_month_str_visitor_volume);
                    initRecyclerView( myRecyclerView, tv_null, p,entity);
                }
            };

            return sallAndExpendAdapter;
        }

        /**
         * Builds the collection rank card on the shared rank layout; the more link sends type 4,
         * and row type 4 falls into the collect-count branch of initRankListAdapter.
         */
        private DelegateAdapter.Adapter initCollectionVolumeAdapter(final int p, final List<ServerTypeRankEntity.RecordsBean> entity) {

            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 8 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    TextView tv_title = holder.getView( R.id.tv_title );
                    TextView tv_more = holder.getView( R.id.tv_more );
                    TextView tv_null = holder.getView(R.id.tv_null);
                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (entity!=null&& entity.size()>0){
                                ARouter.getInstance().build( "/analysis/data" ).withInt( "type",4).navigation();
                            }
                        }
                    });
                    MyRecyclerView myRecyclerView = holder.getView( R.id.recyclerview );
                    tv_title.setText(R.string.analysis_str_collection);
                    initRecyclerView( myRecyclerView, tv_null, p,entity);
                }
            };

            return sallAndExpendAdapter;
        }

        /**
         * The staff header needs no binding, so the layout is shown with whatever text it defines.
         */
        private DelegateAdapter.Adapter initStaffRankTopTitle() {

            BaseDelegateAdapter topAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_staff_title_top, 1, 3 ) {
            };
            return topAdapter;
        }

        //3
        private DelegateAdapter.Adapter initRankTopTitle(final int p) {

            // p picks the second column title: 1 sales volume, 2 sales amount, 3 visitors, and any
            // other value collections, matching the field initRankListAdapter shows for the same
            // p.
            BaseDelegateAdapter topAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_top_item, 1, 3 ) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    ((TextView) holder.getView(R.id.tv_project_name)).setText(R.string.analysis_project_name);
                    if (p==1){
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_sales_volume);    //销售量
                    }else if (p==2){
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_saleroom);    //销售额
                    }else if (p==3){
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_visitor_volume);    //访客量
                    }else {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_str_collection);    //收藏量
                    }
                }
            };
            return topAdapter;
        }

        /**
         * 初始化单个布局 一组adapter 作为最终的 rvList a
         * @param p// 商家排行榜数据类别类型
         * @return
         */
        public List<DelegateAdapter.Adapter> initListAdapters(int p, TextView tv_null,List<ServerTypeRankEntity.RecordsBean> entity) {
            // The header is always added. Rows are added only for a non-empty list, and tv_null is
            // hidden; otherwise tv_null is made visible and the card shows only the header.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add( initRankTopTitle( p ) );
            if (entity != null && entity.size() > 0) {
                adapters.add( initRankListAdapter( p, entity ) );
                tv_null.setVisibility(android.view.View.GONE);
            }else {
                tv_null.setVisibility(android.view.View.VISIBLE);
            }
            return adapters;
        }

        /**
         * 初始化单个布局 一组adapter 作为最终的 rvList a
         * @return
         */
        public List<DelegateAdapter.Adapter> initStaffListAdapters( int type ,TextView tv_null, List<BeauticianAchievementEntity> entity) {
            // Same shape as the project list: header always, rows only for a non-empty list,
            // tv_null hidden then and shown otherwise.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add( initStaffRankTopTitle(  ) );
            if (entity != null && entity.size() > 0) {
                adapters.add( iniStafftRankListAdapter(  entity) );
                tv_null.setVisibility(android.view.View.GONE);
            }else {
                tv_null.setVisibility(android.view.View.VISIBLE);
            }
            return adapters;
        }

        /**
         * 初始化所有模块的 adapter 作为最终的 rvList
         *
         * @param sllAndExpend  折线图数据
         * @param manageData  经营概览
         * @param serviceData  服务统计数据
         * @param businessIncome 营销收入趋势
         * @param staffList 员工业绩
         * @param type 折线类别
         * @param rankSales 销售量
         * @param rankSaleroom 销售额
         * @param rankVisitor 访客量
         * @param rankCollection 收藏量
         *
         * @return
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<MonthlyAmountLineChartEntity> sllAndExpend, BusinessOverviewEntity manageData, ServiceStatisticsEntity serviceData, SaleIncomeEntity businessIncome,  List<BeauticianAchievementEntity> staffList,int type ,List<ServerTypeRankEntity.RecordsBean> rankSales,List<ServerTypeRankEntity.RecordsBean> rankSaleroom,List<ServerTypeRankEntity.RecordsBean> rankVisitor,List<ServerTypeRankEntity.RecordsBean> rankCollection) {
            // Cards are added in a fixed order: monthly chart, business overview, service
            // statistics, sales and income chart, staff ranking, then the four project ranks; a
            // missing permission removes a card without reordering the others.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // The monthly chart card is the only one added regardless of permissions.
            adapters.add( initSallAndExpendAdapter( type,sllAndExpend ) );
            if (isBusinessDataP()){
                adapters.add( initManageAdapter( manageData ) );
            }
            if(isServiceOrder()){
                adapters.add( initServiceAdapter( serviceData ));
            }
            if (isSalesConsumption()) {
                adapters.add( initSallAndExpendAdapter(  businessIncome ));
            }
            if (isStaffrank()) {
                // The staff card is built with type 0, which is also the type its more link sends
                // to the staff page.
                adapters.add( iniStafftListAdapter( 0, staffList ));
            }
            // One permission controls all four rank cards, so they appear or disappear together,
            // with categories 1 to 4 in a fixed order.
            if (isProjectTop()){
                adapters.add(initSalesVolumeAdapter(1,rankSales));
                adapters.add(initSaleroomAdapter(2,rankSaleroom));
                adapters.add(initVisitorVolumeAdapter(3,rankVisitor));
                adapters.add(initCollectionVolumeAdapter(4,rankCollection));
            }

            return adapters;
        }

        /**
         * Sets up a nested list from scratch: a new layout manager, view pool and DelegateAdapter
         * are made on every call, so each rebind of a rank card replaces the previous inner
         * adapter.
         */
        private void initRecyclerView( MyRecyclerView myRecyclerView, TextView tv_null, int p, List<ServerTypeRankEntity.RecordsBean> entity) {

            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager( getView().getContextActivity() );
            myRecyclerView.setLayoutManager( virtualLayoutManager );
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            myRecyclerView.setRecycledViewPool( viewPool );
            // Up to 40 recycled views are kept for view type 0 in this inner pool.
            viewPool.setMaxRecycledViews( 0, 40 );
            // The true argument makes vlayout's DelegateAdapter use each sub-adapter's item view
            // types as they are, so equal types in different sub-adapters share recycled views.
            DelegateAdapter delegateAdapter = new DelegateAdapter( virtualLayoutManager, true );

            myRecyclerView.setAdapter( delegateAdapter );

            // initListAdapters also sets tv_null's visibility as a side effect, so the empty text
            // follows the list every time the card binds.
            List<DelegateAdapter.Adapter> adapters = initListAdapters( p, tv_null,entity);
            delegateAdapter.setAdapters( adapters );
            delegateAdapter.notifyDataSetChanged();
        }

        /**
         * Same setup as initRecyclerView, but the sub-adapters come from initStaffListAdapters for
         * staff records.
         */
        private void initStaffRecyclerView( MyRecyclerView myRecyclerView, TextView tv_null, int p, List<BeauticianAchievementEntity> entity) {

            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager( getView().getContextActivity() );
            myRecyclerView.setLayoutManager( virtualLayoutManager );
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            myRecyclerView.setRecycledViewPool( viewPool );
            viewPool.setMaxRecycledViews( 0, 40 );
            DelegateAdapter delegateAdapter = new DelegateAdapter( virtualLayoutManager, true );

            myRecyclerView.setAdapter( delegateAdapter );

            List<DelegateAdapter.Adapter> adapters = initStaffListAdapters( p, tv_null,entity);
            delegateAdapter.setAdapters( adapters );
            delegateAdapter.notifyDataSetChanged();
        }


        /**
         * Builds the rows of one project rank list; type picks which number each row shows, and
         * the list is read by position on each bind.
         */
        private DelegateAdapter.Adapter initRankListAdapter(int type,  List<ServerTypeRankEntity.RecordsBean> list) {

            // The row count is capped at three, so only the top three records are shown. For 7
            // records the count is 3, for 2 records it is 2.
            BaseDelegateAdapter rankAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_item, list.size() > 3 ? 3 : list.size(), 10 ) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    if (position > 3) return;

                    TTImageView imageView = holder.getView( R.id.img );
                    TextView tv_project_name = holder.getView( R.id.tv_project_name );
                    TextView tv_count = holder.getView( R.id.tv_count );

                    // The first three rows get the first, second and third place icons; as the row
                    // count is capped at three, every shown row gets one.
                    if (position == 0) {
                        imageView.setImageResource( R.mipmap.icon_first );
                    } else if (position == 1) {
                        imageView.setImageResource( R.mipmap.icon_second );
                    } else if (position == 2) {
                        imageView.setImageResource( R.mipmap.icon_third );
                    }

                    // The divider under a row is hidden on the last row of a short list or on the
                    // third row: for 2 records it goes on row 1, for 5 records on row 2.
                    if (position == list.size() - 1 || position == 2) {
                        holder.getView( R.id.view_line ).setVisibility( android.view.View.GONE );
                    }

                    tv_project_name.setText( list.get( position ).getProjectName() );

                    // type 1 shows the sale count, 2 the total amount formatted with thousands
                    // separators, 3 the page views, and any other value the collect count.
                    if (type == 1) {
                        tv_count.setText("" + list.get( position ).getSaleNum());
                    }else if (type == 2){
                        tv_count.setText(StringUtil.getPrice2thousand( list.get( position ).getTotalAmount()));
                    }else if(type == 3) {
                        tv_count.setText("" + list.get( position ).getPageViewNum());
                    }else{
                        tv_count.setText(""+list.get( position ).getCollectNum());
                    }

                }
            };

            return rankAdapter;
        }
        /**
         * Builds up to three staff rows with avatar, name and total income; like the project rows,
         * the count is capped at three.
         */
        private DelegateAdapter.Adapter iniStafftRankListAdapter( List<BeauticianAchievementEntity> list) {
            BaseDelegateAdapter rankAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_staff_rank_item, list.size() > 3 ? 3 : list.size(), 4 ) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    if (position > 3) return;
                    // The avatar is loaded only for a non-empty address; otherwise the image view
                    // is left untouched on this bind.
                    if (!StringUtils.isEmpty( list.get( position ).getBeauticianAvatar() )) {
                        ImageHelper.obtainImage( getView().getContextActivity(), list.get( position ).getBeauticianAvatar(),
                                (TTImageView) holder.getView( R.id.iv_icon ) );
                    }

                    TextView tv_project_name = holder.getView( R.id.tv_project_name );
                    TextView tv_count = holder.getView( R.id.tv_count );

                    // Same divider rule as the project rows: hidden on the third row or on the
                    // last row of a shorter list.
                    if (position == 2 || position == list.size() - 1) {
                        holder.getView( R.id.line ).setVisibility( android.view.View.GONE );
                    }
                    tv_project_name.setText( "" + list.get( position ).getBeauticianName() );
                    // Income is shown with thousands separators, via the same formatter the
                    // project rank uses for amounts.
                    tv_count.setText( StringUtil.getPrice2thousand( list.get( position ).getTotalIncome() ) );

                }
            };
            return rankAdapter;
        }
        /**
         * Builds the staff performance card on the shared rank layout; its nested list holds the
         * staff header and up to three staff rows.
         */
        private DelegateAdapter.Adapter iniStafftListAdapter(final int type,  final List<BeauticianAchievementEntity> data) {
            BaseDelegateAdapter sallAndExpendAdapter = new BaseDelegateAdapter( getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 4 ) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    super.onBindViewHolder( holder, position );
                    TextView tv_title = holder.getView( R.id.tv_title );
                    TextView tv_more = holder.getView( R.id.tv_more );
                    TextView tv_null = holder.getView(R.id.tv_null);

                    tv_more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (data!=null&& data.size()>0){
                                // The more link routes to the staff page with the card's type, and
                                // only when the staff list is non-empty.
                                ARouter.getInstance().build( "/analysis/staff" ).withInt( "type",type).navigation();
                            }
                        }
                    });
                    MyRecyclerView myRecyclerView = holder.getView( R.id.recyclerview );
                    tv_title.setText(R.string.analysis_str_staff_performance);
                    initStaffRecyclerView( myRecyclerView, tv_null, type,data);
                }
            };
            return sallAndExpendAdapter;
        }


        /**
         * Recomputes all five permission flags from the signed-in user's role codes and permission
         * codes.
         */
        public void initPermissions(){
            // Every flag is reset first, so calling this again also removes cards for permissions
            // the user no longer holds.
            mSalesConsumption = false;
            mBusinessDataP = false;
            mServiceOrder = false;
            mStaffrank = false;
            mProjectTop = false;

            List<String> permissionCodes = UserUtils.getUserPermissions();
            UserUtils.getUserSelectedEmployeeType();
            List<String> currentRoles = UserUtils.getUserDefaultRoleCodes();

            // Only these two role codes unlock any card; without either, all flags stay false
            // whatever permission codes the user has, and initAdapters builds just the monthly
            // chart.
            if(currentRoles.contains("30000001")||currentRoles.contains("30000002")){
                // Each permission code enables exactly one flag, and the checks are independent,
                // so any mix of the five cards is possible.
                if(permissionCodes.contains("data:data:businessOverview")){
                    mBusinessDataP = true;
                }
                if(permissionCodes.contains("data:data:salesConsumption")){
                    mSalesConsumption = true;
                }
                if(permissionCodes.contains("data:data:serviceOrder")){
                    mServiceOrder = true;
                }
                if(permissionCodes.contains("data:data:employeeAchievement")){
                    mStaffrank = true;
                }
                if(permissionCodes.contains("data:data:projectTop")){
                    mProjectTop = true;
                }
            }
        }

        /**
         * These getters are what initAdapters reads; each returns the flag as last set by
         * initPermissions.
         */
        public boolean isSalesConsumption(){
            return mSalesConsumption;
        }

        public boolean isBusinessDataP(){
            return mBusinessDataP;
        }

        public boolean isServiceOrder(){
            return mServiceOrder;
        }

        public boolean isStaffrank(){
            return mStaffrank;
        }

        public boolean isProjectTop(){
            return mProjectTop;
        }
    }
}
