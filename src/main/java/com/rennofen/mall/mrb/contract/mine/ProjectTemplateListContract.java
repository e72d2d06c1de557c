/*
 * Backs a paged list of project templates shown in a two-column vlayout grid. getTemplateList
 * requests one page at a time and merges the results into a single accumulated BaseModel2, which
 * the view receives after every successful response. A refresh resets to page 1 and clears the
 * records; a load-more request appends to them. initAdapters builds the grid. A tap on a cell
 * either returns the template code to the calling activity or opens the new-project route,
 * depending on resultType. Deletion is confirmed in a dialog, calls the delete API, and then asks
 * the view to load again.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.ProjectTemplateModel;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ProjectTemplateListContract {

    public interface View extends BaseLceView<BaseModel2<List<ProjectTemplateModel>>> {

    }

    public static class Presenter extends BasePresenter<View> {
        //查询模板
        BaseModel2<List<ProjectTemplateModel>> baseModel2Project;
        /**
         * Number of the last requested page. It starts at 1, is raised before a load-more request,
         * and is lowered again if that request fails.
         */
        int page = 1;
        /**
         * When 1, tapping a template returns its code as an activity result; any other value,
         * including the default 0, navigates to the new-project route.
         */
        private int resultType;

        /**
         * Shows a loading dialog that is dismissed on both error and success. On error the server
         * message is toasted; on success the view is asked to load its data with the flag true.
         */
        private void deleteTemplate(String templateCode){
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteTemplate(templateCode),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            getView().loadData(true);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * Grid adapter over the given list. The item count is read once from projectlist.size()
         * when the adapter is built, so a changed list needs a new adapter from initAdapters.
         */
        private DelegateAdapter.Adapter initDataAdapter(List<ProjectTemplateModel> projectlist, final int queryType) {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setWeights(new float[]{50f, 50f});
            // Pads the grid 20dp on the left only; the other three sides stay at 0.
            layoutHelper.setPadding(SizeUtils.dp2px(20f),0 ,SizeUtils.dp2px(0f),0);


            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_projecttemplate_list_item, projectlist.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    final ProjectTemplateModel templateModel = projectlist.get(position);
                    ImageHelper.obtainImage(getView().getContextActivity(), templateModel.getTemplateCover(), ((TTImageView) holder.getView(R.id.iv_templateCover)));
                    ((TextView) holder.getView(R.id.tv_templateName)).setText(templateModel.getTemplateName());
                    ((TextView) holder.getView(R.id.tv_service_type)).setText(templateModel.getServerName());
                    // Owner type 1 hides the delete and settings icons, and any other value shows
                    // them. Both branches set visibility because recycled holders keep whatever
                    // state their previous item left.
                    if (templateModel.getOwnerType() == 1) {
                        holder.getView(R.id.iv_delete).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.iv_setting).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.iv_delete).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.iv_setting).setVisibility(android.view.View.VISIBLE);
                    }
                    // The delete listener is attached whatever the icon's visibility. It opens a
                    // confirm dialog where only the right button deletes, and the left button just
                    // closes it.
                    holder.getView(R.id.iv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            SelectDialog dialog = new SelectDialog(mContext);
                            dialog.setContentText("确定删除该模板吗？");
                            dialog.setLeftRightText();
                            dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    // Uses the code of the item captured when this holder was
                                    // bound.
                                    deleteTemplate(templateModel.getTemplateCode());
                                }
                            });
                            dialog.showDialog();
                        }
                    });
                    // The whole cell is clickable, not just the image or text.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Picker mode: the template code is put under the key "templateCode",
                            // the result is set to RESULT_OK, and the activity finishes, so the
                            // caller gets the chosen code back.
                            if(resultType == 1){
                                Intent intent = new Intent();
                                intent.putExtra("templateCode",templateModel.getTemplateCode());
                                getView().getContextActivity().setResult(Activity.RESULT_OK, intent);
                                getView().getContextActivity().finish();
                            }else{
                                // Browsing mode: opens the new-project route with the same
                                // "templateCode" extra.
                                ARouter.getInstance().build("/mine/newproject")
                                        .withString("templateCode",templateModel.getTemplateCode())
                                        .navigation();

                            }
                        }
                    });
                }
            };
        }

        public int getResultType() {
            return resultType;
        }

        /**
         * Computes the page before sending. For example, with page 3 loaded, a load-more request
         * asks for page 4, while a refresh always asks for page 1. The request body carries page,
         * a fixed size of 20, queryType, and a fixed templateType of 2.
         */
        public void getTemplateList(boolean pullToRefresh, String title, final int queryType) {
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("size", 20);
            // The keyword is sent only for a non-null, non-empty title; otherwise the server
            // receives no keyword at all.
            if (!TextUtils.isEmpty(title)) {
                map.put("keyword", title);
            }
            map.put("queryType", queryType);
            map.put("templateType", 2);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getTemplateList(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectTemplateModel>>>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Rolls back the advance made for a load-more request, so the next
                            // attempt asks for the same page again. Refresh needs no rollback
                            // because it is already 1.
                            if (!pullToRefresh) {
                                page--;
                            }
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectTemplateModel>>> baseModel) {
                            // A null response returns early without notifying the view.
                            if (baseModel == null) {
                                return;
                            }
                            // Creates the accumulator and its record list lazily, so the merge
                            // below always has a non-null list to add to.
                            if (baseModel2Project == null) {
                                baseModel2Project = new BaseModel2<>();
                            }
                            if (baseModel2Project.getRecords() == null) {
                                baseModel2Project.setRecords(new ArrayList<>());
                            }
                            // Cleared before merging, so a refresh that returns nothing shows an
                            // empty list rather than stale items.
                            if (pullToRefresh) {
                                baseModel2Project.getRecords().clear();
                            }
                            BaseModel2<List<ProjectTemplateModel>> data = baseModel.getData();
                            // Paging metadata is copied only when the page has records. An empty
                            // page keeps the previous metadata and records, still reaches
                            // showContent, and leaves the page counter at its advanced value.
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                baseModel2Project.setCurrent(data.getCurrent());
                                baseModel2Project.setTotal(data.getTotal());
                                baseModel2Project.setHitCount(data.isHitCount());
                                baseModel2Project.setOptimizeCountSql(data.isOptimizeCountSql());
                                baseModel2Project.setPages(data.getPages());
                                baseModel2Project.setSearchCount(data.isSearchCount());
                                baseModel2Project.getRecords().addAll(data.getRecords());
                            }
                            // Always passes the same accumulated instance, carrying every page
                            // loaded since the last refresh.
                            getView().showContent(pullToRefresh, baseModel2Project);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        public void setResultType(int resultType) {
            this.resultType = resultType;
        }

        /**
         * Wraps the single grid adapter in the list form that a DelegateAdapter expects.
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<ProjectTemplateModel> projectList, int queryType) {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            adapterList.add(initDataAdapter(projectList, queryType));
            return adapterList;

        }

    }

}
