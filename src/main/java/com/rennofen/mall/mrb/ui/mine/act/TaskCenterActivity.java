/*
 * Shows the task center list for a page type mType that is injected from the route extra. mType
 * sets the title and is sent to the presenter's getData. Results return through showContent or
 * showError, which rebuild the DelegateAdapter from presenter-built sub-adapters. A scroll
 * listener tints the title bar by the view type of the first visible row. Bus events for task
 * completion or list refresh fetch the data again.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.TaskCenterContract;
import com.rennofen.mall.mrb.entity.mine.TaskCenterResponse;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/mine/taskCenter")
public class TaskCenterActivity extends BaseTopActivity<TaskCenterContract.View, TaskCenterContract.Presenter> implements TaskCenterContract.View{
    @BindView(R.id.title_bar)    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)    RecyclerView recyclerView;

    /**
     * Only the value 1 replaces the title text; any other value leaves the layout's title.
     */
    @Autowired(name = "type")   int mType = 1;   // 页面类型，1 时标题显示云店认证

    private DelegateAdapter mAdapter;

    @NonNull
    @Override
    public TaskCenterContract.Presenter createPresenter() {
        return new TaskCenterContract.Presenter();
    }

    @Override
    public FragmentManager getFragManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        TextView tvTitle = titleBar.getCenterTextView();
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mType == 1) {
            tvTitle.setText(getResources().getString(R.string.str_cloud_store_auth));
        }

        // Reload repeats the call pair that obtainData makes, showLoadWithConvertor(1) and getData
        // with the same type.
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoadWithConvertor(1);
                getPresenter().getData(mType);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRv();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        showLoadWithConvertor(1);
        getPresenter().getData(mType);
    }

    private void initRv(){
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // A dedicated pool raises the cap on spare holders of view type 0 to 40.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);

        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);

        //滚动动态改变titlebar的背景色
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A view type above 0 gives the title bar a solid dark color, and type 0 or below
                // makes it transparent. If the first visible row has no holder yet, the color
                // stays as it was.
                VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForPosition(firstPosition);
                if (holder == null){
                    return;
                }
                if (holder.getItemViewType() > 0) {
                    titleBar.setBackgroundColor(getResourceColor(R.color.color_1A1A1A));
                } else {
                    titleBar.setBackgroundColor(getResourceColor(R.color.transparent));
                }
            }
        });
    }

    /**
     * All sub-adapters are cleared first, so repeated refreshes do not stack sections. The top
     * adapter gets the page type and the content adapter gets only the response.
     */
    @Override
    public void showContent(TaskCenterResponse response) {
        showLoadWithConvertor(4);
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initAdapterTop(mType, response));
        mAdapter.addAdapter(getPresenter().initAdapterContent(response));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the error is toasted and only the top section is rebuilt, from a null response,
     * so no content section is shown.
     */
    @Override
    public void showError(String errorString) {
        showLoadWithConvertor(4);
        showToast(errorString);

        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initAdapterTop(mType, null));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Either tag triggers a refetch with the current type. Unlike obtainData, it skips
     * showLoadWithConvertor(1), and the string payload is ignored.
     */
    @Subscribe(tags = {
            @Tag("BUS_TAG_TASK_COMPLETE"),
            @Tag("TAG_PROJECTLIST_REFRESH")
    }, thread = EventThread.MAIN_THREAD)
    public void taskComplete(String str) {
        //任务完成后，刷新界面
        getPresenter().getData(mType);
    }
}
