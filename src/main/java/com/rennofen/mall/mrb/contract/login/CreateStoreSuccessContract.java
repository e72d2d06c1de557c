/*
 * Defines the presenter for the create-store-success screen, which loads the selected object's
 * task list and builds vlayout section adapters to show it. getTaskList fetches tasks through the
 * shared Api manager and hands the result to the View's showContent or showError, passing
 * pullToRefresh through. The view then feeds that list into initAdapterItem, alongside the top and
 * no-permission sections. Each task row's button state comes from the server finish flag together
 * with task codes the presenter was told about through addCompleteTask. Tapping an enabled button
 * opens an ARouter route chosen by the task's jump type.
 */
package com.rennofen.mall.mrb.contract.login;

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
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CreateStoreSuccessContract {

    /**
     * The view receives a List<TaskEntity> through the BaseLceView content and error callbacks
     * that getTaskList drives.
     */
    public interface View extends BaseLceView<List<TaskEntity>> { }

    public static class Presenter extends BasePresenter<CreateStoreSuccessContract.View> {
        /**
         * Task codes marked done on the client side; initAdapterItem treats any code in here as
         * finished even if the server's isFinish flag is not yet 1.
         */
        private List<String> completeTaskList = new ArrayList<>();


        /**
         * Only appends, so duplicates are harmless to contains(); rows change only once the item
         * adapter rebinds.
         */
        public void addCompleteTask(String taskId) {
            completeTaskList.add(taskId);
        }

        /**
         * Requires an attached view, since both the lifecycle provider and the callbacks call
         * getView().
         */
        public void getTaskList(final boolean pullToRefresh) {
            String code = UserUtils.getUserSelectedObjCode();
            // The second argument to getTaskList is the fixed value 1, and the request is bound to
            // the view's lifecycle provider.
            Api.getApiManager().subscribe(
                    Api.getApiService().getTaskList(code, 1),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<TaskEntity>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Forwards the error code and message together with pullToRefresh, so
                            // the view can choose how to show a refresh failure versus a first
                            // load.
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<List<TaskEntity>> taskEntityBaseModel) {
                            // The data is passed on unchecked, so showContent may receive whatever
                            // getData returns, including an empty list.
                            List<TaskEntity> data = taskEntityBaseModel.getData();
                            getView().showContent(pullToRefresh, data);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        public BaseDelegateAdapter initAdapterTop() {
            // A single header section whose layout needs no data binding; the trailing 0 sets it
            // apart from the 2 used by the no-permission section.
            return new BaseDelegateAdapter<TaskEntity>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_create_store_success_top, 1, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {

                }
            };
        }

        /**
         * 初始化未认证的adapter
         */
        public BaseDelegateAdapter initNoPermissionAdapter() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // The negative top margin pulls this section up 70dp to overlap the section above it;
            // initAdapterItem uses the same offset.
            helper.setMarginTop(SizeUtils.dp2px(-70));
            return new BaseDelegateAdapter<TaskEntity>(getView().getContextActivity(), helper, R.layout.layout_no_task_auth_permission, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {

                }
            };
        }
        /**
         * taskList is captured by the anonymous adapter, so onBindViewHolder reads rows from the
         * same list passed in here.
         */
        public BaseDelegateAdapter initAdapterItem(List<TaskEntity> taskList) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            //设置边距
            linearLayoutHelper.setMarginTop(SizeUtils.dp2px(-70));
            return new BaseDelegateAdapter<TaskEntity>(getView().getContextActivity(), linearLayoutHelper,
                    R.layout.adapter_info_complete_item, taskList, 1) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
                    TaskEntity taskEntity = taskList.get(position);
                    TextView tvToComplete = baseViewHolder.getView(R.id.tv_to_complete);
                    baseViewHolder.setText(R.id.tv_name, taskEntity.getTitle());
                    // Description and gift name are joined, and only the gift part is coloured.
                    // For example, a 15-character description and a 6-character gift give a span
                    // from 15 to 21.
                    SpannableString spannableString = new SpannableString(taskEntity.getDescription() + taskEntity.getGiftName());
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F75957)),
                            taskEntity.getDescription().length(),
                            spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    baseViewHolder.setText(R.id.tv_award, spannableString);
                    baseViewHolder.setText(R.id.tv_needed, taskEntity.getDemand());
                    // A client-side completion wins over any server state, so the row shows the
                    // grey, disabled done state.
                    if (completeTaskList.contains(taskEntity.getTaskCode()) || taskEntity.isFinish() == 1) {
                        tvToComplete.setBackgroundResource(R.drawable.shape_c9c9c9_15);
                        tvToComplete.setText("已完成");
                        tvToComplete.setEnabled(false);
                    } else if (taskEntity.isFinish() == 2) {
                        if (taskEntity.getJumpType() == 2 || taskEntity.getJumpType() == 3) {
                            tvToComplete.setBackgroundResource(R.drawable.shape_gradient_f5b94b_fe8100_15);
                            tvToComplete.setText("已提交");
                            tvToComplete.setEnabled(true);
                        } else {
                            tvToComplete.setBackgroundResource(R.drawable.shape_c9c9c9_15);
                            tvToComplete.setText("已提交");
                            tvToComplete.setEnabled(false);
                        }
                    } else {
                        // Every other isFinish value shows the orange, enabled to-do label.
                        tvToComplete.setBackgroundResource(R.drawable.shape_gradient_f5b94b_fe8100_15);
                        tvToComplete.setText("去完成");
                        tvToComplete.setEnabled(true);
                    }
                    // The listener is attached only for enabled buttons, because a disabled view
                    // does not deliver clicks.
                    if (tvToComplete.isEnabled()) {
                        tvToComplete.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Jump types 1 to 4 pass jumpType 0 and the task code to their
                                // screen; 5 and 6 open their screens with no extras, and any other
                                // value does nothing.
                                switch (taskEntity.getJumpType()) {
                                    case 1:
                                        //商家认证
                                        ARouter.getInstance().build("/login/businessLicenseAuth")
                                                .withInt("jumpType",0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    case 2:
                                        // Cases 2 and 3 open the same route and differ only in the
                                        // type extra, 1 versus 2.
                                        ARouter.getInstance().build("/login/legalPersonAuth")
                                                .withInt("type",1)
                                                .withInt("jumpType",0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    case 3:
                                        ARouter.getInstance().build("/login/legalPersonAuth")
                                                .withInt("type",2)
                                                .withInt("jumpType",0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    case 4:
                                        //补充店铺信息
                                        ARouter.getInstance().build("/login/supplementStoreInfo")
                                                .withInt("jumpType",0)
                                                .withString("taskCode", taskEntity.getTaskCode())
                                                .navigation();
                                        break;
                                    case 5:
                                        //添加项目
                                        ARouter.getInstance().build("/mine/newproject")
                                                .navigation();
                                        break;
                                    case 6:
                                        //添加员工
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
