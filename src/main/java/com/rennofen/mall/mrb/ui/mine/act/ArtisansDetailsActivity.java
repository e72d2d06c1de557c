/*
 * Shows one signing application, chosen by the applyId route extra, and lets the user approve it,
 * refuse it with a reason, or delete it. obtainData shows the loading state and asks the presenter
 * to fetch the record by applyId. showContent stores the entity, picks which buttons to show from
 * its apply state, and fills the RecyclerView with module adapters that the presenter builds. All
 * three buttons refuse to act until that entity has arrived. A successful operation posts a
 * refresh tag for the affiliated list and closes the screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.ArtisansDetailsContract;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyInfoEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/artisansdetails")
public class ArtisansDetailsActivity extends BaseTopActivity<ArtisansDetailsContract.View, ArtisansDetailsContract.Presenter> implements ArtisansDetailsContract.View {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_Refused)
    Button btn_Refused;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * This stays null until showContent runs; the click handlers check it so that no operation is
     * sent before the details have loaded.
     */
    SignContractApplyInfoEntity dataBean;
    List<DelegateAdapter.Adapter> mAdapters;
    DelegateAdapter delegateAdapter;

    /**
     * Set from the "applyId" intent extra by the router's injector; it keeps its default of 0 if
     * the extra is absent.
     */
    @Autowired
    public int applyId;

    /**
     * Replaces the whole adapter list on each call, so loading the record again rebuilds the rows
     * rather than adding to them.
     */
    private void initAdapter(SignContractApplyInfoEntity dataBean) {
        mAdapters = getPresenter().initModuleAdapter(dataBean);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 40 recycled views of view type 0; other view types keep the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 40);
        // Passing true lets the sub-adapters' own item view types be used as they are, so equal
        // types in different sub-adapters share recycled views.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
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
                    return;
                }
                // The confirm button sends operation code 2 with an empty text; the refuse path
                // below sends code 3 with the text the user picks.
                getPresenter().operationApply(applyId, 2,"");

            }
        });
        btn_Refused.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean==null){
                    showToast("页面数据有误,请退出重试");
                    return;
                }
                // The dialog hands back the selected text through showServices, and only then is
                // the refusal sent.
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String services) {
                        getPresenter().operationApply(applyId, 3,services);
                    }
                }).show(getSupportFragmentManager());
            }
        });
        btn_delete.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean==null){
                    showToast("页面数据有误,请退出重试");
                    return;
                }
                // Deletion passes the same id, the code 3 and a fixed description text to a
                // separate presenter call.
                getPresenter().deleteApply(applyId, 3,"删除签约审核记录。");
            }
        });
    }


    @Override
    public void operationApplySuccess() {
        // Subscribers to this tag on the bus are told to reload, and the payload is an empty
        // string; the screen then closes.
        RxBus.get().post("TAG_AFFILIATEDLIST_REFRESH","");
        finish();
    }

    @Override
    public void showError(boolean pullToRefresh, int mErrorType, String errMsg) {
        // Switches the load view to state 3 and also shows the message as a toast.
        showLoadWithConvertor(3);
        showToast(errMsg);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    @NonNull
    public ArtisansDetailsContract.Presenter createPresenter() {
        return new ArtisansDetailsContract.Presenter();
    }


    @Override
    public void loadData(boolean isRefresh) {
        // The isRefresh flag is ignored, because one record is always fetched again by applyId.
        getPresenter().getArtisansByCode(this.applyId);
    }

    @Override
    public void showContent(boolean pullToRefresh, SignContractApplyInfoEntity data) {
        dataBean=data;
        // Apply state 1 shows refuse and confirm and hides delete; any other value, for example 2,
        // shows only delete.
        if (dataBean.getApplyState()==1){
            btn_Refused.setVisibility(View.VISIBLE);
            btn_sure.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
        }else {
            btn_Refused.setVisibility(View.GONE);
            btn_sure.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
        }
        // The page is switched to state 4 before the rows are filled with the record's data.
        showLoadWithConvertor(4);
        initAdapter(data);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_artisansdetails;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // The loading state is shown first, so it stays visible until showContent or showError
        // replaces it.
        showLoading(true);
        loadData(true);
    }
}
