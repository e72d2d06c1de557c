/*
 * Shows one recruiting entry and offers edit, delete, put on shelf and take off shelf. The entry
 * arrives as the routed dataBean, is handed to the presenter, and is then refetched by its id.
 * showContent replaces dataBean with the fetched copy, picks the visible buttons from its state,
 * and rebuilds the list from presenter-built adapters. Delete and the shelf actions are presenter
 * calls. updateView refetches for type 1 and finishes for any other type, posting a list-refresh
 * event on RxBus in both cases.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.RecruitingDetailsContract;
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadCallback.EmptyViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.ErrorViewCallback;
import com.rennofen.mall.mrb.widgets.LoadCallback.LoadingViewCallback;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/recruitingdetails")
public class RecruitingDetailsActivity extends BaseTopActivity<RecruitingDetailsContract.View,RecruitingDetailsContract.Presenter> implements RecruitingDetailsContract.View{

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts as the routed extra and is replaced by each showContent. loadData and the button
     * handlers read its id.
     */
    @Autowired
    public RecruitingEntity dataBean;
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_up)
    Button btn_up;
    @BindView(R.id.btn_down)
    Button btn_down;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_recyclerView)
    LinearLayout ll_recyclerView;
    DelegateAdapter delegateAdapter;
    /**
     * Section adapters from the presenter, replaced as a whole each time content arrives.
     */
    List<DelegateAdapter.Adapter> mAdapters;
    private SelectDialog mSelectDialog;

    /**
     * setAdapters swaps in the whole list, so repeated fetches rebuild the sections rather than
     * appending to them.
     */
    private void initAdapter() {
        mAdapters = getPresenter().initModuleAdapter();
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager=new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool=new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 holders of view type 0 stay pooled.
        viewPool.setMaxRecycledViews(0,40);
        delegateAdapter = new DelegateAdapter(layoutManager,true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        TextView textView=titlebar.getCenterTextView();
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        // The load service wraps the list container, not the RecyclerView itself. Its reload shows
        // loading and reruns the detail fetch.
        setLoadService(ll_recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(false);
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter(), new LoadingViewCallback(), new EmptyViewCallback(), new ErrorViewCallback());
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog = new SelectDialog(RecruitingDetailsActivity.this);
                // Deletion happens only on the right-hand confirm; the left-hand callback does
                // nothing here.
                mSelectDialog.setContentText("是否确定删除?").setLeftText(StringUtils.getString(R.string.cancel)).
                        setRightText("确定").
                        setClickListener(new SelectDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {
                        getPresenter().recruitDeleteById(dataBean.getId());
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                mSelectDialog.showDialog();
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no entry there is nothing to prefill the edit screen with, so the user gets
                // a toast and stays on this screen.
                if (dataBean == null) {
                    showToast("获取数据失败,无法编辑");
                    return;
                }
                // Opens the add screen with the current entry as "dataBean", then closes this
                // screen.
                ARouter.getInstance().build("/mine/addrecruiting").withSerializable("dataBean",dataBean).navigation();
                finish();
            }
        });
        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().recruitOnShelf(dataBean.getId());
            }
        });
        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().revokeOffShelf(dataBean.getId());
            }
        });
        // Only the routed entry is passed here. showContent later updates this screen's dataBean
        // but does not pass the new copy to the presenter.
        getPresenter().setProjectListEntity(dataBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruiting_details;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is ignored; every fetch is by dataBean's id.
        getPresenter().queryProjDetail(dataBean.getId());
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // The message and code are not shown; the list area switches to state 3 whatever isRefresh
        // is.
        showLoadWithConvertor(3);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void updateView(int type) {
        // Both branches post TAG_RECRUITINGLIST_REFRESH first. Type 1 then stays and refetches so
        // the buttons reflect the new state; any other type closes the screen.
        if (type==1){
            RxBus.get().post("TAG_RECRUITINGLIST_REFRESH","");//刷新列表
            getPresenter().queryProjDetail(dataBean.getId());
        }else {
            RxBus.get().post("TAG_RECRUITINGLIST_REFRESH","");//刷新列表
            finish();
        }
    }

    @NonNull
    @Override
    public RecruitingDetailsContract.Presenter createPresenter() {
        return new RecruitingDetailsContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, RecruitingEntity dataBean) {
        this.dataBean=dataBean;
        showLoadWithConvertor(4);
        // State 1 shows put-on-shelf and edit and hides take-off. Any other state shows only
        // take-off, so editing is offered only in state 1. Delete is shown in every state.
        if (dataBean.getState()==1){
            btn_up.setVisibility(View.VISIBLE);
            btn_down.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
        }else {
            btn_up.setVisibility(View.GONE);
            btn_down.setVisibility(View.VISIBLE);
            btn_update.setVisibility(View.GONE);
        }
        btn_delete.setVisibility(View.VISIBLE);
        initAdapter();
    }
}
