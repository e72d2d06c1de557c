/*
 * Drives the detail screen of a platform flash-sale (seckill) activity. Activity details, projects
 * that passed review and projects still under review are loaded over the API. The Presenter builds
 * one vlayout delegate adapter per screen module: progress, audit state, info, sales data,
 * selection count, a sticky search and sort bar, and project rows. All of these read and write
 * state held in the Presenter: the activity entity, the selected projects, the sort type and sort
 * directions, and the position of the focused input. setSecKillInfoEntity must be called before
 * the info, data, audit and selection modules bind, because each of them draws nothing while the
 * entity is null. Price and quantity typed into the rows are written into the selected list, and
 * signUpPlatformActivity checks that list and sends it as the sign-up request.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.ui.coupon.act.CouponItemListActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.PlatformSeckillActInfoDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.widgets.InputDotLengthFilter;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Container that groups the screen's View callbacks with its Presenter; it holds no state of its
 * own.
 */
public class PlatformSeckillDetailContract {
    /**
     * Callbacks that the Presenter invokes on the screen. Loading, content and error display come
     * from BaseLceView, typed here to the activity detail entity that getDetail delivers.
     */
    public interface View extends BaseLceView<SecKillInfoEntity> {

        /**
         * 项目列表展示
         * @param pageModel
         * @param type
         */
        void showContentList(BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> pageModel, int type);

        /**
         * 撤回报名
         * @param result 0点击撤回 1撤回成功
         */
        void withdrawSignUp(int result);

        /**
         * Called when the re-sign-up button in the failed-review audit module is clicked.
         */
        void reSignUp();

        /**
         * Called after the sign-up request succeeds; the loading dialog is already dismissed by
         * then.
         */
        void signUpSuccess();

        /**
         * items is what should be listed right now, either search hits or the rows left after a
         * delete. selectedSize is always the size of the full selected list, so the two differ
         * while a search filter is active.
         */
        void updateSelectProjects(List<PublishCouponReqEntitiy.UseCouponProject> items, int selectedSize);

        /**
         * Supplies the fragment manager that the info2 module uses to show the activity info
         * dialog.
         */
        FragmentManager getFragManager();

        /**
         * 商品排序
         * @param sortType 1-销量升序 2-销量降序 3-库存升序 4-库存降序 5-秒杀价升序 6-秒杀价降序
         * @param keyword
         */
        void sortOrSearch(int sortType, String keyword);

        void filter(int sortType, String projectName);
    }

    /**
     * Holds the screen state and builds the module adapters. Each adapter captures this Presenter,
     * so binds and clicks read the fields as they are at that moment, not as they were when the
     * adapter was made.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * View type ids passed to each module's BaseDelegateAdapter, so every module keeps a
         * distinct type. MODULE_SEARCH and MODULE_ITEM are public so the screen can refer to them.
         */
        private final int MODULE_PROGRESS = 1;
        private final int MODULE_AUDIT = 2; // 审核状态
        private final int MODULE_INFO = 3;
        private final int MODULE_DATA = 4;
        private final int MODULE_SELECT = 5;
        public final int MODULE_SEARCH = 6;
        public final int MODULE_ITEM = 7;
        private final int MODULE_INFO2 = 8;

        /**
         * Activity detail set from outside through setSecKillInfoEntity. The module binders read
         * it, and signUpPlatformActivity takes the actCode from it.
         */
        private SecKillInfoEntity mSecKillInfoEntity;

        /**
         * Page holders that collect records across pages for the audit and pass lists. Each holder
         * is reused for every response, and its records are cleared when page 1 comes back.
         */
        private BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> baseModel2Audit = new BaseModel2<>();
        private BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>> baseModel2Pass = new BaseModel2<>();

        /**
         * 已选商品
         */
        private List<PublishCouponReqEntitiy.UseCouponProject> mSelectedItems = new ArrayList<>();
        /**
         * 已选商品--模糊搜索结果
         */
        private List<PublishCouponReqEntitiy.UseCouponProject> mSearchSecKillProjects = new ArrayList<>();

        /**
         * Also shared with the search watcher, so typing searches with the last chosen sort. -1 is
         * left out of the pass-list request entirely.
         */
        private int mSortType = -1;//1-销量升序 2-销量降序 3-库存升序 4-库存降序 5-秒杀价升序 6-秒杀价降序
        /**
         * Direction toggles for the three sort headers. true means the next click on that header
         * sorts descending. Clicking any header resets the other two flags to true, so switching
         * headers always starts descending.
         */
        private boolean mIsSalePriceInc = true;
        private boolean mIsSaleNumInc = true;
        private boolean mIsStockInc = true;
        /**
         * List position of the row whose price or quantity input has focus, or -1 when no such
         * input has focus. The row focus listeners write it.
         */
        private int mEtFocusPos = -1;

        /**
         * Exposes mEtFocusPos to the screen.
         */
        public int getFosPos() {
            return mEtFocusPos;
        }

        /**
         * 已通过列表
         * @param sortType 1-销量升序 2-销量降序 3-库存升序 4-库存降序 5-秒杀价升序 6-秒杀价降序
         * @param actCode
         * @param pageNum
         * @param keyword 项目名称
         * @param serverId
         */
        public void getPassSignUpProjects(String actCode, int pageNum, int sortType, String keyword, String serverId) {
            // Request body for one page of passed projects. The page size is fixed at 20, and
            // optional filters are added only when they carry a value.
            Map<String, Object> map = new HashMap<>();
            map.put("actCode", actCode);
            map.put("page", pageNum);
            map.put("size", 20);
            // The -1 sentinel means no sort, so the sortType key is left out instead of being sent
            // as -1.
            if (sortType != -1)
                map.put("sortType", sortType);
            if (!TextUtils.isEmpty(keyword))
                map.put("keyword", keyword);
            if (!TextUtils.isEmpty(serverId))
                map.put("serverId", serverId);

            RequestBody body = Api.getRequestBody(map);

            // The subscription is tied to the view's lifecycle provider. Only onError and onNext
            // do any work; start and onCompleted are empty.
            Api.getApiManager().subscribe(Api.getApiService().getPassSignUpProjects(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>>>>() {

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Passes false as the first argument, whereas getDetail passes true.
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>>> model) {
                    // Creates the record list the first time it is needed, so the clear and addAll
                    // below always have a list to work on.
                    if (baseModel2Pass.getRecords() == null) {
                        baseModel2Pass.setRecords(new ArrayList<>());
                    }
                    // Page 1 replaces the list and later pages append to it. For example, page 1
                    // with 20 records followed by page 2 with 5 leaves 25 records.
                    if (pageNum == 1)
                        baseModel2Pass.getRecords().clear();

                    BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>> baseModel2 = model.getData();
                    // An empty or missing page leaves the paging fields and records as they were,
                    // but the view is still notified below. For page 1 this means an empty list is
                    // shown.
                    if (baseModel2 != null && baseModel2.getRecords() != null && baseModel2.getRecords().size() > 0) {
                        baseModel2Pass.setCurrent(baseModel2.getCurrent());
                        baseModel2Pass.setTotal(baseModel2.getTotal());
                        baseModel2Pass.setHitCount(baseModel2.isHitCount());
                        baseModel2Pass.setOptimizeCountSql(baseModel2.isOptimizeCountSql());
                        baseModel2Pass.setPages(baseModel2.getPages());
                        baseModel2Pass.setSearchCount(baseModel2.isSearchCount());

                        // Each server bean is converted into UseCouponProject, the type that the
                        // row adapter and the selected list work with.
                        List<PublishCouponReqEntitiy.UseCouponProject> projectsTemp = new ArrayList<>();
                        for (SecKillInfoEntity.SecKillProjectResultsBean result : baseModel2.getRecords()) {
                            PublishCouponReqEntitiy.UseCouponProject projectTemp = new PublishCouponReqEntitiy.UseCouponProject();
                            projectTemp.setProjectId(result.getProjectId());
                            projectTemp.setActCode(result.getActCode());
                            projectTemp.setProjectLogo(result.getIcon());
                            projectTemp.setProjectName(result.getProjectName());
                            // The original price arrives as a string and is parsed into the float
                            // price shown on the row.
                            projectTemp.setProjectPrice(Float.parseFloat(result.getOriginalPrice()));
                            projectTemp.setSaleNum(result.getTotalSaleNum());
                            projectTemp.setSecKillPrice(result.getActPrice());//秒杀价
                            // The quantity is stored as text because the row's quantity input
                            // reads and writes strings; signUpPlatformActivity parses it back into
                            // an int.
                            projectTemp.setSecKillNum("" + result.getTotalStock());//秒杀数量
                            projectTemp.setSecKillSaleAmount(result.getSaleAmount());
                            projectTemp.setSeckillSaleNum(result.getSaleNum());
                            projectTemp.setSecKillStock(result.getStock());

                            projectsTemp.add(projectTemp);
                        }
                        baseModel2Pass.getRecords().addAll(projectsTemp);

                    }
                    // Always reports type 1 for the pass list.
                    getView().showContentList(baseModel2Pass, 1);

                }
            });
        }

        /**
         * 审核中列表
         * @param actCode
         * @param pageNum
         * @param type
         */
        public void getAuditSignUpProjects(String actCode, int pageNum, int type) {
            // Unlike the pass list, this request sends only the activity code and paging, with no
            // sort, keyword or server id.
            Map<String, Object> map = new HashMap<>();
            map.put("actCode", actCode);
            map.put("page", pageNum);
            map.put("size", 20);

            RequestBody body = Api.getRequestBody(map);

            Api.getApiManager().subscribe(Api.getApiService().getAuditSignUpProjects(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>>>>() {

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>>> model) {
                    // Same accumulation as the pass list, but into baseModel2Audit: page 1 clears
                    // it and later pages append.
                    if (baseModel2Audit.getRecords() == null) {
                        baseModel2Audit.setRecords(new ArrayList<>());
                    }
                    if (pageNum == 1)
                        baseModel2Audit.getRecords().clear();

                    BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>> baseModel2 = model.getData();
                    if (baseModel2 != null && baseModel2.getRecords() != null && baseModel2.getRecords().size() > 0) {
                        baseModel2Audit.setCurrent(baseModel2.getCurrent());
                        baseModel2Audit.setTotal(baseModel2.getTotal());
                        baseModel2Audit.setHitCount(baseModel2.isHitCount());
                        baseModel2Audit.setOptimizeCountSql(baseModel2.isOptimizeCountSql());
                        baseModel2Audit.setPages(baseModel2.getPages());
                        baseModel2Audit.setSearchCount(baseModel2.isSearchCount());

                        List<PublishCouponReqEntitiy.UseCouponProject> projectsTemp = new ArrayList<>();
                        for (SecKillInfoEntity.SecKillProjectResultsBean result : baseModel2.getRecords()) {
                            PublishCouponReqEntitiy.UseCouponProject projectTemp = new PublishCouponReqEntitiy.UseCouponProject();
                            projectTemp.setProjectId(result.getProjectId());
                            projectTemp.setActCode(result.getActCode());
                            projectTemp.setProjectLogo(result.getIcon());
                            projectTemp.setProjectName(result.getProjectName());
                            projectTemp.setProjectPrice(Float.parseFloat(result.getOriginalPrice()));
                            projectTemp.setSaleNum(result.getTotalSaleNum());
                            projectTemp.setSecKillPrice(result.getActPrice());//秒杀价
                            projectTemp.setSecKillNum("" + result.getTotalStock());//秒杀数量
                            projectTemp.setSecKillSaleAmount(result.getSaleAmount());
                            projectTemp.setSeckillSaleNum(result.getSaleNum());
                            projectTemp.setSecKillStock(result.getStock());

                            projectsTemp.add(projectTemp);
                        }
                        baseModel2Audit.getRecords().addAll(projectsTemp);

                    }
                    // Forwards the caller's type unchanged, so the screen decides how the audit
                    // list is rendered.
                    getView().showContentList(baseModel2Audit, type);

                }
            });
        }

        /**
         * Returns the live list rather than a copy, so any change the caller makes also changes
         * what the binders, watchers and sign-up see.
         */
        public List<PublishCouponReqEntitiy.UseCouponProject> getSelectedItems() {
            return mSelectedItems;
        }

        /**
         * Refills the existing list instead of replacing it, so the field keeps the same list
         * object for every closure that uses it. Passing null leaves the selection empty.
         */
        public void setSelectItems(List<PublishCouponReqEntitiy.UseCouponProject> selectItems) {
            mSelectedItems.clear();
            if (selectItems != null) {
                mSelectedItems.addAll(selectItems);
            }
        }

        /**
         * Loads the activity detail and hands it to the view's content display.
         */
        public void getDetail(String actCode) {
            Api.getApiManager().subscribe(Api.getApiService().platformActivityDetail(actCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<SecKillInfoEntity>>() {

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // Passes true as the first argument, unlike the two list loaders.
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<SecKillInfoEntity> model) {
                    // When the response has no data, only a toast is shown and showContent is not
                    // called.
                    if (model.getData() != null)
                        getView().showContent(true, model.getData());
                    else
                        getView().showToast("数据为空");
                }
            });
        }

        /**
         * Must be called before the entity-dependent modules bind; until then they draw nothing.
         */
        public void setSecKillInfoEntity(SecKillInfoEntity secKillInfoEntity) {
            mSecKillInfoEntity = secKillInfoEntity;
        }

        /**
         * Single-row module that shows how far sign-up has progressed by dimming steps. State 1
         * dims both steps, 2 lights the first, and 3 lights both. Any other value sets no alpha.
         */
        public BaseDelegateAdapter initModuleProgress(final int state) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_activity_detail_module_progress, 1, MODULE_PROGRESS) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    TextView tvChooseItem = holder.getView(R.id.tv_choose_item);
                    TextView tvCompleteSign = holder.getView(R.id.tv_complete_sign);
                    ImageView ivNext1 = holder.getView(R.id.iv_next_1);
                    ImageView ivNext2 = holder.getView(R.id.iv_next_2);
                    // For example, state 2 gives the choose-item text and the first arrow full
                    // alpha, while the complete-sign text and the second arrow stay at 0.5.
                    if (state == 1){
                        tvChooseItem.setAlpha(0.5f);
                        tvCompleteSign.setAlpha(0.5f);
                        ivNext1.setAlpha(0.5f);
                        ivNext2.setAlpha(0.5f);
                    }else if(state == 2){
                        tvChooseItem.setAlpha(1.0f);
                        tvCompleteSign.setAlpha(0.5f);
                        ivNext1.setAlpha(1.0f);
                        ivNext2.setAlpha(0.5f);
                    }else if (state == 3){
                        tvChooseItem.setAlpha(1.0f);
                        tvCompleteSign.setAlpha(1.0f);
                        ivNext1.setAlpha(1.0f);
                        ivNext2.setAlpha(1.0f);
                    }
                }

            };
        }

        /**
         * Single-row audit module. Type 0 shows the pending state with a withdraw button. Any
         * other value shows the failed state with the reason, a re-sign-up button and a button
         * that closes the screen.
         */
        public BaseDelegateAdapter initModuleAudit(final int type) {//0审核中 其他审核没通过
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_activity_detail_module_audit, 1, MODULE_AUDIT) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    if (mSecKillInfoEntity != null) {
                        if (type == 0) {
                            holder.setImageResource(R.id.iv_state, R.mipmap.icon_auditing);
                            holder.setText(R.id.tv_state, "请等待审核...");
                            holder.setVisible(R.id.tv_reason, false);
                            holder.setText(R.id.tv_btn_resign_up, "撤回");
                            holder.setVisible(R.id.tv_btn_sign_other, false);

                            holder.getView(R.id.tv_btn_resign_up).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    // Reports only the click, with result 0. The request itself is
                                    // made by withdrawSignUp(String), which reports result 1 when
                                    // it succeeds.
                                    getView().withdrawSignUp(0);
                                }
                            });
                        } else {
                            // The failed-review branch shows the entity's apply reason and makes
                            // the second button visible.
                            holder.setImageResource(R.id.iv_state, R.mipmap.icon_pass_failed);
                            holder.setText(R.id.tv_state, "审核未通过");
                            holder.setVisible(R.id.tv_reason, true);
                            holder.setText(R.id.tv_reason, mSecKillInfoEntity.getApplyReason());
                            holder.setText(R.id.tv_btn_resign_up, "重新报名");
                            holder.setVisible(R.id.tv_btn_sign_other, true);

                            holder.getView(R.id.tv_btn_resign_up).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    getView().reSignUp();
                                }
                            });
                            holder.getView(R.id.tv_btn_sign_other).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    //关闭页面
                                    ActivityUtils.finishActivity(getView().getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                                }
                            });

                        }
                    }
                }
            };
        }

        /**
         * Single-row module that fills the activity's title, times, limits and remaining counts
         * from the entity.
         */
        public BaseDelegateAdapter initModuleInfo() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_activity_detail_module_info, 1, MODULE_INFO) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    if (mSecKillInfoEntity != null) {
                        TTImageView img = holder.getView(R.id.iv_img);
                        ImageHelper.obtainImage(mContext, mSecKillInfoEntity.getIcon(), img);

                        TextView tvState = holder.getView(R.id.tv_state);
                        // The state label and its background are always set to the sign-up-open
                        // style, whatever the entity contains.
                        tvState.setText("·可报名");
                        tvState.setBackgroundResource(R.drawable.shape_platform_seckill_sign);
                        holder.setVisible(R.id.tv_sign_up_leftover, true);

                        holder.setText(R.id.tv_title, mSecKillInfoEntity.getActTitle());
                        holder.setText(R.id.tv_subtitle, mSecKillInfoEntity.getSubTitle());
                        // Begin and end times are joined with a wide tilde into one range string.
                        holder.setText(R.id.tv_sign_up_time, mSecKillInfoEntity.getSignBeginTime() + " ～ " + mSecKillInfoEntity.getSignEndTime());
                        holder.setText(R.id.tv_activity_time, mSecKillInfoEntity.getSettingBeginTime() + " ～ " + mSecKillInfoEntity.getSettingEndTime());
                        holder.setText(R.id.tv_store_total_num, "" + mSecKillInfoEntity.getSignLimit());
                        // The remaining counts are inserted into formatted string resources rather
                        // than concatenated.
                        holder.setText(R.id.tv_sign_up_leftover, mContext.getResources().getString(R.string.str_sign_up_leftover_num, mSecKillInfoEntity.getSurplusSignUpStoreNum()));
                        holder.setText(R.id.tv_item_total_num, "" + mSecKillInfoEntity.getTotalProjectLimit());
                        holder.setText(R.id.tv_join_leftover, mContext.getResources().getString(R.string.str_join_leftover_num, mSecKillInfoEntity.getSurplusSignUpProjectNum()));
                        holder.setText(R.id.tv_store_item_total, "" + mSecKillInfoEntity.getStoreProjectLimit());
                        holder.setText(R.id.tv_sale_demand, mContext.getResources().getString(R.string.str_join_activity_item_sale_num_limit, mSecKillInfoEntity.getProjectSaleNumLimit()));
                        holder.setText(R.id.tv_limit_buy, "" + mSecKillInfoEntity.getBuyLimit());
                        holder.setText(R.id.tv_activity_intro, mSecKillInfoEntity.getDescription());
                    }


                }
            };
        }

        /**
         * Compact single-row info module: it shows the title and opens the full activity info
         * dialog when tapped.
         */
        public BaseDelegateAdapter initModuleInfo2() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_seckill_detail_module_info2, 1, MODULE_INFO2) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    if (mSecKillInfoEntity != null) {
                        holder.setText(R.id.tv_title, mSecKillInfoEntity.getActTitle());

                        holder.getView(R.id.tv_activity_info).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The dialog is given the current entity and shown through the
                                // fragment manager that the view supplies.
                                PlatformSeckillActInfoDialog.newInstance(mSecKillInfoEntity).show(getView().getFragManager());
                            }
                        });
                    }
                }
            };
        }

        /**
         * Single-row module with the store's sales amount, sales count and remaining stock for
         * this activity.
         */
        public BaseDelegateAdapter initModuleData() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_activity_detail_module_data, 1, MODULE_DATA) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    if (mSecKillInfoEntity != null) {
                        holder.setText(R.id.tv_total_sale_price, mSecKillInfoEntity.getStoreSaleAmount());
                        holder.setText(R.id.tv_total_sale_num, "" + mSecKillInfoEntity.getStoreSaleNum());
                        holder.setText(R.id.tv_leftover_num, "" + mSecKillInfoEntity.getStoreStock());
                    }
                }
            };
        }

        /**
         * Single-row module with the selected-project count. Type 0 shows a submitted, read-only
         * count. Any other value shows the count plus a button that opens the project picker.
         */
        public BaseDelegateAdapter initModuleSelect(final int type) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_platform_activity_detail_module_select, 1, MODULE_SELECT) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    if (mSecKillInfoEntity != null && mSelectedItems != null) {
                        if (type == 0) {
                            holder.setVisible(R.id.tv_item_count, false);
                            // INVISIBLE rather than hidden-and-collapsed, so the picker button
                            // keeps its layout space while it cannot be seen.
                            holder.getView(R.id.tv_choose_item).setVisibility(android.view.View.INVISIBLE);
                            holder.setVisible(R.id.tv_item_count_end, true);

                            // The count reflects mSelectedItems at bind time; for example, 3
                            // selected projects shows （共3个）.
                            holder.setText(R.id.tv_item_count_end, "（共" + mSelectedItems.size() + "个）");
                            holder.setText(R.id.tv_choose_item_hint, "已提交项目");
                        } else {
                            holder.setVisible(R.id.tv_item_count, true);
                            holder.setVisible(R.id.tv_choose_item, true);
                            holder.setVisible(R.id.tv_item_count_end, false);
                            holder.setText(R.id.tv_choose_item_hint, "已选择项目");

                            holder.setText(R.id.tv_item_count, "（共" + mSelectedItems.size() + "个）");

                            holder.getView(R.id.tv_choose_item).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    //跳转商品列表添加商品
                                    Intent intent = new Intent(getView().getContextActivity(), CouponItemListActivity.class);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("fromType", 2);
                                    intent.putExtra("sizeLimit", mSecKillInfoEntity.getStoreProjectLimit());
                                    intent.putExtra("saleNumLimit", mSecKillInfoEntity.getProjectSaleNumLimit());
                                    // The current selection is sent as JSON so the picker can
                                    // start from it.
                                    intent.putExtra("data", GsonUtils.toJson(mSelectedItems));
                                    getView().getContextActivity().startActivityForResult(intent, 1);
                                }
                            });
                        }

                    }
                }
            };
        }

        /**
         * Sticky search and sort bar. Type 0 hides the sort row, and typing then filters the local
         * selection. Any other value shows the sort headers, and typing triggers a server-side
         * search through the view.
         */
        public BaseDelegateAdapter initModuleSearch(final int type) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new StickyLayoutHelper(), R.layout.adapter_platform_activity_detail_module_search, 1, MODULE_SEARCH) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {

                    EditText etInput = holder.getView(R.id.et_input);
                    ImageView ivDel = holder.getView(R.id.iv_del);
                    ImageView ivFilerIcon = holder.getView(R.id.iv_filter);

                    if (type == 0) {
                        holder.setVisible(R.id.line2, false);
                        holder.setVisible(R.id.ll_sort, false);
                    } else {
                        TextView tvComprehensive = holder.getView(R.id.tv_comprehensive);
                        TextView tvSalePrice = holder.getView(R.id.tv_sale_price);
                        final ImageView ivUpSalePrice = holder.getView(R.id.iv_up_sale_price);
                        final ImageView ivDownSalePrice = holder.getView(R.id.iv_down_sale_price);
                        TextView tvSaleNum = holder.getView(R.id.tv_sale_num);
                        final ImageView ivUpSaleNum = holder.getView(R.id.iv_up_sale_num);
                        final ImageView ivDownSaleNum = holder.getView(R.id.iv_down_sale_num);
                        TextView tvStock = holder.getView(R.id.tv_stock);
                        final ImageView ivUpStock = holder.getView(R.id.iv_up_stock);
                        final ImageView ivDownStock = holder.getView(R.id.iv_down_stock);

                        holder.setVisible(R.id.line2, true);
                        holder.setVisible(R.id.ll_sort, true);

                        final String keyword = etInput.getText().toString().trim();

                        // The comprehensive header clears every sort: all arrows turn gray, every
                        // direction flag resets, and mSortType goes back to -1.
                        tvComprehensive.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mIsSalePriceInc = true;
                                mIsSaleNumInc = true;
                                mIsStockInc = true;

                                ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                                mSortType = -1;
                                getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                            }
                        });
                        // Price header toggles. The first click (flag true) sorts descending as
                        // type 6 and flips the flag to false; the second sorts ascending as type 5
                        // and flips it back to true.
                        tvSalePrice.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Resetting the other two flags means the next click on either of
                                // those headers starts descending.
                                mIsSaleNumInc = true;
                                mIsStockInc = true;
                                if (mIsSalePriceInc) {
                                    ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                    ivDownSalePrice.setImageResource(R.mipmap.icon_down_yellow);
                                    ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                                    mSortType = 6;//6-价格降序
                                    getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                                } else {
                                    ivUpSalePrice.setImageResource(R.mipmap.icon_up_yellow);
                                    ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                    ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                                    mSortType = 5;//5-价格升序
                                    getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                                }
                                mIsSalePriceInc = !mIsSalePriceInc;
                            }
                        });
                        // Sales-count header follows the same toggle: 2 for descending first, then
                        // 1 for ascending, with only the matching arrow turned yellow.
                        tvSaleNum.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mIsSalePriceInc = true;
                                mIsStockInc = true;
                                if (mIsSaleNumInc) {
                                    ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                    ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownSaleNum.setImageResource(R.mipmap.icon_down_yellow);
                                    ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                                    mSortType = 2;//2-销量降序
                                    getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                                } else {
                                    ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpSaleNum.setImageResource(R.mipmap.icon_up_yellow);
                                    ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                    ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                                    mSortType = 1;//1-销量升序
                                    getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                                }
                                mIsSaleNumInc = !mIsSaleNumInc;
                            }
                        });
                        // Stock header follows the same toggle: 4 for descending first, then 3 for
                        // ascending.
                        tvStock.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                mIsSalePriceInc = true;
                                mIsSaleNumInc = true;
                                if (mIsStockInc) {
                                    ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpStock.setImageResource(R.mipmap.icon_up_gray);
                                    ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownStock.setImageResource(R.mipmap.icon_down_yellow);
                                    mSortType = 4;//4-库存降序
                                    getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                                } else {
                                    ivUpSalePrice.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpSaleNum.setImageResource(R.mipmap.icon_up_gray);
                                    ivUpStock.setImageResource(R.mipmap.icon_up_yellow);
                                    ivDownSalePrice.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownSaleNum.setImageResource(R.mipmap.icon_down_gray);
                                    ivDownStock.setImageResource(R.mipmap.icon_down_gray);
                                    mSortType = 3;//3-库存升序
                                    getView().sortOrSearch(mSortType, etInput.getText().toString().trim());
                                }
                                mIsStockInc = !mIsStockInc;
                            }
                        });
                    }


                    // Clearing the text fires the search watcher with empty content, which hides
                    // this button and re-runs the search.
                    ivDel.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            etInput.setText("");
                        }
                    });

                    // The watcher from the previous bind is kept as a tag keyed by the input's id
                    // and removed here. Without this, every rebind would add another watcher and
                    // one keystroke would run the search several times.
                    Object oldWatcher = etInput.getTag(R.id.et_input);
                    if (oldWatcher instanceof TextWatcher) {
                        etInput.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    TextWatcher searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Trimmed text drives both the clear button and the search, so input
                            // made only of spaces counts as empty.
                            String content = etInput.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                ivDel.setVisibility(android.view.View.GONE);//输入为空时，清空按钮不显示
                            } else {
                                ivDel.setVisibility(android.view.View.VISIBLE);//输入不为空，显示清空按钮
                            }

                            // Local filter over the selected projects using a case-sensitive
                            // substring match. Empty content matches every project, so clearing
                            // the field lists the whole selection again.
                            if (type == 0) {
                                mSearchSecKillProjects.clear();
                                for (PublishCouponReqEntitiy.UseCouponProject project : mSelectedItems) {
                                    if (project.getProjectName().contains(content)) {
                                        mSearchSecKillProjects.add(project);
                                    }
                                }
                                // The full selection size is passed alongside the hits, so the
                                // count can stay the total while the list is filtered.
                                getView().updateSelectProjects(mSearchSecKillProjects, mSelectedItems.size());
                            } else {
                                // Every type other than 0 keeps the current sort and hands the
                                // text to the view for a server search.
                                getView().sortOrSearch(mSortType, content);
                            }
                        }
                    };
                    etInput.addTextChangedListener(searchWatcher);
                    etInput.setTag(R.id.et_input, searchWatcher);
                }
            };
        }

        /**
         * Project rows, one per entry of projectList. Type 0 has editable price and quantity and a
         * delete button, type 1 shows the same inputs disabled, and type 2 shows sales figures as
         * text.
         */
        public BaseDelegateAdapter initModuleItem(final int type, final List<PublishCouponReqEntitiy.UseCouponProject> projectList) {
            MarginLayoutHelper helper = new LinearLayoutHelper();
            // Each row gets a 10dp bottom margin, converted to pixels for the current screen.
            helper.setMarginBottom(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_platform_activity_detail_module_item, projectList, MODULE_ITEM) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int pos) {
                    final int finalPos = pos;
                    // The position is copied into a final local so the listeners below can capture
                    // it.
                    final PublishCouponReqEntitiy.UseCouponProject bean = projectList.get(finalPos);
                    if (bean != null) {
                        TTImageView ivImg = holder.getView(R.id.iv_img);
                        ImageView ivDel = holder.getView(R.id.iv_del);

                        final EditText etSecKillPrice = holder.getView(R.id.et_sec_kill_price);
                        final EditText etNum = holder.getView(R.id.et_num);

                        ImageHelper.obtainImage(mContext, bean.getProjectLogo(), ivImg);
                        holder.setText(R.id.tv_item_name, bean.getProjectName());
                        String price2Format = StringUtil.getPrice2Format(bean.getProjectPrice());
                        holder.setText(R.id.tv_price, mContext.getResources().getString(R.string.str_price, price2Format));

                        holder.setText(R.id.tv_sale_num, "销量：" + bean.getSaleNum());

                        // Editable mode: the inputs are enabled and restyled on each bind, and the
                        // row's values are written back into the selection as the user types.
                        if (type == 0) {//可编辑
                            ivDel.setVisibility(android.view.View.VISIBLE);
                            holder.setVisible(R.id.rl_edit, true);
                            holder.setVisible(R.id.line, false);
                            holder.setVisible(R.id.ll_text, false);
                            etSecKillPrice.setEnabled(true);
                            etNum.setEnabled(true);
                            etSecKillPrice.setFilters(new InputFilter[]{new InputDotLengthFilter(2)});
                            etSecKillPrice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_9d9d9d_2));
                            etNum.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_9d9d9d_2));
                            etSecKillPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            etNum.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                            //给editText设置利用标签设置项目id，防止 item重复利用导致显示的数据不对
                            etSecKillPrice.setTag(bean.getProjectId());
                            // The watchers below compare these tags with the project id at
                            // finalPos before writing anything.
                            etNum.setTag(bean.getProjectId());

                            //项目没有值时清空editText，防止数据错乱
                            if (!TextUtils.isEmpty(bean.getSecKillPrice()))
                                etSecKillPrice.setText(bean.getSecKillPrice());
                            else
                                etSecKillPrice.setText("");
                            if (!TextUtils.isEmpty(bean.getSecKillNum()))
                                etNum.setText(bean.getSecKillNum());
                            else
                                etNum.setText("");

                            // Removes the project from both the selection and the displayed list
                            // by object equality, then asks the view to redraw with the new count.
                            ivDel.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    mSelectedItems.remove(bean);
                                    projectList.remove(bean);
                                    getView().updateSelectProjects(projectList, mSelectedItems.size());
                                }
                            });
                            // Both inputs record this row's position while they hold focus and
                            // reset it to -1 when they lose it.
                            etSecKillPrice.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(android.view.View v, boolean hasFocus) {
                                    if (hasFocus){
                                        mEtFocusPos = finalPos;
                                        LogUtils.d("*********输入框有焦点 position=" + finalPos);
                                    }else{
                                        mEtFocusPos = -1;
                                        LogUtils.d("*********输入框没有焦点 position=" + finalPos);
                                    }
                                }
                            });
                            etNum.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(android.view.View v, boolean hasFocus) {
                                    if (hasFocus){
                                        mEtFocusPos = finalPos;
                                        LogUtils.d("*********输入框有焦点 position=" + finalPos);
                                    }else{
                                        mEtFocusPos = -1;
                                        LogUtils.d("*********输入框没有焦点 position=" + finalPos);
                                    }
                                }
                            });
                            // The price watcher copies the typed text into the project at this
                            // position and puts that project back into mSelectedItems.
                            etSecKillPrice.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    LogUtils.d("*********onTextChanged s=" + s.toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String price = etSecKillPrice.getText().toString();
                                    // The row may have been deleted since binding, which shrinks
                                    // the list; this check avoids indexing past the end.
                                    if (finalPos < projectList.size()) {//防止数组越界
                                        final PublishCouponReqEntitiy.UseCouponProject project = projectList.get(finalPos);
                                        // Writes only when the tag still matches the project id at
                                        // this position, so a recycled input cannot overwrite a
                                        // different project.
                                        if ((int) etSecKillPrice.getTag() == project.getProjectId()) {
                                            LogUtils.d("*********afterTextChanged price=" + price + ", position=" + finalPos + ", projectName=" + project.getProjectName());
                                            // Swaps the matching selected entry for the row's
                                            // project, now holding the new price, at the same
                                            // index so order is kept. For example, a match at
                                            // index 2 is removed and re-added at 2. If no entry
                                            // matches, nothing is written.
                                            for (int i = 0; i < mSelectedItems.size(); i++) {
                                                if (mSelectedItems.get(i).getProjectId() == project.getProjectId()) {
                                                    mSelectedItems.remove(i);
                                                    project.setSecKillPrice(price);
                                                    mSelectedItems.add(i, project);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            // The quantity watcher does the same as the price watcher, but for the
                            // quantity text.
                            etNum.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String num = etNum.getText().toString();
                                    // Same bounds guard as the price watcher.
                                    if (finalPos < projectList.size()) {//防止数组越界
                                        final PublishCouponReqEntitiy.UseCouponProject project = projectList.get(finalPos);
                                        // Same tag check against the project id as for price.
                                        if ((int) etNum.getTag() == project.getProjectId()) {
                                            for (int i = 0; i < mSelectedItems.size(); i++) {
                                                if (mSelectedItems.get(i).getProjectId() == project.getProjectId()) {
                                                    mSelectedItems.remove(i);
                                                    project.setSecKillNum(num);
                                                    mSelectedItems.add(i, project);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else if (type == 1) {//只读
                            ivDel.setVisibility(android.view.View.GONE);
                            holder.setVisible(R.id.rl_edit, true);
                            holder.setVisible(R.id.line, false);
                            holder.setVisible(R.id.ll_text, false);
                            etSecKillPrice.setEnabled(false);
                            etNum.setEnabled(false);
                            etSecKillPrice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_eeeeee_2));
                            etNum.setBackground(mContext.getResources().getDrawable(R.drawable.shape_eeeeee_2));
                            etSecKillPrice.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                            etNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                            etSecKillPrice.setText(bean.getSecKillPrice());
                            etNum.setText(bean.getSecKillNum());

                        } else if (type == 2) {//显示销售数据
                            ivDel.setVisibility(android.view.View.GONE);
                            holder.setVisible(R.id.rl_edit, false);
                            holder.setVisible(R.id.line, true);
                            holder.setVisible(R.id.ll_text, true);

                            holder.setText(R.id.tv_sec_kill_price, bean.getSecKillPrice());
                            holder.setText(R.id.tv_sale_price, bean.getSecKillSaleAmount());
                            holder.setText(R.id.tv_sale_count, "" + bean.getSeckillSaleNum());
                            holder.setText(R.id.tv_leftover_service, "" + bean.getSecKillStock());
                        }
                    }
                }
            };
        }


        /**
         * Checks the selection, builds the request from the activity code and each project's price
         * and quantity, and submits it behind a loading dialog.
         */
        public void signUpPlatformActivity() {
            // An empty selection shows a toast and sends nothing.
            if (mSelectedItems == null || mSelectedItems.size() == 0) {
                getView().showToast("请选择项目");
            } else {
                // The first project missing a price or a quantity stops the submission with a
                // toast naming it. The loading dialog has not been shown yet at this point.
                for (PublishCouponReqEntitiy.UseCouponProject project : mSelectedItems) {
                    if (TextUtils.isEmpty(project.getSecKillPrice())) {
                        getView().showToast(project.getProjectName() + " 未输入秒杀价");
                        return;
                    }
                    if (TextUtils.isEmpty(project.getSecKillNum())) {
                        getView().showToast(project.getProjectName() + " 未输入秒杀数量");
                        return;
                    }
                }
                LogUtils.d("**********提交报名 已选择的项目=" + mSelectedItems.toString());
                // The dialog appears only after validation passes; every later exit path dismisses
                // it.
                LoadingDialog.showLoadDialog(getView().getContextActivity());

                Map<String, Object> map = new HashMap<>();

                // The activity code comes from the entity set through setSecKillInfoEntity.
                map.put("actCode", mSecKillInfoEntity.getActCode());

                // Each selected project becomes a bean holding only its id, price and parsed
                // quantity, in selection order.
                List<SecKillInfoEntity.SecKillProjectResultsBean> signUpProjects = new ArrayList<>();
                for (PublishCouponReqEntitiy.UseCouponProject project : mSelectedItems) {
                    SecKillInfoEntity.SecKillProjectResultsBean temp = new SecKillInfoEntity.SecKillProjectResultsBean();
                    temp.setProjectId(project.getProjectId());
                    temp.setActPrice(project.getSecKillPrice());
                    // The loop above has already rejected empty quantities, so this receives
                    // non-empty text. That text must still parse as an int, or the dialog is
                    // dismissed and no request is sent.
                    try {
                        temp.setTotalStock(Integer.parseInt(project.getSecKillNum()));
                    } catch (NumberFormatException e) {
                        LoadingDialog.dismissLoadDialog();
                        getView().showToast(project.getProjectName() + " 秒杀数量格式不正确");
                        return;
                    }
                    signUpProjects.add(temp);
                }
                // The converted list is sent under the secKillApplyProject key alongside actCode.
                map.put("secKillApplyProject", signUpProjects);

                RequestBody body = Api.getRequestBody(map);

                // On success the dialog is closed and the view is told sign-up succeeded. On error
                // the dialog is closed and the error message is shown as a toast.
                Api.getApiManager().subscribe(Api.getApiService().signUpPlatformActivity(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LoadingDialog.dismissLoadDialog();
                        getView().showToast(throwable.message);
                    }

                    @Override
                    public void onNext(BaseModel<Object> model) {
                        LoadingDialog.dismissLoadDialog();
                        getView().signUpSuccess();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void start(Disposable disposable) {

                    }
                });
            }
        }

        /**
         * Sends the withdrawal for the given activity code behind a loading dialog, and reports
         * result 1 to the view when it succeeds.
         */
        public void withdrawSignUp(String scActCode) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().withdrawPlatformActivity(scActCode), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    // On failure the dialog is closed and only the message is shown; the view's
                    // withdrawSignUp is not called.
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().withdrawSignUp(1);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }
    }
}
