/*
 * Validates and submits the form for creating or editing a service card, uploading any local
 * images first. checkParams copies every form value into fields and stops at the first failed rule
 * with a toast. If all rules pass, uploadImages opens a loading dialog and then starts a cover
 * upload (uploadState 1), starts a detail image upload (uploadState 2), or goes straight to
 * publish. uploadOssSuccess swaps the returned names in for local paths and moves to the next
 * stage, and publish reads the fields set earlier. publish sends an add or an update depending on
 * whether id is -1, while getDetail separately loads an existing card for the edit form.
 */
package com.rennofen.mall.mrb.contract.main;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectStoreModel;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddProjectCardContract {

    public static class Presenter extends AliyunOssContract<View> {

        /**
         * Tells uploadOssSuccess which stage the returned names belong to: 1 for the cover, 2 for
         * detail images; any other value makes it do nothing.
         */
        private int uploadState;
        /**
         * A value of -1 means a new card, so publish omits the id and calls addProjectCard instead
         * of updateProjectCard.
         */
        private int id;

        /**
         * Types 1 and 2 must pick stores, whose codes are sent; other types send only the user's
         * selected object code.
         */
        private int currentEmpType;
        private String cardName;
        private ArrayList<ProjectCardEntity.ProjectCardListBean> choosedProjectId;
        private int serviceCount;
        private ArrayList<ProjectStoreModel> choosedStores;
        /**
         * A number of days, or -1, -2 or -3 as special modes that publish turns into valid codes
         * 0, 2 and 3.
         */
        private int validPeriod;
        /**
         * A local path until uploaded, then the name the upload returned; any value containing
         * http counts as already uploaded.
         */
        private String cardStyle;
        private int cardStyleType;
        private double realPrice;
        private double originPrice;
        private boolean isShelveOn;
        private boolean isNetShow;
        private ArrayList<ProjectDetailsDescEntity> detailDescList;
        private String remark;

        private int serviceNumType;//服务次数类型
        private int cardType;//卡片类型(0-次卡;1-套卡;2-折扣卡;3充值卡;4时限卡)
        private double giftAmount;//赠送金额
        private double rechargeAmount;//充值金额
        /**
         * 校验参数，通过后上传图片并提交
         */
        public void checkParams(int id, int currentEmpType, String cardName
                , ArrayList<ProjectCardEntity.ProjectCardListBean> choosedProjectId
                , int serviceCount, ArrayList<ProjectStoreModel> choosedStores
                , int validPeriod, String cardStyle
                , int cardStyleType
                , double realPrice, double originPrice
                , boolean isNetShow, boolean isShelveOn
                , ArrayList<ProjectDetailsDescEntity> detailDescList
                , String remark, int cardType, int serviceNumType, double rechargeAmount, double giftAmount
        ) {
            // Fields are stored before validation, so a failed check still overwrites them; the
            // later asynchronous stages read these fields, not the arguments.
            this.id = id;
            this.currentEmpType = currentEmpType;
            this.cardName = cardName;
            this.choosedProjectId = choosedProjectId;
            this.serviceCount = serviceCount;
            this.choosedStores = choosedStores;
            this.validPeriod = validPeriod;
            this.cardStyle = cardStyle;
            this.cardStyleType = cardStyleType;
            this.realPrice = realPrice;
            this.originPrice = originPrice;
            this.isNetShow = isNetShow;
            this.isShelveOn = isShelveOn;
            this.detailDescList = detailDescList;
            this.remark = remark;
            this.cardType = cardType;
            this.serviceNumType = serviceNumType;
            this.rechargeAmount = rechargeAmount;
            this.giftAmount = giftAmount;

            if (TextUtils.isEmpty(cardName)) {
                ToastUtils.showShort("请输入卡项名称");
                return;
            }
            // The recharge type 3 skips project selection and the sell price rules; it is checked
            // against rechargeAmount instead.
            if (choosedProjectId == null&&cardType!=3) {
                ToastUtils.showShort("请选择服务项目");
                return;
            }
            // A service count is only required for type 0.
            if (serviceCount <= 0&&cardType==0) {
                ToastUtils.showShort("请输入服务次数");
                return;
            }
            if (currentEmpType == 1 || currentEmpType == 2) {
                if (CollectionUtils.isEmpty(choosedStores)) {
                    ToastUtils.showShort("请选择服务云店");
                    return;
                }
            }
            // Zero and values above 3650 are rejected, while negatives pass because they encode
            // the special validity modes handled in publish.
            if (validPeriod == 0) {
                ToastUtils.showShort("请输入有效期");
                return;
            }
            if (validPeriod > 3650) {
                ToastUtils.showShort("请输入小于等于3650的有效期");
                return;
            }
            if (realPrice <= 0&&cardType!=3) {
                ToastUtils.showShort("请输入实际销售价");
                return;
            }
            if (originPrice <= 0) {
                ToastUtils.showShort("请输入原价");
                return;
            }
            // The sell price must be strictly below the original price: originPrice 200 with
            // realPrice 200 fails.
            if (realPrice >= originPrice &&cardType!=3) {
                ToastUtils.showShort("实际销售价应小于原价");
                return;
            }
            if (rechargeAmount <= 0&&cardType==3) {
                ToastUtils.showShort("请输入充值金额");
                return;
            }
            // For recharge cards, originPrice 500 with rechargeAmount 500 fails and 499 passes.
            if (rechargeAmount >= originPrice &&cardType==3) {
                ToastUtils.showShort("充值金额应小于原价");
                return;
            }
            uploadImages();
        }

        /**
         * Starts at most one upload per call; the dialog opened here is closed in publish's
         * callbacks or in the showError override.
         */
        private void uploadImages() {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            //<editor-fold desc="封面">
            if (!TextUtils.isEmpty(cardStyle) && cardStyle.indexOf("http") <= -1) {
                uploadState = 1;
                ArrayList<String> titles = new ArrayList<>();
                titles.add(cardStyle);
                getStsToken(titles, false);
            } else
                //</editor-fold>
                //<editor-fold desc="服务详情">
                if (!CollectionUtils.isEmpty(detailDescList)) {
                    // Only image entries whose value lacks http are collected, in list order; if
                    // none remain, the card is published without an upload.
                    ArrayList<String> strings = new ArrayList<>();
                    for (ProjectDetailsDescEntity entity : detailDescList) {
                        if (entity.getType().equals("image")) {
                            String value = entity.getValue();
                            if (value.indexOf("http") <= -1) {
                                strings.add(value);
                            }
                        }
                    }
                    if (strings.size() == 0) {
                        publish();
                    } else {
                        uploadState = 2;
                        getStsToken(strings, false);
                    }
                } else
                    //</editor-fold>
                    publish();
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> successfulTitles, ArrayList<String> needDeleteTitles) {
            if (uploadState == 1) {
                //<editor-fold desc="封面">
                cardStyle = successfulTitles.get(0);
                if (!CollectionUtils.isEmpty(detailDescList)) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (ProjectDetailsDescEntity entity : detailDescList) {
                        if (entity.getType().equals("image")) {
                            String value = entity.getValue();
                            if (value.indexOf("http") <= -1) {
                                strings.add(value);
                            }
                        }
                    }
                    if (strings.size() == 0) {
                        publish();
                    } else {
                        uploadState = 2;
                        getStsToken(strings, false);
                    }
                } else
                    //</editor-fold>
                    publish();

            } else if (uploadState == 2) {
                //<editor-fold desc="服务详情">
                int currentSuccessOffset = 0;
                // Returned names are matched to local images by order: for each name, the scan
                // runs forward from currentSuccessOffset to the next image entry without http,
                // replaces its value and continues after it. With details [text, local a, http b,
                // local c] and names [A, C], A lands on index 1, the offset becomes 2, and C lands
                // on index 3. This relies on successfulTitles keeping the order of the paths
                // passed to getStsToken.
                for (int i = 0; i < successfulTitles.size(); i++) {
                    for (int j = currentSuccessOffset; j < detailDescList.size(); j++) {
                        ProjectDetailsDescEntity entity = detailDescList.get(j);
                        if (entity.getType().equals("image")) {
                            String value = entity.getValue();
                            if (value.indexOf("http") <= -1) {
                                entity.setValue(successfulTitles.get(i));
                                if (j + 1 < detailDescList.size()) {
                                    currentSuccessOffset = j + 1;
                                }
                                break;
                            }
                        }
                    }
                }
                publish();
                //</editor-fold>

            }
        }

        /**
         * Builds the request map from the fields set by checkParams and by the upload stages.
         */
        private void publish() {
            Map<String, Object> params = new ArrayMap<>();
            if (id != -1) {
                params.put("id", id);
            }
            params.put("cardType", cardType);
            params.put("serviceNumType", serviceNumType);
            params.put("rechargeAmount", rechargeAmount);
            params.put("giftAmount", giftAmount);
            params.put("cardName", cardName);
            params.put("vipCardProjectRequests", choosedProjectId);
            params.put("serviceNum", serviceCount);
            List<String> sCodes;
            // For types 1 and 2 the codes come from the chosen stores, which checkParams requires
            // to be non-empty; otherwise a one-element list holds the user's selected code.
            if (currentEmpType == 1 || currentEmpType == 2) {
                sCodes = new ArrayList<>();
                for (ProjectStoreModel model : choosedStores) {
                    sCodes.add(model.getStoreCode());
                }
            } else {
                sCodes = new ArrayList<>();
                sCodes.add(UserUtils.getUserSelectedObjCode());
            }
            params.put("storeCodes", sCodes);
            params.put("suitType", 1);
            // Special modes map to their own valid code with no validDate; a positive period such
            // as 90 sends valid 1 with validDate 90.
            if (validPeriod == -1) {
                params.put("valid", 0);
            } else if (validPeriod == -2) {
                params.put("valid", 2);
            } else if (validPeriod == -3) {
                params.put("valid", 3);
            } else {
                params.put("valid", 1);
                params.put("validDate", validPeriod);
            }
            params.put("imageType", cardStyleType);
            params.put("cardImage", cardStyle);//封面
            params.put("sellPrice", realPrice);
            params.put("originalPrice", originPrice);
            // Booleans are sent as 1 or 0.
            params.put("isVisible", isNetShow ? 1 : 0);
            params.put("shelf", isShelveOn ? 1 : 0);
            if (!CollectionUtils.isEmpty(detailDescList)) {
                // Detail entries, with uploaded names already swapped in, are sent as one JSON
                // string.
                params.put("info", GsonUtils.toJson(detailDescList));
            }
            if (!TextUtils.isEmpty(remark)) {
                params.put("remarks", remark);
            }
            RequestBody requestBody = Api.getRequestBody(params);
            Observable<BaseModel<Object>> modelObservable = Api.getApiService().addProjectCard(requestBody);
            // Both observables are built, but only the one chosen here is subscribed, so exactly
            // one request is sent.
            if (id != -1) {
                modelObservable = Api.getApiService().updateProjectCard(requestBody);
            }
            Api.getApiManager().subscribe(modelObservable, getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // On failure the screen stays open; the dialog is closed and the
                            // message toasted.
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(throwable.message);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            LoadingDialog.dismissLoadDialog();
                            // Success posts an empty payload under BUS_TAG_ADD_PROJECT_CARD, then
                            // closes this screen with a backward animation.
                            RxBus.get().post("BUS_TAG_ADD_PROJECT_CARD", "");
                            if (id != -1) {
                                ToastUtils.showShort("编辑成功");
                            } else {
                                ToastUtils.showShort("添加成功");
                            }
                            ActivityUtils.finishActivity(getView().getContextActivity()
                                    , R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                        }
                    });
        }

        /**
         * Loads one card by id for editing; a null data payload goes to the view's showError
         * instead of showDetailInfo.
         */
        public void getDetail(String cardId) {
            Api.getApiManager().subscribe(Api.getApiService().getProjectCardDetail(cardId), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ProjectCardEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(throwable.message);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<ProjectCardEntity> model) {
                            if (model.getData() != null)
                                getView().showDetailInfo(model.getData());
                            else
                                getView().showError("数据为null");

                        }
                    });
        }

        @Override
        public void showError(int errorCode, String errorMsg) {
            // Overrides the base contract's error hook: closes the dialog opened in uploadImages
            // and toasts the message, or a generic upload failure text when the message is empty.
            LoadingDialog.dismissLoadDialog();
            if (TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showShort("文件上传失败,请稍后重试");
            } else {
                ToastUtils.showShort(errorMsg);
            }
        }
    }

    /**
     * Besides BaseView, the screen shows a plain error message and fills the form from a loaded
     * card.
     */
    public interface View extends BaseView {
        void showError(String msg);

        void showDetailInfo(ProjectCardEntity detailInfo);
    }
}
