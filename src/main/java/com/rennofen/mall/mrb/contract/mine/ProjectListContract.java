/*
 * Presents the paged project list and the store categories, and binds project rows whose buttons
 * depend on the user's permissions and employee type. The View is the screen. The Presenter sends
 * each request through Api.getApiManager() tied to the view's lifecycle provider, then hands
 * results back through showContent, showStoreCategory or showError. Pages of projects are added
 * into one shared beanList, so a pull-to-refresh clears it and later pages are appended to it.
 * initModuleAdapter picks one of two row adapters. Their buttons open confirm dialogs that call
 * the shelve, unshelve and delete requests, and each of those posts an RxBus tag when it succeeds.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectFilterEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.InputExperienceTicketNumDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Holds the contract for the project list screen: the View it renders into and the Presenter that
 * drives it.
 */
public class ProjectListContract {
    /**
     * The content type is the paged model itself, so showContent receives beanList with every page
     * loaded so far, not just the newest page.
     */
    public interface View extends BaseLceView<BaseModel2<List<ProjectContentEntity>>> {

        /**
         * Receives the store list from getStoreList. It is called only when the server returns a
         * non-empty list.
         */
        void showStoreCategory(boolean pullToRefresh, List<StoreCategoryEntity> categoryEntityList);

        /**
         * Supplies the FragmentManager that the ticket dialog is shown with when the ticket button
         * of an on-shelf row is tapped.
         */
        FragmentManager getFragManager();
    }

    /**
     * Reads the employee type and permission flags once, at construction. A presenter keeps these
     * values for its lifetime, even if the stored user data changes later.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Collects records across page requests. A pull-to-refresh resets it and every other
         * response appends to it. The records therefore follow the order in which responses
         * arrive, not the page numbers that were requested.
         */
        BaseModel2<List<ProjectContentEntity>> beanList = new BaseModel2<>();
        /**
         * The employee type is compared with each project's ownerType to decide which row actions
         * appear. For example, type 2 may act on projects with ownerType 2 or 3 but not 1.
         */
        private int mCurEmpType;

        /**
         * All three flags start false and are set only by initPermissions.
         */
        private boolean mEditPermission;
        private boolean mUpDownPermission;
        private boolean mDeletePermission;

        /**
         * The employee type is read before initPermissions runs, and both must be ready before any
         * row is bound, because onBindViewHolder reads them.
         */
        public Presenter() {
            mCurEmpType = UserUtils.getUserSelectedEmployeeType();
            initPermissions();
        }

        /**
         * 项目列表
         *
         * @param serverId <p>正整数:只展示当前品类 负整数：只展示当前父级品类 0=不填:展示全部品类</p>
         */
        public void getProjectAll(boolean pullToRefresh, int page, String keyword, int sortType, int state, int serverId,
                                  ProjectFilterEntity projectFilterEntity) {
            // The request asks for pages of 20 records. Only filters that were actually supplied
            // are added, so absent keys leave that filter to the server's default.
            Map<String, Object> requestParmHashMap = new HashMap<>();
            requestParmHashMap.put("page", page);
            requestParmHashMap.put("size", 20);
            requestParmHashMap.put("state", state);
            requestParmHashMap.put("sortType", sortType);

            // The sign of serverId chooses the key. For example, 7 sends serverId=7, -7 sends
            // parentServerId=7, and 0 sends neither key.
            if (serverId > 0) {
                requestParmHashMap.put("serverId", serverId);
            } else if (serverId < 0) {
                requestParmHashMap.put("parentServerId", -serverId);
            }

            // A null or empty keyword is left out rather than sent as an empty string.
            if (!TextUtils.isEmpty(keyword)) {
                requestParmHashMap.put("keyword", keyword);
            }

            // Each filter is added only if it carries a real value. That means an employee type
            // above 0, a non-empty storeCodes array, or a non-empty genderLabels list.
            if (projectFilterEntity != null) {
                if (projectFilterEntity.getSelectEmployeeType() > 0) {
                    requestParmHashMap.put("selectEmployeeType", projectFilterEntity.getSelectEmployeeType());
                }

                if (projectFilterEntity.getStoreCodes() != null && projectFilterEntity.getStoreCodes().length > 0) {
                    requestParmHashMap.put("storeCodes", projectFilterEntity.getStoreCodes());
                }

                if (projectFilterEntity.getGenderLabels() != null && projectFilterEntity.getGenderLabels().size() > 0) {
                    requestParmHashMap.put("genderLabels", projectFilterEntity.getGenderLabels());
                }
            }

            // The map becomes the JSON body. Subscribing with the view's lifecycle provider ties
            // the request to the screen's lifecycle.
            RequestBody requestBody = Api.getRequestBody(requestParmHashMap);
            Api.getApiManager().subscribe(Api.getApiService().getProjectList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ProjectContentEntity>>>>() {
                @Override
                public void onNext(BaseModel<BaseModel2<List<ProjectContentEntity>>> baseModel) {
                    // These guards recreate the accumulator and its record list if they are
                    // missing, so the clear and addAll below always have a list to work on.
                    if (beanList == null) {
                        beanList = new BaseModel2<>();
                    }

                    if (beanList.getRecords() == null) {
                        beanList.setRecords(new ArrayList<>());
                    }

                    // On refresh, the old records and total are cleared before the new page is
                    // added. The first page therefore replaces the list instead of being appended
                    // to it.
                    if (pullToRefresh) {
                        beanList.getRecords().clear();
                        beanList.setTotal(0);
                    }

                    // The paging fields are taken from the latest response. Records are appended
                    // only when the page has some, so an empty or null page keeps what was already
                    // loaded.
                    BaseModel2<List<ProjectContentEntity>> baseModel2 = baseModel.getData();
                    if (baseModel2 != null) {
                        beanList.setCurrent(baseModel2.getCurrent());
                        beanList.setTotal(baseModel2.getTotal());
                        beanList.setPages(baseModel2.getPages());

                        if (baseModel2.getRecords() != null && baseModel2.getRecords().size() != 0) {
                            beanList.getRecords().addAll(baseModel2.getRecords());
                        }
                    }

                    // The same beanList object is passed on every call, so the view always sees
                    // the list grown so far.
                    getView().showContent(pullToRefresh, beanList);
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final ExceptionHandle.ResponeThrowable e) {
                    // pullToRefresh is passed along so the view can tell a failed refresh from a
                    // failed load-more.
                    getView().showError(pullToRefresh, e.code, e.message);
                }
            });
        }

        /**
         * A pull-to-refresh shows a blocking loading dialog. The same flag decides whether it is
         * dismissed on success and on error, so every dialog that was shown is also closed.
         */
        public void getStoreList(final boolean pullToRefresh) {
            if (pullToRefresh) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }

            Api.getApiManager().subscribe(Api.getApiService().getStoreList(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<StoreCategoryEntity>>>() {
                @Override
                public void onNext(BaseModel<List<StoreCategoryEntity>> listBaseModel) {

                    // The dialog is dismissed before the result is checked, so it also closes when
                    // the list comes back empty.
                    if (pullToRefresh) {
                        LoadingDialog.dismissLoadDialog();
                    }

                    List<StoreCategoryEntity> list = listBaseModel.getData();
                    // With a null or empty list the view is not called at all. A hint appears only
                    // if the user started the load with a refresh.
                    if (list != null && !list.isEmpty()) {
                        getView().showStoreCategory(pullToRefresh, list);
                    } else {
                        if (pullToRefresh) {
                            ToastUtils.showShort("请先补充完善云店信息");
                        }
                    }
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final ExceptionHandle.ResponeThrowable e) {

                    // The loading dialog is closed before the error is reported so it does not
                    // cover the error state.
                    if (pullToRefresh) {
                        LoadingDialog.dismissLoadDialog();
                    }

                    getView().showError(pullToRefresh, e.code, e.message);
                }
            });
        }

        /**
         * 项目列表适配器
         *
         * @param type 项目类型 1:已上架 2:暂未上架
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<ProjectContentEntity> modules, int type) {
            // A null module list gives an empty adapter list. Otherwise exactly one adapter is
            // returned.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (modules == null) {
                return adapters;
            }

            // 已上架
            if (type != 2) {
                // Any type other than 2 uses initList. For example, type 1 gets the on-shelf
                // actions, and a value such as 0 falls into the edit-only branch of initList.
                adapters.add(initList(modules, type));
            } else {
                adapters.add(initNotShelfList(modules));
            }

            return adapters;
        }

        /**
         * "*:*:*" grants all three actions. Otherwise each permission string grants only its own
         * flag, and a flag with no matching string stays false.
         */
        private void initPermissions() {
            List<String> permissions = UserUtils.getUserPermissions();
            if (permissions.contains("*:*:*")) {
                mEditPermission = true;
                mUpDownPermission = true;
                mDeletePermission = true;
            } else {
                if (permissions.contains("project:project:update")) {
                    mEditPermission = true;
                }

                if (permissions.contains("project:project:onOff")) {
                    mUpDownPermission = true;
                }

                if (permissions.contains("project:project:delete")) {
                    mDeletePermission = true;
                }
            }
        }

        /**
         * modules is kept by reference for binding, but the item count is modules.size() at the
         * moment the adapter is created.
         */
        private BaseDelegateAdapter initList(final List<ProjectContentEntity> modules, final int type) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_project_manager_item, modules.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    final ProjectContentEntity entity = modules.get(position);
                    TextView tv_publish_tag = (TextView) holder.getView(R.id.tv_publish_tag);
                    TextView tv_gender_tag = (TextView) holder.getView(R.id.tv_gender_tag);

                    // Every branch sets the publisher row's visibility and icon explicitly because
                    // row holders are reused. A value left over from another project would
                    // otherwise remain on screen.
                    if (entity.getOwnerType() == 1) {
                        holder.setVisible(R.id.ll_publisher, true);
                        tv_publish_tag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_company, 0, 0, 0);
                        tv_publish_tag.setText(entity.getSettleName());
                    } else if (entity.getOwnerType() == 2) {
                        holder.setVisible(R.id.ll_publisher, true);
                        tv_publish_tag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_brand_blue, 0, 0, 0);
                        tv_publish_tag.setText(entity.getBrandName());
                    } else {
                        // Store-owned projects (any ownerType other than 1 or 2) hide the
                        // publisher row for employee type 3 and show the store name for everyone
                        // else.
                        if (mCurEmpType == 3) {
                            holder.setVisible(R.id.ll_publisher, false);
                        } else {
                            holder.setVisible(R.id.ll_publisher, true);
                            // The icon is cleared because a reused view may still carry the
                            // company or brand icon.
                            tv_publish_tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tv_publish_tag.setText(entity.getStoreName());
                        }
                    }

                    // Label 0 means unisex and 1 means men only. Any other value, including
                    // unexpected ones, is shown as women only.
                    if (entity.getGenderLabel() == 0) {
                        tv_gender_tag.setText("男女通用");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_fe8910_fff5ea_2);
                    } else if (entity.getGenderLabel() == 1) {
                        tv_gender_tag.setText("限男士");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.color_1A83DF));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_1a83df_eff6fd_2);
                    } else {
                        tv_gender_tag.setText("限女士");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.color_F52C29));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_f52c29_fef0f0_2);
                    }

                    ((TextView) holder.getView(R.id.tv_name)).setText(entity.getProjectName());
                    ((TextView) holder.getView(R.id.tv_price)).setText("¥" + entity.getSalePrice());
                    ((TextView) holder.getView(R.id.tv_sale_count)).setText("" + entity.getSaleNum());

                    // The icon is loaded into the row's image view through the app's image helper,
                    // using mContext from the adapter.
                    ImageHelper.obtainImage(mContext, entity.getIcon(), ((TTImageView) holder.getView(R.id.iv_icon)));

                    // Only type 1 shows the unshelve and ticket buttons. Any other type reaching
                    // initList gets the edit button at most.
                    if (type == 1) {
                        // The ticket button needs employee type 3 and an ownerType of at least 3.
                        // For example, ownerType 3 shows it while ownerType 1 or 2 hides it.
                        if (mCurEmpType == 3 && mCurEmpType <= entity.getOwnerType()) {
                            holder.setVisible(R.id.iv_generate_ticket, true);
                        } else {
                            holder.setVisible(R.id.iv_generate_ticket, false);
                        }

                        // The listener is set even while the button is hidden. It captures this
                        // row's entity, so a reused holder never opens the dialog for a previous
                        // project.
                        holder.getView(R.id.iv_generate_ticket).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                InputExperienceTicketNumDialog.newInstance(entity).show(getView().getFragManager());
                            }
                        });

                        // The unshelve button needs the on/off permission and an employee type no
                        // higher than the owner type. The same ownership rule guards edit.
                        if (mUpDownPermission && mCurEmpType <= entity.getOwnerType()) {
                            holder.setVisible(R.id.iv_stand_down, true);
                            holder.setText(R.id.iv_stand_down, "下架");
                        } else {
                            holder.setVisible(R.id.iv_stand_down, false);
                        }

                        if (mEditPermission && mCurEmpType <= entity.getOwnerType()) {
                            holder.setVisible(R.id.iv_edit, true);
                        } else {
                            holder.setVisible(R.id.iv_edit, false);
                        }

                        // The visibility of all three buttons is read back after they are set, so
                        // this check must stay after them. The whole button bar is hidden when
                        // none of them shows.
                        if (holder.getView(R.id.iv_stand_down).getVisibility() != android.view.View.VISIBLE &&
                                holder.getView(R.id.iv_edit).getVisibility() != android.view.View.VISIBLE &&
                                holder.getView(R.id.iv_generate_ticket).getVisibility() != android.view.View.VISIBLE) {
                            holder.setVisible(R.id.rl_button_group, false);
                        } else {
                            holder.setVisible(R.id.rl_button_group, true);
                        }
                    } else {
                        // Outside type 1 the unshelve and ticket buttons are always hidden, so the
                        // bar's visibility follows the edit button alone.
                        holder.setVisible(R.id.iv_stand_down, false);
                        holder.setVisible(R.id.iv_generate_ticket, false);
                        if (mEditPermission && mCurEmpType <= entity.getOwnerType()) {
                            holder.setVisible(R.id.rl_button_group, true);
                            holder.setVisible(R.id.iv_edit, true);
                        } else {
                            holder.setVisible(R.id.iv_edit, false);
                            holder.setVisible(R.id.rl_button_group, false);
                        }
                    }

                    // Tapping the row body opens the project detail route with the project id.
                    // This happens whatever the permissions are.
                    holder.getView(R.id.ll_itemview).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/project/projectDetail")
                                    .withInt("id", entity.getId())
                                    .navigation();
                        }
                    });

                    // Edit opens the project form route with the same id. The listener is attached
                    // even when the button is hidden.
                    holder.getView(R.id.iv_edit).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/mine/newproject")
                                    .withInt("id", entity.getId())
                                    .navigation();
                        }
                    });

                    // Unshelving happens only after the user confirms in the dialog. The right
                    // button triggers it and the left button does nothing.
                    holder.getView(R.id.iv_stand_down).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            final SelectDialog dialog = new SelectDialog(mContext);
                            dialog.setLeftRightText();
                            dialog.setContentText("是否确定下架?").setClickListener(new SelectDialog.OnDialogClickListener() {
                                @Override
                                public void onRightClick() {
                                    sureSoldOutProject(entity);
                                }

                                @Override
                                public void onLeftClick() {
                                }
                            });
                            dialog.showDialog();
                        }
                    });
                }
            };
        }

        /**
         * 删除项目
         */
        private void delete(int projId) {
            // The loading dialog is closed in both outcomes. On success, this event uses a
            // different bus tag from the shelve and unshelve calls.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().projectDeleteById(projId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("删除成功");
                    // The payload is an empty string. Subscribers depend only on the tag.
                    RxBus.get().post("BUS_TAG_PROJECT_DELETE", "");
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // A delete failure is shown only as a toast; unlike the shelving calls, it
                    // does not go through showError.
                    ToastUtils.showShort(e.message);
                }
            });
        }

        /**
         * Used for projects that are not on the shelf. It differs from initList by showing a
         * rejection remark, offering put-on-shelf instead of take-down, and adding delete.
         */
        private BaseDelegateAdapter initNotShelfList(final List<ProjectContentEntity> modules) {
            int layoutId;
            // The delete permission picks the row layout. The same flag later decides whether
            // tv_delete is looked up.
            if (mDeletePermission) {
                layoutId = R.layout.adapter_project_manager_item2;
            } else {
                layoutId = R.layout.adapter_project_manager_item;
            }

            // As in initList, the item count is fixed at the list size when the adapter is built.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), layoutId, modules.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    final ProjectContentEntity entity = modules.get(position);
                    TextView tv_publish_tag = (TextView) holder.getView(R.id.tv_publish_tag);
                    TextView tv_gender_tag = (TextView) holder.getView(R.id.tv_gender_tag);
                    // tv_reason is looked up for both layouts, so whichever layout is chosen must
                    // provide it.
                    TextView tv_reason = ((TextView) holder.getView(R.id.tv_reason));

                    if (entity.getOwnerType() == 1) {
                        holder.setVisible(R.id.ll_publisher, true);
                        tv_publish_tag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_company, 0, 0, 0);
                        tv_publish_tag.setText(entity.getSettleName());
                    } else if (entity.getOwnerType() == 2) {
                        holder.setVisible(R.id.ll_publisher, true);
                        tv_publish_tag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_brand_blue, 0, 0, 0);
                        tv_publish_tag.setText(entity.getBrandName());
                    } else {
                        if (mCurEmpType == 3) {
                            holder.setVisible(R.id.ll_publisher, false);
                        } else {
                            holder.setVisible(R.id.ll_publisher, true);
                            tv_publish_tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tv_publish_tag.setText(entity.getStoreName());
                        }
                    }

                    if (entity.getGenderLabel() == 0) {
                        tv_gender_tag.setText("男女通用");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_fe8910_fff5ea_2);
                    } else if (entity.getGenderLabel() == 1) {
                        tv_gender_tag.setText("限男士");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.color_1A83DF));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_1a83df_eff6fd_2);
                    } else {
                        tv_gender_tag.setText("限女士");
                        tv_gender_tag.setTextColor(mContext.getResources().getColor(R.color.color_F52C29));
                        tv_gender_tag.setBackgroundResource(R.drawable.shape_stroke_f52c29_fef0f0_2);
                    }

                    ((TextView) holder.getView(R.id.tv_name)).setText(entity.getProjectName());
                    ((TextView) holder.getView(R.id.tv_price)).setText("¥" + entity.getSalePrice());
                    ((TextView) holder.getView(R.id.tv_sale_count)).setText("" + entity.getSaleNum());

                    ImageHelper.obtainImage(mContext, entity.getIcon(), ((TTImageView) holder.getView(R.id.iv_icon)));

                    // The remark is shown only when it is non-empty. Otherwise it is set to GONE
                    // so a reused row does not keep another project's remark.
                    if (!TextUtils.isEmpty(entity.getRemark())) {
                        tv_reason.setVisibility(android.view.View.VISIBLE);
                        tv_reason.setText(entity.getRemark());
                    } else {
                        tv_reason.setVisibility(android.view.View.GONE);
                    }


                    // Rows that are not on the shelf never offer the ticket action.
                    holder.setVisible(R.id.iv_generate_ticket, false);

                    // Put-on-shelf also requires verifyState 1, on top of the on/off permission
                    // and the ownership rule. With verifyState 0, for example, it stays hidden
                    // even for a user with full permissions.
                    if (entity.getVerifyState() == 1 && mUpDownPermission && mCurEmpType <= entity.getOwnerType()) {
                        holder.setVisible(R.id.iv_stand_down, true);
                        holder.setText(R.id.iv_stand_down, "上架");
                    } else {
                        holder.setVisible(R.id.iv_stand_down, false);
                    }

                    if (mEditPermission && mCurEmpType <= entity.getOwnerType()) {
                        holder.setVisible(R.id.iv_edit, true);
                    } else {
                        holder.setVisible(R.id.iv_edit, false);
                    }

                    // Only the shelve and edit buttons decide whether the bar is shown. The delete
                    // button is handled separately below.
                    if (holder.getView(R.id.iv_stand_down).getVisibility() != android.view.View.VISIBLE &&
                            holder.getView(R.id.iv_edit).getVisibility() != android.view.View.VISIBLE) {
                        holder.setVisible(R.id.rl_button_group, false);
                    } else {
                        holder.setVisible(R.id.rl_button_group, true);
                    }

                    holder.getView(R.id.ll_itemview).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/project/projectDetail")
                                    .withInt("id", entity.getId())
                                    .navigation();
                        }
                    });

                    holder.getView(R.id.iv_edit).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/mine/newproject")
                                    .withInt("id", entity.getId())
                                    .navigation();
                        }
                    });

                    holder.getView(R.id.iv_stand_down).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            final SelectDialog dialog = new SelectDialog(mContext);
                            dialog.setLeftRightText();
                            dialog.setContentText("是否确定上架?").setClickListener(new SelectDialog.OnDialogClickListener() {
                                @Override
                                public void onRightClick() {
                                    sureSoldUpProject(entity);
                                }

                                @Override
                                public void onLeftClick() {
                                }
                            });
                            dialog.showDialog();
                        }
                    });

                    // Without the delete permission, tv_delete is never touched. With it, the
                    // button follows the ownership rule, but its listener is attached either way.
                    if (mDeletePermission){
                        if (mCurEmpType <= entity.getOwnerType()) {
                            holder.setVisible(R.id.tv_delete, true);
                        } else {
                            holder.setVisible(R.id.tv_delete, false);
                        }

                        // Deletion also needs confirmation. The right button calls delete with
                        // this row's project id.
                        holder.getView(R.id.tv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                final SelectDialog dialog = new SelectDialog(mContext);
                                dialog.setLeftRightText();
                                dialog.setContentText("是否确定删除?").setClickListener(new SelectDialog.OnDialogClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        delete(entity.getId());
                                    }

                                    @Override
                                    public void onLeftClick() {
                                    }
                                });
                                dialog.showDialog();
                            }
                        });
                    }
                }
            };
        }

        //下架项目
        private void sureSoldOutProject(final ProjectContentEntity entity) {
            // The request body carries only the project id under "projId".
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            Map<String, Object> requestParmHashMap = new HashMap<>();
            requestParmHashMap.put("projId", entity.getId());
            RequestBody requestBody = Api.getRequestBody(requestParmHashMap);
            Api.getApiManager().subscribe(Api.getApiService().soldOutaway(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onNext(BaseModel<Object> objectBaseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("项目下架成功");
                    // Other screens are asked to reload by tag. This presenter does not change
                    // beanList itself.
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // The error is reported as a non-refresh error because this call was not a
                    // list reload.
                    getView().showError(false, e.code, e.message);
                }
            });
        }

        //上架项目
        private void sureSoldUpProject(final ProjectContentEntity entity) {
            // Mirrors sureSoldOutProject but calls the put-on-shelf endpoint. It also posts the
            // same refresh tag on success.
            LoadingDialog.showLoadDialog(getView().getContextActivity());

            Map<String, Object> requestParmHashMap = new HashMap<>();
            requestParmHashMap.put("projId", entity.getId());
            RequestBody requestBody = Api.getRequestBody(requestParmHashMap);
            // The same projId-only body is sent to a different endpoint, and the same lifecycle
            // tie applies.
            Api.getApiManager().subscribe(Api.getApiService().soldOutAndPutaway(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onNext(BaseModel<Object> objectBaseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("项目上架成功");
                    // This is the same tag as unshelving, so one subscriber can handle reloads for
                    // both directions.
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // As with unshelving, the loading dialog is closed before the error reaches
                    // the view, flagged as non-refresh.
                    getView().showError(false, e.code, e.message);
                }
            });
        }
    }
}
