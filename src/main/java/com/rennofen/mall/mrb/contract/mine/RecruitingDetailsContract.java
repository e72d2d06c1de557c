/*
 * Backs the detail screen of a recruiting post. queryProjDetail stores the post in
 * projectListEntity and shows it. initModuleAdapter then builds one detail-card adapter from that
 * stored entity, and the card hosts a nested vlayout list of label tags in a four-column grid.
 * Delete, restart and stop each call their API and, on success, pass a state code to updateView;
 * any failure shows the server message as a toast. The card reads projectListEntity when it binds,
 * so the entity must be set by queryProjDetail or setProjectListEntity before adapters are built.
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
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecruitingDetailsContract {

    public static class Presenter extends BasePresenter<View> {
        /**
         * The last loaded post. It is null until a detail request succeeds or the setter is
         * called.
         */
        RecruitingEntity projectListEntity;

        /**
         * 标签
         */

        public BaseDelegateAdapter initB(final List<ArtisansListEntity.ServerType> serverTypes) {
            // One cell per label, four equal 25-weight columns on a white background with no gaps
            // or padding. The cell count is fixed at the list size when the adapter is built.
            int size = serverTypes.size();
            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            layoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));

            layoutHelper.setVGap(SizeUtils.dp2px(0f));
            layoutHelper.setHGap(SizeUtils.dp2px(0f));
            layoutHelper.setPadding(SizeUtils.dp2px(0f), 0, SizeUtils.dp2px(0f), 0);
            layoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
            return new BaseDelegateAdapter(getView()
                    .getContextActivity(),
                    layoutHelper,
                    R.layout.adapter_project_service_item,
                    size,
                    10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView textView = ((TextView) holder.getView(R.id.tv_serviceName));
                    // Each cell shows only the name of the label at its position.
                    textView.setText(serverTypes.get(position).getName());
                }
            };
        }

        /**
         * Returns an empty list while no post is loaded, otherwise a list holding just the detail
         * card.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            if (projectListEntity == null) {
                return adapterList;
            }

            adapterList.add(initService());

            return adapterList;

        }

        /**
         * Single-item card. Every bind creates a new layout manager, view pool and DelegateAdapter
         * for the nested label list, so the labels always reflect the current projectListEntity.
         */
        public BaseDelegateAdapter initService() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_recruiting_details, 1, 5) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    RecyclerView recyclerView = ((MyRecyclerView) holder.getView(R.id.recyclerView));
                    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(layoutManager);

                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    // Lets this card's own pool keep up to 40 recycled views of type 0.
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);

                    List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
                    // Adds the label grid only for a non-null, non-empty label list; otherwise the
                    // nested list is given no adapters and shows nothing.
                    if (projectListEntity.getLabels() != null && projectListEntity.getLabels().size() != 0) {
                        adapterList.add(initB(projectListEntity.getLabels()));
                    }
                    delegateAdapter.setAdapters(adapterList);
                    delegateAdapter.notifyDataSetChanged();
                    // State 1 shows the stopped text in white on grey. Any other state shows the
                    // recruiting text in green on a light-green background.
                    if (projectListEntity.getState() == 1) {
                        ((TextView) holder.getView(R.id.tv_state)).setText("招募状态：已停止招募");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
                        ((TextView) holder.getView(R.id.tv_state)).setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_b3b3b3));

                    } else {
                        ((TextView) holder.getView(R.id.tv_state)).setText("招募状态：招募中");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_83C44E));
                        ((TextView) holder.getView(R.id.tv_state)).setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_EEFFDF));
                    }

                    ((TextView) holder.getView(R.id.tv_tltle)).setText(projectListEntity.getTitle());

                    // Gender 2 shows the female label; every other value, including 0 or an unset
                    // value, shows the male label.
                    if (projectListEntity.getGender() == 2) {
                        ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                    } else {
                        ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                    }
                    ((TextView) holder.getView(R.id.tv_age)).setText(projectListEntity.getAge());
                    ((TextView) holder.getView(R.id.tv_demand)).setText(projectListEntity.getDemand());
                    ((TextView) holder.getView(R.id.tv_createTime)).setText(projectListEntity.getCreateTime());
                    ((TextView) holder.getView(R.id.tv_count)).setText(projectListEntity.getCount() + "人");
                    // Opens the recruiting-personnel route, passing the post id as the int extra
                    // "id".
                    holder.getView(R.id.tv_see).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            ARouter.getInstance().build("/mine/recruitingpersonnel")
                                    .withInt("id", projectListEntity.getId())
                                    .navigation();
                        }
                    });
                }
            };
        }


        /**
         * Stores whatever data the response carries, even null, before showing it with true as the
         * first flag. A later initModuleAdapter call then builds from that value.
         */
        public void queryProjDetail(int id) {
            Api.getApiManager().subscribe(Api.getApiService().recruitById(id),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<RecruitingEntity>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<RecruitingEntity> model) {
                            projectListEntity = model.getData();

                            getView().showContent(true, model.getData());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        }

        /**
         * On success reports state 0 to the view without a toast; on error only a toast is shown.
         */
        public void recruitDeleteById(int id) {
            Api.getApiManager().subscribe(Api.getApiService().recruitDeleteById(id),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {

                            getView().updateView(0);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        }

        /**
         * On success shows a confirmation toast and reports state 1.
         */
        public void recruitOnShelf(int id) {
            Api.getApiManager().subscribe(Api.getApiService().recruitOnShelf(id),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            getView().showToast("启动招募成功");
                            getView().updateView(1);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        }

        /**
         * Unlike the other actions, this one sends the id inside a JSON body built with Gson and
         * typed application/json; for example, id 7 becomes {"id":7}. On success it shows its own
         * toast and, like restart, reports state 1.
         */
        public void revokeOffShelf(int id) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            Gson gson = new Gson();
            String json = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            Api.getApiManager().subscribe(Api.getApiService().revokeOffShelf(body),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            getView().showToast("停止招募成功");
                            getView().updateView(1);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        }

        public RecruitingEntity getProjectListEntity() {
            return projectListEntity;
        }

        /**
         * Lets a caller supply a post without fetching it; initModuleAdapter and the card's
         * binding then use that entity.
         */
        public void setProjectListEntity(RecruitingEntity projectListEntity) {
            this.projectListEntity = projectListEntity;
        }
    }

    /**
     * updateView receives 0 after a delete and 1 after a restart or a stop.
     */
    public interface View extends BaseLceView<RecruitingEntity> {
        void updateView(int state);
    }

}
