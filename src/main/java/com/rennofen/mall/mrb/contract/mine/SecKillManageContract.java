/*
 * Lists sec-kill activities page by page and lets the user finish, cancel or delete one, depending
 * on its state and the user's permissions. getSecKillList posts the page and size, merges each
 * response into one BaseModel2 kept by the presenter, and hands that same object to the view.
 * initListAdapter renders the records, and its buttons only call back into the view with the
 * activity code. The view then calls deleteSecKill, finishSecKill or cancelSecKill here. Each of
 * these shows a loading dialog, sends the request and, on success, asks the view to reload with
 * loadData(true).
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SecKillManageContract {

    /**
     * The content type is the paging wrapper, so showContent receives the page counts and totals
     * along with the records.
     */
    public interface View extends BaseLceView<BaseModel2<List<SecKillInfoEntity>>> {

        void cancelSecKill(String actCode);

        void finishSecKill(String actCode);

        void deleteSecKill(String actCode);

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Holds all records loaded since the last refresh; the view is given this instance every
         * time, never the response object.
         */
        private BaseModel2<List<SecKillInfoEntity>> baseModel2 = new BaseModel2<>();
        /**
         * Employee type compared with each activity's owner type: a value less than or equal to
         * the owner type is required for a row's action buttons.
         */
        private int mCurrentType;
        private boolean mDeleteP;
        private boolean mFinishP;
        private boolean mCancelP;
        {
            mCurrentType = UserUtils.getUserSelectedEmployeeType();
            initPermissions();
        }

        private void initPermissions() {
            List<String> permissions = UserUtils.getUserPermissions();
            // The wildcard grants all three actions and skips the individual checks. Otherwise
            // each flag is set only by its own permission string, and any flag not granted stays
            // false.
            if (permissions.contains("*:*:*")) {
                mFinishP = true;
                mCancelP = true;
                mDeleteP = true;
                return;
            }
            if (permissions.contains("marketing:seckill:cancel")) {
                mCancelP = true;
            }
            if (permissions.contains("marketing:seckill:shutdown")) {
                mFinishP = true;
            }
            if (permissions.contains("marketing:seckill:delete")) {
                mDeleteP = true;
            }
        }

        public void getSecKillList(final boolean pullToRefresh, final int page) {
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            // Page size is fixed at 20; the page number comes from the caller.
            map.put("size", 20);
            final RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getSecKillList(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<SecKillInfoEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Errors pass the same refresh flag the request was made with, so the
                            // view can tell a failed refresh from a failed load-more.
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<SecKillInfoEntity>>> arrayListBaseModel) {
                            if (arrayListBaseModel == null) {
                                return;
                            }
                            if (baseModel2 == null) {
                                baseModel2 = new BaseModel2<>();
                            }
                            if (baseModel2.getRecords() == null) {
                                baseModel2.setRecords(new ArrayList<SecKillInfoEntity>());
                            }
                            // A refresh drops the records loaded so far before appending, while a
                            // load-more appends. Example: refreshing with 20 records gives 20, and
                            // loading page 2 with 5 more gives 25.
                            if (pullToRefresh) {
                                baseModel2.getRecords().clear();
                            }
                            BaseModel2<List<SecKillInfoEntity>> data = arrayListBaseModel.getData();
                            // Paging fields are copied only when the page has records. An empty
                            // page leaves current, total and pages unchanged, yet the records are
                            // still cleared on refresh and the view is notified either way.
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                baseModel2.setCurrent(data.getCurrent());
                                baseModel2.setTotal(data.getTotal());
                                baseModel2.setHitCount(data.isHitCount());
                                baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                                baseModel2.setPages(data.getPages());
                                baseModel2.setSearchCount(data.isSearchCount());
                                baseModel2.getRecords().addAll(data.getRecords());
                            }
                            getView().showContent(pullToRefresh, baseModel2);
                        }
                    });
        }

        public BaseDelegateAdapter initListAdapter(final List<SecKillInfoEntity> data) {
            final LinearLayoutHelper mHelper = new LinearLayoutHelper();
            BaseDelegateAdapter mAdapter = new BaseDelegateAdapter(getView().getContextActivity(), mHelper, R.layout.adapter_sec_kill_manage_item, data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    RelativeLayout rlBg = holder.getView(R.id.rl_bg);
                    AppCompatImageView ivUnstart = holder.getView(R.id.iv_unstart);
                    TextView tv1 = holder.getView(R.id.tv_1);
                    TextView tv2 = holder.getView(R.id.tv_2);
                    TextView tv3 = holder.getView(R.id.tv_3);
                    TextView tvCancel = holder.getView(R.id.tv_cancel);
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvStartTime = holder.getView(R.id.tv_start_time);
                    TextView tvEndTime = holder.getView(R.id.tv_end_time);
                    final SecKillInfoEntity secKillInfoEntity = data.get(position);
                    tvTitle.setText(secKillInfoEntity.getActTitle());
                    // Start and end strings are parsed to milliseconds with TimeUtils' default
                    // pattern, then reformatted to minute precision.
                    long beginTime = TimeUtils.string2Millis(secKillInfoEntity.getSettingBeginTime());
                    String startTimeText = TimeUtils.millis2String(beginTime, "yyyy-MM-dd HH:mm");
                    long endTime = TimeUtils.string2Millis(secKillInfoEntity.getSettingEndTime());
                    String endTimeText = TimeUtils.millis2String(endTime, "yyyy-MM-dd HH:mm");
                    tvStartTime.setText("开始：" + startTimeText);
                    tvEndTime.setText("结束：" + endTimeText);
                    final int state = secKillInfoEntity.getState();
                    // Each of states 4 to 7 sets every view it uses, because rows are reused and
                    // buttons from a previous state must not linger. An action button shows only
                    // if the user's type is less than or equal to the owner type and the matching
                    // flag is set: cancel for 4, finish for 5, delete for 6 and 7. Example: type 2
                    // with cancel permission sees cancel on an owner-type-3 row, but not on an
                    // owner-type-1 row.
                    if (state == 4) {
                        ivUnstart.setVisibility(android.view.View.VISIBLE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing);
                        tv1.setVisibility(android.view.View.GONE);
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        tv3.setVisibility(android.view.View.GONE);
                        if (mCurrentType <= secKillInfoEntity.getOwnerType() && mCancelP) {
                            tvCancel.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tvCancel.setVisibility(android.view.View.GONE);
                        }
                        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                getView().cancelSecKill(secKillInfoEntity.getActCode());
                            }
                        });
                    } else if (state == 5) {
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing);
                        tv1.setVisibility(android.view.View.VISIBLE);
                        tv1.setText("活动中");
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        if (mCurrentType <= secKillInfoEntity.getOwnerType() && mFinishP) {
                            tv3.setVisibility(android.view.View.VISIBLE);
                            tv3.setText("结束");
                        } else {
                            tv3.setVisibility(android.view.View.GONE);
                        }
                        tvCancel.setVisibility(android.view.View.GONE);
                    } else if (state == 6) {
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_end);
                        tv1.setVisibility(android.view.View.VISIBLE);
                        tv1.setText("已结束");
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        if (mCurrentType <= secKillInfoEntity.getOwnerType() && mDeleteP) {
                            tv3.setVisibility(android.view.View.VISIBLE);
                            tv3.setText("删除");
                        } else {
                            tv3.setVisibility(android.view.View.GONE);
                        }
                        tvCancel.setVisibility(android.view.View.GONE);
                    } else if (state == 7) {
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_cancel);
                        tv1.setVisibility(android.view.View.VISIBLE);
                        tv1.setText("已取消");
                        tv2.setVisibility(android.view.View.INVISIBLE);
                        if (mCurrentType <= secKillInfoEntity.getOwnerType() && mDeleteP) {
                            tv3.setVisibility(android.view.View.VISIBLE);
                            tv3.setText("删除");
                        } else {
                            tv3.setVisibility(android.view.View.GONE);
                        }
                        tvCancel.setVisibility(android.view.View.GONE);
                    } else {
                        tvTitle.setText("非法状态");
                    }
                    // One listener serves tv3 under both labels: state 5 maps to finish, and
                    // states 6 and 7 map to delete. State 4 hides tv3, so its case does nothing.
                    // The state used is the one captured when this row was bound.
                    tv3.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            switch (state) {
                                case 4:
                                    break;
                                case 5:
                                    getView().finishSecKill(secKillInfoEntity.getActCode());
                                    break;
                                case 6:
                                case 7:
                                    getView().deleteSecKill(secKillInfoEntity.getActCode());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping the row opens the detail route with the activity code and
                            // request code 1, so the result returns to the view's activity.
                            ARouter.getInstance().build("/mine/secKillDetail").withString("actCode", secKillInfoEntity.getActCode()).navigation(getView().getContextActivity(), 1);
                        }
                    });
                }
            };
            return mAdapter;
        }

        public void deleteSecKill(String actCode) {
            // The dialog is dismissed in both onError and onNext, while onCompleted is empty, so
            // any new outcome path must dismiss it as well.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteSecKill(actCode),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<Object> arrayListBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast("删除成功");
                            // A successful delete shows a toast, then reloads with the refresh
                            // flag set.
                            getView().loadData(true);
                        }
                    });
        }

        /**
         * The view's finishSecKill receives only the code. This variant also needs a reason, which
         * goes into the request body as endReason next to actCode.
         */
        public void finishSecKill(String actCode, String endTpReason) {
            Map<String, Object> map = new HashMap<>();
            map.put("actCode", actCode);
            map.put("endReason", endTpReason);
            final RequestBody body = Api.getRequestBody(map);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().finishSecKill(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<Object> arrayListBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            // Unlike delete and cancel, a successful finish reloads without
                            // showing a toast.
                            getView().loadData(true);
                        }
                    });
        }

        /**
         * Same flow as finishSecKill, except the reason is sent under cancelReason.
         */
        public void cancelSecKill(String actCode, String cancelReason) {
            Map<String, Object> map = new HashMap<>();
            map.put("actCode", actCode);
            map.put("cancelReason", cancelReason);
            final RequestBody body = Api.getRequestBody(map);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelSecKill(body),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<Object> arrayListBaseModel) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast("取消成功");
                            getView().loadData(true);
                        }
                    });
        }
    }
}
