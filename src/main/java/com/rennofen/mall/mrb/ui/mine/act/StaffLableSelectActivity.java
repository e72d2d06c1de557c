/*
 * Lets the user pick personal labels from a two-level list: the upper list shows label groups and
 * the lower one shows the children of the selected group. The presenter loads all groups, and
 * showContent selects the first group and fills both lists. The presenter callbacks
 * sendSelectedPosition and SelectedLableIds rebuild the lower list for the chosen group;
 * SelectedLableIds also takes over the presenter's selected ids. Ids passed in under "lableIds"
 * seed the selection, and the confirm button posts the current id list on BUS_TAG_SELECT_LABEL and
 * closes the screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.SaffLablesContract;
import com.rennofen.mall.mrb.entity.mine.StaffLablesEntity;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/personalLabel")
public class StaffLableSelectActivity extends BaseTopActivity<SaffLablesContract.View, SaffLablesContract.Presenter> implements SaffLablesContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitlebar;
    @BindView(R.id.rv_item1)
    RecyclerView mRvItem1;
    @BindView(R.id.rv_item2)
    MyRecyclerView mRvItem2;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    List<DelegateAdapter.Adapter> mAdapters1;
    List<DelegateAdapter.Adapter> mAdapters2;
    private DelegateAdapter delegateAdapter1;
    private DelegateAdapter delegateAdapter2;
    /**
     * Label groups from the last non-empty showContent; the position callbacks index into it, so
     * they rely on that list being loaded.
     */
    private List<StaffLablesEntity> parentDatas;
    /**
     * Ids of the selected labels. They are seeded from the "lableIds" extra, replaced by the list
     * the presenter passes to SelectedLableIds, and posted as they are on confirm.
     */
    private ArrayList<Integer> lableId = new ArrayList<>();

    @Override
    @NonNull
    public SaffLablesContract.Presenter createPresenter() {
        return new SaffLablesContract.Presenter();
    }


    /**
     * Rebuilds the upper group list from presenter-built adapters.
     */
    private void initAdapter(List<StaffLablesEntity> roles) {
        mAdapters1 = getPresenter().initModuleAdapter(this, roles);
        delegateAdapter1.setAdapters(mAdapters1);
        delegateAdapter1.notifyDataSetChanged();
    }

    /**
     * Rebuilds the lower list from one group's children; it runs on the first load and each time a
     * group or label is chosen.
     */
    private void initAdapter2(List<StaffLablesEntity.ChildrenBean> roles) {
        mAdapters2 = getPresenter().initModuleAdapter2(this, roles);
        delegateAdapter2.setAdapters(mAdapters2);
        delegateAdapter2.notifyDataSetChanged();
    }


    /**
     * Each list gets its own layout manager, view pool holding 40 views of type 0, and
     * DelegateAdapter; initAdapter and initAdapter2 only swap adapters into these.
     */
    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager1 = new VirtualLayoutManager(this.getContextActivity());
        mRvItem1.setLayoutManager(layoutManager1);
        RecyclerView.RecycledViewPool viewPool1 = new RecyclerView.RecycledViewPool();
        mRvItem1.setRecycledViewPool(viewPool1);
        viewPool1.setMaxRecycledViews(0, 40);
        delegateAdapter1 = new DelegateAdapter(layoutManager1, true);
        mRvItem1.setAdapter(delegateAdapter1);

        final VirtualLayoutManager layoutManager2 = new VirtualLayoutManager(this.getContextActivity());
        mRvItem2.setLayoutManager(layoutManager2);
        RecyclerView.RecycledViewPool viewPool2 = new RecyclerView.RecycledViewPool();
        mRvItem2.setRecycledViewPool(viewPool2);
        viewPool2.setMaxRecycledViews(0, 40);
        delegateAdapter2 = new DelegateAdapter(layoutManager2, true);
        mRvItem2.setAdapter(delegateAdapter2);
    }

    /**
     * Shows the children of the group at position, which must lie within parentDatas.
     */
    @Override
    public void sendSelectedPosition(int position) {
        List<StaffLablesEntity.ChildrenBean> itemDatas = parentDatas.get(position).getChildren();
        initAdapter2(itemDatas);
    }

    @Override
    public void SelectedLableIds(int position, int id, ArrayList<Integer> lableId) {
        this.lableId = lableId;
        List<StaffLablesEntity.ChildrenBean> itemDatas = parentDatas.get(position).getChildren();
        getPresenter().initSelectLables(lableId);
        initAdapter2(itemDatas);
    }

    @Override
    public void showContent(boolean isSuccess, List<StaffLablesEntity> data) {

        // A null or empty list shows the empty state. The first group is marked selected and its
        // children are shown before parentDatas is assigned.
        if (data != null && !data.isEmpty()) {
            showLoadWithConvertor(4);
            data.get(0).setSelect(true);
            initAdapter(data);
            initAdapter2(data.get(0).getChildren());
            this.parentDatas = data;
        } else {
            showLoadWithConvertor(2);
            showToast("项目类型为空,等稍后重试");
        }

    }

    /**
     * Errors leave the screen unchanged.
     */
    @Override
    public void showError(boolean errorVisible, int refreshVisibility, String message) {

    }

    /**
     * Does nothing, so the showLoading(true) call in obtainData has no visible effect here.
     */
    @Override
    public void showLoading(boolean loadVisible) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_lable_view;
    }

    @Override
    protected void initEvent() {
        // Confirm posts the current id list on "BUS_TAG_SELECT_LABEL" and closes the screen;
        // without a change, that is the list passed in, or the empty list that loadData
        // substitutes.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("BUS_TAG_SELECT_LABEL", lableId);
                finish();
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(mTitlebar);
        mTitlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        // getIntegerArrayListExtra returns null when the extra is absent; loadData replaces that
        // null with an empty list.
        lableId = getIntent().getIntegerArrayListExtra("lableIds");

    }


    /**
     * Requests all labels, then passes a non-null selection to the presenter; isRefresh is not
     * read.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getAllPersonalLabels();

        if (lableId == null) {
            lableId = new ArrayList<>();
        }
        getPresenter().initSelectLables(lableId);
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }


}
