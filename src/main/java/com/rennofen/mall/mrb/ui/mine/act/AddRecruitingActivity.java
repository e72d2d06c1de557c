/*
 * Screen for publishing or editing a recruiting post, set up like the artisan screen. The caller's
 * RecruitingEntity, or a blank one, goes to the presenter with an edit flag. Service types from
 * getServerType arrive in showContent, and the presenter builds the whole adapter list from them.
 * After the first non-empty load, a global layout listener calls showHighLight. That shows a
 * two-step guide once per install, gated by a stored preference flag. Each successful save posts a
 * recruiting-list refresh and closes the screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.AddRecruitingContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;
import com.rennofen.mall.mrb.utils.HighlightManager;
import com.rennofen.mall.mrb.widgets.OnBottomMPosCallback;
import com.rennofen.mall.mrb.widgets.OnTopPPosCallback;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.RectLightShape;

@Route(path = "/mine/addrecruiting")
public class AddRecruitingActivity extends BaseTopActivity<AddRecruitingContract.View, AddRecruitingContract.Presenter> implements AddRecruitingContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar        titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView          recyclerView;
    @BindView(R.id.btn_sure)
    Button                btn_sure;
    DelegateAdapter       delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    /**
     * 上个页面传递过来的招聘对象
     */
    @Autowired
    public  RecruitingEntity dataBean;
    boolean isUpdate = false;//是否更新,true更新

    @Override
    public int getLayoutId() {
        return R.layout.activity_addrecruiting;
    }

    /**
     * 初始化ModuleAdapter
     */
    private void initAdapter(List<ArtisansListEntity.ServerType> serverTypes) {
        // The presenter supplies the complete adapter list, replacing whatever was set before.
        mAdapters = getPresenter().initModuleAdapter(serverTypes);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    showToast("页面数据有误,请退出重试");
                } else {
                    getPresenter().initParam();
                }
            }
        });

        // Unlike the artisan screen, the title text is left unchanged in both modes.
        if (dataBean == null) {
            dataBean = new RecruitingEntity();
            dataBean.setLabels(new ArrayList<>());
            isUpdate = false;
        } else {
            isUpdate = true;
        }

        getPresenter().setArtisansListEntity(dataBean, isUpdate);
    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getServerType();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }


    /**
     * Add and edit both end the same way: refresh the recruiting list and close, whatever isUpdate
     * is.
     */
    @Override
    public void operationApplySuccess() {
        RxBus.get().post("TAG_RECRUITINGLIST_REFRESH", "");
        finish();
    }


    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }


    @NonNull
    @Override
    public AddRecruitingContract.Presenter createPresenter() {
        return new AddRecruitingContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, List<ArtisansListEntity.ServerType> entityList) {
        if (entityList == null || entityList.size() == 0) {
            showLoadWithConvertor(2);
            showToast("服务类型为空,等稍后重试");
        } else {
            showLoadWithConvertor(4);
            initAdapter(entityList);
            // Registered only on the first successful load and kept afterwards, so it fires on
            // every later layout pass. The two guards in showHighLight stop the guide from being
            // stacked or shown again.
            if (mGuideLayoutListener == null) {
                mGuideLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        showHighLight();
                    }
                };
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGuideLayoutListener);
            }
        }
    }

    public HighLight mHighlight;

    private ViewTreeObserver.OnGlobalLayoutListener mGuideLayoutListener;

    //仅在首次发布招聘时显示引导高亮
    private void showHighLight() {
        // Defaults to true, so the guide appears until the flag has been saved as false.
        if (!SPUtils.getInstance().getBoolean("SP_FIRST_PUBLISH_RECRUITING", true)) {
            return;
        }
        // Layout passes keep happening while the guide is visible; this check stops a second
        // overlay being created over it.
        if (mHighlight != null && mHighlight.isShowing()) {
            return;
        }

        mHighlight = HighlightManager.getInstance().creat(getContextActivity());
        // The two steps point at views the presenter exposes, so these fields must be set by the
        // time initAdapter has run.
        mHighlight.addHighLight(getPresenter().highlightTitle, R.layout.layout_highlight_publish_recruiting_1, new OnBottomMPosCallback(30), new RectLightShape());
        mHighlight.addHighLight(getPresenter().highlightDemand, R.layout.layout_highlight_publish_recruiting_2, new OnTopPPosCallback(30), new RectLightShape());
        // Saving false here makes every later layout callback return at the first check, so the
        // guide is not shown again.
        mHighlight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {
                SPUtils.getInstance().put("SP_FIRST_PUBLISH_RECRUITING", false);
                mHighlight.remove();
            }
        });
        mHighlight.show();
    }

    /**
     * Moves the guide one step forward while it is showing; does nothing otherwise.
     */
    public void pubRecruitingNextClick(View view) {
        if (mHighlight != null && mHighlight.isShowing()) {
            mHighlight.next();
        }
    }
}
