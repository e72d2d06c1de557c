/*
 * Bottom sheet for choosing employee roles. newInstance puts the prior role list, brand and store
 * codes and entity type into the arguments, and keeps the result listener in a field. initData
 * reads the arguments and starts queryAllList. On a non-empty response, showSubscribeTime keeps
 * the enabled roles, marks those already selected in the prior list, and shows them in the
 * adapter. The title bar's right button returns the selected roles through the listener and
 * closes. The left button reports cancel and closes.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.graphics.Typeface;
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
import com.rennofen.mall.mrb.entity.mine.EmployeeRoleEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.EmplyeeRolesTypeAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployeeRolesFrafment extends BaseTopDialogFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_roles)
    RecyclerView rvRoles;
    private EmplyeeRolesTypeAdapter rolesAdapter;
    private OnSelectedTypeListener onClickListener;
    private List<EmployeeRoleEntity> serviceList;
    /**
     * Defaults used when no arguments are present. queryAllList then runs with empty codes.
     */
    private String brandCode = "";
    private String storeCode = "";
    /**
     * Decides which codes queryAllList sends: 2, 3 and 4 are handled there, and any other value
     * sends no codes.
     */
    private int entityType = 0;
    public static EmployeeRolesFrafment newInstance(List<EmployeeRoleEntity> serviceList, String brandCode, String storeCode, int entityType, OnSelectedTypeListener onClickList) {
        EmployeeRolesFrafment fragment = new EmployeeRolesFrafment();
        fragment.setShowBottom(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roles", (Serializable) serviceList);
        bundle.putString("brandCode", brandCode);
        bundle.putString("storeCode", storeCode);
        bundle.putInt("entityType", entityType);
        fragment.setArguments(bundle);
        // The listener is kept only in this field, not in the arguments.
        fragment.onClickListener = onClickList;
        return fragment;
    }

    public interface OnSelectedTypeListener {
        void cancel();

        void showType(List<EmployeeRoleEntity> employeeRoleList);
    }

    /**
     * Shows the server roles with prior selections carried over. Only non-null roles whose
     * getDisabled() is 0 are kept. A kept role is marked selected when its non-empty role code
     * equals that of a selected entry in serviceList. Example: roles A(0), B(1), C(0) with C
     * selected before gives a list of A and C, with C marked.
     */
    private void showSubscribeTime(List<EmployeeRoleEntity> serviceList, List<EmployeeRoleEntity> roleList) {
        if (roleList == null || roleList.size() == 0) { return; }
        // 筛选出所有可用的
        List<EmployeeRoleEntity> rolesTypes = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            EmployeeRoleEntity employeeRoleEntity = roleList.get(i);
            if (employeeRoleEntity != null && employeeRoleEntity.getDisabled() == 0) {
                rolesTypes.add(employeeRoleEntity);
            }
        }

        //筛选出既有的
        if (serviceList.size() > 0) {
            for (int i = 0; i < rolesTypes.size(); i++) {
                EmployeeRoleEntity subscribeTimeEntity = rolesTypes.get(i);
                String id = subscribeTimeEntity.getRoleCode();
                for (int j = 0; j < serviceList.size(); j++) {
                    String pid = serviceList.get(j).getRoleCode();
                    if (serviceList.get(j).isSelect()) {//既有且选中的返回
                        if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(pid) && id.equals(pid)) {
                            subscribeTimeEntity.setSelect(true);
                        }
                    }
                }
            }
        }
        // Each response builds a new adapter over the filtered list, which replaces any earlier
        // one.
        rvRoles.setAdapter(rolesAdapter = new EmplyeeRolesTypeAdapter(getContext(), rolesTypes));
        rolesAdapter.notifyDataSetChanged();
        rolesAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position goes to the adapter and the list is redrawn; the adapter
                // decides how selection changes.
                rolesAdapter.setSelPosition(position);
                rolesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_employee_role;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of the list stored by newInstance.
            serviceList = (List<EmployeeRoleEntity>) bundle.getSerializable("roles");
            brandCode = bundle.getString("brandCode");
            storeCode = bundle.getString("storeCode");
            entityType = bundle.getInt("entityType");
        }
        // Runs even without arguments, using the default codes and entityType 0.
        queryAllList(brandCode, storeCode);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the response arrives no adapter exists, so confirm taps are ignored.
                if (rolesAdapter == null) {
                    return;
                }
                List<EmployeeRoleEntity> rolesTypes = rolesAdapter.getDataList();
                List<EmployeeRoleEntity> newRolesType = new ArrayList<>();
                for (EmployeeRoleEntity rolesType : rolesTypes) {
                    if (rolesType.isSelect()) {
                        newRolesType.add(rolesType);
                    }
                }
                // An empty selection shows a toast and keeps the sheet open. Otherwise the
                // listener, if set, gets the selected roles before the sheet closes.
                if (newRolesType.size() > 0) {
                    if (onClickListener != null)
                        onClickListener.showType(newRolesType);
                    dismiss();
                } else {
                    ToastUtils.showShort(getResourceString(R.string.employee_roles_null));
                }
            }
        });
        titlebar.getLeftTextView().setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                // Cancel reports to the listener when one is set, then always dismisses.
                if (onClickListener != null)
                    onClickListener.cancel();
                dismiss();
            }
        });

        // The list is forced to full width.
        ViewGroup.LayoutParams layoutParams = rvRoles.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rvRoles.setLayoutParams(layoutParams);
        rvRoles.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Builds the query from entityType. 2 sends only brandCode; 3 or 4 send storeCode and
     * brandCode; other values send an empty map. Null or empty codes are sent as "".
     */
    public void queryAllList(String brandCode, String storeCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (entityType == 2) {
            params.put("brandCode", StringUtils.isEmpty(brandCode) ? "" : brandCode);
        } else if (entityType == 3 || entityType == 4) {
            params.put("storeCode", StringUtils.isEmpty(storeCode) ? "" : storeCode);
            params.put("brandCode", StringUtils.isEmpty(brandCode) ? "" : brandCode);
        }
        // The request is tied to the fragment lifecycle through getLifecycleProvider.
        Api.getApiManager().subscribe(Api.getApiService().getRoles(params), getLifecycleProvider(), new ApiCallback<BaseModel<List<EmployeeRoleEntity>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed request shows a toast and closes the sheet, so no list is shown.
                showToast("获取角色类型失败");
                dismiss();
            }

            @Override
            public void onNext(BaseModel<List<EmployeeRoleEntity>> listBaseModel) {
                // A null model, null data or empty list is treated as no roles: toast and close.
                if (listBaseModel == null || listBaseModel.getData() == null || listBaseModel.getData().size() == 0) {
                    showToast("暂无角色类型");
                    dismiss();
                } else {
                    showSubscribeTime(serviceList, listBaseModel.getData());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void start(Disposable d) {
            }
        });
    }
}
