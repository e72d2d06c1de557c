/*
 * Fetches a store's audit details and turns them into vlayout section adapters for a profile
 * screen. The Presenter's getInfo requests a StoreAndAuditInfoEntity through Api and reports the
 * result to the View through showContent or showError. initAdapters then takes such an entity and
 * a fromWhich selector and picks which section builders run. Each builder returns an adapter bound
 * to the getView() activity. Its bind fills text labels, loads images, and sets taps that open
 * PhotoActivity with an image list and a start index. The brand section nests its own RecyclerView
 * with a per-store item adapter.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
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
import com.rennofen.mall.mrb.entity.mine.StoreAndAuditInfoEntity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the view contract with its presenter. The presenter reads everything it needs from the
 * view (activity, lifecycle provider), so a view must be attached before any presenter method
 * runs.
 */
public class CompanyOrStoreInfoContract {

    /**
     * Loading, content and error callbacks typed to StoreAndAuditInfoEntity; adds no members of
     * its own.
     */
    public interface View extends BaseLceView<StoreAndAuditInfoEntity> {

    }

    /**
     * Holds no fields of its own. Each builder captures its data in a final parameter, and the
     * anonymous adapter reads that data on every bind.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * An empty or null id selects the no-argument endpoint; any other id is passed to the
         * overload that takes it. Both results go to the same callback.
         */
        public void getInfo(String id) {
            Observable observable = TextUtils.isEmpty(id) ? Api.getApiService().getStoreAndAuditInfo() : Api.getApiService().getStoreAndAuditInfo(id);
            // The subscription is given the view's lifecycle provider, and results are pushed to
            // the view through getView() from inside the callback.
            Api.getApiManager().subscribe(observable, getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreAndAuditInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Forwards the transport or server error code and message unchanged, with the
                    // first flag set to true, as in the success path.
                    getView().showError(true, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<StoreAndAuditInfoEntity> data) {
                    // A successful response whose payload is null is still reported as an error,
                    // with code 0 and a fixed "data is null" message, so the view never receives
                    // null content.
                    if (data.getData() != null) {
                        getView().showContent(true, data.getData());
                    } else {
                        getView().showError(true, 0, "数据为null");
                    }
                }

                // Left empty: all view updates happen in onNext and onError.
                @Override
                public void onCompleted() {

                }

                // The Disposable is not kept here.
                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Builds the ordered list of section adapters for one screen. The list order is the order
         * in which the modules are appended. data must be non-null, because every branch
         * dereferences it. Each section is added only when its bean is non-null. A fromWhich other
         * than 1, 2, 3 or -1 yields an empty list. Example: fromWhich 3 with storeRole 0 and all
         * beans present gives five adapters, in this order: base info, store info, licence, legal
         * person, operator.
         */
        public List<DelegateAdapter.Adapter> initAdapters(StoreAndAuditInfoEntity data, int fromWhich) {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            // Selector 1 shows only the licence, legal person and operator sections, without any
            // store section.
            if (fromWhich == 1) {
                //营业执照
                if (data.getBusinessLicense() != null) {
                    adapterList.add(initBusinessLicenseModule(data.getBusinessLicense()));
                }
                //法人信息
                if (data.getLegalPerson() != null) {
                    adapterList.add(initLegalPersonModule(data.getLegalPerson()));
                }
                //经营人信息
                if (data.getOperatorPerson() != null) {
                    adapterList.add(initManagePersonModule(data.getOperatorPerson()));
                }
            } else if (fromWhich == 2) {
                //品牌信息部分
                if (data.getBrandInfo() != null) {
                    // Receives the whole entity, not just the brand bean, because the brand module
                    // also reads getStoreInfoList.
                    adapterList.add(initBrandInfoModule(data));
                }
            } else if (fromWhich == 3) {
                //门店信息
                int storeRole = UserUtils.getStoreLevelRole();
                // Roles 0 and 3 share the licence and person sections. Only role 0 adds the
                // separate base info card, so role 3 gets four adapters at most. Role 1 gets only
                // the store card. Any other role value adds nothing.
                if (storeRole == 0 || storeRole == 3) {
                    //总店or单店
                    if (data.getStoreInfo() != null) {
                        if (storeRole == 0) {
                            adapterList.add(initBaseInfoModule(data.getStoreInfo()));
                        }
                        // Passes storeRole on, because the store card's labels and edit button
                        // depend on it.
                        adapterList.add(initStoreInfoModule(data.getStoreInfo(), storeRole));
                    }
                    //营业执照
                    if (data.getBusinessLicense() != null) {
                        adapterList.add(initBusinessLicenseModule(data.getBusinessLicense()));
                    }
                    //法人信息
                    if (data.getLegalPerson() != null) {
                        adapterList.add(initLegalPersonModule(data.getLegalPerson()));
                    }
                    //经营人信息
                    if (data.getOperatorPerson() != null) {
                        adapterList.add(initManagePersonModule(data.getOperatorPerson()));
                    }
                } else if (storeRole == 1) {
                    if (data.getStoreInfo() != null) {
                        adapterList.add(initStoreInfoModule(data.getStoreInfo(), storeRole));
                    }
                }
            } else if (fromWhich == -1) {
                //门店信息
                if (data.getStoreInfo() != null) {
                    // Selector -1 gives the same layout as role 0 without reading UserUtils. That
                    // is why 0 is passed to the store module as a fixed role here.
                    adapterList.add(initBaseInfoModule(data.getStoreInfo()));
                    adapterList.add(initStoreInfoModule(data.getStoreInfo(), 0));
                }
                //营业执照
                if (data.getBusinessLicense() != null) {
                    adapterList.add(initBusinessLicenseModule(data.getBusinessLicense()));
                }
                //法人信息
                if (data.getLegalPerson() != null) {
                    adapterList.add(initLegalPersonModule(data.getLegalPerson()));
                }
                //经营人信息
                if (data.getOperatorPerson() != null) {
                    adapterList.add(initManagePersonModule(data.getOperatorPerson()));
                }
            }
            return adapterList;
        }

        //初始化基本信息部分
        private BaseDelegateAdapter initBaseInfoModule(final StoreAndAuditInfoEntity.StoreInfoBean data) {
            // A single card showing the store name, person in charge, phone and address, each
            // prefixed with its label. A null getter value is rendered by string concatenation as
            // the text "null".
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_mine_info_base, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    //店铺名称  负责人  负责人手机  地址
                    holder.setText(R.id.tv_store_name, "云店名称：" + data.getStoreName());
                    // Same text pattern as the other cards: a fixed label plus the raw getter
                    // value.
                    holder.setText(R.id.tv_store_manager, "云店负责人：" + data.getPerson());
                    holder.setText(R.id.tv_phone, "负责人手机：" + data.getPersonPhone());
                    holder.setText(R.id.tv_addr, "地址：" + data.getAddress());
                }
            };
        }

        //初始化营业执照模块
        private BaseDelegateAdapter initBusinessLicenseModule(final StoreAndAuditInfoEntity.BusinessLicenseBean data) {
            // The licence card: one image plus five labelled text fields taken from the licence
            // bean.
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_mine_info_busi_license, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    //营业执照图片  统一社会信用代码  名称 注册地址  法定代表人  营业期限
                    ImageHelper.obtainImage(mContext, data.getLicenseImage(),
                            (TTImageView) holder.getView(R.id.iv_img));
                    // These labels are overwritten on every bind, so a recycled holder never shows
                    // stale text from another bean.
                    holder.setText(R.id.tv_code, "统一社会信用代码：" + data.getRegisterNumber());
                    holder.setText(R.id.tv_name, "名称：" + data.getName());
                    holder.setText(R.id.tv_addr, "注册地址：" + data.getAddress());
                    holder.setText(R.id.tv_legal_person, "法定代表人：" + data.getLegalPerson());
                    holder.setText(R.id.tv_time_limit, "营业期限：" + data.getValidPeriod());

                    // A new listener is set on every bind, replacing the one left by any earlier
                    // binding of this holder.
                    holder.getView(R.id.iv_img).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping with no licence image URL does nothing. Otherwise
                            // PhotoActivity opens on a one-item list at index 0, with saving
                            // turned off.
                            if (!TextUtils.isEmpty(data.getLicenseImage())) {
                                Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                                intent.putExtra("isSave", false);
                                intent.putExtra("index", 0);
                                List<String> imgList = new ArrayList<>();
                                imgList.add(data.getLicenseImage());
                                // The cast works because imgList was created as an ArrayList,
                                // which putStringArrayListExtra requires.
                                intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgList);
                                getView().getContextActivity().startActivity(intent);
                            }

                        }
                    });
                }
            };
        }

        //初始化法人信息模块
        private BaseDelegateAdapter initLegalPersonModule(final StoreAndAuditInfoEntity.LegalPersonBean data) {
            // The legal-person card. It shares its layout with initManagePersonModule, and
            // tv_title tells the two cards apart.
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_mine_info_legal_person, 1, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    //法人信息  反 正 手持
                    holder.setText(R.id.tv_title, "法人信息");
                    // The whole image row is hidden or shown based on the front-side image alone.
                    // The back and hold images are loaded whenever the front is present, even if
                    // they are empty.
                    if (TextUtils.isEmpty(data.getFrontSideImage())) {
                        holder.setVisible(R.id.ll_imgs, false);
                    } else {
                        holder.setVisible(R.id.ll_imgs, true);
                        // The front image goes into iv_back and the back image into iv_front. The
                        // click handler below relies on this same mapping.
                        ImageHelper.obtainImage(mContext, data.getFrontSideImage(),
                                (TTImageView) holder.getView(R.id.iv_back));
                        ImageHelper.obtainImage(mContext, data.getBackSideImage(),
                                (TTImageView) holder.getView(R.id.iv_front));
                        ImageHelper.obtainImage(mContext, data.getHoldIdPhoto(),
                                (TTImageView) holder.getView(R.id.iv_hold));
                    }
                    // A verify method of 0 shows the face-recognition label; any other value shows
                    // the manual-review label.
                    holder.setText(R.id.tv_auth_way, "验证方式：" + (data.getVerifyMethod() == 0?"人脸识别":"人工审核"));
                    holder.setText(R.id.tv_legal_person, "法人姓名：" + data.getRealName());
                    holder.setText(R.id.tv_id_num, "身份证号码：" + data.getIdNumber());
                    holder.setText(R.id.tv_phone, "手机号码：" + data.getPhone());

                    // One listener serves all three image views. It maps the clicked view id to a
                    // start index in the three-image list: iv_back to 0 (front image), iv_front to
                    // 1 (back image), iv_hold to 2 (hold photo).
                    android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                            // If the id matches none of these cases, no index extra is put on the
                            // intent.
                            switch (v.getId()) {
                                case R.id.iv_back:
                                    intent.putExtra("index", 0);
                                    break;
                                case R.id.iv_front:
                                    intent.putExtra("index", 1);
                                    break;
                                case R.id.iv_hold:
                                    intent.putExtra("index", 2);
                                    break;
                            }
                            intent.putExtra("isSave", false);
                            List<String> imgList = new ArrayList<>();
                            // The list always has three entries, in the order front, back, hold,
                            // even when some are empty, so the indices above stay aligned.
                            imgList.add(data.getFrontSideImage());
                            imgList.add(data.getBackSideImage());
                            imgList.add(data.getHoldIdPhoto());
                            intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgList);
                            getView().getContextActivity().startActivity(intent);
                        }
                    };
                    // Listeners are attached only when the front image exists, which is the same
                    // condition under which the image row is visible.
                    if (!TextUtils.isEmpty(data.getFrontSideImage())) {
                        holder.getView(R.id.iv_back).setOnClickListener(onClickListener);
                        holder.getView(R.id.iv_front).setOnClickListener(onClickListener);
                        holder.getView(R.id.iv_hold).setOnClickListener(onClickListener);
                    }
                }
            };
        }

        //初始化经营人信息模块
        private BaseDelegateAdapter initManagePersonModule(final StoreAndAuditInfoEntity.OperatorPersonBean data) {
            // Mirrors initManagePersonModule's sibling, initLegalPersonModule, on the same layout.
            // Only the title and the name label differ, and the data comes from the operator bean.
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_mine_info_legal_person, 1, 5) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    //经营人信息  反 正 手持
                    holder.setText(R.id.tv_title, "经营人信息");
                    // Row visibility again depends only on the front-side image.
                    if (TextUtils.isEmpty(data.getFrontSideImage())) {
                        holder.setVisible(R.id.ll_imgs, false);
                    } else {
                        holder.setVisible(R.id.ll_imgs, true);
                        ImageHelper.obtainImage(mContext, data.getFrontSideImage(),
                                (TTImageView) holder.getView(R.id.iv_back));
                        ImageHelper.obtainImage(mContext, data.getBackSideImage(),
                                (TTImageView) holder.getView(R.id.iv_front));
                        ImageHelper.obtainImage(mContext, data.getHoldIdPhoto(),
                                (TTImageView) holder.getView(R.id.iv_hold));
                    }
                    // Same mapping as the legal card: 0 shows the face-recognition label, anything
                    // else the manual-review label.
                    holder.setText(R.id.tv_auth_way, "验证方式：" + (data.getVerifyMethod() == 0?"人脸识别":"人工审核"));
                    holder.setText(R.id.tv_legal_person, "经营人姓名：" + data.getRealName());
                    holder.setText(R.id.tv_id_num, "身份证号码：" + data.getIdNumber());
                    holder.setText(R.id.tv_phone, "手机号码：" + data.getPhone());

                    // Maps the clicked image view to index 0, 1 or 2 in the front, back, hold
                    // list, exactly as the legal-person card does.
                    android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                            switch (v.getId()) {
                                case R.id.iv_back:
                                    intent.putExtra("index", 0);
                                    break;
                                case R.id.iv_front:
                                    intent.putExtra("index", 1);
                                    break;
                                case R.id.iv_hold:
                                    intent.putExtra("index", 2);
                                    break;
                            }
                            intent.putExtra("isSave", false);
                            List<String> imgList = new ArrayList<>();
                            imgList.add(data.getFrontSideImage());
                            imgList.add(data.getBackSideImage());
                            imgList.add(data.getHoldIdPhoto());
                            intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgList);
                            getView().getContextActivity().startActivity(intent);
                        }
                    };
                    // As above, taps are wired only when the front image is present.
                    if (!TextUtils.isEmpty(data.getFrontSideImage())) {
                        holder.getView(R.id.iv_back).setOnClickListener(onClickListener);
                        holder.getView(R.id.iv_front).setOnClickListener(onClickListener);
                        holder.getView(R.id.iv_hold).setOnClickListener(onClickListener);
                    }
                }
            };
        }

        //初始化门店信息部分
        private BaseDelegateAdapter initStoreInfoModule(final StoreAndAuditInfoEntity.StoreInfoBean data, final int storeRole) {
            // The store card. Its four text views are reused for different content depending on
            // storeRole. Role 0 shows categories, services, hours and intro. Any other role shows
            // name, person in charge, phone and address.
            return new BaseDelegateAdapter(getView().getContextActivity(), new SingleLayoutHelper(),
                    R.layout.adapter_mine_info_store, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    //门店门面照片  门店团队照  经营类目  附加服务  营业时间  门店简介
                    ImageHelper.obtainImage(mContext, data.getStoreImage(),
                            (TTImageView) holder.getView(R.id.iv_store_face));
                    ImageHelper.obtainImage(mContext, data.getTeamPhoto(),
                            (TTImageView) holder.getView(R.id.iv_team));

                    // Only role 0 (also used for selector -1) fills the detailed business fields
                    // and always shows the edit button.
                    if (storeRole == 0) {
                        holder.setVisible(R.id.tv_edit, true);
                        // Category names are joined with "、" and no trailing separator. For
                        // example, names A, B, C give "A、B、C", and a single name B gives just "B".
                        // A null or empty list leaves only the label.
                        List<StoreAndAuditInfoEntity.ChildrenBean> typeList = data.getBusinessCategories();
                        if (typeList != null && typeList.size() > 0) {
                            StringBuilder strType = new StringBuilder();
                            for (int i = 0; i < typeList.size(); i++) {
                                strType.append(typeList.get(i).getName());
                                if (i < typeList.size() - 1) {
                                    strType.append("、");
                                }
                            }
                            holder.setText(R.id.tv_scope, "经营类目：" + strType);
                        } else {
                            holder.setText(R.id.tv_scope, "经营类目：");
                        }
                        // Attached services are joined the same way as categories, and a null or
                        // empty list leaves only the label.
                        List<StoreAndAuditInfoEntity.ChildrenBean> service = data.getAttachServers();
                        if (service != null && service.size() > 0) {
                            StringBuilder strService = new StringBuilder();
                            for (int i = 0; i < service.size(); i++) {
                                strService.append(service.get(i).getName());
                                if (i < service.size() - 1) {
                                    strService.append("、");
                                }
                            }
                            holder.setText(R.id.tv_attach_service, "附加服务：" + strService);
                        } else {
                            holder.setText(R.id.tv_attach_service, "附加服务：");
                        }
                        // Each time must have at least five characters, because the first five are
                        // kept. For example, start "09:00:00" and end "21:30:00" give
                        // "09:00-21:30". A missing start or end leaves its side blank, and the
                        // dash is always written.
                        StringBuilder time = new StringBuilder();
                        if (!TextUtils.isEmpty(data.getBusinessStartTime())) {
                            time.append(data.getBusinessStartTime().substring(0, 5));
                        }
                        time.append("-");
                        if (!TextUtils.isEmpty(data.getBusinessEndTime())) {
                            time.append(data.getBusinessEndTime().substring(0, 5));
                        }
                        holder.setText(R.id.tv_business_time, "营业时间：" + time);
                        // An empty intro shows the label followed by the "none" text, not an empty
                        // field.
                        if (!TextUtils.isEmpty(data.getResume())) {
                            holder.setText(R.id.tv_intro, "门店简介：" + data.getResume());
                        } else {
                            holder.setText(R.id.tv_intro, "门店简介：无");
                        }
                    } else {
                        // Outside role 0, the edit button is shown for role 3 and hidden for every
                        // other role, including 1.
                        if(storeRole==3){
                            holder.setVisible(R.id.tv_edit,true);
                        }else {
                            holder.setVisible(R.id.tv_edit,false);
                        }
                        //店铺名称  负责人  负责人手机  地址
                        holder.setText(R.id.tv_scope, "云店名称：" + data.getStoreName());
                        holder.setText(R.id.tv_attach_service, "云店负责人：" + data.getPerson());
                        holder.setText(R.id.tv_business_time, "负责人手机：" + data.getPersonPhone());
                        holder.setText(R.id.tv_intro, "地址：" + data.getAddress());
                    }

                    // Opens a two-image viewer of storefront then team photo, starting at 0. It
                    // does this only when the storefront URL is non-empty.
                    holder.getView(R.id.iv_store_face).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (!TextUtils.isEmpty(data.getStoreImage())) {
                                Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                                intent.putExtra("isSave", false);
                                intent.putExtra("index", 0);
                                List<String> imgList = new ArrayList<>();
                                imgList.add(data.getStoreImage());
                                imgList.add(data.getTeamPhoto());
                                intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgList);
                                getView().getContextActivity().startActivity(intent);
                            }

                        }
                    });
                    // Uses the same two-image list, starting at index 1. The check here is on the
                    // team photo, not the storefront.
                    holder.getView(R.id.iv_team).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (!TextUtils.isEmpty(data.getTeamPhoto())) {
                                Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                                intent.putExtra("isSave", false);
                                intent.putExtra("index", 1);
                                List<String> imgList = new ArrayList<>();
                                imgList.add(data.getStoreImage());
                                imgList.add(data.getTeamPhoto());
                                intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgList);
                                getView().getContextActivity().startActivity(intent);
                            }

                        }
                    });
                    // The listener is set even when tv_edit is hidden. Taps then reach it only for
                    // roles 0 and 3, where the button is visible.
                    holder.getView(R.id.tv_edit).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Routes through ARouter with jumpType 2 and the store bean as a
                            // Serializable extra under the key storeInfo.
                            ARouter.getInstance().build("/login/supplementStoreInfo").
                                    withInt("jumpType", 2).withSerializable("storeInfo", data).navigation();
                        }
                    });
                }
            };
        }

        //初始化品牌信息部分
        private BaseDelegateAdapter initBrandInfoModule(final StoreAndAuditInfoEntity data) {
            // The brand card is bound only when initAdapters has checked getBrandInfo for null.
            // brandInfo is dereferenced below without its own check.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_mine_info_brand, 1, 6) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // The nested RecyclerView shows the brand's stores. It is configured on bind,
                    // not on view creation.
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.rv_store);

                    //品牌信息
                    final StoreAndAuditInfoEntity.BrandInfoBean brandInfo = data.getBrandInfo();
                    ImageHelper.obtainImage(mContext, brandInfo.getBrandLogo(),
                            (TTImageView) holder.getView(R.id.iv_brand_logo));
                    holder.setText(R.id.tv_brand_name, "品牌名称：" + brandInfo.getBrandName());
                    holder.setText(R.id.tv_brand_manager, "品牌负责人：" + brandInfo.getPerson());
                    holder.setText(R.id.tv_phone, "负责人手机号：" + brandInfo.getPersonPhone());
                    //门店信息
                    final List<StoreAndAuditInfoEntity.StoreInfoBean> storeInfo = data.getStoreInfoList();
                    // With at least one store, the count label shows the list size, for example
                    // three stores give "3家". A fresh layout manager, view pool and
                    // DelegateAdapter are then created and set on the nested list.
                    if (storeInfo != null && storeInfo.size() > 0) {
                        holder.setText(R.id.tv_store_count, storeInfo.size() + "家");
                        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                        recyclerView.setLayoutManager(virtualLayoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        recyclerView.setRecycledViewPool(viewPool);
                        // The pool keeps up to 40 recycled views of view type 0.
                        viewPool.setMaxRecycledViews(0, 40);
                        DelegateAdapter subAdapter = new DelegateAdapter(virtualLayoutManager, true);
                        subAdapter.clear();
                        BaseDelegateAdapter itemAdapter = initBrandInfoItemModule(storeInfo);
                        subAdapter.addAdapter(itemAdapter);
                        recyclerView.setAdapter(subAdapter);
                    } else {
                        // With a null or empty store list only the count text changes to zero, and
                        // the nested RecyclerView's adapter is left as it was.
                        holder.setText(R.id.tv_store_count, "0家");
                    }
                }
            };
        }

        //初始化品牌绑定的门店部分
        private BaseDelegateAdapter initBrandInfoItemModule(final List<StoreAndAuditInfoEntity.StoreInfoBean> storeInfo) {
            // Declared as MarginLayoutHelper so it can take the 15dp top padding. A
            // LinearLayoutHelper stacks the store rows vertically.
            MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
            marginLayoutHelper.setPaddingTop(SizeUtils.dp2px(15));
            // Receives the store list instead of a fixed count, and onBindViewHolder indexes that
            // same list by position.
            return new BaseDelegateAdapter(getView().getContextActivity(), marginLayoutHelper,
                    R.layout.adapter_mine_info_brand_item, storeInfo, 7) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // position must be within storeInfo's bounds. The row shows the logo and four
                    // labelled fields of that store.
                    final StoreAndAuditInfoEntity.StoreInfoBean bean = storeInfo.get(position);
                    //门店logo  店铺名称 负责人 负责人手机号 地址
                    ImageHelper.obtainImage(mContext, bean.getLogo(),
                            (TTImageView) holder.getView(R.id.iv_logo));
                    // The same label text and getters as the base info card, applied per store.
                    holder.setText(R.id.tv_store_name, "云店名称：" + bean.getStoreName());
                    holder.setText(R.id.tv_store_manager, "云店负责人：" + bean.getPerson());
                    holder.setText(R.id.tv_phone, "负责人手机：" + bean.getPersonPhone());
                    // Address is the last field set. A null address renders as the text "null", as
                    // for the other fields.
                    holder.setText(R.id.tv_addr, "地址：" + bean.getAddress());
                }
            };
        }
    }

}
