/*
 * Presents artisan-management shortcuts as a two-column grid of four entries plus four row
 * shortcuts, each opening a screen through ARouter by path, and on a first visit overlays a
 * step-by-step highlight guide on three grid items. While the grid binds, the views for viewing
 * all artisans, recruiting management and contract applications are kept in fields. A global
 * layout listener then reads those fields to build the guide, so the guide can only circle items
 * that have already bound. A stored boolean preference, read with a default of true, gates the
 * guide and is set to false when the guide is removed, so later visits skip it.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.FunctionModuleEntity;
import com.rennofen.mall.mrb.utils.HighlightManager;
import com.rennofen.mall.mrb.widgets.OnBottomMPosCallback;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.CircleLightShape;

@Route(path = "/mine/artisansmanager")
public class ArtisansManagerActivity extends BaseTopActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar        titlebar;
    @BindView(R.id.ll_gk)
    LinearLayout          ll_gk;
    @BindView(R.id.ll_selete)
    LinearLayout          ll_selete;
    @BindView(R.id.ll_zm)
    LinearLayout          ll_zm;
    @BindView(R.id.ll_insert)
    LinearLayout          ll_insert;
    @BindView(R.id.tv_all_beau)
    TextView              tvAllBeau;
    @BindView(R.id.tv_add_beau)
    TextView              tvAddBeau;
    @BindView(R.id.tv_zm)
    TextView              tvZm;
    @BindView(R.id.tv_apply)
    TextView              tvApply;
    @BindView(R.id.recyclerView)
    RecyclerView          recyclerView;
    /**
     * Guide overlay shared by the layout listener, its remove callback and beauManageNextClick; it
     * stays null until the first layout pass that passes the preference check.
     */
    private HighLight     mHighlight;
    /**
     * Grid item views captured in onBindViewHolder; each stays null until its entry binds, and the
     * guide skips any that are still null.
     */
    private View          mCheckAllView;
    private View          mRecruitingView;
    private View          mSignApplyView;

    /**
     * Builds the single grid sub-adapter. Each position reads modules.get(position), so positions
     * must stay below modules.size(); an entry's name resource both labels its cell and selects
     * its route.
     */
    private BaseDelegateAdapter initAdapter(List<FunctionModuleEntity> modules) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Equal weights of 50 and 50 split each row in half, so the four entries fill two rows of
        // two.
        float[] columnWeights = new float[2];
        columnWeights[0] = 50;
        columnWeights[1] = 50;
        gridLayoutHelper.setWeights(columnWeights);
        // modules.size() is passed along with the cell layout, and the anonymous subclass captures
        // modules, which is how the click switch below reads the entry it was bound to.
        BaseDelegateAdapter moduleAdapter = new BaseDelegateAdapter(getContextActivity(), gridLayoutHelper, R.layout.adapter_beau_manage, modules.size(), 1) {

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                FunctionModuleEntity moduleEntity = modules.get(position);
                TextView viewById = holder.getView(R.id.tv_item);
                viewById.setText(moduleEntity.getName());
                // The icon resource is drawn above the text; the zeros leave the other three sides
                // empty.
                viewById.setCompoundDrawablesWithIntrinsicBounds(0, moduleEntity.getIcon(), 0, 0);
                // remember the item views that the first-visit guide points at
                if (moduleEntity.getName() == R.string.str_check_all_beaus) {
                    mCheckAllView = holder.getView(R.id.tv_item);
                } else if (moduleEntity.getName() == R.string.str_recruiting_manage) {
                    mRecruitingView = holder.getView(R.id.tv_item);
                } else if (moduleEntity.getName() == R.string.str_sign_contract_apply) {
                    mSignApplyView = holder.getView(R.id.tv_item);
                }
                // A fresh listener is set on every bind, so a recycled holder always routes for
                // the entry it now shows. The switch has no default, so a name outside the four
                // cases makes the click do nothing; for example, str_add_beau opens
                // /mine/addartisans.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        switch (moduleEntity.getName()) {
                            case R.string.str_add_beau:
                                ARouter.getInstance().build("/mine/addartisans").navigation();
                                break;
                            case R.string.str_check_all_beaus:
                                ARouter.getInstance().build("/mine/artisanslist").navigation();
                                break;
                            case R.string.str_recruiting_manage:
                                ARouter.getInstance().build("/mine/recruitinglist").navigation();
                                break;
                            case R.string.str_sign_contract_apply:
                                ARouter.getInstance().build("/mine/affiliatedlist").navigation();
                                break;
                        }
                    }
                });
            }
        };
        return moduleAdapter;
    }

    /**
     * Sets up the vlayout manager and delegate adapter, fills four entries in a fixed order (view
     * all, add, recruiting, contract apply) and then arms the guide listener. It uses
     * recyclerView, so it must run after the view fields are bound.
     */
    private void initRv() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        List<FunctionModuleEntity> list = new ArrayList<>();
        list.add(new FunctionModuleEntity(R.string.str_check_all_beaus, R.mipmap.artisans_select));
        list.add(new FunctionModuleEntity(R.string.str_add_beau, R.mipmap.artisans_insert));
        list.add(new FunctionModuleEntity(R.string.str_recruiting_manage, R.mipmap.artisans_zm));
        list.add(new FunctionModuleEntity(R.string.str_sign_contract_apply, R.mipmap.artisans_gk));

        // clear drops any sub-adapter already registered, so the delegate holds exactly this grid
        // before the refresh.
        delegateAdapter.clear();
        delegateAdapter.addAdapter(initAdapter(list));
        delegateAdapter.notifyDataSetChanged();

        // show the highlight guide once, on the first visit
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every global layout pass, not just once. The first early return fires once
            // the preference reads false, and the second fires while a guide is already on screen;
            // together they keep the guide from being rebuilt.
            @Override public void onGlobalLayout() {
                LogUtils.e("*************手艺人管理onGlobalLayout");
                if (!SPUtils.getInstance().getBoolean("SP_FIRST_MINE_BEAU_MANAGE", true)) {
                    return;
                }
                if (mHighlight != null && mHighlight.isShowing()) {
                    return;
                }

                LogUtils.e("*************手艺人管理SP_FIRST_MINE_BEAU_MANAGE");
                // A new guide is created for each qualifying pass, and each highlight below is
                // added only if its view was captured. For example, if only two of the three
                // entries have bound, the guide has two steps.
                mHighlight = HighlightManager.getInstance().creat(getContextActivity());
                if (mCheckAllView != null) {
                    mHighlight.addHighLight(mCheckAllView, R.layout.layout_highlight_beau_manage_check_all, new OnBottomMPosCallback(20), new CircleLightShape());
                }
                if (mRecruitingView != null) {
                    mHighlight.addHighLight(mRecruitingView, R.layout.layout_highlight_beau_manage_zm_manage, new OnBottomMPosCallback(20), new CircleLightShape());
                }
                if (mSignApplyView != null) {
                    mHighlight.addHighLight(mSignApplyView, R.layout.layout_highlight_beau_manage_apply, new OnBottomMPosCallback(20), new CircleLightShape());
                }
                // On removal the preference is written false before the overlay is removed; from
                // then on the first early return fires on every later layout pass and visit.
                mHighlight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        LogUtils.e("*************mHighlight remove");
                        SPUtils.getInstance().put("SP_FIRST_MINE_BEAU_MANAGE", false);
                        mHighlight.remove();
                    }
                });
                mHighlight.show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Advances the showing guide to its next target; when there is no guide, or it is no longer
     * showing, the call does nothing.
     */
    public void beauManageNextClick(View v) {
        if (mHighlight != null && mHighlight.isShowing()) {
            mHighlight.next();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_artisans_manager;
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Bolds the title and builds the grid and guide listener. It then wires the four row shortcuts
     * to the same routes the grid uses: ll_gk to the contract-apply list, ll_selete to the artisan
     * list, ll_zm to recruiting and ll_insert to adding an artisan.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRv();
        ll_gk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ARouter.getInstance().build("/mine/affiliatedlist").navigation();
            }
        });
        ll_selete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ARouter.getInstance().build("/mine/artisanslist").navigation();
            }
        });
        ll_zm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ARouter.getInstance().build("/mine/recruitinglist").navigation();
            }
        });
        ll_insert.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ARouter.getInstance().build("/mine/addartisans").navigation();
            }
        });
    }

    @Override
    public void obtainData() {
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // A plain BasePresenter is enough because this screen loads no data, and obtainData and
        // initEvent are left empty.
        return new BasePresenter();
    }
}
