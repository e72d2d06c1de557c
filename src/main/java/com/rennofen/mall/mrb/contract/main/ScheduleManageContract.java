/*
 * Loads a paged list of employee weekly schedules and builds nested vlayout adapters that show
 * them as a table. getData fetches 20 records per page and merges each response into the
 * presenter's shared baseModel2. On page 1 it also puts a synthetic header record with schedule
 * code "-1" at the top, then passes the accumulated model to the view. initAdapter draws one row
 * per record, and each row holds its own RecyclerView whose seven-column grid from
 * initTimeItemAdapter shows weekday labels for the header or begin and end times for an employee.
 * Tapping a non-header row or cell opens the schedule update route with that record's schedule
 * code.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.rennofen.mall.mrb.entity.response.ScheduleListInfoEntity;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ScheduleManageContract {

    /**
     * The view gets the accumulated paged model through the BaseLceView showContent and showError
     * callbacks.
     */
    public interface View extends BaseLceView<BaseModel2<List<ScheduleListInfoEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * One-based number of the last requested page. getData moves it before each request, and
         * onError rolls back a failed load-more, so afterwards it names the last page that loaded.
         */
        private int page = 1;
        /**
         * Holds records across pages. The view receives this same object on every showContent
         * call, so a refresh's clear and a load-more's append both act on what was handed over
         * before.
         */
        private BaseModel2<List<ScheduleListInfoEntity>> baseModel2 = new BaseModel2<>();

        /**
         * Builds the inner grid for one record: seven cells in a single row, bound by the
         * seven-way position mapping below, for both the header row and employee rows.
         */
        private BaseDelegateAdapter initTimeItemAdapter(ScheduleListInfoEntity data) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(7);
            // Seven weights of 14.3 sum to 100.1, so each column gets about one seventh of the row
            // width.
            gridLayoutHelper.setWeights(new float[]{14.3F, 14.3F, 14.3F, 14.3F, 14.3F, 14.3F, 14.3F});
            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout
                    .adapter_schedule_time_item, 7, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView tvTime = (TextView) holder.getView(R.id.tv_time);

                    // The header row ("-1") shows weekday names instead of shift times
                    if ("-1".equals(data.getScheduleCode())) {
                        // Header cells use size 14 on a single line. Employee cells below switch
                        // to two lines so the begin and end times stack.
                        tvTime.setTextSize(14);
                        tvTime.setLines(1);
                        tvTime.setTextColor(mContext.getResources().getColor(R.color.color_1F1F1F));
                        // Positions 0 to 6 map to Monday through Sunday, in the same order the
                        // employee branch reads the day getters.
                        if (position == 0) {
                            tvTime.setText("周一");
                        } else if (position == 1) {
                            tvTime.setText("周二");
                        } else if (position == 2) {
                            tvTime.setText("周三");
                        } else if (position == 3) {
                            tvTime.setText("周四");
                        } else if (position == 4) {
                            tvTime.setText("周五");
                        } else if (position == 5) {
                            tvTime.setText("周六");
                        } else if (position == 6) {
                            tvTime.setText("周日");
                        }
                    } else {
                        // Two lines because the begin and end times are joined with a newline.
                        tvTime.setLines(2);
                        ScheduleListInfoEntity.DetailBean detail = data.getDetail();
                        // A null detail, or a null day inside it, shows the rest label. For
                        // example, a record with only Monday set shows times in cell 0 and the
                        // rest label in cells 1 to 6.
                        if (detail != null) {
                            if (position == 0) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean monday = detail.getMonday();
                                if (monday != null) {
                                    tvTime.setText(monday.getBeginTime() + "\n" + monday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            } else if (position == 1) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean tuesday = detail.getTuesday();
                                if (tuesday != null) {
                                    tvTime.setText(tuesday.getBeginTime() + "\n" + tuesday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            } else if (position == 2) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean wednesday = detail.getWednesday();
                                if (wednesday != null) {
                                    tvTime.setText(wednesday.getBeginTime() + "\n" + wednesday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            } else if (position == 3) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean thursday = detail.getThursday();
                                if (thursday != null) {
                                    tvTime.setText(thursday.getBeginTime() + "\n" + thursday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            } else if (position == 4) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean friday = detail.getFriday();
                                if (friday != null) {
                                    tvTime.setText(friday.getBeginTime() + "\n" + friday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            } else if (position == 5) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean saturday = detail.getSaturday();
                                if (saturday != null) {
                                    tvTime.setText(saturday.getBeginTime() + "\n" + saturday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            } else if (position == 6) {
                                ScheduleListInfoEntity.DetailBean.DayScheduleBean sunday = detail.getSunday();
                                if (sunday != null) {
                                    tvTime.setText(sunday.getBeginTime() + "\n" + sunday.getEndTime());
                                } else {
                                    tvTime.setText("休息");
                                }
                            }
                        } else {
                            tvTime.setText("休息");
                        }
                    }

                    // A new listener is set on every bind, replacing the one left on a recycled
                    // holder.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Header cells ignore taps because "-1" is not a real schedule code.
                            if (!"-1".equals(data.getScheduleCode())) {
                                ARouter.getInstance().build("/service/updateSchedule")
                                        .withString("scheduleCode", data.getScheduleCode())
                                        .navigation();
                            }
                        }
                    });
                }
            };
        }

        /**
         * A refresh resets to page 1 and a load-more advances the page first. For example, after a
         * refresh, two load-mores request pages 2 and 3. If page 3 fails, onError puts page back
         * to 2, so the next load-more asks for 3 again.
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
            // The subscription is bound to the view's lifecycle provider. The callbacks below run
            // only while that binding keeps the stream alive.
            Api.getApiManager().subscribe(Api.getApiService().getScheduleManageList(requestBody), getView()
                    .getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ScheduleListInfoEntity>>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // A failed refresh leaves page at 1, so nothing needs rolling back.
                    if (!pullToRefresh) {
                        page--;
                    }
                    getView().showError(pullToRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<ScheduleListInfoEntity>>> model) {
                    // A null model is dropped silently, and the view gets neither content nor an
                    // error.
                    if (model == null) return;
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<>());
                    }
                    // A refresh empties the shared list before merging, so the new first page
                    // replaces everything. A load-more appends.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<ScheduleListInfoEntity>> data = model.getData();
                    if (data != null) {
                        // Paging metadata is overwritten from the latest response, so current,
                        // total and pages always describe the most recent page fetched.
                        baseModel2.setCurrent(data.getCurrent());
                        baseModel2.setTotal(data.getTotal());
                        baseModel2.setHitCount(data.isHitCount());
                        baseModel2.setOptimizeCountSql(data.isOptimizeCountSql());
                        baseModel2.setPages(data.getPages());
                        baseModel2.setSearchCount(data.isSearchCount());
                        // An empty or null record list adds nothing, but showContent still runs
                        // with the unchanged records.
                        if (data.getRecords() != null && data.getRecords().size() > 0) {
                            // First page gets a header row placed before the employees
                            if (data.getCurrent() == 1) {
                                // The header goes into the response's own list before the copy. It
                                // is keyed on the server's current value of 1, not the local page
                                // counter, so after a refresh it ends up at index 0 of baseModel2.
                                ScheduleListInfoEntity headInfo = new ScheduleListInfoEntity();
                                headInfo.setEmployeeName("员工");
                                headInfo.setScheduleCode("-1");
                                data.getRecords().add(0, headInfo);
                            }
                            baseModel2.getRecords().addAll(data.getRecords());
                        }
                    }
                    // Called even when the response data is null, so the view always gets the
                    // current accumulated model.
                    getView().showContent(pullToRefresh, baseModel2);
                }
            });
        }

        /**
         * Builds the outer list with one row per entry. The item count passed is data.size() at
         * the time of construction, and rows read from data by position.
         */
        public BaseDelegateAdapter initAdapter(List<ScheduleListInfoEntity> data) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper,
                    R.layout.adapter_schedule_manage_item, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    ScheduleListInfoEntity entity = data.get(position);
                    TextView tvName = (TextView) holder.getView(R.id.tv_name);
                    MyRecyclerView rvTime = (MyRecyclerView) holder.getView(R.id.rv_time);

                    // The header row hides the avatar and uses a larger name font. Employee rows
                    // load their avatar through ImageHelper. Both branches set visibility and size
                    // explicitly so a recycled holder does not keep the other kind of row's state.
                    if ("-1".equals(entity.getScheduleCode())) {
                        holder.setVisible(R.id.iv_avatar, false);
                        tvName.setTextSize(14);
                    } else {
                        holder.setVisible(R.id.iv_avatar, true);
                        ImageHelper.obtainImage(mContext, entity.getAvatar(),
                                (TTImageView) holder.getView(R.id.iv_avatar));
                        tvName.setTextSize(12);
                    }
                    tvName.setText(entity.getEmployeeName());

                    // Each bind creates a fresh layout manager and DelegateAdapter for the inner
                    // list, so the grid always shows the entity now bound at this position.
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                    rvTime.setLayoutManager(virtualLayoutManager);

                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    rvTime.setAdapter(delegateAdapter);

                    delegateAdapter.addAdapter(initTimeItemAdapter(entity));

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Header detection here uses position 0 rather than the "-1" code.
                            // This matches because the header is inserted at index 0 of the first
                            // page.
                            if (position != 0) {
                                ARouter.getInstance().build("/service/updateSchedule")
                                        .withString("scheduleCode", data.get(position).getScheduleCode())
                                        .navigation();
                            }
                        }
                    });
                }
            };
            return adapter;
        }
    }
}
