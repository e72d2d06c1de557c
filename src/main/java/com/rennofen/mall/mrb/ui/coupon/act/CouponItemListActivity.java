/*
 * Runs a coupon project picker in two modes set by the "type" extra: mode 0 searches server
 * projects page by page, with an optional keyword and service category, for the user to choose
 * from; any other mode shows the already chosen projects passed in as JSON and filters them
 * locally by name. Server results arrive through the presenter in showContent or showError, and
 * choices made in the list come back through updateSelectedProjects. The chosen list goes back to
 * the caller as JSON in feedBack. Loading, empty, error and content layouts are swapped with
 * showLoadWithConvertor codes 1, 2, 3 and 4.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.coupon.CouponItemListContract;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectTypeFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/coupon/coupon_item_list_path")
public class CouponItemListActivity extends BaseTopActivity<CouponItemListContract.View, CouponItemListContract.Presenter> implements CouponItemListContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //0 选择项目，显示右侧确定；其他：查看已选项目，隐藏确定和筛选
    private int mType;
    /**
     * Read from the "requestCode" extra; only the value 2 changes the result code that feedBack
     * sets.
     */
    private int requestCode;
    /**
     * One-based page of the server search; loadData resets or advances it, and showError steps it
     * back after a failed load-more.
     */
    private int mPage = 1;
    /**
     * The same list instance is handed to the presenter in initView, so it is cleared and refilled
     * in place, never reassigned.
     */
    private List<PublishCouponReqEntitiy.UseCouponProject> mSelectedProjects = new ArrayList<>();
    private DelegateAdapter mDelegateAdapter;

    /**
     * Passed to the presenter for searches and adapters; the value 2 also turns on the sales
     * filter in showContent.
     */
    private int mFromType;
    /**
     * Read from the "sizeLimit" extra and passed on to initAdapters.
     */
    private int mMaxChooseItemSize;
    private int mSaleNumLimit;//销量限制   比如要大于5

    /**
     * Any value other than 1 makes loadData send -1 as the category id.
     */
    private int mSearchType;//1服务分类搜索
    private int mServerId = -1;//服务分类id
    //需要搜索所属门店id
    private ArrayList<String> mBelongStoreCodes;
    //本地是否检索过
    private boolean mIsLocalSearch;
    /**
     * Subset of mSelectedProjects whose names hold the typed keyword; it is only filled in the
     * non-zero modes.
     */
    private List<PublishCouponReqEntitiy.UseCouponProject> mSearchedSelectedProjects = new ArrayList<>();

    /**
     * Puts the chosen list under "data" as JSON and sets result code 2 when the caller sent
     * requestCode 2, or 1 otherwise. It does not finish the activity, so callers must finish it
     * afterwards.
     */
    private void feedBack() {
        Intent intent = new Intent();
        intent.putExtra("data", GsonUtils.toJson(mSelectedProjects));
        if (requestCode == 2){
            setResult(2, intent);
        }else{
            setResult(1, intent);
        }

    }

    private void initRv() {
        recyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        final VirtualLayoutManager manager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the shared pool at 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    //搜索项目类别
    private void showProjectTypeDialog() {
        //0类服务
        ProjectTypeFragment.newInstance(0, new ProjectTypeFragment.OnSelectedTypeListener() {
            @Override
            public void cancel() {
                // Cancelling clears the category filter, but a new request is only sent if a
                // category was in use, so an unchanged list is not fetched again.
                mSearchType = 0;
                if (mServerId != -1){
                    mServerId = -1;
                    loadData(true);
                }
            }

            @Override
            public void showType(StoreCategoryEntity topCategoryEntity, StoreCategoryEntity childCategoryEntity) {
                // Filters by the child category's id and reloads from page 1.
                mSearchType = 1;
                mServerId = childCategoryEntity.getId();
                loadData(true);
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void initEvent() {
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In choose mode, going back leaves without a result; only the confirm button
                // returns a choice there.
                if (mType !=0){
                    feedBack();
                }
                ActivityUtils.finishActivity(CouponItemListActivity.this,
                        R.anim.bga_sbl_activity_backward_enter,
                        R.anim.bga_sbl_activity_backward_exit);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon only shows while the trimmed text is not empty.
                String string = s.toString().trim();
                if (TextUtils.isEmpty(string)) {
                    ivDel.setVisibility(View.GONE);

                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                final String textKeyword = etInput.getText().toString().trim();
                // In choose mode every edit drops the category filter and fetches page 1 again
                // with the new keyword.
                if (mType == 0){
                    mSearchType = 0;
                    mServerId = -1;
                    loadData(true);
                }else{
                    // Once set, this flag stays true, so later removals in updateSelectedProjects
                    // keep working on the filtered list.
                    mIsLocalSearch = true;
                    if (mSelectedProjects.size() > 0){
                        mSearchedSelectedProjects.clear();
                        for (PublishCouponReqEntitiy.UseCouponProject selectedProject : mSelectedProjects) {
                            // The match is a case-sensitive substring test: keyword "oil" keeps
                            // "Hair oil" but not "Oil wash". An empty keyword matches every
                            // project and so restores the full list.
                            if (selectedProject.getProjectName().contains(textKeyword)) {
                                mSearchedSelectedProjects.add(selectedProject);
                            }
                        }
                        if (mSearchedSelectedProjects.size() == 0) {
                            showLoadWithConvertor(2);//空布局
                        } else {
                            showLoadWithConvertor(4);//内容
                            mDelegateAdapter.setAdapters(getPresenter().initAdapters(mType, mFromType, mMaxChooseItemSize, mSearchedSelectedProjects));
                            mDelegateAdapter.notifyDataSetChanged();
                        }
                    }else{
                        showLoadWithConvertor(2);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_item_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, which opens the activity in choose mode.
        mType = getIntent().getIntExtra("type", 0);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        mFromType = getIntent().getIntExtra("fromType", 0);
        mMaxChooseItemSize = getIntent().getIntExtra("sizeLimit", 0);
        mSaleNumLimit = getIntent().getIntExtra("saleNumLimit", 0);
        mBelongStoreCodes = getIntent().getStringArrayListExtra("storeCodes");
        // The "data" extra is the caller's current selection as a JSON array; it seeds
        // mSelectedProjects before the presenter receives that list.
        List<PublishCouponReqEntitiy.UseCouponProject> tempSelectedList = GsonUtils.fromJson(getIntent().getStringExtra("data"), new TypeToken<List<PublishCouponReqEntitiy.UseCouponProject>>() {
        }.getType());
        mSelectedProjects.clear();
        mSelectedProjects.addAll(tempSelectedList);
        getPresenter().setSelectedProjects(mSelectedProjects);

        // Optional extra; the presenter only receives a list when the string is not empty.
        String curActProjectStr = getIntent().getStringExtra("curActProjects");
        if (!TextUtils.isEmpty(curActProjectStr)) {
            List<PublishCouponReqEntitiy.UseCouponProject> useCouponProjects = GsonUtils.fromJson(curActProjectStr, new TypeToken<List<PublishCouponReqEntitiy.UseCouponProject>>() {
            }.getType());
            getPresenter().setCurActProjects(useCouponProjects);
        }
        setTitleBar(titleBar);

        TextView centerTextView = titleBar.getCenterTextView();
        centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mType == 0) {
            centerTextView.setText(getResources().getString(R.string.str_choose_items));
        } else {
            centerTextView.setText(getResources().getString(R.string.str_has_choosed_items));
            tvConfirm.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
        }

        setRefreshLayout(refreshLayout);
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the error or empty layout only fetches from the server outside mode
                // 1, after the filters have been reset.
                if (mType != 1) {
                    //重置筛选条件
                    mSearchType = 0;
                    mServerId = -1;
                    loadData(true);
                }
            }
        }, MrbApplication.getInstance().getLoadConverter());
        // Outside choose mode the list is local, so pull-to-refresh and load-more are turned off;
        // in choose mode a pull clears the category filter before reloading.
        if (mType != 0){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }else{
            setRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    mSearchType = 0;
                    mServerId = -1;
                    loadData(true);
                }
            });
            setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadData(false);
                }
            });
        }
        initRv();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A refresh restarts at page 1 and a load-more moves to the next page; for example, two
        // load-mores after a refresh request pages 2 and 3.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        String itemName = etInput.getText().toString().trim();
        // The category id goes to the presenter only while a category search is active; otherwise
        // -1 means no category.
        if (mSearchType == 0){
            getPresenter().searchProject(isRefresh, mFromType, mPage, itemName, -1, mBelongStoreCodes);
        }else{
            getPresenter().searchProject(isRefresh, mFromType, mPage, itemName, mServerId, mBelongStoreCodes);
        }
    }

    //加载数据
    @Override
    public void obtainData() {
        // Choose mode shows the loading layout and fetches page 1 unfiltered. The other modes
        // render the passed-in selection at once, or the empty layout when it has no items.
        if (mType == 0) {
            mSearchType = 0;
            mServerId = -1;
            showLoading(true);
            loadData(true);
        } else {
            //从其他页面进入的勾选页面
            if (mSelectedProjects.size() == 0) {
                showLoadWithConvertor(2);
            } else {
                showLoadWithConvertor(4);
                mDelegateAdapter.setAdapters(getPresenter().initAdapters(mType, mFromType, mMaxChooseItemSize, mSelectedProjects));
                mDelegateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Outside choose mode, back always returns the possibly edited selection, since no confirm
        // button is shown there.
        if (mType != 0) {
            feedBack();
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_filter, R.id.iv_del, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                feedBack();
                ActivityUtils.finishActivity(this,
                        R.anim.bga_sbl_activity_backward_enter,
                        R.anim.bga_sbl_activity_backward_exit);
                break;
            case R.id.iv_filter:
                showProjectTypeDialog();
                break;
            case R.id.iv_del:
                // Setting empty text also fires the TextWatcher, so outside choose mode the local
                // filter falls back to the full selection.
                etInput.setText("");
                if (mType == 0){
                    loadData(true);
                }
                break;
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        showToast(msg);
        // Only a failed refresh swaps in the error layout (3). A failed load-more stops the footer,
        // shows the toast and keeps the rows already shown.
        if (isRefresh) {
            showLoadWithConvertor(3);//错误布局
            refreshLayout.finishRefresh();
        } else {
            // Undoes the increment from loadData: if page 3 fails, mPage drops back to 2 and the
            // next load-more requests page 3 again.
            mPage--;
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void showLoading(boolean isRefresh) {
        // The isRefresh flag is ignored; the full loading layout is always shown.
        showLoadWithConvertor(1);//加载中
    }

    @Override
    public void updateSelectedProjects(PublishCouponReqEntitiy.UseCouponProject item, List<PublishCouponReqEntitiy.UseCouponProject> selectedCouponItems) {
        // The presenter's list becomes the new selection, copied into the shared list instance.
        mSelectedProjects.clear();
        mSelectedProjects.addAll(selectedCouponItems);
        // Only the non-zero modes rebuild the list here, because their rows are the selection
        // itself; in mode 0 the rows come from the server and stay as they are.
        if (mType == 1 || mType == 2 || mType == 3){
            // After a local search the removed item is also dropped from the filtered list, and
            // that list is shown, so rows that did not match the keyword stay hidden.
            if (mIsLocalSearch){
                mSearchedSelectedProjects.remove(item);
                mDelegateAdapter.setAdapters(getPresenter().initAdapters(mType, mFromType, mMaxChooseItemSize, mSearchedSelectedProjects));
                mDelegateAdapter.notifyDataSetChanged();
            }else{
                mDelegateAdapter.setAdapters(getPresenter().initAdapters(mType, mFromType, mMaxChooseItemSize, mSelectedProjects));
                mDelegateAdapter.notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public CouponItemListContract.Presenter createPresenter() {
        return new CouponItemListContract.Presenter();
    }

    @Override
    public void showContent(boolean b, BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> model) {
        // The confirm button only appears in choose mode, and only while the response has records;
        // an empty response hides it in every mode.
        if (model.getRecords().size() > 0){
            if (mType == 0){
                tvConfirm.setVisibility(View.VISIBLE);
            }
            showLoadWithConvertor(4);
        }else{
            showLoadWithConvertor(2);
            tvConfirm.setVisibility(View.GONE);
        }
        if (b) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Load-more stays on only while pages remain: current 2 of 3 keeps it on, and current 3 of
        // 3 turns it off.
        if (model.getCurrent() >= model.getPages()){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        List<PublishCouponReqEntitiy.UseCouponProject> records = model.getRecords();
        // For fromType 2 with a positive limit, only records whose 30-day sales are strictly above
        // the limit are shown: with limit 5, a project with 6 sales stays and one with 5 is
        // dropped.
        if (mFromType == 2 && mSaleNumLimit > 0){
            List<PublishCouponReqEntitiy.UseCouponProject> filterRecords = new ArrayList<>();
            for (PublishCouponReqEntitiy.UseCouponProject record : records) {
                if (record.getProjectThirtyDaysSaleNum() > mSaleNumLimit){
                    filterRecords.add(record);
                }
            }
            mDelegateAdapter.setAdapters(getPresenter().initAdapters(mType, mFromType, mMaxChooseItemSize, filterRecords));
        }else{
            mDelegateAdapter.setAdapters(getPresenter().initAdapters(mType, mFromType, mMaxChooseItemSize, model.getRecords()));
        }

        mDelegateAdapter.notifyDataSetChanged();
    }
}
