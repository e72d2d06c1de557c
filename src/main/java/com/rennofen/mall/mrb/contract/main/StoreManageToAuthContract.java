/*
 * Drives a store's task checklist. It fetches the store's tasks into the view's content and error
 * states, and builds a list adapter that shows each task's reward and a status button. Task codes
 * recorded through addCompleteTask are held in memory and override the server status, so a task
 * completed in this session shows as done on the next bind without a reload. An enabled button
 * routes by the task's jump type to one of six screens; the first four routes also receive the
 * task and store codes.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StoreManageToAuthContract {
    public interface View extends BaseLceView<List<TaskEntity>> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Task codes completed in this session, kept only while the presenter lives; duplicates
         * are allowed and only membership matters.
         */
        private List<String> completeTaskList = new ArrayList<>();

        public void getTaskList(final boolean isRefresh, final String storeCode) {
            // Tasks are requested for the given store code, and the view is always told whether
            // this was a refresh or a later load.
            Api.getApiManager().subscribe(Api.getApiService().getTaskList(storeCode, 1), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<TaskEntity>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(isRefresh, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<List<TaskEntity>> entity) {
                    List<TaskEntity> list = entity.getData();
                    // A null or empty list is reported as an error with code 0 and the message
                    // "数据为空", so the view shows its error state instead of empty content.
                    if (list == null || list.size() <= 0) {
                        getView().showError(isRefresh, 0, "数据为空");
                    } else {
                        getView().showContent(isRefresh, list);
                    }
                }
            });
        }

        /**
         * Marks a task as done locally; rows already bound keep their look until the list is bound
         * again.
         */
        public void addCompleteTask(String taskCode) {
            completeTaskList.add(taskCode);
        }

        /**
         * Builds a single-column list adapter over the given tasks, 10dp below the previous
         * section; storeCode is forwarded to the auth screens.
         */
        public BaseDelegateAdapter initAdapter(final List<TaskEntity> taskList, final String storeCode) {
            MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setMarginTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_info_complete_item, taskList, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    final TaskEntity taskEntity = taskList.get(position);
                    TextView tvToComplete = holder.getView(R.id.tv_to_complete);
                    holder.setText(R.id.tv_name, taskEntity.getTitle());
                    // The award text is the description followed by the gift name, and only the
                    // gift part is coloured; for example, a 7-character description with a
                    // 8-character gift name colours characters 7 to 15.
                    SpannableString ss = new SpannableString(taskEntity.getDescription() + taskEntity.getGiftName());
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F75957)),
                            taskEntity.getDescription().length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_award, ss);
                    holder.setText(R.id.tv_needed, taskEntity.getDemand());
                    // Button states: a locally completed task or isFinish 1 shows 已完成 and is
                    // disabled; isFinish 2 shows 待审核 (enabled) for jump types 2 and 3 and 已提交
                    // (disabled) otherwise; isFinish 3 shows 未通过 (enabled); any other value shows
                    // 去完成 (enabled).
                    if (completeTaskList.contains(taskEntity.getTaskCode()) || taskEntity.isFinish() == 1) {
                        tvToComplete.setBackgroundResource(R.drawable.shape_c9c9c9_15);
                        tvToComplete.setText("已完成");
                        tvToComplete.setEnabled(false);
                    } else if (taskEntity.isFinish() == 2) {
                        if (taskEntity.getJumpType() == 2 || taskEntity.getJumpType() == 3) {
                            tvToComplete.setBackgroundResource(R.drawable.shape_gradient_ade87d_83c44e_15);
                            tvToComplete.setText("待审核");
                            tvToComplete.setEnabled(true);
                        } else {
                            tvToComplete.setBackgroundResource(R.drawable.shape_c9c9c9_15);
                            tvToComplete.setText("已提交");
                            tvToComplete.setEnabled(false);
                        }
                    } else if (taskEntity.isFinish() == 3) {
                        tvToComplete.setBackgroundResource(R.drawable.shape_gradient_fd7a78_f52c29_15);
                        tvToComplete.setText("未通过");
                        tvToComplete.setEnabled(true);
                    } else {
                        tvToComplete.setBackgroundResource(R.drawable.shape_gradient_f5b94b_fe8100_15);
                        tvToComplete.setText("去完成");
                        tvToComplete.setEnabled(true);
                    }

                    // A listener is only attached to enabled buttons; a recycled disabled button
                    // may keep an older listener, but a disabled view does not fire clicks.
                    if (tvToComplete.isEnabled()) {

                        tvToComplete.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Jump types 1 to 6 each open one route, and any other value does
                                // nothing.
                                switch (taskEntity.getJumpType()) {
                                    case 1:
                                        ARouter.getInstance().build("/login/businessLicenseAuth")
                                                .withInt("jumpType", 1)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .withString("storeCode",storeCode)
                                                .navigation();

                                        break;
                                    case 2:
                                        // Types 2 and 3 open the same screen and differ only in
                                        // the type extra, 1 or 2.
                                        ARouter.getInstance().build("/login/legalPersonAuth")
                                                .withInt("type", 1)
                                                .withInt("jumpType", 1)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .withString("storeCode",storeCode)
                                                .navigation();

                                        break;
                                    case 3:
                                        ARouter.getInstance().build("/login/legalPersonAuth")
                                                .withInt("type", 2)
                                                .withInt("jumpType", 1)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .withString("storeCode",storeCode)
                                                .navigation();

                                        break;
                                    case 4:
                                        ARouter.getInstance().build("/login/supplementStoreInfo")
                                                .withInt("jumpType", 1)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .withString("storeCode",storeCode)
                                                .navigation();
                                        break;
                                    case 5:
                                        // Types 5 and 6 open their screens without the task or
                                        // store code, so finishing them does not identify this
                                        // task.
                                        ARouter.getInstance().build("/mine/newproject")
                                                .navigation();

                                        break;
                                    case 6:
                                        ARouter.getInstance().build("/mine/addstaff")
                                                .navigation();
                                        break;
                                }
                            }
                        });
                    }
                }
            };
        }
    }


}
