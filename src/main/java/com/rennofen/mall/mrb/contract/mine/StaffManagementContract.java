/*
 * Drives a staff list screen. getListStaff builds a paged, filtered request for the employee list,
 * merges each page into the shared staffList field (cleared on refresh) and hands the same object
 * to the view's showContent; the view can then turn those records into a linear vlayout adapter
 * through initAdapters. getRewardTips and getStoreAuthStatus each fetch one object and pass it to
 * a matching View callback, while isUpdate gates editing on the cached user's employee type. Every
 * request and adapter relies on getView() returning an attached view, since it supplies the
 * context and the lifecycle provider.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.mine.EmployeeListEntity;
import com.rennofen.mall.mrb.entity.mine.RewardWarmEntity;
import com.rennofen.mall.mrb.entity.mine.StoreAuthStatusTipEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class StaffManagementContract {
    public static class Presenter extends BasePresenter<View> {

        /**
         * Holds the pages loaded so far and is kept across calls. The same instance is passed to
         * showContent on every response, so the view always receives the whole list so far, not
         * only the latest page.
         */
        BaseModel2<List<EmployeeListEntity>> staffList = new BaseModel2<>();

        /**
         * Returns one linear-layout adapter that shows one adapter_staff_list_item row per entry,
         * passing stafflist.size() as the count at construction. Rows read from the list given
         * here, so a list that changes later needs a new adapter from initAdapters.
         */
        private DelegateAdapter.Adapter initDataAdapter(final List<EmployeeListEntity> stafflist) {
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_staff_list_item, stafflist.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // The position is used directly as an index into the list this adapter was
                    // built with.
                    final EmployeeListEntity entity = stafflist.get(position);
                    ImageHelper.obtainImage(getView().getContextActivity(),
                            entity.getAvatar(), (TTImageView) holder.getView(R.id.iv_icon));
                    if (entity != null) {
                        // Only gender 1 gets the male icon; any other value, including 0 or an
                        // unset field, gets the female icon.
                        if (entity.getGender() == 1) {
                            ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_man);
                        } else {
                            ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(R.mipmap.icon_women);
                        }
                    }
                    ((TextView) holder.getView(R.id.tv_staff_type)).setVisibility(android.view.View.GONE);
                    if (!StringUtils.isEmpty(entity.getBirthday())) {
                        // getTimeSpanByNow returns the birthday minus now in days, which is
                        // negative for a past date, so it is negated to get days lived. The
                        // birthday is padded with a midnight time so it parses in the library's
                        // date-time format. Integer division by 365 gives whole years, ignoring
                        // leap days: 10957 days gives 30.
                        long ageDays = -TimeUtils.getTimeSpanByNow(entity.getBirthday() + " 00:00:00", TimeConstants.DAY);
                        ((TextView) holder.getView(R.id.tv_age)).setText(ageDays / 365 + "岁");
                    } else {
                        ((TextView) holder.getView(R.id.tv_age)).setText("");
                    }
                    ((TextView) holder.getView(R.id.tv_jobyear)).setText(entity.getWorkingYears() + "年");
                    ((TextView) holder.getView(R.id.tv_name)).setText(entity.getUserName());
                    if (StringUtils.isEmpty(entity.getPostName())) {
                        ((TextView) holder.getView(R.id.tv_job)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tv_job)).setVisibility(android.view.View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_job)).setText(entity.getPostName());
                    }

                    ((TextView) holder.getView(R.id.tv_jobnum)).setText(entity.getJobNumber());
                    ((TextView) holder.getView(R.id.tv_subject)).setText(entity.getStoreName());
                    // Visibility is reset before the fallback below because a reused row may have
                    // been hidden for an earlier entity.
                    holder.getView(R.id.tv_subject).setVisibility(android.view.View.VISIBLE);
                    String storeName = entity.getStoreName();
                    String brandName = entity.getBrandName();
                    String companyName = entity.getCompanyName();
                    // The subject line falls back in order: store, then brand, then company, and
                    // is hidden only when all three are empty. For example, an empty store with
                    // brand "A" and company "B" shows "A".
                    if (StringUtils.isEmpty(storeName)) {
                        if (StringUtils.isEmpty(brandName)) {
                            if (StringUtils.isEmpty(companyName)) {
                                //三者都为空，隐藏该值
                                holder.getView(R.id.tv_subject).setVisibility(android.view.View.GONE);
                            } else {
                                //展示公司名称
                                ((TextView) holder.getView(R.id.tv_subject)).setText(companyName);
                            }
                        } else {
                            //展示品牌名称
                            ((TextView) holder.getView(R.id.tv_subject)).setText(brandName);
                        }
                    } else {
                        //直接展示门店名称
                        ((TextView) holder.getView(R.id.tv_subject)).setText(storeName);
                    }

                    // Tapping a row opens the staff detail route, passing this entity's
                    // employeeCode as the only extra.
                    holder.getView(R.id.ll_item).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance()
                                    .build("/mine/staffdetail")
                                    .withString("employeeCode", entity.getEmployeeCode())
                                    .navigation();
                        }
                    });
                }
            };
            return adapter;
        }

        /**
         * @param isIncludeBelowData 筛选范围(1-包含下属,2-按品牌,3-按门店)
         */
        public void getListStaff(final boolean isRefresh, int page, String keyword, int orderType, String brandCode, String storeAllocatedCode, String postCode, String roleCode, int isIncludeBelowData) {
            // Request parameters become a request body through Api.getRequestBody, so each key
            // here is a field the server reads.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("page", page);
            // Page size is fixed at 20, so page N asks for the records after the first (N-1)*20.
            map.put("size", 20);
            // showChildrenNode defaults to 0 and is set to 1 only for scope 1. Scope 2 adds
            // brandCode, scope 3 adds storeCode, and any other scope value sends neither code.
            map.put("showChildrenNode", 0);
            if (isIncludeBelowData == 1) {
                map.put("showChildrenNode", 1);
            } else if (isIncludeBelowData == 2) {
                map.put("brandCode", brandCode);
            } else if (isIncludeBelowData == 3) {
                map.put("storeCode", storeAllocatedCode);
            }
            // postCode and roleCode are always put in as given, unlike keyword, which is added
            // only when it is non-empty.
            map.put("postCode", postCode);
            map.put("roleCode", roleCode);
            // orderType is forwarded unchanged as the sortByAddTime flag.
            map.put("sortByAddTime", orderType);
            if (!TextUtils.isEmpty(keyword)) {
                map.put("keyword", keyword);
            }
            RequestBody body = Api.getRequestBody(map);
            // The subscription is bound to the view's lifecycle provider, and results arrive
            // through the callback below.
            Api.getApiManager().subscribe(Api.getApiService().getEmployeeList(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<EmployeeListEntity>>>>() {

                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // isRefresh is passed on so the view can tell a failed refresh from a
                            // failed load-more.
                            getView().showError(isRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<EmployeeListEntity>>> model) {
                            // Recreates the container and its record list if either is missing, so
                            // the addAll below always has a list to add to.
                            if (staffList == null) {
                                staffList = new BaseModel2<>();
                            }
                            if (staffList.getRecords() == null) {
                                staffList.setRecords(new ArrayList<>());
                            }
                            // A refresh drops earlier pages before adding. Otherwise records are
                            // appended: a refresh of page 1 gives 20 rows, and a following page 2
                            // load gives 40.
                            if (isRefresh) {
                                staffList.getRecords().clear();
                            }
                            // Paging metadata is copied from the latest response. When data is
                            // null, the list and metadata stay as they were, but showContent is
                            // still called.
                            if (model.getData() != null) {
                                staffList.setCurrent(model.getData().getCurrent());
                                staffList.setPages(model.getData().getPages());
                                staffList.setTotal(model.getData().getTotal());
                                if (model.getData().getRecords() != null && model.getData().getRecords().size() != 0) {
                                    staffList.getRecords().addAll(model.getData().getRecords());
                                }
                            }
                            getView().showContent(isRefresh, staffList);
                        }
                    });
        }

        /**
         * 获取员工列表温馨提示
         */
        public void getRewardTips() {
            // Fetches the reward tips once. Errors are ignored, so the view gets no callback when
            // the request fails.
            Api.getApiManager().subscribe(Api.getApiService().getEmployeeRewardTips(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<RewardWarmEntity>>() {
                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }

                        @Override
                        public void onNext(BaseModel<RewardWarmEntity> model) {
                            RewardWarmEntity data = model.getData();
                            // The tip object is forwarded even when it is null, so the view must
                            // handle a missing value.
                            getView().showWarmTips(data);
                        }
                    });
        }

        /**
         * Editing is allowed only for employee types 1 to 3. A missing user or employee record
         * counts as type 0, so the user sees the no-permission toast and false is returned.
         */
        public boolean isUpdate() {
            UserInfoEntity info = UserUtils.getUserInfo();
            int employeeType = 0;
            if (info != null && info.getEmployee() != null) {
                employeeType = info.getEmployee().getEmployeeType();
            }

            if ((employeeType >= 1 && employeeType <= 3)) {
                return true;
            }
            getView().showToast("您暂无该编辑权限");
            return false;
        }

        /**
         * 查看门店认证状态提示
         */
        public void getStoreAuthStatus() {
            // Fetches the store authentication status tip. Failures show the server message as a
            // toast, and success forwards the data, possibly null, to showAuthStatusTips.
            Api.getApiManager().subscribe(Api.getApiService().getStoreAuthStatus(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<StoreAuthStatusTipEntity>>() {
                        @Override
                        public void start(Disposable d) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onNext(BaseModel<StoreAuthStatusTipEntity> model) {
                            StoreAuthStatusTipEntity data = model.getData();
                            getView().showAuthStatusTips(data);
                        }
                    });
        }

        /**
         * Wraps the single staff list adapter in a list, ready for a DelegateAdapter.
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<EmployeeListEntity> list) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initDataAdapter(list));
            return adapters;
        }
    }

    /**
     * Adds two tip callbacks to the standard load/content/error view, whose content type matches
     * the staffList container.
     */
    public interface View extends BaseLceView<BaseModel2<List<EmployeeListEntity>>> {
        void showWarmTips(RewardWarmEntity warmTip);

        void showAuthStatusTips(StoreAuthStatusTipEntity authStatusTip);
    }
}
