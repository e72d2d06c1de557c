/*
 * Backs a screen that lists coupon projects, lets the user select or remove them, and pages
 * through server search results. The presenter keeps three pieces of state across calls.
 * baseModel2 gathers the search pages, selectedProjects holds the current choice and is edited in
 * place by the adapter's click handlers, and curActProjects lists projects that stay selectable
 * even though they carry an activity code. Callers fill the two lists through setSelectedProjects
 * and setCurActProjects and then build the single list adapter with initAdapters; each select or
 * delete tap reports back through updateSelectedProjects with the same selectedProjects instance.
 * searchProject merges each page into baseModel2 and hands that same object to showContent.
 */
package com.rennofen.mall.mrb.contract.coupon;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponItemListContract {
    /**
     * Content is the paged result gathered by searchProject, passed each time as the presenter's
     * single baseModel2 object.
     */
    public interface View extends BaseLceView<BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>>> {
        /**
         * removedProject is the item just removed by a delete tap, or null when the change came
         * from the select toggle. selectedProjects is the presenter's own list instance, which is
         * changed in place.
         */
        void updateSelectedProjects(PublishCouponReqEntitiy.UseCouponProject removedProject, List<PublishCouponReqEntitiy.UseCouponProject> selectedProjects);

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Holds every record loaded since the last refresh, plus the paging fields of the last
         * page that had records.
         */
        private BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> baseModel2;
        /**
         * Shared by reference with the view through updateSelectedProjects; only
         * setSelectedProjects and the adapter's click handlers change it.
         */
        private List<PublishCouponReqEntitiy.UseCouponProject> selectedProjects;
        /**
         * Projects in this list can still be selected when they have an activity code; any other
         * project with a non-empty activity code is drawn grey and refuses selection.
         */
        private List<PublishCouponReqEntitiy.UseCouponProject> curActProjects;

        /**
         * All three holders are created once here and afterwards only cleared and refilled, so
         * references already handed out keep pointing at the current data.
         */
        public Presenter() {
            baseModel2 = new BaseModel2<>();
            selectedProjects = new ArrayList<>();
            curActProjects = new ArrayList<>();
        }

        /**
         * 初始化适配器
         * @param type          操作类别       0-选择项目  1/2/3-删除项目  其它-仅展示
         * @param couponType    决定最多可选数量（1-5个  2-limitSize  其它-50个）及销量显示（0-30天销量）
         * @param projectList
         */
        private DelegateAdapter.Adapter initDataAdapter(final int type, final int couponType, final int limitSize, final List<PublishCouponReqEntitiy.UseCouponProject> projectList) {
            // With couponType 2 and a limitSize of 0, every attempt to add a project hits the
            // limit toast.
            final int maxSelectSize;
            if (couponType == 1) {
                maxSelectSize = 5;
            } else if (couponType == 2) {
                maxSelectSize = limitSize;
            } else {
                maxSelectSize = 50;
            }
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setMarginTop(SizeUtils.dp2px(10));
            // The adapter captures projectList and the presenter's fields by reference, so later
            // changes to selectedProjects or curActProjects show up on the next bind.
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_coupon_attach_item, projectList.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {

                    final PublishCouponReqEntitiy.UseCouponProject project = projectList.get(position);
                    RelativeLayout rlSelect = holder.getView(R.id.rl_select);
                    final ImageView ivSelect = holder.getView(R.id.iv_select);
                    ImageView ivDelete = holder.getView(R.id.iv_delete);

                    TTImageView ivImg = holder.getView(R.id.iv_img);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    TextView tvSaleNum = holder.getView(R.id.tv_sale_num);
                    RelativeLayout rlItem = holder.getView(R.id.rl_item);

                    ImageHelper.obtainImage(getView().getContextActivity(), project.getProjectLogo(), ivImg);

                    tvName.setText(project.getProjectName());
                    String price = StringUtil.getPrice2Format(project.getProjectPrice());
                    tvPrice.setText(getView().getContextActivity().getResources().getString(R.string.str_price, price));
                    // Only couponType 0 shows the thirty-day sale count; every other type shows
                    // the overall sale number.
                    if (couponType == 0) {
                        tvSaleNum.setText(getView().getContextActivity().getResources().getString(R.string.str_30_days_sale_num, project.getProjectThirtyDaysSaleNum()));
                    } else {
                        tvSaleNum.setText(getView().getContextActivity().getResources().getString(R.string.str_sale_num, project.getSaleNum()));
                    }
                    //初始化rlSelect、ivDelete
                    if (type == 0) {        //选择项目
                        // The tick is recomputed from selectedProjects on every bind, because a
                        // recycled holder may last have shown a different project.
                        if (selectedProjects.size() > 0 && selectedProjects.contains(project)) {
                            ivSelect.setImageResource(R.mipmap.icon_item_select);
                        } else {
                            ivSelect.setImageResource(R.mipmap.icon_item_unselect);
                        }
                        rlSelect.setVisibility(android.view.View.VISIBLE);
                        ivDelete.setVisibility(android.view.View.GONE);
                        // The same activity-code test runs again at click time, where it blocks
                        // selection and shows a toast instead.
                        if (!TextUtils.isEmpty(project.getActCode()) && !curActProjects.contains(project)) {
                            //点击提示“该项目已参加其它优惠活动”
                            rlItem.setBackgroundResource(R.drawable.shape_gray_5);
                        } else {
                            rlItem.setBackgroundResource(R.drawable.shape_white_5);
                        }
                        rlSelect.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                if (!TextUtils.isEmpty(project.getActCode()) && !curActProjects.contains(project)) {
                                    getView().showToast("该项目已参加其它优惠活动");
                                } else {
                                    // Tapping a selected project deselects it; tapping an
                                    // unselected one adds it only while below the cap. For
                                    // example, with a cap of 5 and 5 already chosen, a sixth tap
                                    // shows the limit toast and leaves the list unchanged.
                                    if (selectedProjects.size() > 0 && selectedProjects.contains(project)) {
                                        selectedProjects.remove(project);
                                        ivSelect.setImageResource(R.mipmap.icon_item_unselect);
                                    } else {
                                        if (selectedProjects.size() < maxSelectSize) {
                                            selectedProjects.add(project);
                                            ivSelect.setImageResource(R.mipmap.icon_item_select);
                                        } else {
                                            getView().showToast("最多选择" + maxSelectSize + "个");
                                        }
                                    }
                                    // Runs after every tap that passes the activity check,
                                    // including one refused by the cap, and passes null as
                                    // removedProject.
                                    getView().updateSelectedProjects(null, selectedProjects);
                                }
                            }
                        });
                    } else if (type == 1 || type == 2 || type == 3) {        //删除项目
                        // Types 1 to 3 hide the tick and show the delete icon instead.
                        rlSelect.setVisibility(android.view.View.GONE);
                        ivDelete.setVisibility(android.view.View.VISIBLE);
                        ivDelete.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Only selectedProjects loses the project; the projectList held by
                                // this adapter is not changed here.
                                selectedProjects.remove(project);
                                getView().updateSelectedProjects(project, selectedProjects);
                            }
                        });
                    } else {
                        // Any other type is display-only, with neither control shown.
                        rlSelect.setVisibility(android.view.View.GONE);
                        ivDelete.setVisibility(android.view.View.GONE);
                    }

                    // In every mode, tapping the item body opens the project page by its id, with
                    // isDisable and isOnlyCheckDetail set to true.
                    rlItem.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/mine/newproject")
                                    .withInt("id", project.getProjectId())
                                    .withBoolean("isDisable", true)
                                    .withBoolean("isOnlyCheckDetail", true)
                                    .navigation();
                        }
                    });
                }
            };
        }

        /**
         * Returns a one-element list holding the project adapter, built with the same arguments.
         */
        public List<DelegateAdapter.Adapter> initAdapters(int type, int couponType, int limitSize, List<PublishCouponReqEntitiy.UseCouponProject> projectList) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initDataAdapter(type, couponType, limitSize, projectList));
            return adapters;
        }

        /**
         * 搜索项目
         *
         * @param isRefresh 是否刷新
         * @param type      项目类型  0-优惠券项目  其它-秒杀项目
         * @param pageNo    页码
         */
        public void searchProject(final boolean isRefresh, int type, int pageNo, String keyword, int companyId, ArrayList<String> storeCodeList) {
            // The raw Observable lets either search endpoint be assigned to the same variable.
            Observable observable;
            Map<String, Object> params = new HashMap<>();
            // The name and company filters are optional: an empty keyword, or a companyId of -1,
            // leaves that key out of the body.
            if (!TextUtils.isEmpty(keyword)) {
                params.put("projectName", keyword);
            }
            if (companyId != -1) {
                params.put("serverId", companyId);
            }
            // Page size is fixed at 20.
            params.put("page", pageNo);
            params.put("size", 20);
            // Both branches add storeCodes the same way, and only when the list is non-empty; type
            // only chooses between the coupon search endpoint and the seckill search endpoint.
            if (type == 0) {
                if (storeCodeList != null && storeCodeList.size() > 0) {
                    params.put("storeCodes", storeCodeList);
                }
                observable = Api.getApiService().searchCouponProject(Api.getRequestBody(params));
            } else {
                if (storeCodeList != null && storeCodeList.size() > 0) {
                    params.put("storeCodes", storeCodeList);
                }
                observable = Api.getApiService().searchSecKillProject(Api.getRequestBody(params));
            }
            Api.getApiManager().subscribe(observable, getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>>>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>>> model) {
                    // A null model returns without calling the view, so neither content nor an
                    // error is shown.
                    if (model == null) {
                        return;
                    }
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    // The records list is created on first use; a refresh clears it before the new
                    // page is appended, while any later page is added after the existing records.
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<PublishCouponReqEntitiy.UseCouponProject>());
                    }
                    if (isRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> baseModel2Data = model.getData();
                    if (baseModel2Data != null) {
                        // Paging fields are copied only from a page that has records, so an empty
                        // page keeps the earlier total, pages and current values. For example,
                        // after pages 1 and 2 with 20 records each, an empty page 3 leaves 40
                        // records and current still at 2.
                        if (baseModel2Data.getRecords() != null && baseModel2Data.getRecords().size() > 0) {
                            baseModel2.setCurrent(baseModel2Data.getCurrent());
                            baseModel2.setTotal(baseModel2Data.getTotal());
                            baseModel2.setHitCount(baseModel2Data.isHitCount());
                            baseModel2.setOptimizeCountSql(baseModel2Data.isOptimizeCountSql());
                            baseModel2.setPages(baseModel2Data.getPages());
                            baseModel2.setSearchCount(baseModel2Data.isSearchCount());
                            baseModel2.getRecords().addAll(baseModel2Data.getRecords());
                        }
                    }
                    // Runs even when the response data is null or empty, and passes the same
                    // accumulated object each time.
                    getView().showContent(isRefresh, baseModel2);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(isRefresh, throwable.code, throwable.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Copies the given projects into the presenter's own list; null just leaves it empty.
         */
        public void setCurActProjects(List<PublishCouponReqEntitiy.UseCouponProject> projects) {
            curActProjects.clear();
            if (projects != null) {
                curActProjects.addAll(projects);
            }
        }

        /**
         * Copies the references into the presenter's own list, so later taps do not change the
         * caller's list. Unlike setCurActProjects, null is not accepted here, because
         * ArrayList.addAll throws on a null collection.
         */
        public void setSelectedProjects(List<PublishCouponReqEntitiy.UseCouponProject> projects) {
            selectedProjects.clear();
            selectedProjects.addAll(projects);
        }
    }
}
