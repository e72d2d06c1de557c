/*
 * A fragment that shows store categories in one list and the projects of a store in another, both
 * built from adapters the presenter makes for vlayout's DelegateAdapter. A refresh asks the
 * presenter for the store list, and showStoreCategory then saves serverId, fills the category list
 * and asks for the first page of projects. Load-more asks for more projects with the saved
 * serverId. showContent ends the refresh or load-more, swaps the project adapters and sets the
 * count label from the presenter's selected list. add runs a short fly-in animation toward that
 * label, and the settlement button routes the selected list onward.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.BillServiceContract;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.main.act.BillActivity;
import com.rennofen.mall.mrb.widgets.FakeAddImageView;
import com.rennofen.mall.mrb.widgets.PointFTypeEvaluator;
import com.blankj.utilcode.util.SizeUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BillServiceFragment extends BaseTopFragment<BillServiceContract.View, BillServiceContract.Presenter> implements BillServiceContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_Category)
    RecyclerView recyclerView_Category;
    @BindView(R.id.ll_recyclerView)
    LinearLayout ll_recyclerView;

    @BindView(R.id.tv_seletc_num)
    TextView tv_seletc_num;
    @BindView(R.id.btn_settlement)
    Button btn_settlement;
    @BindView(R.id.ll_bill)
    LinearLayout ll_bill;

    /**
     * Created in initRecyclerView; initAdapter uses it without a null check, so initView must set
     * up the lists before any project data arrives.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Holds the category sub-adapters; it is created in initRecyclerViewCategory and filled by
     * initCategoryAdapter.
     */
    private DelegateAdapter mCategoryDelegateAdapter;
    /**
     * Set only by showStoreCategory and read by the load-more branch of loadData, so it stays 0
     * until a non-empty category list has arrived.
     */
    private int serverId;

    private void initAdapter(List<ProjectContentEntity> projects) {
        // The whole adapter set is replaced with what the presenter builds for these records, and
        // notifyDataSetChanged then redraws the full list rather than single items.
        List<DelegateAdapter.Adapter> adapters = getPresenter().initModuleAdapter(projects);
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    private void initCategoryAdapter(List<StoreCategoryEntity> categories) {
        // The category list is rebuilt the same way, replacing every sub-adapter on each non-empty
        // store result.
        List<DelegateAdapter.Adapter> adapters = getPresenter().initCategoryModuleAdapter(categories);
        mCategoryDelegateAdapter.setAdapters(adapters);
        mCategoryDelegateAdapter.notifyDataSetChanged();
    }


    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // The pool belongs to this RecyclerView only and keeps up to 40 recycled views of view
        // type 0; other view types keep RecyclerView's default limit of 5.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    private void initRecyclerViewCategory() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView_Category.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView_Category.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mCategoryDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView_Category.setAdapter(mCategoryDelegateAdapter);
    }


    /**
     * Runs two steps in order: a 400 ms flight of a temporary image from the tapped view to the
     * count label, then a 200 ms scale pulse of the label.
     */
    @Override
    public void add(View view, int num) {
        //小球的当前坐标
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        int[] endLl = new int[2];
        //获取小球位置
        view.getLocationInWindow(startLoc);
        //获取购物车的位置
        tv_seletc_num.getLocationInWindow(endLoc);

        //获取LinearLayout的位置
        ll_recyclerView.getLocationInWindow(endLl);

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF oP = new PointF();//运动轨迹最高点坐标

        //小球的初始位置
        startP.x = startLoc[0];
        // Window coordinates are shifted up by a fixed dp amount that depends on
        // BillActivity.orderNum. At density 2, a start y of 800 becomes 800 - 458 = 342 when
        // orderNum > 0, and 800 - 386 = 414 otherwise.
        if (BillActivity.orderNum > 0) {
            startP.y = startLoc[1] - SizeUtils.dp2px(229);

        } else {
            startP.y = startLoc[1] - SizeUtils.dp2px(193);
        }
        //购物车动画坐标
        endP.x = endLoc[0];
        endP.y = endLoc[1];

        //运动轨迹最高点坐标(x是终点位置的x，y是起点位置y）
        oP.x = endP.x;
        oP.y = startP.y;
        // 创建一个ImageView
        final FakeAddImageView logo = new FakeAddImageView(getContext());

        // The view is added before its size is set, because addView gives it default layout
        // params; before that, getLayoutParams() would return null.
        ll_bill.addView(logo);

        logo.setImageResource(R.mipmap.bill_add_project);
        logo.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        logo.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);

        logo.setVisibility(View.VISIBLE);

        // ObjectAnimator sets the "mPointF" property through reflection, so FakeAddImageView needs
        // a matching setMPointF(PointF) setter or the animation has no effect.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(logo, "mPointF", new PointFTypeEvaluator(oP), startP, endP);

        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logo.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logo.setVisibility(View.INVISIBLE);

                // Each tap adds a new image, so removing it when the animation ends keeps images
                // from piling up in ll_bill.
                ll_bill.removeView(logo);


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(400);

        // The label scales from 0.6 up to 1.5 and then settles back at 1.0 on both axes.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tv_seletc_num, "scaleX", new float[]{0.6f, 1.5f, 1.0f});
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tv_seletc_num, "scaleY", new float[]{0.6f, 1.5f, 1.0f});

        objectAnimatorX.setInterpolator(new AccelerateInterpolator());
        objectAnimatorX.setDuration(200);

        objectAnimatorY.setDuration(200);
        objectAnimatorY.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // The X and Y pulses start together only after the flight finishes, so the whole effect
        // takes about 600 ms.
        animatorSet.play(objectAnimatorX).with(objectAnimatorY).after(objectAnimator);
        animatorSet.start();

    }

    /**
     * Runs on the main thread when an event with this tag is posted, and clears the presenter's
     * selection so a new order starts empty.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("BUS_TAG_CONTINUE_BILL"),
            }
    )
    public void filter(String message) {
        //过滤重新创建订单的设置项
        getPresenter().clear();
    }


    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh reloads from the store list, and load-more fetches further project
        // pages.
        setRefreshLayout(mRefreshLayout);
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Tapping the load-state page shows the loading state and then does a full refresh.
        setLoadService(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                showLoading(true);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // Both lists must be set up here, before data arrives, because initAdapter and
        // initCategoryAdapter use the DelegateAdapters these calls create.
        initRecyclerViewCategory();
        initRecyclerView();

        //查看购物车
        tv_seletc_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bag sheet gets the presenter's selected list, and its add, reduce and clear
                // callbacks change that selection through the presenter.
                ShoppingBagFragment.newInstance(getPresenter().getProjectList(), new ShoppingBagFragment.OnSelectedListener() {
                    @Override
                    public void add(int projectId) {
                        getPresenter().add(projectId);
                    }

                    @Override
                    public void reduce(int projectId) {
                        getPresenter().reduce(projectId);
                    }

                    @Override
                    public void clear() {
                        getPresenter().clear();
                    }
                })
                        .show(getFragmentManager());
            }
        });

        //确认结算
        btn_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settlement is blocked with a toast while nothing is selected.
                if (getPresenter().getProjectList().size() < 1) {
                    showToast("请先选择商品");
                    return;
                }


                // The selected list and BillActivity.vipUserEntity go to the settlement route as
                // serializable extras.
                ARouter.getInstance().build("/mine/bill_settlement")
                        .withSerializable("projectList",getPresenter().getProjectList())
                        .withSerializable("vipUserEntity", BillActivity.vipUserEntity)
                        .navigation();
            }
        });


        return false;
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void loadData(boolean refresh) {
        // A refresh goes through the store list first, and showStoreCategory then asks for page
        // one of projects. Load-more asks for projects directly with the saved serverId.
        if (refresh) {
            getPresenter().getStoreList();
        } else {
            getPresenter().getProjectAll(refresh, serverId);
        }
        return;
    }

    @Override
    public void obtainData() {
        loadData(true);
    }

    @Override
    public void showError(boolean refresh, int code, String msg) {
        // A failed refresh closes the refresh header and switches the load page, while a failed
        // load-more closes the footer and only shows the message.
        if (refresh) {
            mRefreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            mRefreshLayout.finishLoadMore();
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean refresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showStoreCategory(List<StoreCategoryEntity> list, int serverId) {
        // An empty or null category list stops here, leaving serverId and the project list
        // unchanged.
        if (list == null || list.size() == 0) {
            showLoadWithConvertor(2);
            return;
        }
        this.serverId = serverId;
        initCategoryAdapter(list);
        getPresenter().getProjectAll(true, serverId);
    }

    @Override
    public BillServiceContract.Presenter createPresenter() {
        return new BillServiceContract.Presenter();
    }

    @Override
    public void showContent(boolean refresh, BaseModel2<List<ProjectContentEntity>> model) {
        if (refresh) {
            mRefreshLayout.finishRefresh();
            // More pages remain while current < pages. For example, current 1 with pages 3 keeps
            // loading on, while current 3 with pages 3 sets no-more-data.
            mRefreshLayout.setNoMoreData(!(model.getCurrent() < model.getPages()));
        } else {
            // The footer closes with no delay, marked as a success, and no-more-data is set once
            // the last page is reached.
            mRefreshLayout.finishLoadMore(0, true, model.getCurrent() >= model.getPages());
        }

        // Adapters are replaced only when the page has records; an empty page switches the load
        // page and leaves the old adapters in place.
        if (model.getRecords().size() > 0) {
            showLoadWithConvertor(4);
            initAdapter(model.getRecords());
        } else {
            showLoadWithConvertor(2);
        }
        //更新已选数量
        tv_seletc_num.setText("已选 " + getPresenter().getProjectList().size() + " 件商品");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_service;
    }


}
