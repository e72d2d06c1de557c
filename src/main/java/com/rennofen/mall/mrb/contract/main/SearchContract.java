/*
 * Fetches and clears the keyword search history for two endpoints, Beau and Store. The two fetch
 * methods pass the server's list to showSearchHistory when a model arrives and ignore errors. The
 * two empty methods show a loading dialog and dismiss it on either outcome. They call emptyHistory
 * on success and showError with false on failure. None of the methods keeps any state, so each
 * call stands alone.
 */
package com.rennofen.mall.mrb.contract.main;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.SearchKeywordEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchContract {

    /**
     * Uses raw BaseLceView, with two extra callbacks for showing and clearing the history list.
     */
    public interface View extends BaseLceView {

        void showSearchHistory(List<SearchKeywordEntity> list);

        void emptyHistory();
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * The list from model.getData() goes to the view as is, so a null list reaches
         * showSearchHistory unchanged.
         */
        public void getBeauSearchHistory() {
            Api.getApiManager().subscribe(Api.getApiService().getBeauSearchHistory(), getView().getLifecycleProvider
                    (), new ApiCallback<BaseModel<List<SearchKeywordEntity>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                // Fetch errors are dropped, and the view keeps whatever history it already shows.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void onNext(BaseModel<List<SearchKeywordEntity>> model) {
                    if (model != null) {
                        getView().showSearchHistory(model.getData());
                    }
                }
            });
        }

        /**
         * Same flow as the Beau fetch, but against the store history endpoint.
         */
        public void getStoreSearchHistory() {
            Api.getApiManager().subscribe(Api.getApiService().getStoreSearchHistory(), getView
                    ().getLifecycleProvider(), new ApiCallback<BaseModel<List<SearchKeywordEntity>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void onNext(BaseModel<List<SearchKeywordEntity>> model) {
                    if (model != null) {
                        getView().showSearchHistory(model.getData());
                    }
                }
            });
        }

        /**
         * The dialog is dismissed in both onError and onNext, so neither outcome leaves it on
         * screen.
         */
        public void emptyBeauSearchHistory() {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().emptyBeauSearchHistory(), getView()
                    .getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    // false is passed as the pullToRefresh flag to showError.
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().emptyHistory();
                }
            });
        }

        /**
         * Same flow as the Beau clear, but against the store history endpoint.
         */
        public void emptyStoreSearchHistory() {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().emptyStoreSearchHistory(), getView()
                    .getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    // The view is told to clear only after the server confirms, and the response
                    // body is not read.
                    getView().emptyHistory();
                }
            });
        }
    }
}
