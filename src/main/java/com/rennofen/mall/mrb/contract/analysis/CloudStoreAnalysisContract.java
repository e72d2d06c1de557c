/*
 * Fetches a top-five store report and turns it into three stacked bar-chart cards: store sales,
 * store appointments and service orders. getShowData requests the report and hands it to the view.
 * The view then calls initAdapters, which copies the three lists into presenter fields and builds
 * one adapter per card. Each adapter, when bound, calls initBarChart with a type code (1 sales, 2
 * appointments, 3 orders). That call configures the chart and then runs setAxis, setLegend and
 * setChartData, which read the same fields. Because of that shared state, initAdapters must run
 * before binding for the charts to show the latest report.
 */
package com.rennofen.mall.mrb.contract.analysis;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.analysis.StoreTopReportEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CloudStoreAnalysisContract {

    /**
     * The view receives the whole report object in a single showContent call.
     */
    public interface View extends BaseLceView<StoreTopReportEntity> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * These lists are written only by initAdapters and read at bind time by setAxis and
         * setChartData, selected by the type code.
         */
        private List<StoreTopReportEntity.StoreAppointmentListBean> storeAppointmentList;
        private List<StoreTopReportEntity.StoreIncomeAmountListBean> storeIncomeAmountList;
        private List<StoreTopReportEntity.StoreOrderListBean> storeOrderList;

        /**
         * Axis setup runs before setChartData. When the selected list is null, setAxis and
         * setChartData both return early, no data is ever set and the chart shows its no-data
         * text.
         */
        private void initBarChart(int type, BarChart mChart) {
            mChart.getDescription().setEnabled(false);
            mChart.setScaleXEnabled(false);
            mChart.setScaleYEnabled(false);
            mChart.setNoDataText("暂无数据");
            mChart.setExtraOffsets(20f, 20f, 20f, 20f);
            setAxis(type, mChart);
            setLegend(mChart);
            setChartData(type, mChart);
        }

        private DelegateAdapter.Adapter initStoreSalesAdapter(List<StoreTopReportEntity.StoreIncomeAmountListBean> storeIncomeAmountList) {

            // The chart is built from the presenter field when the row is bound, not when the
            // adapter is created. It therefore reflects the lists set by the latest initAdapters
            // call.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_store_sales_view, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = holder.getView(R.id.tv_customer_title);
                    BarChart mCharSaleSpeed = holder.getView(R.id.barchart);
                    textView.setText(R.string.analysis_str_store_sales);
                    // The chart is set up again on every bind, so a rebound card picks up the
                    // current field values.
                    initBarChart(1, mCharSaleSpeed);
                }
            };
        }


        private DelegateAdapter.Adapter initStoreSubscribeAdapter(List<StoreTopReportEntity.StoreAppointmentListBean> storeAppointmentCount) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_store_sales_view, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = holder.getView(R.id.tv_customer_title);
                    BarChart mCharSaleSpeed = holder.getView(R.id.barchart);
                    textView.setText(R.string.analysis_str_store_total_subscribe);
                    initBarChart(2, mCharSaleSpeed);
                }
            };
        }

        private DelegateAdapter.Adapter initStoreOrderAdapter(List<StoreTopReportEntity.StoreOrderListBean> storeOrderCount) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_store_sales_view, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = holder.getView(R.id.tv_customer_title);
                    BarChart mCharSaleSpeed = holder.getView(R.id.barchart);
                    textView.setText(R.string.analysis_str_service_total_order);
                    initBarChart(3, mCharSaleSpeed);
                }
            };
        }

        /**
         * Sets exactly five x labels and scales both y axes so the highest value in the chosen
         * list fits.
         */
        private void setAxis(int type, BarChart mChart) {
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setLabelCount(5);
            xAxis.setTextSize(10f);

            xAxis.setAvoidFirstLastClipping(false);
            final String[] labelNames;


            // The labels are always padded to five slots. A list of two stores gives two names
            // followed by three empty strings, which lines them up with the five bars made in
            // setChartData.
            if (type == 1) {
                if (storeIncomeAmountList == null) {
                    return;
                }
                labelNames = new String[5];
                for (int i = 0; i < 5; i++) {
                    if (i < storeIncomeAmountList.size()) {
                        labelNames[i] = storeIncomeAmountList.get(i).getStoreName();
                    } else {
                        labelNames[i] = "";
                    }
                }
            } else if (type == 2) {
                if (storeAppointmentList == null) {
                    return;
                }
                labelNames = new String[5];
                for (int i = 0; i < 5; i++) {
                    if (i < storeAppointmentList.size()) {
                        labelNames[i] = storeAppointmentList.get(i).getStoreName();
                    } else {
                        labelNames[i] = "";
                    }
                }
            } else {
                if (storeOrderList == null) {
                    return;
                }
                labelNames = new String[5];
                for (int i = 0; i < 5; i++) {
                    if (i < storeOrderList.size()) {
                        labelNames[i] = storeOrderList.get(i).getStoreName();
                    } else {
                        labelNames[i] = "";
                    }
                }
            }

            // The x value is cast to an int index into labelNames. Names longer than four
            // characters are cut to their first four characters followed by "...". A six-character
            // name keeps four characters, and a four-character name is shown whole.
            xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int v = (int) value;
                    if (v < labelNames.length) {
                        StringBuffer buffer = new StringBuffer();
                        if (labelNames[v].length() > 4) {
                            return buffer.append(labelNames[v].substring(0, 4)).append("...").toString();
                        } else {
                            return labelNames[v];
                        }
                    } else {
                        return "";
                    }
                }
            });
            xAxis.setYOffset(15f);

            YAxis rightAxis = mChart.getAxisRight();

            // The axis maximum starts at 10, so small values still get a readable scale. Amounts
            // 3, 25 and 8 give 25, and amounts all below 10 give 10.
            int high = 10;
            if (type == 1) {
                // This loop scans every element of the list, while only the first five are
                // plotted.
                for (StoreTopReportEntity.StoreIncomeAmountListBean storeSales : storeIncomeAmountList) {
                    if (storeSales.getSaleAmount() > high) {
                        high = storeSales.getSaleAmount();
                    }
                }
            } else if (type == 2) {
                for (StoreTopReportEntity.StoreAppointmentListBean storeSubscribe : storeAppointmentList) {
                    if (storeSubscribe.getTotalAppointmentNum() > high) {
                        high = storeSubscribe.getTotalAppointmentNum();
                    }
                }
            } else if (type == 3) {
                for (StoreTopReportEntity.StoreOrderListBean storeOrder : storeOrderList) {
                    if (storeOrder.getTotalOrderNum() > high) {
                        high = storeOrder.getTotalOrderNum();
                    }
                }
            }
            rightAxis.setAxisMaximum(high);
            rightAxis.setAxisMinimum(0f);
            // The right axis is given the same 0..high range as the left axis and then hidden, so
            // only the left axis labels show.
            rightAxis.setEnabled(false);

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setAxisMaximum(high);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(3);
            leftAxis.setTextSize(10f);
            leftAxis.setDrawAxisLine(false);
        }


        /**
         * Builds five bar entries at x positions 0 to 4, one per label slot, from the list chosen
         * by the type code.
         */
        private void setChartData(int type, BarChart mChart) {
            List<IBarDataSet> dataSets = new ArrayList<>();
            List<BarEntry> entries = new ArrayList<>();

            if (type == 1) {
                if (storeIncomeAmountList == null) {
                    return;
                }
                for (int i = 0; i < 5; i++) {
                    if (i < storeIncomeAmountList.size()) {
                        entries.add(new BarEntry(i, (float) storeIncomeAmountList.get(i).getSaleAmount()));
                    } else {
                        // The missing slots get an entry with no y value, so the chart keeps five
                        // x positions even when fewer than five stores are returned.
                        entries.add(new BarEntry(i, null));
                    }
                }
            } else if (type == 2) {
                if (storeAppointmentList == null) {
                    return;
                }
                for (int i = 0; i < 5; i++) {
                    if (i < storeAppointmentList.size()) {
                        entries.add(new BarEntry(i, (float) storeAppointmentList.get(i).getTotalAppointmentNum()));
                    } else {
                        entries.add(new BarEntry(i, null));
                    }
                }
            } else {
                if (storeOrderList == null) {
                    return;
                }
                for (int i = 0; i < 5; i++) {
                    if (i < storeOrderList.size()) {
                        entries.add(new BarEntry(i, (float) storeOrderList.get(i).getTotalOrderNum()));
                    } else {
                        entries.add(new BarEntry(i, null));
                    }
                }
            }

            BarDataSet dateSet1 = new BarDataSet(entries, "");
            dateSet1.setValueTextColor(Color.RED);
            dateSet1.setValueTextSize(10f);
            dateSet1.setColor(Color.parseColor("#ff33b5e5"));
            dateSet1.setLabel("");
            dateSet1.setHighlightEnabled(false);
            // Bar labels show the value cut to an int, and a zero label is left blank. 12.7 shows
            // as "12", and 0 shows as nothing.
            dateSet1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int i = (int) value;
                    if (i != 0) {
                        return String.valueOf(i);
                    } else {
                        return "";
                    }
                }
            });
            dataSets.add(dateSet1);
            BarData barData = new BarData(dataSets);
            // The x positions are one unit apart, so a width of 0.6 leaves a gap of 0.4 between
            // bars.
            barData.setBarWidth(0.6f);
            mChart.setData(barData);
        }

        private void setLegend(BarChart mChart) {
            Legend l = mChart.getLegend();
            l.setEnabled(false);
        }


        public void getShowData(final boolean pullToRefresh) {
            // The report request takes no parameters and is tied to the view's lifecycle provider.
            Api.getApiManager().subscribe(Api.getApiService().getStoreTop5Report(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreTopReportEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel<StoreTopReportEntity> model) {
                    // model.getData() is called without a null check on model, and the data is
                    // passed on as is, null included.
                    StoreTopReportEntity data = model.getData();
                    getView().showContent(pullToRefresh, data);
                }
            });

        }

        /**
         * Always returns three adapters, in the order sales, appointments, orders, with view types
         * 1, 2 and 3.
         */
        public List<DelegateAdapter.Adapter> initAdapters(StoreTopReportEntity storeTopBaseInfo) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // With a null report the fields keep their earlier values. Before any successful load
            // they are null and every chart shows its no-data text.
            if (storeTopBaseInfo != null) {
                storeAppointmentList = storeTopBaseInfo.getStoreAppointmentList();
                storeIncomeAmountList = storeTopBaseInfo.getStoreIncomeAmountList();
                storeOrderList = storeTopBaseInfo.getStoreOrderList();
            }
            adapters.add(initStoreSalesAdapter(storeIncomeAmountList));
            adapters.add(initStoreSubscribeAdapter(storeAppointmentList));
            adapters.add(initStoreOrderAdapter(storeOrderList));
            return adapters;
        }
    }
}
