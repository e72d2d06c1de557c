/*
 * Loads the attach services available for the user's selected obj code, passes them to the view,
 * and turns them into vlayout delegate adapters. Each service becomes a pair of adapters: a
 * one-row header showing its name, followed by a list of its projects. Tapping a project toggles
 * its id in a selection list held by the presenter, and every item adapter reads that same list
 * when binding. Callers can seed the selection with setChoosedProjectIds before the rows bind, and
 * read it back afterwards.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.ScheduleAttachServiceEntity;
import com.rennofen.mall.mrb.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 排班 -> 选择附加服务
 */
public class ScheduleAttachServiceContract {
    public interface View extends BaseLceView<List<ScheduleAttachServiceEntity>> {

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Running counter that is never reset; each adapter takes the value current when it is
         * built. With two services this gives header 1, items 2, header 3, items 4. A second
         * initAdapters call continues from 5, so view types stay distinct across calls.
         */
        private int viewType = 0;

        /**
         * Selected project ids, shared by all item adapters, so a row that is recycled or rebound
         * still shows the earlier taps.
         */
        private ArrayList<Integer> choosedProjectIds = new ArrayList<>();

        public void getData() {
            String objCode = UserUtils.getUserSelectedObjCode();
            Api.getApiManager().subscribe(Api.getApiService().getScheduleAttachServiceList(objCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ScheduleAttachServiceEntity>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Both failure and success pass the first argument true to the view; the error
                    // path forwards the server code and message unchanged.
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<List<ScheduleAttachServiceEntity>> baseResponse) {
                    getView().showContent(true,baseResponse.getData());
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * The list must be non-null; an empty list yields no adapters. The counter is incremented
         * before each adapter is built, so that adapter takes the new value.
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<ScheduleAttachServiceEntity> list) {
            List<DelegateAdapter.Adapter> result = new ArrayList<DelegateAdapter.Adapter>();
            for (ScheduleAttachServiceEntity entity : list) {
                viewType++;
                result.add(getHeadAdapter(entity.getServerName()));
                viewType++;
                result.add(getItemAdapter(entity.getProjectInfoList()));
            }
            return result;
        }

        private BaseDelegateAdapter getHeadAdapter(String name) {
            // Fixed item count of 1: the header binds only the captured name.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_schedule_attach_service_head, 1, viewType) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    holder.setText(R.id.tv_name, name);
                }
            };
            return adapter;
        }

        private BaseDelegateAdapter getItemAdapter(List<ScheduleAttachServiceEntity.ProjectInfoListBean> data) {
            // The row count comes from data.size(), so a null project list throws here.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_schedule_attach_service_item, data.size(), viewType) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
                    final ScheduleAttachServiceEntity.ProjectInfoListBean bean = data.get(position);
                    holder.setText(R.id.tv_name, bean.getProjectName());
                    // The icon is derived from the shared selection rather than from view state,
                    // so recycled holders show the right mark.
                    if (choosedProjectIds.contains(bean.getId())) {
                        holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choosed_schedule);
                    } else {
                        holder.setImageResource(R.id.iv_choose, R.mipmap.icon_unchoosed_schedule);
                    }
                    // Hides the divider on the last row of each group. With 3 projects, positions
                    // 0 and 1 show it and position 2 hides it.
                    if (position < data.size() - 1) {
                        holder.setVisible(R.id.line, true);
                    } else {
                        holder.setVisible(R.id.line, false);
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (choosedProjectIds.contains(bean.getId())) {
                                // Wrapping the id in Integer makes remove(Object) run, deleting
                                // the id by value rather than treating it as an index.
                                choosedProjectIds.remove(Integer.valueOf(bean.getId()));
                                // The icon is updated directly on this holder without notifying
                                // the adapter.
                                holder.setImageResource(R.id.iv_choose, R.mipmap.icon_unchoosed_schedule);
                            } else {
                                choosedProjectIds.add(bean.getId());
                                holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choosed_schedule);
                            }
                        }
                    });
                }
            };
            return adapter;
        }

        public ArrayList<Integer> getChoosedProjectIds() {
            // Returns the live list, not a copy, so changes made by the caller alter the
            // selection.
            return choosedProjectIds;
        }

        public void setChoosedProjectIds(ArrayList<Integer> list) {
            // A null argument is ignored and the current selection is kept. Otherwise the
            // selection is replaced, not merged.
            if (list != null) {
                choosedProjectIds.clear();
                choosedProjectIds.addAll(list);
            }
        }
    }
}
