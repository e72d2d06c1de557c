/*
 * Drives an employee detail screen for one beautician record. getArtisansByCode fetches the record
 * by beautician and store code, stores it in the presenter and passes it to the view.
 * initModuleAdapter turns a record into a single card adapter; that card binds the profile fields
 * and rebuilds two nested grids on each bind, one of service labels from initB and one of
 * certificate images from initA. The card's two state options call updateBeau, which sends the
 * stored record and so needs a successful getArtisansByCode first. expelBeau is a separate request
 * whose success reaches the view through operationApplySuccess.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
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
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.ui.mine.act.InputProjectDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 员工详情
 */

public class EmployeesDetailsContract {

    /**
     * Content is a single ArtisansListEntity; operationApplySuccess is called only from
     * expelBeau's success path.
     */
    public interface View extends BaseLceView<ArtisansListEntity> {
      void operationApplySuccess();

    }

    public static class Presenter extends BasePresenter<EmployeesDetailsContract.View> {
        /**
         * Record from the last successful getArtisansByCode, null until then. updateBeau edits
         * this object in place, while the card's click checks read the record given to
         * initBankCard, so the two agree only when they are the same object.
         */
        ArtisansListEntity artisansListEntity;

        /**
         * Sends only beauticianCode and relationship of the given entity, not the stored record.
         * The loading dialog opened here is dismissed in both onError and onNext.
         */
        public void expelBeau(ArtisansListEntity cardEntity) {
         LoadingDialog.showLoadDialog(getView().getContextActivity());
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("beauticianCode", cardEntity.getBeauticianCode());
            objectHashMap.put("relationship",cardEntity.getRelationShip());
            String json = new Gson().toJson(objectHashMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            Api.getApiManager().subscribe(Api.getApiService().expelBeau(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    LoadingDialog.dismissLoadDialog();
                    Presenter.this.getView().showToast(ex.message);
                }


                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    Presenter.this.getView().operationApplySuccess();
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
         * Opens no loading dialog. A transport error and a response with null data both end in
         * showError, the latter with code 1 and the message 数据为空.
         */
        public void getArtisansByCode(String code, String storeCode) {

            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("storeCode", storeCode);
            objectHashMap.put("beauticianCode",code );
            String json = new Gson().toJson(objectHashMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            Api.getApiManager().subscribe(Api.getApiService().getArtisansByCode(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArtisansListEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    Presenter.this.getView().showError(true, ex.code, ex.message);
                }


                @Override
                public void onNext(BaseModel<ArtisansListEntity> baseModel) {
                    // On null data the stored record keeps its previous value, so a later
                    // updateBeau still acts on the older record.
                    if(baseModel.getData()!=null){
                        artisansListEntity=baseModel.getData();
                        Presenter.this.getView().showContent(false, baseModel.getData());
                    }else {
                        Presenter.this.getView().showError(true, 1, "数据为空");
                    }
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
         * Grid of certificate images: five columns weighted 20 each out of 100, with no gaps or
         * padding, view type 9. The item count is fixed from the list size when the adapter is
         * built; for example, 7 URLs give a row of 5 and a row of 2.
         */
        public BaseDelegateAdapter initA(final ArrayList<String> list){

            int itemCount = list.size();
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));

            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);

            gridLayoutHelper.setWeights(new float[]{ 20f,20f, 20f,20f, 20f });
            return  new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_imgupload_item, itemCount, 9) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (list == null) return;
                    // Each cell is shown as a finished image: the image area is visible and the
                    // insert and delete controls are hidden, so nothing here can be added or
                    // removed.
                    holder.getView(R.id.rl_img).setVisibility(android.view.View.VISIBLE);
                    holder.getView(R.id.rl_insert).setVisibility(android.view.View.GONE);
                    ImageHelper.obtainImage(Presenter.this.getView().getContextActivity(), list.get(position), (TTImageView) holder.getView(R.id.iv_pic));
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            Intent intent = new Intent(Presenter.this.getView().getContextActivity(), PhotoActivity.class);
                            // PhotoActivity receives the tapped position as index and the whole
                            // URL list as imgList.
                            intent.putExtra("index",position);
                            intent.putStringArrayListExtra("imgList",list);
                            Presenter.this.getView().getContextActivity().startActivity(intent);
                        }
                    });

                    holder.getView(R.id.iv_del).setVisibility(android.view.View.GONE);
                }

            };

        }

        /**
         * Grid of service labels: four columns weighted 25 each, view type 10, each cell showing
         * one label's name. For example, 6 labels give rows of 4 and 2.
         */
        public BaseDelegateAdapter initB(final  List<ArtisansListEntity.ServerType> labels){

            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));

            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);

            gridLayoutHelper.setWeights(new float[]{ 25f,25f, 25f,25f });
            return  new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.attachserver_item, labels.size(), 10) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView)holder.getView(R.id.tv_service_name)).setText(labels.get(position).getName());
                }

            };

        }


        /**
         * One-item linear section, view type 3, binding every field of data. Each bind creates new
         * layout managers, view pools and adapters for both nested lists, so the grids always
         * reflect the record passed in here.
         */
        public BaseDelegateAdapter initBankCard(final ArtisansListEntity data) {


            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_employess_item, 1, 3) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(Presenter.this.getView().getContextActivity());
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    // Each nested list gets a pool of its own instead of sharing one with the
                    // outer list.
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    // The label grid is added only for a non-null, non-empty list; otherwise
                    // setAdapters gets an empty list and the nested view shows no rows.
                    if(data.getLabels()!=null&&data.getLabels().size()!=0){
                        adapters.add(initB(data.getLabels()));

                    }
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();



                    MyRecyclerView recyclerView_certificate = (MyRecyclerView) holder.getView(R.id.recyclerView_certificate);
                    // The certificate field is a JSON array string of image URLs. Gson returns
                    // null for null input, and the check below then leaves the grid empty.
                    ArrayList<String> data_certificate = new Gson().fromJson(data.getCertificate(), new TypeToken<List<String>>() {}.getType());
                    VirtualLayoutManager virtualLayoutManager_certificate = new VirtualLayoutManager(Presenter.this.getView().getContextActivity());
                    recyclerView_certificate.setLayoutManager(virtualLayoutManager_certificate);
                    RecyclerView.RecycledViewPool viewPool_certificate = new RecyclerView.RecycledViewPool();
                    recyclerView_certificate.setRecycledViewPool(viewPool_certificate);
                    viewPool_certificate.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter_certificate = new DelegateAdapter(virtualLayoutManager_certificate, true);
                    recyclerView_certificate.setAdapter(delegateAdapter_certificate);
                    List<DelegateAdapter.Adapter> adapters_certificate = new ArrayList<>();
                    if(data_certificate!=null&&data_certificate.size()!=0){
                        adapters_certificate.add(initA(data_certificate));

                    }
                    delegateAdapter_certificate.setAdapters(adapters_certificate);
                    delegateAdapter_certificate.notifyDataSetChanged();








                    // Working years gets a 年 suffix and is blank when null, as is the
                    // good-at-projects text.
                    ImageHelper.obtainImage(Presenter.this.getView().getContextActivity(), data.getPhotoUrl(), (TTImageView)holder.getView(R.id.iv_icon));
                    ((TextView)holder.getView(R.id.tv_name)).setText(data.getName());
                    ((TextView)holder.getView(R.id.tv_work_year)).setText(data.getWorkingYears() == null?"" :data.getWorkingYears()+"年" );
                    ((TextView)holder.getView(R.id.tv_good_at_projects)).setText(data.getGoodAtProject() == null? "" : data.getGoodAtProject() );
                    // A gender of 1 shows 男; every other value, 0 included, shows 女.
                    if(data.getGender()==1){
                        ((TextView)holder.getView(R.id.tv_gender)).setText("男");

                    }else {
                        ((TextView)holder.getView(R.id.tv_gender)).setText("女");}

                    // The age field holds a birth date as yyyy-MM-dd. The shown age counts whole
                    // years up to the last birthday. If parsing fails, tv_age keeps whatever text
                    // it had.
                    Date birthDate = TimeUtils.string2Date(data.getAge(), "yyyy-MM-dd");
                    if (birthDate!=null){
                        ((TextView)holder.getView(R.id.tv_age)).setText(DateUtil.getAge(data.getAge())+"");}

                    ((TextView)holder.getView(R.id.tv_mobile)).setText(data.getTel());
                    // Relationship 1 shows the store name and the label 全职; any other value shows
                    // the affiliation name and 签约.
                    if(data.getRelationShip()==1){
                        ((TextView)holder.getView(R.id.tv_storeName)).setText(data.getStoreName());
                    }else {  ((TextView)holder.getView(R.id.tv_storeName)).setText(data.getAffiliationName());}

                    if(data.getRelationShip()==1){
                        ((TextView)holder.getView(R.id.tv_type)).setText("全职");}
                    else { ((TextView)holder.getView(R.id.tv_type)).setText("签约");}

                    ((RatingBar)holder.getView(R.id.rb_star)).setRating((float) data.getStar());

                    // State 1 paints iv_addproject_check_no with the selected image and
                    // iv_addproject_check with the unselected one; any other state paints them the
                    // other way round. The ll_addproject_check option therefore stands for state 0
                    // and ll_addproject_check_no for state 1.
                    if(data.getBeauticianState()==1){
                        holder.getView(R.id.iv_addproject_check).setBackgroundResource(R.mipmap.addproject_check_no);
                        holder.getView(R.id.iv_addproject_check_no).setBackgroundResource(R.mipmap.addproject_check);}
                    else {
                        holder.getView(R.id.iv_addproject_check).setBackgroundResource(R.mipmap.addproject_check);
                       holder.getView(R.id.iv_addproject_check_no).setBackgroundResource(R.mipmap.addproject_check_no);
                    }
                    // Requests state 0 only when the record is not already at 0, so tapping the
                    // option that is already chosen sends nothing.
                    holder.getView(R.id.ll_addproject_check).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if(data.getBeauticianState()!=0){
                                // The first view passed is the image to paint as selected on
                                // success and the second is the one to clear; updateBeau depends
                                // on this order.
                                updateBeau(0, holder.getView(R.id.iv_addproject_check), holder.getView(R.id.iv_addproject_check_no));}


                        }
                    });
                    holder.getView(R.id.ll_addproject_check_no).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if(data.getBeauticianState()!=1) {
                                updateBeau(1, holder.getView(R.id.iv_addproject_check_no), holder.getView(R.id.iv_addproject_check));
                            }

                        }
                    });
                    // Opens InputProjectDetailsActivity for a result with request code 4, passing
                    // the introduction entries, isLoke true and type 1.
                    holder.getView(R.id.ll_introduction).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) { Intent intent=new Intent(Presenter.this.getView().getContextActivity(),InputProjectDetailsActivity.class);

                            // The introduction string is a JSON array decoded into
                            // ProjectDetailsDescEntity items; Gson builds an ArrayList for a List
                            // type, so the cast holds. A null introduction sends a null extra.
                            intent.putExtra("details", (ArrayList<ProjectDetailsDescEntity>)new Gson().fromJson(data.getIntroduction(),new TypeToken<List<ProjectDetailsDescEntity>>(){}.getType()));
                            intent.putExtra("isLoke",true);
                            intent.putExtra("type",1);

                            Presenter.this.getView().getContextActivity().startActivityForResult(intent, 4);
                        }
                    });
                }
            };


        }

        /**
         * A null record gives an empty list; otherwise the list holds just the card adapter.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(ArtisansListEntity artisansListEntity) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (artisansListEntity == null) return adapters;
            adapters.add(initBankCard(artisansListEntity));
            return adapters;
        }



        /**
         * Returns without any request when no record is loaded. For example, at state 1 a tap on
         * ll_addproject_check calls this with type 0: the record is set to 0 and sent; on success
         * the first view turns selected and the refresh event is posted, and on failure the record
         * returns to 1 and the images are repainted.
         */
        public   void  updateBeau(int type, android.view.View view,android.view.View view1) {
            if (artisansListEntity == null) return;
            LoadingDialog.showLoadDialog(getView().getContextActivity());
           // Set before serializing, because the request body is the whole record and must carry
           // the new state.
           artisansListEntity.setBeauticianState(type);
            String json = new Gson().toJson(artisansListEntity);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            Api.getApiManager().subscribe(Api.getApiService().updateBeau(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                 LoadingDialog.dismissLoadDialog();
                    // Reverts to the opposite of type. The click handlers call this only with a
                    // state different from the current one, so for 0 and 1 this is the earlier
                    // value.
                    if(type==1){artisansListEntity.setBeauticianState(0);}
                    else {artisansListEntity.setBeauticianState(1);}

                    Presenter.this.getView().showToast(ex.message);
                    // Repaints the first view as unselected and the second as selected, the
                    // reverse of the success path.
                    view.setBackgroundResource(R.mipmap.addproject_check_no);
                    view1.setBackgroundResource(R.mipmap.addproject_check);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    artisansListEntity.setBeauticianState(type);
                    view.setBackgroundResource(R.mipmap.addproject_check);
                    view1.setBackgroundResource(R.mipmap.addproject_check_no);
                    // Tells RxBus subscribers of TAG_ARTISANSLIST_REFRESH that a state changed;
                    // the payload is an empty string.
                    RxBus.get().post("TAG_ARTISANSLIST_REFRESH", "");
                }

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
