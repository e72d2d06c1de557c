/*
 * Builds the appointment and order screens of the store side and runs every network action behind
 * their buttons. The View supplies context, lifecycle, fragment manager and the show callbacks,
 * and the Presenter fills those views. List requests add each fetched page into appointModel or
 * orderModel and then hand the accumulated model to the view, which makes adapters through the
 * init*Adapters methods. Item binders show buttons according to role, state and user permissions,
 * and send clicks to the dialogs and API calls. Most write actions end by posting an RxBus tag so
 * that listeners reload their data.
 */
package com.rennofen.mall.mrb.contract.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import com.rennofen.mall.mrb.entity.appointment.ApplyChangeBeauMsgEntity;
import com.rennofen.mall.mrb.entity.appointment.FreeBeauEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderInfoDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.appointment.StoreAppointOrderFilterEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.ui.main.fragment.BillPayDialog;
import com.rennofen.mall.mrb.ui.main.fragment.PubCallUpDialog;
import com.rennofen.mall.mrb.ui.msg.custom.CustomMsgParseListener;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.InterceptRecyclerView;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>
 * 预约项目
 * </p>
 *
 */
public class AppointmentListItemContract {

    /**
     * Contract for the screen: showContent from the base view receives the accumulated appointment
     * page, and the two extra methods cover the order list and dialog hosting.
     */
    public interface View extends BaseLceView<BaseModel2<List<ProjectAppointmentEntity>>> {
        /**
         * Receives the accumulated order model from getStoreOrders; pullToRefresh tells the view
         * whether the list was replaced or had a page appended.
         */
        void showOrderContent(boolean pullToRefresh, BaseModel2<List<OrderPageInfoEntity>> model);

        /**
         * Dialog fragments such as PubCallUpDialog and BillPayDialog are shown through this
         * manager, so it must be non-null whenever a list item can be clicked.
         */
        FragmentManager getFragManager();
    }

    /**
     * Keeps two pieces of paging state (appointModel, orderModel) plus a set of lazily built
     * confirmation dialogs that are reused across clicks.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * Each dialog field is created on its first use and then reused; every show call replaces
         * its click listener so the buttons act on the current row.
         */
        private SelectDialog cancelCallDialog;
        private SelectDialog changeAttachBeauDialog;
        private SelectDialog changeFullBeauDialog;
        private SelectDialog changeServTimeDialog;
        private SelectDialog changeServTimeInCallDialog;
        private SelectDialog haveFreeBeauDialog;
        private SelectDialog noFreeBeauDialog;

        /**
         * Order pages build up here across calls: a refresh clears it, and each later page appends
         * its records.
         */
        private BaseModel2<List<OrderPageInfoEntity>> orderModel = new BaseModel2<>();          //订单列表

        /**
         * Shared by getAppointmentList and both keyword searches, so results from one request type
         * and then another end up in the same record list unless the second call is a refresh.
         */
        private BaseModel2<List<ProjectAppointmentEntity>> appointModel = new BaseModel2<>();

        /**
         * @param reservationNo 预约编号
         */
        private void cancelCallUp(String reservationNo) {
            // The loading dialog is dismissed in onError and onNext only; onCompleted and start
            // are empty, so a stream that ends without either would leave it on screen.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelCallUp(reservationNo),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("取消成功");
                            // The list is not changed locally; any subscriber to this tag must
                            // reload to show that the call-up was cancelled.
                            RxBus.get().post("BUS_TAG_CANCEL_CALL_UP_SUCCESS", "");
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
         * Reached from the confirm button of the cancel-order dialog in the order list; on success
         * it posts BUS_TAG_CANCEL_ORDER instead of touching orderModel.
         */
        final void cancelOrder(String orderNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().saasCancelOrder(orderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("取消成功");
                    // The empty string is only a payload; listeners react to the tag itself.
                    RxBus.get().post("BUS_TAG_CANCEL_ORDER", "");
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
         * 确认预约
         *
         * @param reservationNo 预约编号
         */
        private void confirmAppoint(String reservationNo) {
            // Called when tv_confirm_appoint is tapped; the button appears only for users with the
            // confirm permission on rows whose confirmState is 0.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().confirmAppointment(reservationNo),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            // The success text comes from a string resource, so it needs a live
                            // view with its activity at the moment the response arrives.
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_accept_reservation));
                            RxBus.get().post("BUS_TAG_CONFIRM_APPOINTMENT", "");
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
         * @param reservationNo 预约编号
         */
        private void deleteAppointment(String reservationNo) {
            // Called from tv_delete, which the appointment binder shows only to a store manager
            // (role 0) on cancelled rows (state 5 or 6).
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteAppointment(reservationNo),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("删除成功");
                            RxBus.get().post("BUS_TAG_DELETE_APPOINTMENT", "");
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
         * 获取 预约管理/预约调度 adapter
         *
         * @param data 预约列表
         * @param role 身份：0 店长  1 机构  2管家
         */
        private DelegateAdapter.Adapter getAppointAdapter(final List<ProjectAppointmentEntity> data,
                                                          final int role) {
            // The returned name is not stored; the permission list loaded below decides what the
            // binder shows.
            UserUtils.getUserName();
            // Three flags are set from the permission strings: the wildcard "*:*:*" turns all of
            // them on, and otherwise each one needs its own exact permission string.
            boolean confirmP = false;  //确认预约权限
            boolean arrangeOrChangeP = false;  //安排手艺人 和 切换手艺人 权限
            boolean startServiceP = false;  //开始服务按钮
            List<String> permissions = UserUtils.getUserPermissions();
            if (permissions.contains("*:*:*")) {
                arrangeOrChangeP = true;
                confirmP = true;
                startServiceP = true;
            } else {
                if (permissions.contains("reservation:reservation:updateAcceptBeautician")) {
                    arrangeOrChangeP = true;
                }
                if (permissions.contains("reservation:reservation:start:complate:service")) {
                    startServiceP = true;
                }
                if (permissions.contains("reservation:reservation:confirm")) {
                    confirmP = true;
                }
            }
            // Copied into final locals so the anonymous adapter can capture them; the flags are
            // read once when the adapter is built, so a permission change only shows up after a
            // new adapter is made.
            final boolean finalConfirmP = confirmP;
            final boolean finalArrangeOrChangeP = arrangeOrChangeP;
            DelegateAdapter.Adapter adapter;
            LinearLayoutHelper linearLayoutHelper0 = new LinearLayoutHelper();

            // Puts 10dp of top padding on the linear block of cards.
            linearLayoutHelper0.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            // The item count is data.size() taken now, so the adapter must be rebuilt, not just
            // notified, when the list grows; onBindViewHolder reads data by position.
            adapter = new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper0,
                    R.layout.adapter_appointment_item_2, data.size(), 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Recycled holders keep the visibility of an earlier row, which is why the
                    // branches below set most buttons to visible or hidden explicitly on every
                    // bind.
                    final ProjectAppointmentEntity entity = data.get(position);

                    RelativeLayout rl_top = holder.getView(R.id.rl_top);
                    RelativeLayout rl_content = holder.getView(R.id.rl_content);
                    TextView tv_call_up_state = holder.getView(R.id.tv_call_up_state);
                    TextView tv_check_call_up = holder.getView(R.id.tv_check_call_up);
                    TextView tv_appoint_num = holder.getView(R.id.tv_appoint_num);
                    TextView tv_state = holder.getView(R.id.tv_state);
                    TTImageView iv_customer_avatar = holder.getView(R.id.iv_customer_avatar);
                    TextView tv_customer_name = holder.getView(R.id.tv_customer_name);
                    TextView tv_service_count = holder.getView(R.id.tv_service_count);
                    TextView tv_service_type = holder.getView(R.id.tv_service_type);
                    TTImageView iv_item_icon = holder.getView(R.id.iv_item_icon);
                    TextView tv_item_name = holder.getView(R.id.tv_item_name);
                    TextView tv_price = holder.getView(R.id.tv_price);
                    TextView tv_distance = holder.getView(R.id.tv_distance);
                    TextView tv_addr = holder.getView(R.id.tv_addr);
                    TextView tv_service_time = holder.getView(R.id.tv_service_time);
                    RelativeLayout rl_edit_service_time = holder.getView(R.id.rl_edit_service_time);
                    TextView tv_service_duration = holder.getView(R.id.tv_service_duration);
                    TextView tv_expect_income = holder.getView(R.id.tv_expect_income);
                    TextView tv_beautician = holder.getView(R.id.tv_beautician);
                    TextView tv_safe_code = holder.getView(R.id.tv_safe_code);
                    TextView tv_modify_beau = holder.getView(R.id.tv_modify_beau);


                    /**
                     * 加载头像 用户名
                     */
                    ImageHelper.obtainImage(mContext, entity.getUserAvatarUrl(), iv_customer_avatar);
                    tv_customer_name.setText(entity.getUserName());

                    // A zero or negative count marks a new customer and adds the new-customer
                    // icon; otherwise the icon is cleared and the count is printed, e.g. 4 gives
                    // "已为她服务过4次".
                    if (entity.getServiceCount() <= 0) {
                        tv_service_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_new_customer, 0, 0, 0);
                        tv_service_count.setText("新客户");
                    } else {
                        tv_service_count.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tv_service_count.setText("已为她服务过" + entity.getServiceCount() + "次");
                    }

                    /**
                     * 加载项目图片 名称 价格
                     */
                    ImageHelper.obtainImage(mContext, entity.getProjectImage(), iv_item_icon);
                    tv_item_name.setText(entity.getProjectName());
                    tv_price.setText(mContext.getString(R.string.str_price, entity.getProjectPrice()));

                    /**
                     * 加载服务时间和时长
                     */
                    tv_service_time.setText(mContext.getString(R.string.str_service_time, entity.getServiceTimeStr()));
                    // The start and end strings are parsed into epoch milliseconds so the duration
                    // can be worked out from them.
                    long millisStartTime = TimeUtils.string2Millis(entity.getServiceStartTime());
                    long millisEndTime = TimeUtils.string2Millis(entity.getServiceEndTime());
                    // Integer division by 60,000 truncates to whole minutes, e.g. 10:00 to 11:30
                    // is 5,400,000 ms, giving 90, shown as "90分钟".
                    long minute = (millisEndTime - millisStartTime) / (1000 * 60);  //分钟
                    tv_service_duration.setText(mContext.getString(R.string.str_service_duration, minute + "分钟"));

                    //类型 0上门服务  1到店服务
                    if (entity.getReservationType() == 0) {
                        // Type 0 (home visit) gets the gold tag and shows the address row with
                        // distance, and any other value takes the in-store branch, which hides the
                        // address row.
                        tv_service_type.setBackgroundResource(R.drawable.shape_fcf2d0_4);
                        tv_service_type.setTextColor(mContext.getResources().getColor(R.color.color_C7872E));
                        tv_service_type.setText("上门服务");

                        holder.setVisible(R.id.rl_addr, true);
                        tv_addr.setText(mContext.getString(R.string.str_service_addr, entity.getServiceAddressStr()));
                        tv_distance.setText(entity.getDistanceMeters() + "km");
                    } else {
                        tv_service_type.setBackgroundResource(R.drawable.shape_d0f4fc_4);
                        tv_service_type.setTextColor(mContext.getResources().getColor(R.color.color_33AAD6));
                        tv_service_type.setText("到店服务");
                        holder.setVisible(R.id.rl_addr, false);

                        // For a butler (role 2) an in-store booking replaces the customer avatar
                        // and name set above with the store logo and store name, and restates the
                        // count as store visits.
                        if (role == 2) {
                            ImageHelper.obtainImage(mContext, entity.getLogo(), iv_customer_avatar);
                            tv_customer_name.setText(entity.getAffStoreName());
                            tv_service_count.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tv_service_count.setText("到店服务" + entity.getServiceCount() + "次");
                        }
                    }

                    /**********************************************************************************
                     *       业绩
                     */
                    //身份   0 店长
                    //      1 机构商家
                    //      2 管家
                    if (role == 0 || role == 2) {
                        // Managers see the store's profit and butlers see their own profit; role 1
                        // falls into the else branch and the income line is hidden.
                        tv_expect_income.setVisibility(android.view.View.VISIBLE);
                        String incomeString;
                        if (role == 0) {
                            incomeString = mContext.getString(R.string.str_income, entity.getStoreProfit());
                        } else {
                            incomeString = mContext.getString(R.string.str_income, entity.getProfit());
                        }

                        SpannableString spannableString = new SpannableString(incomeString);
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
                        // The enlarged 18dp text starts at character index 3 and runs to the end
                        // of the formatted string, so the first three characters keep their normal
                        // size.
                        spannableString.setSpan(absoluteSizeSpan, 3, incomeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_expect_income.setText(spannableString);
                    } else {  //机构商家身份不显示预期收益
                        tv_expect_income.setVisibility(android.view.View.GONE);
                    }


                    /**********************************************************************************
                     *       状态：0 待接单 2 待服务 3 已完成 5、6 已取消
                     */
                    holder.setVisible(R.id.tv_delete, false);
                    // State 0 (awaiting acceptance) uses one merged card with no header and the
                    // time-edit row; every other state uses a header plus a body card showing the
                    // reservation number and state.
                    if (entity.getState() == 0) {  //待接单
                        rl_edit_service_time.setVisibility(android.view.View.VISIBLE);
                        rl_top.setVisibility(android.view.View.GONE);
                        rl_content.setBackgroundResource(R.drawable.shape_white_5);

                        holder.setVisible(R.id.line_top, false);

                        /**
                         * 手艺人名字  未指定或者显示
                         */
                        if (TextUtils.isEmpty(entity.getBeauticianName())) {
                            // With no beautician the placeholder is shown, and everything from
                            // character index 4 onward is coloured red.
                            String beauString = mContext.getString(R.string.str_beautician, "等待安排手艺人");
                            SpannableString spannableString = new SpannableString(beauString);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF0000));
                            spannableString.setSpan(foregroundColorSpan, 4, beauString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_beautician.setVisibility(android.view.View.VISIBLE);
                            tv_beautician.setText(spannableString);

                            // When nobody is assigned, the arrange button depends on the
                            // arrange/change permission, and the other four action buttons are
                            // hidden so a recycled holder cannot show them.
                            if (finalArrangeOrChangeP) {    //权限判断
                                /**
                                 *  显示 安排手艺人
                                 */
                                holder.setVisible(R.id.tv_arrange_beau, true);
                            } else {
                                holder.setVisible(R.id.tv_arrange_beau, false);
                            }
                            holder.setVisible(R.id.tv_change_beautician, false); //不显示切换手艺人
                            holder.setVisible(R.id.tv_confirm_appoint, false);  //不显示确认预约
                            holder.setVisible(R.id.tv_publish_call_up, false);  //不显示发布征招
                            holder.setVisible(R.id.tv_cancel_call_up, false);  //不显示取消征招
                        } else {
                            /**
                             * 已安排手艺人
                             * [签约]张三
                             */
                            tv_beautician.setVisibility(android.view.View.VISIBLE);
                            // Beautician type 1 is labelled full-time and any other value signed,
                            // followed by the name.
                            tv_beautician.setText(mContext.getString(R.string.str_beautician, (entity.getBeauticianType() == 1 ? "[全职]" : "[签约]") + entity.getBeauticianName()));

                            if (finalArrangeOrChangeP) {    //权限判断
                                /**
                                 *   显示 切换手艺人
                                 */
                                holder.setVisible(R.id.tv_change_beautician, true); //显示切换手艺人
                            } else {
                                holder.setVisible(R.id.tv_change_beautician, false);
                            }

                            // Confirm appears only when the user has the confirm permission and
                            // the reservation is still unconfirmed (confirmState 0).
                            if (finalConfirmP && entity.getConfirmState() == 0) {
                                holder.setVisible(R.id.tv_confirm_appoint, true);   //显示确认预约
                            } else {
                                holder.setVisible(R.id.tv_confirm_appoint, false);
                            }
                            holder.setVisible(R.id.tv_arrange_beau, false);
                            holder.setVisible(R.id.tv_publish_call_up, false);
                            holder.setVisible(R.id.tv_cancel_call_up, false);
                        }
                    } else {  //待服务 已取消 已完成
                        // All five action buttons are hidden first; only the state-2 manager
                        // branch below turns confirm back on.
                        rl_edit_service_time.setVisibility(android.view.View.GONE);
                        rl_top.setVisibility(android.view.View.VISIBLE);
                        rl_top.setBackgroundResource(R.drawable.shape_white_5_top);
                        rl_content.setBackgroundResource(R.drawable.shape_white_5_bottom);

                        tv_appoint_num.setVisibility(android.view.View.VISIBLE);
                        tv_appoint_num.setText(mContext.getString(R.string.str_appoint_num, entity.getReservationNo()));
                        tv_state.setVisibility(android.view.View.VISIBLE);
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

                        holder.setVisible(R.id.line_top, true);
                        holder.setVisible(R.id.tv_arrange_beau, false);
                        holder.setVisible(R.id.tv_change_beautician, false);
                        holder.setVisible(R.id.tv_confirm_appoint, false);
                        holder.setVisible(R.id.tv_publish_call_up, false);
                        holder.setVisible(R.id.tv_cancel_call_up, false);

                        // Only a manager sees the beautician line here; an empty name still shows
                        // the label with an empty value.
                        if (role == 0) {  //店长显示技师
                            tv_beautician.setVisibility(android.view.View.VISIBLE);
                            if (TextUtils.isEmpty(entity.getBeauticianName())) {
                                tv_beautician.setText(mContext.getString(R.string.str_beautician, ""));
                            } else {
                                tv_beautician.setText(mContext.getString(R.string.str_beautician, (entity.getBeauticianType() == 1 ? "[全职]" : "[签约]") + entity.getBeauticianName()));
                            }
                        } else {  //机构和管家隐藏技师
                            tv_beautician.setVisibility(android.view.View.GONE);
                        }

                        //待服务
                        if (entity.getState() == 2) {
                            // Managers may edit time and beautician on a pending-service row;
                            // other roles get the safe code instead, and only on home visits (type
                            // 0).
                            tv_state.setText("待服务");
                            if (role == 0) {
                                rl_edit_service_time.setVisibility(android.view.View.VISIBLE);
                                tv_modify_beau.setVisibility(android.view.View.VISIBLE);
                                // Same confirm rule as in state 0: permission plus confirmState 0.
                                if (finalConfirmP && entity.getConfirmState() == 0) {
                                    holder.setVisible(R.id.tv_confirm_appoint, true);   //显示确认预约
                                } else {
                                    holder.setVisible(R.id.tv_confirm_appoint, false);
                                }
                            } else {
                                rl_edit_service_time.setVisibility(android.view.View.GONE);
                                tv_modify_beau.setVisibility(android.view.View.GONE);
                                //0上门服务
                                if (entity.getReservationType() == 0) {
                                    // The security code is printed between dashes; in-store rows
                                    // hide this line.
                                    tv_safe_code.setVisibility(android.view.View.VISIBLE);
                                    tv_safe_code.setText("—  安全码: " + entity.getSecurityCode() + "  —");
                                } else {
                                    tv_safe_code.setVisibility(android.view.View.GONE);
                                }

                                // Merchants (role 1) have the contact/manage block hidden, and
                                // other roles see it.
                                if (role == 1) {
                                    holder.setVisible(R.id.layout_manager, false);

                                } else {

                                    holder.setVisible(R.id.layout_manager, true);
                                }
                            }
                        } else if (entity.getState() == 3) {
                            // Completed rows only toggle the manage block by role; no action
                            // buttons are turned on.
                            tv_state.setText("已完成");
                            if (role == 1) {
                                holder.setVisible(R.id.layout_manager, false);

                            } else {
                                holder.setVisible(R.id.layout_manager, true);
                            }
                        } else if (entity.getState() == 5 || entity.getState() == 6) {
                            // States 5 and 6 both mean cancelled; only a manager gets the delete
                            // button, which was hidden at the start of this branch.
                            tv_state.setText("已取消");
                            if (role == 1) {
                                holder.setVisible(R.id.layout_manager, false);
                            } else {
                                holder.setVisible(R.id.layout_manager, true);
                                // A butler (role 2) reaches this else branch and has delete
                                // hidden.
                                if (role == 0) {
                                    holder.setVisible(R.id.tv_delete, true);
                                } else {
                                    holder.setVisible(R.id.tv_delete, false);
                                }
                            }
                        } else {
                            // Any state other than 0, 2, 3, 5 or 6 is labelled invalid and loses
                            // the manage block.
                            tv_state.setText("非法状态");
                            holder.setVisible(R.id.layout_manager, false);
                        }

                    }


                    // One listener per bound row captures that row's entity and dispatches on the
                    // clicked view's id, so every button of the card shares the same logic.
                    android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {

                            // Repeat taps on the same view id within 1000 ms are ignored, which
                            // stops duplicate requests and double navigation.
                            if (ClickUtils.isFastDoubleClick(v.getId(), 1000)) {
                                return;
                            }

                            switch (v.getId()) {
                                case R.id.iv_msg:   //联系顾客
                                    ImUtils.getInstance().startImChatActivity(entity.getUserImChatCode(), entity.getUserName());
                                    break;
                                case R.id.iv_phone: //打电话
                                    // The member id is turned into a string and exchanged for a
                                    // masked number before dialling.
                                    getSecretPhone(entity.getMemberId() + "");
                                    break;
                                case R.id.ll_item: //跳转预约详情页面
                                    // Opens the detail route with the reservation number as the
                                    // only key.
                                    ARouter.getInstance().build("/order/appointmentDetail")
                                            .withString("reservationNo", entity.getReservationNo())
                                            .navigation();
                                    break;
                                case R.id.tv_check_call_up:   //查看征招
                                    /**
                                     * from  1 我的预约单页面进入的
                                     */
                                    ARouter.getInstance().build("/order/callUpPubSuccess")
                                            .withInt("from", 1)
                                            .withString("reservationNo", entity.getReservationNo())
                                            .navigation();
                                    break;
                                case R.id.tv_publish_call_up:  //发布征招
                                    // Passes type 1, so getFreeBeauCount takes the publish-call-up
                                    // path: a dialog if full-time beauticians are free, otherwise
                                    // the publish dialog directly.
                                    getFreeBeauCount(entity.getReservationNo(), entity.getAffStoreCode(), 1);
                                    break;
                                case R.id.tv_cancel_call_up:   //取消征招
                                    showCancelCallUpDialog(entity.getReservationNo());
                                    break;
                                case R.id.tv_confirm_appoint:  //确认预约
                                    confirmAppoint(entity.getReservationNo());
                                    break;
                                case R.id.tv_arrange_beau:   //安排手艺人
                                    ARouter.getInstance().build("/order/arrangeBeautician")
                                            .withInt("type", 0)  //0 安排手艺人   1修改手艺人
                                            .withString("reservationNo", entity.getReservationNo())
                                            .withString("storeCode", entity.getAffStoreCode())
                                            .navigation();

                                    break;
                                case R.id.tv_change_beautician:  //更换手艺人
                                case R.id.tv_modify_beau:  //修改手艺人
                                    // Full-time (type 1) beauticians can be swapped straight away
                                    // after a warning, while signed ones need a request sent to
                                    // them over IM.
                                    if (entity.getBeauticianType() == 1) {  //专职手艺人
                                        showChangeFullBeauConfirmDialog(entity);
                                    } else {  //签约手艺人
                                        showChangeAttachBeauConfirmDialog(entity);
                                    }
                                    break;
                                case R.id.tv_auth_cancel:  //去验证
                                    toScanAuth(entity.getReservationNo());
                                    break;
                                case R.id.tv_delete:  //删除
                                    deleteAppointment(entity.getReservationNo());
                                    break;
                                case R.id.rl_edit_service_time:  //编辑服务时间
                                    //getConscriptState    0未被征招的预约单
                                    //                     1征招中的预约单
                                    if (entity.getConscriptState() == 1) {
                                        // conscriptState 1 means a call-up is running; that dialog
                                        // offers to cancel the call-up, while other values go to
                                        // the normal time-change dialog.
                                        showChangeServTimeInCallDialog(entity);
                                    } else {
                                        showChangeServTimeDialog(entity);
                                    }
                                    break;
                                case R.id.tv_start_service:   //开始服务
                                    startService(entity);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    // Listeners are attached on every bind, overwriting those from the row the
                    // holder showed before.
                    tv_check_call_up.setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_publish_call_up).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_cancel_call_up).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_arrange_beau).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_change_beautician).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_confirm_appoint).setOnClickListener(onClickListener);
                    holder.getView(R.id.iv_phone).setOnClickListener(onClickListener);
                    holder.getView(R.id.iv_msg).setOnClickListener(onClickListener);
                    holder.getView(R.id.rl_edit_service_time).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_start_service).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_auth_cancel).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_delete).setOnClickListener(onClickListener);
                    holder.getView(R.id.tv_modify_beau).setOnClickListener(onClickListener);
                    holder.getView(R.id.ll_item).setOnClickListener(onClickListener);

                }
            };
            // Always a single linear block; initAppointAdapters wraps it in a list.
            return adapter;
        }

        /**
         * 获取当前空闲的专职手艺人
         */
        private void getFreeBeauCount(final String reservationNo, final String storeCode, final int type) {
            // The type argument picks what happens once the free full-time count arrives: 1 leads
            // toward publishing a call-up, 2 toward arranging a beautician.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getFreeBeauCount(reservationNo),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<FreeBeauEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<FreeBeauEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            // The dialog is already dismissed; a null data object only shows a
                            // toast and opens nothing.
                            FreeBeauEntity entity = model.getData();
                            if (entity != null) {
                                // With type 1, free full-time beauticians (count > 0) trigger the
                                // dialog that suggests arranging them instead, e.g. count 2 shows
                                // it; count 0 opens the publish dialog straight away.
                                if (type == 1) {
                                    if (entity.getFullTimeBeauticianCount() > 0) {
                                        showHaveFreeBeauDialog(reservationNo, storeCode, entity);
                                    } else {
                                        PubCallUpDialog pubCallUpDialog = PubCallUpDialog.newInstance(reservationNo, entity);
                                        pubCallUpDialog.show(getView().getFragManager());
                                    }
                                } else if (type == 2) {
                                    // With type 2 the logic is reversed: free beauticians go
                                    // straight to the arrange screen, and none free shows the
                                    // dialog that offers publishing a call-up.
                                    if (entity.getFullTimeBeauticianCount() > 0) {
                                        ARouter.getInstance().build("/order/arrangeBeautician")
                                                .withInt("type", 0)  //0 安排手艺人   1修改手艺人
                                                .withString("reservationNo", reservationNo)
                                                .withString("storeCode", storeCode)
                                                .navigation();
                                    } else {
                                        showNoFreeBeauDialog(reservationNo, storeCode, entity);
                                    }
                                }
                            } else {
                                // Any other type value with non-null data does nothing.
                                ToastUtils.showShort("查询空闲的手艺人数量,数据为null");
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

        /**
         * 获取订单列表adapter
         *
         * @param role 身份 2管家 0门店店长
         * @param list 数据集
         */
        private DelegateAdapter.Adapter getOrderAdapter(final int role, final List<OrderPageInfoEntity> list) {
            // Each order is one card in a linear block padded 10dp at the top, like the
            // appointment list.
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            // As with the appointment adapter, the count is fixed at list.size() when the adapter
            // is built.
            DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    linearLayoutHelper,
                    R.layout.adapter_order_list_item, list.size(), 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                    // Each order card contains its own nested RecyclerView listing the order's
                    // line items.
                    final OrderPageInfoEntity entity = list.get(position);
                    InterceptRecyclerView recyclerView0 = holder.getView(R.id.rv_item);
                    TextView tv_order_num = holder.getView(R.id.tv_order_num);  //订单号
                    TextView tv_state = holder.getView(R.id.tv_state); //状态
                    TextView tv_total_count = holder.getView(R.id.tv_total_count);  //共____件
                    TextView tv_discount = holder.getView(R.id.tv_discount); //已优惠
                    TextView tv_total_price = holder.getView(R.id.tv_total_price); //合计

                    tv_state.setVisibility(android.view.View.VISIBLE);
                    // Only states 0, 1, 10 and 30 have labels; any other state leaves whatever
                    // text the recycled view showed last.
                    switch (entity.getState()) {
                        case 0:
                            tv_state.setText("待付款");
                            break;
                        case 1:
                            tv_state.setText("已付款");
                            break;
                        case 10:
                            tv_state.setText("交易完成");
                            break;
                        case 30:
                            tv_state.setText("交易取消");
                            break;
                        default:
                            break;

                    }

                    tv_order_num.setText(mContext.getString(R.string.str_order_num_hint, entity.getOrderNo()));
                    // A new layout manager, view pool and DelegateAdapter are made on every bind,
                    // so the nested list is rebuilt from scratch each time the row is shown.
                    VirtualLayoutManager virtualLayoutManager0 = new VirtualLayoutManager(mContext);
                    recyclerView0.setLayoutManager(virtualLayoutManager0);
                    RecyclerView.RecycledViewPool viewPool0 = new RecyclerView.RecycledViewPool();
                    recyclerView0.setRecycledViewPool(viewPool0);
                    // Keeps up to 40 recycled item views of view type 0 in this row's private
                    // pool.
                    viewPool0.setMaxRecycledViews(0, 40);
                    DelegateAdapter adapter0 = new DelegateAdapter(virtualLayoutManager0, true);
                    recyclerView0.setAdapter(adapter0);
                    // Empties the new adapter; when the order has no items nothing is added and
                    // the inner list stays blank.
                    adapter0.clear();
                    if (entity.getItems() != null && entity.getItems().size() > 0) {
                        adapter0.addAdapter(getOrderItemsAdapter(entity));
                        adapter0.notifyDataSetChanged();
                    }

                    // Sums totalNum over all items, e.g. items with 2 and 3 give 5; a null item
                    // list leaves the total at 0.
                    List<OrderInfoDetailEntity> items = entity.getItems();
                    int currentItemTotalCount = 0; //当前单总数
                    if (items != null) {
                        for (OrderInfoDetailEntity detailEntity : items) {
                            currentItemTotalCount += detailEntity.getTotalNum();
                        }
                    }
                    // An exact string comparison: only the literal "0" hides the discount line, so
                    // a value such as "0.00" takes the other branch and shows it.
                    if (entity.getDiscountPrice().equals("0")) {
                        tv_total_count.setText(mContext.getString(R.string.str_total_count1, currentItemTotalCount));
                        tv_discount.setVisibility(android.view.View.GONE);
                    } else {
                        tv_total_count.setText(mContext.getString(R.string.str_total_count, currentItemTotalCount));
                        tv_discount.setVisibility(android.view.View.VISIBLE);
                        // The prefix "已优惠：" is four characters, so the red span from index 4
                        // covers the currency sign and the amount, e.g. "已优惠：¥5" colours "¥5".
                        SpannableString spannableString = new SpannableString("已优惠：" + "¥" + entity.getDiscountPrice());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F52D2A));
                        spannableString.setSpan(foregroundColorSpan, 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_discount.setText(spannableString);
                    }

                    // The text is set once, read back and wrapped so a span can be added; "合计：" is
                    // three characters, so colouring from index 3 covers "¥" plus the pay price.
                    tv_total_price.setText("合计：" + "¥" + entity.getPayPrice());
                    SpannableString spannableString = new SpannableString(tv_total_price.getText());
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FE834F));
                    spannableString.setSpan(foregroundColorSpan1, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_total_price.setText(spannableString);

                    //订单类型:1用户下单 2秒杀订单 3商家开单 4商家开卡 5用户开卡
                    if (entity.getOrderType() == 1) {
                        // Order types 1 to 5 map to fixed labels, and any other value is labelled
                        // invalid.
                        holder.setText(R.id.tv_order_type, "类型：用户下单");
                    } else if (entity.getOrderType() == 2) {
                        holder.setText(R.id.tv_order_type, "类型：秒杀订单");
                    } else if (entity.getOrderType() == 3) {
                        holder.setText(R.id.tv_order_type, "类型：商家开单");
                    } else if (entity.getOrderType() == 4) {
                        holder.setText(R.id.tv_order_type, "类型：商家开卡");
                    } else if (entity.getOrderType() == 5) {
                        holder.setText(R.id.tv_order_type, "类型：用户开卡");
                    } else {
                        holder.setText(R.id.tv_order_type, "类型：非法类型");
                    }

                    //待付款 商家开单 商家开卡 用户开卡 不显示联系客户
                    if (entity.getState() == 0 && (entity.getOrderType() == 3 || entity.getOrderType() == 4 || entity.getOrderType() == 5)) {
                        // Unpaid orders opened by the merchant or by card (types 3, 4, 5) get
                        // cancel and pay buttons instead of contact; every other combination shows
                        // contact only.
                        holder.setVisible(R.id.tv_contact, false);
                        holder.setVisible(R.id.tv_cancel_order, true);
                        holder.setVisible(R.id.tv_to_pay, true);
                    } else {
                        holder.setVisible(R.id.tv_contact, true);
                        holder.setVisible(R.id.tv_cancel_order, false);
                        holder.setVisible(R.id.tv_to_pay, false);
                    }

                    //非法用户不显示联系客户
                    if (entity.getMemberId() == -1) {
                        // A memberId of -1 hides contact even if the branch above showed it.
                        holder.setVisible(R.id.tv_contact, false);
                    }


                    // Cancelling asks first; only the right button of the confirmation dialog
                    // calls cancelOrder.
                    holder.getView(R.id.tv_cancel_order).setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        // This dialog is new on every tap, unlike the presenter's cached dialogs.
                        SelectDialog selectDialog = new SelectDialog(mContext);
                        selectDialog.setLeftRightText();
                        selectDialog.setContentText("确定取消吗？");
                        selectDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                cancelOrder(entity.getOrderNo());
                            }
                        });
                        selectDialog.showDialog();
                    });

                    holder.getView(R.id.tv_to_pay).setOnClickListener(v -> {
                        // The pay price string is parsed into a double for the payment dialog,
                        // e.g. "88.50" becomes 88.5.
                        double price = Double.parseDouble(entity.getPayPrice());
                        BillPayDialog billPayDialog = BillPayDialog.newInstance(entity.getOrderNo(), price);
                        billPayDialog.show(Presenter.this.getView().getFragManager());
                    });


                    // Opens IM chat with the order's member using the order's chat code.
                    holder.getView(R.id.tv_contact).setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        ImUtils.getInstance().startImChatActivity(entity.getImChatCode(), entity.getMemberName());
                    });

                    // Tapping anywhere else on the card opens the order detail by order number.
                    holder.getItemView().setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        ARouter.getInstance().build("/order/orderDetail")
                                .withString("orderNo", entity.getOrderNo())
                                .navigation();
                    });

                }
            };
            return adapter;
        }

        /**
         * 获取订单项目项adapter
         *
         * @param entity 所属订单实体
         */
        final BaseDelegateAdapter getOrderItemsAdapter(final OrderPageInfoEntity entity) {
            // getItems() must be non-null here; getOrderAdapter only calls this when the list has
            // at least one entry.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_order_project_item,
                    entity.getItems().size(), 4) {


                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    // Reads from the order's live item list by index.
                    final OrderInfoDetailEntity subEntity = entity.getItems().get(i);
                    TextView tv_appoint_num = holder.getView(R.id.tv_appoint_num);
                    TextView tv_refund = holder.getView(R.id.tv_refund);
                    // Every row except the last shows a divider, e.g. with 3 items, rows 0 and 1
                    // show it and row 2 does not.
                    if (i < entity.getItems().size() - 1) {
                        holder.setVisible(R.id.line, true);  //分割线
                    } else {
                        holder.setVisible(R.id.line, false);  //分割线
                    }

                    //0项目 1卡
                    //图标
                    if (subEntity.getSubjectType() == 0) {    //项目
                        // Subject type 0 is a service project showing its own image; any other
                        // type is drawn as a card, with a grey placeholder and the image on a
                        // cover view.
                        ImageHelper.obtainImage(mContext, subEntity.getServiceImage(), (TTImageView) holder.getView(R.id.iv_icon));
                        holder.setVisible(R.id.iv_card_cover, false);
                        holder.setVisible(R.id.tv_type_tag, false);
                    } else {
                        holder.setVisible(R.id.iv_card_cover, true);
                        holder.setVisible(R.id.tv_type_tag, true);
                        ((TTImageView) holder.getView(R.id.iv_icon)).setImageResource(R.drawable.shape_f4f4f4_5);
                        ImageHelper.obtainImage(mContext, subEntity.getServiceImage(), (TTImageView) holder.getView(R.id.iv_card_cover));

                        //卡类型: 0 次卡；1 套卡；2 折扣卡；3 充值卡；4 时效卡
                        if (subEntity.getCardType() == 0) {
                            // Card types 0 to 4 have tag labels, and any other value clears the
                            // tag.
                            holder.setText(R.id.tv_type_tag, "次卡");
                        } else if (subEntity.getCardType() == 1) {
                            holder.setText(R.id.tv_type_tag, "套卡");
                        } else if (subEntity.getCardType() == 2) {
                            holder.setText(R.id.tv_type_tag, "折扣卡");
                        } else if (subEntity.getCardType() == 3) {
                            holder.setText(R.id.tv_type_tag, "充值卡");
                        } else if (subEntity.getCardType() == 4) {
                            holder.setText(R.id.tv_type_tag, "时效卡");
                        } else {
                            holder.setText(R.id.tv_type_tag, "");
                        }
                    }
                    ((TextView) holder.getView(R.id.tv_item_name)).setText(subEntity.getServiceName());
                    ((TextView) holder.getView(R.id.tv_price)).setText(mContext.getString(R.string.str_price, subEntity.getSalePrice()));
                    ((TextView) holder.getView(R.id.tv_count)).setText(mContext.getString(R.string.str_multiply, subEntity.getTotalNum()));

                    /**
                     * 只有已付款 和 已完成 商品且是项目的时候才显示项目剩余预约次数
                     */

                    //订单状态 1 已付款 10 已完成 30 交易取消
                    if (subEntity.getSubjectType() != 0 ||
                            (entity.getState() != 1 && entity.getState() != 10 && entity.getState() != 30)) {
                        // Cards, and orders not in state 1, 10 or 30, hide both extra lines;
                        // projects in a cancelled order (30) reach the else branch but still hide
                        // the count.
                        tv_appoint_num.setVisibility(android.view.View.GONE);
                        tv_refund.setVisibility(android.view.View.GONE);
                    } else {
                        // Paid (1) and finished (10) project lines show remaining over total, e.g.
                        // num 10, useNum 3, totalNum 10 gives "剩余预约次数7/总次数10".
                        if (entity.getState() == 1 || entity.getState() == 10) {
                            tv_appoint_num.setVisibility(android.view.View.VISIBLE);
                            tv_appoint_num.setText("剩余预约次数" + (subEntity.getNum() - subEntity.getUseNum()) + "/总次数" + subEntity.getTotalNum());
                        } else {
                            tv_appoint_num.setVisibility(android.view.View.GONE);
                        }
                    }
                }
            };
        }

        /**
         * 获取 预约管理/预约调度 搜索 adapter
         *
         * @param data 预约列表
         */
        private DelegateAdapter.Adapter getSearchAdapter(final List<ProjectAppointmentEntity> data,
                                                         final int role) {
            // Uses a different card layout from the management list and picks profit and visible
            // fields by role.
            DelegateAdapter.Adapter adapter;
            LinearLayoutHelper linearLayoutHelper0 = new LinearLayoutHelper();
            linearLayoutHelper0.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            // The item count is fixed at data.size() when the adapter is created.
            adapter = new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper0,
                    R.layout.adapter_appointment_item, data.size(), 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // The row is bound from the entity at this position in the list passed in.
                    final ProjectAppointmentEntity entity = data.get(position);
                    ((TextView) holder.getView(R.id.tv_appoint_num)).setText(mContext.getString(R.string.str_appoint_num, entity.getReservationNo()));
                    ImageHelper.obtainImage(mContext, entity.getProjectImage(), (TTImageView) holder.getView(R.id.iv_icon));
                    ((TextView) holder.getView(R.id.tv_item_name)).setText(entity.getProjectName());

                    //服务类型 0上门服务 1到店服务
                    if (entity.getReservationType() == 0) { //上门服务
                        // Exactly one of the two service-type tags is visible: home visit for type
                        // 0, in-store for anything else.
                        holder.setVisible(R.id.tv_in_door_service, true);
                        holder.setVisible(R.id.tv_in_store_service, false);
                    } else {
                        holder.setVisible(R.id.tv_in_door_service, false);
                        holder.setVisible(R.id.tv_in_store_service, true);
                    }

                    //价格 服务时间
                    ((TextView) holder.getView(R.id.tv_price)).setText(mContext.getString(R.string.str_price, entity.getProjectPrice()));
                    ((TextView) holder.getView(R.id.tv_service_time)).setText(mContext.getString(R.string.str_service_time, entity.getServiceTimeStr()));

                    // The manage block is always made visible in search results.
                    holder.getView(R.id.layout_manager).setVisibility(android.view.View.VISIBLE);

                    // Chosen per role below and reused for the income line, which state 3 rewrites
                    // as real income.
                    String profit = "";
                    // A manager sees store profit and the beautician name; the name is left empty
                    // when the beautician code is empty, even if a name exists.
                    if (role == 0) {  //我是门店店长
                        //对店长显示 预估利润
                        profit = entity.getStoreProfit();

                        //技师名字  未指定或者显示
                        if (TextUtils.isEmpty(entity.getBeauticianCode())) {
                            ((TextView) holder.getView(R.id.tv_beautician)).setText(mContext.getString(R.string.str_beautician, ""));
                        } else {
                            ((TextView) holder.getView(R.id.tv_beautician)).setText(mContext.getString(R.string.str_beautician, entity.getBeauticianName()));
                        }
                    } else {
                        //0上门服务 1到店服务
                        if (entity.getReservationType() == 0) {  //上门服务

                            ((TextView) holder.getView(R.id.tv_price)).setTextColor(mContext.getResources().getColor(R.color.color_999999));
                            //隐藏技师
                            holder.getView(R.id.tv_beautician).setVisibility(android.view.View.GONE);

                            //距离
                            if (!TextUtils.isEmpty(entity.getDistanceMeters())) {
                                // Distance is shown only when the string is non-empty, with "km"
                                // appended.
                                holder.getView(R.id.tv_distance).setVisibility(android.view.View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_distance)).setText(entity.getDistanceMeters() + "km");
                            } else {
                                holder.getView(R.id.tv_distance).setVisibility(android.view.View.GONE);
                            }

                            //客户信息
                            holder.getView(R.id.tv_customer_info).setVisibility(android.view.View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_customer_info)).setText(mContext.getString(R.string.str_customer_info, entity.getUserName()));
                            //客户手机号码
                            holder.getView(R.id.tv_phone).setVisibility(android.view.View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_phone)).setText(entity.getMobile());

                            //服务地址
                            holder.getView(R.id.tv_addr).setVisibility(android.view.View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_addr)).setText(mContext.getString(R.string.str_customer_addr, entity.getServiceAddressStr()));


                        } else {  //到店服务
                            ((TextView) holder.getView(R.id.tv_price)).setTextColor(mContext.getResources().getColor(R.color.colorAccent));

                            //技师名字
                            holder.getView(R.id.tv_beautician).setVisibility(android.view.View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_beautician)).setText(mContext.getString(R.string.str_beautician, entity.getBeauticianName()));

                            // In-store rows hide the distance, customer, phone, address and
                            // safe-code views that the home-visit branch shows.
                            holder.getView(R.id.tv_distance).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_customer_info).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_phone).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_addr).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.ll_safe_code).setVisibility(android.view.View.GONE);
                        }

                        // For non-managers, a merchant (role 1) sees store profit and every other
                        // role sees the entity's profit.
                        if (role == 1) {  //机构显示门店利润
                            profit = entity.getStoreProfit();
                        } else {
                            profit = entity.getProfit();
                        }
                    }
                    //预估收益
                    ((TextView) holder.getView(R.id.tv_expect_income)).setText(mContext.getString(R.string.str_expect_income, profit));

                    /**
                     * 有5种状态
                     * 待接单 待服务 服务中 服务完成 取消订单
                     */
                    holder.getView(R.id.tv_confirm_appoint).setVisibility(android.view.View.GONE);
                    // Confirm and change-beautician are always hidden here; search rows only show
                    // a state label.
                    holder.getView(R.id.tv_change_beautician).setVisibility(android.view.View.GONE);
                    // State 0, 1, 2, 3 and 5/6 map to labels; only state 3 also changes the income
                    // text from expected to real.
                    holder.getView(R.id.tv_service_state).setVisibility(android.view.View.VISIBLE);

                    if (entity.getState() == 0) {  //待接单
                        ((TextView) holder.getView(R.id.tv_service_state)).setText(mContext.getString(R.string.str_wait_arranged));

                    } else if (entity.getState() == 1) {
                        ((TextView) holder.getView(R.id.tv_service_state)).setText(mContext.getString(R.string.str_wait_service));

                    } else if (entity.getState() == 2) {
                        ((TextView) holder.getView(R.id.tv_service_state)).setText(mContext.getString(R.string.str_in_service));

                    } else if (entity.getState() == 3) {
                        ((TextView) holder.getView(R.id.tv_service_state)).setText(mContext.getString(R.string.str_finish_service));
                        //预估收益 改为 实际收益
                        ((TextView) holder.getView(R.id.tv_expect_income)).setText(mContext.getString(R.string.str_real_income, profit));

                    } else if (entity.getState() == 5 || entity.getState() == 6) {
                        ((TextView) holder.getView(R.id.tv_service_state)).setText(mContext.getString(R.string.str_has_cancel));

                    }


                    // Any tap on the row opens the reservation detail, with no double-tap guard.
                    holder.getItemView().setOnClickListener(v -> {
                        ARouter.getInstance().build("/order/appointmentDetail")
                                .withString("reservationNo", entity.getReservationNo())
                                .navigation();
                    });
                }
            };
            return adapter;
        }

        /**
         * 抢单
         *
         * @param reservationNo 预约编号
         */
        private void grabOrder(String reservationNo) {
            // Follows the same loading/toast/RxBus pattern as the other write calls, posting
            // BUS_TAG_GRAB_ORDER on success.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().grabOrder(reservationNo),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_grab_order_success));
                            RxBus.get().post("BUS_TAG_GRAB_ORDER", "");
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
         * @param reservationNo 预约编号
         */
        private void showCancelCallUpDialog(final String reservationNo) {
            // The text and buttons are set only when the dialog is first created; later calls
            // reuse it unchanged.
            if (cancelCallDialog == null) {
                cancelCallDialog = new SelectDialog(getView().getContextActivity());
                cancelCallDialog.setContentText("确定取消征招令吗？\n" +
                        "取消后您可再次发布征招令。");
                cancelCallDialog.setLeftRightText();
            }
            // The dialog is shown first and then given a listener that captures this call's
            // reservation number, replacing any earlier one.
            cancelCallDialog.showDialog();
            cancelCallDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    cancelCallUp(reservationNo);
                }
            });
        }

        /**
         * 切换签约手艺人
         *
         * @param entity 预约单 顾客实体
         */
        private void showChangeAttachBeauConfirmDialog(final ProjectAppointmentEntity entity) {
            // The buttons are set once, but the content is rebuilt on every call below because it
            // includes the current beautician's name.
            if (changeAttachBeauDialog == null) {
                changeAttachBeauDialog = new SelectDialog(getView().getContextActivity());
                changeAttachBeauDialog.setLeftText("取消");
                changeAttachBeauDialog.setRightText("发起申请");
            }

            changeAttachBeauDialog.setContentText("该笔预约单已由签约手艺人" + entity.getBeauticianName() + "接单，\n如需更换需签约手艺人同意后方可更换。");
            changeAttachBeauDialog.showDialog();
            changeAttachBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    //发起申请
                    ApplyChangeBeauMsgEntity applyChangeBeauMsgEntity = new ApplyChangeBeauMsgEntity();
                    // Builds an apply-for-change message marked with the APPLY_FOR state ordinal
                    // and the reservation's project, type and time.
                    applyChangeBeauMsgEntity.setMessageType(CustomMsgParseListener.MSG_TYPE_APPLY_CHANGE_BEAU);
                    applyChangeBeauMsgEntity.setMessageState(ApplyChangeBeauMsgEntity.MSG_STATE.APPLY_FOR.ordinal());
                    applyChangeBeauMsgEntity.setReservationNo(entity.getReservationNo());
                    applyChangeBeauMsgEntity.setPackageIcon(entity.getProjectImage());
                    applyChangeBeauMsgEntity.setOrderIntroduce(entity.getProjectName());
                    // Type 1 is written as in-store and anything else as home visit.
                    applyChangeBeauMsgEntity.setServiceType(entity.getReservationType() == 1 ? "到店服务" : "上门服务");
                    applyChangeBeauMsgEntity.setServiceTime(entity.getServiceTimeStr());
                    // The sender is the logged-in employee's code and the receiver is the
                    // beautician's IM code, which is also the chat opened below.
                    applyChangeBeauMsgEntity.setForImChatCode(UserUtils.getUserEmployeeCode());
                    applyChangeBeauMsgEntity.setToImChatCode(entity.getImBeauticianCode());
                    // Opens the chat with the signed beautician and sends the request as a custom
                    // message there; the reassignment itself waits for their reply.
                    ImUtils.getInstance().startImChatAndSendCustomMsg(entity.getImBeauticianCode(), entity.getBeauticianName(),
                            applyChangeBeauMsgEntity);
                }
            });
        }

        /**
         * 切换专职手艺人
         *
         * @param entity 预约单 顾客实体
         */
        private void showChangeFullBeauConfirmDialog(final ProjectAppointmentEntity entity) {
            // For full-time beauticians the left button reassigns at once and the right one calls
            // the customer first.
            if (changeFullBeauDialog == null) {
                changeFullBeauDialog = new SelectDialog(getView().getContextActivity());
                changeFullBeauDialog.setContentText("更换手艺人请先联系客户沟通协商噢");
                changeFullBeauDialog.setLeftText("更换手艺人");
                changeFullBeauDialog.setRightText("联系客户");

            }
            changeFullBeauDialog.showDialog();
            changeFullBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    // Type 1 opens the arrange screen in modify mode for this reservation and
                    // store.
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 1)  //0 安排手艺人   1修改手艺人
                            .withString("reservationNo", entity.getReservationNo())
                            .withString("storeCode", entity.getAffStoreCode())
                            .navigation();
                }

                @Override
                public void onRightClick() {
                    // Goes through the masked-number lookup rather than dialling the member
                    // directly.
                    getSecretPhone(entity.getMemberId() + "");

                }
            });
        }

        /**
         * Shown for rows not in a call-up; left continues to the time-change screen, right calls
         * the customer.
         */
        private void showChangeServTimeDialog(final ProjectAppointmentEntity entity) {
            if (changeServTimeDialog == null) {
                changeServTimeDialog = new SelectDialog(getView().getContextActivity());
                changeServTimeDialog.setContentText("修改服务时间\n请先联系客户沟通协商噢");
                changeServTimeDialog.setLeftText("继续修改");
                changeServTimeDialog.setRightText("联系客户");

            }

            changeServTimeDialog.showDialog();
            changeServTimeDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    // Passes the whole entity as a Serializable extra, so ProjectAppointmentEntity
                    // must stay serializable.
                    ARouter.getInstance().build("/order/changeAppointServiceTime")
                            .withSerializable("data", entity)
                            .navigation();

                }

                @Override
                public void onRightClick() {
                    getSecretPhone(entity.getMemberId() + "");
                }
            });
        }

        /**
         * @param entity 预约单 顾客实体
         */
        private void showChangeServTimeInCallDialog(final ProjectAppointmentEntity entity) {
            // Used while a call-up is open: the time can only be changed after the call-up is
            // cancelled, which the right button does.
            if (changeServTimeInCallDialog == null) {
                changeServTimeInCallDialog = new SelectDialog(getView().getContextActivity());
                changeServTimeInCallDialog.setContentText("该笔预约单正在征招手艺人\n如需修改服务时间，需先取消征招\n修改服务时间，记得先联系客户沟通噢");
                changeServTimeInCallDialog.setLeftText("取消");
                changeServTimeInCallDialog.setRightText("取消征招");
            }
            changeServTimeInCallDialog.showDialog();
            changeServTimeInCallDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Only cancels the call-up; the user must start the time edit again
                    // afterwards, when conscriptState no longer reads 1.
                    cancelCallUp(entity.getReservationNo());
                }
            });
        }

        /**
         * Shown when full-time beauticians are free but the user asked to publish a call-up: left
         * still publishes, right opens the arrange screen in mode 0.
         */
        private void showHaveFreeBeauDialog(final String reservationNo, final String storeCode, final FreeBeauEntity entity) {
            if (haveFreeBeauDialog == null) {
                haveFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                haveFreeBeauDialog.setContentText("该预约时间段，仍有空闲的全职手艺人，是否确定要征招签约手艺人？\n" +
                        "提示：等待征招过程中，支持随时重新安排手艺人。");
                haveFreeBeauDialog.setLeftText("发布征招令");
                haveFreeBeauDialog.setRightText("选择手艺人");

            }
            // The listener is replaced on each call so the buttons use this call's reservation,
            // store and free-count entity.
            haveFreeBeauDialog.showDialog();
            haveFreeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    // Hands the fetched free-beautician entity to the publish dialog.
                    PubCallUpDialog pubCallUpDialog = PubCallUpDialog.newInstance(reservationNo, entity);
                    pubCallUpDialog.show(getView().getFragManager());
                }

                @Override
                public void onRightClick() {
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 0)  //0 安排手艺人   1修改手艺人
                            .withString("reservationNo", reservationNo)
                            .withString("storeCode", storeCode)
                            .navigation();
                }
            });
        }

        /**
         * Mirror of the free-beautician dialog for the arrange path when no full-time beautician
         * is free: left arranges anyway, right publishes a call-up.
         */
        private void showNoFreeBeauDialog(final String reservationNo, final String storeCode, final FreeBeauEntity entity) {
            if (noFreeBeauDialog == null) {
                noFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                noFreeBeauDialog.setContentText("当前预约时间段，全职手艺人全忙。\n" +
                        "是否直接发布征招令\n" +
                        "或联系客户修改服务时间\n" +
                        "提示：等待征招过程中，支持随时重新安排手艺人。");
                noFreeBeauDialog.setLeftText("继续安排");
                noFreeBeauDialog.setRightText("发布征招令");

            }
            // The listener is reassigned on every call, as with the other cached dialogs.
            noFreeBeauDialog.showDialog();
            noFreeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 0)  //0 安排手艺人   1修改手艺人
                            .withString("reservationNo", reservationNo)
                            .withString("storeCode", storeCode)
                            .navigation();
                }

                @Override
                public void onRightClick() {
                    PubCallUpDialog pubCallUpDialog = PubCallUpDialog.newInstance(reservationNo, entity);
                    pubCallUpDialog.show(getView().getFragManager());
                }
            });
        }

        /**
         * @param entity 顾客实体
         */
        private void startService(ProjectAppointmentEntity entity) {
            // Sends only the reservation number; on success it posts BUS_TAG_START_SERVICE for
            // listeners to refresh.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().startService(entity.getReservationNo()),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_start_service_success));
                            // The empty string is the payload; listeners react to the tag.
                            RxBus.get().post("BUS_TAG_START_SERVICE", "");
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
         * 初始化预约列表 调度列表 adapter
         */
        public List<DelegateAdapter.Adapter> initAppointAdapters(List<ProjectAppointmentEntity> data,
                                                                 int role) {
            // Returns a one-element list so the caller can feed it to a DelegateAdapter's
            // setAdapters.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getAppointAdapter(data, role));
            return adapters;
        }

        /**
         * 初始化 订单列表 adapter
         *
         * @param role 身份 2管家 0门店店长
         * @param list 数据集
         */
        public List<DelegateAdapter.Adapter> initOrderAdapters(final int role, final List<OrderPageInfoEntity> list) {
            // Also a single adapter; role is passed through to getOrderAdapter.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getOrderAdapter(role, list));
            return adapters;
        }

        /**
         * 初始化预约列表 搜索 adapter
         *
         * @param data 预约列表
         */
        public List<DelegateAdapter.Adapter> initSearchAdapters(List<ProjectAppointmentEntity> data,
                                                                int role) {
            // Wraps the search adapter the same way as the list adapter.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getSearchAdapter(data, role));
            return adapters;
        }

        /**
         * @param pullToRefresh 是否刷新
         * @param page          页码
         * @param queryState    查询状态
         * @param filter        筛选条件
         */
        public void getAppointmentList(final boolean pullToRefresh, final int page, final int queryState,
                                       StoreAppointOrderFilterEntity filter) {
            // Request body for one page; the page number comes from the caller and the page size
            // is fixed at 20.
            Map<String, Object> params = new HashMap<>();

            params.put("page", page);
            params.put("size", 20);

            // Only one query state is sent, wrapped in a one-element list because the server
            // expects a list.
            List<Integer> queryStateList = new ArrayList<>();
            queryStateList.add(queryState);
            params.put("queryStateList", queryStateList);

            // Each filter field is added only when set: empty strings and empty type lists are
            // left out, and a null filter sends just paging and state.
            if (filter != null) {
                String keyWord = filter.getKeyWord();
                if (!TextUtils.isEmpty(keyWord)) {
                    params.put("keyWord", keyWord);
                }
                String queryTimeStart = filter.getQueryTimeStart();
                if (!TextUtils.isEmpty(queryTimeStart)) {
                    params.put("queryTimeStart", queryTimeStart);
                }

                String queryTimeEnd = filter.getQueryTimeEnd();
                if (!TextUtils.isEmpty(queryTimeEnd)) {
                    params.put("queryTimeEnd", queryTimeEnd);
                }

                List<Integer> reservationTypeList = filter.getReservationTypeList();
                if (reservationTypeList != null && reservationTypeList.size() > 0) {
                    params.put("reservationTypeList", reservationTypeList);
                }
            }

            // The parameter map is turned into a request body for the POST.
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getAppointmentList(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // The view can be gone when the response arrives, so it is checked
                            // before reporting the error.
                            if (getView() != null) {
                                getView().showError(pullToRefresh, throwable.code, throwable.message);
                            }
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> model) {
                            // A null response returns without calling the view at all.
                            if (model == null) {
                                return;
                            }
                            // Lazily rebuilds the accumulator and its record list so the appends
                            // below always have a list to add to.
                            if (appointModel == null) {
                                appointModel = new BaseModel2<>();
                            }

                            if (appointModel.getRecords() == null) {
                                appointModel.setRecords(new ArrayList<>());
                            }

                            // A refresh empties the records and zeroes the total first; e.g. a
                            // 20-row page 1 on refresh gives 20 rows, then a 15-row page 2 without
                            // refresh gives 35.
                            if (pullToRefresh) {
                                appointModel.getRecords().clear();
                                appointModel.setTotal(0);
                            }
                            // Paging metadata is copied whenever data is present, even for an
                            // empty page, so total and pages follow the latest response.
                            BaseModel2<List<ProjectAppointmentEntity>> baseModel = model.getData();
                            if (baseModel != null) {
                                appointModel.setCurrent(baseModel.getCurrent());
                                appointModel.setTotal(baseModel.getTotal());
                                appointModel.setHitCount(baseModel.isHitCount());
                                appointModel.setOptimizeCountSql(baseModel.isOptimizeCountSql());
                                appointModel.setPages(baseModel.getPages());
                                appointModel.setSearchCount(baseModel.isSearchCount());

                                // Only non-empty pages add records, and they are appended after
                                // whatever is already stored.
                                if (baseModel.getRecords() != null && baseModel.getRecords().size() > 0) {
                                    appointModel.getRecords().addAll(baseModel.getRecords());
                                }
                            }
                            // The same accumulated model object is passed every time, so the view
                            // sees all pages loaded so far.
                            if (getView() != null) {
                                getView().showContent(pullToRefresh, appointModel);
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

        /**
         * 按关键字搜索预约单
         *
         * @param pullToRefresh 是否刷新
         */
        public void getBeauSearchAppointments(final boolean pullToRefresh, final int page, final String keyWords) {

            // The keyword is always sent, even when null or empty, unlike the optional keyWord in
            // getAppointmentList.
            Map<String, Object> params = new HashMap<>();

            params.put("page", page);
            params.put("size", 20);
            // Shares appointModel with the list request, so a refresh is needed to drop earlier
            // list rows.
            params.put("keyWord", keyWords);

            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getBeauSearchAppointments(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> model) {
                            if (model == null) {
                                return;
                            }

                            if (appointModel == null) {
                                appointModel = new BaseModel2<>();
                            }

                            if (appointModel.getRecords() == null) {
                                appointModel.setRecords(new ArrayList<>());
                            }

                            // A refresh clears records but keeps the old total; the metadata below
                            // is replaced only when the new page has records.
                            if (pullToRefresh) {
                                appointModel.getRecords().clear();
                            }
                            BaseModel2<List<ProjectAppointmentEntity>> baseModel = model.getData();
                            if (baseModel != null) {
                                // An empty result page leaves the current, total and pages values
                                // from the previous response unchanged.
                                if (baseModel.getRecords() != null && baseModel.getRecords().size() > 0) {
                                    appointModel.setCurrent(baseModel.getCurrent());
                                    appointModel.setTotal(baseModel.getTotal());
                                    appointModel.setHitCount(baseModel.isHitCount());
                                    appointModel.setOptimizeCountSql(baseModel.isOptimizeCountSql());
                                    appointModel.setPages(baseModel.getPages());
                                    appointModel.setSearchCount(baseModel.isSearchCount());

                                    appointModel.getRecords().addAll(baseModel.getRecords());
                                }
                            }

                            // Unlike getAppointmentList, neither callback checks the view for null
                            // before using it.
                            getView().showContent(pullToRefresh, appointModel);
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
         * @param memberId 会员ID
         */
        public void getSecretPhone(final String memberId) {
            // Exchanges a member id for a masked number and dials it; reached from the phone icon
            // and the contact-customer dialog buttons.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getSecretPhone(memberId), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<SecretPhoneEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecretPhoneEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            SecretPhoneEntity entity = model.getData();
                            // Dials only when a non-empty masked number comes back; a null entity
                            // or empty number shows a toast.
                            if (entity != null && !TextUtils.isEmpty(entity.getSecretNo())) {
                                PhoneUtil.dialPhone(entity.getSecretNo(), getView().getContextActivity());

                            } else {
                                ToastUtils.showShort("获取隐私号码为空");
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

        /**
         * 获取订单列表
         *
         * @param pullToRefresh 是否刷新
         * @param page          页码
         * @param state         订单状态，-1 不限
         * @param filter        筛选条件
         */
        public void getStoreOrders(final boolean pullToRefresh, final int page, final int state,
                                   final StoreAppointOrderFilterEntity filter) {
            // Same paging scheme as the appointment list: the caller's page number with a fixed
            // size of 20.
            Map<String, Object> params = new HashMap<>();

            params.put("page", page);
            params.put("size", 20);
            // -1 means any state and leaves the key out; any other value is sent as given.
            if (state != -1) {
                params.put("state", state);
            }

            if (filter != null) {
                String keyWord = filter.getKeyWord();
                if (!TextUtils.isEmpty(keyWord)) {
                    params.put("keyWord", keyWord);
                }
                String queryTimeStart = filter.getQueryTimeStart();
                if (!TextUtils.isEmpty(queryTimeStart)) {
                    params.put("queryTimeStart", queryTimeStart);
                }

                String queryTimeEnd = filter.getQueryTimeEnd();
                if (!TextUtils.isEmpty(queryTimeEnd)) {
                    params.put("queryTimeEnd", queryTimeEnd);
                }

                int isRefund = filter.getIsRefund();
                // The refund and time-type filters are sent only for the values 1 or 2; 0 and any
                // other value omit them.
                if (isRefund == 1 || isRefund == 2) {
                    params.put("isRefund", isRefund);
                }

                int queryTimeType = filter.getQueryTimeType();
                // Time-type filter values other than 1 or 2 are not sent.
                if (queryTimeType == 1 || queryTimeType == 2) {
                    params.put("queryTimeType", queryTimeType);
                }
            }

            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getStoreOrders(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<OrderPageInfoEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            if (getView() != null) {
                                getView().showError(pullToRefresh, throwable.code, throwable.message);
                            }
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<OrderPageInfoEntity>>> model) {
                            if (model == null) {
                                return;
                            }
                            // Same accumulate-or-reset logic as getAppointmentList, applied to
                            // orderModel.
                            if (orderModel == null) {
                                orderModel = new BaseModel2<>();
                            }

                            if (orderModel.getRecords() == null) {
                                orderModel.setRecords(new ArrayList<>());
                            }

                            // A refresh clears records and total before this page is added.
                            if (pullToRefresh) {
                                orderModel.getRecords().clear();
                                orderModel.setTotal(0);
                            }
                            BaseModel2<List<OrderPageInfoEntity>> baseModel = model.getData();
                            if (baseModel != null) {
                                orderModel.setCurrent(baseModel.getCurrent());
                                orderModel.setTotal(baseModel.getTotal());
                                orderModel.setHitCount(baseModel.isHitCount());
                                orderModel.setOptimizeCountSql(baseModel.isOptimizeCountSql());
                                orderModel.setPages(baseModel.getPages());
                                orderModel.setSearchCount(baseModel.isSearchCount());

                                if (baseModel.getRecords() != null && baseModel.getRecords().size() > 0) {
                                    orderModel.getRecords().addAll(baseModel.getRecords());
                                }
                            }
                            if (getView() != null) {
                                // Orders are delivered through showOrderContent, not showContent.
                                getView().showOrderContent(pullToRefresh, orderModel);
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

        /**
         * Store-side keyword search; it fills the shared appointModel exactly as
         * getBeauSearchAppointments does, only against another endpoint.
         */
        public void getStoreSearchAppointments(final boolean pullToRefresh, final int page, final String keyWords) {

            Map<String, Object> params = new HashMap<>();

            params.put("page", page);
            params.put("size", 20);
            // The keyword is sent as given, with no empty check.
            params.put("keyWord", keyWords);

            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getStoreSearchAppointments(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> model) {
                            if (model == null) {
                                return;
                            }

                            if (appointModel == null) {
                                appointModel = new BaseModel2<>();
                            }

                            if (appointModel.getRecords() == null) {
                                appointModel.setRecords(new ArrayList<>());
                            }

                            // As in the other search, a refresh clears records, and metadata
                            // changes only when the page is non-empty.
                            if (pullToRefresh) {
                                appointModel.getRecords().clear();
                            }
                            BaseModel2<List<ProjectAppointmentEntity>> baseModel = model.getData();
                            if (baseModel != null) {
                                // An empty page leaves appointModel's metadata as it was.
                                if (baseModel.getRecords() != null && baseModel.getRecords().size() > 0) {
                                    appointModel.setCurrent(baseModel.getCurrent());
                                    appointModel.setTotal(baseModel.getTotal());
                                    appointModel.setHitCount(baseModel.isHitCount());
                                    appointModel.setOptimizeCountSql(baseModel.isOptimizeCountSql());
                                    appointModel.setPages(baseModel.getPages());
                                    appointModel.setSearchCount(baseModel.isSearchCount());

                                    appointModel.getRecords().addAll(baseModel.getRecords());
                                }
                            }

                            getView().showContent(pullToRefresh, appointModel);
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
         * 去验证 预约列表 验证
         *
         * @param reservationNo 预约编号
         */
        @SuppressLint("CheckResult")
        private void toScanAuth(final String reservationNo) {
            // Asks for the camera permission at runtime; the subscription result is not kept,
            // hence the lint suppression above.
            RxPermissions rxPermissions = new RxPermissions(getView().getContextActivity());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // Only a granted permission opens the scanner, in mode 1 with the
                            // reservation number; a denial does nothing.
                            if (aBoolean) {
                                ARouter.getInstance().build("/service/scanCode")
                                        .withInt("type", 1)
                                        .withString("reservationNo", reservationNo)
                                        .navigation();
                            }
                        }
                    });
        }

    }
}
