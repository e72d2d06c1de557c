/*
 * Serves a billing screen: it fetches a count of items waiting for payment and looks up members by
 * keyword. getSaasWaitPayNum reports the count through showWaitPayNum, shows 0 when the server
 * sends no value, and ignores errors. searchByMobile posts the keyword and always passes the
 * result to showSearch. When nothing matched and the keyword looks like a mobile number, it first
 * hands the keyword to showContent. No state is kept between calls.
 */
package com.rennofen.mall.mrb.contract.main;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;
import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BillContract {
    /**
     * The String content is the searched keyword, passed back when a mobile-number search finds no
     * member.
     */
    public interface View extends BaseLceView<String> {
        void showSearch(List<VipUserEntity> records);
        void showWaitPayNum(int count);
    }

    public static class Presenter extends BasePresenter<View> {

        public void getSaasWaitPayNum() {
            Api.getApiManager().subscribe(Api.getApiService().getSaasWaitPayNum(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Integer>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                // Errors are ignored here, so the view keeps whatever count it showed before.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                }

                @Override
                public void onNext(BaseModel<Integer> baseModel) {
                    // A missing count is shown as 0. The response wrapper itself is used without a
                    // null check.
                    getView().showWaitPayNum(baseModel.getData()==null?0:baseModel.getData());
                }
            });
        }

        public void searchByMobile(final String keyWord) {
            Map<String, Object> params = new HashMap<>();
            params.put("keyWord", keyWord);
            RequestBody requestBody = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().searchByMobile(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<VipUserEntity>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showToast(e.message);
                }

                @Override
                public void onNext(BaseModel<List<VipUserEntity>> baseModel) {
                    // For example, a keyword that passes isMobileSimple and returns an empty list
                    // reaches showContent(false, keyword) and then showSearch with that empty
                    // list. A keyword that is not a mobile number and returns nothing reaches only
                    // showSearch, which may then receive null.
                    if ((baseModel.getData() == null || baseModel.getData().size() == 0) && RegexUtils.isMobileSimple(keyWord)) {
                        getView().showContent(false, keyWord);
                    }
                    getView().showSearch(baseModel.getData());
                }
            });
        }
    }
}
