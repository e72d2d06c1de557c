/*
 * Loads a paged list of shift definitions and shows each as a name and a begin–end range, with
 * delete and edit actions on every row. getData uses one-based pages of 20 that are merged into
 * the shared baseModel2: a refresh clears it, a load-more appends, and a failed load-more rolls
 * the page back. Delete asks for confirmation, calls the delete API, and on success removes the
 * row by position from baseModel2 and re-sends it as a refresh. Edit opens the add-shift route
 * with the shift code for a result with request code 1.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.util.ArrayMap;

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
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ScheduleSettingContract {

    public interface View extends BaseLceView<BaseModel2<List<ScheduleShiftInfoEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Last requested one-based page. It is advanced before a load-more and decremented when
         * that request fails.
         */
        private int page = 1;
        /**
         * Holds shift records across pages. delete also removes entries from this list by index,
         * so the view and this presenter share one ordering.
         */
        private BaseModel2<List<ScheduleShiftInfoEntity>> baseModel2 = new BaseModel2<>();

        /**
         * A refresh requests page 1, and a load-more requests the next page with a fixed size of
         * 20.
         */
        public void getData(boolean pullToRefresh) {
            if (pullToRefresh) {
                page = 1;
            } else {
                page++;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("page", page);
            map.put("size", 20);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getScheduleShiftList(requestBody), getView()
                    .getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ScheduleShiftInfoEntity>>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Only a failed load-more needs rolling back. A failed refresh already sits at
                    // page 1.
                    if (!pullToRefresh) {
                        page--;
                    }
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<ScheduleShiftInfoEntity>>> model) {
                    // A null model is ignored, and the view gets neither content nor an error.
                    if (model == null) return;
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<>());
                    }
                    // Clearing before appending makes a refresh replace the list. Paging metadata
                    // always reflects the latest response.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<ScheduleShiftInfoEntity>> data = model.getData();
                    if (data != null) {
                        baseModel2.setCurrent(data.getCurrent());
                        baseModel2.setTotal(data.getTotal());
                        baseModel2.setHitCount(data.isHitCount());
                        baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                        baseModel2.setPages(data.getPages());
                        baseModel2.setSearchCount(data.isSearchCount());
                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                            baseModel2.getRecords().addAll(data.getRecords());
                        }
                    }
                    // Called even when the response carries no data, so the view still gets the
                    // current list.
                    getView().showContent(pullToRefresh, baseModel2);
                }
            });
        }

        public BaseDelegateAdapter initAdapter(List<ScheduleShiftInfoEntity> list) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Sixteen dp is converted to pixels for the top padding of the list block.
            linearLayoutHelper.setPaddingTop(SizeUtils.dp2px(16));

            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper,
                    R.layout.adapter_schedule_setting_item, list.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    ScheduleShiftInfoEntity entity = list.get(position);
                    holder.setText(R.id.tv_name, entity.getShiftName());
                    holder.setText(R.id.tv_time,
                            entity.getBeginTime() + " - " + entity.getEndTime());
                    // Deleting needs confirmation. The left button does nothing, and only the
                    // right button triggers delete.
                    holder.getView(R.id.tv_btn_delete).setOnClickListener(view -> {
                        SelectDialog dialog = new SelectDialog(mContext);
                        dialog.setContentText("确定删除此班次吗？");
                        dialog.setLeftRightText();
                        dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Uses the position captured when this row was bound, so the
                                // removal index is the bind-time position.
                                delete(position, entity.getShiftCode());
                            }
                        });
                        dialog.showDialog();
                    });
                    // Opens the edit route with request code 1, so the calling activity can get
                    // the result in onActivityResult.
                    holder.getView(R.id.tv_btn_setting).setOnClickListener(view -> {
                        ARouter.getInstance().build("/service/scheduleAddShift")
                                .withString("shiftCode", entity.getShiftCode())
                                .navigation(getView().getContextActivity(), 1);
                    });
                }
            };
            return adapter;
        }

        /**
         * Shows a loading dialog that both callbacks dismiss. On success it removes the record at
         * the given position from baseModel2 and reports it through showContent with true, as a
         * refresh. On failure it shows a toast and leaves the list unchanged.
         */
        final void delete(int position, String shiftCode) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteScheduleShift(shiftCode), getView()
                    .getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> s) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("删除成功");
                    baseModel2.getRecords().remove(position);
                    getView().showContent(true, baseModel2);
                }
            });
        }

    }
}
