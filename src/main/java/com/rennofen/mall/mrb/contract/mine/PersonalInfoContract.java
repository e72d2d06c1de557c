/*
 * Edits one personal profile field per request: avatar, nickname, real name, gender or birthday.
 * For an avatar, the image first goes through the inherited OSS upload; uploadOssSuccess then
 * calls editBaseInfo with only the uploaded URL. Other fields call editBaseInfo directly. A fixed
 * priority order decides which single field the request carries and which type code, 1 to 5, the
 * view gets back.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class PersonalInfoContract {

    public interface View extends BaseView {
        void editSuccess(int type, String value);

        void editFailed(int type, String value);
    }



    public static class Presenter extends AliyunOssContract<View> {


        @Override
        public void showError(int errorCode, String msg) {
            // Upload failures close the dialog and show a toast; the view's editFailed is not
            // called on this path.
            LoadingDialog.dismissLoadDialog();
            ToastUtils.showShort(msg);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> ossImgList, ArrayList<String> smallOssImgList) {
            // Takes only the first uploaded URL; an empty list would throw
            // IndexOutOfBoundsException here.
            String editImgUrl = ossImgList.get(0);
            // Passes -1 for gender to mean "not set", so the avatar branch is the one chosen.
            editBaseInfo(editImgUrl,null,null,-1,null);
        }

        public void editBaseInfo(final String avatar, final String nickname, final String realName, final int gender, final String birthday) {
            // Reuses a dialog already open, for example during the avatar upload, instead of
            // stacking a second one.
            if (LoadingDialog.getDialog() == null){
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }
            Map<String, Object> map = new ArrayMap<>();
            // Only the first non-empty field in the order avatar, nickname, realName, gender,
            // birthday is sent; avatar "a" with nickname "n" sends only avatar, and all fields
            // empty with gender -1 posts an empty map.
            if (!TextUtils.isEmpty(avatar)){
                map.put("avatar",avatar);
            }else if (!TextUtils.isEmpty(nickname)){
                map.put("nickname",nickname);
            }else if (!TextUtils.isEmpty(realName)){
                map.put("realName",realName);
            }else if (gender != -1){
                map.put("gender",gender);
            }else if (!TextUtils.isEmpty(birthday)){
                map.put("birthday",birthday);
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().editBaseInfo(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                    // Repeats the same priority order so the reported code matches the field that
                    // was sent: 1 for avatar, 2 for nickname, 3 for realName, 4 for gender, 5 for
                    // birthday.
                    if (!TextUtils.isEmpty(avatar)){
                        getView().editFailed(1,avatar);
                    }else if (!TextUtils.isEmpty(nickname)){
                        getView().editFailed(2,nickname);
                    }else if (!TextUtils.isEmpty(realName)){
                        getView().editFailed(3,realName);
                    }else if (gender != -1){
                        // Gender is reported as text; gender 0 gives editFailed(4, "0").
                        getView().editFailed(4,""+gender);
                    }else if (!TextUtils.isEmpty(birthday)){
                        getView().editFailed(5,birthday);
                    }
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("修改成功");
                    // Success uses the same codes, so the view can update exactly the field that
                    // changed.
                    if (!TextUtils.isEmpty(avatar)){
                        getView().editSuccess(1,avatar);
                    }else if (!TextUtils.isEmpty(nickname)){
                        getView().editSuccess(2,nickname);
                    }else if (!TextUtils.isEmpty(realName)){
                        getView().editSuccess(3,realName);
                    }else if (gender != -1){
                        getView().editSuccess(4,""+gender);
                    }else if (!TextUtils.isEmpty(birthday)){
                        getView().editSuccess(5,birthday);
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

}
