/*
 * Defines the contract for a list of pending appointments: the View receives paged appointment
 * data and supplies a FragmentManager, and the Presenter loads pages, builds the card adapter and
 * handles the card actions. The Presenter reads the user's permissions once, at construction, into
 * three flags that decide which action buttons a card shows. List loading keeps a page counter and
 * one accumulating BaseModel2 that is cleared on refresh and extended on load-more before being
 * handed to the View. Card taps route to other screens through ARouter, dial, open chat, or open
 * lazily built SelectDialogs whose choices trigger further API calls. Successful confirm and
 * cancel calls announce themselves on RxBus.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.FreeBeauEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.ui.main.fragment.PubCallUpDialog;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class TodoAppointmentContract {

    /**
     * The View gets the accumulated page model through the BaseLceView content and error
     * callbacks; getFragManager is needed only to show PubCallUpDialog.
     */
    public interface View extends BaseLceView<BaseModel2<List<ProjectAppointmentEntity>>> {
        FragmentManager getFragManager();
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Holds every record loaded since the last refresh, not just the latest page, so the View
         * always receives the full list to display.
         */
        private BaseModel2<List<ProjectAppointmentEntity>> appointModel = new BaseModel2<>();
        /**
         * Tracks the page last requested; getTodoAppointmentList moves it before each request and
         * moves it back when a load-more fails.
         */
        private int page = 1;//初始页

        /**
         * Each SelectDialog field is built on first use and then reused, with only its click
         * listener replaced on each show.
         */
        private SelectDialog haveFreeBeauDialog;//卡片上点击发布征招，当还有空闲全职手艺人时，弹出该dialog
        private SelectDialog noFreeBeauDialog;//卡片上点击安排手艺人，当没有空闲全职手艺人时，弹出该dialog
        private SelectDialog cancelCallDialog;
        private SelectDialog changeBeauDialog;
        private SelectDialog changeServTimeDialog;
        private SelectDialog changeServTimeInCallDialog;

        /**
         * Permission flags are set once in the constructor and are not re-read, so a permission
         * change during the presenter's life is not reflected on the cards.
         */
        private boolean arrangeOrChangeP = false;
        private boolean startOrAuthP = false;
        private boolean confirmP = false;

        public Presenter() {
            initPermissions();
        }

        /**
         * Maps permission strings to flags; a missing permission leaves its flag at false, so that
         * card button stays hidden.
         */
        private void initPermissions(){
            List<String> userPermissions = UserUtils.getUserPermissions();
            // The wildcard entry grants all three flags at once, and the specific checks below are
            // skipped.
            if (userPermissions.contains("*:*:*")) {//总权限
                arrangeOrChangeP = true;
                startOrAuthP = true;
                confirmP = true;
            } else {
                if (userPermissions.contains("reservation:reservation:updateAcceptBeautician")) {//安排或更换
                    arrangeOrChangeP = true;
                }
                if (userPermissions.contains("reservation:reservation:start:complate:service")) {//开始/完成服务
                    startOrAuthP = true;
                }
                if (userPermissions.contains("reservation:reservation:confirm")) {//接单
                    confirmP = true;
                }
            }
        }
        /**
         * Refresh restarts at page 1; otherwise the page number is advanced before the request is
         * built. A failed load-more request steps the page number back, so a retry asks for the
         * same page again.
         */
        public void getTodoAppointmentList(boolean isRefresh) {
            if (isRefresh) {
                page = 1;//初始页码
            } else {
                page++;
            }
            // The request asks for 20 records per page and filters on a single state value of 0.
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);//页码
            params.put("size", 20);//每页条数
            List<Integer> queryStateList = new ArrayList<>();
            queryStateList.add(0);
            params.put("queryStateList", queryStateList);//预约单状态
            RequestBody requestBody = Api.getRequestBody(params);

            Api.getApiManager().subscribe(Api.getApiService().getTodoAppointmentList(requestBody)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Undoes the page++ done above. Example: page is 2, load-more raises it to 3,
                    // the call fails, and page returns to 2, so the next load-more requests page 3
                    // again.
                    if (!isRefresh) page--;
                    getView().showError(isRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<ProjectAppointmentEntity>>> value) {
                    // A null response returns before the model or the View is touched.
                    if (value == null) return;
                    // Re-creates the model or its record list if either is null, so the clear and
                    // addAll calls below cannot hit a null list.
                    if (appointModel == null) {
                        appointModel = new BaseModel2<>();
                    }
                    if (appointModel.getRecords() == null) {
                        appointModel.setRecords(new ArrayList<ProjectAppointmentEntity>());
                    }
                    // Clearing only on refresh is what makes load-more append: page 1 gives 20
                    // records, page 2 adds 20 more, for 40 in the model.
                    if (isRefresh) {
                        appointModel.getRecords().clear();
                    }

                    BaseModel2<List<ProjectAppointmentEntity>> data = value.getData();
                    if (data != null) {
                        // Paging metadata is overwritten with the latest response, so after a
                        // load-more it describes the last page fetched while the records hold
                        // every page.
                        appointModel.setCurrent(data.getCurrent());
                        appointModel.setTotal(data.getTotal());
                        appointModel.setHitCount(data.isHitCount());
                        appointModel.setOptimizeCountSql(data.isOptimizeCountSql());
                        appointModel.setPages(data.getPages());
                        appointModel.setSearchCount(data.isSearchCount());
                        // Empty or null record lists add nothing, yet showContent is still called
                        // so the View can end its loading state with the current list.
                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                            appointModel.getRecords().addAll(data.getRecords());
                        }
                    }
                    getView().showContent(isRefresh, appointModel);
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
         * Builds one vlayout adapter for all cards; the item count is taken from data.size() when
         * the adapter is created, and positions index straight into data.
         */
        public DelegateAdapter.Adapter initAdapter(List<ProjectAppointmentEntity> data, int count) {
            UserUtils.getUserName();
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            // The layout helper adds a 10 dp top padding above the card block.
            layoutHelper.setPadding(0, SizeUtils.dp2px(10), 0, 0);
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_appointment_item_2, data.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    // Every view state below is set in both branches of each condition, because
                    // holders are recycled and a value left unset would show the previous item's
                    // state.
                    ProjectAppointmentEntity item = data.get(position);
                    RelativeLayout rl_top = holder.getView(R.id.rl_top);
                    RelativeLayout rl_content = holder.getView(R.id.rl_content);

                    TextView tv_call_up_state = holder.getView(R.id.tv_call_up_state);
                    TextView tv_check_call_up = holder.getView(R.id.tv_check_call_up);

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
                    TextView tv_service_duration = holder.getView(R.id.tv_service_duration);

                    TextView tv_expect_income = holder.getView(R.id.tv_expect_income);
                    TextView tv_beautician = holder.getView(R.id.tv_beautician);

                    // The top strip is always hidden and the content row gets the rounded white
                    // background, whatever the item's state.
                    rl_top.setVisibility(android.view.View.GONE);
                    rl_content.setBackgroundResource(R.drawable.shape_white_5);
                    tv_beautician.setVisibility(android.view.View.VISIBLE);

                    ImageHelper.obtainImage(mContext, item.getUserAvatarUrl(), iv_customer_avatar);
                    tv_customer_name.setText(item.getUserName());

                    // Zero or negative counts show the new-customer icon and label; otherwise the
                    // icon is cleared so a recycled holder does not keep it.
                    if (item.getServiceCount() <= 0) {
                        tv_service_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_new_customer, 0, 0, 0);
                        tv_service_count.setText("新客户");
                    } else {
                        tv_service_count.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tv_service_count.setText("已为她服务过" + item.getServiceCount() + "次");
                    }

                    ImageHelper.obtainImage(mContext, item.getProjectImage(), iv_item_icon);
                    tv_item_name.setText(item.getProjectName());

                    tv_price.setText(mContext.getString(R.string.str_price, item.getProjectPrice()));
                    tv_service_time.setText(mContext.getString(R.string.str_service_time, item.getServiceTimeStr()));

                    // Duration comes from the whole-minute difference of the two time strings,
                    // with integer division dropping seconds. Example: a start at 10:00 and an end
                    // at 11:30 give 5,400,000 ms, which becomes 90 minutes.
                    long star = TimeUtils.string2Millis(item.getServiceStartTime());
                    long end = TimeUtils.string2Millis(item.getServiceEndTime());
                    long diff = end - star;
                    long min = (diff / (1000 * 60));
                    String subTimeStr = min + "分钟";
                    tv_service_duration.setText(mContext.getString(R.string.str_service_duration, subTimeStr));

                    holder.setVisible(R.id.layout_manager, true);

                    // Type 0 shows the address row with its address and distance; any other type
                    // takes the second colour scheme and hides the address row.
                    if (item.getReservationType() == 0) {//上门服务
                        tv_service_type.setBackgroundResource(R.drawable.shape_fcf2d0_4);
                        tv_service_type.setTextColor(mContext.getResources().getColor(R.color.color_C7872E));
                        holder.setVisible(R.id.rl_addr, true);

                        tv_addr.setText(mContext.getString(R.string.str_customer_addr, item.getServiceAddressStr()));
                        tv_distance.setText(item.getDistanceMeters() + "km");
                    } else {//到店服务
                        tv_service_type.setBackgroundResource(R.drawable.shape_d0f4fc_4);
                        tv_service_type.setTextColor(mContext.getResources().getColor(R.color.color_33AAD6));
                        holder.setVisible(R.id.rl_addr, false);
                    }

                    // A non-empty beautician name counts as arranged. Type 1 is prefixed with the
                    // full-time tag and any other type with the signed tag.
                    if (!TextUtils.isEmpty(item.getBeauticianName())) {//已安排手艺人
                        tv_beautician.setText(mContext.getString(R.string.str_beautician, (item.getBeauticianType() == 1 ? "[全职]" : "[签约]") + item.getBeauticianName()));

                        // With an arranged beautician, change and confirm follow their own
                        // permission flags, and arrange, publish and cancel call-up stay hidden.
                        if (arrangeOrChangeP) {//安排更换手艺人
                            holder.setVisible(R.id.tv_change_beautician, true);
                        } else {
                            holder.setVisible(R.id.tv_change_beautician, false);
                        }
                        if (confirmP) {//接单
                            holder.setVisible(R.id.tv_confirm_appoint, true);
                        } else {
                            holder.setVisible(R.id.tv_confirm_appoint, false);
                        }
                        holder.setVisible(R.id.tv_arrange_beau, false);
                        holder.setVisible(R.id.tv_publish_call_up, false);
                        holder.setVisible(R.id.tv_cancel_call_up, false);
                    } else {//未安排手艺人
                        String beauticianStrRed = "等待安排手艺人";
                        String beauticianStrTotal = mContext.getString(R.string.str_beautician, beauticianStrRed);
                        SpannableString spannableString = new SpannableString(beauticianStrTotal);
                        // The red colour runs from character index 4 to the end of the formatted
                        // text, so the first four characters keep the default colour.
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF0000)), 4, beauticianStrTotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_beautician.setText(spannableString);

                        // Without a beautician, only the arrange button can show, and only when
                        // arrangeOrChangeP is set; every other action button is hidden.
                        if (arrangeOrChangeP) {//安排更换手艺人
                            holder.setVisible(R.id.tv_arrange_beau, true);
                        } else {
                            holder.setVisible(R.id.tv_arrange_beau, false);
                        }
                        holder.setVisible(R.id.tv_change_beautician, false);
                        holder.setVisible(R.id.tv_confirm_appoint, false);
                        holder.setVisible(R.id.tv_publish_call_up, false);
                        holder.setVisible(R.id.tv_cancel_call_up, false);
                    }

                    String totalIncomeStr = mContext.getString(R.string.str_income, item.getStoreProfit());
                    SpannableString spannableString = new SpannableString(totalIncomeStr);
                    // Text from index 3 to the end is drawn at 18 dip, so the three leading
                    // characters keep the layout's text size.
                    spannableString.setSpan(new AbsoluteSizeSpan(18, true), 3, totalIncomeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_expect_income.setText(spannableString);

                    // A single listener is built per bind and closes over this item, so each
                    // card's buttons act on their own reservation.
                    android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Repeat taps on the same view id within 1000 ms are dropped, so one
                            // tap cannot fire two requests or two navigations.
                            if (ClickUtils.isFastDoubleClick(v.getId(), 1000)) {
                                return;
                            }
                            switch (v.getId()) {
                                case R.id.iv_phone:
                                    PhoneUtil.dialPhone(item.getMobile(), Presenter.this.getView().getContextActivity());
                                    break;
                                case R.id.iv_msg:
                                    ImUtils.getInstance().startImChatActivity(item.getUserImChatCode(), item.getUserName());
                                    break;
                                case R.id.tv_check_call_up:
                                    ARouter.getInstance().build("/order/callUpPubSuccess")
                                            .withInt("from", 1)
                                            .withString("reservationNo", item.getReservationNo())
                                            .navigation();
                                    break;
                                case R.id.tv_publish_call_up:
                                    // Publishing a call-up first asks for the free full-time
                                    // beautician count; type 1 selects the publish branch in
                                    // getFreeBeauCount.
                                    getFreeBeauCount(item.getReservationNo(), item.getAffStoreCode(), 1);
                                    break;
                                case R.id.tv_cancel_call_up:
                                    showCancelCallUpDialog(item.getReservationNo());
                                    break;
                                case R.id.tv_arrange_beau:
                                    // Type 0 on the arrange screen is used for a first
                                    // arrangement; the change flow uses type 1 instead.
                                    ARouter.getInstance().build("/order/arrangeBeautician")
                                            .withInt("type", 0)
                                            .withString("reservationNo", item.getReservationNo())
                                            .withString("storeCode", item.getAffStoreCode())
                                            .navigation();
                                    break;
                                case R.id.tv_change_beautician:
                                    showChangeBeauConfirmDialog(item);
                                    break;
                                case R.id.tv_confirm_appoint:
                                    confirmAppoint(item.getReservationNo());
                                    break;
                                case R.id.ll_item:
                                    ARouter.getInstance().build("/order/appointmentDetail")
                                            .withString("reservationNo", item.getReservationNo())
                                            .navigation();
                                    break;
                                case R.id.rl_edit_service_time:
                                    // A state of 1 means a call-up is active, so the time can only
                                    // be changed after cancelling it; other states go straight to
                                    // the normal change-time dialog.
                                    if (item.getConscriptState() == 1) {//正在征招
                                        showChangeServTimeInCallDialog(item);
                                    } else {
                                        showChangeServTimeDialog(item);
                                    }
                                    break;
                            }
                        }
                    };

                    tv_check_call_up.setOnClickListener(clickListener);
                    holder.getView(R.id.tv_publish_call_up).setOnClickListener(clickListener);
                    holder.getView(R.id.tv_cancel_call_up).setOnClickListener(clickListener);
                    holder.getView(R.id.tv_arrange_beau).setOnClickListener(clickListener);
                    holder.getView(R.id.tv_change_beautician).setOnClickListener(clickListener);
                    holder.getView(R.id.tv_confirm_appoint).setOnClickListener(clickListener);
                    holder.getView(R.id.iv_phone).setOnClickListener(clickListener);
                    holder.getView(R.id.iv_msg).setOnClickListener(clickListener);
                    holder.getView(R.id.rl_edit_service_time).setOnClickListener(clickListener);
                    holder.getView(R.id.ll_item).setOnClickListener(clickListener);

                    // The edit-service-time row is shown on every card, with no permission check.
                    holder.setVisible(R.id.rl_edit_service_time, true);

                }
            };
        }

        /**
         * Shows a blocking loading dialog and dismisses it in both onError and onNext, so a call
         * that ends either way does not leave it open.
         */
        private void confirmAppoint(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().confirmAppointment(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> value) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_accept_reservation));
                            // Posts an empty payload under this tag so other subscribers can
                            // react, for example by reloading their lists; nothing here refreshes
                            // this list directly.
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
         * 查询空闲的全职手艺人数量，type=1是发布征招，=2是安排手艺人
         *
         * @param reservationNo
         */
        private void getFreeBeauCount(String reservationNo, String storeCode, int type) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getFreeBeauCount(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<FreeBeauEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<FreeBeauEntity> value) {
                            LoadingDialog.dismissLoadDialog();
                            FreeBeauEntity data = value.getData();
                            if (data != null) {
                                // For publishing, free full-time beauticians lead to the choice
                                // dialog; a count of zero or less opens the call-up dialog
                                // directly.
                                if (type == 1) {//发布征招
                                    if (data.getFullTimeBeauticianCount() > 0) {//还有空闲的
                                        showHaveFreeBeauDialog(reservationNo, storeCode, data);
                                    } else {//没空闲手艺人
                                        PubCallUpDialog.newInstance(reservationNo, data).show(getView().getFragManager());
                                    }
                                } else if (type == 2) {//安排手艺人
                                    // For arranging, free beauticians lead straight to the arrange
                                    // screen; otherwise the user is offered publishing instead.
                                    if (data.getFullTimeBeauticianCount() > 0) {//还有空闲的
                                        ARouter.getInstance().build("/order/arrangeBeautician")
                                                .withInt("type", 0)
                                                .withString("reservationNo", reservationNo)
                                                .withString("storeCode", storeCode)
                                                .navigation();
                                    } else {//没空闲手艺人
                                        showNoFreeBeauDialog(reservationNo, storeCode, data);
                                    }
                                }
                            } else {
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
         * 卡片上点击发布征招，当还有空闲全职手艺人时，弹出该dialog
         *
         * @param reservationNo
         * @param data
         */
        private void showHaveFreeBeauDialog(String reservationNo, String storeCode, FreeBeauEntity data) {
            // Dialog text is set only when the dialog is first built; the listener is set on every
            // call because the reused dialog must act on the current reservation and count data.
            if (haveFreeBeauDialog == null) {
                haveFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                haveFreeBeauDialog.setContentText("该预约时间段，仍有空闲的全职手艺人，是否确定要征招签约手艺人？\n提示：等待征招过程中，支持随时重新安排手艺人。");
                haveFreeBeauDialog.setLeftText("发布征招令");
                haveFreeBeauDialog.setRightText("选择手艺人");
            }
            haveFreeBeauDialog.showDialog();
            // The left button opens the call-up dialog with the free count data; the right button
            // goes to the arrange screen with type 0.
            haveFreeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    PubCallUpDialog.newInstance(reservationNo, data).show(getView().getFragManager());
                }

                @Override
                public void onRightClick() {
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 0)
                            .withString("reservationNo", reservationNo)
                            .withString("storeCode", storeCode)
                            .navigation();
                }
            });
        }

        /**
         * 卡片上点击安排手艺人，当没有空闲全职手艺人时，弹出该dialog
         *
         * @param reservationNo
         * @param data
         */
        private void showNoFreeBeauDialog(String reservationNo, String storeCode, FreeBeauEntity data) {
            if (noFreeBeauDialog == null) {
                noFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                noFreeBeauDialog.setContentText("当前预约时间段，全职手艺人全忙。\n是否直接发布征招令" +
                        "\n或联系客户修改服务时间" +
                        "\n提示：等待征招过程中，支持随时重新安排手艺人。");
                noFreeBeauDialog.setLeftText("继续安排");
                noFreeBeauDialog.setRightText("发布征招令");
            }
            noFreeBeauDialog.showDialog();
            // Its buttons mirror showHaveFreeBeauDialog: left continues to the arrange screen,
            // right opens the call-up dialog.
            noFreeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 0)
                            .withString("reservationNo", reservationNo)
                            .withString("storeCode", storeCode)
                            .navigation();
                }

                @Override
                public void onRightClick() {
                    PubCallUpDialog.newInstance(reservationNo, data).show(getView().getFragManager());
                }
            });
        }

        /**
         * Only the right button has an action, cancelling the call-up for the reservation given on
         * this call.
         */
        private void showCancelCallUpDialog(String reservationNo) {
            if (cancelCallDialog == null) {
                cancelCallDialog = new SelectDialog(getView().getContextActivity());
                cancelCallDialog.setContentText("确定取消征招令吗？\n取消后您可再次发布征招令。");
                cancelCallDialog.setLeftRightText();
            }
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
         * Shared by the card's cancel button and the in-call change-time dialog, so both paths
         * post the same success tag.
         */
        private void cancelCallUp(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelCallUp(reservationNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> value) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("取消成功");
                            // Listeners of this tag are left to refresh their data; the local
                            // model is not changed here.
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
         * Left opens the arrange screen with type 1 for a change, carrying the store code; right
         * dials the customer's mobile number.
         */
        private void showChangeBeauConfirmDialog(ProjectAppointmentEntity item) {
            if (changeBeauDialog == null) {
                changeBeauDialog = new SelectDialog(getView().getContextActivity());
                changeBeauDialog.setContentText("更换手艺人请先联系客户沟通协商噢");
                changeBeauDialog.setLeftText("更换手艺人");
                changeBeauDialog.setRightText("联系客户");
            }
            changeBeauDialog.showDialog();
            changeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 1)
                            .withString("reservationNo", item.getReservationNo())
                            .withString("storeCode", item.getAffStoreCode())
                            .navigation();
                }

                @Override
                public void onRightClick() {
                    PhoneUtil.dialPhone(item.getMobile(), getView().getContextActivity());
                }
            });
        }

        private void showChangeServTimeDialog(ProjectAppointmentEntity item) {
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
                    // The whole appointment entity is passed as a Serializable extra, so the
                    // change-time screen gets the current times without another request.
                    ARouter.getInstance().build("/order/changeAppointServiceTime")
                            .withSerializable("data", item)
                            .navigation();
                }

                @Override
                public void onRightClick() {
                    PhoneUtil.dialPhone(item.getMobile(), getView().getContextActivity());
                }
            });
        }

        /**
         * Used only while a call-up is active: the right button cancels the call-up, after which
         * the time can be changed through the normal dialog.
         */
        private void showChangeServTimeInCallDialog(ProjectAppointmentEntity entity) {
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
                    cancelCallUp(entity.getReservationNo());
                }
            });
        }
    }
}
