/*
 * Backs a picker screen that lists either positions or roles for one brand and store. getPostList
 * and getRolesList fetch their lists and insert an entry with an empty code at index 0. They then
 * hand the list to showContent or showRoleList. initAdapter renders one of those lists as
 * single-column rows. A row gets a check mark when its code equals the code stored by
 * setSelectedCode, and a tapped row reports its code and name through selectedEntity.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.EmployeeRoleEntity;
import com.rennofen.mall.mrb.entity.mine.EmplyeePositionEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaffManageSelectPostContract {
    public interface View extends BaseLceView<List<EmplyeePositionEntity>> {
        void showRoleList(List<EmployeeRoleEntity> roleList);

        /**
         * Receives the code and name of a tapped row; the leading entry reports an empty code.
         */
        void selectedEntity(String positionCode, String positionName);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Compared with equals against each row's post or role code during bind; while null, no
         * row is checked.
         */
        private String selectedCode;

        /**
         * Null brand or store ids are sent as empty strings, so both keys are always present in
         * the request map.
         */
        public void getPostList(String brandId, String storeId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("brandCode", brandId == null ? "" : brandId);
            params.put("storeCode", storeId == null ? "" : storeId);
            Api.getApiManager().<BaseModel<List<EmplyeePositionEntity>>>subscribe(Api.getApiService().getPositionList(params), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmplyeePositionEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Failure goes to the LCE error state with pullToRefresh fixed at true.
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<EmplyeePositionEntity>> model) {
                    List<EmplyeePositionEntity> data = model.getData();
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // The entry with an empty code is put first, so the view gets at least one row
                    // even when the server returns no data.
                    EmplyeePositionEntity positionEntity = new EmplyeePositionEntity();
                    positionEntity.setPostName("全部职位");
                    positionEntity.setPostCode("");
                    data.add(0, positionEntity);
                    getView().showContent(true, data);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        public void getRolesList(String brandId, String storeId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("brandCode", brandId == null ? "" : brandId);
            params.put("storeCode", storeId == null ? "" : storeId);
            Api.getApiManager().<BaseModel<List<EmployeeRoleEntity>>>subscribe(Api.getApiService().getRoles(params), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EmployeeRoleEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Role failures also go through showError, even though role success goes to
                    // showRoleList rather than showContent.
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<EmployeeRoleEntity>> model) {
                    List<EmployeeRoleEntity> data = model.getData();
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // The same empty-code leading entry as in the post list, so a selected code of
                    // "" matches it.
                    EmployeeRoleEntity positionEntity = new EmployeeRoleEntity();
                    positionEntity.setRoleName("全部角色");
                    positionEntity.setRoleCode("");
                    data.add(0, positionEntity);
                    getView().showRoleList(data);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Renders one list only, and postList takes precedence when both are given. For example,
         * postList null with three roles gives three role rows, and both null gives zero rows.
         */
        public BaseDelegateAdapter initAdapter(List<EmplyeePositionEntity> postList, List<EmployeeRoleEntity> roleList) {
            int size = 0;
            if (postList != null) {
                size = postList.size();
            } else if (roleList != null) {
                size = roleList.size();
            }
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_video_select_store_item, size, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    ImageView iv_choose = (ImageView) holder.getView(R.id.iv_choose);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    if (postList != null) {
                        EmplyeePositionEntity positionEntity = postList.get(position);
                        tv_name.setText(positionEntity.getPostName());
                        // For example, after setSelectedCode("") the leading entry is checked, and
                        // with null no row is checked. A new selection shows only after rows are
                        // bound again.
                        if (selectedCode != null && selectedCode.equals(positionEntity.getPostCode())) {
                            iv_choose.setImageResource(R.mipmap.store_select);
                        } else {
                            iv_choose.setImageResource(R.mipmap.store_select_not);
                        }
                        // The listener is replaced on each bind and captures the entity at this
                        // position, so a reused row reports the entry it currently shows.
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                getView().selectedEntity(positionEntity.getPostCode(), positionEntity.getPostName());
                            }
                        });
                    } else if (roleList != null) {
                        EmployeeRoleEntity employeeRoleEntity = roleList.get(position);
                        tv_name.setText(employeeRoleEntity.getRoleName());
                        if (selectedCode != null && selectedCode.equals(employeeRoleEntity.getRoleCode())) {
                            iv_choose.setImageResource(R.mipmap.store_select);
                        } else {
                            iv_choose.setImageResource(R.mipmap.store_select_not);
                        }
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                getView().selectedEntity(employeeRoleEntity.getRoleCode(), employeeRoleEntity.getRoleName());
                            }
                        });
                    }
                }
            };
        }

        /**
         * Affects only rows bound afterwards, so set it before building or refreshing the adapter.
         */
        public void setSelectedCode(String selectedCode) {
            this.selectedCode = selectedCode;
        }
    }
}
