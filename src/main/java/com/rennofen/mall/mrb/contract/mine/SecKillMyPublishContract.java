/*
 * Backs a screen that lists seckill activities with paged loading and per-row cancel, finish and
 * delete actions. The Presenter reads the user's permission strings and employee type once, at
 * construction. It then uses them while binding rows to decide which action buttons and whether
 * the operation row are shown. getSecKillList merges each page into one BaseModel2 kept across
 * calls and hands that same object to the view. Row buttons call back into the View, while the
 * presenter's cancel, finish and delete requests each show a loading dialog, ask the view to load
 * again on success and post an RxBus event.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.LinearLayout;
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
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SecKillMyPublishContract {

    /**
     * Row buttons invoke these three methods with the row's entity rather than calling the
     * presenter directly. The presenter's cancel and finish requests also take a reason string,
     * which the row does not supply.
     */
    public interface View extends BaseLceView<BaseModel2<List<SecKillInfoEntity>>> {
        void cancelSecKill(SecKillInfoEntity secKillInfoEntity);

        void finishSecKill(SecKillInfoEntity secKillInfoEntity);

        void deleteSecKill(SecKillInfoEntity secKillInfoEntity);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Number of the last requested page, starting at 1. getSecKillList moves it before each
         * request and steps it back after a failed load-more.
         */
        private int mPage = 1;
        /**
         * Accumulates records from every page loaded since the last refresh. The same instance is
         * passed to showContent each time, so the view receives the merged list rather than only
         * the newest page.
         */
        private BaseModel2<List<SecKillInfoEntity>> mBaseModel2 = new BaseModel2<>();
        /**
         * Set only in initPermissions at construction, so permission changes after the presenter
         * exists are not seen. They gate the cancel, finish and delete buttons in
         * onBindViewHolder.
         */
        private boolean mCancelP, mFinishP, mDeleteP;
        /**
         * Employee type captured at construction and compared with each activity's owner type to
         * decide whether the operation row is shown.
         */
        private int mCurrentType;

        public Presenter() {
            this.mCurrentType = UserUtils.getUserSelectedEmployeeType();
            initPermissions();
        }

        private void initPermissions() {
            List<String> permissions = UserUtils.getUserPermissions();
            // The wildcard entry grants all three actions at once. Otherwise each action needs its
            // own exact string: a list holding only the cancel entry enables cancel and leaves
            // finish and delete false.
            if (permissions.contains("*:*:*")) {
                mCancelP = true;
                mFinishP = true;
                mDeleteP = true;
            } else {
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
        }

        /**
         * 取消秒杀活动
         *
         * @param secKillInfoEntity
         */
        public void cancelSecKill(final SecKillInfoEntity secKillInfoEntity, String cancelReason) {
            // Sends the activity code and the reason, as given, in a request body built from this
            // map.
            Map<String, Object> params = new HashMap<>();
            params.put("actCode", secKillInfoEntity.getActCode());
            params.put("cancelReason", cancelReason);
            RequestBody body = Api.getRequestBody(params);
            // The dialog is shown before subscribing and is dismissed in both onError and onNext.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().cancelSecKill(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            // Passes false as the pullToRefresh argument, the same value each
                            // action request here uses.
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> audiencePackageList) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("取消成功");
                            // After success the view is asked to load again, with true as its
                            // argument.
                            getView().loadData(true);
                            // The posted string is the state the entity held when its row was
                            // bound, before this action, for example "4" after cancelling a
                            // not-started activity. Any RxBus subscriber for this tag receives it.
                            RxBus.get().post("BUS_TAG_REFRESH_COMPANY_SEC_KILL", secKillInfoEntity.getState() + "");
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
         * 删除秒杀活动
         *
         * @param secKillInfoEntity
         */
        public void deleteSecKill(SecKillInfoEntity secKillInfoEntity) {
            // Deletion is addressed by activity code alone, passed straight to the API call with
            // no request body or reason.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteSecKill(secKillInfoEntity.getActCode()), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> audiencePackageList) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("删除成功");
                            getView().loadData(true);
                            // Same event as after cancelling. The state is read before deletion,
                            // such as "6" or "7" for the ended and cancelled rows that can show
                            // the delete button.
                            RxBus.get().post("BUS_TAG_REFRESH_COMPANY_SEC_KILL", secKillInfoEntity.getState() + "");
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
         * 结束秒杀活动
         *
         * @param secKillInfoEntity
         */
        public void finishSecKill(SecKillInfoEntity secKillInfoEntity, String endReason) {
            // Built like the cancel request, but the reason goes under endReason.
            Map<String, Object> params = new HashMap<>();
            params.put("actCode", secKillInfoEntity.getActCode());
            params.put("endReason", endReason);
            RequestBody body = Api.getRequestBody(params);
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().finishSecKill(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<Object> audiencePackageList) {
                            // Success closes the dialog, asks the view to reload and posts the
                            // refresh event, with no toast.
                            LoadingDialog.dismissLoadDialog();
                            getView().loadData(true);
                            // For a finished activity the posted state is the one its row held,
                            // "5" when the finish button was used.
                            RxBus.get().post("BUS_TAG_REFRESH_COMPANY_SEC_KILL", secKillInfoEntity.getState() + "");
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
         * 获取秒杀列表
         */
        public void getSecKillList(final boolean pullToRefresh, String keyword) {
            // Refresh restarts at page 1. A load-more advances first so the request asks for the
            // next page, e.g. mPage 2 becomes 3.
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("page", mPage);
            // Pages hold 20 records. The keyword is sent only when non-empty, so null or ""
            // searches without a filter.
            params.put("size", 20);
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            RequestBody body = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getSecKillList(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<SecKillInfoEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Undoes the increment of a failed load-more so the next attempt
                            // requests the same page: if page 3 fails, mPage drops to 2 and the
                            // next load-more asks for 3 again. A failed refresh leaves it at 1.
                            if (mPage > 1) {
                                mPage--;
                            }
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<SecKillInfoEntity>>> baseModel2BaseModel) {
                            // A null response returns without calling the view.
                            if (baseModel2BaseModel == null) {
                                return;
                            }
                            // Recreates the holder or its record list if either is missing, so the
                            // clear and addAll below have a list to act on.
                            if (mBaseModel2 == null) {
                                mBaseModel2 = new BaseModel2<>();
                            }
                            if (mBaseModel2.getRecords() == null) {
                                mBaseModel2.setRecords(new ArrayList<SecKillInfoEntity>());
                            }
                            // Clearing happens only after a refresh response arrives, so a failed
                            // refresh keeps the previously accumulated records.
                            if (pullToRefresh) {
                                mBaseModel2.getRecords().clear();
                            }
                            BaseModel2<List<SecKillInfoEntity>> body = baseModel2BaseModel.getData();
                            if (body != null) {
                                // Paging metadata and records are copied only from a non-empty
                                // page. An empty page leaves the previous metadata and list as
                                // they were, yet showContent is still called below. After a
                                // refresh that returns no records, the cleared list stays empty
                                // while the metadata keeps its earlier values.
                                if (body.getRecords() != null && body.getRecords().size() > 0) {
                                    mBaseModel2.setCurrent(body.getCurrent());
                                    mBaseModel2.setTotal(body.getTotal());
                                    mBaseModel2.setHitCount(body.isHitCount());
                                    mBaseModel2.setOptimizeCountSql(body.isOptimizeCountSql());
                                    mBaseModel2.setPages(body.getPages());
                                    mBaseModel2.setSearchCount(body.isSearchCount());
                                    mBaseModel2.getRecords().addAll(body.getRecords());
                                }
                            }
                            // The view receives the same accumulated instance for refresh and
                            // load-more alike, with the flag telling which one it was.
                            getView().showContent(pullToRefresh, mBaseModel2);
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
         * Returns a single-column adapter over the caller's list. Rows are looked up by position
         * in that list each time they bind.
         */
        public BaseDelegateAdapter initAdapter(final List<SecKillInfoEntity> secKillInfoEntities) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_sec_kill_company_pub_item, secKillInfoEntities, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    RelativeLayout rlBg = (RelativeLayout) holder.getView(R.id.rl_bg);
                    LinearLayout llOperation = (LinearLayout) holder.getView(R.id.ll_operation);
                    TextView tvState = (TextView) holder.getView(R.id.tv_state);
                    AppCompatImageView ivUnstart = (AppCompatImageView) holder.getView(R.id.iv_unstart);
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
                    TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);
                    TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
                    TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
                    TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
                    TextView tvFinish = (TextView) holder.getView(R.id.tv_finish);
                    // Each bind captures this position's entity in a final local, so the click
                    // handlers below act on the row as it was bound.
                    final SecKillInfoEntity secKillInfoEntity = secKillInfoEntities.get(position);
                    tvTitle.setText(secKillInfoEntity.getActTitle());
                    // Both times are parsed from the entity's strings with TimeUtils and
                    // reformatted to year-month-day hour:minute.
                    String start = TimeUtils.millis2String(TimeUtils.string2Millis(secKillInfoEntity.getSettingBeginTime()), "yyyy-MM-dd HH:mm");
                    String end = TimeUtils.millis2String(TimeUtils.string2Millis(secKillInfoEntity.getSettingEndTime()), "yyyy-MM-dd HH:mm");
                    tvStartTime.setText("开始：" + start);
                    tvEndTime.setText("结束：" + end);

                    int state = secKillInfoEntity.getState();
                    // Row views are reused, so each of the four known states sets the visibility
                    // of every action view and of the badge explicitly.
                    if (state == 4) {
                        //未开始
                        ivUnstart.setVisibility(android.view.View.VISIBLE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing);
                        tvState.setVisibility(android.view.View.GONE);
                        tvEdit.setVisibility(android.view.View.GONE);
                        // The cancel button appears only for not-started activities and only with
                        // the cancel permission. Its click handler is attached in this branch
                        // alone.
                        if (mCancelP) {
                            tvCancel.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tvCancel.setVisibility(android.view.View.GONE);
                        }
                        tvDelete.setVisibility(android.view.View.GONE);
                        tvFinish.setVisibility(android.view.View.GONE);
                        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                getView().cancelSecKill(secKillInfoEntity);
                            }
                        });
                    } else if (state == 5) {
                        //进行中
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_ing);
                        tvState.setVisibility(android.view.View.VISIBLE);
                        tvState.setBackgroundResource(R.drawable.shape_seckill_ing_state);
                        tvState.setText("活动中");
                        tvEdit.setVisibility(android.view.View.GONE);
                        tvCancel.setVisibility(android.view.View.GONE);
                        tvDelete.setVisibility(android.view.View.GONE);
                        // Finishing is offered only while the activity is in progress and the
                        // finish permission is held.
                        if (mFinishP) {
                            tvFinish.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tvFinish.setVisibility(android.view.View.GONE);
                        }
                        tvFinish.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                getView().finishSecKill(secKillInfoEntity);
                            }
                        });
                    } else if (state == 6) {
                        //已结束
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_end);
                        tvState.setVisibility(android.view.View.VISIBLE);
                        tvState.setBackgroundResource(R.drawable.shape_seckill_end_state);
                        tvState.setText("已结束");
                        tvEdit.setVisibility(android.view.View.GONE);
                        tvCancel.setVisibility(android.view.View.GONE);
                        // Ended and cancelled activities both offer delete when the permission is
                        // held. The delete handler is attached further down, whatever the state.
                        if (mDeleteP) {
                            tvDelete.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tvDelete.setVisibility(android.view.View.GONE);
                        }
                        tvFinish.setVisibility(android.view.View.GONE);
                    } else if (state == 7) {
                        //已取消
                        ivUnstart.setVisibility(android.view.View.GONE);
                        rlBg.setBackgroundResource(R.mipmap.bg_sec_kill_cancel);
                        tvState.setVisibility(android.view.View.VISIBLE);
                        tvState.setBackgroundResource(R.drawable.shape_seckill_cancel_state);
                        tvState.setText("已取消");
                        tvEdit.setVisibility(android.view.View.GONE);
                        tvCancel.setVisibility(android.view.View.GONE);
                        if (mDeleteP) {
                            tvDelete.setVisibility(android.view.View.VISIBLE);
                        } else {
                            tvDelete.setVisibility(android.view.View.GONE);
                        }
                        tvFinish.setVisibility(android.view.View.GONE);
                    } else {
                        // Any other state replaces the title text with a fixed label.
                        tvTitle.setText("非法状态");
                    }

                    // A user whose employee type is numerically greater than the activity's owner
                    // type sees no operation row: type 2 against owner 1 hides it, while 1 against
                    // 2, or equal types, show it. INVISIBLE keeps the row's space, so the item
                    // height stays the same. This runs after the state branches and hides any
                    // buttons they made visible.
                    if (mCurrentType > secKillInfoEntity.getOwnerType()) {
                        llOperation.setVisibility(android.view.View.INVISIBLE);
                    } else {
                        llOperation.setVisibility(android.view.View.VISIBLE);
                    }

                    // Attached for every row regardless of state. Whether it can be tapped depends
                    // on the visibilities chosen above.
                    tvDelete.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            getView().deleteSecKill(secKillInfoEntity);
                        }
                    });

                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping the row opens the detail route with the activity code as its
                            // only extra.
                            ARouter.getInstance().build("/mine/secKillDetail")
                                    .withString("actCode", secKillInfoEntity.getActCode())
                                    .navigation();
                        }
                    });
                }
            };
        }
    }
}
