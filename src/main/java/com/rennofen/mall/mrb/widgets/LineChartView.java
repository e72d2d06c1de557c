/*
 * A white card with rounded corners that inflates a chart layout and draws two line series on an
 * MPAndroidChart LineChart, green for the first series and blue for the second. The constructor
 * sets up the chart once. Callers must pass x labels to setInitData before the chart draws,
 * because the x-axis formatter reads them by index. setData then turns the first six values of
 * each list into entries, styles both data sets, scales the left axis from the larger maximum and
 * redraws. setInitTitle fills in the title and shows or hides a row of the layout.
 */
package com.rennofen.mall.mrb.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends LinearLayout {

    private LineChart lineChart;
    private View view;
    private int mWidth = 0;
    /**
     * Label count used at setup only; setData later sets the x axis to six labels.
     */
    private int xCount = 12;
    private int xTotalCount = 12;
    /**
     * Labels read by index in the x-axis formatter; null until setInitData runs.
     */
    private List<String> xLable;

    private List<Entry> mOneDataLists;
    private List<Entry> mTwoDataLists;

    /**
     * Both data sets are created on the first setData call and reused on later calls.
     */
    private LineDataSet oneLineDataSet;
    private LineDataSet twoLineDataSet;

    private String title = "";
    private int type = 0;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor comes here, so the chart and the entry lists exist before any public
     * method runs.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10);
        drawable.setColor(Color.WHITE);
        setBackground(drawable);

        // With no parent, the layout's own layout_ attributes are ignored and addView gives the
        // view default LinearLayout params.
        view = LayoutInflater.from(context).inflate(R.layout.layout_mine_line_chart, null, false);
        lineChart = view.findViewById(R.id.chart1);
        initLineChart();

        addView(view);
    }

    private void initLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);

        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.animateY(1000);
        lineChart.animateX(1000);
        lineChart.setNoDataText("暂无数据");

        // Zooms the x axis in by 10% around the origin before any data is set.
        lineChart.zoom(1.1f, 1f, 0, 0);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#E7E7E7"));
        xAxis.setGridColor(Color.parseColor("#E7E7E7"));
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示在底部
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xCount,false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is truncated to an index, so 2.7 reads xLable.get(2). Any index above
                // 5 gets an empty label, so only indices 0–5 are read, and xLable needs at least
                // six entries.
                int now = (int) value;
                String data = "";
                if (now > 5){
                    data = "";
                }else {
                    data = xLable.get(now) + "";
                }
                return data;
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setGridColor(Color.parseColor("#E7E7E7"));
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return StringUtil.getPrice2Format(value);
            }
        });
        leftAxis.setEnabled(true);


        YAxis rightAxis = lineChart.getAxisRight();
        // The right axis is hidden, so only the left axis shows values.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        Description description = lineChart.getDescription();
        description.setEnabled(false);
        Legend l = lineChart.getLegend();
        // A form of NONE draws the legend without colour keys.
        l.setForm(Legend.LegendForm.NONE);
        l.setDrawInside(false);

        // setData clears these lists on each call and refills them.
        mOneDataLists = new ArrayList<>();
        mTwoDataLists = new ArrayList<>();
    }


    /**
     * Index 1 gets green and any other index gets blue. Both sets get thin lines, small solid
     * points, no highlight and linear segments.
     */
    private void initLineDataSet(int index, LineDataSet moneys) {
        moneys.setDrawFilled(true);

        if (index == 1){
            moneys.setColor(Color.parseColor("#71DDB2"));
            moneys.setCircleColor(Color.parseColor("#71DDB2"));
        }else {
            moneys.setColor(Color.parseColor("#6495F9"));
            moneys.setCircleColor(Color.parseColor("#6495F9"));
        }
        moneys.setLineWidth(1f);
        moneys.setCircleRadius(1f);
        moneys.setValueTextColor(Color.parseColor("#333333"));
        moneys.setDrawCircleHole(false);

        moneys.setValueTextSize(10f);
        moneys.setDrawFilled(false);
        moneys.setFormLineWidth(1f);
        moneys.setFormSize(15.f);
        moneys.setHighlightEnabled(false);
        moneys.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String data = "";
                // Truncating first hides labels below 1, so 0.5 gets no label while 1.2 shows its
                // formatted price.
                if ((int)value > 0){
                    data = StringUtil.getPrice2Format(value);
                }else {
                    data = "";
                }
                return data;
            }
        });

        moneys.setMode(LineDataSet.Mode.LINEAR);

    }

    /**
     * Moves the left edge of the visible range to x = index.
     */
    public void moveViewToX(int index){
        if (lineChart != null){
            lineChart.moveViewToX(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * Both lists must hold at least six values, because indices 0–5 are read every time. Extra
     * values are ignored, and totalCount is only stored.
     */
    public void setData(int totalCount, List<Float> oneValue, List<Float> twoValue) {
        mOneDataLists.clear();
        mTwoDataLists.clear();
        xTotalCount = totalCount;
        for (int i = 0; i < 6; i++) {
            Entry entryOne = new Entry(i, (float)oneValue.get(i));
            Entry entryTwo = new Entry(i, (float)twoValue.get(i));
            mOneDataLists.add(entryOne);
            mTwoDataLists.add(entryTwo);
        }
        if (oneLineDataSet == null) {
            oneLineDataSet = new LineDataSet(mOneDataLists, "");
        }
        if (twoLineDataSet == null){
            twoLineDataSet = new LineDataSet(mTwoDataLists,"");
        }

        initLineDataSet(1,oneLineDataSet);
        initLineDataSet(2,twoLineDataSet);

        // Both maxima start at 0, so a series with no positive value adds nothing to the axis
        // height.
        float oneMax = 0;
        for (Entry entry : mOneDataLists) {
            if (entry.getY() > oneMax){
                oneMax = entry.getY();
            }
        }
        float twoMax = 0;
        for (Entry entry : mTwoDataLists) {
            if (entry.getY() > twoMax){
                twoMax = entry.getY();
            }
        }


        AxisBase xAxisOne = lineChart.getXAxis();
        // The axis runs from 0 to 6 but entries only reach x = 5, which leaves an empty slot on
        // the right whose label the formatter blanks.
        xAxisOne.setAxisMaximum(6);
        xAxisOne.setAxisMinimum(0);
        xAxisOne.setLabelCount(6);


        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(4);

        // Both branches set the top to (truncated max + 10) * 1.2. For example, maxima of 37.6 and
        // 20 give (37 + 10) * 1.2 = 56.4. When every value is 0 the top is 12, so the axis still
        // has a range.
        if (twoMax >= oneMax) {
            //坐标轴相关
            leftAxis.setAxisMaximum((int) (twoMax/1+10) * 1.2f);
        } else {
            //坐标轴相关
            leftAxis.setAxisMaximum(((int) (oneMax/1) + 10) * 1.2f);
        }
        leftAxis.setDrawLimitLinesBehindData(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        dataSets.add(oneLineDataSet); // add the data sets
        dataSets.add(twoLineDataSet); // add the data sets

        LineData data = new LineData(dataSets);
        data.setValueTextColor(getResources().getColor(R.color.color_333333));
        data.setValueTextSize(11f);

        // A new LineData is set on each call, then the chart recomputes its bounds and redraws.
        lineChart.setData(data);

        //刷新图表
        if (lineChart != null) {
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }

    }

    /**
     * Only the list reference is kept, and the formatter reads it each time labels are drawn.
     */
    public void setInitData(List<String> xLable) {
        this.xLable = xLable;
    }

    /**
     * The ll_line row is visible only when type is 0. The arguments are applied to the views and
     * not stored in the title or type fields.
     */
    public void setInitTitle(String title,int type) {
        if (view != null){
            TextView tv = view.findViewById(R.id.tv_title);
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            tv.setText("" + title);

            LinearLayout ll_line = view.findViewById(R.id.ll_line);
            if (type == 0){
                ll_line.setVisibility(View.VISIBLE);
            }else {
                ll_line.setVisibility(View.GONE);
            }
        }
    }
}
