/*
 * Loads a paged list of the store's own recruiting posts and builds the vlayout adapters that draw
 * them, opening a details page when a row is tapped. recruitAll fetches 20 rows per page into
 * beanList, then reports through showContent or showError. The view then calls initModuleAdapter,
 * whose row adapter reads beanList at bind time. Each row nests a RecyclerView with a four-column
 * grid of label names from initB, and shows its recruiting state in grey or orange.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecruitingListContract {
    public interface View extends BaseLceView<BaseModel2<List<RecruitingEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Page last requested; moved before each request and put back by the error path.
         */
        int pageNo = 1;
        /**
         * All rows loaded since the last refresh; written by the callbacks and read by the
         * adapters at bind time.
         */
        BaseModel2<List<RecruitingEntity>> beanList = new BaseModel2<>();


        /**
         * Requests page 1 on pull-to-refresh or when no rows are held yet, otherwise the next
         * page, 20 rows each, using the collection request body. previousPage is captured before
         * the change for the error path. Example: holding pages 1 to 3 (60 rows), a load-more asks
         * for page 4; if it fails, pageNo returns to 3.
         */
        public void recruitAll(final boolean pullToRefresh) {
            final int previousPage = pageNo;
            if (pullToRefresh || beanList == null || beanList.getRecords() == null || beanList.getRecords().size() == 0) {
                pageNo = 1;
            } else {
                pageNo++;
            }

            Api.getApiManager().subscribe(Api.getApiService().recruitAll(Api.getCollectionBody(pageNo, 20)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<RecruitingEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Restores the page number held before this request, so the failed page can be requested again.
                    pageNo = previousPage;
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<RecruitingEntity>>> baseModel) {
                    // Creates a missing holder or record list first, so the clear and addAll below
                    // cannot act on null.
                    if (Presenter.this.beanList == null) {
                        Presenter.this.beanList = new BaseModel2<>();
                    }
                    if (Presenter.this.beanList.getRecords() == null) {
                        Presenter.this.beanList.setRecords(new ArrayList<>());
                    }
                    // Old rows are cleared only when the refreshed response arrives, so a failed
                    // refresh keeps them.
                    if (pullToRefresh) {
                        Presenter.this.beanList.getRecords().clear();
                    }
                    // current and pages are copied and rows appended only for a non-empty page. An
                    // empty page still reaches showContent with the list as it stood, or empty
                    // after a refresh.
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
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            // Returns one row adapter unless the beanList field is null; that adapter also needs
            // the records to be non-null.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (beanList == null) {
                return adapters;
            }
            adapters.add(initList());
            return adapters;
        }

        /**
         * The item count is fixed to the number of records when built, so later pages appear only
         * after initModuleAdapter is called again.
         */
        public BaseDelegateAdapter initList() {

            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_recruiting_item,
                    beanList.getRecords().size(), 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);

                    MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // A fresh layout manager, pool (up to 40 views of type 0) and DelegateAdapter
                    // are made on every bind, so a recycled row does not keep the previous post's
                    // labels.
                    final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    final List<DelegateAdapter.Adapter> configs = new ArrayList<>();
                    // Rows without labels get no grid adapter, so the nested list is empty.
                    if (beanList.getRecords().get(position).getLabels() != null && beanList.getRecords().get(position).getLabels().size() != 0) {
                        configs.add(initB(beanList.getRecords().get(position).getLabels()));
                    }
                    delegateAdapter.setAdapters(configs);
                    delegateAdapter.notifyDataSetChanged();
                    ((TextView) holder.getView(R.id.tv_title)).setText(beanList.getRecords().get(position).getTitle());
                    // Any state other than 1 is shown as recruiting.
                    if (beanList.getRecords().get(position).getState() == 1) { //状态（1-停止招聘，2-招聘中）
                        ((TextView) holder.getView(R.id.tv_state)).setText("已停止招聘");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                    } else {
                        ((TextView) holder.getView(R.id.tv_state)).setText("招聘中");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_fe8100));
                    }
                    // Any gender other than 2 shows as male.
                    if (beanList.getRecords().get(position).getGender() == 2) { //1男2女
                        ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                    } else {
                        ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                    }
                    ((TextView) holder.getView(R.id.tv_age)).setText(beanList.getRecords().get(position).getAge());
                    ((TextView) holder.getView(R.id.tv_demand)).setText(beanList.getRecords().get(position).getDemand());

                    // The click reads the record at the bound position from the current list at
                    // tap time and passes it as a Serializable under the key dataBean.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance()
                                    .build("/mine/recruitingdetails")
                                    .withSerializable("dataBean", beanList.getRecords().get(position))
                                    .navigation();
                        }
                    });

                }
            };
        }


        /**
         * Four equal columns weighted 25 each, with no gaps or padding. The item count is fixed at
         * tags.size(), and each cell shows the label's name.
         */
        public BaseDelegateAdapter initB(final List<ArtisansListEntity.ServerType> tags) {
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
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(tags.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                }
            };
        }


    }
}
