/*
 * Shows a searchable, pageable list of appointments, with a side drawer that narrows it by store,
 * appointment state and service mode. Every reload goes through loadData, which reads the search
 * text and the three selection lists and passes them to the presenter. The presenter answers
 * through showContent, showError and showStoreList. The store list arrives from obtainData, or
 * from the filter button if it has not loaded yet, and fills a short tag grid; a full grid is
 * inflated later from a ViewStub. The full grid edits a temporary copy of the selected stores,
 * which is copied back only when its right title button is pressed.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.CompanyAppointmentContract;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a route path so it can be opened by path. It acts as the contract's View and
 * creates its own Presenter.
 */
@Route(path = "/order/companyAppointment")
public class CompanyAppointmentActivity extends BaseTopActivity<CompanyAppointmentContract.View, CompanyAppointmentContract.Presenter>
        implements CompanyAppointmentContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_filter)
    NestedScrollView layoutFilter;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flowlayout_store)
    TagFlowLayout flowlayoutStore;
    @BindView(R.id.tv_wait_service)
    TextView tvWaitService;
    @BindView(R.id.tv_has_completed)
    TextView tvHasCompleted;
    @BindView(R.id.tv_has_cancel)
    TextView tvHasCancel;
    @BindView(R.id.tv_store_service)
    TextView tvStoreService;
    @BindView(R.id.tv_door_service)
    TextView tvDoorService;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;
    @BindView(R.id.tv_select_state)
    TextView tvSelectState;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;


    /**
     * Outer vlayout adapter; each showContent clears it and adds one inner adapter that the
     * presenter builds from the latest records.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Stores chosen in the drawer. Their codes go with every list request, and tags in both grids
     * are highlighted through contains(), so matching follows StoreEntity equality.
     */
    private List<StoreEntity> mSelectedStoreList;
    /**
     * Working copy that is edited only while the full store grid is open; the left title button
     * closes the grid without copying it back.
     */
    private List<StoreEntity> mTempSelectedStoreList;
    /**
     * Full list from the presenter. It stays null until the first showStoreList, and the filter
     * button checks for that null to decide whether to fetch first.
     */
    private List<StoreEntity> mStoreList;
    private List<Integer> mSelectedStateList;//预约状态 2:待服务 3:已完成 5:已取消
    private List<Integer> mSelectedTypeList;//服务方式 0:上门服务; 1:到店服务;
    /**
     * The five state and mode buttons, grouped so reset can restore all their colours in one loop.
     */
    private TextView[] mStateAndTypeViews;
    /**
     * The short grid's adapter is created once, so later store lists do not rebuild it.
     */
    private TagAdapter mStoreTagAdapter, mAllStoreTagAdapter;
    /**
     * Inflated from the ViewStub on first use; a ViewStub can only be inflated once, so later
     * openings reuse this view.
     */
    private View mFilterAllStoreView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_appointment;
    }

    @Override
    protected void initEvent() {
        // Every finished edit, including each typed character, reloads the first page with the
        // current filters; there is no delay between edits and requests.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("************afterTextChanged");
                loadData(true);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The refresh flag is the only paging input this class passes: pull-down sends true and
        // pull-up sends false.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        // Wraps the refresh layout in a load-state container whose retry action calls reload.
        setLoadService(refreshLayout, this::reload, MrbApplication.getInstance().getLoadConverter());

        initRv();

        // Created here, before any click or reload can read them; loadData iterates
        // mSelectedStoreList and would throw if it were still null.
        mSelectedStoreList = new ArrayList<>();
        mSelectedStateList = new ArrayList<>();
        mSelectedTypeList = new ArrayList<>();
        mStateAndTypeViews = new TextView[]{tvWaitService, tvHasCompleted, tvHasCancel, tvStoreService, tvDoorService};
        // Locked closed so a swipe cannot open the drawer; the filter button still opens it in
        // code with openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initRv() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the pool for view type 0 at 40 recycled views.
        viewPool.setMaxRecycledViews(0, 40);

        // The true flag tells DelegateAdapter that its inner adapters use consistent item types.
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void loadData(boolean refresh) {
        // Builds one request from the current filters: the trimmed keyword, store codes mapped
        // from the selected stores, and the raw state and mode lists. For example, two selected
        // stores and state 2 give two codes and the state list [2].
        String keyword = etSearch.getText().toString().trim();
        List<String> list = new ArrayList<>();
        for (StoreEntity entity : mSelectedStoreList) {
            list.add(entity.getStoreCode());
        }
        getPresenter().getAppointmentList(refresh, keyword, list, mSelectedStateList, mSelectedTypeList);
    }

    @Override
    public void obtainData() {
        // The first load asks for page one of the list and for the store list; false keeps the
        // drawer closed when the stores arrive.
        showLoading(true);
        loadData(true);
        getPresenter().getStoreList(false);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and leaves the screen only when the drawer is
        // already hidden.
        if (drawerLayout != null && drawerLayout.isDrawerVisible(rlFilter)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawerLayout != null)
            drawerLayout.closeDrawers();
    }

    /**
     * One handler for the drawer buttons. The switch compares against R.id constants, and any id
     * it does not match falls to default and does nothing. State and mode taps only change the
     * selection; the list reloads only on confirm.
     */
    @OnClick({2131298450, 2131298775, 2131298774, 2131298972, 2131298491, 2131298489, 2131298777, 2131298871,
            2131298422, 2131298729, 2131298354})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wait_service:
                changeStateSelect(2, tvWaitService);
                break;
            case R.id.tv_has_completed:
                changeStateSelect(3, tvHasCompleted);
                break;
            case R.id.tv_has_cancel:
                changeStateSelect(5, tvHasCancel);
                break;
            case R.id.tv_store_service:
                changeServiceTypeSelect(1, tvStoreService);
                break;
            case R.id.tv_door_service:
                changeServiceTypeSelect(0, tvDoorService);
                break;
            case R.id.tv_filter:
                // Before the stores have loaded, asks for them with true so showStoreList opens
                // the drawer once they arrive; later taps open it at once.
                if (mStoreList == null) {
                    getPresenter().getStoreList(true);
                } else {
                    drawerLayout.openDrawer(rlFilter);
                }
                break;
            case R.id.tv_reset:
                reset();
                break;
            // Confirm applies the drawer selections by reloading page one behind the loading
            // state.
            case R.id.tv_confirm:
                drawerLayout.closeDrawers();
                showLoading(true);
                loadData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads page one on the main thread when any of the three appointment tags is posted on the
     * bus; the tag string itself is not used.
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_CONFIRM_APPOINTMENT"), @Tag("BUS_TAG_CANCEL_APPOINTMENT"),
            @Tag("BUS_TAG_DELETE_APPOINTMENT")}, thread = EventThread.MAIN_THREAD)
    public void refreshList(String tag) {
        loadData(true);
    }

    /**
     * Clears all three selections and their summary labels, redraws the short store grid and greys
     * every state and mode button. It does not reload, so the list changes only after confirm.
     */
    private void reset() {
        mSelectedStoreList.clear();
        mSelectedStateList.clear();
        mSelectedTypeList.clear();
        tvSelectStore.setText("");
        tvSelectState.setText("");
        tvSelectType.setText("");
        if (mStoreTagAdapter != null)
            mStoreTagAdapter.notifyDataChanged();
        for (TextView textView : mStateAndTypeViews) {
            textView.setTextColor(getResourceColor(R.color.color_252525));
            textView.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        }
    }

    /**
     * Toggles one state code and restyles its button, then rebuilds the summary label in the order
     * the codes were picked. For example, tapping completed and then waiting gives [3, 2] and the
     * label 已完成,待服务.
     */
    private void changeStateSelect(int state, TextView tvState) {
        if (mSelectedStateList.contains(state)) {
            // The Integer cast selects remove(Object); with a plain int, remove(int index) would
            // be called and would treat the code as a position.
            mSelectedStateList.remove((Integer) state);
            tvState.setTextColor(getResourceColor(R.color.color_252525));
            tvState.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        } else {
            mSelectedStateList.add(state);
            tvState.setTextColor(getResourceColor(R.color.colorAccent));
            tvState.setBackgroundResource(R.drawable.shape_ffe6cc_2);
        }
        if (mSelectedStateList.size() <= 0) {
            tvSelectState.setText("");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedStateList.size(); i++) {
                int val = mSelectedStateList.get(i);
                switch (val) {
                    case 2:
                        sb.append("待服务");
                        break;
                    case 3:
                        sb.append("已完成");
                        break;
                    case 5:
                        sb.append("已取消");
                        break;
                }
                if (i < mSelectedStateList.size() - 1)
                    sb.append(",");
            }
            tvSelectState.setText(sb);
        }
    }

    /**
     * Same toggle and summary logic as changeStateSelect, applied to service mode codes 0 and 1.
     */
    private void changeServiceTypeSelect(int type, TextView tvState) {
        if (mSelectedTypeList.contains(type)) {
            mSelectedTypeList.remove((Integer) type);
            tvState.setTextColor(getResourceColor(R.color.color_252525));
            tvState.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        } else {
            mSelectedTypeList.add(type);
            tvState.setTextColor(getResourceColor(R.color.colorAccent));
            tvState.setBackgroundResource(R.drawable.shape_ffe6cc_2);
        }
        if (mSelectedTypeList.size() <= 0) {
            tvSelectType.setText("");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedTypeList.size(); i++) {
                int val = mSelectedTypeList.get(i);
                switch (val) {
                    case 1:
                        sb.append("到店服务");
                        break;
                    case 0:
                        sb.append("上门服务");
                        break;
                }
                if (i < mSelectedTypeList.size() - 1)
                    sb.append(",");
            }
            tvSelectType.setText(sb);
        }
    }

    /**
     * Called only from showStoreList, so the list has at most eleven entries. A tag is highlighted
     * when mSelectedStoreList contains it, so notifyDataChanged after any change redraws the
     * selection.
     */
    private void initPartStoreFlowAdapter(List<StoreEntity> storeList) {
        mStoreTagAdapter = new TagAdapter<StoreEntity>(storeList) {
            @Override
            public View getView(FlowLayout parent, int position, StoreEntity storeEntity) {
                View view = getLayoutInflater().inflate(R.layout.adapter_store_flow, flowlayoutStore, false);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(storeEntity.getStoreName());
                if (mSelectedStoreList.contains(storeEntity)) {
                    tvTag.setTextColor(getResourceColor(R.color.colorAccent));
                    tvTag.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                } else {
                    tvTag.setTextColor(getResourceColor(R.color.color_252525));
                    tvTag.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                }
                return view;
            }
        };
        flowlayoutStore.setAdapter(mStoreTagAdapter);
        flowlayoutStore.setOnTagClickListener((view, position, parent) -> {
            // The position indexes the list given to this adapter, not mStoreList, so the eleventh
            // tag maps to the placeholder entity.
            StoreEntity storeEntity = storeList.get(position);
            // The placeholder is recognised by its name alone, so any entity with this name opens
            // the full grid instead of being toggled.
            if ("查看更多".equals(storeEntity.getStoreName())) {
                showFilterAllStoreView();
            } else {
                if (mSelectedStoreList.contains(storeEntity)) {
                    mSelectedStoreList.remove(storeEntity);
                } else {
                    mSelectedStoreList.add(storeEntity);
                }
                updateSelectStoreFilter();
            }
            return true;
        });
    }

    /**
     * Redraws the short grid and rewrites the store label as names joined by commas; for example,
     * stores X and Y give X,Y. An empty selection clears the label.
     */
    private void updateSelectStoreFilter() {
        mStoreTagAdapter.notifyDataChanged();
        if (mSelectedStoreList.size() <= 0) {
            tvSelectStore.setText("");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedStoreList.size(); i++) {
                sb.append(mSelectedStoreList.get(i).getStoreName());
                if (i < mSelectedStoreList.size() - 1)
                    sb.append(",");
            }
            tvSelectStore.setText(sb);
        }
    }

    /**
     * Shows the full store grid in place of the drawer's normal content. The temporary list is
     * reset from the real selection on every opening, so edits abandoned earlier do not carry
     * over.
     */
    private void showFilterAllStoreView() {
        if (mTempSelectedStoreList == null)
            mTempSelectedStoreList = new ArrayList<>();
        mTempSelectedStoreList.clear();
        mTempSelectedStoreList.addAll(mSelectedStoreList);
        // The first opening inflates the stub and wires the grid and title bar once; later
        // openings only redraw the grid from the refreshed temporary list.
        if (mFilterAllStoreView == null) {
            mFilterAllStoreView = viewStub.inflate();
            TagFlowLayout flowLayoutAll = mFilterAllStoreView.findViewById(R.id.flowlayout_store_all);
            CommonTitleBar title_bar = mFilterAllStoreView.findViewById(R.id.title_bar);
            mAllStoreTagAdapter = new TagAdapter<StoreEntity>(mStoreList) {
                @Override
                public View getView(FlowLayout parent, int position, StoreEntity storeEntity) {
                    View view = getLayoutInflater().inflate(R.layout.adapter_store_flow, flowLayoutAll, false);
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    tvTag.setText(storeEntity.getStoreName());
                    if (mTempSelectedStoreList.contains(storeEntity)) {
                        tvTag.setTextColor(getResourceColor(R.color.colorAccent));
                        tvTag.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    } else {
                        tvTag.setTextColor(getResourceColor(R.color.color_252525));
                        tvTag.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    }
                    return view;
                }
            };
            flowLayoutAll.setAdapter(mAllStoreTagAdapter);
            flowLayoutAll.setOnTagClickListener((view, position, parent) -> {
                StoreEntity storeEntity = mStoreList.get(position);
                if (mTempSelectedStoreList.contains(storeEntity)) {
                    mTempSelectedStoreList.remove(storeEntity);
                } else {
                    mTempSelectedStoreList.add(storeEntity);
                }
                mAllStoreTagAdapter.notifyDataChanged();
                return true;
            });
            // The left title button closes without copying, which discards the edits.
            title_bar.getLeftTextView().setOnClickListener(v -> hideFilterAllStoreView());
            // The right title button commits: the selection is replaced by the temporary list, and
            // the short grid and label are redrawn.
            title_bar.getRightTextView().setOnClickListener(v -> {
                mSelectedStoreList.clear();
                mSelectedStoreList.addAll(mTempSelectedStoreList);
                hideFilterAllStoreView();
                updateSelectStoreFilter();
            });
        } else {
            mAllStoreTagAdapter.notifyDataChanged();
        }
        // The filter content and the bottom bar stay hidden while the full grid is shown.
        mFilterAllStoreView.setVisibility(View.VISIBLE);
        layoutFilter.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Expects showFilterAllStoreView to have run first, because mFilterAllStoreView is created
     * there.
     */
    private void hideFilterAllStoreView() {
        mFilterAllStoreView.setVisibility(View.GONE);
        layoutFilter.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean show) {
        // Only true acts; false is ignored, and the load state is later replaced by showContent or
        // showError.
        if (show) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showError(boolean refresh, int code, String msg) {
        // Ends whichever gesture started the request. Only a failed first page changes the load
        // state, so a failed later page keeps the rows already shown.
        if (refresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    @NonNull
    public CompanyAppointmentContract.Presenter createPresenter() {
        return new CompanyAppointmentContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<ProjectAppointmentEntity>> baseModel) {
        // Picks the load state from whether this response has records.
        if (baseModel.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }
        // More pages remain while current is below pages. For example, page 2 of 3 leaves loading
        // enabled, and page 3 of 3 sets no more data.
        boolean hasMore = baseModel.getCurrent() < baseModel.getPages();
        if (refresh) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(!hasMore);
        } else {
            refreshLayout.finishLoadMore(0, true, !hasMore);
        }
        // Every response replaces the content with one new inner adapter built from that
        // response's records.
        BaseDelegateAdapter baseDelegateAdapter = getPresenter().initAdapter(baseModel.getRecords());
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(baseDelegateAdapter);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStoreList(boolean showFilter, List<StoreEntity> storeEntityList) {
        // Stores the full list, builds the short grid only the first time, and opens the drawer
        // when the request came from the filter button.
        mStoreList = storeEntityList;
        if (mStoreTagAdapter == null) {
            // Copied so the placeholder never enters mStoreList, which backs the full grid.
            List<StoreEntity> showStoreList = new ArrayList<>(mStoreList);
            // With more than ten stores, the grid shows the first ten plus a placeholder with an
            // empty code. For example, 14 stores give 11 tags, the last one opening the full grid;
            // exactly 10 stores give 10 tags and no placeholder.
            if (showStoreList.size() > 10) {
                showStoreList = showStoreList.subList(0, 10);
                StoreEntity storeEntity = new StoreEntity();
                storeEntity.setStoreName("查看更多");
                storeEntity.setStoreCode("");
                showStoreList.add(storeEntity);
            }
            initPartStoreFlowAdapter(showStoreList);
        }
        if (showFilter)
            drawerLayout.openDrawer(rlFilter);
    }

    /**
     * 重新加载数据
     */
    public void reload(View v) {
        // Retry action passed to setLoadService; the view argument is ignored and page one is
        // reloaded with the current filters.
        loadData(true);
    }

}
