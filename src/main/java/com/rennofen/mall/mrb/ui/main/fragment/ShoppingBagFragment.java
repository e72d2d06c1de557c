/*
 * Top dialog that lists shopping-bag items with add, reduce and clear controls. newInstance takes
 * the caller's list and an OnSelectedListener and keeps both by reference. The fragment never
 * edits the list itself: it forwards each tap to the listener, then rebuilds the single vlayout
 * adapter from that same list, so the listener's changes appear. initView positions the window,
 * sets up the RecyclerView and does the first build.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.blankj.utilcode.util.SizeUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingBagFragment extends BaseTopDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_clear)
    TextView tv_clear;

    /**
     * Created in initRecyclerView; initAdapter uses it, so initRecyclerView must run first.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Receives add, reduce and clear events; it is set only in newInstance.
     */
    private ShoppingBagFragment.OnSelectedListener onClickListener;
    /**
     * This is the same list object the caller passed, since newInstance assigns the reference, so
     * the caller and the fragment see the same items.
     */
    List<ProjectContentEntity> projectList = new ArrayList<>();

    /**
     * Replaces all sub-adapters with a new one and redraws. It is called after every change
     * because the item count is fixed when the adapter is built.
     */
    private void initAdapter(List<ProjectContentEntity> modules) {
        List<DelegateAdapter.Adapter> list = initModuleAdapter(modules);
        mDelegateAdapter.setAdapters(list);
        mDelegateAdapter.notifyDataSetChanged();
    }
    private BaseDelegateAdapter initModel(final List<ProjectContentEntity> modules) {
        // The item count is read from modules.size() when the adapter is built, and later changes
        // to the list do not update it.
        return new BaseDelegateAdapter(getContext(), new LinearLayoutHelper(), R.layout.shoppingbag_item, modules.size(), 3) {
            @Override
            public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holderb, final int position) {
                // position indexes modules, the list captured when this adapter was built.
                holderb.setText(R.id.tv_projectName, modules.get(position).getProjectName());
                holderb.setText(R.id.tv_salePrice, "¥" + modules.get(position).getSalePrice());
                holderb.setText(R.id.tv_num, modules.get(position).getNum()+"");
                holderb.getView(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener changes the item in the shared list, and the rebuild then
                        // shows the new quantity and any change in row count. The captured
                        // position stays valid because the whole adapter is rebuilt after each
                        // change.
                        onClickListener.reduce(position);
                        initAdapter(projectList);
                    }
                });
                holderb.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.add(position);
                        initAdapter(projectList);
                    }
                });
            }
        };
    }
    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        // Passing true makes the DelegateAdapter treat item types as shared across sub-adapters.
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }
    /**
     * An empty bundle is set, and the list and listener are kept in fields rather than in the
     * bundle.
     */
    public static ShoppingBagFragment newInstance(List<ProjectContentEntity> projectList, ShoppingBagFragment.OnSelectedListener onClickListener) {
        ShoppingBagFragment fragment = new ShoppingBagFragment();
        fragment.setShowBottom(true);
        fragment.setArguments(new Bundle());
        fragment.onClickListener = onClickListener;
        fragment.projectList = projectList;
        return fragment;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Offsets the dialog window by 79dp on the y axis before the content is built.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = SizeUtils.dp2px(79);
        window.setAttributes(attributes);
        initRecyclerView();
        // First build; it needs mDelegateAdapter from the line above.
        initAdapter(projectList);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    onClickListener.clear();
                }
                // The list is rebuilt even when no listener is set, so it shows the items as they
                // stand.
                initAdapter(projectList);
            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyleNoBackgroundDim;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_bag;
    }
    /**
     * A null list gives no sub-adapters, so nothing is shown; otherwise one linear sub-adapter
     * holds every item.
     */
    public List<DelegateAdapter.Adapter> initModuleAdapter(List<ProjectContentEntity> projectList) {
        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        if(projectList == null){
            return list;
        }
        list.add(initModel(projectList));
        return list;
    }
    /**
     * add and reduce receive the position of the tapped row, and clear takes no argument.
     */
    public interface OnSelectedListener {
        void add(int position);
        void reduce(int position);
        void clear();
    }
}
