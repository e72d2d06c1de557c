/*
 * Backs a screen that registers a member by phone number. A lookup checks whether the number
 * already belongs to a member, add creates a new member, and update attaches a member to a store.
 * Both add and update show a loading dialog, post on the RxBus tag BUS_TAG_ADD_VIP when they
 * succeed and close the screen. A failure dismisses the dialog and shows the server message.
 */
package com.rennofen.mall.mrb.contract.main;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class AddVipContract {

    public interface View extends BaseView {
        void checkIsVipResult(VipInfoEntity item);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * The view is called only when the server returns data. An error or an empty result
         * produces no callback, so the view hears nothing in those cases.
         */
        public void checkIsVipByMobile(String mobilePhone) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("mobilePhone", mobilePhone);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().checkIsVipByMobile(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<VipInfoEntity>>() {


                @Override
                public void onNext(BaseModel<VipInfoEntity> model) {
                    if (model.getData() != null) {
                        getView().checkIsVipResult(model.getData());
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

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
         * sex and type are always sent. storeCode, wechat and remark are left out when empty.
         */
        public void add(String mobile, String name, int sex, String birthday, String storeCode, String wechat, int type, String remark) {
            // The dialog stays up until one of the callbacks below dismisses it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new ArrayMap<>();
            map.put("mobilePhone", mobile);
            map.put("userName", name);
            map.put("gender", sex);
            // The birthday is sent as given, even when it is empty.
            map.put("birthDayStr", birthday);
            map.put("sourceType", type);
            if (!TextUtils.isEmpty(storeCode)) {
                map.put("storeCode", storeCode);
            }
            if (!TextUtils.isEmpty(wechat)) {
                map.put("wechatNum", wechat);
            }
            if (!TextUtils.isEmpty(remark)) {
                map.put("remark", remark);
            }
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().addVip(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<VipUserEntity>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<VipUserEntity> model) {
                    LoadingDialog.dismissLoadDialog();
                    // Subscribers to this tag get the created member entity here but an empty
                    // string from update, so the payload type differs by source.
                    RxBus.get().post("BUS_TAG_ADD_VIP", model.getData());
                    ToastUtils.showShort("新增会员成功");
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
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
         * Unlike add, all three fields are sent even when they are empty, and no gender, birthday
         * or source type is included.
         */
        public void update(String mobile, String storeCode, String userName) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> map = new ArrayMap<>();
            map.put("mobilePhone", mobile);
            map.put("userName", userName);
            map.put("storeCode", storeCode);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().addVipAttachStore(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    // The same tag as add, with an empty string in place of a member entity.
                    RxBus.get().post("BUS_TAG_ADD_VIP", "");
                    ToastUtils.showShort("同步成功");
                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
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
}
