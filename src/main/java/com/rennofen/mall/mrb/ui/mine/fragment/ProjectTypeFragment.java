/*
 * Shows a bottom dialog that loads the store's category list and lets the user pick a category,
 * and in some modes one of its children, returning the pick through OnSelectedTypeListener.
 * newInstance stores the mode and listener. initView wires the title bar buttons and layout
 * managers, and initData starts queryAllList, whose response feeds showSubscribeTime to build the
 * adapters. The left list holds top-level entries and the right list holds the children of the
 * selected entry. The selected positions of both adapters are state shared with the confirm
 * handler, which checks them per mode before calling showType and dismissing.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.ProjectTypeAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ProjectTypeFragment extends BaseTopDialogFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar    titlebar;
    @BindView(R.id.rv_day)
    RecyclerView      rvDay;
    @BindView(R.id.rv_hour)
    RecyclerView      rvHour;
    /**
     * Top-level adapter; its selected position decides which parent's children the children
     * adapter shows and which entry confirm submits.
     */
    private ProjectTypeAdapter dayAdapter;
    /**
     * Children adapter, created only in mode 0, or in mode 3 when the list has more than one
     * entry; in every other case it stays null.
     */
    private ProjectTypeAdapter hourAdapter;
    /**
     * The category list as received, with the inserted first entry in mode 3; confirm indexes into
     * it with both adapters' selected positions.
     */
    private List<StoreCategoryEntity> serviceList;
    private int                                type; // 0：两级选择 1：只显示一级列表 3：两级选择，首项为“全部分类”
    /**
     * Assigned only in newInstance and null-checked before each call, so a dialog built without a
     * listener still closes normally.
     */
    private OnSelectedTypeListener             onClickListener;

    /**
     * Mode and listener are set as plain fields on the new instance, and the arguments bundle is
     * left empty.
     */
    public static ProjectTypeFragment newInstance(int type, OnSelectedTypeListener onClickListener) {

        ProjectTypeFragment subscribeTimeFragment = new ProjectTypeFragment();
        subscribeTimeFragment.setShowBottom(true);
        Bundle bundle = new Bundle();
        subscribeTimeFragment.setArguments(bundle);
        subscribeTimeFragment.onClickListener = onClickListener;
        subscribeTimeFragment.type = type;
        return subscribeTimeFragment;
    }

    /**
     * Builds the adapters from the loaded list. In mode 0, and in mode 3 when there is more than
     * the inserted entry, the children list starts on entry 0's children with parent position 0;
     * in other modes only the top-level list gets an adapter.
     */
    private void showSubscribeTime(List<StoreCategoryEntity> list) {
        serviceList = list;
        dayAdapter = new ProjectTypeAdapter(getContext(), serviceList, true);
        rvDay.setAdapter(dayAdapter);
        if (type == 0) {
            hourAdapter = new ProjectTypeAdapter(getContext(), new ArrayList<>(), false);
            rvHour.setAdapter(hourAdapter);
            // Pre-fills the right column with the first entry's children so both columns have
            // content before any tap.
            hourAdapter.setDataChange(serviceList.get(0).getChildren());
            hourAdapter.setParentSelPosition(0);
            // Tapping a child only moves the highlight; the choice is read later when confirm is
            // pressed.
            hourAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    hourAdapter.setSelPosition(position);
                    hourAdapter.notifyDataSetChanged();
                }
            });
        } else if (type == 3 && serviceList.size() > 1) {
            hourAdapter = new ProjectTypeAdapter(getContext(), new ArrayList<>(), false);
            rvHour.setAdapter(hourAdapter);
            hourAdapter.setDataChange(serviceList.get(0).getChildren());
            hourAdapter.setParentSelPosition(0);
            hourAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    hourAdapter.setSelPosition(position);
                    hourAdapter.notifyDataSetChanged();
                }
            });
        }

        // Tapping a top-level entry highlights it. In modes 0 and 3 it also resets the child
        // selection to -1 and swaps in that entry's children, so a child picked under the previous
        // parent cannot be submitted.
        dayAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dayAdapter.setSelPosition(position);
                dayAdapter.notifyDataSetChanged();
                if (type == 0) {
                    hourAdapter.setSelPosition(-1);
                    hourAdapter.setParentSelPosition(position);
                    hourAdapter.setDataChange(serviceList.get(position).getChildren());
                } else if (type == 3) {
                    hourAdapter.setSelPosition(-1);
                    hourAdapter.setParentSelPosition(position);
                    hourAdapter.setDataChange(serviceList.get(position).getChildren());
                }
            }
        });
    }
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getArguments();
        // Starts the category fetch; the adapters exist only once its response has arrived.
        queryAllList();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing has loaded yet, so confirm does nothing and the dialog stays open.
                if (dayAdapter == null) {
                    return;
                }
                // Mode 0 needs a child: the parent index must be in range, the parent must have
                // children, and the child index must run from 0 to the child count minus 1.
                // Example: a parent with 3 children and child position 3, or -1 right after
                // switching parents, shows the toast instead of submitting.
                if (type == 0) {
                    if (dayAdapter.getSelPosition() >= serviceList.size() || serviceList.get(dayAdapter
                            .getSelPosition()).getChildren() == null || hourAdapter.getSelPosition() >= serviceList
                            .get(dayAdapter.getSelPosition()).getChildren().size() || hourAdapter
                            .getSelPosition() < 0) {
                        ToastUtils.showShort(getResourceString(R.string.project_type_null));
                        return;
                    }
                    if (onClickListener != null) {

                        onClickListener.showType(serviceList.get(dayAdapter.getSelPosition()), serviceList
                                .get(dayAdapter.getSelPosition()).getChildren().get(hourAdapter.getSelPosition()));

                    }
                } else if (type == 3) {
                    // In mode 3, position 0 is the inserted entry and needs no child, so the
                    // checks apply only when the parent position is above 0; otherwise they match
                    // mode 0.
                    if (dayAdapter.getSelPosition() > 0 && (dayAdapter.getSelPosition() >= serviceList.size() || serviceList
                            .get(dayAdapter.getSelPosition()).getChildren() == null || hourAdapter.getSelPosition()
                            >= serviceList
                            .get(dayAdapter.getSelPosition()).getChildren().size() || hourAdapter
                            .getSelPosition() < 0)) {
                        ToastUtils.showShort(getResourceString(R.string.project_type_null));
                        return;
                    }
                    if (onClickListener != null) {
                        // The inserted first entry is reported with a null child.
                        if (dayAdapter.getSelPosition() == 0) {

                            onClickListener.showType(serviceList.get(dayAdapter.getSelPosition()), null);
                        } else {
                            onClickListener.showType(serviceList.get(dayAdapter.getSelPosition()), serviceList
                                    .get(dayAdapter.getSelPosition()).getChildren().get(hourAdapter.getSelPosition()));

                        }
                    }
                } else {
                    // Any mode other than 0 and 3 submits only the top-level entry with a null
                    // child, after checking that its index is in range.
                    if (dayAdapter.getSelPosition() >= serviceList.size()) {
                        ToastUtils.showShort(getResourceString(R.string.project_type_null));
                        return;
                    }
                    if (onClickListener != null) {
                        onClickListener.showType(serviceList.get(dayAdapter.getSelPosition()), null);

                    }
                }
                // Reached only after a submission; every failed check returns earlier and leaves
                // the dialog open.
                dismiss();
            }
        });
        // The left button reports cancel to the listener and closes the dialog without submitting
        // anything.
        titlebar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.cancel();
                }
                dismiss();
            }
        });

        // Mode 1 hides the children column and widens the top-level list to the full row. Every
        // other mode gives both lists a vertical LinearLayoutManager, even when no children
        // adapter will be created.
        if (type == 1) {
            rvHour.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = rvDay.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rvDay.setLayoutParams(layoutParams);
            rvDay.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            rvDay.setLayoutManager(new LinearLayoutManager(getContext()));
            rvHour.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /**
     * Fetches the category list tied to this fragment's lifecycle provider. A null model, null
     * data or empty list shows a toast and closes the dialog, and so does a failed request.
     * Otherwise the list goes to showSubscribeTime.
     */
    public void queryAllList() {
        Api.getApiManager().subscribe(Api.getApiService().getStoreList(), getLifecycleProvider(), new
                ApiCallback<BaseModel<List<StoreCategoryEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<StoreCategoryEntity>> listBaseModel) {
                        if (listBaseModel == null || listBaseModel.getData() == null || listBaseModel.getData()
                                .size() == 0) {
                            showToast("请先补充完善云店信息");
                            dismiss();
                            return;
                        }
                        List<StoreCategoryEntity> data = listBaseModel.getData();
                        if (type == 3) {
                            StoreCategoryEntity categoryEntity = new StoreCategoryEntity();
                            categoryEntity.setName("全部分类");
                            // Inserting at index 0 shifts every real category up by one, which is
                            // why the mode 3 confirm logic treats position 0 separately.
                            data.add(0, categoryEntity);
                        }
                        showSubscribeTime(data);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showToast("获取项目类型失败");
                        dismiss();
                    }

                    @Override
                    public void start(Disposable disposable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_type;
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    /**
     * Result callback: showType receives the top-level entry and either the chosen child or null,
     * and cancel is called from the left title bar button.
     */
    public interface OnSelectedTypeListener {
        /**
         * 选择的类型
         *
         * @param categoryEntity 项目类型
         * @param categoryEntity2 项目
         */
        void showType(StoreCategoryEntity categoryEntity, StoreCategoryEntity categoryEntity2);

        void cancel();
    }
}
