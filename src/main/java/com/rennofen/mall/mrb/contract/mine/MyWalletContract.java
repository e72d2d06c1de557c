/*
 * Loads the wallet summary for display. getWallet shows the loading dialog and calls the wallet
 * endpoint. The dialog closes on both success and failure; an error only shows a toast, and
 * non-null data is handed to showContent.
 */
package com.rennofen.mall.mrb.contract.mine;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.WalletEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class MyWalletContract {

    public interface View extends BaseLceView<WalletEntity> {
    }

    public static class Presenter extends BasePresenter<View> {


        public void getWallet() {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getWallet(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<WalletEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<WalletEntity> info) {
                            LoadingDialog.dismissLoadDialog();
                            // A response with null data closes the dialog but leaves the view
                            // untouched, so whatever was shown before stays visible.
                            if (info.getData() != null) {
                                getView().showContent(true, info.getData());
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
