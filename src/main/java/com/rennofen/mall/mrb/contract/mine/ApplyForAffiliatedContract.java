/*
 * Lists, page by page, the applications the current user has sent to stores and lets the user
 * withdraw or delete each one. getApplicationRecord adds pages to the shared beanList field and
 * passes it to the View. initList binds each record into a row that holds a nested grid of the
 * entry's servers. The withdraw and delete calls change beanList in place after the server
 * succeeds and then redraw the list, with no reload from the server.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.StoreRecruitingEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ApplyForAffiliatedContract {
    /**
     * The loaded model is the accumulated page object. No extra View methods are declared beyond
     * the base LCE view.
     */
    public interface View extends BaseLceView<BaseModel2<List<StoreRecruitingEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {
        int pageNo = 1;
        /**
         * Records from every loaded page, in order. The fetch, withdraw and delete callbacks
         * change this same object, and the row binder reads it.
         */
        BaseModel2<List<StoreRecruitingEntity>> beanList = new BaseModel2<>();

        /*** 拉取申请记录列表 */
        public void getApplicationRecord(boolean pullToRefresh, String servers) {
            // Same paging rule as the store list: move to the next page only on load-more with
            // records present, and otherwise go back to page 1. The servers argument is not used
            // in the request.
            if (!pullToRefresh && beanList != null && beanList.getRecords() != null && beanList.getRecords().size() != 0)
                pageNo++;
            else
                pageNo = 1;
            // The body is built from the page number and a fixed size of 20.
            Api.getApiManager().subscribe(Api.getApiService().getApplyList(Api.getCollectionBody(pageNo, 20)), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<StoreRecruitingEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Undoes the page step on failure so a later load-more asks for the
                            // same page again. Page 1 stays as it is.
                            if (pageNo > 1)
                                pageNo -= 1;
                            getView().showError(pullToRefresh, e.code, e.message);//拉取错误
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<StoreRecruitingEntity>>> model) {
                            if (beanList == null)
                                beanList = new BaseModel2<>();
                            if (beanList.getRecords() == null)
                                beanList.setRecords(new ArrayList<>());

                            if (pullToRefresh)
                                beanList.getRecords().clear();
                            // Only a non-empty page changes current, pages and records. A refresh
                            // has already cleared the old records above.
                            if (model.getData() != null && model.getData().getRecords() != null && model.getData().getRecords().size() != 0) {
                                beanList.setCurrent(model.getData().getCurrent());
                                beanList.setPages(model.getData().getPages());
                                beanList.getRecords().addAll(model.getData().getRecords());
                            }
                            getView().showContent(pullToRefresh, beanList);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {
                        }
                    });
        }

        /*** 删除申请记录 */
        private void beauticianDeleteRecord(StoreRecruitingEntity entity) {
            // The loading dialog opens before the request, and both the error and the success path
            // close it.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().beauticianDeleteRecord(entity.getApplyId() + ""), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast("已删除");
                            // The removed record is found by equals on the entity object tapped,
                            // and the list is redrawn as a load-more so the View keeps its
                            // position.
                            beanList.getRecords().remove(entity);
                            getView().showContent(false, beanList);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {
                        }
                    });
        }

        /*** 撤回申请记录 */
        private void beauticianWithdrawRecord(StoreRecruitingEntity entity) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().beauticianWithdrawRecord(entity.getApplyId() + ""), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            LoadingDialog.dismissLoadDialog();
                            // Sets the local copy to state 0 to match the server, so the redraw
                            // shows the withdrawn label and the delete button without fetching
                            // again.
                            entity.setApplyState(0);
                            getView().showContent(false, beanList);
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
         * 初始化适配器 adapter
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<StoreRecruitingEntity> beanList) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // An empty adapter list is returned only when the passed list is null. The row adapter
            // reads the field's records.
            if (beanList == null)
                return adapters;
            adapters.add(initList());
            return adapters;
        }

        public BaseDelegateAdapter initList() {
            // The row count is read from the field's records once, when the adapter is built, so
            // the adapter must be built again after records change.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_applyforaffiliated_item, beanList.getRecords().size(), 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    StoreRecruitingEntity entity = beanList.getRecords().get(position);
                    // Each bind gives the nested list a new layout manager, view pool and delegate
                    // adapter, so nothing from the earlier bind of this recycled row carries over.
                    MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    VirtualLayoutManager layoutManagerB = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(layoutManagerB);
                    RecyclerView.RecycledViewPool viewPoolMessage = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPoolMessage);
                    // Lets the nested pool keep up to 40 recycled views of view type 0.
                    viewPoolMessage.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManagerB, true);
                    recyclerView.setAdapter(delegateAdapter);

                    List<DelegateAdapter.Adapter> serviceAdapter = new ArrayList<>();
                    // The servers grid is added only when the entry lists at least one server.
                    // With none, the nested list gets an empty adapter list.
                    if (entity.getServers() != null && entity.getServers().size() != 0)
                        serviceAdapter.add(initB(entity.getServers()));
                    delegateAdapter.setAdapters(serviceAdapter);
                    delegateAdapter.notifyDataSetChanged();

                    ((TextView) holder.getView(R.id.tv_title)).setText(entity.getTitle());

                    //申请状态:1-等待门店回复 0-已撤销 2-已同意 3-已拒绝
                    if (entity.getApplyState() == 0) {
                        ((TextView) holder.getView(R.id.tv_storeState)).setText("已撤回");
                        // State 0 (withdrawn) hides the reason and shows only delete.
                        holder.getView(R.id.tv_reason).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_delete).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_withdraw).setVisibility(android.view.View.GONE);
                    } else if (entity.getApplyState() == 1) {
                        ((TextView) holder.getView(R.id.tv_storeState)).setText("等待门店回复...");
                        // State 1 (waiting for the store) is the only state that offers withdraw.
                        holder.getView(R.id.tv_reason).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_delete).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_withdraw).setVisibility(android.view.View.VISIBLE);
                    } else if (entity.getApplyState() == 2) {
                        ((TextView) holder.getView(R.id.tv_storeState)).setText("店家已同意");
                        // State 2 (agreed) shows delete and hides the reason.
                        holder.getView(R.id.tv_reason).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_delete).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_withdraw).setVisibility(android.view.View.GONE);
                    } else if (entity.getApplyState() == 3) {
                        ((TextView) holder.getView(R.id.tv_storeState)).setText("门店已拒绝");
                        ((TextView) holder.getView(R.id.tv_reason)).setText(entity.getReason());
                        // State 3 (rejected) is the only state that shows the store's reason,
                        // along with delete.
                        holder.getView(R.id.tv_reason).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_delete).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_withdraw).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_storeState)).setText("");
                        // Any other state clears the label and hides the reason and both buttons.
                        holder.getView(R.id.tv_reason).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_delete).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_withdraw).setVisibility(android.view.View.GONE);
                    }

                    // Gender 2 shows female and every other value shows male. This is the reverse
                    // of the store list's rule, where only 1 means male.
                    if (entity.getGender() == 2)
                        ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                    else
                        ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                    ((TextView) holder.getView(R.id.tv_age)).setText(entity.getAge());

                    ((TextView) holder.getView(R.id.tv_demand)).setText(entity.getDemand());
                    ((TextView) holder.getView(R.id.tv_storeName)).setText(entity.getStoreName());
                    ((TextView) holder.getView(R.id.tv_storeAddress)).setText(entity.getStoreAddr());

                    //删除申请记录
                    holder.getView(R.id.btn_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Delete is wired on every bind. Button visibility alone decides
                            // whether the user can reach it.
                            beauticianDeleteRecord(entity);
                        }
                    });
                    //待门店回复可撤回
                    holder.getView(R.id.btn_withdraw).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Withdraw runs only in the pending state, because that is the only
                            // state where its button is visible.
                            beauticianWithdrawRecord(entity);
                        }
                    });
                }
            };
        }

        public BaseDelegateAdapter initB(List<String> list) {
            // Four equal columns with no gaps or side padding. With weights of 25 each, every
            // server name takes a quarter of the row width.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));//上下
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));//左右间隔
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);//设置边距
            gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});//设置权重
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.attachserver_item,
                    list.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(list.get(position));
                    // Every cell gets the same rounded background, applied at each bind.
                    holder.getView(R.id.tv_service_name).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                }
            };
        }
    }
}
