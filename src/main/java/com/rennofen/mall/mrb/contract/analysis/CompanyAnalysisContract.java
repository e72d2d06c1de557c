/*
 * Backs a business-analysis screen through a view/presenter pair. The presenter fetches five kinds
 * of statistics over the shared Api layer and hands each result to its own View callback, and it
 * reports every failure through showError. Before the screen is built, initPermissions turns the
 * user's permission strings into five flags. initAdapters then assembles only the allowed
 * sections, in a fixed order, as vlayout DelegateAdapter sub-adapters. Each section binds its data
 * in onBindViewHolder, so the entities passed in may be null and are checked there. Ranking
 * sections nest their own RecyclerView, and the two customer sections draw a pie chart with a
 * colour legend grid.
 */
package com.rennofen.mall.mrb.contract.analysis;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.github.mikephil.charting.components.Description;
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
import java.util.Set;

import okhttp3.RequestBody;

/**
 * Holds no state of its own; it only scopes the View contract and its Presenter, so screens refer
 * to them as CompanyAnalysisContract.View and CompanyAnalysisContract.Presenter.
 */
public class CompanyAnalysisContract {
    /**
     * Screen-side callbacks. The inherited content type is the overview entity, so getShowData
     * delivers through showContent, and each other request has its own method. Every method
     * carries the pullToRefresh flag that its request was started with.
     */
    public interface View extends BaseLceView<BusinessOverviewEntity> {
        public void showSaleAndExpend(boolean pullToRefresh, SaleIncomeEntity entity);

        public void showStoreAddFansList(boolean pullToRefresh, StoreAddFansListEntity data);

        public void showServiceStatistics(boolean pullToRefresh, ServiceStatisticsEntity entity);

        /**
         * type echoes the rankType passed to getServerTypeRank, so one callback serves all four
         * rankings. list may be null when the server returns no records.
         */
        void showRankList(boolean pullToRefresh, int type, List<ServerTypeRankEntity.RecordsBean> list);
    }

    /**
     * Keeps no fetched data: results go to the View, and the View later passes them back into
     * initAdapters. The only state held here is the five permission flags and the last roleRype
     * value.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Overwritten with the argument of every initAdapters call.
         */
        private int roleRype;
        //经营数据查看
        boolean mSalesConsumption, mBusinessDataP, mAddLossCustomer, mProjectTop, mServiceOrder;

        /**
         * Loads the month overview. The request body is built from a fresh AnalysisPostBean with
         * no fields set.
         */
        public void getShowData(final boolean pullToRefresh) {
            AnalysisPostBean bean = new AnalysisPostBean();
            RequestBody body = Api.getRequestBody(bean);
            // The request is subscribed together with the view's lifecycle provider, and getView()
            // is read again inside each callback.
            Api.getApiManager().subscribe(Api.getApiService().getBusinessOverview(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BusinessOverviewEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Every fetch in this presenter reports errors the same way: it passes
                            // the exception's code and message, along with the original
                            // pullToRefresh flag.
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<BusinessOverviewEntity> baseModel) {
                            // getData() is passed on without a null check. The overview card copes
                            // with a null entity by returning after it wires its info tips.
                            BusinessOverviewEntity data = baseModel.getData();
                            getView().showContent(pullToRefresh, data);
                        }
                    });
        }


        /**
         * Fetches the monthly sales and income series used by initSallAndExpendAdapter. Like
         * getShowData, it posts an AnalysisPostBean with no fields set.
         */
        public void getSaleIncomeTrend(final boolean pullToRefresh) {
            AnalysisPostBean bean = new AnalysisPostBean();
            RequestBody body = Api.getRequestBody(bean);
            Api.getApiManager().subscribe(Api.getApiService().getSaleIncomeTrend(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<SaleIncomeEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<SaleIncomeEntity> baseModel) {
                            // A null entity is tolerated downstream: the line chart section then
                            // gives the chart no data.
                            SaleIncomeEntity data = baseModel.getData();
                            getView().showSaleAndExpend(pullToRefresh, data);
                        }
                    });

        }

        /**
         * Unlike the other fetches, this endpoint takes no request body. The result feeds both the
         * new-customer and the lost-customer pie sections, which read its add list and its reduce
         * list respectively.
         */
        public void getStoreAddFans(final boolean pullToRefresh) {
            Api.getApiManager().subscribe(Api.getApiService().getStoreAddFans(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<StoreAddFansListEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<StoreAddFansListEntity> baseModel) {
                            // Passed through unchecked; both customer sections return early on a
                            // null entity or a null list.
                            StoreAddFansListEntity data = baseModel.getData();
                            getView().showStoreAddFansList(pullToRefresh, data);
                        }
                    });
        }

        /**
         * Fetches order and appointment totals for the service statistics card built by
         * initServiceAdapter.
         */
        public void getServiceData(final boolean pullToRefresh) {
            AnalysisPostBean bean = new AnalysisPostBean();
            RequestBody body = Api.getRequestBody(bean);
            Api.getApiManager().subscribe(Api.getApiService().getServiceStatistics(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ServiceStatisticsEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<ServiceStatisticsEntity> baseModel) {
                            ServiceStatisticsEntity data = baseModel.getData();
                            // With a null entity, the service card hides its two total ratios and
                            // leaves the data fields unset.
                            getView().showServiceStatistics(pullToRefresh, data);
                        }
                    });
        }

        /**
         * 获取服务类型统计(项目排行)
         */
        public void getServerTypeRank(boolean pullToRefresh, final int rankType) {
            // One request per ranking: rankType selects the ranking the server computes (the
            // adapters use 1 to 4), and sort is always sent as 2.
            AnalysisPostBean bean = new AnalysisPostBean();
            bean.setServerTypeRank(rankType);
            bean.setSort(2);
            RequestBody body = Api.getRequestBody(bean);
            Api.getApiManager().subscribe(Api.getApiService().getServerTypeRank(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ServerTypeRankEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<ServerTypeRankEntity> baseModel) {
                            // A null model or null data is dropped, and the view then gets no
                            // callback at all. A null records list, however, is still forwarded.
                            if (baseModel != null) {
                                ServerTypeRankEntity data = baseModel.getData();
                                if (data != null) {
                                    List<ServerTypeRankEntity.RecordsBean> records = data.getRecords();
                                    // rankType is captured as final, so the callback can report
                                    // which ranking the records belong to even when several
                                    // ranking requests are in flight.
                                    getView().showRankList(pullToRefresh, rankType, records);
                                }
                            }
                        }
                    });
        }


        /**
         * 判断权限,初始化权限
         */
        public void initPermissions() {
            // All flags are reset first, so a repeated call after a permission or employee-type
            // change cannot keep an earlier grant.
            mSalesConsumption = false;
            mBusinessDataP = false;
            mAddLossCustomer = false;
            mProjectTop = false;
            mServiceOrder = false;
            List<String> permissions = UserUtils.getUserPermissions();
            // The wildcard permission grants every section and skips the employee-type check
            // entirely.
            if (permissions.contains("*:*:*")) {
                mSalesConsumption = true;
                mBusinessDataP = true;
                mAddLossCustomer = true;
                mProjectTop = true;
                mServiceOrder = true;
                return;
            }
            // Without the wildcard, individual permissions count only when the selected employee
            // type is 1. For any other type, all five flags stay false and initAdapters returns an
            // empty list. Example: type 1 holding only data:data:projectTop yields the four
            // ranking sections and nothing else.
            int employeeType = UserUtils.getUserSelectedEmployeeType();
            if (employeeType == 1) {
                if (permissions.contains("data:data:businessOverview")) {
                    mBusinessDataP = true;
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
                if (permissions.contains("data:data:serviceOrder")) {
                    mServiceOrder = true;
                }
            }
        }

        /**
         * These getters expose the flags computed by initPermissions; before its first call they
         * all return false.
         */
        public boolean isSalesConsumption() {
            return mSalesConsumption;
        }

        public boolean isBusinessDataP() {
            return mBusinessDataP;
        }

        public boolean isAddLossCustomer() {
            return mAddLossCustomer;
        }

        public boolean isProjectTop() {
            return mProjectTop;
        }

        public boolean isServiceOrder() {
            return mServiceOrder;
        }

        /**
         * Builds the section list for the outer DelegateAdapter from the flags set by
         * initPermissions. If that method has not run, the list comes back empty. Sections appear
         * in a fixed order: overview, service statistics, sales/income line chart, new customers,
         * lost customers, then the four rankings. Any entity or list may be null; each section
         * checks for that when it binds.
         */
        public List<DelegateAdapter.Adapter> initAdapters(BusinessOverviewEntity entity, ServiceStatisticsEntity serviceEntity, SaleIncomeEntity saleIncomeEntity, StoreAddFansListEntity addFansEntity,
                                                          int roleRype, List<ServerTypeRankEntity.RecordsBean> sales_volume, List<ServerTypeRankEntity.RecordsBean> saleroom,
                                                          List<ServerTypeRankEntity.RecordsBean> visitor_volume, List<ServerTypeRankEntity.RecordsBean> collection_volume) {

            this.roleRype = roleRype;
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            if (mBusinessDataP) {
                adapterList.add(initManageAdapter(entity));//顶部数据
            }
            if (mServiceOrder) {
                adapterList.add(initServiceAdapter(serviceEntity));//服务统计数据
            }


            if (mSalesConsumption) {
                adapterList.add(initSallAndExpendAdapter(saleIncomeEntity));//销售额/客户消费折线图
            }
            // Both customer sections are gated by the same flag and read the same entity, so they
            // are always added or skipped together.
            if (mAddLossCustomer) {
                adapterList.add(initNewCustomerAdapter(addFansEntity));//新增客户
            }
            if (mAddLossCustomer) {
                adapterList.add(initLossCustomerAdapter(addFansEntity));//流失客户
            }
            // The rank codes passed here (1 sales volume, 2 saleroom, 3 visitor volume, 4
            // collection) are the same values that initrankTopTitle and initrankListAdapter switch
            // on.
            if (mProjectTop) {
                adapterList.add(initSalesVolumeAdapter(1, sales_volume));
                adapterList.add(initSaleroomAdapter(2, saleroom));
                adapterList.add(initVisitorVolumeAdapter(3, visitor_volume));
                adapterList.add(initCollectionVolumeAdapter(4, collection_volume));
            }
            return adapterList;
        }

        /**
         * Builds the content of one ranking list: a title row that is always present, then ranked
         * rows only when the list has entries. It also sets nullText's visibility from the same
         * null-or-empty test. Example: an empty list leaves just the title and shows nullText.
         */
        public List<DelegateAdapter.Adapter> initListAdapters(int rankType, TextView nullText, List<ServerTypeRankEntity.RecordsBean> list) {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(initrankTopTitle(rankType));
            if (list != null && list.size() > 0) {
                nullText.setVisibility(android.view.View.GONE);
                adapterList.add(initrankListAdapter(rankType, list));
            } else {
                nullText.setVisibility(android.view.View.VISIBLE);
            }
            return adapterList;
        }

        /**
         * 顶部rank列表信息
         */
        private DelegateAdapter.Adapter initrankTopTitle(int rankType) {
            // One title row whose caption follows rankType; any value other than 1, 2 or 3 falls
            // to the collection caption.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_top_item, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    if (rankType == 1) {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_sales_volume);
                    } else if (rankType == 2) {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_saleroom);
                    } else if (rankType == 3) {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_current_month_str_visitor_volume);
                    } else {
                        ((TextView) holder.getView(R.id.tv_type)).setText(R.string.analysis_str_collection);
                    }
                }
            };
            return adapter;
        }

        private BaseDelegateAdapter initrankListAdapter(int rankType, List<ServerTypeRankEntity.RecordsBean> tempList) {
            // At most three rows are requested, so a ranking shows its top three. For a list of
            // five, only positions 0 to 2 are bound.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_item,
                    tempList.size() > 3 ? 3 : tempList.size(), 10) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView imageView = (TTImageView) holder.getView(R.id.img);
                    TextView projectName = (TextView) holder.getView(R.id.tv_project_name);
                    TextView count = (TextView) holder.getView(R.id.tv_count);
                    // Medal icons are set only for positions 0 to 2, which covers every row
                    // because of the cap of three.
                    if (position == 0) {
                        imageView.setImageResource(R.mipmap.icon_first);
                    } else if (position == 1) {
                        imageView.setImageResource(R.mipmap.icon_second);
                    } else if (position == 2) {
                        imageView.setImageResource(R.mipmap.icon_third);
                    }

                    // The divider is hidden under the last row shown: position size-1 for short
                    // lists, or position 2 when the list has more than three entries. Example:
                    // with two records, the divider shows under row 0 and is hidden under row 1.
                    if (position == tempList.size() - 1 || position == 2) {
                        holder.getView(R.id.view_line).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.view_line).setVisibility(android.view.View.VISIBLE);
                    }
                    projectName.setText(tempList.get(position).getServerTypeName());
                    // The count column depends on rankType: sale count for 1, formatted total
                    // amount for 2, page views for 3, and collections for any other value.
                    if (rankType == 1) {
                        count.setText("" + tempList.get(position).getSaleNum());
                    } else if (rankType == 2) {
                        count.setText(StringUtil.getPrice2thousand(tempList.get(position).getTotalAmount()));
                    } else if (rankType == 3) {
                        count.setText("" + tempList.get(position).getPageViewNum());
                    } else {
                        count.setText("" + tempList.get(position).getCollectNum());
                    }
                }
            };
            return adapter;
        }


        /**
         * 经营数据顶部信息
         */
        private BaseDelegateAdapter initManageAdapter(final BusinessOverviewEntity entity) {
            // Single overview card. Each bind also wires four info tips, and each tip opens a
            // reminder dialog with its own title and body strings.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapater_manage_data_view, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    // One dialog is created per bind and shared by all four listeners. Each
                    // listener sets its own content just before showing the dialog, so the tapped
                    // tip decides what appears.
                    final CommonReminderDialog dialog = new CommonReminderDialog(getView().getContextActivity());
                    ((TextView) holder.getView(R.id.tv_sell_title)).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {

                            dialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder1), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder2));
                            dialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_client_expend)).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder3), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder4));
                            dialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_current_order)).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder5), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder6));
                            dialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_client_subscribe)).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder7), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder8));
                            dialog.showDialog();
                        }
                    });

                    // The listeners are attached before this check, so the info tips still work
                    // when no overview has loaded.
                    if (entity == null) {
                        return;
                    }
                    double amountMoM = entity.getAmountMoM();
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(StringUtil.num2thousand(entity.getThisMonthAmount()));
                    // The cast truncates toward zero, so any change smaller than 1 in magnitude
                    // hides the ratio. For example, 0.7 and -0.8 are hidden, while -2.3 becomes -2
                    // and stays visible.
                    if ((int) amountMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    // A negative change gets the decline icon and color_ff3108; zero or a positive
                    // change gets the rise icon and color_00B377. The text is built from the
                    // absolute value because the icon already shows the direction, so -2.3 is
                    // formatted from 2.3.
                    if (amountMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_sell_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_sell_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_sell_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_sell_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_sell_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(amountMoM)));

                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(StringUtil.num2thousand(entity.getThisMonthIncome()));
                    // The income, order and appointment ratios below repeat the same pattern: hide
                    // when the truncated value is 0, pick icon and colour by sign, and format the
                    // absolute value.
                    double incomeMoM = entity.getIncomeMoM();
                    if ((int) incomeMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    if (incomeMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_expend_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_expend_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_expend_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_expend_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_expend_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(incomeMoM)));
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(entity.getThisMonthOrderNum() + "");
                    double orderNumMoM = entity.getOrderNumMoM();
                    if ((int) orderNumMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    if (orderNumMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(orderNumMoM)));

                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(entity.getThisMonthAppointmentNum() + "");
                    double appointmentNumMoM = entity.getAppointmentNumMoM();
                    if ((int) appointmentNumMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    if (appointmentNumMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(appointmentNumMoM)));
                }
            };
            return adapter;
        }

        /**
         * 服务统计顶部信息
         */
        private BaseDelegateAdapter initServiceAdapter(final ServiceStatisticsEntity entity) {
            // Service statistics card. It uses the same view ids as the overview card, but here
            // tv_sell_data and tv_client_expend_data show total orders and total appointments, and
            // the ratio views beside them are always hidden.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapater_service_data_view, 1, 9) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // As in the overview card, one dialog per bind is shared by both info tips.
                    final CommonReminderDialog dialog = new CommonReminderDialog(getView().getContextActivity());
                    ((TextView) holder.getView(R.id.tv_current_order)).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder5), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder6));
                            dialog.showDialog();
                        }
                    });

                    ((TextView) holder.getView(R.id.tv_client_subscribe)).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            dialog.setDialogContent(getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder7), getView().getContextActivity().getResources().getString(R.string.analysis_str_reminder8));
                            dialog.showDialog();
                        }
                    });
                    ((TextView) holder.getView(R.id.tv_sell_ratio)).setVisibility(android.view.View.GONE);
                    ((TextView) holder.getView(R.id.tv_expend_ratio)).setVisibility(android.view.View.GONE);
                    // The two total ratios are hidden before this return, so they stay hidden even
                    // with no data.
                    if (entity == null) {
                        return;
                    }
                    ((TextView) holder.getView(R.id.tv_sell_data)).setText(entity.getTotalOrderNum() + "");
                    ((TextView) holder.getView(R.id.tv_client_expend_data)).setText(entity.getTotalAppointmentNum() + "");
                    ((TextView) holder.getView(R.id.tv_current_order_data)).setText(entity.getThisMonthOrderNum() + "");
                    double orderNumMoM = entity.getOrderNumMoM();
                    // Colour and icon are set before visibility here, the reverse of the overview
                    // card. The outcome is the same, and the truncation rule still hides changes
                    // smaller than 1 in magnitude.
                    if (orderNumMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                    }
                    if ((int) orderNumMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_current_order_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    ((TextView) holder.getView(R.id.tv_current_order_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(orderNumMoM)));

                    ((TextView) holder.getView(R.id.tv_client_subscribe_data)).setText(entity.getThisMonthAppointmentNum() + "");
                    double appointmentNumMoM = entity.getAppointmentNumMoM();
                    if (appointmentNumMoM < 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_decline), null, null, null);
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ff3108));
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_00B377));
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setCompoundDrawablesWithIntrinsicBounds(getView().getContextActivity().getResources().getDrawable(R.mipmap.icon_rise), null, null, null);
                    }
                    if ((int) appointmentNumMoM == 0) {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setVisibility(android.view.View.VISIBLE);
                    }
                    ((TextView) holder.getView(R.id.tv_subscribe_ratio)).setText(StringUtil.getPrice2SymbolFormat(Math.abs(appointmentNumMoM)));
                    ((TextView) holder.getView(R.id.tv_total_customer_data)).setText(entity.getTotalFansNum() + "");

                }
            };
            return adapter;
        }


        /**
         * 销售额/客户消费
         */
        private DelegateAdapter.Adapter initSallAndExpendAdapter(SaleIncomeEntity entity) {

            // Line chart of the last six months of sales and income. Each series is copied into a
            // fixed list of six slots, padded with 0 and an empty label, so both series sit on the
            // same six x positions.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sale_expend_line_view, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    LineChartView lineChartView = (LineChartView) holder.getView(R.id.lineChartView);

                    // With no entity, the chart receives no data on this bind.
                    if (entity == null) {
                        return;
                    }
                    //销售
                    List<SaleIncomeEntity.SaleTrendListBean> saleTrendList = entity.getSaleTrendList();
                    //消费
                    List<SaleIncomeEntity.IncomeTrendListBean> incomeTrendList = entity.getIncomeTrendList();

                    //销售额
                    List<Float> saleList = new ArrayList<>();
                    List<String> saleDayList = new ArrayList<>();

                    // Six slots are pre-filled so that each set(index) call below has a slot to
                    // overwrite.
                    for (int i = 0; i < 6; i++) {
                        saleList.add(i, 0f);
                        saleDayList.add(i, "");
                    }

                    //生成销售额标签
                    if (entity != null && saleTrendList.size() > 0) {
                        // Longer series keep only their last six points. Example: nine months give
                        // subList(3, 9), which fills slots 0 to 5 with months four to nine.
                        if (saleTrendList.size() > 6) {
                            List<SaleIncomeEntity.SaleTrendListBean> saleTrendListBeans = saleTrendList.subList(saleTrendList.size() - 6, saleTrendList.size());
                            for (int i = 0; i < saleTrendListBeans.size(); i++) {
                                saleList.set(i, (float) saleTrendListBeans.get(i).getSaleAmount());
                                saleDayList.set(i, saleTrendListBeans.get(i).getYearMonth());
                            }
                        } else {
                            // Shorter series are right-aligned so the latest month sits in slot 5.
                            // Example: four months go to slots 2 to 5 (i + 6 - 4), leaving slots 0
                            // and 1 at 0 with empty labels.
                            for (int i = 0; i < saleTrendList.size(); i++) {
                                saleList.set(i + 6 - saleTrendList.size(), (float) saleTrendList.get(i).getSaleAmount());
                                saleDayList.set(i + 6 - saleTrendList.size(), saleTrendList.get(i).getYearMonth());
                            }
                        }
                    }

                    //消费
                    List<Float> incomeList = new ArrayList<>();
                    List<String> incomeDayList = new ArrayList<>();

                    for (int i = 0; i < 6; i++) {
                        incomeList.add(i, 0f);
                        incomeDayList.add(i, "");
                    }
                    //生成消费标签
                    if (entity != null && incomeTrendList.size() > 0) {
                        // Income uses the same trimming to the last six points and the same right
                        // alignment as the sales series.
                        if (incomeTrendList.size() > 6) {
                            List<SaleIncomeEntity.IncomeTrendListBean> incomeTrendListBeans = incomeTrendList.subList(incomeTrendList.size() - 6, incomeTrendList.size());
                            for (int i = 0; i < incomeTrendListBeans.size(); i++) {
                                incomeList.set(i, (float) incomeTrendListBeans.get(i).getIncome());
                                incomeDayList.set(i, incomeTrendListBeans.get(i).getYearMonth());
                            }
                        } else {
                            for (int i = 0; i < incomeTrendList.size(); i++) {
                                final SaleIncomeEntity.IncomeTrendListBean incomeTrendListBean = incomeTrendList.get(i);
                                incomeList.set(i + 6 - incomeTrendList.size(), (float) incomeTrendList.get(i).getIncome());
                                incomeDayList.set(i + 6 - incomeTrendList.size(), incomeTrendList.get(i).getYearMonth());
                            }
                        }
                    }

                    //设置显示标签
                    List<String> labelsList = saleDayList.size() < incomeDayList.size() ? incomeDayList : saleDayList;
                    // Both label lists always hold exactly six entries, so the size comparison
                    // picks saleDayList, and the x-axis labels come from the sales months.
                    lineChartView.setInitData(labelsList);
                    // The first argument is the larger raw series length, taken before trimming.
                    // Example: nine sale points and four income points pass 9, while the two value
                    // lists still hold six entries each.
                    lineChartView.setData(saleTrendList.size() >= incomeTrendList.size() ? saleTrendList.size() : incomeTrendList.size(), saleList, incomeList);
                    lineChartView.moveViewToX(0);
                }
            };
            return adapter;
        }

        /**
         * 销量排行
         */
        private DelegateAdapter.Adapter initSalesVolumeAdapter(int rankType, List<ServerTypeRankEntity.RecordsBean> tempList) {

            // Sales-volume ranking card. The card is one row, and its content is a nested
            // RecyclerView rebuilt by initRecyclerView on every bind.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 5) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView more = (TextView) holder.getView(R.id.tv_more);
                    final TextView nullText = (TextView) holder.getView(R.id.tv_null);
                    more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // The more link does nothing when there are no records, so the detail
                            // page only opens with data behind it.
                            if (tempList == null || tempList.size() <= 0) {
                                return;
                            }
                            // Opens the routed detail page with the rank code as the type extra.
                            // This card passes its rankType, while the other three ranking cards
                            // pass the literals 2, 3 and 4, which match the codes initAdapters
                            // gives them.
                            ARouter.getInstance()
                                    .build("/analysis/data")
                                    .withInt("type", rankType).navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_current_month_str_sales_volume);
                    initRecyclerView(recyclerView, nullText, rankType, tempList);
                }
            };
            return adapter;
        }

        /**
         * Gives the nested list a new VirtualLayoutManager, view pool and DelegateAdapter on each
         * call, so nothing from a previous bind's list carries over. The pool keeps up to 40
         * recycled views of view type 0.
         */
        private void initRecyclerView(MyRecyclerView recyclerView, TextView nullText, int rankType, List<ServerTypeRankEntity.RecordsBean> tempList) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getView().getContextActivity());
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 40);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

            recyclerView.setAdapter(delegateAdapter);
            // The sections are set after setAdapter and then notified so the list renders them.
            // The initListAdapters call also updates this card's nullText.
            delegateAdapter.setAdapters(initListAdapters(rankType, nullText, tempList));
            delegateAdapter.notifyDataSetChanged();
        }

        /**
         * 销售额
         */
        private DelegateAdapter.Adapter initSaleroomAdapter(int rankType, List<ServerTypeRankEntity.RecordsBean> tempList) {

            // Saleroom ranking card. It matches the sales-volume card except for its title and the
            // fixed type 2 sent by its more link.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 6) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView more = (TextView) holder.getView(R.id.tv_more);
                    final TextView nullText = (TextView) holder.getView(R.id.tv_null);
                    more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (tempList == null || tempList.size() <= 0) {
                                return;
                            }
                            ARouter.getInstance().build("/analysis/data").withInt("type", 2).navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_current_month_str_saleroom);
                    initRecyclerView(recyclerView, nullText, rankType, tempList);
                }
            };
            return adapter;
        }

        /**
         * 访客量
         */
        private DelegateAdapter.Adapter initVisitorVolumeAdapter(int rankType, List<ServerTypeRankEntity.RecordsBean> tempList) {

            // Visitor-volume ranking card, with the fixed type 3 on its more link.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 7) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView more = (TextView) holder.getView(R.id.tv_more);
                    final TextView nullText = (TextView) holder.getView(R.id.tv_null);
                    more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (tempList == null || tempList.size() <= 0) {
                                return;
                            }
                            ARouter.getInstance().build("/analysis/data").withInt("type", 3).navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_current_month_str_visitor_volume);
                    initRecyclerView(recyclerView, nullText, rankType, tempList);
                }
            };
            return adapter;
        }

        /**
         * 收藏量
         */
        private DelegateAdapter.Adapter initCollectionVolumeAdapter(int rankType, List<ServerTypeRankEntity.RecordsBean> tempList) {

            // Collection ranking card, with the fixed type 4 on its more link. Its rows take the
            // else branches of the rank switches.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_sales_volume_item, 1, 8) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView title = (TextView) holder.getView(R.id.tv_title);
                    TextView more = (TextView) holder.getView(R.id.tv_more);
                    final TextView nullText = (TextView) holder.getView(R.id.tv_null);
                    more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (tempList == null || tempList.size() <= 0) {
                                return;
                            }
                            ARouter.getInstance().build("/analysis/data").withInt("type", 4).navigation();
                        }
                    });
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerview);
                    title.setText(R.string.analysis_str_collection);
                    initRecyclerView(recyclerView, nullText, rankType, tempList);
                }
            };
            return adapter;
        }


        /**
         * 新增客户
         */
        private DelegateAdapter.Adapter initNewCustomerAdapter(StoreAddFansListEntity entity) {

            // Pie chart of customers gained per store, with a two-column colour legend grid
            // beneath it built from the same list.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_newcustomer_item, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    PieChart pieChart = (PieChart) holder.getView(R.id.pie_chart);
                    // Set before the early returns, so a chart that gets no data on this bind
                    // shows this text.
                    pieChart.setNoDataText("暂无数据");
                    if (entity == null) {
                        return;
                    }
                    List<StoreAddFansListEntity.StoreAddFansListBean> list = entity.getStoreAddFansList();
                    if (list == null) {
                        return;
                    }
                    // LinkedHashMap keeps insertion order, so slice i lines up with colorArr[i]
                    // and with row i of the legend grid. Each key is the store name, plus a space
                    // and the percentage when one is present. Two stores with the same key
                    // collapse into one entry, which keeps its first position and takes the later
                    // fans count.
                    Map<String, Float> map = new LinkedHashMap<>();
                    final int[] colorArr = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        final StoreAddFansListEntity.StoreAddFansListBean bean = list.get(i);
                        map.put(bean.getStoreName() + (StringUtils.isEmpty(bean.getPercentage()) ? "" : " " + bean.getPercentage()), (float) bean.getFansNum());
                        // A blank colour falls back to #1A83DF, the same fallback the legend grid
                        // uses, so swatch and slice match. A non-blank string that
                        // Color.parseColor cannot read makes it throw.
                        colorArr[i] = Color.parseColor(StringUtils.isEmpty(bean.getColor()) ? "#1A83DF" : bean.getColor());
                    }
                    // Empty centre text and no built-in legend; the colour grid below serves as
                    // the legend.
                    setPieChart(pieChart, map, colorArr, "", false);
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.rv_color_list);
                    // For an empty list the legend grid is hidden, but it still receives an
                    // adapter with zero items.
                    if (list.size() == 0) {
                        recyclerView.setVisibility(android.view.View.GONE);
                    } else {
                        recyclerView.setVisibility(android.view.View.VISIBLE);
                    }
                    // As in initRecyclerView, the layout manager, view pool and DelegateAdapter
                    // are recreated on every bind.
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    adapters.add(getClorListAdapter(list));
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                }
            };
            return adapter;
        }

        /**
         * 流失客户
         */
        private DelegateAdapter.Adapter initLossCustomerAdapter(StoreAddFansListEntity entity) {

            // Lost-customer counterpart of initNewCustomerAdapter. It uses the same layout and pie
            // settings, but retitles the card and reads the store reduce list.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_newcustomer_item, 1, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    PieChart pieChart = (PieChart) holder.getView(R.id.pie_chart);
                    TextView customerText = (TextView) holder.getView(R.id.tv_customer_title);
                    // The title is set before the null checks, so the lost-customer caption shows
                    // even without data.
                    customerText.setText(getView().getContextActivity().getString(R.string.analysis_current_month_str_loss_customer));
                    pieChart.setNoDataText("暂无数据");
                    if (entity == null) {
                        return;
                    }
                    List<StoreAddFansListEntity.StoreReduceFansListBean> list = entity.getStoreReduceFansList();
                    if (list == null) {
                        return;
                    }
                    Map<String, Float> map = new LinkedHashMap<>();
                    final int[] colorArr = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        final StoreAddFansListEntity.StoreReduceFansListBean bean = list.get(i);
                        // Keys and colours are built exactly as for new customers, including the
                        // #1A83DF fallback.
                        map.put(bean.getStoreName() + (StringUtils.isEmpty(bean.getPercentage()) ? "" : " " + bean.getPercentage()), (float) bean.getFansNum());
                        colorArr[i] = Color.parseColor(StringUtils.isEmpty(bean.getColor()) ? "#1A83DF" : bean.getColor());
                    }
                    setPieChart(pieChart, map, colorArr, "", false);

                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.rv_color_list);
                    if (list.size() == 0) {
                        recyclerView.setVisibility(android.view.View.GONE);
                    } else {
                        recyclerView.setVisibility(android.view.View.VISIBLE);
                    }
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapter = new ArrayList<>();
                    adapter.add(getClorListAdapter2(list));
                    delegateAdapter.setAdapters(adapter);
                    delegateAdapter.notifyDataSetChanged();
                }
            };
            return adapter;
        }

        /**
         * 部门客户分析
         */
        public void setPieChart(PieChart mPieChart, Map<String, Float> map, int[] colorRule, String ct, boolean showLegend) {

            //使用百分百展示
            mPieChart.setUsePercentValues(true);

            //隐藏描述
            Description description = mPieChart.getDescription();
            description.setEnabled(false);

            // Extra padding around the pie, given as left, top, right, bottom: 10 at the sides and
            // 5 above and below.
            mPieChart.setExtraOffsets(10, 5, 10, 5);

            //转盘阻力系数
            mPieChart.setDragDecelerationFrictionCoef(0.95f);

            // The centre text is stored but not drawn, because setDrawCenterText(false) below
            // turns it off.
            mPieChart.setCenterText(ct);

            //禁用转盘转动
            mPieChart.setRotationEnabled(false);
            //点击高亮
            mPieChart.setHighlightPerTapEnabled(true);

            //中心文字大小
            mPieChart.setCenterTextSize(22);

            //不显示扇区标签
            mPieChart.setDrawEntryLabels(false);

            //不显示中心文字
            mPieChart.setDrawCenterText(false);

            //起始偏移角度
            mPieChart.setRotationAngle(120);

            //半透明圈直径大小
            mPieChart.setTransparentCircleRadius(55f);

            //绘制饼状图中心空白区域
            mPieChart.setDrawHoleEnabled(false);

            //中心空白区域背景色
            mPieChart.setHoleColor(Color.WHITE);

            //半透明圈颜色
            mPieChart.setTransparentCircleColor(Color.WHITE);

            // Alpha on a 0 to 255 scale; 110 is a little under half.
            mPieChart.setTransparentCircleAlpha(110);

            Legend l = mPieChart.getLegend();
            // When enabled, the legend is a vertical list aligned to the top right and drawn
            // outside the chart area.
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


            //给图表设置数据
            setPieChartData(mPieChart, map, colorRule);

            // 设置旋转动画
            mPieChart.animateX(1500, Easing.EaseInOutCirc);
        }

        /**
         * 给图表设置数据
         */
        private void setPieChartData(PieChart mPieCharts, Map<String, Float> map, int[] colorRule) {

            // Walks the map in its iteration order, which for the LinkedHashMap callers is list
            // order, so slice i gets colour colorRule[i].
            Set<Map.Entry<String, Float>> set = map.entrySet();
            Iterator<Map.Entry<String, Float>> it = set.iterator();
            List<PieEntry> pieEntryList = new ArrayList<PieEntry>();
            while (it.hasNext()) {
                Map.Entry<String, Float> entry = it.next();
                String key = entry.getKey().toString();
                // The value goes through toString and back to a float; for a Float this gives the
                // same number.
                float value = Float.valueOf(entry.getValue().toString());
                PieEntry pieEntry = new PieEntry(value, key);
                pieEntryList.add(pieEntry);
            }

            PieDataSet pieDataSet = new PieDataSet(pieEntryList, "");

            //PieEntry之间的间隔
            pieDataSet.setSliceSpace(1f);
            pieDataSet.setSelectionShift(1f);     //选中时偏移距离
            // Colours are assigned by slice index and cycle when there are more slices than
            // colours.
            pieDataSet.setColors(colorRule);

            // Slice values are not drawn, so the percent formatter, text size and colour set on
            // PieData, and the value line settings, only matter if this is turned on.
            pieDataSet.setDrawValues(false);
            pieDataSet.setDrawIcons(false);

            //饼图上直线起始点距离饼图中心百分比
            pieDataSet.setValueLinePart1OffsetPercentage(80.f);
            pieDataSet.setValueLinePart1Length(0.5f);
            pieDataSet.setValueLinePart2Length(0.7f);
            pieDataSet.setValueLineColor(Color.GRAY);

            //数值放在外侧
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


            PieData pieData = new PieData(pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.DKGRAY);

            mPieCharts.setData(pieData);
            // Clears any highlight left from earlier data, then invalidate redraws the chart.
            mPieCharts.highlightValues(null);
            mPieCharts.invalidate();
        }

        /**
         * 设置标签列表
         */
        public BaseDelegateAdapter getClorListAdapter(final List<StoreAddFansListEntity.StoreAddFansListBean> list) {
            // Two-column grid with one cell per list entry; each cell shows a colour swatch, the
            // store name and its percentage text.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.color_text_item, list.size(), 7) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Uses the same colour rule as the pie slices, so each swatch matches its
                    // slice.
                    final int color = Color.parseColor(StringUtils.isEmpty(list.get(position).getColor()) ? "#1A83DF" : list.get(position).getColor());
                    ((TextView) holder.getView(R.id.tv_color)).setBackgroundColor(color);
                    ((TextView) holder.getView(R.id.tv_name)).setText(list.get(position).getStoreName());
                    ((TextView) holder.getView(R.id.tv_percent)).setText(list.get(position).getPercentage());
                }
            };
            return adapter;
        }

        /**
         * 设置标签列表
         */
        public BaseDelegateAdapter getClorListAdapter2(final List<StoreAddFansListEntity.StoreReduceFansListBean> list) {
            // The same grid built for the store reduce list, used by the lost-customer section.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.color_text_item, list.size(), 7) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    final int color = Color.parseColor(StringUtils.isEmpty(list.get(position).getColor()) ? "#1A83DF" : list.get(position).getColor());
                    ((TextView) holder.getView(R.id.tv_color)).setBackgroundColor(color);
                    ((TextView) holder.getView(R.id.tv_name)).setText(list.get(position).getStoreName());
                    ((TextView) holder.getView(R.id.tv_percent)).setText(list.get(position).getPercentage());
                }
            };
            return adapter;
        }

    }
}
