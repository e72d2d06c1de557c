/*
 * Drives a medal or task wall. getData loads a TaskCenterResponse from the auth endpoint or the
 * task endpoint, chosen by authType, and passes it to the view. The view can then build a header
 * adapter with initAdapterTop and a content adapter with initAdapterContent. The content row hosts
 * two nested RecyclerViews, one for obtained awards and one for unobtained awards, each filled
 * with a three-column grid from initAdapterItem. Tapping a badge calls taskDetail, which shows a
 * loading dialog, fetches the task and routes to the badge detail page with it.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.TaskCenterResponse;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskCenterContract {
    public static class Presenter extends BasePresenter<View> {
        /**
         * Builds the grid for one award list. isHave marks the obtained list, whose items never
         * show a progress bar.
         */
        private BaseDelegateAdapter initAdapterItem(final List<TaskCenterResponse.AwardBean> data, final boolean isHave) {
            // Three equal-weight columns; the weights add up to about 100, so each column takes a
            // third of the width.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
            layoutHelper.setWeights(new float[]{33.3f, 33.3f, 33.3f});
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_task_item, data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final TaskCenterResponse.AwardBean awardBean = data.get(position);
                    TTImageView ivIcon = (TTImageView) holder.getView(R.id.iv_icon);                                       // 图标
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);                                           // 标题
                    RelativeLayout rlProgress = (RelativeLayout) holder.getView(R.id.rl_progress);                         // 进度条容器
                    ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);                             // 进度条
                    TextView tvProgress = (TextView) holder.getView(R.id.tv_progress);                                     // 进度文字

                    ImageHelper.obtainImage(mContext, awardBean.getIcon(), ivIcon);                                        // 图标
                    tvTitle.setText(awardBean.getTitle());                                                                 // 标题
                    // Progress is shown only for unobtained awards that have a target of at least
                    // 1. For example, target 5 with current 2 sets the bar's max to 5 and its
                    // progress to 2, and shows "2/5". A target of 0 hides the bar entirely.
                    if (isHave ||                                                                                          // 已领取
                            awardBean.getTargetCount() < 1                                                                 // 无目标数
                            ) {
                        rlProgress.setVisibility(android.view.View.GONE);
                    } else {                                                                                               // 未领取
                        rlProgress.setVisibility(android.view.View.VISIBLE);
                        progressBar.setMax(awardBean.getTargetCount());                                                    // 进度最大值
                        progressBar.setProgress(awardBean.getCurrentCount());                                              // 进度当前值
                        tvProgress.setText(awardBean.getCurrentCount() + "" + "/" + awardBean.getTargetCount());           // 进度文字
                    }
                    // Each badge opens its task detail by taskCode, whether or not it has been
                    // obtained.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {                      // 勋章点击跳转
                        @Override
                        public void onClick(android.view.View v) {
                            taskDetail(awardBean.getTaskCode());
                        }
                    });
                }
            };
        }

        /**
         * Shows a blocking loading dialog before the request. Both onError and onNext dismiss it,
         * so each outcome that reaches the callback closes it.
         */
        private void taskDetail(String taskCode) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().taskDetail(taskCode), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<TaskEntity>>() {

                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(e.message);
                        }

                        @Override
                        public void onNext(BaseModel<TaskEntity> model) {
                            LoadingDialog.dismissLoadDialog();
                            final TaskEntity data = model.getData();
                            // Navigation happens only with non-null data, which is passed as a
                            // Serializable extra. A null payload shows a toast and stays on the
                            // page.
                            if (data != null) {
                                ARouter.getInstance().build("/mine/taskBadgeDetail")
                                        .withSerializable("data", data).navigation();
                            } else {
                                ToastUtils.showShort("数据为null");
                            }
                        }
                    });
        }

        /**
         * authType 1 loads the authentication medal wall, and any other value loads the task medal
         * wall.
         */
        public void getData(int authType) {
            // Declared as a raw Observable because the two service calls are assigned to the same
            // variable.
            Observable observable = null;
            if (authType == 1) {
                observable = Api.getApiService().medalWallAuth();
            } else {
                observable = Api.getApiService().medalWallTask();
            }
            Api.getApiManager().subscribe(observable, getView().getLifecycleProvider(), new ApiCallback<BaseModel<TaskCenterResponse>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(e.message);
                }

                @Override
                public void onNext(BaseModel<TaskCenterResponse> model) {
                    // A response without data is reported through showError, just like a network
                    // failure, so the view has one error path.
                    if (model.getData() != null) {
                        getView().showContent(model.getData());
                    } else {
                        getView().showError("数据为null");
                    }
                }
            });
        }

        // 内容
        public BaseDelegateAdapter initAdapterContent(final TaskCenterResponse data) {
            // The negative top margin of 92dp pulls the content block up over the item above it in
            // the layout.
            MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setMarginTop(SizeUtils.dp2px(-92F));
            // The whole content area is a single row, and both award grids are rebuilt inside it
            // on each bind.
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_task_center_content, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    MyRecyclerView rvHave = holder.getView(R.id.rv_have);
                    MyRecyclerView rvHaveNot = holder.getView(R.id.rv_have_not);
                    // A null or empty obtained list shows the empty hint and hides that grid, so
                    // only one of the two is visible.
                    if (data.getObtainAward() == null || data.getObtainAward().size() == 0) {
                        holder.setVisible(R.id.tv_have_none_hint, true);
                        rvHave.setVisibility(android.view.View.GONE);
                    } else {
                        holder.setVisible(R.id.tv_have_none_hint, false);
                        rvHave.setVisibility(android.view.View.VISIBLE);
                        // Each bind creates a fresh layout manager, view pool and DelegateAdapter
                        // for the nested list, replacing whatever was attached on an earlier bind.
                        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                        rvHave.setLayoutManager(layoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        rvHave.setRecycledViewPool(viewPool);
                        // Up to 40 recycled views of view type 0 are kept for this nested list.
                        viewPool.setMaxRecycledViews(0, 40);
                        // The second argument tells vlayout that item view types are consistent
                        // across sub-adapters, so views of the same type can be shared.
                        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                        rvHave.setAdapter(delegateAdapter);
                        // Clearing before adding leaves exactly one grid adapter in the nested
                        // list.
                        delegateAdapter.clear();
                        delegateAdapter.addAdapter(initAdapterItem(data.getObtainAward(), true));
                        delegateAdapter.notifyDataSetChanged();
                    }
                    // This mirrors the obtained branch for unobtained awards. An empty list shows
                    // the all-done hint and hides the grid.
                    if (data.getUnObtainAward() == null || data.getUnObtainAward().size() == 0) {
                        holder.setVisible(R.id.tv_have_all_hint, true);
                        rvHaveNot.setVisibility(android.view.View.GONE);
                    } else {
                        holder.setVisible(R.id.tv_have_all_hint, false);
                        rvHaveNot.setVisibility(android.view.View.VISIBLE);
                        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                        rvHaveNot.setLayoutManager(layoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        rvHaveNot.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(0, 40);
                        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                        rvHaveNot.setAdapter(delegateAdapter);
                        delegateAdapter.clear();
                        delegateAdapter.addAdapter(initAdapterItem(data.getUnObtainAward(), false));
                        delegateAdapter.notifyDataSetChanged();
                    }
                }
            };
        }

        // 文字header
        public BaseDelegateAdapter initAdapterTop(final int authType, final TaskCenterResponse data) {
            // A one-row header whose text depends only on whether unobtained awards remain and on
            // authType.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_task_center_top, 1, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView tvHonor = holder.getView(R.id.tv_honor);
                    // Null data is treated like having awards still to earn. The completion line
                    // appears only when data exists and its unobtained list is null or empty.
                    if (data != null) {
                        List<TaskCenterResponse.AwardBean> haveNot = data.getUnObtainAward();
                        if (haveNot == null || haveNot.size() == 0) {
                            tvHonor.setText("会当凌绝顶，一览众山小");              // 全部完成没有未获取
                        } else {
                            if (authType == 1) {
                                tvHonor.setText("完成认证，赢取更多奖励");           // 没完成认证
                            } else {
                                tvHonor.setText("完成任务，赢取更多奖励");           // 没完成任务
                            }
                        }
                    } else {                                            // 数据为空时的提示
                        if (authType == 1) {
                            tvHonor.setText("完成认证，赢取更多奖励");           // 没完成认证
                        } else {
                            tvHonor.setText("完成任务，赢取更多奖励");           // 没完成任务
                        }
                    }
                }
            };
        }
    }

    /**
     * A view contract for the wall: it receives the loaded response or an error message, and
     * exposes a FragmentManager.
     */
    public interface View extends BaseView {
        void showError(String msg);

        void showContent(TaskCenterResponse data);

        FragmentManager getFragManager();
    }
}
