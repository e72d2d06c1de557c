/*
 * Loads seckill activities for either the platform queue or the user's own sign-ups and shows them
 * as a card list. getPlatformSecKillList turns the tab and filter choices into a paged JSON
 * request body and sends it through the shared API manager, tied to the view's lifecycle. It
 * merges each response into one BaseModel2 that the presenter keeps across calls and passes to the
 * view. initAdapter binds the accumulated record list into a vlayout adapter whose rows show a
 * status badge for the tab and open the detail route on tap. The page counter and the accumulated
 * model live in the Presenter, so refresh and load-more calls must go through the same instance.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PlatformSeckillListContract {

    public interface View extends BaseLceView<BaseModel2<List<SecKillInfoEntity>>> {

    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Last requested page number, starting at 1; it moves before each request and moves back
         * after a failed load-more.
         */
        private int page = 1;
        /**
         * Result accumulated across pages; the same object goes to every showContent call, so the
         * view receives the growing list.
         */
        private BaseModel2<List<SecKillInfoEntity>> baseModel2 = new BaseModel2<>();

        /**
         * tabType 0 selects the platform queue and any other value selects the user's own queue;
         * queryType and orderType use -1 to mean no filter or no sort.
         */
        public void getPlatformSecKillList(final boolean pullToRefresh, int tabType, int queryType, int orderType) {
            if (pullToRefresh) {
                page = 1;
            } else {
                // Load-more always advances, even with nothing loaded yet, so a new presenter asks
                // for page 2 on its first load-more.
                page++;
            }
            Map<String, Object> mParams = new ArrayMap<>();
            mParams.put("page", page);
            mParams.put("size", 20);
            // In the platform tab a sort choice overrides the sign-up filter: with orderType 2 and
            // queryType 1 the body holds queryType 1 and sortType 2, and no querySignUpState.
            if (tabType == 0) { //平台秒杀队列
                if (orderType != -1) {
                    mParams.put("queryType", 1);
                    mParams.put("sortType", orderType);

                } else if (queryType == -1) {
                    mParams.put("queryType", 1);

                } else {
                    mParams.put("queryType", 1);
                    mParams.put("querySignUpState", queryType);
                }
            } else { //我的秒杀队列
                // Own-queue requests always ask for sign-up state 1 and ignore orderType;
                // queryType, when set, becomes the activity-state filter.
                mParams.put("querySignUpState", 1);
                if (queryType != -1) { //活动状态筛选
                    mParams.put("queryActivityState", queryType);
                }

            }
            RequestBody params = Api.getRequestBody(mParams);

            Api.getApiManager().subscribe(Api.getApiService().getPlatformSecKillList(params),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<SecKillInfoEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            if (!pullToRefresh) {
                                // Undoes the increment so the next load-more asks for the same
                                // page again; a failed refresh leaves page at 1.
                                page--;
                            }
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<SecKillInfoEntity>>> t) {
                            if (t == null) {
                                return;
                            }
                            // Recreates the holder or its record list when null so that the clear
                            // and append below always have a list to work on.
                            if (baseModel2 == null) {
                                baseModel2 = new BaseModel2<>();
                            }
                            if (baseModel2.getRecords() == null) {
                                baseModel2.setRecords(new ArrayList<SecKillInfoEntity>());
                            }
                            if (pullToRefresh) {
                                // A refresh drops earlier rows before the new page is appended, so
                                // only the first page remains.
                                baseModel2.getRecords().clear();
                            }
                            BaseModel2<List<SecKillInfoEntity>> data = t.getData();
                            if (data != null) {
                                // Paging metadata is copied from every non-null response, even one
                                // with no records; rows are appended only when the page has some.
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

                            // Runs even when the response data is null, in which case the view
                            // gets the list unchanged.
                            getView().showContent(pullToRefresh, baseModel2);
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
         * type uses the same 0-or-other split as tabType; binding reads rows by position from the
         * passed list.
         */
        public BaseDelegateAdapter initAdapter(final List<SecKillInfoEntity> data, final int type) {
            MarginLayoutHelper layoutHelper1 = new LinearLayoutHelper();
            layoutHelper1.setMarginTop(SizeUtils.dp2px(10));
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper1,
                    R.layout.adapter_platform_activity_item, data, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final SecKillInfoEntity secKillInfoEntity = data.get(position);
                    TTImageView ivImg = holder.getView(R.id.iv_img);
                    TextView tvLeftCount = holder.getView(R.id.tv_left_count);
                    TextView tvState = holder.getView(R.id.tv_state);
                    ImageHelper.obtainImage(getView().getContextActivity(), secKillInfoEntity.getIcon(), ivImg);
                    if (type == 0) { //平台秒杀
                        //区分左侧剩余名额 右侧状态报名审核中、报名拒绝、可以报名
                        tvLeftCount.setVisibility(android.view.View.VISIBLE);
                        tvLeftCount.setText("剩余名额 "+secKillInfoEntity.getSurplusSignUpStoreNum());
                        // A signUpApplyState of "0" shows under review and "2" shows rejected;
                        // null or any other value shows open for sign-up.
                        if (secKillInfoEntity.getSignUpApplyState() != null && secKillInfoEntity.getSignUpApplyState().equals("0")) {
                            tvState.setText("·审核中");
                            tvState.setBackgroundResource(R.drawable.shape_platform_seckill_audit);
                        } else if (secKillInfoEntity.getSignUpApplyState() != null && secKillInfoEntity.getSignUpApplyState().equals("2")) {
                            tvState.setText("·已拒绝");
                            tvState.setBackgroundResource(R.drawable.shape_platform_seckill_reject);
                        } else {
                            tvState.setText("·可报名");
                            tvState.setBackgroundResource(R.drawable.shape_platform_seckill_sign);
                        }
                    } else { //我的秒杀
                        tvLeftCount.setVisibility(android.view.View.GONE);
                        // States 2, 3 and 4 read as not started, 5 as running, and any other value
                        // as ended; the remaining-places text is hidden in this tab.
                        if(secKillInfoEntity.getState() == 2 ||secKillInfoEntity.getState() == 3 || secKillInfoEntity.getState() == 4){
                            tvState.setText("·未开始");
                            tvState.setBackgroundResource(R.drawable.shape_platform_seckill_unstart);
                        }else if (secKillInfoEntity.getState() == 5) { //活动中
                            tvState.setText("·活动中");
                            tvState.setBackgroundResource(R.drawable.shape_platform_seckill_ing);
                        } else{
                            tvState.setText("·已结束");
                            tvState.setBackgroundResource(R.drawable.shape_platform_seckill_reject);
                        }

                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Tapping a row opens the detail route with that activity's actCode as
                            // its only argument.
                            ARouter.getInstance().build("/mine/platformSeckillDetail")
                                    .withString("actCode", secKillInfoEntity.getActCode())
                                    .navigation();
                        }
                    });
                }
            };
        }
    }
}
