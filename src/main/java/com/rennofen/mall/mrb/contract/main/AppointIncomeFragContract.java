/*
 * Fetches paged appointment-commission records from one of three endpoints and builds a single
 * vlayout list adapter to show them. Each fetch method reads the query state from its request and
 * sends the request through the shared API manager, tied to the view's lifecycle. On success it
 * merges the returned page into one of three cached page models, chosen by that state, and hands
 * that cache to the view. All three fetch methods share the same three caches: a refresh clears
 * the chosen cache before merging, while a load-more appends to it. initAdapters then wraps the
 * records in one row adapter whose visible fields depend on an integer type.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.appointment.AchievementDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.AchievementQueryReqEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the view interface with its presenter so the screen and its data logic share one name.
 */
public class AppointIncomeFragContract {
    /**
     * The view receives the whole accumulated page model through showContent, or an error code and
     * message through showError. Both calls carry the refresh flag. The presenter also relies on
     * getView() to supply a lifecycle provider for subscriptions and an activity for reading
     * string resources.
     */
    public interface View extends BaseLceView<BaseModel2<List<AchievementDetailEntity>>> {
    }

    /**
     * Holds the paging caches and runs the network requests. Every callback and adapter call goes
     * through getView(), so a view must be attached whenever a request is started or a row is
     * bound.
     */
    public static class Presenter extends BasePresenter<AppointIncomeFragContract.View> {
        //按查询状态分别缓存的分页数据：0 全部，1 已入账，其他 待入账
        BaseModel2<List<AchievementDetailEntity>> modelAll = new BaseModel2<>();
        BaseModel2<List<AchievementDetailEntity>> modelHad = new BaseModel2<>();
        BaseModel2<List<AchievementDetailEntity>> modelWait = new BaseModel2<>();
        //获取美疗师所有预约佣金
        public void getBeauTotalIncome(final boolean pullToRefresh, AchievementQueryReqEntity entity) {
            // Read once, before the request goes out, so the callback files the response under the
            // state that was requested, even if the same request entity is changed and reused
            // before the reply arrives.
            final int queryState = entity.getQueryState();
            // The request entity is serialized into the request body. The lifecycle provider is
            // passed so the subscription is bound to the view's lifecycle instead of being tracked
            // by this presenter.
            Api.getApiManager().subscribe(Api.getApiService().getBeauTotalIncome(Api.getRequestBody(entity)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<AchievementDetailEntity>>>>() {

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<AchievementDetailEntity>>> entityBaseModel) {
                            // A null response is dropped silently: neither showContent nor
                            // showError is called, so the view stays in whatever loading state it
                            // was in.
                            if (entityBaseModel == null) return;
                            // State 0 fills modelAll and state 1 fills modelHad. Any other value,
                            // including negatives, falls through to modelWait.
                            if (queryState == 0) {
                                // Defensive re-creation in case the field was nulled. The same
                                // guard pattern repeats in every branch of all three callbacks.
                                if (modelAll == null) {
                                    modelAll = new BaseModel2<>();
                                }
                                // The records list must exist before the clear and addAll calls
                                // below, which would otherwise throw on a fresh model.
                                if (modelAll.getRecords() == null) {
                                    modelAll.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                // A refresh empties the cached list so the new page replaces,
                                // rather than follows, the old rows. A load-more skips this and
                                // appends.
                                if (pullToRefresh) {
                                    modelAll.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                // Paging metadata is copied only when the page actually holds
                                // records. For example, after page 1 with 10 rows, a load-more
                                // returning page 2 with 5 rows gives 15 rows and current 2. If
                                // page 3 comes back empty, current stays 2 and the list stays at
                                // 15. An empty refresh leaves an empty list but keeps the old
                                // metadata.
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelAll.setCurrent(data.getCurrent());
                                    modelAll.setTotal(data.getTotal());
                                    modelAll.setHitCount(data.isHitCount());
                                    modelAll.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelAll.setPages(data.getPages());
                                    modelAll.setSearchCount(data.isSearchCount());
                                    // Appends rather than replaces, so the list holds every page
                                    // loaded since the last refresh, in arrival order.
                                    modelAll.getRecords().addAll(data.getRecords());
                                }
                                // Called even when the page was empty or data was null, so the
                                // view always receives the current cache and can end its loading
                                // indicator.
                                getView().showContent(pullToRefresh, modelAll);
                            } else if (queryState == 1) {
                                // Same merge as the state-0 branch, applied to the cache for state
                                // 1.
                                if (modelHad == null) {
                                    modelHad = new BaseModel2<>();
                                }
                                if (modelHad.getRecords() == null) {
                                    modelHad.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    modelHad.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelHad.setCurrent(data.getCurrent());
                                    modelHad.setTotal(data.getTotal());
                                    modelHad.setHitCount(data.isHitCount());
                                    modelHad.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelHad.setPages(data.getPages());
                                    modelHad.setSearchCount(data.isSearchCount());
                                    modelHad.getRecords().addAll(data.getRecords());
                                }
                                // The view gets the state-1 cache only, so switching tabs does not
                                // mix rows from other states.
                                getView().showContent(pullToRefresh, modelHad);
                            } else {
                                // Catch-all branch: any state other than 0 or 1 shares this single
                                // cache.
                                if (modelWait == null) {
                                    modelWait = new BaseModel2<>();
                                }
                                if (modelWait.getRecords() == null) {
                                    modelWait.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    modelWait.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelWait.setCurrent(data.getCurrent());
                                    modelWait.setTotal(data.getTotal());
                                    modelWait.setHitCount(data.isHitCount());
                                    modelWait.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelWait.setPages(data.getPages());
                                    modelWait.setSearchCount(data.isSearchCount());
                                    modelWait.getRecords().addAll(data.getRecords());
                                }
                                // Renders whatever the catch-all cache now holds after the merge.
                                getView().showContent(pullToRefresh, modelWait);
                            }

                        }

                        // Nothing is done at subscribe time, and the disposable is not stored by
                        // this presenter.
                        @Override
                        public void start(Disposable d) {

                        }

                        // Completion needs no action because onNext already pushed the result to
                        // the view.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Failures leave every cache untouched. Only the code, the message and
                            // the refresh flag reach the view, so it can tell a failed refresh
                            // from a failed load-more.
                            getView().showError(pullToRefresh, e.code, e.message);
                        }
                    });
        }

        //获取陪同预约佣金
        public void getAttachEmployeeIncome(final boolean pullToRefresh, AchievementQueryReqEntity entity) {
            // Same flow as the first fetch method but against a different endpoint. Its results
            // merge into the same three caches.
            final int queryState = entity.getQueryState();
            // Only the API call differs. The request body, the lifecycle binding and the callback
            // shape are identical.
            Api.getApiManager().subscribe(Api.getApiService().getAttachEmployeeIncome(Api.getRequestBody(entity)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<AchievementDetailEntity>>>>() {

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<AchievementDetailEntity>>> entityBaseModel) {
                            // Null responses are ignored here too, with no view callback.
                            if (entityBaseModel == null) return;
                            // The state-to-cache mapping matches the first method: 0, 1, then
                            // everything else.
                            if (queryState == 0) {
                                if (modelAll == null) {
                                    modelAll = new BaseModel2<>();
                                }
                                if (modelAll.getRecords() == null) {
                                    modelAll.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                // A refresh clears only the cache for the requested state. The
                                // other two caches keep their rows.
                                if (pullToRefresh) {
                                    modelAll.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                // Empty pages leave paging metadata unchanged, as in the first
                                // method.
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelAll.setCurrent(data.getCurrent());
                                    modelAll.setTotal(data.getTotal());
                                    modelAll.setHitCount(data.isHitCount());
                                    modelAll.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelAll.setPages(data.getPages());
                                    modelAll.setSearchCount(data.isSearchCount());
                                    modelAll.getRecords().addAll(data.getRecords());
                                }
                                getView().showContent(pullToRefresh, modelAll);
                            } else if (queryState == 1) {
                                if (modelHad == null) {
                                    modelHad = new BaseModel2<>();
                                }
                                if (modelHad.getRecords() == null) {
                                    modelHad.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    modelHad.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelHad.setCurrent(data.getCurrent());
                                    modelHad.setTotal(data.getTotal());
                                    modelHad.setHitCount(data.isHitCount());
                                    modelHad.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelHad.setPages(data.getPages());
                                    modelHad.setSearchCount(data.isSearchCount());
                                    modelHad.getRecords().addAll(data.getRecords());
                                }
                                getView().showContent(pullToRefresh, modelHad);
                            } else {
                                if (modelWait == null) {
                                    modelWait = new BaseModel2<>();
                                }
                                if (modelWait.getRecords() == null) {
                                    modelWait.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    modelWait.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelWait.setCurrent(data.getCurrent());
                                    modelWait.setTotal(data.getTotal());
                                    modelWait.setHitCount(data.isHitCount());
                                    modelWait.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelWait.setPages(data.getPages());
                                    modelWait.setSearchCount(data.isSearchCount());
                                    modelWait.getRecords().addAll(data.getRecords());
                                }
                                getView().showContent(pullToRefresh, modelWait);
                            }
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // The error path matches the other two fetch methods exactly.
                            getView().showError(pullToRefresh, e.code, e.message);
                        }
                    });
        }

        //获取基地所有预约佣金
        public void getStoreTotalIncome(final boolean pullToRefresh, AchievementQueryReqEntity entity) {
            // A third endpoint with the same merge logic, again sharing the presenter's three
            // caches.
            final int queryState = entity.getQueryState();
            // The request entity is serialized the same way as in the other two methods.
            Api.getApiManager().subscribe(Api.getApiService().getStoreTotalIncome(Api.getRequestBody(entity)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<AchievementDetailEntity>>>>() {

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<AchievementDetailEntity>>> entityBaseModel) {
                            // Null responses produce no callback to the view.
                            if (entityBaseModel == null) return;
                            if (queryState == 0) {
                                if (modelAll == null) {
                                    modelAll = new BaseModel2<>();
                                }
                                if (modelAll.getRecords() == null) {
                                    modelAll.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    // Clearing happens before the data check, so a refresh that
                                    // returns nothing leaves the view with an empty list.
                                    modelAll.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                // Guards against a missing data object, a missing record list, and
                                // an empty record list alike.
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelAll.setCurrent(data.getCurrent());
                                    modelAll.setTotal(data.getTotal());
                                    modelAll.setHitCount(data.isHitCount());
                                    modelAll.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelAll.setPages(data.getPages());
                                    modelAll.setSearchCount(data.isSearchCount());
                                    modelAll.getRecords().addAll(data.getRecords());
                                }
                                getView().showContent(pullToRefresh, modelAll);
                            } else if (queryState == 1) {
                                if (modelHad == null) {
                                    modelHad = new BaseModel2<>();
                                }
                                if (modelHad.getRecords() == null) {
                                    modelHad.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    modelHad.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelHad.setCurrent(data.getCurrent());
                                    modelHad.setTotal(data.getTotal());
                                    modelHad.setHitCount(data.isHitCount());
                                    modelHad.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelHad.setPages(data.getPages());
                                    modelHad.setSearchCount(data.isSearchCount());
                                    modelHad.getRecords().addAll(data.getRecords());
                                }
                                getView().showContent(pullToRefresh, modelHad);
                            } else {
                                if (modelWait == null) {
                                    modelWait = new BaseModel2<>();
                                }
                                if (modelWait.getRecords() == null) {
                                    modelWait.setRecords(new ArrayList<AchievementDetailEntity>());
                                }
                                if (pullToRefresh) {
                                    modelWait.getRecords().clear();
                                }
                                BaseModel2<List<AchievementDetailEntity>> data = entityBaseModel.getData();
                                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                    modelWait.setCurrent(data.getCurrent());
                                    modelWait.setTotal(data.getTotal());
                                    modelWait.setHitCount(data.isHitCount());
                                    modelWait.setOptimizeCountSql(data.isOptimizeCountSql());
                                    modelWait.setPages(data.getPages());
                                    modelWait.setSearchCount(data.isSearchCount());
                                    modelWait.getRecords().addAll(data.getRecords());
                                }
                                getView().showContent(pullToRefresh, modelWait);
                            }
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Errors from this endpoint reach the same showError path as the
                            // others.
                            getView().showError(pullToRefresh, e.code, e.message);
                        }
                    });
        }
        /**
         * Builds one linear-layout adapter over the given list. The type argument picks which
         * profit field is shown and whether row visibility is rearranged per record.
         */
        private DelegateAdapter.Adapter getAdapter(List<AchievementDetailEntity> data,int type) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // The item count passed in is the list's size at the moment the adapter is built. Rows
            // are read from the same list object by position when bound.
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_appoint_item_income, data.size(), 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    // Door service is the default service-type label. Only reservation type 1
                    // switches it to the store label below.
                    String server=getView().getContextActivity().getResources().getString(R.string.str_door_service);
                    AchievementDetailEntity entity=data.get(position);
                    ((TextView)holder.getView(R.id.tv_phone)).setText(getView().getContextActivity().getResources().getString(R.string.str_customer_phone,entity.getMobile()));
                    // Rows are recycled by the list, so the state label is made visible again
                    // before each bind. Otherwise a row once hidden by the else branch would stay
                    // hidden for a record that has a state.
                    holder.getView(R.id.tv_state).setVisibility(android.view.View.VISIBLE);
                    // State 0 shows the pending-entry label and state 1 the recorded label. Any
                    // other state hides the label entirely.
                    if(entity.getState()==0){
                        ((TextView)holder.getView(R.id.tv_state)).setText(getView().getContextActivity().getResources().getString(R.string.str_to_be_record));
                    }else if(entity.getState()==1){
                        ((TextView)holder.getView(R.id.tv_state)).setText(getView().getContextActivity().getResources().getString(R.string.str_recorded));
                    }else {
                        holder.getView(R.id.tv_state).setVisibility(android.view.View.GONE);
                    }
                    ((TextView)holder.getView(R.id.tv_appoint_num)).setText(getView().getContextActivity().getResources().getString(R.string.str_appoint_num,entity.getReservationNo()));
                    ((TextView)holder.getView(R.id.tv_service_name)).setText(getView().getContextActivity().getResources().getString(R.string.str_service_name,entity.getProjectName()));
                    // The assignment in the else branch below leaves the initial value unchanged,
                    // so the label is door service unless reservation type is 1.
                    String sr=server;
                    if(entity.getReservationType()==1){
                        sr=getView().getContextActivity().getResources().getString(R.string.str_store_service);
                    }else {
                        sr=server;
                    }
                    ((TextView)holder.getView(R.id.tv_service_type)).setText(getView().getContextActivity().getResources().getString(R.string.str_service_type,sr));
                    ((TextView)holder.getView(R.id.tv_service_time)).setText(getView().getContextActivity().getResources().getString(R.string.str_service_time,entity.getServiceTimeStr()));
                    ((TextView)holder.getView(R.id.tv_service_beautician)).setText(getView().getContextActivity().getResources().getString(R.string.str_service_beautician,entity.getBeauticianName()));
                    ((TextView)holder.getView(R.id.tv_cash_pay)).setText(getView().getContextActivity().getResources().getString(R.string.str_cash_payment,entity.getPayPrice()));
                    // Types 0, 1 and 2 all show the store profit field. Any other type shows the
                    // plain profit field instead.
                    if(type==0){
                        ((TextView)holder.getView(R.id.tv_income)).setText(getView().getContextActivity().getResources().getString(R.string.str_income_hint,entity.getStoreProfit()));
                    }else if(type==1){
                        //基地佣金：按佣金类型切换显示的字段
                        ((TextView)holder.getView(R.id.tv_income)).setText(getView().getContextActivity().getResources().getString(R.string.str_income_hint,entity.getStoreProfit()));
                        // For type 1 the customer phone row is hidden for every record. Nothing in
                        // this adapter shows it again, which is consistent because the type is
                        // fixed per adapter.
                        holder.getView(R.id.tv_phone).setVisibility(android.view.View.GONE);
                        // Each profit-type branch sets the visibility of the same six rows, so a
                        // recycled holder never keeps a layout left over from a record of a
                        // different profit type.
                        if(entity.getProfitType()==1){
                            holder.getView(R.id.tv_service_name).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_service_beautician).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_service_store).setVisibility(android.view.View.VISIBLE);
                            holder.getView(R.id.tv_order_belong).setVisibility(android.view.View.GONE);
                            ((TextView)holder.getView(R.id.tv_service_store)).setText(getView().
                                    getContextActivity().getResources().getString(R.string.str_service_store,entity.getAffStoreName()));
                            // The service-time row is reused to show the completion time,
                            // overwriting the service time set a few lines earlier.
                            holder.getView(R.id.tv_service_time).setVisibility(android.view.View.VISIBLE);
                            ((TextView)holder.getView(R.id.tv_service_time)).setText(getView().
                                    getContextActivity().getResources().getString(R.string.str_service_complete_time,entity.getCompeteTime()));
                            // Cash payment is shown again in case this holder last displayed a
                            // profit-type-2 record.
                            holder.getView(R.id.tv_cash_pay).setVisibility(android.view.View.VISIBLE);
                        }else if(entity.getProfitType()==2){
                            // Profit type 2 shows the service name and the order-owner store, and
                            // hides the store, beautician, time and cash rows.
                            holder.getView(R.id.tv_service_name).setVisibility(android.view.View.VISIBLE);
                            holder.getView(R.id.tv_service_beautician).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_service_store).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_order_belong).setVisibility(android.view.View.VISIBLE);
                            ((TextView)holder.getView(R.id.tv_order_belong)).setText(getView().
                                    getContextActivity().getResources().getString(R.string.str_order_belong,entity.getStoreName()));
                            // Hidden even though its text was already set above, because this
                            // profit type does not display a service time.
                            holder.getView(R.id.tv_service_time).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_cash_pay).setVisibility(android.view.View.GONE);
                        }else {
                            // For any other profit type, the store and owner rows are hidden and
                            // time and cash payment are shown again. The service-name and
                            // beautician rows are shown again as well.
                            holder.getView(R.id.tv_service_name).setVisibility(android.view.View.VISIBLE);
                            holder.getView(R.id.tv_service_beautician).setVisibility(android.view.View.VISIBLE);
                            holder.getView(R.id.tv_service_store).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_order_belong).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.tv_service_time).setVisibility(android.view.View.VISIBLE);
                            holder.getView(R.id.tv_cash_pay).setVisibility(android.view.View.VISIBLE);
                        }
                    }else if(type==2){
                        ((TextView)holder.getView(R.id.tv_income)).setText(getView().getContextActivity().getResources().getString(R.string.str_income_hint,entity.getStoreProfit()));
                    }else {
                        ((TextView)holder.getView(R.id.tv_income)).setText(getView().getContextActivity().getResources().getString(R.string.str_income_hint,entity.getProfit()));
                    }
                }
            };
        }

        //初始化各个列表数据
        public List<DelegateAdapter.Adapter> initAdapters(List<AchievementDetailEntity>list,int type) {
            // Always returns a list holding exactly one adapter, built from the given records and
            // type. Any caller expecting several sections receives only this one.
            List<DelegateAdapter.Adapter> result = new ArrayList<>();
            result.add(getAdapter(list,type));
            return result;
        }
    }
}
