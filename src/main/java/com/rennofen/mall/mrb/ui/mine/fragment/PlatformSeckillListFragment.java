/*
 * Shows a paged list of platform seckill entries for one of two list types, with a slide-down
 * state filter and three sort columns that each flip direction on every tap. newInstance stores
 * the type in the arguments, and initView reads it back, wires pull-to-refresh and load-more to
 * loadData, sets up the vlayout RecyclerView and inflates the filter panel, whose onInflate builds
 * the state list for that type. The chosen state and sort live in mQueryState and mSortType and
 * are sent to the presenter on every load; picking one resets the other to -1. The presenter
 * answers through showContent or showError, which end the refresh or load-more gesture, set the
 * load-service state and rebuild the adapter.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.PlatformSeckillListContract;
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.QueryStatePopAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.blankj.utilcode.util.ClickUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract view the presenter calls back into, and as the inflate listener of
 * popViewStub so the filter list is built the moment the stub inflates.
 */
public class PlatformSeckillListFragment
    extends BaseTopFragment<PlatformSeckillListContract.View, PlatformSeckillListContract.Presenter> implements
    PlatformSeckillListContract.View, ViewStub.OnInflateListener {


    @BindView(R.id.recyclerView)
    RecyclerView             recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout       refreshLayout;
    @BindView(R.id.tv_all)
    TextView                 tvAll;
    @BindView(R.id.iv_down_all)
    ImageView                ivDownAll;
    @BindView(R.id.tv_limit_count)
    TextView                 tvLimitCount;
    @BindView(R.id.iv_up_limit_count)
    ImageView                ivUpLimitCount;
    @BindView(R.id.iv_down_limit_count)
    ImageView                ivDownLimitCount;
    @BindView(R.id.rl_limit_count)
    RelativeLayout           rlLimitCount;
    @BindView(R.id.tv_sign_time)
    TextView                 tvSignTime;
    @BindView(R.id.iv_up_sign_time)
    ImageView                ivUpSignTime;
    @BindView(R.id.iv_down_sign_time)
    AppCompatImageView       ivDownSignTime;
    @BindView(R.id.rl_sign_time)
    RelativeLayout           rlSignTime;
    @BindView(R.id.tv_activity_time)
    TextView                 tvActivityTime;
    @BindView(R.id.iv_up_activity_time)
    ImageView                ivUpActivityTime;
    @BindView(R.id.iv_down_activity_time)
    ImageView                ivDownActivityTime;
    @BindView(R.id.rl_activity_time)
    RelativeLayout           rlActivityTime;
    @BindView(R.id.category_view)
    ViewStub                 popViewStub;
    @BindView(R.id.shadow_view)
    View                     shadowView;
    @BindView(R.id.sliding_layer)
    SlidingLayer             slidingLayer;

    /**
     * Set in onInflate; initSlidingLayer inflates only while it is null, because a ViewStub can be
     * inflated only once.
     */
    private View                 stubView;
    private DelegateAdapter      mAdapter;
    /**
     * Created only in onInflate, and the three sort-column branches of onViewClicked call it, so
     * the stub must be inflated before those clicks arrive.
     */
    private QueryStatePopAdapter mQueryStatePopAdapter;
    /**
     * Copied from the "type" argument; 0 gives the filter states 0, 3 and 2, any other value gives
     * 4, 5 and 6, and 1 also hides the sort columns and reports the total count over the bus.
     */
    private int                  mType;

    /**
     * -1 matches the first filter entry, the one labelled "全部", which the sort clicks also restore
     * as the filter text; the value goes to the presenter unchanged.
     */
    private int                  mQueryState        = -1;
    /**
     * 1 through 6 come from the sort columns in pairs (1/2, 3/4, 5/6); a pick from the filter list
     * sets it back to -1.
     */
    private int                  mSortType          = -1;
    /**
     * Each flag flips only when its own column is tapped and is never reset by the others, so
     * after limit count (1), then sign time (3), another limit-count tap sends 2.
     */
    private boolean              mIsLimitCountInc   = false;
    private boolean              mIsSignTimeInc     = false;
    private boolean              mIsActivityTimeInc = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_seckill_list;

    }


    private void initRv() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);

        // A dedicated pool lets view type 0 keep up to 40 scrapped item views for reuse.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);


        // The DelegateAdapter only hosts sub-adapters; showContent swaps in a new one from the
        // presenter on each response.
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    private void initSlidingLayer() {
        // The layer slides down from the top with no drawn shadow; shadowView is shown and hidden
        // by the callbacks below to dim the list instead.
        slidingLayer.setStickTo(SlidingLayer.STICK_TO_TOP);
        slidingLayer.setShadowSize(0);
        slidingLayer.setShadowDrawable(null);

        slidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
            @Override
            public void onOpen() {
                shadowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShowPreview() {

            }

            // onClose and onClosed do the same reset, so the dim view is hidden and the arrow
            // grayed whichever callback fires.
            @Override
            public void onClose() {
                shadowView.setVisibility(View.GONE);
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);
            }

            @Override
            public void onOpened() {
            }

            @Override
            public void onPreviewShowed() {
            }

            @Override
            public void onClosed() {
                shadowView.setVisibility(View.GONE);
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);
            }
        });

        // The listener has to be registered before inflate, otherwise onInflate never runs and
        // mQueryStatePopAdapter stays null.
        popViewStub.setOnInflateListener(this);
        if (stubView == null) {
            popViewStub.inflate();
        }
    }

    /**
     * The type goes into the arguments under "type" so initView can read it back once the fragment
     * is created.
     */
    public static PlatformSeckillListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        PlatformSeckillListFragment fragment = new PlatformSeckillListFragment();
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Without arguments none of the listeners, the adapter or the filter panel are set up.
        if (args == null) {
            return false;
        }
        final int type = args.getInt("type");
        mType = type;
        // Refresh reloads page one and load-more asks for the next page; the presenter tells the
        // two apart by the isRefresh flag.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Reload from the load-service screen goes through obtainData, so the loading state is
        // shown before page one is fetched again.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // mType is assigned above first because inflate in initSlidingLayer calls onInflate at
        // once, and that reads mType to pick the filter states.
        initRv();
        initSlidingLayer();

        if (mType == 1) {
            // INVISIBLE keeps the space of the sort columns in the layout, so the header does not
            // shift for type 1.
            rlLimitCount.setVisibility(View.INVISIBLE);
            rlSignTime.setVisibility(View.INVISIBLE);
            rlActivityTime.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        // Every fetch path (refresh, load more, obtainData, the bus event) ends here and sends the
        // current filter and sort.
        getPresenter().getPlatformSecKillList(isRefresh, mType, mQueryState, mSortType);
    }

    @Override
    public void obtainData() {
        // Used when the filter or sort changes, and on reload, so the list shows the loading state
        // before page one arrives.
        showLoading(true);
        loadData(true);

    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        if (stub.getId() == R.id.category_view) {
            stubView = inflated;
            //region init PopWindow
            RecyclerView rv = stubView.findViewById(R.id.rv_stub);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            // Entry position equals list index, so the click handler maps a tapped row straight to
            // its state id; the -1 entry is always first.
            List<QueryStateEntity> saleGoodsList = new ArrayList<>();
            saleGoodsList.add(new QueryStateEntity(-1, "全部"));
            if (mType == 0) {//报名中
                saleGoodsList.add(new QueryStateEntity(0, "审核中"));
                saleGoodsList.add(new QueryStateEntity(3, "可报名"));
                saleGoodsList.add(new QueryStateEntity(2, "已拒绝"));
            } else {
                saleGoodsList.add(new QueryStateEntity(4, "未开始"));
                saleGoodsList.add(new QueryStateEntity(5, "活动中"));
                saleGoodsList.add(new QueryStateEntity(6, "已结束"));
            }

            mQueryStatePopAdapter = new QueryStatePopAdapter(getContextActivity(), saleGoodsList);
            mQueryStatePopAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The list is reachable only with the layer open, so toggling here closes it.
                    slidingLayer.toggle();
                    // The filter header is highlighted and every sort arrow grayed, because
                    // picking a state clears the sort below.
                    tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
                    ivDownAll.setImageResource(R.mipmap.icon_down_yellow);

                    tvLimitCount.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpLimitCount.setImageResource(R.mipmap.icon_up_gray);
                    ivDownLimitCount.setImageResource(R.mipmap.icon_down_gray);

                    tvSignTime.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpSignTime.setImageResource(R.mipmap.icon_up_gray);
                    ivDownSignTime.setImageResource(R.mipmap.icon_down_gray);

                    tvActivityTime.setTextColor(getResources().getColor(R.color.color_999999));
                    ivUpActivityTime.setImageResource(R.mipmap.icon_up_gray);
                    ivDownActivityTime.setImageResource(R.mipmap.icon_down_gray);

                    QueryStateEntity queryStateEntity = saleGoodsList.get(position);
                    mQueryStatePopAdapter.setChoosedId(queryStateEntity.getId());
                    tvAll.setText(queryStateEntity.getName());

                    // Only mSortType is cleared; the direction flags keep their values for the
                    // next sort tap.
                    mSortType = -1;
                    mQueryState = queryStateEntity.getId();
                    obtainData();
                }
            });
            rv.setAdapter(mQueryStatePopAdapter);
            //endregion
        }
    }

    @OnClick({R.id.rl_limit_count, R.id.rl_sign_time, R.id.rl_activity_time, R.id.rl_all})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same id are dropped here, on top of the debounce in the
        // binding's click listener.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_limit_count:
                // While the filter panel is open, a tap on a sort column only closes it and
                // changes no filter or sort.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    return;
                }

                // Choosing a sort clears the state filter back to -1 and its "全部" label.
                mQueryStatePopAdapter.setChoosedId(-1);
                tvAll.setText("全部");

                mQueryState = -1;
                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);


                tvLimitCount.setTextColor(getResources().getColor(R.color.colorAccent));
                tvSignTime.setTextColor(getResources().getColor(R.color.color_999999));
                ivUpSignTime.setImageResource(R.mipmap.icon_up_gray);
                ivDownSignTime.setImageResource(R.mipmap.icon_down_gray);

                tvActivityTime.setTextColor(getResources().getColor(R.color.color_999999));
                ivUpActivityTime.setImageResource(R.mipmap.icon_up_gray);
                ivDownActivityTime.setImageResource(R.mipmap.icon_down_gray);
                // First tap: the flag is false, so mSortType is 1 with the down arrow yellow; the
                // flag flips, and the second tap sends 2 with the up arrow yellow.
                if (mIsLimitCountInc) {
                    mSortType = 2;
                    ivUpLimitCount.setImageResource(R.mipmap.icon_up_yellow);
                    ivDownLimitCount.setImageResource(R.mipmap.icon_down_gray);
                } else {
                    mSortType = 1;
                    ivUpLimitCount.setImageResource(R.mipmap.icon_up_gray);
                    ivDownLimitCount.setImageResource(R.mipmap.icon_down_yellow);
                }
                // Flipping after use makes the next tap on this column send the other value of the
                // pair.
                mIsLimitCountInc = !mIsLimitCountInc;
                obtainData();
                break;
            case R.id.rl_sign_time:
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    return;
                }

                mQueryStatePopAdapter.setChoosedId(-1);
                tvAll.setText("全部");

                mQueryState = -1;

                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);

                tvLimitCount.setTextColor(getResources().getColor(R.color.color_999999));
                ivUpLimitCount.setImageResource(R.mipmap.icon_up_gray);
                ivDownLimitCount.setImageResource(R.mipmap.icon_down_gray);

                tvSignTime.setTextColor(getResources().getColor(R.color.colorAccent));
                tvActivityTime.setTextColor(getResources().getColor(R.color.color_999999));
                ivUpActivityTime.setImageResource(R.mipmap.icon_up_gray);
                ivDownActivityTime.setImageResource(R.mipmap.icon_down_gray);
                // Same pattern as limit count: 3 while the flag is false, 4 while it is true.
                if (mIsSignTimeInc) {
                    mSortType = 4;
                    ivUpSignTime.setImageResource(R.mipmap.icon_up_yellow);
                    ivDownSignTime.setImageResource(R.mipmap.icon_down_gray);
                } else {
                    mSortType = 3;
                    ivUpSignTime.setImageResource(R.mipmap.icon_up_gray);
                    ivDownSignTime.setImageResource(R.mipmap.icon_down_yellow);
                }
                mIsSignTimeInc = !mIsSignTimeInc;
                obtainData();
                break;
            case R.id.rl_activity_time:
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    return;
                }

                mQueryStatePopAdapter.setChoosedId(-1);
                tvAll.setText("全部");

                mQueryState = -1;

                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                ivDownAll.setImageResource(R.mipmap.icon_down_gray);

                tvLimitCount.setTextColor(getResources().getColor(R.color.color_999999));
                ivUpLimitCount.setImageResource(R.mipmap.icon_up_gray);
                ivDownLimitCount.setImageResource(R.mipmap.icon_down_gray);

                tvSignTime.setTextColor(getResources().getColor(R.color.color_999999));
                ivUpSignTime.setImageResource(R.mipmap.icon_up_gray);
                ivDownSignTime.setImageResource(R.mipmap.icon_down_gray);

                tvActivityTime.setTextColor(getResources().getColor(R.color.colorAccent));
                // Same pattern again with 5 and 6.
                if (mIsActivityTimeInc) {
                    mSortType = 6;
                    ivUpActivityTime.setImageResource(R.mipmap.icon_up_yellow);
                    ivDownActivityTime.setImageResource(R.mipmap.icon_down_gray);
                } else {
                    mSortType = 5;
                    ivUpActivityTime.setImageResource(R.mipmap.icon_up_gray);
                    ivDownActivityTime.setImageResource(R.mipmap.icon_down_yellow);
                }
                mIsActivityTimeInc = !mIsActivityTimeInc;
                obtainData();
                break;
            case R.id.rl_all:
                // Only this header opens the panel; the arrow points up while it is open, and
                // onOpen shows the dim view.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    ivDownAll.setImageResource(R.mipmap.icon_down_gray);
                } else {
                    slidingLayer.openLayer(true);
                    ivDownAll.setImageResource(R.mipmap.icon_up_gray);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Bus handler on the main thread; only the type 0 list reacts to this tag.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("BUS_TAG_SIGN_UP_PLATFORM_SECKILL")}
    )
    public void refresh(String value) {
        if (mType == 0) {
            // Page one is reloaded 500 ms later on the main thread, without the loading state that
            // obtainData would show.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                }
            }, 500);
        }
    }

    @Override
    public void showError(boolean isFirstPage, int code, String msg) {
        // A first-page failure switches to the error state (3) and ends the refresh; a later page
        // only ends load-more, and the message is toasted in both cases.
        if (isFirstPage) {
            showLoadWithConvertor(3);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean isFirstPage) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public PlatformSeckillListContract.Presenter createPresenter() {
        return new PlatformSeckillListContract.Presenter();
    }

    @Override
    public void showContent(boolean isFirstPage, BaseModel2<List<SecKillInfoEntity>> data) {
        // The state is chosen from this response's records alone: 4 when there are any, 2 when
        // there are none.
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        if (isFirstPage) {
            refreshLayout.finishRefresh();
            // No more data once current reaches pages; for example current 2 of 2 pages, or
            // current 1 with 0 pages, both stop load-more.
            refreshLayout.setNoMoreData(data.getCurrent() >= data.getPages());
        } else {
            // Ends load-more with no delay, marked successful, passing the same no-more-data test
            // as the first page.
            refreshLayout.finishLoadMore(0, true, data.getCurrent() >= data.getPages());
        }
        // The adapter is cleared and gets one new sub-adapter built by the presenter from this
        // response's records and mType, then the whole list is redrawn.
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initAdapter(data.getRecords(), mType));
        mAdapter.notifyDataSetChanged();


        if (mType == 1) {
            // The count goes out as "type,total", for example "1,25" when the type 1 list has 25
            // entries in total.
            RxBus.get().post("BUS_TAG_TAB_TITLE_CONTENT_COUNT", mType + "," + data.getTotal());
        }

    }
}
