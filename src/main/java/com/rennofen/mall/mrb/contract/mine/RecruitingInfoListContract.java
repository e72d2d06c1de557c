/*
 * Loads a paged list of store recruiting posts for a beautician, keeps the accumulated rows in the
 * presenter, and builds the vlayout adapters that draw them, with an apply action on each post.
 * getRecruitAll fetches 20 rows per page into beanList and hands the list to the view through
 * showContent or showError. The view then calls initModuleAdapter, whose single row adapter reads
 * beanList directly. Each row nests its own RecyclerView holding a four-column grid of service
 * names from initB. Tapping a row's apply button calls beauticianApplyStore, which marks that
 * entity as applied in place and pushes the same list back to the view.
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

public class RecruitingInfoListContract {
    public interface View extends BaseLceView<BaseModel2<List<StoreRecruitingEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Page last requested; starts at 1, is moved by getRecruitAll before each request and is
         * restored by its error path.
         */
        int pageNo = 1;
        /**
         * Rows from every page loaded since the last refresh; shared by the network callbacks and
         * by the adapters, which read it at bind time rather than holding their own copy.
         */
        BaseModel2<List<StoreRecruitingEntity>> beanList = new BaseModel2<>();

        //美容师申请门店
        private void beauticianApplyStore(final StoreRecruitingEntity beanList) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().beauticianApplyStore(beanList.getRecruitId() + ""), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Dismissed in both the error and success paths, since onCompleted does
                    // nothing here.
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(e.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    beanList.setApply(1);//0未申请，1已经申请
                    getView().showContent(false, Presenter.this.beanList);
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
         * Loads one page of 20 posts filtered by params. The page number goes back to 1 on
         * pull-to-refresh or when nothing is loaded yet (null holder, null or empty records);
         * otherwise it advances by one. Example: with 40 rows from pages 1 and 2, a load-more asks
         * for page 3, while a refresh asks for page 1. lastPageNo keeps the number held before
         * this change for the error path.
         */
        public void getRecruitAll(final boolean pullToRefresh, String params) {
            final int lastPageNo = pageNo;
            if (pullToRefresh || beanList == null || beanList.getRecords() == null || beanList.getRecords().size() == 0) {
                pageNo = 1;
            } else {
                pageNo++;
            }

            Api.getApiManager().subscribe(Api.getApiService().getRecruitList(Api.getBalanceBody(pageNo, 20, params)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<StoreRecruitingEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Undoes the increment above so a retry asks for the same page again. It never
                    // drops below 1. A failed refresh keeps the old rows, so it restores their page.
                    if (pullToRefresh) {
                        pageNo = lastPageNo;
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<StoreRecruitingEntity>>> baseModel) {
                    // Recreates the holder and its record list if either is missing, so the clear
                    // and addAll below always have a list to work on.
                    if (Presenter.this.beanList == null) {
                        Presenter.this.beanList = new BaseModel2<>();
                    }
                    if (Presenter.this.beanList.getRecords() == null) {
                        Presenter.this.beanList.setRecords(new ArrayList<>());
                    }
                    // Old rows are dropped only once the refreshed response has arrived, so a
                    // failed refresh leaves them on screen.
                    if (pullToRefresh) {
                        Presenter.this.beanList.getRecords().clear();
                    }
                    // An empty or missing page adds nothing and leaves current and pages as they
                    // were, yet showContent still runs, so the view receives the unchanged list.
                    // After a refresh with an empty response the list has already been cleared and
                    // is passed on empty.
                    if (baseModel.getData() != null && baseModel.getData().getRecords() != null && baseModel.getData().getRecords().size() != 0) {

                        Presenter.this.beanList.setCurrent(baseModel.getData().getCurrent());
                        Presenter.this.beanList.setPages(baseModel.getData().getPages());
                        Presenter.this.beanList.getRecords().addAll(baseModel.getData().getRecords());
                    }
                    getView().showContent(pullToRefresh, Presenter.this.beanList);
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
         * 我的-招聘
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<StoreRecruitingEntity> recruitingInfoEntities) {
            // Returns no adapters when the passed list is null, otherwise one adapter built by
            // initList. That adapter reads the presenter's own beanList, not the argument, so the
            // argument only decides whether anything is drawn.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (recruitingInfoEntities == null) {
                return adapters;
            }
            adapters.add(initList());
            return adapters;
        }

        /**
         * Builds the adapter for the post rows. Its item count is the size of beanList's records
         * at creation, so rows added by a later page show only after the adapters are rebuilt. It
         * needs beanList and its records to be non-null, as they are after any successful load.
         */
        public BaseDelegateAdapter initList() {

            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_recruiting_info_item,
                    beanList.getRecords().size(), 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Read once per bind and captured as final, so the apply click acts on the
                    // entity shown in this row at bind time.
                    final StoreRecruitingEntity beanList1 = beanList.getRecords().get(position);
                    MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // Every bind creates a fresh layout manager, view pool and DelegateAdapter for
                    // the nested list, so nothing from a recycled row's previous post carries over
                    // into its service grid. The pool keeps up to 40 recycled views of view type
                    // 0.
                    final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    final List<DelegateAdapter.Adapter> configs = new ArrayList<>();
                    // Posts without services get an empty adapter list, which leaves the nested
                    // grid with no items.
                    if (beanList1.getServers() != null && beanList1.getServers().size() != 0) {
                        configs.add(initB(beanList1.getServers()));
                    }
                    delegateAdapter.setAdapters(configs);
                    delegateAdapter.notifyDataSetChanged();

                    ((TextView) holder.getView(R.id.tv_title)).setText(beanList1.getTitle());
                    // Any nonzero apply value counts as applied and shows the status label; only 0
                    // shows the apply button.
                    if (beanList1.getApply() != 0) { // 0未申请，1已经申请
                        holder.getView(R.id.tv_state).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.btn_state).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.tv_state).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.btn_state).setVisibility(android.view.View.VISIBLE);
                    }
                    // Any gender value other than 2 is shown as male.
                    if (beanList1.getGender() == 2) { //1男2女
                        ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                    } else {
                        ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                    }
                    ((TextView) holder.getView(R.id.tv_age)).setText(beanList1.getAge());
                    ((TextView) holder.getView(R.id.tv_demand)).setText(beanList1.getDemand());//要求描述
                    ((TextView) holder.getView(R.id.tv_storeName)).setText(beanList1.getStoreName());//门店名称
                    ((TextView) holder.getView(R.id.tv_storeAddress)).setText(beanList1.getStoreAddr());//门店地址

                    //美容师申请门店
                    holder.getView(R.id.btn_state).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            //美容师申请门店
                            beauticianApplyStore(beanList1);
                        }
                    });
                }
            };
        }


        /**
         * Builds a four-column grid of service names, each column weighted 25 so the four share
         * the row equally, with gaps and padding set to zero. The item count is fixed at
         * tags.size() when built, and each cell shows one string on a rounded background. Example:
         * 6 services give two rows, four cells and then two.
         */
        public BaseDelegateAdapter initB(final List<String> tags) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));//设置内嵌子元素垂直间距
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));//设置内嵌子元素水平间距
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});//设置占比 总和为100

            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.attachserver_item, tags.size(), 10) {
                @Override
                public void onBindViewHolder(BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(tags.get(position));
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                }
            };
        }


    }
}
