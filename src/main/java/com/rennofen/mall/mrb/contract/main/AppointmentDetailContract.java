/*
 * Drives an appointment detail screen: the nested Presenter turns user actions into API requests
 * and feeds the results back to the nested View contract. Every action request shows a loading
 * dialog, subscribes one API call with the view's lifecycle provider, and dismisses that dialog
 * first in both onError and onNext. It then reports the outcome by toast or view error state,
 * posts an RxBus tag and, for some actions, closes the screen. Confirmation prompts are
 * SelectDialog instances built once and cached in presenter fields; their buttons lead to router
 * pages, a call-up cancellation, a masked phone call or an IM message. The cached dialogs are the
 * only state the presenter keeps between calls.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.ApplyChangeBeauMsgEntity;
import com.rennofen.mall.mrb.entity.appointment.AppointmentDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.FreeBeauEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.ui.main.fragment.PubCallUpDialog;
import com.rennofen.mall.mrb.ui.msg.custom.CustomMsgParseListener;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

/**
 * Holds the View contract and its Presenter together; the outer class has no members of its own.
 */
public class AppointmentDetailContract {

    /**
     * Screen contract for an appointment detail page; it inherits the loading/content/error
     * display calls plus the context and lifecycle accessors the presenter uses.
     */
    public interface View extends BaseLceView<AppointmentDetailEntity> {

        /**
         * Called after a successful grab, cancel, delete or call-up cancellation so the screen
         * closes once the order has changed state.
         */
        void viewFinish();

        /**
         * Supplies the fragment manager that PubCallUpDialog is shown on, from both
         * getFreeBeauCount and the two free-craftsperson dialogs.
         */
        FragmentManager getFragManager();
    }

    /**
     * Every method reaches the screen through getView(), so none of them should run while no view
     * is attached.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Each dialog field stays null until its show method first runs; after that the same
         * instance is reused, so setup inside the null checks happens once per presenter.
         */
        private SelectDialog cancelCallDialog;
        private SelectDialog changeServTimeDialog, changeServTimeInCallDialog;
        private SelectDialog haveFreeBeauDialog, noFreeBeauDialog;
        private SelectDialog changeFullBeauDialog, changeAttachBeauDialog;

        /**
         * Loads the detail with no loading dialog, because the pullToRefresh flag is passed
         * straight through to showContent or showError and the view decides how to show progress.
         */
        public void getAppointmentDetail(final boolean pullToRefresh, String reservationNo) {
            Api.getApiManager().subscribe(Api.getApiService().getAppointmentDetail(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<AppointmentDetailEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<AppointmentDetailEntity> data) {
                            // A response with no body or no data is shown as an error with code 0
                            // instead of passing null to showContent.
                            if (data == null || data.getData() == null) {
                                getView().showError(pullToRefresh, 0, "数据为空");
                                return;
                            }
                            getView().showContent(pullToRefresh, data.getData());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });

        }

        /**
         * On success this only toasts and posts the confirm tag; the screen stays open, so any
         * refresh has to come from whoever listens for that tag.
         */
        public void confirmAppoint(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().confirmAppointment(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> data) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_accept_reservation));
                            // RxBus delivers by tag string, so a subscriber must use exactly
                            // "BUS_TAG_CONFIRM_APPOINTMENT"; the empty string is only a payload
                            // placeholder.
                            RxBus.get().post("BUS_TAG_CONFIRM_APPOINTMENT", "");
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Same flow as confirmAppoint, but a successful grab also closes the screen after posting
         * its tag.
         */
        public void grabOrder(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().grabOrder(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> data) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_grab_order_success));
                            RxBus.get().post("BUS_TAG_GRAB_ORDER", "");
                            // The tag is posted before viewFinish so listeners hear of the grab
                            // even though this screen goes away.
                            getView().viewFinish();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Cancels the reservation; failures go to showError with pullToRefresh false, success
         * toasts, posts the cancel tag and closes the screen.
         */
        public void cancelAppointment(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelAppointment(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> data) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(getView().getContextActivity().getResources().getString(R.string.str_has_cancel));
                            RxBus.get().post("BUS_TAG_CANCEL_APPOINTMENT", "");
                            getView().viewFinish();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Unlike the other actions, a failed delete shows only a toast with the error message and
         * leaves the view's error state alone.
         */
        public void deleteAppointment(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteAppointment(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> data) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("删除成功");
                            RxBus.get().post("BUS_TAG_DELETE_APPOINTMENT", "");
                            getView().viewFinish();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Reads the reservation number from the entity; on success no toast is shown and the
         * screen stays open, only the start-service tag is posted.
         */
        public void startService(AppointmentDetailEntity detailEntity) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().startService(detailEntity.getReservationNo()), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> data) {
                            LoadingDialog.dismissLoadDialog();
                            RxBus.get().post("BUS_TAG_START_SERVICE", "");
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * 展示取消操作的对话框
         */
        public void showCancelCallUpDialog(String reservationNo) {
            // The text and button labels are set only when the dialog is first built; later calls
            // reuse them unchanged.
            if (cancelCallDialog == null) {
                cancelCallDialog = new SelectDialog(getView().getContextActivity());
                cancelCallDialog.setContentText("确定取消征招令吗？\n取消后您可再次发布征招令。");
                cancelCallDialog.setLeftRightText();
            }
            cancelCallDialog.showDialog();
            // The listener is set again on every call, so the right button always cancels the
            // reservation passed this time, not the one the dialog was first shown for.
            cancelCallDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // The left button has no action of its own; only the right button sends the
                    // call-up cancellation request.
                    cancelCallUp(reservationNo);
                }
            });

        }

        /**
         * Offers two ways forward: reassigning the craftsperson on the router page, or calling the
         * customer first through a masked number.
         */
        public void showChangeFullBeauConfirmDialog(AppointmentDetailEntity detailEntity) {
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
                    // Route type 1 with the entity's affiliated store code marks a replacement of
                    // an already assigned craftsperson, while the arrange paths in this class send
                    // type 0.
                    ARouter.getInstance().build("/order/arrangeBeautician")
                            .withInt("type", 1)
                            .withString("reservationNo", detailEntity.getReservationNo())
                            .withString("storeCode", detailEntity.getAffStoreCode())
                            .navigation();
                }

                @Override
                public void onRightClick() {
                    // The member id is turned into a string by concatenation, so a member id of
                    // 1024 is sent as "1024".
                    getSecretPhone(detailEntity.getMemberId() + "");
                }
            });
        }

        /**
         * Used when a contracted craftsperson already holds the order, so changing them needs that
         * person's consent through an IM request.
         */
        public void showChangeAttachBeauConfirmDialog(final AppointmentDetailEntity detailEntity) {
            if (changeAttachBeauDialog == null) {
                changeAttachBeauDialog = new SelectDialog(getView().getContextActivity());
                changeAttachBeauDialog.setLeftText("取消");
                changeAttachBeauDialog.setRightText("发起申请");
            }
            // The message is set outside the null check because it contains the current entity's
            // craftsperson name, which differs between calls.
            changeAttachBeauDialog.setContentText("该笔预约单已由签约手艺人" + detailEntity.getBeauticianName() + "接单，\n如需更换需签约手艺人同意后方可更换。");
            changeAttachBeauDialog.showDialog();
            changeAttachBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    ApplyChangeBeauMsgEntity msgEntity = new ApplyChangeBeauMsgEntity();
                    msgEntity.setMessageType(CustomMsgParseListener.MSG_TYPE_APPLY_CHANGE_BEAU);
                    // The state is stored as the enum's ordinal, so the receiving side must read
                    // it back by that same ordinal order.
                    msgEntity.setMessageState(ApplyChangeBeauMsgEntity.MSG_STATE.APPLY_FOR.ordinal());
                    msgEntity.setReservationNo(detailEntity.getReservationNo());
                    msgEntity.setPackageIcon(detailEntity.getProjectImage());
                    msgEntity.setOrderIntroduce(detailEntity.getProjectName());
                    // Reservation type 1 is labelled in-store service; every other value,
                    // including 0, is labelled home service.
                    msgEntity.setServiceType(detailEntity.getReservationType() == 1 ? "到店服务" : "上门服务");
                    msgEntity.setServiceTime(detailEntity.getServiceTimeStr());
                    // Sender is the logged-in employee's code and receiver is the craftsperson's
                    // IM code, which is also the chat target opened on the next line.
                    msgEntity.setForImChatCode(UserUtils.getUserEmployeeCode());
                    msgEntity.setToImChatCode(detailEntity.getImBeauticianCode());
                    ImUtils.getInstance().startImChatAndSendCustomMsg(detailEntity.getImBeauticianCode(), detailEntity.getBeauticianName(), msgEntity);
                }
            });
        }

        /**
         * Asks the server how many full-time craftspeople are free for this reservation, then
         * branches on type: 1 means publish a call-up, 2 means arrange a craftsperson, and any
         * other value does nothing after the loading dialog closes.
         */
        public void getFreeBeauCount(final String reservationNo, final String storeCode, final int type) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getFreeBeauCount(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<FreeBeauEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<FreeBeauEntity> data) {
                            LoadingDialog.dismissLoadDialog();
                            // A null data payload is reported with a toast and stops the flow
                            // before any dialog or route is opened.
                            FreeBeauEntity beauEntity = data.getData();
                            if (beauEntity == null) {
                                ToastUtils.showShort("查询空闲的手艺人数量,数据为null");
                                return;
                            }
                            // With type 1 and three free full-time craftspeople, the user is asked
                            // whether to call up anyway or pick someone; with zero free, the
                            // call-up dialog opens directly.
                            if (type == 1) { //发布征招令
                                if (beauEntity.getFullTimeBeauticianCount() > 0) {
                                    showHaveFreeBeauDialog(reservationNo, storeCode, beauEntity);
                                } else {
                                    // The fetched count entity is handed to the dialog together
                                    // with the reservation number.
                                    PubCallUpDialog.newInstance(reservationNo, beauEntity)
                                        .show(getView().getFragManager());
                                }
                            } else if (type == 2) { //安排手艺人
                                // With type 2 and any free full-time craftsperson, the arrange
                                // page opens at once with type 0 and the caller's store code.
                                if (beauEntity.getFullTimeBeauticianCount() > 0) {
                                    ARouter.getInstance().build("/order/arrangeBeautician")
                                        .withInt("type", 0)
                                        .withString("reservationNo", reservationNo)
                                        .withString("storeCode", storeCode)
                                        .navigation();
                                } else {
                                    // With type 2 and none free, the user chooses between
                                    // continuing to arrange and publishing a call-up instead.
                                    showNoFreeBeauDialog(reservationNo, storeCode, beauEntity);
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });

        }

        /**
         * Fetches a masked number for the member and dials it, so the customer's real number is
         * never handled here.
         */
        public void getSecretPhone(String memberId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getSecretPhone(memberId), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<SecretPhoneEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<SecretPhoneEntity> data) {
                            LoadingDialog.dismissLoadDialog();
                            SecretPhoneEntity phoneEntity = data.getData();
                            // A missing entity or an empty or null secret number ends with a toast
                            // and no dialing.
                            if (phoneEntity == null || TextUtils.isEmpty(phoneEntity.getSecretNo())) {
                                ToastUtils.showShort("获取隐私号码为空");
                                return;
                            }
                            PhoneUtil.dialPhone(phoneEntity.getSecretNo(), getView().getContextActivity());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Shown for a call-up request while free full-time craftspeople remain; the left button
         * publishes the call-up and the right opens the arrange page.
         */
        private void showHaveFreeBeauDialog(final String reservationNo, final String storeCode, final FreeBeauEntity freeBeauEntity) {
            if (haveFreeBeauDialog == null) {
                haveFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                haveFreeBeauDialog.setContentText("该预约时间段，仍有空闲的全职手艺人\n是否确定要征招签约手艺人？\n提示：等待征招过程中，支持随时重新安排手艺人。");
                haveFreeBeauDialog.setLeftText("发布征招令");
                haveFreeBeauDialog.setRightText("选择手艺人");
            }
            haveFreeBeauDialog.showDialog();
            // Resetting the listener binds the buttons to this call's reservation, store code and
            // count entity rather than those of the first call.
            haveFreeBeauDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    PubCallUpDialog.newInstance(reservationNo, freeBeauEntity)
                        .show(getView().getFragManager());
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
         * Shown for an arrange request when no full-time craftsperson is free; the button roles
         * are the reverse of the have-free dialog, with arranging on the left and call-up on the
         * right.
         */
        private void showNoFreeBeauDialog(final String reservationNo, final String storeCode, final FreeBeauEntity freeBeauEntity) {
            if (noFreeBeauDialog == null) {
                noFreeBeauDialog = new SelectDialog(getView().getContextActivity());
                noFreeBeauDialog.setContentText("当前预约时间段，全职手艺人全忙。\n是否直接发布征招令\n或联系客户修改服务时间\n提示：等待征招过程中，支持随时重新安排手艺人。");
                noFreeBeauDialog.setLeftText("继续安排");
                noFreeBeauDialog.setRightText("发布征招令");
            }
            noFreeBeauDialog.showDialog();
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
                    PubCallUpDialog.newInstance(reservationNo, freeBeauEntity)
                        .show(getView().getFragManager());
                }
            });
        }

        /**
         * Withdraws the call-up for the reservation; errors only toast, and success toasts, posts
         * the call-up-cancelled tag and closes the screen.
         */
        private void cancelCallUp(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelCallUp(reservationNo), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> data) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("取消成功");
                            // Posted before viewFinish so listeners are told of the cancellation
                            // even though this screen closes.
                            RxBus.get().post("BUS_TAG_CANCEL_CALL_UP_SUCCESS", "");
                            getView().viewFinish();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }


        /**
         * Takes a ProjectAppointmentEntity, not the detail entity, because that object is passed
         * whole as the serialized "data" extra to the change-time page.
         */
        private void showChangeServTimeDialog(final ProjectAppointmentEntity detailEntity) {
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
                    // The entity goes as a Serializable extra, so ProjectAppointmentEntity must
                    // stay serializable for this route to work.
                    ARouter.getInstance().build("/order/changeAppointServiceTime")
                        .withSerializable("data", detailEntity)
                        .navigation();
                }

                @Override
                public void onRightClick() {
                    // The right button calls the customer through the same masked-number request
                    // as the change-craftsperson dialog.
                    getSecretPhone(detailEntity.getMemberId() + "");
                }
            });
        }

        /**
         * For an order that is still calling up craftspeople, the service time can change only
         * after the call-up is withdrawn, so the right button cancels it.
         */
        private void showChangeServTimeInCallDialog(final ProjectAppointmentEntity detailEntity) {
            // 取消征招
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
                    // This cancels the call-up only; the screen then closes through cancelCallUp,
                    // and the time change has to be started again afterwards.
                    cancelCallUp(detailEntity.getReservationNo());
                }
            });
        }

    }
}
