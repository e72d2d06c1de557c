/*
 * Drives a bill-service picking screen: a column of store categories and, for the selected
 * category, a paged list of projects that can be put into a small cart. getStoreList gives the
 * view the categories and a default selected id, and getProjectAll then loads project pages that
 * pile up in beanList. The row adapters send clicks back into the presenter: a category tap hands
 * the list and the tapped id to showStoreCategory, and an add tap puts one entry into projectList.
 * add, reduce and clear then change quantities in projectList and pass beanList back through
 * showContent so the screen redraws.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 账单-开单服务
 */
public class BillServiceContract {

    /**
     * The presenter always hands showContent its merged beanList, not the single page a response
     * carried.
     */
    public interface View extends BaseLceView<BaseModel2<List<ProjectContentEntity>>> {

        /**
         * 项目分类渲染
         * @param storeCategoryList
         * @param serverId
         */
         void showStoreCategory(List<StoreCategoryEntity> storeCategoryList,int serverId);
        /**
         * Called after a project enters the cart, with the tapped add button and that row's
         * position in the project list.
         */
        void add(android.view.View view, int position);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * 当前选中的二级分类id
         */
        int serverId;
        /**
         *  二级分类下项目
         */
        BaseModel2<List<ProjectContentEntity>> beanList = new BaseModel2<>();

        /**
         *  已经选择的项目
         */
        ArrayList<ProjectContentEntity> projectList = new ArrayList<>();

        /**
         * 获取左侧二级分类
         */
        public void getStoreList() {
            Api.getApiManager().subscribe(Api.getApiService().getStoreList(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<StoreCategoryEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Errors are reported as a refresh because the category column comes from one
                    // request with no paging.
                    getView().showError(true,throwable.code,throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<StoreCategoryEntity>> network) {
                    List<StoreCategoryEntity> storeCategoryList = network.getData();
                   // The first category becomes the default selection, e.g. ids [12, 15] give 12;
                   // a null or empty list gives 0.
                   getView().showStoreCategory(storeCategoryList,(storeCategoryList == null || storeCategoryList.size() == 0) ? 0 : storeCategoryList.get(0).getId());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }



        public ArrayList<ProjectContentEntity> getProjectList() {
            return projectList;
        }

        /**
         * Replaces the cart list that add, reduce, clear and the row add buttons all change, so
         * the caller and the presenter then share one list object.
         */
        public void setProjectList(ArrayList<ProjectContentEntity> projectList) {
            this.projectList = projectList;
        }

        /**
         * Page number of the last project request, starting at 1. getProjectAll moves it before
         * each request and rolls it back when a request fails.
         */
        int page = 1;

        /**
         * 二级分类下项目
         *
         * @param isRefresh
         * @param serverId
         */
        public void getProjectAll(final boolean isRefresh ,int serverId) {
            // Stored before the request, so category rows bound from now on highlight this id even
            // if the request fails.
            this.serverId = serverId;
            // A refresh restarts at page 1 and a load-more asks for the next page: after pages 1
            // and 2, a load-more requests page 3.
            if (isRefresh) {
                page = 1;
            } else {
                page++;
            }
            // The request asks for 20 projects per page from the chosen category through
            // parentServerId; state and sortType are sent as fixed values.
            Map<String, Object> map = new HashMap<>();
            map.put("page",page);
            map.put("size",20);
            map.put("state",1);
            map.put("parentServerId",serverId);
            map.put("sortType",3);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getProjectList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ProjectContentEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Undoing the increment makes the next load-more ask for the same page again,
                    // e.g. a failed page 3 leaves page at 2. Page 1 is never lowered.
                    if (page != 1) {
                        page--;
                    }
                    getView().showError(isRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<ProjectContentEntity>>> network) {
                    if (beanList == null) {
                        beanList = new BaseModel2<>();
                    }
                    if (beanList.getRecords() == null) {
                        beanList.setRecords(new ArrayList<>());
                    }
                    // A refresh drops earlier records and the total, so the merged list starts
                    // from this page alone.
                    if (isRefresh) {
                        beanList.getRecords().clear();
                        beanList.setTotal(0);
                    }
                    // Paging metadata is copied from every non-null body, but records are appended
                    // only when the page has some. A null body leaves beanList as it is, and the
                    // view is still updated.
                    BaseModel2<List<ProjectContentEntity>> model = network.getData();
                    if (model != null) {
                        beanList.setCurrent(model.getCurrent());
                        beanList.setTotal(model.getTotal());
                        beanList.setPages(model.getPages());
                        if (model.getRecords() != null && model.getRecords().size() != 0) {
                            beanList.getRecords().addAll(model.getRecords());
                        }
                    }
                    getView().showContent(isRefresh, beanList);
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
         * 项目分类渲染
         */
        public List<DelegateAdapter.Adapter> initCategoryModuleAdapter(List<StoreCategoryEntity> storeCategoryList) {
            // Returns an empty list rather than null when there are no categories.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (storeCategoryList == null) {
                return adapters;
            }
            adapters.add(initCategory(storeCategoryList));
            return adapters;
        }
        /**
         * 二级分类渲染
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<ProjectContentEntity> beanList) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (beanList == null) {
                return adapters;
            }
            adapters.add(initModel(beanList));
            return adapters;
        }

        /**
         * 二级分类渲染
         * @param list
         * @return
         */
        private BaseDelegateAdapter initModel(List<ProjectContentEntity> list){
            // The row count is fixed at list.size() when the adapter is built. Each row reads the
            // same list by position and shows the price as "¥" plus the salePrice string.
            BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_bill_project_item, list.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    holder.setText(R.id.tv_projectName, list.get(position).getProjectName());
                    holder.setText(R.id.tv_salePrice, "¥" + list.get(position).getSalePrice());
                    holder.getView(R.id.iv_add).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The cart holds at most one project from this button: while
                            // projectList has an entry, a tap only shows a toast. Quantity is then
                            // changed through add and reduce.
                            if (projectList != null && projectList.size() != 0){
                                getView().showToast("单次仅限添加1个项目，可在下方购物袋设置数量");
                                return;
                            }
                            // A new entity is copied from the row, so changing num in the cart
                            // leaves the list item alone. salePrice is parsed from a string to a
                            // float, and the quantity starts at 1.
                            ProjectContentEntity projectEntity = new ProjectContentEntity();
                            projectEntity.setId(list.get(position).getId());
                            projectEntity.setProjectName(list.get(position).getProjectName());
                            projectEntity.setSalePrice(Float.parseFloat(list.get(position).getSalePrice()));
                            projectEntity.setIcon(list.get(position).getIcon());
                            projectEntity.setNum(1);
                            projectList.add(projectEntity);
                            getView().add(v,position);
                            getView().showContent(false, beanList);
                        }
                    });

                }
            };
            return baseDelegateAdapter;
        }

        /**
         * 项目分类渲染
         * @param list
         * @return
         */
        private  BaseDelegateAdapter initCategory(List<StoreCategoryEntity> list){
            BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_bill_category_item, list.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    holder.setText(R.id.tv_category, list.get(position).getName());
                    // The row whose id matches serverId (the last id passed to getProjectAll) gets
                    // a white background; the other rows get grey.
                    if (serverId == list.get(position).getId()) {
                        holder.getItemView().setBackgroundResource(R.color.color_ffffff);
                    } else {
                        holder.getItemView().setBackgroundResource(R.color.color_F8F8F8);
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // A tap passes the same list back to the view with the tapped id as
                            // the new selection.
                            getView().showStoreCategory(list,list.get(position).getId());
                        }
                    });

                }
            };
            return baseDelegateAdapter;
        }


        /**
         * position indexes projectList, not the project page. The quantity drops by one and an
         * entry below 1 is removed, e.g. num 1 becomes 0 and the entry leaves the cart.
         */
        public void reduce(int position) {
            projectList.get(position).setNum(projectList.get(position).getNum() - 1);
            if (projectList.get(position).getNum() < 1) {
                projectList.remove(projectList.get(position));
            }
            getView().showContent(false, beanList);
        }


        /**
         * Raises the quantity with no upper bound, then redraws.
         */
        public void add(int position) {
            projectList.get(position).setNum(projectList.get(position).getNum() + 1);
            getView().showContent(false, beanList);
        }

        /**
         * Empties the cart so the row add buttons accept a project again.
         */
        public void clear() {
            projectList.clear();
            getView().showContent(false, beanList);
        }
    }
}
