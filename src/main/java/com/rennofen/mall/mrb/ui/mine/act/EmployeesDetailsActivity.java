/*
 * Shows the details of one ArtisansListEntity, fetched by beautician code and store code, and
 * offers an edit button and a dismiss button for it. Both codes arrive as routed Intent extras.
 * obtainData shows the loading state and asks the presenter to fetch the entity, and the presenter
 * answers through showContent or showError. showContent keeps the entity in dataBean, which both
 * button handlers read, and rebuilds the list from adapters that the presenter makes. A successful
 * dismissal posts a refresh event and closes the screen.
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

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.EmployeesDetailsContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/employessdetails")
public class EmployeesDetailsActivity extends BaseTopActivity<EmployeesDetailsContract.View, EmployeesDetailsContract.Presenter> implements EmployeesDetailsContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_Refused)
    Button btn_Refused;

    @BindView(R.id.btn_sure)
    Button btn_sure;

    @BindView(R.id.ll_recyclerView)
    LinearLayout llContent;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Both codes are filled by the router's injector from the Intent extras of the same names, and
     * each stays null if its extra is absent.
     */
    @Autowired
    public String storeCode;

    @Autowired
    public String beauticianCode;

    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Stays null until showContent runs, so taps during loading or after an error reach the null
     * checks in the button handlers and only show a toast.
     */
    ArtisansListEntity dataBean;

    /**
     * Replaces the whole adapter list with the one the presenter builds for bean, so repeated
     * calls do not stack sections.
     */
    private void initAdapter(ArtisansListEntity bean) {
        mAdapters = getPresenter().initModuleAdapter(bean);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        // Wraps llContent so its load states can be switched. The reload listener reruns
        // obtainData, which shows the loading state before fetching again.
        setLoadService(llContent,  new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    showToast("页面数据有误,请退出重试");
                } else if (dataBean.getRelationShip() != 1){
                    showToast("签约手艺人不可编辑");
                }else {
                    // Passes the entity itself as a Serializable extra, then closes this screen so
                    // it is not left on the back stack.
                    ARouter.getInstance().build("/mine/addartisans").withSerializable("dataBean",dataBean).navigation();
                    finish();
                }
            }
        });
        btn_Refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean==null){
                    showToast("页面数据有误,请退出重试");
                }else{
                    getPresenter().expelBeau(dataBean);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_employessdetails;
    }

    @Override
    public void showError(boolean isRefresh, int errCode, String error) {
        // Switches to load state code 3 and still toasts the error message.
        showLoadWithConvertor(3);
        showToast(error);
    }

    @Override
    public void showContent(boolean isRefresh, ArtisansListEntity bean) {
        // The entity is stored first so that the button handlers see the new entity.
        dataBean = bean;
        showLoadWithConvertor(4);
        // With relation ship 1 the confirm button is left as it is. Otherwise it is set to GONE,
        // and nothing in this class makes it visible again on a later call.
        if (bean.getRelationShip() == 1){
            btn_Refused.setText("解除全职");
        }else{
            btn_Refused.setText("解除签约");
            btn_sure.setVisibility(View.GONE);
        }
        initAdapter(bean);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void loadData(boolean isShowLoading) {
        // isShowLoading is ignored. The request always uses the two routed codes, which are null
        // if their extras were missing.
        getPresenter().getArtisansByCode(beauticianCode,storeCode);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    public void operationApplySuccess() {
        showToast("解除成功");
        // Posts an empty string under the tag TAG_ARTISANSLIST_REFRESH before finishing, so
        // subscribers to that tag can reload their list.
        RxBus.get().post("TAG_ARTISANSLIST_REFRESH","");
        finish();
    }

    @NonNull
    @Override
    public EmployeesDetailsContract.Presenter createPresenter() {
        return new EmployeesDetailsContract.Presenter();
    }
}
