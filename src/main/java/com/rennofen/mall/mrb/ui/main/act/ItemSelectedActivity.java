/*
 * Shows the project cards chosen elsewhere, lets the user pick one of two ways of counting service
 * times, and hands the edited list back as the activity result. initView reads the launching
 * Intent's extras, builds a VirtualLayoutManager-backed DelegateAdapter, and sets the option
 * toggles, editability and visibility of the controls. initAdapter asks the presenter for one
 * sub-adapter built from the current list, mode, modify flag and card type. serviceNumType and
 * serviceNum are shared state: the toggles rewrite the mode and rebuild the adapter, and a
 * TextWatcher keeps serviceNum in step with the total field. The bottom bar checks every item's
 * operate value, then returns projectList, serviceNum and serviceNumType with result code 1 and
 * finishes.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.ItemSelectedContract;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectedActivity extends BaseTopActivity<ItemSelectedContract.View, ItemSelectedContract.Presenter> implements ItemSelectedContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * Replaced in initView by the "projectList" extra. The same list is handed to the presenter's
     * adapter and put into the result, and the bottom bar checks and returns its items' operate
     * values.
     */
    private ArrayList<ProjectCardEntity.ProjectCardListBean> projectList  = new ArrayList<>();
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    private DelegateAdapter mDelegateAdapter;

    @BindView(R.id.iv_serviceNumType0)
    ImageView iv_serviceNumType0;
    @BindView(R.id.tv_serviceNumType0)
    TextView tv_serviceNumType0;
    @BindView(R.id.iv_serviceNumType1)
    ImageView iv_serviceNumType1;
    @BindView(R.id.tv_serviceNumType1)
    TextView tv_serviceNumType1;
    @BindView(R.id.et_totalNum)
    EditText et_totalNum;
    @BindView(R.id.ll_totalNum)
    LinearLayout ll_totalNum;
    @BindView(R.id.ll_serviceNumType0)
    LinearLayout ll_serviceNumType0;
    @BindView(R.id.ll_serviceNumType1)
    LinearLayout ll_serviceNumType1;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_serviceNumType)
    LinearLayout ll_serviceNumType;
    /**
     * 0 shows the total-count field so the user types serviceNum; any other value hides it.
     */
    private int serviceNumType = 0;
    /**
     * Seeded from the extra and updated by the TextWatcher. For card type 1 outside mode 0,
     * confirming recomputes it as the sum of the items' operate values.
     */
    private int serviceNum;
    /**
     * Types 2 and 4 hide both the mode row and the total field. Only type 1 gets the total checks
     * and the summing on confirm.
     */
    private int cardType;
    /**
     * Defaults to true when the extra is absent; false makes the screen read-only.
     */
    private boolean mIsCanModify;

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏幕内相同类型的 ViewHolder 个数比较多，需要设置一个合适的大小，防止来回滚动时重复创建）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps only view type 0 at 40 pooled holders; other view types keep the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    /**
     * Replaces every sub-adapter with one freshly built adapter, so the rows always reflect the
     * current serviceNumType. It needs initRecyclerView to have run first, because
     * mDelegateAdapter is null until then.
     */
    public void initAdapter(){
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(getPresenter().initAdapter(projectList,serviceNumType,mIsCanModify,cardType));
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_item_selected;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // The caller must supply this extra, since the title below reads its size; for example,
        // three items give "已选择项目 (3)".
        projectList = (ArrayList<ProjectCardEntity.ProjectCardListBean>) getIntent().getSerializableExtra("projectList");
        mIsCanModify = getIntent().getBooleanExtra("mIsCanModify",true);
        serviceNumType = getIntent().getIntExtra("serviceNumType",0);
        serviceNum = getIntent().getIntExtra("serviceNum",0);
        cardType = getIntent().getIntExtra("cardType",0);
        titleBar.getCenterTextView().setText("已选择项目 ("+projectList.size()+")");
        initRecyclerView();
        // Built from the extras just read, before the toggles are styled.
        initAdapter();
        // Mode 0 highlights the first option and shows the total field; any other mode highlights
        // the second and hides it.
        if(serviceNumType == 0){
            iv_serviceNumType0.setBackgroundResource(R.mipmap.on);
            tv_serviceNumType0.setTextColor(getResourceColor(R.color.color_333333));
            iv_serviceNumType1.setBackgroundResource(R.mipmap.off);
            tv_serviceNumType1.setTextColor(getResourceColor(R.color.color_9D9D9D));
            ll_totalNum.setVisibility(View.VISIBLE);
        } else {
            iv_serviceNumType0.setBackgroundResource(R.mipmap.off);
            tv_serviceNumType0.setTextColor(getResourceColor(R.color.color_9D9D9D));
            iv_serviceNumType1.setBackgroundResource(R.mipmap.on);
            tv_serviceNumType1.setTextColor(getResourceColor(R.color.color_333333));
            ll_totalNum.setVisibility(View.GONE);
        }
        // Prefills only in mode 0 with a nonzero count; for example, serviceNum 12 in mode 1
        // leaves the field empty.
        if(serviceNum != 0 && serviceNumType == 0){
            et_totalNum.setText(serviceNum+"");
        }

        if(mIsCanModify){
            ll_serviceNumType0.setEnabled(true);
            ll_serviceNumType1.setEnabled(true);
            recyclerView.setEnabled(true);
            et_totalNum.setEnabled(true);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_serviceNumType0.setEnabled(false);
            ll_serviceNumType1.setEnabled(false);
            recyclerView.setEnabled(false);
            et_totalNum.setEnabled(false);
            ll_bottom.setVisibility(View.GONE);
        }

        // Runs after the mode branch, so for card types 2 and 4 it hides the total field whatever
        // the mode.
        if(cardType == 2 || cardType == 4){
            ll_serviceNumType.setVisibility(View.GONE);
            ll_totalNum.setVisibility(View.GONE);
        }

        // Attached after the prefill, so that setText does not fire it; serviceNum already holds
        // the extra's value at that point.
        et_totalNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text becomes 0, which makes the confirm check ask for a
                // total. Otherwise the trimmed text is parsed, so " 8 " gives 8.
                if(et_totalNum.getText().toString().trim().equals("")){
                    serviceNum = 0;
                } else {
                    serviceNum = Integer.parseInt(et_totalNum.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {


    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {
        // Ignores data and rebuilds the adapter from the current fields.
        initAdapter();
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {

    }

    @OnClick({R.id.ll_serviceNumType0,R.id.ll_serviceNumType1,R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_serviceNumType0:
                // Tapping the option that is already selected does nothing and skips the rebuild.
                if(serviceNumType != 0){
                    serviceNumType = 0;
                    iv_serviceNumType0.setBackgroundResource(R.mipmap.on);
                    tv_serviceNumType0.setTextColor(getResourceColor(R.color.color_333333));
                    iv_serviceNumType1.setBackgroundResource(R.mipmap.off);
                    tv_serviceNumType1.setTextColor(getResourceColor(R.color.color_9D9D9D));
                    ll_totalNum.setVisibility(View.VISIBLE);
                    // Rebuilds the rows so they pick up the new mode.
                    initAdapter();
                }
                break;
            case R.id.ll_serviceNumType1:
                if(serviceNumType != 1){
                    serviceNumType = 1;
                    iv_serviceNumType0.setBackgroundResource(R.mipmap.off);
                    tv_serviceNumType0.setTextColor(getResourceColor(R.color.color_9D9D9D));
                    iv_serviceNumType1.setBackgroundResource(R.mipmap.on);
                    tv_serviceNumType1.setTextColor(getResourceColor(R.color.color_333333));
                    ll_totalNum.setVisibility(View.GONE);
                    initAdapter();
                }
                break;
            case R.id.ll_bottom:
                // Every item needs an operate value that is neither empty nor exactly "0". The
                // first failure shows a toast and returns without setting a result.
                for (ProjectCardEntity.ProjectCardListBean projectCardListBean : projectList) {
                    if(StringUtils.isEmpty(projectCardListBean.getOperateValue()) || projectCardListBean.getOperateValue().equals("0")){
                        showToast("请输入每个项目的次数");
                        return;
                    }
                }
                // In mode 0 for card type 1, a total is required and no single item may exceed it.
                // For example, a total of 10 with items 4 and 11 is rejected at 11.
                if(serviceNumType == 0 && cardType == 1){
                    if(serviceNum == 0){
                        showToast("请输入总服务次数");
                        return;
                    } else {
                        for (ProjectCardEntity.ProjectCardListBean projectCardListBean : projectList) {
                            if(Integer.parseInt(projectCardListBean.getOperateValue()) > serviceNum){
                                showToast("单个项目次数不能大于总次数");
                                return;
                            }
                        }
                    }
                } else if(cardType == 1){
                    serviceNum = 0;
                    for (ProjectCardEntity.ProjectCardListBean projectCardListBean : projectList) {
                        serviceNum = serviceNum + Integer.parseInt(projectCardListBean.getOperateValue());
                    }
                }
                // The caller reads the list, the count and the mode back from this Intent under
                // result code 1.
                Intent intent = new Intent();
                intent.putExtra("projectList",projectList);
                intent.putExtra("serviceNum",serviceNum);
                intent.putExtra("serviceNumType",serviceNumType);
                this.setResult(1,intent);
                ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                break;
        }
    }

    @NonNull
    @Override
    public ItemSelectedContract.Presenter createPresenter() {
        return new ItemSelectedContract.Presenter();
    }
}
