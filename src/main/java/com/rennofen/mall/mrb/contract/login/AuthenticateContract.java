/*
 * Loads the task list for the user's selected object and turns it into a vlayout adapter with one
 * row per task. getTaskList fetches the tasks and hands them to the View. initAdapterItem builds
 * the rows. Each row shows a title, a description with the gift name in red, and a requirement.
 * Each row also has a button whose label, colour and clickability depend on the task's isFinish
 * and jumpType values and on task codes recorded through addCompleteTask. Clicking an enabled
 * button routes by jumpType to an authentication, store-info, project or staff screen.
 */
package com.rennofen.mall.mrb.contract.login;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AuthenticateContract {

    public interface View extends BaseLceView<List<TaskEntity>> {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Task codes marked done on this device, checked during row binding alongside the server's
         * isFinish flag so a row can show as done before the server reports it.
         */
        private List<String> completeTaskList = new ArrayList<>();

        public Presenter() {
        }

        /**
         * 记录完成的任务
         *
         * @param taskCode
         */
        public void addCompleteTask(String taskCode) {
            // Duplicates are harmless because the list is only read with contains. Nothing is
            // refreshed here, so a row reflects the new code only the next time it is bound.
            completeTaskList.add(taskCode);
        }

        public void getTaskList(final boolean pullToRefresh) {
            // The task list is scoped to the object code the user selected, read fresh on every
            // fetch.
            String objCode = UserUtils.getUserSelectedObjCode();
            // The fixed 1 is sent as the service's second argument. The View's lifecycle provider
            // ties the request to the screen so callbacks stop when it goes away.
            Api.getApiManager().subscribe(Api.getApiService().getTaskList(objCode,1), getView().getLifecycleProvider(),
            new ApiCallback<BaseModel<List<TaskEntity>>>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // pullToRefresh is passed through so the View can tell a refresh failure from
                    // a first-load failure.
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void start(Disposable disposable) {
                }

                @Override
                public void onNext(BaseModel<List<TaskEntity>> entity) {
                    // getData is forwarded as is, so a response without data reaches showContent
                    // as null.
                    List<TaskEntity> tasks = entity.getData();
                    getView().showContent(pullToRefresh, tasks);
                }
            });

        }

        /**
         * One adapter section: LinearLayoutHelper stacks rows vertically, each inflated from the
         * complete-item layout, and the trailing 1 is the view type passed to BaseDelegateAdapter.
         */
        public BaseDelegateAdapter initAdapterItem(List<TaskEntity> objList) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Final copy so the anonymous adapter can index the same list it was given.
            final List<TaskEntity> taskList = objList;
            BaseDelegateAdapter<TaskEntity> imgAdapter = new BaseDelegateAdapter<TaskEntity>(getView().getContextActivity(), linearLayoutHelper,
                    R.layout.adapter_info_complete_item, objList, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final TaskEntity taskEntity = taskList.get(position);
                    TextView submitTv = holder.getView(R.id.tv_to_complete);
                    holder.setText(R.id.tv_name, taskEntity.getTitle());
                    // Description and gift name are joined into one string so they can share a
                    // TextView yet be styled apart.
                    SpannableString spString = new SpannableString(taskEntity.getDescription() + taskEntity.getGiftName());
                    // The colour span starts where the description ends, so only the gift name
                    // turns red. With a 4-character description and a 3-character gift the string
                    // is 7 long and the span covers 4 to 7.
                    spString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F75957)), taskEntity.getDescription().length(),
                            spString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



                    holder.setText(R.id.tv_award, spString);
                    // Demand text goes to the needed field unchanged.
                    holder.setText(R.id.tv_needed, taskEntity.getDemand());


                    // 本地完成的任务或者已经完成的任务不能点击
                    if (completeTaskList.contains(taskEntity.getTaskCode())
                            || taskEntity.isFinish() == 1) {
                        // Done state wins over everything else: a locally recorded code or
                        // isFinish 1 gives a grey, disabled "已完成" button whatever the jumpType.
                        submitTv.setBackgroundResource(R.drawable.shape_c9c9c9_15);
                        submitTv.setText("已完成");
                        submitTv.setEnabled(false);
                    } else {
                        // 处理已提交任务
                        if (taskEntity.isFinish() == 2) {
                            // 可修改的任务可以点击
                            if (taskEntity.getJumpType() == 2 || taskEntity.getJumpType() == 3) {
                                // isFinish 2 with jumpType 2 or 3 stays clickable so the submitted
                                // legal-person or enterprise details can be opened again.
                                submitTv.setBackgroundResource(R.drawable.shape_gradient_f5b94b_fe8100_15);
                                submitTv.setText("已提交");
                                submitTv.setEnabled(true);
                            } else {
                                // Any other jumpType with isFinish 2 shows "已提交" but is grey and
                                // disabled.
                                submitTv.setBackgroundResource(R.drawable.shape_c9c9c9_15);
                                submitTv.setText("已提交");
                                submitTv.setEnabled(false);
                            }
                        } else {
                            // Every remaining isFinish value, for example 0, falls through to the
                            // orange, clickable "去完成" state.
                            submitTv.setBackgroundResource(R.drawable.shape_gradient_f5b94b_fe8100_15);
                            submitTv.setText("去完成");
                            submitTv.setEnabled(true);
                        }
                    }

                    // 处理点击事件
                    if (submitTv.isEnabled()) {
                        // The listener is attached only for enabled buttons; a disabled button
                        // takes no clicks.
                        submitTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // jumpType 1 to 4 open login screens with jumpType 0 and the task
                                // code as extras, 5 and 6 open mine screens with no extras, and
                                // any other value does nothing.
                                switch (taskEntity.getJumpType()) {
                                    case 1:// 营业执照
                                        // 跳转营业执照认证界面
                                        ARouter.getInstance().build("/login/businessLicenseAuth")
                                                .withInt("jumpType", 0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    case 2:// 法人认证
                                        // 跳转法人认证
                                        ARouter.getInstance().build("/login/legalPersonAuth").withInt("type", 1)
                                                .withInt("jumpType", 0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    // Shares the legal-person route with case 2 but passes type 2
                                    // instead of 1, so the same screen serves both kinds.
                                    case 3://企业认证
                                        // 跳转法人认证
                                        ARouter.getInstance().build("/login/legalPersonAuth").withInt("type", 2)
                                                .withInt("jumpType", 0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    case 4://补充信息
                                        // 跳转补全信息认证
                                        ARouter.getInstance().build("/login/supplementStoreInfo")
                                                .withInt("jumpType", 0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    // No task code is passed here or in case 6, so these screens
                                    // get no link back to the task.
                                    case 5:// 绑定项目
                                        ARouter.getInstance().build("/mine/newproject").navigation();
                                        break;
                                    case 6://员工授权
                                        ARouter.getInstance().build("/mine/addstaff").navigation();
                                        break;
                                }
                            }
                        });
                    }
                }
            };
            return imgAdapter;
        }
    }
}
