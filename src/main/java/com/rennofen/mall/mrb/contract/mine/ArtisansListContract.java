/*
 * Loads a paged list of artisan records and turns it into one vlayout list adapter. listBeaus
 * picks the page number, requests 20 records, then appends the page to the shared beanList, or
 * replaces its contents on refresh, and passes beanList to the view's showContent.
 * initModuleAdapter wraps that same beanList in a single adapter whose rows show each record and
 * open a detail route when tapped. The adapter takes the record count as it stands when it is
 * built, so it should be rebuilt after each load.
 */
package com.rennofen.mall.mrb.contract.mine;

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
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ArtisansListContract {
    public interface View extends BaseLceView<BaseModel2<List<ArtisansListEntity>>> {
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * One-based page last requested: listBeaus sets it before the request, and onError steps
         * it back.
         */
        int pageNo = 1;
        /**
         * Records gathered across all loaded pages, read by the row binder, the click handler and
         * showContent alike.
         */
        BaseModel2<List<ArtisansListEntity>> beanList = new BaseModel2<>();

        public Presenter() {
        }

        public BaseDelegateAdapter initBankCard() {
            // The item count is read once here, so records added later only appear through a new
            // adapter from initModuleAdapter.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_artisanslist_item, beanList.getRecords().size(),3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageHelper.obtainImage(getView().getContextActivity(), beanList.getRecords().get(position).getPhotoUrl(), (TTImageView)holder.getView(R.id.iv_icon));
                    ((TextView)holder.getView(R.id.tv_name)).setText(beanList.getRecords().get(position).getName());
                    if(beanList.getRecords().get(position).getGender() == 1){
                        ((TextView)holder.getView(R.id.tv_gender)).setText("男");
                    } else {
                        ((TextView)holder.getView(R.id.tv_gender)).setText("女");
                    }
                    if(beanList.getRecords().get(position).getRelationShip() == 1){
                        ((TextView)holder.getView(R.id.tv_relationShip)).setText("全职");
                    } else {
                        ((TextView)holder.getView(R.id.tv_relationShip)).setText("签约");
                    }
                    // State 1 shows beauticianState_no and hides beauticianState_yes, and any
                    // other value does the reverse, so exactly one is visible. The age below
                    // appends midnight to the stored date, negates its day span to now and divides
                    // by 365 with truncation, e.g. 7300 days gives 20.
                    if(beanList.getRecords().get(position).getBeauticianState() == 1){
                        ((TextView)holder.getView(R.id.beauticianState_no)).setVisibility(android.view.View.VISIBLE);
                        ((TextView)holder.getView(R.id.beauticianState_yes)).setVisibility(android.view.View.GONE);
                    } else {
                        ((TextView)holder.getView(R.id.beauticianState_no)).setVisibility(android.view.View.GONE);
                        ((TextView)holder.getView(R.id.beauticianState_yes)).setVisibility(android.view.View.VISIBLE);
                    }
                    //查询年龄
                    long day=-TimeUtils.getTimeSpanByNow(beanList.getRecords().get(position).getAge()  + " 00:00:00",TimeConstants.DAY);
                    ((TextView)holder.getView(R.id.tv_age)).setText(day/365 + "岁");
                    //手艺人详情 item的点击事件
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Passes the codes of the record at the bound position to the detail
                            // route.
                            ARouter.getInstance().build("/mine/employessdetails")
                                    .withString("beauticianCode",beanList.getRecords().get(position).getBeauticianCode())
                                    .withString("storeCode",beanList.getRecords().get(position).getStoreCode())
                                    .navigation();
                        }
                    });

                }
            };
        }

        /**
         * Returns an empty list if beanList is null, otherwise exactly one adapter.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (beanList == null) {
                return adapters;
            }
            adapters.add(initBankCard());

            return adapters;
        }

        public void listBeaus(boolean pullToRefresh){
            // Refresh, or nothing loaded yet, restarts at page 1; otherwise the next page is
            // fetched, e.g. after pages 1 and 2 have loaded, a load-more asks for page 3.
            if(pullToRefresh || beanList== null ||  beanList.getRecords() == null  || beanList.getRecords().size() == 0){
                pageNo = 1;
            }else {
                pageNo = pageNo +1;
            }
            // The subscription is bound to the view's lifecycle provider; each request asks for 20
            // records.
            Api.getApiManager().subscribe(Api.getApiService().listBeaus(Api.getCollectionBody(pageNo,20)), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ArtisansListEntity>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Undoes the increment so the next load-more asks for the same page again;
                    // page 1 is never decremented.
                    if(pageNo > 1){
                        pageNo =pageNo -1;
                    }
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<ArtisansListEntity>>> model) {
                    // Rebuilds the container if it is missing so that addAll below has a list to
                    // add to.
                    if(beanList == null){
                        beanList =new BaseModel2<>();
                    }
                    if(beanList.getRecords() == null){
                        beanList.setRecords(new ArrayList<>());
                    }
                    // Clearing before adding leaves a refreshed list holding only the newly
                    // returned page.
                    if(pullToRefresh){
                        beanList.getRecords().clear();
                    }
                    // An empty or missing page leaves the records and the current/pages values
                    // unchanged, but showContent is still called.
                    if(model.getData() != null && model.getData().getRecords() != null && model.getData().getRecords().size()!= 0){
                        beanList.setCurrent(model.getData().getCurrent());
                        beanList.setPages(model.getData().getPages());
                        beanList.getRecords().addAll(model.getData().getRecords());
                    }
                    getView().showContent(pullToRefresh, beanList);
                }
                // Completion and subscription start need no handling here.
                @Override
                public void onCompleted() {
                }
                @Override
                public void start(Disposable d) {
                }
            });
        }

    }
}
