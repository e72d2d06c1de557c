/*
 * Builds the vlayout sections of a store data-analysis screen whose View renders a
 * StoreIncomeEntity. initAdapters returns three adapters in screen order: a management-data card,
 * a sales/expenditure line chart for the current month, and a staff-performance card. When the
 * staff card binds, it fills its own nested MyRecyclerView with a second adapter list from
 * initListAdapters: a ranking title followed by ranking rows. getShowData makes no request and
 * tells the View to show content with null data. Each builder reaches its Activity through
 * getView(), so the View must be attached before any of them runs.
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
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.RolesBean;
import com.rennofen.mall.mrb.entity.response.StoreIncomeEntity;
import com.rennofen.mall.mrb.widgets.LineChartView;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DataAnalysisContract {

    public interface View extends BaseLceView<StoreIncomeEntity> {

    }

    public static class Presenter extends BasePresenter<View> {


        /**
         * Year and month are written each time the chart card binds, from TimeUtils, and then used
         * to size the chart.
         */
        private int          mRealYear;//本月年
        private int          mRealMouth;//本月月

        /**
         * 经营数据
         */
        private BaseDelegateAdapter initManageAdapter(final StoreIncomeEntity storeIncomeEntity) {
            // One-item section. On every bind it relabels the customer-total text with the refund
            // string and forces the totals group visible, whatever state the layout or holder had
            // before.
            BaseDelegateAdapter mManageData = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapater_manage_data_view, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    LinearLayout mTotalDataGroup = holder.getView(R.id.ll_total_data);
                    TextView mTvRefund = holder.getView(R.id.tv_current_total_customer);
                    mTvRefund.setText(R.string.analysis_str_current_refund);
                    mTotalDataGroup.setVisibility(android.view.View.VISIBLE);
                }
            };
            return mManageData;
        }


        /**
         * 销售额/支出
         */
        private DelegateAdapter.Adapter initSallAndExpendAdapter(final StoreIncomeEntity storeIncomeEntity) {
            // One-item chart section. The date is read on every bind, not once, so a rebind after
            // the month changes sizes the chart to the new month.
            BaseDelegateAdapter mSallAndExpend = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sale_expend_line_view, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    LineChartView mLineChartView = holder.getView(R.id.lineChartView);
                    //获取本月年月
                    mRealYear = TimeUtils.getYear();
                    mRealMouth = TimeUtils.getMonth();

                    // The value returned for the current year and month sets the number of points
                    // in both series and is also passed to the chart.
                    int mRealMouthDay = TimeUtils.getMonthLastDay(mRealYear, mRealMouth);
                    List<Float> yValues = new ArrayList<>(mRealMouthDay);

                    // For each index i, the inner loop only matches at j == i, so each point ends
                    // as 2*i + i = 3*i; for example, i = 4 gives 12, and the first point is 0.
                    for (int i = 0; i < mRealMouthDay; i++) {
                        yValues.add(i, 0f);
                        int totalDayOfMonth = 31;
                        for (int j = 0; j < totalDayOfMonth; j++) {
                            if (j == i) {
                                float sale = 2 * i + j;
                                yValues.set(i, sale);
                            }
                        }
                    }

                    List<Float> yValues2 = new ArrayList<>(mRealMouthDay);
                    // Same pattern as the first series, but each point ends as 3*i - i = 2*i; for
                    // example, i = 4 gives 8, so this line is below the first one for every i
                    // above 0.
                    for (int i = 0; i < mRealMouthDay; i++) {
                        yValues2.add(i, 0f);
                        int totalDayOfMonth = 31;
                        for (int j = 0; j < totalDayOfMonth; j++) {
                            if (j == i) {
                                float sale = 3 * i - j;
                                yValues2.set(i, sale);
                            }
                        }
                    }
                    //引用图表控件
                    mLineChartView.setData(mRealMouthDay, yValues, yValues2);
                    // Today's day of the month is passed as the x position the chart moves its
                    // view to.
                    mLineChartView.moveViewToX(TimeUtils.getDay());
                }
            };
            return mSallAndExpend;
        }


        /**
         * 员工业绩
         */
        private DelegateAdapter.Adapter initStaffAdapter(final StoreIncomeEntity storeIncomeEntity) {
            // One-item staff section. On bind it sets the title, routes the "more" click to
            // /analysis/staff with type 1, and rebuilds the nested list.
            BaseDelegateAdapter mStaff = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_sales_volume_item, 1, 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView titleStaffPer = holder.getView(R.id.tv_title);
                    TextView more = holder.getView(R.id.tv_more);
                    more.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/analysis/staff").withInt("type", 1).navigation();
                        }
                    });
                    MyRecyclerView mReSallVolume = holder.getView(R.id.recyclerview);
                    titleStaffPer.setText(R.string.analysis_str_staff_performance);

                    // Every bind creates a new layout manager, view pool and DelegateAdapter for
                    // the inner list, so rebinding replaces its content instead of updating it.
                    initRecyclerView(mReSallVolume, storeIncomeEntity);
                }
            };
            return mStaff;
        }

        /**
         * The same VirtualLayoutManager instance must be both set on the view and handed to the
         * DelegateAdapter, because vlayout places items through the layout helpers that the
         * sub-adapters supply to that manager.
         */
        private void initRecyclerView(MyRecyclerView mReSallVolume, StoreIncomeEntity storeIncomeEntity) {
            VirtualLayoutManager mrecycleVirtualLayoutManager = null;
            mrecycleVirtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());

            mReSallVolume.setLayoutManager(mrecycleVirtualLayoutManager);

            RecyclerView.RecycledViewPool mViewPool = new RecyclerView.RecycledViewPool();
            mReSallVolume.setRecycledViewPool(mViewPool);
            // Keeps up to 40 recycled holders of view type 0 in this pool, which is private to the
            // nested list.
            mViewPool.setMaxRecycledViews(0, 40);


            DelegateAdapter mDelegateAdapter = new DelegateAdapter(mrecycleVirtualLayoutManager, true);
            mReSallVolume.setAdapter(mDelegateAdapter);

            // setAdapters replaces the whole sub-adapter list, and notifyDataSetChanged then makes
            // the view rebind from it.
            mDelegateAdapter.setAdapters(initListAdapters(storeIncomeEntity));
            mDelegateAdapter.notifyDataSetChanged();

        }

        /**
         * KPI标题排行
         */
        private DelegateAdapter.Adapter initrankTopTitle(final int rankTop) {
            // Header section with no bind override, so it shows the inflated layout as it is.
            BaseDelegateAdapter mrankTopTitle = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_staff_title_top, 1, 3) {
            };
            return mrankTopTitle;
        }

        /**
         * 员工业绩列表
         */
        private DelegateAdapter.Adapter initrankListAdapter(final ArrayList<RolesBean> rankList) {
            // Each row reads rankList by adapter position, showing getRoleCode as the name and
            // getGroupCode as the count, so every position the adapter reports has to exist in
            // rankList.
            BaseDelegateAdapter mrankList = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_staff_rank_item, 3, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView mTvName = holder.getView(R.id.tv_project_name);
                    TextView mTvNum = holder.getView(R.id.tv_count);
                    mTvName.setText(rankList.get(position).getRoleCode());
                    mTvNum.setText(rankList.get(position).getGroupCode());
                }
            };
            return mrankList;
        }

        /**
         * Makes no request and passes null as the data, forwarding pullToRefresh unchanged.
         */
        public void getShowData(boolean pullToRefresh) {
            getView().showContent(pullToRefresh, null);
        }

        /**
         * The order of additions is the vertical order of the sections in the outer list, and all
         * three builders receive the same entity.
         */
        public List<DelegateAdapter.Adapter> initAdapters(StoreIncomeEntity storeIncomeEntity) {

            List<DelegateAdapter.Adapter> mViewList = new ArrayList<>();
            DelegateAdapter.Adapter mManageDataAdapter = initManageAdapter(storeIncomeEntity);//经营数据
            mViewList.add(mManageDataAdapter);

            DelegateAdapter.Adapter mSallAndExpendAdapter = initSallAndExpendAdapter(storeIncomeEntity);//销售额/支出
            mViewList.add(mSallAndExpendAdapter);

            DelegateAdapter.Adapter mStaffAdapter = initStaffAdapter(storeIncomeEntity);//员工业绩
            mViewList.add(mStaffAdapter);

            return mViewList;

        }


        /**
         * Supplies the nested staff list: the title adapter first, then the rows, matching their
         * order on screen.
         */
        public List<DelegateAdapter.Adapter> initListAdapters(StoreIncomeEntity storeIncomeEntity) {

            List<DelegateAdapter.Adapter> mViewList = new ArrayList<>();

            DelegateAdapter.Adapter mRankTopTitleAdapter = initrankTopTitle(1);//KPI标题
            mViewList.add(mRankTopTitleAdapter);

            ArrayList<RolesBean> mRankList = new ArrayList<>();
            // Builds 20 rows, each with id i, a name made of the fixed text followed by i, and a
            // count string from the double i + 0.5; for example, i = 3 gives "3.5".
            for (int i = 0; i < 20; i++) {
                RolesBean rolesBean = new RolesBean();
                rolesBean.setId(i);
                rolesBean.setRoleCode("时尚美甲" + i);
                rolesBean.setGroupCode((i + 0.5) + "");
                mRankList.add(rolesBean);
            }

            DelegateAdapter.Adapter mRankListAdapter = initrankListAdapter(mRankList);//KPI列表
            mViewList.add(mRankListAdapter);
            return mViewList;
        }
    }
}
