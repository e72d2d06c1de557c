/*
 * Shows a searchable, sortable, paged list of brands and opens a page for adding one.
 * Pull-to-refresh, load-more, every search edit, the sort toggle, a bus event and the load-service
 * reload all end in loadData, which sends the trimmed search text and the current sort flag to the
 * presenter. The presenter answers through showContent or showError. showContent closes the
 * refresh or load-more state, sets the no-more-data flag from the page numbers, and replaces the
 * whole list with one adapter that the presenter builds from the records.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.BrandManageContract;
import com.rennofen.mall.mrb.entity.mine.BrandListEntity;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * 品牌管理页面
 */
@Route(path = "/mine/brandManage")
public class BrandManageActivity extends BaseTopActivity<BrandManageContract.View,BrandManageContract.Presenter>
        implements BrandManageContract.View{

    /**
     * These view fields are assigned by BrandManageActivity_ViewBinding from the layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Holds at most one child adapter at a time, because showContent clears it before adding the
     * new one.
     */
    private DelegateAdapter mDelegateAdapter;

    private RecyclerView.RecycledViewPool mViewPool;


    /**
     * Sort flag sent with every request. It flips between 0 and 1 each time tv_desc is tapped: 0
     * becomes 1 and shows brand_down, then 1 becomes 0 and shows brand_up.
     */
    private int sortByAddTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_manage;
    }

    @Override
    protected void initEvent() {
        // There is no delay or batching, so each typed or deleted character starts a separate
        // first-page request with the new text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("************afterTextChanged");
                loadData(true);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // Refresh asks for the first page with isRefresh true. Load-more passes false so the
        // presenter can continue to the next page.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> loadData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadData(false));
        // Wraps refreshLayout in the load service; its reload action goes through onReloadClick.
        setLoadService(refreshLayout, this::onReloadClick, MrbApplication.getInstance().getLoadConverter());

        this.initRv();

        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/brandInsert").navigation();
            }
        });

        tv_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // brand_up is the default icon and is kept only when the flag goes back to 0.
                Drawable drawable = getResources().getDrawable(R.mipmap.brand_up);
                if(sortByAddTime == 0){
                    sortByAddTime = 1;
                    drawable = getResources().getDrawable(R.mipmap.brand_down);
                }else {
                    sortByAddTime = 0;
                }
                // setCompoundDrawables draws the drawable only inside its own bounds, so without
                // setBounds the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_desc.setCompoundDrawables(null, null, drawable, null);
                // Reloads from the first page so the new order applies to the whole list, not only
                // to later pages.
                loadData(true);
            }
        });
    }

    private void initRv() {
        VirtualLayoutManager layout = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layout);
        mViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(mViewPool);
        // Lets the shared pool keep up to 40 recycled views of item type 0.
        mViewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(layout, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Trimming makes a search made only of spaces send the same key as an empty box.
        String searchKey = etSearch.getText().toString().trim();
        getPresenter().getBrandPage(isRefresh,searchKey ,sortByAddTime );
    }

    @Override
    public void obtainData() {
        // The first load shows load state 1 before the request is made.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<BrandListEntity>> t) {
        if(t.getRecords().size() > 0){
            showLoadWithConvertor(4);
        }else{
            showLoadWithConvertor(4);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // No more data is flagged once current is not below pages. With current 3 and pages 3
            // the flag is true; with current 1 and pages 3 it is false.
            refreshLayout.setNoMoreData(!(t.getCurrent() < t.getPages()));
        } else {
            // Finishes load-more with no delay, marks it successful, and uses the same
            // no-more-data test as a refresh.
            refreshLayout.finishLoadMore(0, true, !(t.getCurrent() < t.getPages()));
        }
        // This activity keeps no rows of its own. After this call, exactly what the presenter's
        // adapter holds is shown, whether the call came from a refresh or a load-more.
        DelegateAdapter.Adapter adapter = getPresenter().initOrderAdapter(t.getRecords());
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(adapter);
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // A failed refresh switches the wrapped area to load state 3 so it can be reloaded. A
        // failed load-more keeps the rows already shown and only closes the footer.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showLoadWithConvertor(3);
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void showLoading(boolean active) {
        // Passing false does nothing here; showContent and showError move the view out of the
        // loading state.
        if (active) {
            showLoadWithConvertor(1);
        }
    }

    /**
     * Main-thread RxBus handler for the brand-success tag. It ignores the string payload and
     * reloads the first page.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = @Tag("BUS_TAG_BRAND_SUCCESS")
    )
    public void onSelectLocation(String data) {
        loadData(true);
    }

    public void onReloadClick(View view) {
        loadData(true);
    }

    @NonNull
    @Override
    public BrandManageContract.Presenter createPresenter() {
        return new BrandManageContract.Presenter();
    }
}
