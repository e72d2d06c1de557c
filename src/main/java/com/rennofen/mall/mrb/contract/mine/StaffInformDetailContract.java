/*
 * Loads one employee's detail by code and shows it as a single vlayout card with nested lists.
 * getAccountDate puts the entity into the LCE view. That entity can then go to initModuleAdapter,
 * which returns a one-card adapter list. On each bind the card fills its fields, hides rows that
 * have no value, and builds nested grids for service types and personal labels plus a horizontal
 * certificate list. changeEmplyeeState and deleteEmplyeeIform report success through
 * View.UpdateEmployeeInfo. isUpdate checks whether the logged-in user's employee type is allowed
 * to edit.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.StaffImageViewAdapter;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyGridItemDecoration;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StaffInformDetailContract {
    /**
     * Beyond the loading, content and error states of BaseLceView over one EmplyeeInfoEntity, the
     * view is called on UpdateEmployeeInfo after a state change or deletion succeeds.
     */
    public interface View extends BaseLceView<EmplyeeInfoEntity> {
        void UpdateEmployeeInfo();
    }

    public static class Presenter extends AliyunOssContract<View> {
        /**
         * Set by initModuleAdapter; the card binding itself gets its context from
         * getView().getContextActivity().
         */
        private Activity context;
        /**
         * Replaced with a new list on every initModuleAdapter call, so a list returned earlier
         * stays as it was.
         */
        private List<DelegateAdapter.Adapter> adapterAllList;
        private BaseDelegateAdapter adapter;

        /**
         * Requests the detail for employeeCode and passes pullToRefresh unchanged to showContent
         * or showError.
         */
        public void getAccountDate(final boolean pullToRefresh, String employeeCode) {
            Api.getApiManager().<BaseModel<EmplyeeInfoEntity>>subscribe(Api.getApiService().getEmployeeDetail(employeeCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<EmplyeeInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // A load failure (an employee deleted meanwhile answers 员工不存在) is shown
                    // as a toast, and the view's error state takes the actions away.
                    getView().showToast(throwable.message);
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<EmplyeeInfoEntity> model) {
                    EmplyeeInfoEntity data = model.getData();
                    // A successful response with no data body stops here: neither showContent nor
                    // showError is called, so the view keeps its previous state.
                    if (data == null) {
                        return;
                    }
                    getView().showContent(pullToRefresh, data);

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
         * Each call builds one card adapter that holds data for its whole life. New data only
         * shows once the returned list is used in place of the old one.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(Activity context, EmplyeeInfoEntity data) {
            this.context = context;
            adapterAllList = new ArrayList<>();
            adapterAllList.add(initCardView(data));
            return adapterAllList;
        }

        /**
         * 初始化卡片布局
         */
        private DelegateAdapter.Adapter initCardView(EmplyeeInfoEntity data) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // One card from adapter_staff_detail_card_view; data is captured from the enclosing
            // call, so every rebind of this adapter shows the same entity.
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_staff_detail_card_view, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // With a null entity the bind stops after the base bind, leaving the views
                    // with whatever they already hold.
                    if (data == null) {
                        return;
                    }
                    ImageHelper.obtainImage(getView().getContextActivity(),
                            data.getAvatar(),
                            (TTImageView) holder.getView(R.id.iv_icon));
                    // Gender code 1 selects icon_man; every other value, including 0 or unknown
                    // codes, selects icon_women.
                    if (data.getGender() == 1) {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_man);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_women);
                    }
                    ((TextView) holder.getView(R.id.tv_staff_name)).setText(data.getUserName());
                    ((TextView) holder.getView(R.id.tv_staff_num)).setText("工号: " + data.getJobNumber() + "");
                    if (StringUtils.isEmpty(data.getBrandName())) {

                    }
                    String storeName = data.getStoreName();
                    String brandName = data.getBrandName();
                    String companyName = data.getCompanyName();
                    // The row is reset to VISIBLE first because the holder can be bound again, and
                    // a GONE left from an earlier bind would otherwise stick. The label then falls
                    // back from store name to brand name to company name. For example, an empty
                    // store with a non-empty brand shows the brand, and all three empty hide the
                    // row.
                    holder.getView(R.id.ll_cloud_store).setVisibility(android.view.View.VISIBLE);
                    if (StringUtils.isEmpty(storeName)) {
                        if (StringUtils.isEmpty(brandName)) {
                            if (StringUtils.isEmpty(companyName)) {
                                holder.getView(R.id.ll_cloud_store).setVisibility(android.view.View.GONE);
                            } else {
                                ((TextView) holder.getView(R.id.tv_cloud_store)).setText(companyName + "");
                            }
                        } else {
                            ((TextView) holder.getView(R.id.tv_cloud_store)).setText(brandName + "");
                        }
                    } else {
                        ((TextView) holder.getView(R.id.tv_cloud_store)).setText(storeName + "");
                    }

                    // Each optional row below follows one rule: hidden when its value is null or
                    // empty per StringUtils.isEmpty, shown otherwise. Post name, account and tel
                    // text is set into the view either way.
                    if (StringUtils.isEmpty(data.getPostName())) {
                        holder.getView(R.id.ll_position_item).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_position_item).setVisibility(android.view.View.VISIBLE);
                    }
                    ((TextView) holder.getView(R.id.tv_jobposition)).setText(data.getPostName());

                    if (StringUtils.isEmpty(data.getPostLevelName())) {
                        holder.getView(R.id.ll_position_level).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_position_level).setVisibility(android.view.View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_position_level)).setText(data.getPostLevelName());
                    }
                    // Role names and group names are collected separately, joined with 、 and
                    // skipping empty values. For example, roles [{roleName "R1", groupName ""},
                    // {roleName "R2", groupName "G"}] give roleNames "R1、R2" and groupNames "G".
                    String roleNames = "";
                    String groupNames = "";
                    List<EmplyeeInfoEntity.RolesBean> roles = data.getRoles();
                    if (roles != null && roles.size() > 0) {
                        for (int i = 0; i < roles.size(); i++) {
                            EmplyeeInfoEntity.RolesBean employeeRoleEntity = roles.get(i);
                            String name = employeeRoleEntity.getGroupName();
                            String roleName = employeeRoleEntity.getRoleName();
                            // The last role is handled apart so that no separator follows the
                            // final name.
                            if (i == roles.size() - 1) {
                                if (!StringUtils.isEmpty(roleName)) {
                                    roleNames += roleName;
                                }
                                if (!StringUtils.isEmpty(name)) {
                                    groupNames += name;
                                }
                            } else {
                                if (!StringUtils.isEmpty(roleName)) {
                                    roleNames += roleName + "、";
                                }
                                if (!StringUtils.isEmpty(name)) {
                                    groupNames += name + "、";
                                }
                            }

                        }
                    }
                    // Both rows are hidden when nothing was collected, which also covers a null or
                    // empty roles list.
                    if (StringUtils.isEmpty(roleNames)) {
                        holder.getView(R.id.ll_role_item).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_jobrole)).setText(roleNames);
                        holder.getView(R.id.ll_role_item).setVisibility(android.view.View.VISIBLE);
                    }

                    if (StringUtils.isEmpty(groupNames)) {
                        holder.getView(R.id.ll_groups).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_groups).setVisibility(android.view.View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_beauticianCode)).setText(groupNames);
                    }
                    if (StringUtils.isEmpty(data.getAccount())) {
                        holder.getView(R.id.ll_account_item).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_account_item).setVisibility(android.view.View.VISIBLE);
                    }
                    ((TextView) holder.getView(R.id.tv_account)).setText(data.getAccount());

                    if (StringUtils.isEmpty(data.getTel())) {
                        holder.getView(R.id.ll_tel_item).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_tel_item).setVisibility(android.view.View.VISIBLE);
                    }
                    ((TextView) holder.getView(R.id.tv_mobile)).setText(data.getTel());

                    // Service types render in their own nested RecyclerView. Each bind recreates a
                    // VirtualLayoutManager, a private view pool keeping up to 40 recycled views of
                    // type 0, and a DelegateAdapter that holds one grid from initServerTypes. A
                    // null or empty list hides the whole section.
                    List<EmplyeeInfoEntity.ServerTypesBean> serverTypes = data.getServerTypes();
                    MyRecyclerView rv_discipline = holder.getView(R.id.rv_discipline);
                    if (serverTypes != null && serverTypes.size() > 0) {
                        holder.getView(R.id.rl_specialty_view).setVisibility(android.view.View.VISIBLE);
                        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                        rv_discipline.setLayoutManager(virtualLayoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        rv_discipline.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(0, 40);
                        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                        rv_discipline.setAdapter(delegateAdapter);

                        List<DelegateAdapter.Adapter> adpaters = new ArrayList<>();
                        adpaters.add(initServerTypes(serverTypes));
                        delegateAdapter.setAdapters(adpaters);
                        delegateAdapter.notifyDataSetChanged();
                    } else {
                        holder.getView(R.id.rl_specialty_view).setVisibility(android.view.View.GONE);
                    }
                    // Personal labels repeat the same nested setup with initSpecialties, and the
                    // rl_person_label_view section is hidden when the list is null or empty.
                    List<EmplyeeInfoEntity.PersonalLabelsBean> specialtys = data.getPersonalLabels();
                    MyRecyclerView rv_specialties = holder.getView(R.id.rv_specialties);
                    if (specialtys != null && specialtys.size() > 0) {
                        holder.getView(R.id.rl_person_label_view).setVisibility(android.view.View.VISIBLE);
                        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                        rv_specialties.setLayoutManager(virtualLayoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        rv_specialties.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(0, 40);
                        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                        rv_specialties.setAdapter(delegateAdapter);

                        List<DelegateAdapter.Adapter> adpaters = new ArrayList<>();
                        adpaters.add(initSpecialties(specialtys));
                        delegateAdapter.setAdapters(adpaters);
                        delegateAdapter.notifyDataSetChanged();
                    } else {
                        holder.getView(R.id.rl_person_label_view).setVisibility(android.view.View.GONE);
                    }

                    // Certificates go into a horizontal LinearLayoutManager list through
                    // StaffImageViewAdapter, with 8dp padding on every side.
                    RecyclerView rv_pictrue = holder.getView(R.id.rv_pictrue);
                    List certificates = data.getCertificates();
                    if (certificates != null && certificates.size() > 0) {
                        holder.getView(R.id.rl_picture_item).setVisibility(android.view.View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getView().getContextActivity());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_pictrue.setLayoutManager(layoutManager);
                        StaffImageViewAdapter mAdapter = new StaffImageViewAdapter(getView().getContextActivity(), certificates);
                        // The tag keyed by R.id.rv_pictrue marks that the 8dp item decoration is
                        // already attached. Without it, each rebind would add another decoration
                        // and the spacing between images would keep growing.
                        if (rv_pictrue.getTag(R.id.rv_pictrue) == null) {
                            rv_pictrue.addItemDecoration(new MyGridItemDecoration(SizeUtils.dp2px(8)));
                            rv_pictrue.setTag(R.id.rv_pictrue, Boolean.TRUE);
                        }
                        rv_pictrue.setAdapter(mAdapter);
                        rv_pictrue.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        holder.getView(R.id.rl_picture_item).setVisibility(android.view.View.GONE);
                    }


                    TextView et_add_time = holder.getView(R.id.et_add_time);
                    // The create-time row is hidden for an empty value, but the text from
                    // DateUtil.sdf2ymdHmstr is set in both cases.
                    if (StringUtils.isEmpty(data.getCreateTime())) {
                        holder.getView(R.id.ll_create_time).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.ll_create_time).setVisibility(android.view.View.VISIBLE);
                    }
                    et_add_time.setText(DateUtil.sdf2ymdHmstr(data.getCreateTime()));
                }
            };
        }

        /**
         * 证书图片网格
         */
        private DelegateAdapter.Adapter initCertificates(List<String> dataCertificates) {
            // Four equal columns (four weights of 25, totalling 100) on a white background with no
            // gaps or side padding. The list size is passed as the count argument, and each bound
            // position is read straight from dataCertificates.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.dapter_picture_item, dataCertificates.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageHelper.obtainImage(getView().getContextActivity(), dataCertificates.get(position), (TTImageView) holder.getView(R.id.iv_icon));
                }
            };
        }

        /**
         * Service-type tag grid with the same four-column white layout. Each selected_labels_item
         * hides its delete icon, so the tags are display-only here. Each bind sets the tag text
         * and the shape_ffe6cc_15 background.
         */
        public BaseDelegateAdapter initServerTypes(List<EmplyeeInfoEntity.ServerTypesBean> beans) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.selected_labels_item, beans.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView iv_delete = holder.getView(R.id.iv_delete);
                    iv_delete.setVisibility(android.view.View.GONE);
                    TextView tv_service_name = holder.getView(R.id.tv_service_name);
                    tv_service_name.setText(beans.get(position).getName());
                    tv_service_name.setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                }
            };
        }

        /**
         * Same grid as initServerTypes but for personal labels; both reuse selected_labels_item
         * and its tv_service_name view, indexing beans by position.
         */
        public BaseDelegateAdapter initSpecialties(List<EmplyeeInfoEntity.PersonalLabelsBean> beans) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.selected_labels_item, beans.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView iv_delete = holder.getView(R.id.iv_delete);
                    iv_delete.setVisibility(android.view.View.GONE);
                    TextView tv_specialtyName = holder.getView(R.id.tv_service_name);
                    tv_specialtyName.setText(beans.get(position).getName());
                    tv_specialtyName.setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                }
            };
        }

        /**
         * Sends the new state for the employee code. Success, whatever the payload, calls
         * UpdateEmployeeInfo; failure only shows the message as a toast, without entering the
         * error state.
         */
        public void changeEmplyeeState(String code, int state) {
            Api.getApiManager().<BaseModel<Object>>subscribe(Api.getApiService().changeEmplyeeState(code, state), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    getView().UpdateEmployeeInfo();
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
         * Deletes the employee by code, following the same pattern as changeEmplyeeState: success
         * calls UpdateEmployeeInfo, and failure only toasts the message.
         */
        public void deleteEmplyeeIform(String code) {
            Api.getApiManager().<BaseModel<Object>>subscribe(Api.getApiService().deliteEmployeeCode(code), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    getView().UpdateEmployeeInfo();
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
         * 判断是否有权限编辑
         */
        public boolean isUpdate() {
            // Only employee types 1 to 3 may edit. With no stored user info or no employee record,
            // editType stays 0 and is refused. For example, type 2 returns true, while type 4
            // shows the no-permission toast and returns false; each refused call shows the toast
            // again.
            UserInfoEntity userInfo = UserUtils.getUserInfo();
            int  editType = 0;
            if (userInfo != null && userInfo.getEmployee() != null) {
                 editType = userInfo.getEmployee().getEmployeeType();
            }
            if (editType < 1 || editType > 3) {
                getView().showToast("您暂无该编辑权限");
                return false;
            }else {
                return true;
            }
        }

        /**
         * These callbacks from AliyunOssContract do nothing here, so OSS errors and upload results
         * leave this screen unchanged.
         */
        @Override
        public void showError(int code, String message) {

        }

        @Override
        public void uploadOssSuccess(ArrayList<String> list, ArrayList<String> otherList) {

        }
    }

}
