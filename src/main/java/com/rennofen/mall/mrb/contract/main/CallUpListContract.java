/*
 * Runs a paged list of call-up orders. Each order row shows a row of beautician avatars and
 * actions to view, change settings, cancel, arrange a beautician and refresh a limited number of
 * times. getCallUpList fetches pages of 20 into modelData, which is merged across pages and handed
 * to showContent. initAdapter builds one vertical adapter over the given records, and each bound
 * row installs its own nested six-column avatar grid. Cancel and refresh first go through reusable
 * SelectDialog confirmations, then call the API behind a loading dialog. A successful refresh asks
 * the view to reload through refreshData, while a successful cancel is posted on RxBus.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.ui.main.fragment.CallUpBeauDetailDialog;
import com.rennofen.mall.mrb.ui.main.fragment.CallUpSettingsDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class CallUpListContract {

    /**
     * The content is the merged modelData that the presenter builds, not the single page one
     * response carried.
     */
    public interface View extends BaseLceView<BaseModel2<List<CallUpInfoEntity>>> {
        /**
         * Called after a successful refresh so the screen reloads its list.
         */
        void refreshData();

        /**
         * Supplies the fragment manager that row clicks use to show the settings and beautician
         * detail dialogs.
         */
        FragmentManager getFragManager();
    }


    public static class Presenter extends BasePresenter<View> {

        /**
         * Last requested page, starting at 1.
         */
        private int page = 1;
        /**
         * Records from every page loaded since the last refresh, plus the paging metadata of the
         * latest page that had records.
         */
        private BaseModel2<List<CallUpInfoEntity>> modelData = new BaseModel2<>();

        /**
         * Each dialog is created on first use and then kept for reuse.
         */
        private SelectDialog cancelCallDialog;
        private SelectDialog refreshCallUpDialog;

        /**
         * A refresh restarts at page 1 and a load-more asks for the next page: after pages 1 and
         * 2, a load-more requests page 3 at size 20.
         */
        public void getCallUpList(final boolean isRefresh) {
            if (isRefresh) {
                page = 1;
            } else {
                page++;
            }
            RequestBody requestBody = Api.getCollectionBody(page, 20);
            Api.getApiManager().subscribe(Api.getApiService().callUpList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<CallUpInfoEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Only a failed load-more rolls the page back, e.g. a failed page 3 sets page
                    // to 2 so the next load-more retries page 3. A failed refresh stays at page 1.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    getView().showError(isRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<CallUpInfoEntity>>> network) {
                    // A null response returns without calling showContent, so the view gets
                    // neither content nor an error.
                    if (network == null) {
                        return;
                    }
                    if (modelData == null) {
                        modelData = new BaseModel2<>();
                    }
                    if (modelData.getRecords() == null) {
                        modelData.setRecords(new ArrayList<>());
                    }
                    // A refresh clears the stored records before merging; a load-more appends to
                    // them.
                    if (isRefresh) {
                        modelData.getRecords().clear();
                    }
                    BaseModel2<List<CallUpInfoEntity>> model2 = network.getData();
                    // Metadata and records are taken only from a page that has records. An empty
                    // page keeps the previous current, total and pages values, and the existing
                    // data is passed on again.
                    if (model2 != null && model2.getRecords() != null && model2.getRecords().size() > 0) {
                        modelData.setCurrent(model2.getCurrent());
                        modelData.setTotal(model2.getTotal());
                        modelData.setHitCount(model2.isHitCount());
                        modelData.setOptimizeCountSql(model2.isOptimizeCountSql());
                        modelData.setPages(model2.getPages());
                        modelData.setSearchCount(model2.isSearchCount());
                        modelData.getRecords().addAll(model2.getRecords());
                    }
                    getView().showContent(isRefresh, modelData);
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
         * 初始化征招令列表
         *
         * @param publishList
         * @return
         */
        public BaseDelegateAdapter initAdapter(final List<CallUpInfoEntity> publishList) {
            // The 10dp top padding applies to the whole vertical list block.
            MarginLayoutHelper helper = new LinearLayoutHelper();
            helper.setPaddingTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), helper,
                    R.layout.adapter_call_up_list_item, publishList, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    final CallUpInfoEntity listBean = publishList.get(position);
                    // 美容师头像列表及查看更多按钮
                    MyRecyclerView beauRecyclerView = (MyRecyclerView) holder.getView(R.id.rv_beau);
                    TextView tvBeuMore = (TextView) holder.getView(R.id.tv_more);

                    // 倒计时
                    holder.setText(R.id.tv_countdown_hint, listBean.getRemind());
                    ImageHelper.obtainImage(mContext, listBean.getProjectImage(), (TTImageView) holder.getView(R.id.iv_project_icon));
                    holder.setText(R.id.tv_project_name, listBean.getProjectName());
                    holder.setText(R.id.tv_price, mContext.getString(R.string.str_price, listBean.getProjectPrice()));
                    holder.setText(R.id.tv_service_time, mContext.getString(R.string.str_service_time, listBean.getServiceTimeStr()));
                    holder.setText(R.id.tv_publish_time, mContext.getString(R.string.str_publish_time, listBean.getConscriptPublishTime()));
                    holder.setText(R.id.tv_income, mContext.getString(R.string.str_price, listBean.getStoreProfit()));

                    // 设置“已收到征招令”数据
                    holder.setText(R.id.tv_get_push_count, listBean.getBeauticianCount() + "位签约手艺人已收到征招令");
                    // 美容师列表数据
                    List<CallUpInfoEntity.BeauticianListBean> beauticianList = listBean.getBeauticianList();
                    // Avatars appear only when there are beauticians. More than six makes the
                    // "more" link visible and trims the list to the first six through subList,
                    // e.g. nine beauticians show six avatars plus the link, while exactly six show
                    // all six with the link hidden. INVISIBLE keeps the link's space in the
                    // layout.
                    if (beauticianList != null && beauticianList.size() > 0) {
                        // 设置是否显示更多美容师按钮
                        if (beauticianList.size() > 6) {
                            tvBeuMore.setVisibility(android.view.View.VISIBLE);
                            beauticianList = beauticianList.subList(0, 6);
                        } else {
                            tvBeuMore.setVisibility(android.view.View.INVISIBLE);
                        }
                        // 添加Adapter
                        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                        beauRecyclerView.setLayoutManager(virtualLayoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        beauRecyclerView.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(1, 40);
                        DelegateAdapter beauDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                        beauRecyclerView.setAdapter(beauDelegateAdapter);
                        beauDelegateAdapter.clear();
                        beauDelegateAdapter.addAdapter(initBeauAvatarAdapter(listBean.getReservationNo(), beauticianList));
                    } else {
                        tvBeuMore.setVisibility(android.view.View.INVISIBLE);
                    }

                    // 操作按钮
                    final CallUpInfoEntity.ConfigBean config = listBean.getConfig();
                    // The refresh label shows the remaining count from config, or a dash when
                    // config is missing. Without config, the settings and refresh buttons do
                    // nothing.
                    if (config != null) {
                        holder.setText(R.id.tv_remind, "擦亮一下(" + config.getRefreshCount() + ")");
                    } else {
                        holder.setText(R.id.tv_remind, "擦亮一下(-)");
                    }


                    // 雷达
                    holder.getView(R.id.iv_radar).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the call-up result route for this reservation with from set to
                            // 0.
                            ARouter.getInstance()
                                    .build("/order/callUpPubSuccess")
                                    .withInt("from", 0)
                                    .withString("reservationNo", listBean.getReservationNo())
                                    .navigation();
                        }
                    });
                    // 设置
                    holder.getView(R.id.iv_setting).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (config != null) {
                                CallUpSettingsDialog.newInstance(config, listBean.getReservationNo()).show(getView().getFragManager());
                            }
                        }
                    });
                    // 取消征招令
                    holder.getView(R.id.tv_cancel_call_up).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            showCancelCallUpDialog(listBean.getReservationNo());
                        }
                    });
                    // 安排美容师
                    holder.getView(R.id.tv_arrange_beau).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens beautician arrangement with type 4, the reservation number and
                            // the store code.
                            ARouter.getInstance().build("/order/arrangeBeautician")
                                    .withInt("type", 4)
                                    .withString("reservationNo", listBean.getReservationNo())
                                    .withString("storeCode", listBean.getStoreCode()).navigation();
                        }
                    });
                    // 擦亮一下
                    holder.getView(R.id.tv_remind).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (config != null) {
                                // A count of zero or less blocks the refresh with a toast;
                                // otherwise the count is shown in the confirmation dialog.
                                if (config.getRefreshCount() <= 0) {
                                    ToastUtils.showShort("当日擦亮次数已达上限");
                                } else {
                                    showRefreshConfirmDialog(listBean.getReservationNo(), config.getRefreshCount());
                                }
                            }
                        }
                    });
                    // 查看更多美容师
                    tvBeuMore.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the full beautician list for this reservation.
                            ARouter.getInstance().build("/order/callUpMoreBeau").withString("reservationNo", listBean.getReservationNo()).navigation();
                        }
                    });
                }
            };
        }

        /**
         * 显示取消征招令弹框
         * @param reservationNo
         */
        private void showCancelCallUpDialog(final String reservationNo){
            // The dialog and its fixed text are built once. Its click listener is replaced on each
            // call, so confirming acts on the reservation passed in most recently.
            if (cancelCallDialog == null){
                cancelCallDialog = new SelectDialog(getView().getContextActivity());
                cancelCallDialog.setContentText("确定取消征招令吗？\n取消后您可再次发布征招令。");
                cancelCallDialog.setLeftRightText();
            }
            cancelCallDialog.showDialog();
            cancelCallDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onRightClick() {
                    // Only the right button triggers a cancel; the left button has no action here.
                    cancelCallUp(reservationNo);
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        /**
         * 显示确认擦亮弹框
         * @param reservationNo
         */
        private void showRefreshConfirmDialog(final String reservationNo,int refreshCount){
            // Built once, with the left text set only at creation. The right label and the message
            // are rewritten on every call because refreshCount differs from order to order.
            if (refreshCallUpDialog == null){
                refreshCallUpDialog = new SelectDialog(getView().getContextActivity());
                refreshCallUpDialog.setLeftText("不再提醒");
            }
            refreshCallUpDialog.setRightText("强征一下(" + refreshCount + ")");
            refreshCallUpDialog.setContentText("该征招令今日还剩" + refreshCount + "次强征一下，强征一下后该预约单将会重新优先通知到附近签约手艺人");
            refreshCallUpDialog.showDialog();
            refreshCallUpDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onRightClick() {
                    // Confirming sends the refresh for the reservation captured in this call.
                    refreshCallUp(reservationNo);
                }

                @Override
                public void onLeftClick() {

                }
            });
        }

        /**
         * 美容师头像列表Adapter
         *
         * @return
         */
        private BaseDelegateAdapter initBeauAvatarAdapter(final String reservationNo, final List<CallUpInfoEntity.BeauticianListBean> beauticianList) {
            // Six equal columns, each with weight 16.6, which adds up to 99.6 across the row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(6);
            gridLayoutHelper.setWeights(new float[]{16.6f, 16.6f, 16.6f, 16.6f, 16.6f, 16.6f});// 设置占比

            // The item count comes from the list that may already be trimmed, so at most six
            // avatars are bound.
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_beau_avatar, beauticianList.size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final CallUpInfoEntity.BeauticianListBean bean = beauticianList.get(position);

                    // 美容师头像
                    ImageHelper.obtainImage(mContext, bean.getPhotoUrl(), (TTImageView) holder.getView(R.id.iv_avatar));

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping an avatar opens the detail dialog for that beautician and
                            // this reservation.
                            CallUpBeauDetailDialog.newInstance(bean, reservationNo).show(getView().getFragManager());
                        }
                    });
                }
            };
        }


        /**
         * 征招令擦亮
         */
        private void refreshCallUp(String reservationNo) {
            // The loading dialog is dismissed in both onError and onNext.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().refreshCallUp(reservationNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> network) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("擦亮成功");
                    // Asks the view to reload so the updated order and count appear.
                    getView().refreshData();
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
         * 取消征招令
         */
        private void cancelCallUp(String reservationNo) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelCallUp(reservationNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);

                }

                @Override
                public void onNext(BaseModel<Object> network) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("取消成功");
                    // Success is posted under this tag with an empty payload, and refreshData is
                    // not called here; the subscribers to the tag react to it.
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
    }


}
