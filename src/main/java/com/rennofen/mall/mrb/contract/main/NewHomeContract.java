/*
 * Builds a merchant app's home screen as an ordered stack of vlayout sub-adapters and loads the
 * data each section needs from the API. Which sections, tiles and click targets appear depends on
 * the user's selected employee type, store-level role, default role codes and permission strings.
 * Permission flags are computed in the constructor by initPermissions, and both the loaders and
 * initAdapters read them. Loaders report through the View's show methods. initAdapters takes the
 * same data types and returns the adapter list in display order. Three paged loaders share one
 * page counter and keep cumulative result models, while action requests show a loading dialog and
 * report back through toasts, RxBus tags or a refresh request to the view.
 */
package com.rennofen.mall.mrb.contract.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.BusinessDataEntity;
import com.rennofen.mall.mrb.entity.appointment.FollowedStoreEntity;
import com.rennofen.mall.mrb.entity.appointment.MyIncomeEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.appointment.TodoEventEntity;
import com.rennofen.mall.mrb.entity.appointment.TodoEventItemEntity;
import com.rennofen.mall.mrb.entity.mine.FunctionModuleEntity;
import com.rennofen.mall.mrb.entity.mine.SelectedRoleEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.entity.response.TaskAuthTips;
import com.rennofen.mall.mrb.entity.response.TtsTokenBean;
import com.rennofen.mall.mrb.ui.login.act.IndependentStoreSettledActivity;
import com.rennofen.mall.mrb.ui.main.adapter.ViewPagerAdapter;
import com.rennofen.mall.mrb.ui.main.fragment.AttachBeauAppointDetailDialog;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Pairs the screen contract with its presenter. The outer class holds no state; all state lives in
 * Presenter.
 */
public class NewHomeContract {
    /**
     * Contract the home screen implements. Each show method gets the pullToRefresh value its
     * loader was called with, so the screen can tell a full refresh from an appended page. Error
     * paths call showError from BaseLceView, and some also call the show method with null or with
     * the current cumulative model.
     */
    public interface View extends BaseLceView {
        void voiceBroadcast(String content, int type);

        /**
         * Called when a focused-store row is tapped. The entity is built with type 3 and carries
         * that row's store code and store name.
         */
        void switchOrganization(SelectedRoleEntity selectedRoleEntity);

        /**
         * Requested after beauTakeOrder or grabOrder succeeds, so the real-time list reflects the
         * taken reservation.
         */
        void realTimeAppointmentsRefresh();

        /**
         * Called back by Presenter.getTtsToken only after a non-empty token has been written to
         * SPUtils under SP_TTS_TOKEN, so the stored value is already in place when this runs.
         */
        void getTtsToken();
        /**
         * Receives null when the business overview request fails, which makes the top data card
         * show placeholders.
         */
        void showBusinessOverviewData(boolean pullToRefresh, BusinessDataEntity data);
        /**
         * Receives null on failure, like showBusinessOverviewData. It is never called when the
         * user's default role codes pick no income endpoint.
         */
        void showMyIncomeData(boolean pullToRefresh, MyIncomeEntity data);
        /**
         * The model passed here is the presenter's cumulative storeModel2, holding every page
         * loaded since the last refresh, not just the newest page.
         */
        void showFollowedStore(boolean pullToRefresh, BaseModel2<List<FollowedStoreEntity>> model);
        /**
         * Only reached when the info-auth permission flag is set; a failed request goes to
         * showError only.
         */
        void showTaskAuthTips(boolean pullToRefresh, List<TaskAuthTips> taskAuthTipsList);
        /**
         * Called on success only; a failure goes to showError and this method is not called.
         */
        void showTodoEvents(boolean pullToRefresh, TodoEventEntity data);
        /**
         * Shared by both appointment loaders. The model is either the real-time cumulative model
         * or the wait-service one, depending on which loader answered.
         */
        void showAppointmentList(boolean pullToRefresh, BaseModel2<List<ProjectAppointmentEntity>> realTimeAppointmentModel);

        /**
         * Used by the real-time card's item click to show the appointment detail dialog.
         */
        FragmentManager getFragManager();
    }

    /**
     * Decides the home modules from user state and runs the home screen's requests. Every method
     * that reaches getView() assumes a view is attached, because the results are delivered
     * straight to it.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * View-type ids passed to each BaseDelegateAdapter. Each layout kind, including the empty
         * and filled variants of one section, gets its own id so the RecyclerView never rebinds a
         * holder inflated from one layout as another.
         */
        private final int MODULE_TOP_BG = 1;
        private final int MODULE_TOP_TIPS = 2;
        private final int MODULE_QUICK_OPERATION = 3;
        /**
         * Used only by the nested grid inside the quick-operation cell. That grid has its own
         * DelegateAdapter, so the value 0 does not meet the outer types.
         */
        private final int MODULE_QUICK_OPERATION_ITEM = 0;
        private final int MODULE_MIDDLE = 4;
        private final int MODULE_FOCUSED_STORES_EMPTY = 5;
        private final int MODULE_FOCUSED_STORES = 6;
        private final int MODULE_NO_PERMISSIONS = 7;
        private final int MODULE_TODO_EMPTY = 8;
        private final int MODULE_TODO = 9;
        private final int MODULE_APPOINTMENTS_ATTACH_EMPTY = 10;
        private final int MODULE_APPOINTMENTS_ATTACH = 11;
        private final int MODULE_APPOINTMENTS_FULL_EMPTY = 12;
        private final int MODULE_APPOINTMENTS_FULL = 13;

        /**
         * Permission flags filled by initPermissions from the user's permission strings. Each
         * gates a home module, a quick-operation tile and its click target, or whether a request
         * is sent at all.
         */
        private boolean mInfoAuthP;
        private boolean mBusinessDataP;
        private boolean mAddStoreP;
        private boolean mAddBrandP;
        private boolean mAddProjectP;
        private boolean mAddEmployeeP;
        private boolean mReservationListP;
        private boolean mOrderListP;
        private boolean mRefundP;
        private boolean mFocusedStoreP;

        /**
         * These five flags are granted only in the employee-type-3 branch of initPermissions or by
         * the wildcard permission.
         */
        private boolean mAuthCancelP;
        private boolean mProjectManageP;
        private boolean mEmployeeManageP;
        private boolean mBillP;
        private boolean mVipManageP;

        /**
         * View type of the top data card. It starts at 20, above every MODULE_ constant, and
         * initTopDataAdapter bumps it whenever the employee type changes. That way the card, which
         * may use a different layout file, never shares a view type with a stale holder. Example:
         * the first build with type 3 gives 21, and a later build with type 1 gives 22.
         */
        private int mTopDataViewType = 20;
        /**
         * Employee type seen by the last initTopDataAdapter call. It starts at 0, so the first
         * call with any type other than 0 bumps mTopDataViewType.
         */
        private int mCurrentEmpType;

        /**
         * One page counter shared by getFollowedStore, getRealTimeAppointment and
         * getWaitServiceAppointmentList. Each sets it to 1 on refresh and increments it on load
         * more, so its value depends on whichever of them ran last.
         */
        private int mPage = 1;

        /**
         * Cumulative results of the paged loaders. A refresh clears the records, load more appends
         * to them, and the same instance is handed to the view each time; on error the view gets
         * the model unchanged.
         */
        private BaseModel2<List<ProjectAppointmentEntity>> realTimeAppointmentModel2 = new BaseModel2<>();
        private BaseModel2<List<ProjectAppointmentEntity>> waitServiceAppointmentModel2 = new BaseModel2<>();
        private BaseModel2<List<FollowedStoreEntity>> storeModel2 = new BaseModel2<>();

        /**
         * Flags are computed here from whatever UserUtils holds at construction. initPermissions
         * is public, so it can be run again after the user's role or permissions change.
         */
        public Presenter() {
            initPermissions();
        }

        /**
         * Cancels a reservation on this endpoint for the reject button of a real-time card. On
         * success the screen is not called directly: an empty payload is posted under
         * BUS_TAG_CANCEL_APPOINTMENT, and any RxBus subscriber to that tag reacts.
         */
        private void beauReject(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // The loading dialog is dismissed in onNext and onError rather than onCompleted, so it
            // closes exactly once whichever way the request ends.
            Api.getApiManager().subscribe(Api.getApiService().cancelAppointNoPermissionCheck(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            // The server or transport message from ExceptionHandle is shown as is.
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("已拒绝");
                            RxBus.get().post("BUS_TAG_CANCEL_APPOINTMENT", "");
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Accepts a reservation from the agree button of a real-time card. Unlike beauReject, the
         * reservation number goes into a JSON body built from the map, not into the call's
         * parameter.
         */
        private void beauTakeOrder(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // A one-entry map, serialized by Api.getRequestBody into the request body.
            Map<String, Object> map = new ArrayMap<>();
            map.put("reservationNo", reservationNo);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().changeAppointmentState(requestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("接单成功");
                            // Success asks the view to reload the real-time list directly instead
                            // of posting an RxBus tag.
                            getView().realTimeAppointmentsRefresh();
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Same flow as beauReject, but it calls the cancelAppointment endpoint and toasts the
         * str_has_cancel resource. Success also posts BUS_TAG_CANCEL_APPOINTMENT.
         */
        private void cancelAppointment(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelAppointment(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_cancel));
                            RxBus.get().post("BUS_TAG_CANCEL_APPOINTMENT", "");
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Confirms a reservation. Failures go to the view's showError with pullToRefresh false
         * rather than to a toast, and success posts BUS_TAG_CONFIRM_APPOINTMENT after the toast.
         */
        private void confirmAppoint(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().confirmAppointment(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources()
                                    .getString(R.string.str_has_accept_reservation));
                            RxBus.get().post("BUS_TAG_CONFIRM_APPOINTMENT", "");
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * The callers in this file pass 1 for the reservation shortcut and 2 for the order
         * shortcut; AppointmentActivity's types are 0 and 1, as the workbench passes them. The
         * store-level role is sent along with it.
         */
        static void goToAppointmentOrOrder(int whichRole) {
            // Worked mapping: the order tile passes 2, so the route gets type 1; the reservation
            // tile passes 1, giving type 0.
            int role = UserUtils.getStoreLevelRole();
            ARouter.getInstance().build("/order/appointmentActivity")
                    .withInt("type", whichRole - 1)
                    .withInt("role", role)
                    .navigation();
        }

        /**
         * Grabs a reservation. The type argument only picks the success toast: this file's callers
         * pass 2 for a personal order and 3 for a 征招令 card; 1 gives the same text as
         * beauTakeOrder, and any other value falls to the third text. Every success then asks the
         * view to refresh the real-time list.
         */
        private void grabOrder(String reservationNo, int type) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().grabOrder(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            if (type == 1) {
                                ToastUtils.showShort("接单成功");
                            } else if (type == 2) {
                                ToastUtils.showShort("抢单成功");
                            } else {
                                ToastUtils.showShort("抢夺征招令成功");
                            }
                            getView().realTimeAppointmentsRefresh();
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Builds the focused-stores section. A null or empty list gives a single empty-message
         * cell; otherwise it gives one linear row per store. initAdapters adds nothing at all when
         * the list is null, so this empty branch is reached only for an empty list.
         */
        private BaseDelegateAdapter initFocusedStoreAdapter(List<FollowedStoreEntity> focusStoreList) {
            if (focusStoreList == null || focusStoreList.size() == 0) {
                return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                        R.layout.layout_no_appointment, 1, MODULE_FOCUSED_STORES_EMPTY) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        holder.setText(R.id.tv_msg, "暂时没有常关注分店哦~");
                    }
                };
            } else {
                return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                        R.layout.adapter_focused_store, focusStoreList, MODULE_FOCUSED_STORES) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        FollowedStoreEntity entity = focusStoreList.get(position);
                        ImageHelper.obtainImage(mContext, entity.getLogo(), (TTImageView) holder.getView(R.id.iv_icon));
                        holder.setText(R.id.tv_store_name, entity.getStoreName());
                        holder.setText(R.id.tv_addr, entity.getAddress());
                        // Both money values are formatted through the str_price resource, while
                        // counts are shown as plain numbers.
                        holder.setText(R.id.tv_consume_all, mContext.getString(R.string.str_price, entity.getTotalIncome()));
                        holder.setText(R.id.tv_sale_price_all, mContext.getString(R.string.str_price, entity.getSaleAmount()));
                        holder.setText(R.id.tv_employee_num, String.valueOf(entity.getEmployeeCount()));
                        holder.setText(R.id.tv_project_num, String.valueOf(entity.getProjectNum()));

                        // Tapping a row switches the organization to that store: type 3 plus the
                        // store code and name, handed to the view.
                        holder.getItemView().setOnClickListener(v -> {
                            SelectedRoleEntity selectedRoleEntity = new SelectedRoleEntity();
                            selectedRoleEntity.setType(3);
                            selectedRoleEntity.setCode(entity.getStoreCode());
                            selectedRoleEntity.setName(entity.getStoreName());
                            getView().switchOrganization(selectedRoleEntity);
                        });
                    }
                };
            }
        }

        /**
         * Section header shown above the main section. For employee types 1 and 2, initAdapters
         * passes role -1 and the header reads focused stores. For other types the title follows
         * the store-level role. A role outside 0 to 2 leaves the title as the layout gives it.
         */
        private BaseDelegateAdapter initMiddleAdapter(int type, int role) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_home_middle, 1, MODULE_MIDDLE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView tvNowAppoint = (TextView) holder.getView(R.id.tv_now_appoint);
                    // Types 1 and 2 also show the all-stores link; every other type hides it.
                    if (type == 1 || type == 2) {
                        tvNowAppoint.setText("常关注分店");
                        holder.setVisible(R.id.tv_all_store, true);
                    } else {
                        // Role 0 titles the to-do section, role 1 the waiting-for-service section,
                        // and role 2 the real-time section. These match the sections initAdapters
                        // adds for the same role.
                        if (role == 0) {
                            tvNowAppoint.setText(mContext.getString(R.string.str_todo));
                        } else if (role == 1) {
                            tvNowAppoint.setText("待服务预约");
                        } else if (role == 2) {
                            tvNowAppoint.setText(mContext.getString(R.string.str_now_appointment));

                        }
                        holder.setVisible(R.id.tv_all_store, false);
                    }

                    // The listener is attached on every bind, but the link is only visible for
                    // types 1 and 2, so only those users can tap it.
                    holder.getView(R.id.tv_all_store).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouterUtils.navigation("/mine/allBranchStore");
                        }
                    });
                }
            };
        }

        /**
         * Placeholder shown instead of a section the user lacks permission for. Type 1 stands for
         * focused stores, 2 for waiting-for-service, and 3 for real-time appointments, using the
         * same titles as the matching header. Other values leave the title unset.
         */
        private BaseDelegateAdapter initNoPermissionAdapter(int type) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_home_no_permission, 1, MODULE_NO_PERMISSIONS) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    if (type == 1) {
                        tvTitle.setText("常关注分店");
                    } else if (type == 2) {
                        tvTitle.setText("待服务预约");
                    } else if (type == 3) {
                        tvTitle.setText(mContext.getString(R.string.str_now_appointment));
                    }
                }
            };
        }

        /**
         * A single cell holding a nested RecyclerView that lays out the quick-operation tiles as a
         * grid. The caller's RecycledViewPool is shared with that inner list.
         */
        private BaseDelegateAdapter initQuickOperationAdapter(RecyclerView.RecycledViewPool pool,
                                                              List<FunctionModuleEntity> functionModuleEntities) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_home_quick_operation, 1, MODULE_QUICK_OPERATION) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
                    // A fresh layout manager and DelegateAdapter are created on every bind, so the
                    // tiles always reflect the list captured when this adapter was built.
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setRecycledViewPool(pool);

                    DelegateAdapter itemAdapter = new DelegateAdapter(layoutManager, true);
                    recyclerView.setAdapter(itemAdapter);
                    // The employee type is read again at bind time and passed to the tile adapter.
                    // There it picks which click targets to attach, while the tile list itself was
                    // built earlier by initQuickOperationModules.
                    int employeeType = UserUtils.getUserSelectedEmployeeType();
                    itemAdapter.clear();
                    itemAdapter.addAdapter(initQuickOperationItemAdapter(functionModuleEntities, employeeType));
                    itemAdapter.notifyDataSetChanged();
                }
            };
        }

        /**
         * Binds one tile per FunctionModuleEntity. The title resource id acts as the tile's key:
         * each branch compares it with a string resource to pick a click target. The flag and
         * role-code checks mirror initQuickOperationModules, so a tile gets the listener for the
         * same entry that put it in the list.
         */
        private DelegateAdapter.Adapter initQuickOperationItemAdapter(List<FunctionModuleEntity> functionModuleEntities,
                                                                      int employeeType) {
            // Four equal columns with a weight of 25 each. For example, six tiles lay out as a row
            // of four and a row of two.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            layoutHelper.setWeights(new float[]{25, 25, 25, 25});
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_home_quick_operation_item, functionModuleEntities, MODULE_QUICK_OPERATION_ITEM) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Employee type 1 can have up to four tiles: new cloud store, new brand, new
                    // project and new employee. Each gets a listener only while its flag is set.
                    if (employeeType == 1) {
                        FunctionModuleEntity entity = functionModuleEntities.get(position);
                        holder.setImageResource(R.id.iv_icon, entity.getIconRes());
                        holder.setText(R.id.tv_title, mContext.getString(entity.getTitleRes()));
                        if (mAddStoreP && entity.getTitleRes() == R.string.str_new_cloud_store) {
                            holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    // The cloud-store tile opens IndependentStoreSettledActivity
                                    // directly with the extra type set to 2, instead of going
                                    // through an ARouter path.
                                    mContext.startActivity(new Intent(mContext, IndependentStoreSettledActivity.class).putExtra("type", 2));
                                }
                            });
                        } else if (mAddBrandP && entity.getTitleRes() == R.string.str_new_brand) {
                            holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouterUtils.navigation("/mine/brandInsert");
                                }
                            });
                        } else if (mAddProjectP && entity.getTitleRes() == R.string.str_new_project) {
                            holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouterUtils.navigation("/mine/newproject");
                                }
                            });
                        } else if (mAddEmployeeP && entity.getTitleRes() == R.string.str_new_employee) {
                            holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouterUtils.navigation("/mine/addstaff");
                                }
                            });
                        }
                    } else if (employeeType == 2) {
                        // For employee type 2 the role code 20000002 switches to the reservation,
                        // order and refund tiles. Without it, type 2 gets the store, project and
                        // employee tiles.
                        List<String> roleCodeList = UserUtils.getUserDefaultRoleCodes();
                        if (roleCodeList.contains("20000002")) {
                            FunctionModuleEntity entity = functionModuleEntities.get(position);
                            holder.setImageResource(R.id.iv_icon, entity.getIconRes());
                            holder.setText(R.id.tv_title, mContext.getString(entity.getTitleRes()));
                            if (mReservationListP && entity.getTitleRes() == R.string.str_reservation_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        // Goes through goToAppointmentOrOrder with 1, which opens
                                        // the appointment screen at type 0.
                                        goToAppointmentOrOrder(1);
                                    }
                                });
                            } else if (mOrderListP && entity.getTitleRes() == R.string.str_order_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        goToAppointmentOrOrder(2);
                                    }
                                });
                            } else if (mRefundP && entity.getTitleRes() == R.string.refund) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/refunOrderdlist");
                                    }
                                });
                            }
                        } else {
                            FunctionModuleEntity entity = functionModuleEntities.get(position);
                            holder.setImageResource(R.id.iv_icon, entity.getIconRes());
                            holder.setText(R.id.tv_title, mContext.getString(entity.getTitleRes()));
                            if (mAddStoreP && entity.getTitleRes() == R.string.str_new_cloud_store) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        mContext.startActivity(new Intent(mContext, IndependentStoreSettledActivity.class).putExtra("type", 2));
                                    }
                                });
                            } else if (mAddProjectP && entity.getTitleRes() == R.string.str_new_project) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/newproject");
                                    }
                                });
                            } else if (mAddEmployeeP && entity.getTitleRes() == R.string.str_new_employee) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/addstaff");
                                    }
                                });
                            }
                        }
                    } else {
                        // Covers every employee type other than 1 and 2, which in practice means
                        // type 3, because initQuickOperationModules adds tiles for no other type.
                        List<String> roleCodeList = UserUtils.getUserDefaultRoleCodes();
                        FunctionModuleEntity entity = functionModuleEntities.get(position);
                        holder.setImageResource(R.id.iv_icon, entity.getIconRes());
                        holder.setText(R.id.tv_title, mContext.getString(entity.getTitleRes()));
                        // The two auth-cancel tiles get listeners with no flag check, since
                        // initQuickOperationModules only adds them when mAuthCancelP is set. They
                        // are tested before the role-code branches, so they are wired whichever
                        // branch follows.
                        if (entity.getTitleRes() == R.string.str_scan_to_auth_cancel) {
                            holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouterUtils.navigation("/service/scanCode");
                                }
                            });
                        } else if (entity.getTitleRes() == R.string.str_input_code_to_auth_cancel) {
                            holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouterUtils.navigation("/order/serviceCodeAuth");
                                }
                            });
                        } else if (!roleCodeList.contains("30000000") && !roleCodeList.contains("30000003")
                                && (roleCodeList.contains("30000001") || roleCodeList.contains("30000002"))) {
                            if (mReservationListP && entity.getTitleRes() == R.string.str_reservation_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        goToAppointmentOrOrder(1);
                                    }
                                });
                            }
                        } else if (!roleCodeList.contains("30000000") && roleCodeList.contains("30000003")) {
                            // Role code 30000003 without 30000000 gives the reservation, order and
                            // refund tiles, matching the list built for the same codes.
                            if (mReservationListP && entity.getTitleRes() == R.string.str_reservation_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        goToAppointmentOrOrder(1);
                                    }
                                });
                            } else if (mOrderListP && entity.getTitleRes() == R.string.str_order_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        goToAppointmentOrOrder(2);
                                    }
                                });
                            } else if (mRefundP && entity.getTitleRes() == R.string.refund) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/refunOrderdlist");
                                    }
                                });
                            }
                        } else {
                            // The fallback tile set: bill, VIP management, new employee,
                            // reservations, orders and service management. Each is wired only
                            // while its flag is set.
                            if (mBillP && entity.getTitleRes() == R.string.bill) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/bill");
                                    }
                                });
                            } else if (mVipManageP && entity.getTitleRes() == R.string.str_vip_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/vip/vipList");
                                    }
                                });
                            } else if (mAddEmployeeP && entity.getTitleRes() == R.string.str_new_employee) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/addstaff");
                                    }
                                });
                            } else if (mReservationListP && entity.getTitleRes() == R.string.str_reservation_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        goToAppointmentOrOrder(1);
                                    }
                                });
                            } else if (mOrderListP && entity.getTitleRes() == R.string.str_order_manage) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        goToAppointmentOrOrder(2);
                                    }
                                });
                            } else if (mProjectManageP && entity.getTitleRes() == R.string.service_management) {
                                holder.getView(R.id.layout_item).setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouterUtils.navigation("/mine/commoditymanagement");
                                    }
                                });
                            }
                        }
                    }
                }
            };
        }

        /**
         * Builds the ordered tile list for the current employee type. List order is grid order,
         * left to right and then the next row. An employee type other than 1 to 3 gives an empty
         * list, and initAdapters then leaves out the whole quick-operation cell.
         */
        private List<FunctionModuleEntity> initQuickOperationModules() {
            List<FunctionModuleEntity> functionModuleEntities = new ArrayList<>();
            int employeeType = UserUtils.getUserSelectedEmployeeType();
            if (employeeType == 1) {
                if (mAddStoreP) functionModuleEntities.add(new FunctionModuleEntity(
                        R.string.str_new_cloud_store, R.mipmap.workbench_ydgl
                ));
                if (mAddBrandP) functionModuleEntities.add(new FunctionModuleEntity(
                        R.string.str_new_brand, R.mipmap.workbench_ppgl
                ));
                if (mAddProjectP) functionModuleEntities.add(new FunctionModuleEntity(
                        R.string.str_new_project, R.mipmap.icon_new_project
                ));
                if (mAddEmployeeP) functionModuleEntities.add(new FunctionModuleEntity(
                        R.string.str_new_employee, R.mipmap.icon_new_employee
                ));
            } else if (employeeType == 2) {
                List<String> roleCodeList = UserUtils.getUserDefaultRoleCodes();
                // Role code 20000002 replaces the creation tiles with the list tiles for type 2.
                // Example: with that code and only mOrderListP set, the grid holds a single order
                // tile.
                if (roleCodeList.contains("20000002")) {
                    if (mReservationListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_reservation_manage, R.mipmap.workbench_yyd
                    ));
                    if (mOrderListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_order_manage, R.mipmap.workbench_dd
                    ));
                    if (mRefundP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.refund, R.mipmap.workbench_tk
                    ));
                } else {
                    if (mAddStoreP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_new_cloud_store, R.mipmap.workbench_ydgl
                    ));
                    if (mAddProjectP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_new_project, R.mipmap.icon_new_project
                    ));
                    if (mAddEmployeeP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_new_employee, R.mipmap.icon_new_employee
                    ));
                }

            } else if (employeeType == 3) {
                List<String> roleCodeList = UserUtils.getUserDefaultRoleCodes();
                // Both auth-cancel tiles come first and always together, before any role-dependent
                // tile.
                if (mAuthCancelP) {
                    functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_scan_to_auth_cancel, R.mipmap.icon_scan_auth
                    ));
                    functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_input_code_to_auth_cancel, R.mipmap.icon_code_auth
                    ));
                }

                // Same three-way split on role codes as the tile binder, evaluated in the same
                // order, so the two stay in step. Any code list containing 30000000, or holding
                // none of 30000001, 30000002 or 30000003, reaches the last branch.
                if (!roleCodeList.contains("30000000") && !roleCodeList.contains("30000003")
                        && (roleCodeList.contains("30000001") || roleCodeList.contains("30000002"))) {
                    if (mReservationListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_reservation_manage, R.mipmap.workbench_yyd
                    ));
                } else if (!roleCodeList.contains("30000000") && roleCodeList.contains("30000003")) {
                    if (mReservationListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_reservation_manage, R.mipmap.workbench_yyd
                    ));
                    if (mOrderListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_order_manage, R.mipmap.workbench_dd
                    ));
                    if (mRefundP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.refund, R.mipmap.workbench_tk
                    ));
                } else {
                    if (mBillP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.bill, R.mipmap.bill_manager_icon
                    ));
                    if (mVipManageP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_vip_manage, R.mipmap.icon_vip_manage
                    ));
                    if (mAddEmployeeP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_new_employee, R.mipmap.icon_new_employee
                    ));
                    if (mReservationListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_reservation_manage, R.mipmap.workbench_yyd
                    ));
                    if (mOrderListP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.str_order_manage, R.mipmap.workbench_dd
                    ));
                    if (mProjectManageP) functionModuleEntities.add(new FunctionModuleEntity(
                            R.string.service_management, R.mipmap.workbench_xmgl
                    ));
                }

            }

            // Returned even when empty; the caller checks the size.
            return functionModuleEntities;
        }

        /**
         * Builds the real-time appointment section for store role 2. A null or empty list gives a
         * single empty-message cell; otherwise each reservation becomes a card whose look and
         * actions depend on its reservation type and beautician name.
         */
        private BaseDelegateAdapter initRealTimeAppointsAdapter(List<ProjectAppointmentEntity> projectAppointmentEntities) {
            if (projectAppointmentEntities == null || projectAppointmentEntities.size() == 0) {
                return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                        R.layout.layout_no_appointment, 1, MODULE_APPOINTMENTS_ATTACH_EMPTY) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        holder.setText(R.id.tv_msg, mContext.getString(R.string.str_no_real_time_appointment));
                    }
                };
            } else {
                return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                        R.layout.adapter_attach_beau_real_time_item, projectAppointmentEntities, MODULE_APPOINTMENTS_ATTACH) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        // Every view is set in every branch below, including colors and
                        // visibility, because a recycled holder may carry the previous card's
                        // style.
                        ProjectAppointmentEntity entity = projectAppointmentEntities.get(position);
                        LinearLayout llTop = (LinearLayout) holder.getView(R.id.ll_top);
                        ImageView ivTypeIcon = (ImageView) holder.getView(R.id.iv_type_icon);
                        TextView tvType = (TextView) holder.getView(R.id.tv_type);
                        TTImageView ivCustomerAvatar = (TTImageView) holder.getView(R.id.iv_customer_avatar);
                        TextView tvCustomerName = (TextView) holder.getView(R.id.tv_customer_name);
                        TextView tvServiceCount = (TextView) holder.getView(R.id.tv_service_count);
                        TextView tvServiceType = (TextView) holder.getView(R.id.tv_service_type);
                        TextView tvGrab = (TextView) holder.getView(R.id.tv_grab);

                        ImageHelper.obtainImage(mContext, entity.getProjectImage(),
                                (TTImageView) holder.getView(R.id.iv_item_icon));
                        holder.setText(R.id.tv_item_name, entity.getProjectName());
                        holder.setText(R.id.tv_service_time,
                                mContext.getString(R.string.str_service_time, entity.getServiceTimeStr()));
                        // Duration in whole minutes, truncated by integer division. Example: a
                        // 10:00 start and an 11:30 end differ by 5,400,000 ms, which divided by
                        // 60,000 gives 90.
                        long start = TimeUtils.string2Millis(entity.getServiceStartTime());
                        long end = TimeUtils.string2Millis(entity.getServiceEndTime());
                        long duration = (end - start) / (1 * 60 * 1000);
                        holder.setText(R.id.tv_service_duration,
                                mContext.getString(R.string.str_service_duration, duration + "分钟"));
                        holder.setText(R.id.tv_addr,
                                mContext.getString(R.string.str_service_addr, entity.getServiceAddressStr()));
                        holder.setText(R.id.tv_distance, entity.getDistanceMeters() + "km");

                        // Reservation type 0 is the home-visit card. An empty beautician name
                        // gives the exclusive style, and a named beautician gives the grab style.
                        if (entity.getReservationType() == 0) {
                            // 上门预约单
                            if (TextUtils.isEmpty(entity.getBeauticianName())) {
                                // 独占预约单
                                llTop.setBackgroundResource(R.drawable.shape_fcf2d0_5_top);
                                // Exclusive card: the grab button is hidden and the layout_manager
                                // area is shown with the expected income.
                                ivTypeIcon.setImageResource(R.mipmap.icon_zhuan);
                                tvType.setText("\u2223 独占预约单");
                                tvType.setTextColor(mContext.getResources().getColor(R.color.color_C7872E));

                                tvGrab.setVisibility(android.view.View.GONE);
                                holder.setVisible(R.id.layout_manager, true);
                                // The income text is enlarged from index 3 to its end with an
                                // 18-unit size; the true flag makes the size dip. The first three
                                // characters of the formatted str_income keep the layout's size.
                                String income = mContext.getString(R.string.str_income, entity.getProfit());
                                SpannableString spannableString = new SpannableString(income);
                                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
                                spannableString.setSpan(sizeSpan, 3, income.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                holder.setText(R.id.tv_expect_income, spannableString);

                            } else {
                                // 一键抢单
                                llTop.setBackgroundResource(R.drawable.shape_d0f4fc_5_top);
                                // Personal-order card: layout_manager is hidden and the grab
                                // button shows the profit with a call to grab.
                                ivTypeIcon.setImageResource(R.mipmap.icon_qiang);
                                tvType.setText("\u2223 个人预约单");
                                tvType.setTextColor(mContext.getResources().getColor(R.color.color_33AAD6));

                                holder.setVisible(R.id.layout_manager, false);
                                tvGrab.setVisibility(android.view.View.VISIBLE);
                                tvGrab.setBackgroundResource(R.drawable.shape_gradient_42d7e9_1ca8db_5);

                                tvGrab.setText("收入：\u00a5" + entity.getProfit() + " ，马上抢单");
                            }

                            // 用户头像，昵称，服务次数，上门服务
                            ImageHelper.obtainImage(mContext, entity.getUserAvatarUrl(), ivCustomerAvatar);
                            tvCustomerName.setText(entity.getUserName());

                            // A service count of zero or less marks a new customer with an icon.
                            // Otherwise the count is shown, e.g. 3 gives 已为她服务过3次.
                            if (entity.getServiceCount() <= 0) {
                                tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.icon_new_customer,
                                        0, 0, 0);
                                tvServiceCount.setText("新客户");
                            } else {
                                // The compound drawable is cleared explicitly so that a recycled
                                // holder does not keep the new-customer icon.
                                tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                tvServiceCount.setText("已为她服务过" + entity.getServiceCount() + "次");
                            }

                            tvServiceType.setBackgroundResource(R.drawable.shape_fcf2d0_4);
                            tvServiceType.setTextColor(mContext.getResources().getColor(R.color.color_C7872E));
                            tvServiceType.setText("上门服务");

                        } else {
                            // 征招令
                            llTop.setBackgroundResource(R.drawable.shape_ffdcdc_5_top);
                            // Any reservation type other than 0 is drawn as a 征招令 card. It shows
                            // the store's logo and name instead of the customer's, plus the
                            // in-store service count and the grab button.
                            ivTypeIcon.setImageResource(R.mipmap.icon_zhao);
                            tvType.setText("\u2223 征招令");
                            tvType.setTextColor(mContext.getResources().getColor(R.color.color_FB4B4B));

                            ImageHelper.obtainImage(mContext, entity.getLogo(), ivCustomerAvatar);
                            tvCustomerName.setText(entity.getAffStoreName());
                            tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                            tvServiceCount.setText("到店服务" + entity.getServiceCount() + "次");
                            tvServiceType.setBackgroundResource(R.drawable.shape_d0f4fc_4);
                            tvServiceType.setTextColor(mContext.getResources().getColor(R.color.color_33AAD6));
                            tvServiceType.setText("到店服务");

                            holder.setVisible(R.id.layout_manager, false);
                            tvGrab.setVisibility(android.view.View.VISIBLE);
                            tvGrab.setBackgroundResource(R.drawable.shape_gradient_fc6d27_f8391e_5);

                            tvGrab.setText("收入：\u00a5" + entity.getProfit() + " ，马上抢夺征招令");
                        }

                        // One listener serves all six clickable views of the card and dispatches
                        // on the clicked view's id. It captures this position's entity.
                        android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Ignores a second tap on the same view id within 1000 ms, so a
                                // double tap cannot send the same request twice.
                                if (ClickUtils.isFastDoubleClick(v.getId(), 1000)) {
                                    return;
                                }
                                switch (v.getId()) {
                                    case R.id.iv_phone:
                                        // Home-visit cards fetch a masked number through
                                        // getSecretPhone before dialing. Store cards dial the
                                        // store's phone directly.
                                        if (entity.getReservationType() == 0) {
                                            // 拨打用户电话
                                            getSecretPhone(entity.getMemberId() + "");
                                        } else {
                                            // 拨打店铺电话
                                            PhoneUtil.dialPhone(
                                                    entity.getAffStoreTel(),
                                                    getView().getContextActivity()
                                            );
                                        }
                                        break;

                                    case R.id.iv_msg:
                                        // Chat opens with the customer's IM code and name for
                                        // home-visit cards, and with the store's IM code and name
                                        // otherwise.
                                        if (entity.getReservationType() == 0) {
                                            ImUtils.getInstance().startImChatActivity(
                                                    entity.getUserImChatCode(),
                                                    entity.getUserName()
                                            );
                                        } else {
                                            ImUtils.getInstance().startImChatActivity(
                                                    entity.getImStoreCode(),
                                                    entity.getAffStoreName()
                                            );
                                        }
                                        break;

                                    case R.id.tv_reject:
                                        beauReject(entity.getReservationNo());
                                        break;

                                    case R.id.tv_agree:
                                        beauTakeOrder(entity.getReservationNo());
                                        break;

                                    // Opens the detail dialog with the whole entity through the
                                    // view's FragmentManager.
                                    case R.id.ll_item:
                                        AttachBeauAppointDetailDialog.newInstance(entity)
                                                .show(getView().getFragManager());
                                        break;

                                    case R.id.tv_grab:
                                        // Reservation type 1 passes 3 to grabOrder and every other
                                        // type passes 2; these values only choose the success
                                        // toast.
                                        if (entity.getReservationType() == 1) {
                                            // 抢征招令
                                            grabOrder(entity.getReservationNo(), 3);
                                        } else {
                                            // 抢单
                                            grabOrder(entity.getReservationNo(), 2);
                                        }
                                        break;

                                }
                            }
                        };
                        // Listeners are set on every bind whether or not each view is visible for
                        // this card type.
                        holder.getView(R.id.tv_reject).setOnClickListener(onClickListener);
                        holder.getView(R.id.tv_agree).setOnClickListener(onClickListener);
                        holder.getView(R.id.iv_phone).setOnClickListener(onClickListener);
                        holder.getView(R.id.iv_msg).setOnClickListener(onClickListener);
                        holder.getView(R.id.ll_item).setOnClickListener(onClickListener);
                        tvGrab.setOnClickListener(onClickListener);
                    }
                };
            }
        }

        private BaseDelegateAdapter initTodoEventsAdapter(TodoEventEntity data) {
            // A null entity, or all three counts 0, show the empty message. A negative count
            // passes this check but adds no row.
            if (data == null || data.getPendingCount() == 0 && data.getConscriptionCount() == 0
                    && data.getRefundCount() == 0) {
                return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                        R.layout.layout_no_appointment, 1, MODULE_TODO_EMPTY) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        holder.setText(R.id.tv_msg, "暂时没有待办事项哦~");
                    }
                };
            } else {
                // Rows are added in a fixed order (pending, then 征招令, then refund), and only for
                // counts above zero. Example: counts 3, 0, 1 give two rows.
                List<TodoEventItemEntity> items = new ArrayList<>();

                if (data.getPendingCount() > 0) {
                    items.add(new TodoEventItemEntity(1, data.getPendingCount()));
                }
                if (data.getConscriptionCount() > 0) {
                    items.add(new TodoEventItemEntity(2, data.getConscriptionCount()));
                }
                if (data.getRefundCount() > 0) {
                    items.add(new TodoEventItemEntity(3, data.getRefundCount()));
                }

                return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                        R.layout.adapter_home_todo_item, items, MODULE_TODO) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TodoEventItemEntity item = items.get(position);
                        // Each row type sets icon, description, button label and a title whose
                        // count digits are colored.
                        if (item.getType() == 1) {
                            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_todo_appoint);
                            holder.setText(R.id.tv_content, "待安排的预约单");
                            holder.setText(R.id.tv_btn, "去处理");

                            // The span covers just the digits after the two-character prefix.
                            // Example: count 12 gives 您有12笔待处理预约单, with the span from 2 to 4
                            // covering "12".
                            String str = item.getCount() + "";
                            SpannableString title = new SpannableString("您有" + str + "笔待处理预约单");
                            title.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF4933)),
                                    2, str.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tv_title, title);

                        } else if (item.getType() == 2) {
                            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_todo_call_up);
                            holder.setText(R.id.tv_content, "正在征招中的预约单");
                            holder.setText(R.id.tv_btn, "去查看");

                            String str = item.getCount() + "";
                            // Here the prefix has four characters, so the span starts at 4.
                            // Example: count 5 colors index 4 to 5.
                            SpannableString title = new SpannableString("您已发出" + str + "个征招令");
                            title.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF4933)),
                                    4, str.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tv_title, title);

                        } else if (item.getType() == 3) {
                            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_todo_appoint);
                            holder.setText(R.id.tv_content, "待处理的退款单");
                            holder.setText(R.id.tv_btn, "去处理");

                            String str = item.getCount() + "";
                            SpannableString title = new SpannableString("您有" + str + "笔退款单需要处理");
                            title.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF4933)),
                                    2, str.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tv_title, title);
                        }

                        // The button routes by row type. Only the pending route receives the
                        // count, as an int extra.
                        holder.getView(R.id.tv_btn).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (item.getType() == 1) {
                                    ARouter.getInstance().build("/order/todoAppointment")
                                            .withInt("count", item.getCount())
                                            .navigation();
                                } else if (item.getType() == 2) {
                                    ARouter.getInstance().build("/order/callUpList").navigation();
                                } else if (item.getType() == 3) {
                                    ARouter.getInstance().build("/mine/refunOrderdlist").navigation();
                                }
                            }
                        });
                    }
                };
            }
        }

        /**
         * Background cell with no binding. Placed first, it is the layer that the tips or data
         * card overlaps through negative top margins.
         */
        private BaseDelegateAdapter initTopBgAdapter() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_home_top_bg, 1, MODULE_TOP_BG) {

            };
        }

        /**
         * Builds the top data card, a ViewPager holding a business-data page and/or a personal
         * income or achievement page. overlapped pulls the card 125dp up over the background cell.
         * Employee type 3 uses a second layout file and hides the monthly figures.
         */
        private BaseDelegateAdapter initTopDataAdapter(BusinessDataEntity businessDataEntity,
                                                       MyIncomeEntity myIncomeEntity, boolean overlapped, int employeeType) {
            MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
            if (overlapped) {
                layoutHelper.setMarginTop(SizeUtils.dp2px(-125));
            }
            int layoutId = R.layout.adapter_home_top_data;
            if (employeeType == 3) {
                layoutId = R.layout.adapter_home_top_data_2;
            }
            // A change of employee type bumps the shared view type, so a holder inflated from the
            // other layout file is not reused. The same type keeps the same id across rebuilds.
            if (employeeType != mCurrentEmpType) {
                mCurrentEmpType = employeeType;
                mTopDataViewType++;
            }
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    layoutId, 1, mTopDataViewType) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Both page views are inflated and filled on every bind, and a new pager
                    // adapter replaces the old one.
                    ViewPager viewPager = (ViewPager) holder.getView(R.id.viewPager);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // 经营数据布局
                    android.view.View viewDatas = inflater.inflate(R.layout.layout_business_data, null);
                    LinearLayout llData = (LinearLayout) viewDatas.findViewById(R.id.ll_data);
                    TextView tvNoPermission = (TextView) viewDatas.findViewById(R.id.tv_no_permission);
                    TextView tvSalePriceMonth = (TextView) viewDatas.findViewById(R.id.tv_sale_price_month);
                    TextView tvSalePriceMonthHint = (TextView) viewDatas.findViewById(R.id.tv_sale_price_month_hint);
                    TextView tvSalePriceDay = (TextView) viewDatas.findViewById(R.id.tv_sale_price_day);
                    TextView tvConsumeMonth = (TextView) viewDatas.findViewById(R.id.tv_consume_month);
                    TextView tvConsumeMonthHint = (TextView) viewDatas.findViewById(R.id.tv_consume_month_hint);
                    TextView tvConsumeDay = (TextView) viewDatas.findViewById(R.id.tv_consume_day);

                    // A null entity shows -- in the four business figures. This covers the case
                    // where businessOverview failed or never ran.
                    if (businessDataEntity != null) {
                        tvSalePriceMonth.setText(businessDataEntity.getThisMonthAmount());
                        tvSalePriceDay.setText(businessDataEntity.getTodayAmount());
                        tvConsumeMonth.setText(businessDataEntity.getThisMonthIncome());
                        tvConsumeDay.setText(businessDataEntity.getTodayIncome());
                    } else {
                        tvSalePriceMonth.setText("--");
                        tvSalePriceDay.setText("--");
                        tvConsumeMonth.setText("--");
                        tvConsumeDay.setText("--");
                    }


                    // 收入或业绩布局
                    android.view.View viewMyData = inflater.inflate(R.layout.layout_my_income, null);
                    ImageView ivIcon = (ImageView) viewMyData.findViewById(R.id.iv_icon);
                    TextView tvTitle = (TextView) viewMyData.findViewById(R.id.tv_title);
                    TextView tvIncomeMonth = (TextView) viewMyData.findViewById(R.id.tv_income_month);
                    TextView tvIncomeMonthHint = (TextView) viewMyData.findViewById(R.id.tv_income_month_hint);
                    TextView tvIncomeDay = (TextView) viewMyData.findViewById(R.id.tv_income_day);
                    TextView tvIncomeDayHint = (TextView) viewMyData.findViewById(R.id.tv_income_day_hint);
                    TextView tvCompleteNum = (TextView) viewMyData.findViewById(R.id.tv_complete_num);

                    // A null income entity likewise shows -- in all three fields, including the
                    // completed count.
                    if (myIncomeEntity != null) {
                      tvIncomeMonth.setText(myIncomeEntity.getThisMonthIncome());
                      tvIncomeDay.setText(myIncomeEntity.getTodayIncome());
                      tvCompleteNum.setText(String.valueOf(myIncomeEntity.getTodayAppointmentNum()));
                    } else {
                        tvIncomeMonth.setText("--");
                        tvIncomeDay.setText("--");
                        tvCompleteNum.setText("--");
                    }


                    // For employee type 3 only the daily figures stay visible on both pages.
                    if(employeeType == 3) {
                        // 隐藏月数据
                        tvSalePriceMonth.setVisibility(android.view.View.GONE);
                        tvSalePriceMonthHint.setVisibility(android.view.View.GONE);
                        tvConsumeMonth.setVisibility(android.view.View.GONE);
                        tvConsumeMonthHint.setVisibility(android.view.View.GONE);
                        tvIncomeMonth.setVisibility(android.view.View.GONE);
                        tvIncomeMonthHint.setVisibility(android.view.View.GONE);
                    }


                    // Pages are chosen from the default and full role-code lists. The business
                    // page is always present when there are no default codes, or when neither code
                    // 30000001 nor 30000002 is among them. Otherwise a personal page is added,
                    // preceded by the business page only when the user has more roles and
                    // mBusinessDataP is set.
                    List<android.view.View> views = new ArrayList<>();
                    List<String> defaultRoles = UserUtils.getUserDefaultRoleCodes();
                    List<String> allRoles = UserUtils.getUserRoleCodes();
                    // With no default roles the single business page shows either the figures or,
                    // without permission, the no-permission text.
                    if (defaultRoles.isEmpty()) {
                        if(mBusinessDataP) {
                            llData.setVisibility(android.view.View.VISIBLE);
                            tvNoPermission.setVisibility(android.view.View.GONE);
                        } else {
                            llData.setVisibility(android.view.View.GONE);
                            tvNoPermission.setVisibility(android.view.View.VISIBLE);
                        }

                        views.add(viewDatas);
                    } else {
                        // Code 30000001 is checked before 30000002, so a user holding both sees
                        // the achievement wording. Example: defaults [30000001] with two roles
                        // overall and mBusinessDataP set give the business page, then the
                        // achievement page.
                        if(defaultRoles.contains("30000001")){
                            if((defaultRoles.size() > 1 || allRoles.size() > defaultRoles.size())
                                    && mBusinessDataP){
                                views.add(viewDatas);
                            }
                            ivIcon.setImageResource(R.mipmap.icon_my_achievement);
                            tvTitle.setText("我的业绩");
                            tvIncomeMonthHint.setText("当月业绩(元）");
                            tvIncomeDayHint.setText("当日业绩(元）");
                            views.add(viewMyData);


                        } else if (defaultRoles.contains("30000002")){
                            // Same rule as above with the income wording. Example: defaults
                            // [30000002] with no other roles give only the income page.
                            if((defaultRoles.size() > 1 || allRoles.size() > defaultRoles.size())
                                    && mBusinessDataP){
                                views.add(viewDatas);
                            }
                            ivIcon.setImageResource(R.mipmap.icon_my_income);
                            tvTitle.setText("我的收入");
                            tvIncomeMonthHint.setText("当月收入(元）");
                            tvIncomeDayHint.setText("当日收入(元）");
                            views.add(viewMyData);
                        } else {
                            // Default roles without either code fall back to the single business
                            // page.
                            if(mBusinessDataP) {
                                llData.setVisibility(android.view.View.VISIBLE);
                                tvNoPermission.setVisibility(android.view.View.GONE);
                            } else {
                                llData.setVisibility(android.view.View.GONE);
                                tvNoPermission.setVisibility(android.view.View.VISIBLE);
                            }
                            views.add(viewDatas);
                        }
                    }

                    viewPager.setPageMargin(SizeUtils.dp2px(8));
                    viewPager.setAdapter(new ViewPagerAdapter(views));
                    // The offscreen limit equals the page count, so every page stays attached
                    // while swiping.
                    viewPager.setOffscreenPageLimit(views.size());
                    viewPager.setCurrentItem(0);
                }
            };

        }

        /**
         * Top greeting or auth-tips card. It always pulls 125dp up over the background.
         * initAdapters only adds it for a non-empty list, and in that case builds the data card
         * without its own overlap.
         */
        private BaseDelegateAdapter initTopTipsAdapter(List<TaskAuthTips> smallWorkerTaskList) {
            MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMarginTop(SizeUtils.dp2px(-125));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper,
                    R.layout.adapter_home_top_tips, 1, MODULE_TOP_TIPS) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    if (smallWorkerTaskList != null && smallWorkerTaskList.size() > 0) {
                        holder.setVisible(R.id.tv_hello, false);
                        holder.setVisible(R.id.rl_auth_hint, true);
                        // Scans the list for the lowest jumpType, which the existing comments rank
                        // highest. Strict less-than keeps the first of equal entries. Example:
                        // jump types [4, 2, 3, 2] pick the entry at index 1.
                        TaskAuthTips leastOne = smallWorkerTaskList.get(0);
                        // jumpType=4：待提交资料，1：营业执照, 2:法人身份证 ,3:门头照片

                        // 找出需修改资料里面优先级最高的提示
                        for (int i = 1; i < smallWorkerTaskList.size(); i++) {
                            TaskAuthTips next = smallWorkerTaskList.get(i);
                            // 优先级 营业执照 > 法人身份证 > 门头照片 > 待提交
                            if (next.getJumpType() < leastOne.getJumpType()) {
                                leastOne = next;
                            }
                        }

                        holder.setText(R.id.tv_auth_content, leastOne.getTaskTitle());

                        // Effectively-final copy so the anonymous listener can capture the chosen
                        // tip.
                        TaskAuthTips finalLeastOne = leastOne;
                        holder.getView(R.id.tv_to_auth).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Uses ClickUtils' default double-click interval, unlike the 1000
                                // ms passed in the appointment card.
                                if (ClickUtils.isFastDoubleClick(v.getId())) return;
                                // Types 2 and 3 go to the same route and differ only in the type
                                // extra. A jumpType outside 1 to 4 makes the button do nothing.
                                switch (finalLeastOne.getJumpType()) {
                                    case 4:
                                        // 待提交
                                        ARouter.getInstance().build("/login/supplementStoreInfo")
                                                .withInt("jumpType", 1)
                                                .navigation();
                                        break;
                                    case 1:
                                        // 营业执照
                                        ARouter.getInstance().build("/login/businessLicenseAuth")
                                                .withInt("jumpType", 1)
                                                .navigation();
                                        break;
                                    case 2:
                                        //法人身份证
                                        ARouter.getInstance().build("/login/legalPersonAuth")
                                                .withInt("type", 1)
                                                .withInt("jumpType", 1)
                                                .navigation();
                                        break;
                                    case 3:
                                        // 门头照片
                                        ARouter.getInstance().build("/login/legalPersonAuth")
                                                .withInt("type", 2)
                                                .withInt("jumpType", 1)
                                                .navigation();
                                        break;
                                }
                            }
                        });
                    } else {
                        // With no tips the card shows a greeting formatted with the user's name.
                        holder.setVisible(R.id.tv_hello, true);
                        holder.setVisible(R.id.rl_auth_hint, false);
                        TextView tvHello = (TextView) holder.getView(R.id.tv_hello);
                        tvHello.setText(mContext.getResources().getString(R.string.str_hello, UserUtils.getUserName()));
                    }
                }
            };
        }

        /**
         * Builds the waiting-for-service section for store role 1. A null or empty list gives one
         * empty-message cell; otherwise each reservation becomes a full card with number, state,
         * customer, project, time and contact actions.
         */
        private BaseDelegateAdapter initWaitServiceAppointsAdapter(List<ProjectAppointmentEntity> projectAppointmentEntities) {
            if (projectAppointmentEntities == null || projectAppointmentEntities.size() == 0) {
                return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                        R.layout.layout_no_appointment, 1, MODULE_APPOINTMENTS_FULL_EMPTY) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        holder.setText(R.id.tv_msg, mContext.getString(R.string.str_no_wait_service_appointment));
                    }
                };
            } else {
                return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                        R.layout.adapter_appointment_item_2, projectAppointmentEntities, MODULE_APPOINTMENTS_FULL) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        final ProjectAppointmentEntity entity = projectAppointmentEntities.get(position);
                        RelativeLayout rlTop = (RelativeLayout) holder.getView(R.id.rl_top);
                        RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl_content);
                        TextView tvAppointNum = (TextView) holder.getView(R.id.tv_appoint_num);
                        TextView tvState = (TextView) holder.getView(R.id.tv_state);
                        TTImageView ivCustomerAvatar = (TTImageView) holder.getView(R.id.iv_customer_avatar);
                        TextView tvCustomerName = (TextView) holder.getView(R.id.tv_customer_name);
                        TextView tvServiceCount = (TextView) holder.getView(R.id.tv_service_count);
                        TextView tvServiceType = (TextView) holder.getView(R.id.tv_service_type);
                        TTImageView ivItemIcon = (TTImageView) holder.getView(R.id.iv_item_icon);
                        TextView tvItemName = (TextView) holder.getView(R.id.tv_item_name);
                        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
                        TextView tvAddr = (TextView) holder.getView(R.id.tv_addr);
                        TextView tvServiceTime = (TextView) holder.getView(R.id.tv_service_time);
                        RelativeLayout rlEditServiceTime = (RelativeLayout) holder.getView(R.id.rl_edit_service_time);
                        TextView tvServiceDuration = (TextView) holder.getView(R.id.tv_service_duration);
                        TextView tvExpectIncome = (TextView) holder.getView(R.id.tv_expect_income);
                        TextView tvBeautician = (TextView) holder.getView(R.id.tv_beautician);
                        TextView tvSafeCode = (TextView) holder.getView(R.id.tv_safe_code);

                        // The top strip, backgrounds and reservation number are reset on every
                        // bind, so recycled holders always show them.
                        rlTop.setVisibility(android.view.View.VISIBLE);
                        rlTop.setBackgroundResource(R.drawable.shape_white_5_top);
                        rlContent.setBackgroundResource(R.drawable.shape_white_5_bottom);
                        tvAppointNum.setVisibility(android.view.View.VISIBLE);
                        tvAppointNum.setText(mContext.getString(R.string.str_appoint_num, entity.getReservationNo()));
                        holder.setVisible(R.id.line_top, true);

                        // 加载数据
                        ImageHelper.obtainImage(mContext, entity.getUserAvatarUrl(), ivCustomerAvatar);
                        tvCustomerName.setText(entity.getUserName());
                        if (entity.getServiceCount() <= 0) {
                            tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_new_customer,
                                    0, 0, 0);
                            tvServiceCount.setText("新客户");
                        } else {
                            tvServiceCount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                            tvServiceCount.setText("已为她服务过" + entity.getServiceCount() + "次");
                        }
                        ImageHelper.obtainImage(mContext, entity.getProjectImage(), ivItemIcon);
                        tvItemName.setText(entity.getProjectName());
                        tvPrice.setText(mContext.getString(R.string.str_price, entity.getProjectPrice()));
                        tvServiceTime.setText(mContext.getString(R.string.str_service_time, entity.getServiceTimeStr()));
                        long start = TimeUtils.string2Millis(entity.getServiceStartTime());
                        long end = TimeUtils.string2Millis(entity.getServiceEndTime());
                        // Same minute arithmetic as the real-time card: the end minus the start in
                        // milliseconds, divided by 60,000 and truncated.
                        long duration = (end - start) / (1 * 60 * 1000);
                        tvServiceDuration.setText(mContext.getString(R.string.str_service_duration, duration + "分钟"));
                        // Only reservation type 0 shows the address and distance row; other types
                        // hide it as in-store service.
                        if (entity.getReservationType() == 0) {
                            tvServiceType.setBackgroundResource(R.drawable.shape_fcf2d0_4);
                            tvServiceType.setTextColor(mContext.getResources().getColor(R.color.color_C7872E));
                            tvServiceType.setText("上门服务");
                            holder.setVisible(R.id.rl_addr, true);
                            tvAddr.setText(mContext.getString(R.string.str_service_addr, entity.getServiceAddressStr()));
                            tvDistance.setText(entity.getDistanceMeters() + "km");
                        } else {
                            tvServiceType.setBackgroundResource(R.drawable.shape_d0f4fc_4);
                            tvServiceType.setTextColor(mContext.getResources().getColor(R.color.color_33AAD6));
                            tvServiceType.setText("到店服务");
                            holder.setVisible(R.id.rl_addr, false);
                        }

                        holder.setVisible(R.id.layout_manager, false);

                        tvState.setVisibility(android.view.View.VISIBLE);
                        // State 2 reads as awaiting service, 3 as completed, 5 or 6 as cancelled,
                        // and anything else as an invalid state. The loader requests only state 2,
                        // so the other labels show only if the server returns other states.
                        if (entity.getState() == 2) {
                            tvState.setText("待服务");
                            // The security code appears only for home-visit reservations in state
                            // 2.
                            if (entity.getReservationType() == 0) {
                                tvSafeCode.setVisibility(android.view.View.VISIBLE);
                                tvSafeCode.setText("\u2014  安全码: " + entity.getSecurityCode() + "  \u2014");
                            } else {
                                tvSafeCode.setVisibility(android.view.View.GONE);
                            }
                        } else if (entity.getState() == 3) {
                            tvState.setText("已完成");
                        } else if (entity.getState() == 5 || entity.getState() == 6) {
                            tvState.setText("已取消");
                        } else {
                            tvState.setText("非法状态");
                        }

                        // 拨打电话、发起会话
                        holder.getView(R.id.iv_phone).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // 拨打用户电话
                                getSecretPhone(entity.getMemberId() + "");
                            }
                        });
                        // Unlike the real-time card, phone and chat here always target the
                        // customer: the masked number through getSecretPhone and the customer's IM
                        // code.
                        holder.getView(R.id.iv_msg).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ImUtils.getInstance()
                                        .startImChatActivity(entity.getUserImChatCode(), entity.getUserName());
                            }
                        });

                        // Tapping the card opens the detail route with the reservation number as a
                        // string extra.
                        holder.getItemView().setOnClickListener(v -> ARouter.getInstance().build("/order/appointmentDetail")
                                .withString("reservationNo", entity.getReservationNo())
                                .navigation());
                    }
                };
            }
        }

        /**
         * Starts service for a reservation. Success posts BUS_TAG_START_SERVICE and shows a toast
         * through the view's showToast, and failure goes to showError with pullToRefresh false.
         */
        private void startService(final ProjectAppointmentEntity entity) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().startService(entity.getReservationNo()),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            RxBus.get().post("BUS_TAG_START_SERVICE", "");
                            getView().showToast(getView().getContextActivity().getResources()
                                    .getString(R.string.str_start_service_success));
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Loads the business figures for the top data card. Without mBusinessDataP no request is
         * made and the view is not called, so the card keeps whatever data it was built with.
         */
        public void businessOverview(final boolean pullToRefresh) {
            if(!mBusinessDataP) {
                return;
            }
            Api.getApiManager().subscribe(Api.getApiService().businessOverview(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BusinessDataEntity>>() {
                        @Override
                        public void onNext(BaseModel<BusinessDataEntity> businessDataEntityBaseModel) {
                            getView().showBusinessOverviewData(pullToRefresh, businessDataEntityBaseModel.getData());
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // After the error, null is still delivered so the card can fall back
                            // to its placeholder values.
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                            getView().showBusinessOverviewData(pullToRefresh, null);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * Loads followed stores 20 at a time into storeModel2. A refresh restarts at page 1 and
         * clears the records on success; load more requests the next page and appends to them.
         */
        public void getFollowedStore(boolean pullToRefresh) {
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }
            // The page number and fixed size of 20 are packed into the request body by
            // Api.getCollectionBody.
            RequestBody requestBody = Api.getCollectionBody(mPage, 20);
            Api.getApiManager()
                    .subscribe(Api.getApiService().getFollowedStore(requestBody),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<BaseModel2<List<FollowedStoreEntity>>>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    // A failed load more steps the shared counter back, so the
                                    // next attempt asks for the same page again. Example: a failed
                                    // request for page 3 leaves mPage at 2, and the next load more
                                    // retries 3.
                                    if (mPage > 1) mPage--;
                                    getView().showError(pullToRefresh, responeThrowable.code,
                                            responeThrowable.message);
                                    // On error the view still gets the unchanged cumulative model,
                                    // so rows already shown stay in place.
                                    getView().showFollowedStore(pullToRefresh, storeModel2);
                                }

                                @Override
                                public void onNext(BaseModel<BaseModel2<List<FollowedStoreEntity>>> baseModel) {
                                    // A null response returns without calling the view.
                                    if (baseModel == null) {
                                        return;
                                    }

                                    // Recreates the model or its record list if either is null, so
                                    // the clear and addAll below always have a list to work on.
                                    if (storeModel2 == null) {
                                        storeModel2 = new BaseModel2<>();
                                    }

                                    if (storeModel2.getRecords() == null) {
                                        storeModel2.setRecords(new ArrayList<>());
                                    }

                                    // Records are cleared only here on success, never before the
                                    // request, so a failed refresh keeps the old rows.
                                    if (pullToRefresh) {
                                        storeModel2.getRecords().clear();
                                    }

                                    BaseModel2<List<FollowedStoreEntity>> data = baseModel.getData();
                                    // Paging metadata is overwritten from the newest page; records
                                    // are only appended when that page has any.
                                    if (data != null) {
                                        storeModel2.setCurrent(data.getCurrent());
                                        storeModel2.setTotal(data.getTotal());
                                        storeModel2.setHitCount(data.isHitCount());
                                        storeModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                        storeModel2.setPages(data.getPages());
                                        storeModel2.setSearchCount(data.isSearchCount());

                                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                                            storeModel2.getRecords().addAll(data.getRecords());
                                        }
                                    }


                                    getView().showFollowedStore(pullToRefresh, storeModel2);
                                }

                                @Override
                                public void start(Disposable d) {

                                }
                            });
        }

        /**
         * Loads the personal income card. Default role code 30000001 picks the achievement
         * endpoint and 30000002 the income endpoint, with 30000001 winning if both are present.
         * With neither code nothing is requested and the view is not called.
         */
        public void getMyIncome(boolean pullToRefresh) {
            List<String> roles = UserUtils.getUserDefaultRoleCodes();
            Observable<BaseModel<MyIncomeEntity>> observable = null;
            if(roles.contains("30000001")){
                // 获取我的业绩
                observable = Api.getApiService().myAchievement();

            } else if(roles.contains("30000002")){
                // 获取我的收入
                observable = Api.getApiService().myIncome();
            }

            if(observable != null) {
                Api.getApiManager().subscribe(
                        observable,
                        getView().getLifecycleProvider(),
                        new ApiCallback<BaseModel<MyIncomeEntity>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                                // As in businessOverview, the error is followed by a null delivery
                                // so the personal page shows placeholders.
                                getView().showMyIncomeData(pullToRefresh, null);
                            }

                            @Override
                            public void onNext(BaseModel<MyIncomeEntity> baseModel) {
                                getView().showMyIncomeData(pullToRefresh, baseModel.getData());
                            }

                            @Override
                            public void start(Disposable d) {

                            }
                        }
                );
            }

        }

        /**
         * Loads real-time appointments 20 at a time into realTimeAppointmentModel2, with the same
         * page handling as getFollowedStore. Role 0 uses the getRealTimeAppointment endpoint and
         * every other role uses the getSignBeauRealTimeAppointment endpoint.
         */
        public void getRealTimeAppointment(boolean pullToRefresh, int role) {

            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            RequestBody requestBody = Api.getCollectionBody(mPage, 20);

            Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> observable;
            if (role == 0) {
                observable = Api.getApiService().getRealTimeAppointment(requestBody);
            } else {
                observable = Api.getApiService().getSignBeauRealTimeAppointment(requestBody);
            }
            Api.getApiManager()
                    .subscribe(observable,
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    // Same step-back as getFollowedStore. It moves the counter
                                    // this loader shares with the other two paged loaders.
                                    if (mPage > 1) mPage--;
                                    getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                                    getView().showAppointmentList(pullToRefresh, realTimeAppointmentModel2);
                                }

                                @Override
                                public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> baseModel) {
                                    if (baseModel == null) {
                                        return;
                                    }

                                    if (realTimeAppointmentModel2 == null) {
                                        realTimeAppointmentModel2 = new BaseModel2<>();
                                    }

                                    if (realTimeAppointmentModel2.getRecords() == null) {
                                        realTimeAppointmentModel2.setRecords(new ArrayList<>());
                                    }

                                    // A refresh also zeroes the total before the response data is
                                    // copied. If the data is null, the view sees an empty list
                                    // with total 0 rather than the previous total.
                                    if (pullToRefresh) {
                                        realTimeAppointmentModel2.getRecords().clear();
                                        realTimeAppointmentModel2.setTotal(0);
                                    }

                                    BaseModel2<List<ProjectAppointmentEntity>> data = baseModel.getData();
                                    if (data != null) {
                                        realTimeAppointmentModel2.setCurrent(data.getCurrent());
                                        realTimeAppointmentModel2.setTotal(data.getTotal());
                                        realTimeAppointmentModel2.setHitCount(data.isHitCount());
                                        realTimeAppointmentModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                        realTimeAppointmentModel2.setPages(data.getPages());
                                        realTimeAppointmentModel2.setSearchCount(data.isSearchCount());

                                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                                            realTimeAppointmentModel2.getRecords().addAll(data.getRecords());
                                        }
                                    }


                                    // The same cumulative instance is handed back on every page.
                                    getView().showAppointmentList(pullToRefresh, realTimeAppointmentModel2);
                                }

                                @Override
                                public void start(Disposable d) {

                                }
                            });
        }

        /**
         * Fetches a masked number for a member and dials it. A null entity or empty number ends
         * with a toast instead of a dial. Both the real-time and the wait-service cards call this
         * for customer phones.
         */
        public void getSecretPhone(String memberId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getSecretPhone(memberId),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<SecretPhoneEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecretPhoneEntity> secretPhoneEntityBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            SecretPhoneEntity data = secretPhoneEntityBaseModel.getData();
                            if (data == null || TextUtils.isEmpty(data.getSecretNo())) {
                                ToastUtils.showShort("获取隐私号码为空");
                                return;
                            }
                            // PhoneUtil.dialPhone receives the number together with the view's
                            // activity.
                            PhoneUtil.dialPhone(data.getSecretNo(), getView().getContextActivity());
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Loads the auth tips shown in the top card. Without mInfoAuthP no request is made, and
         * initAdapters then gets no tips list and adds no tips card.
         */
        public void getTaskAuthTips(boolean pullToRefresh) {
            if(!mInfoAuthP) return;

            Api.getApiManager().subscribe(Api.getApiService().getTaskAuthTips(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<TaskAuthTips>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Unlike the data loaders, a failure does not deliver a fallback value
                            // to showTaskAuthTips.
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<List<TaskAuthTips>> authTips) {
                            getView().showTaskAuthTips(pullToRefresh, authTips.getData());
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Loads the to-do counts. There is no permission gate here. The counts are used only when
         * initAdapters builds the role-0 section.
         */
        public void getTodoEvents(boolean pullToRefresh) {

            Api.getApiManager().subscribe(Api.getApiService().getTodoList(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<TodoEventEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<TodoEventEntity> todoEventEntityBaseModel) {
                            getView().showTodoEvents(pullToRefresh, todoEventEntityBaseModel.getData());
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Fetches a TTS token, saves a non-empty one to SPUtils, then notifies the view. Errors
         * are swallowed, and a null model, null data or empty token leaves both the stored value
         * and the view untouched.
         */
        public void getTtsToken() {
            Api.getApiManager().subscribe(Api.getApiService().getTtsToken(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<TtsTokenBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        }

                        @Override
                        public void onNext(BaseModel<TtsTokenBean> ttsTokenBeanBaseModel) {
                            if (ttsTokenBeanBaseModel != null && ttsTokenBeanBaseModel.getData() != null
                                    && !TextUtils.isEmpty(ttsTokenBeanBaseModel.getData().getToken())) {
                                SPUtils.getInstance().put("SP_TTS_TOKEN", ttsTokenBeanBaseModel.getData().getToken());
                                getView().getTtsToken();
                            }
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Loads reservations awaiting service, 20 at a time, into waitServiceAppointmentModel2,
         * with the same paging and error handling as getRealTimeAppointment.
         */
        public void getWaitServiceAppointmentList(boolean pullToRefresh) {

            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            // The body asks for the current page, a size of 20 and a state filter list holding
            // only 2. Example: the first load more after a refresh sends page 2, size 20,
            // queryStateList [2].
            Map<String, Object> map = new HashMap<>();
            map.put("page", mPage);
            map.put("size", 20);
            List<Integer> list = new ArrayList<>();
            list.add(2);
            map.put("queryStateList", list);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager()
                    .subscribe(Api.getApiService().getAppointmentList(requestBody),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    // Same step-back as the other paged loaders, on the shared
                                    // counter.
                                    if (mPage > 1) mPage--;
                                    getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                                    getView().showAppointmentList(pullToRefresh, waitServiceAppointmentModel2);
                                }

                                @Override
                                public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> baseModel) {
                                    if (baseModel == null) {
                                        return;
                                    }

                                    if (waitServiceAppointmentModel2 == null) {
                                        waitServiceAppointmentModel2 = new BaseModel2<>();
                                    }

                                    if (waitServiceAppointmentModel2.getRecords() == null) {
                                        waitServiceAppointmentModel2.setRecords(new ArrayList<>());
                                    }

                                    // As in getRealTimeAppointment, a refresh clears records and
                                    // zeroes the total before the new page is copied in.
                                    if (pullToRefresh) {
                                        waitServiceAppointmentModel2.getRecords().clear();
                                        waitServiceAppointmentModel2.setTotal(0);
                                    }

                                    BaseModel2<List<ProjectAppointmentEntity>> data = baseModel.getData();
                                    if (data != null) {
                                        waitServiceAppointmentModel2.setCurrent(data.getCurrent());
                                        waitServiceAppointmentModel2.setTotal(data.getTotal());
                                        waitServiceAppointmentModel2.setHitCount(data.isHitCount());
                                        waitServiceAppointmentModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                        waitServiceAppointmentModel2.setPages(data.getPages());
                                        waitServiceAppointmentModel2.setSearchCount(data.isSearchCount());

                                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                                            waitServiceAppointmentModel2.getRecords().addAll(data.getRecords());
                                        }
                                    }

                                    getView().showAppointmentList(pullToRefresh, waitServiceAppointmentModel2);
                                }

                                @Override
                                public void start(Disposable d) {

                                }
                            });
        }

        /**
         * Assembles the home stack top to bottom: background, optional tips, data card, optional
         * quick operations, section header, then the role's main section. The employee type and
         * store-level role are read from UserUtils on each call, while the permission flags come
         * from the last initPermissions run. A null appointment or store list leaves that section
         * out, while an empty one shows its empty-message cell.
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<TaskAuthTips> smallWorkerTaskList,
                                                          BusinessDataEntity businessDataEntity,
                                                          MyIncomeEntity myIncomeEntity,
                                                          RecyclerView.RecycledViewPool pool,
                                                          List<ProjectAppointmentEntity> projectAppointmentEntities,
                                                          List<FollowedStoreEntity> focusStoreList,
                                                          TodoEventEntity todoEvent) {
            int employeeType = UserUtils.getUserSelectedEmployeeType();
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // The background cell is always first, since the next cards overlap it with negative
            // margins.
            adapters.add(initTopBgAdapter());

            // With tips the tips card takes the 125dp overlap and the data card follows without
            // overlapping. Without tips the data card takes the overlap itself, so exactly one
            // card always sits over the background.
            if (smallWorkerTaskList != null && smallWorkerTaskList.size() > 0) {
                adapters.add(initTopTipsAdapter(smallWorkerTaskList));
            }
            // 数据模块,有代办通知时数据模块不覆盖代办通知
            if (smallWorkerTaskList != null && smallWorkerTaskList.size() > 0) {
                adapters.add(initTopDataAdapter(businessDataEntity, myIncomeEntity, false, employeeType));
            } else {
                adapters.add(initTopDataAdapter(businessDataEntity, myIncomeEntity, true, employeeType));
            }

            // The quick-operation cell is left out entirely when the user has no tiles.
            List<FunctionModuleEntity> functionModuleEntities = initQuickOperationModules();
            if (functionModuleEntities.size() > 0) {
                adapters.add(initQuickOperationAdapter(pool, functionModuleEntities));
            }



            // Employee types 1 and 2 get a header only with mFocusedStoreP. Every other type gets
            // a header by store-level role: always for role 0, and only with mReservationListP for
            // roles 1 and 2. Other roles get none.
            if(employeeType == 1 || employeeType == 2) {
                if(mFocusedStoreP) {
                    adapters.add(initMiddleAdapter(employeeType, -1));
                }
            } else {
                int role = UserUtils.getStoreLevelRole();
                if (role == 0) {
                    adapters.add(initMiddleAdapter(employeeType, role));
                } else if(role == 1) {
                    if(mReservationListP) {
                        adapters.add(initMiddleAdapter(employeeType, role));
                    }
                } else if(role == 2) {
                    if(mReservationListP) {
                        adapters.add(initMiddleAdapter(employeeType, role));
                    }
                }
            }


            // Types 1 and 2 show focused stores or, without permission, the no-permission
            // placeholder of type 1. The store-level role is not consulted for them.
            if (employeeType == 1 || employeeType == 2) {
                if(mFocusedStoreP) {
                    if(focusStoreList != null) {
                        adapters.add(initFocusedStoreAdapter(focusStoreList));
                    }
                } else {
                    adapters.add(initNoPermissionAdapter(1));
                }

            } else {
                // Other employee types branch on the store-level role: role 0 shows to-do events,
                // role 1 the waiting-for-service list, and role 2 the real-time list. Roles 1 and
                // 2 without mReservationListP get the placeholder of type 2 or 3. Any other role
                // adds no main section.
                int role = UserUtils.getStoreLevelRole();
                if (role == 0) {
                    adapters.add(initTodoEventsAdapter(todoEvent));
                } else if (role == 1) {
                    // 待服务预约
                    if(mReservationListP) {
                        if(projectAppointmentEntities != null) {
                            adapters.add(initWaitServiceAppointsAdapter(projectAppointmentEntities));
                        }
                    } else {
                        adapters.add(initNoPermissionAdapter(2));
                    }
                } else if (role == 2) {
                    if(mReservationListP) {
                        if(projectAppointmentEntities != null) {
                            adapters.add(initRealTimeAppointsAdapter(projectAppointmentEntities));
                        }
                    } else {
                        adapters.add(initNoPermissionAdapter(3));
                    }
                }
            }
            // The caller receives a new list each time; adapters are rebuilt with the data passed
            // in.
            return adapters;
        }

        /**
         * Recomputes every permission flag from UserUtils. All flags are reset first, so a rerun
         * after the user or role changes never keeps an earlier grant.
         */
        public void initPermissions() {
            mInfoAuthP = false;
            mBusinessDataP = false;
            mAddStoreP = false;
            mAddBrandP = false;
            mAddProjectP = false;
            mAddEmployeeP = false;
            mReservationListP = false;
            mOrderListP = false;
            mRefundP = false;
            mFocusedStoreP = false;

            mAuthCancelP = false;
            mProjectManageP = false;
            mEmployeeManageP = false;
            mBillP = false;
            mVipManageP = false;

            List<String> permissions = UserUtils.getUserPermissions();
            // The wildcard permission grants every flag regardless of employee type.
            if(permissions.contains("*:*:*")) {
                mInfoAuthP = true;
                mBusinessDataP = true;
                mAddStoreP = true;
                mAddBrandP = true;
                mAddProjectP = true;
                mAddEmployeeP = true;
                mReservationListP = true;
                mOrderListP = true;
                mRefundP = true;
                mFocusedStoreP = true;

                mAuthCancelP = true;
                mProjectManageP = true;
                mEmployeeManageP = true;
                mBillP = true;
                mVipManageP = true;
            } else {
                // Info-auth and business-data permissions apply to every employee type. The rest
                // depend on the selected type, and a type outside 1 to 3 gets only those two.
                int userSelectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
                if(permissions.contains("merchant:store:auth")) {
                    mInfoAuthP = true;
                }

                if(permissions.contains("data:data:businessOverview")) {
                    mBusinessDataP = true;
                }

                // Employee type 1 can get the store, brand, project, employee and focused-store
                // flags, but no list flags.
                if(userSelectedEmployeeType == 1) {
                    if(permissions.contains("merchant:store:add")) {
                        mAddStoreP = true;
                    }

                    if(permissions.contains("merchant:brand:add")) {
                        mAddBrandP = true;
                    }
                    if(permissions.contains("project:project:add")) {
                        mAddProjectP = true;
                    }
                    if(permissions.contains("merchant:employee:add")) {
                        mAddEmployeeP = true;
                    }

                    if(permissions.contains("data:data:constantAttention")) {
                        mFocusedStoreP = true;
                    }

                } else if(userSelectedEmployeeType == 2) {
                    // Type 2 matches type 1 minus the brand flag, plus the reservation, order and
                    // refund list flags.
                    if(permissions.contains("merchant:store:add")) {
                        mAddStoreP = true;
                    }

                    if(permissions.contains("project:project:add")) {
                        mAddProjectP = true;
                    }
                    if(permissions.contains("merchant:employee:add")) {
                        mAddEmployeeP = true;
                    }
                    if(permissions.contains("data:data:constantAttention")) {
                        mFocusedStoreP = true;
                    }

                    if(permissions.contains("reservation:reservation:page")) {
                        mReservationListP = true;
                    }
                    if(permissions.contains("transaction:order:page")) {
                        mOrderListP = true;
                    }
                    if(permissions.contains("transaction:refund:page")) {
                        mRefundP = true;
                    }

                } else if(userSelectedEmployeeType == 3) {
                    // Type 3 is the only type that can get auth-cancel, project or service
                    // management, employee management, bill and VIP flags. It also shares the list
                    // and creation flags.
                    if(permissions.contains("reservation:reservation:start:complate:service")) {
                        mAuthCancelP = true;
                    }

                    if(permissions.contains("project:project:add")) {
                        mAddProjectP = true;
                    }
                    if(permissions.contains("merchant:employee:add")) {
                        mAddEmployeeP = true;
                    }
                    if(permissions.contains("reservation:reservation:page")) {
                        mReservationListP = true;
                    }
                    if(permissions.contains("transaction:order:page")) {
                        mOrderListP = true;
                    }
                    if(permissions.contains("transaction:refund:page")) {
                        mRefundP = true;
                    }

                    // Either the project list or the VIP card list permission alone grants
                    // mProjectManageP.
                    if(permissions.contains("project:project:page") || permissions.contains("vip:card:page")) {
                        mProjectManageP = true;
                    }

                    if(permissions.contains("merchant:employee:page")) {
                        mEmployeeManageP = true;
                    }

                    if(permissions.contains("saas:order:generate")) {
                        mBillP = true;
                    }

                    if(permissions.contains("vipMember:list")) {
                        mVipManageP = true;
                    }
                }

            }
        }

        /**
         * Lets the screen check the reservation-list flag computed by the last initPermissions
         * run.
         */
        public boolean isHaveReservationListPermission() {
            return mReservationListP;
        }

        /**
         * Lets the screen check the focused-store flag from the last initPermissions run.
         */
        public boolean isHaveFocusedStorePermission() {
            return mFocusedStoreP;
        }
    }
}
