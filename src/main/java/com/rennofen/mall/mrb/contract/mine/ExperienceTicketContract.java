/*
 * Loads the experience-ticket list and builds its rows; a row can end its ticket after
 * confirmation or open a detail page. Ending goes from showShutdownConfirmDialog to shutdown and
 * then to getList(true), which reloads the list. The loading dialog opened in shutdown is closed
 * by that reload's callbacks, which also show 已结束 on success. The public getList() reloads without
 * touching the dialog.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.ExperienceTicketEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ExperienceTicketContract {

    /**
     * Content is the whole list of tickets from one request.
     */
    public interface View extends BaseLceView<List<ExperienceTicketEntity>> {

    }

    public static class Presenter extends BasePresenter<ExperienceTicketContract.View> {

        /**
         * Only the right button acts, ending the ticket with this voucher code; the left button
         * does nothing.
         */
        private void showShutdownConfirmDialog(final String voucherCode){
            SelectDialog selectDialog=new SelectDialog(getView().getContextActivity());
            selectDialog.setContentText("您确定要结束该体验券吗？");
            selectDialog.setLeftRightText();
            selectDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onRightClick() {
                    shutdown(voucherCode);
                }

                @Override
                public void onLeftClick() {

                }
            });
            selectDialog.showDialog();
        }

        /**
         * On success this does not dismiss the loading dialog; getList(true) dismisses it once the
         * reload finishes. On failure it dismisses the dialog, shows a toast, and leaves the list
         * unchanged.
         */
        private void shutdown(String voucherCode){
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().shutdownExperienceTicket(voucherCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(ex.message);
                }

                @Override
                public void onNext(BaseModel<Object> o) {
                    getList(true);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }


        public void getList(){
            getList(false);
        }

        /**
         * isShutdown marks a reload that follows a successful shutdown, so that the dialog it left
         * open is closed in either outcome.
         */
        private void getList(final boolean isShutdown){
            Api.getApiManager().subscribe(Api.getApiService().getExperienceTicketList(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ExperienceTicketEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    if(isShutdown){
                        LoadingDialog.dismissLoadDialog();
                    }
                    Presenter.this.getView().showError(true, ex.code, ex.message);
                }

                @Override
                public void onNext(BaseModel<List<ExperienceTicketEntity>> listBaseModel) {
                    if(isShutdown){
                        LoadingDialog.dismissLoadDialog();
                        ToastUtils.showShort("已结束");
                    }
                    Presenter.this.getView().showContent(true,listBaseModel.getData());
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
         * Rows bind by position from the list given here, with 10dp top padding on the section.
         */
        public BaseDelegateAdapter initAdapter(final List<ExperienceTicketEntity> data) {
            LinearLayoutHelper linearLayoutHelper=new LinearLayoutHelper();
            linearLayoutHelper.setPaddingTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_experience_ticket_item,data,0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final ExperienceTicketEntity entity=data.get(position);
                    ImageHelper.obtainImage(mContext, entity.getUrl(), (TTImageView) holder.getView(R.id.iv_img));
                    holder.setText(R.id.tv_project_name, entity.getProjectName());
                    holder.setText(R.id.tv_price, mContext.getResources().getString(R.string.str_price, entity.getPrice()));
                    // The end button shows only for state 1 and is hidden for every other state.
                    if (entity.getState() == 1) {
                        holder.setVisible(R.id.tv_finish, true);
                    } else {
                        holder.setVisible(R.id.tv_finish, false);
                    }
                    // A stockState of 0 means limited stock and shows the total; any other value
                    // shows 不限.
                    if (entity.getStockState() == 0) {
                        holder.setText(R.id.tv_total,entity.getTotalStock()+"");
                    } else {
                        holder.setText(R.id.tv_total,"不限");
                    }
                    // With a total of 50 and stock of 35 this shows 15; it is computed whatever
                    // the stockState.
                    holder.setText(R.id.tv_put_out,entity.getTotalStock()-entity.getStock()+"");     // 已投放 = 套餐总数 - 套餐余量
                    holder.setText(R.id.tv_completed,entity.getUseStock()+"");          // 已完成 = 核销数量

                    holder.getView(R.id.tv_finish).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {

                            showShutdownConfirmDialog(entity.getVoucherCode());
                        }
                    });

                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Taps repeated quickly on the same view id are dropped, so one tap
                            // opens one detail page.
                            if(ClickUtils.isFastDoubleClick(v.getId()))return;
                            // Opens the ticket detail route with the ticket id as the int extra
                            // id.
                            ARouter.getInstance().build("/coupon/experienceTicketDetail").withInt("id",entity.getId()).navigation();
                        }
                    });
                }
            };
        }
    }
}
