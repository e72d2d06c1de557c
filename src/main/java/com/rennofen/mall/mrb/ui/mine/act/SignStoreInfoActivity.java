/*
 * Shows a store's signing details and lets the user act on its signing state. The presenter
 * fetches a SignInfoEntity through loadData, and showContent stores it in dataBean. It then fills
 * the header, hours, contact and address views, rebuilds two four-column label grids and chooses
 * the visible panels from the apply state. The click handlers set up in initView read dataBean
 * later to open the resign dialog, cancel an application, dial the phone or start map navigation.
 * initRv must run before showContent, because the label grids are added to the adapters it
 * creates.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.SignStoreInfoContract;
import com.rennofen.mall.mrb.entity.mine.SignInfoEntity;
import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.CommonUtil;
import com.rennofen.mall.mrb.utils.MapChooseDialog;
import com.rennofen.mall.mrb.utils.MapUtil;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by route string rather
 * than by class.
 */
@Route(path = "/mine/signstoreinfo")
public class SignStoreInfoActivity extends BaseTopActivity<SignStoreInfoContract.View, SignStoreInfoContract.Presenter>
        implements SignStoreInfoContract.View {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_logo)
    TTImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_detail_addr)
    TextView tv_detail_addr;
    @BindView(R.id.tv_store_desc)
    TextView tv_store_desc;
    @BindView(R.id.tv_enabled)
    TextView tv_enabled;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_addr_hint)
    TextView tvAddrHint;
    @BindView(R.id.tv_no_attach)
    TextView tvNoAttach;
    @BindView(R.id.tv_enabled_hint)
    TextView tvEnabledHint;
    @BindView(R.id.rv_service_type)
    MyRecyclerView rvServiceType;
    @BindView(R.id.rv_attach_service)
    MyRecyclerView rvAttachService;
    @BindView(R.id.ll_applyState)
    LinearLayout ll_applyState;
    @BindView(R.id.ll_sign_error)
    LinearLayout ll_sign_error;
    @BindView(R.id.ll_store_info)
    LinearLayout ll_store_info;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_sign_again)
    TextView tv_sign_again;
    @BindView(R.id.tv_sign_clear)
    TextView tv_sign_clear;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_location)
    ImageView ivLocation;

    /**
     * Last entity passed to showContent, null until the first successful load; the resign, cancel
     * and navigation handlers all read it.
     */
    SignInfoEntity dataBean;

    /**
     * Root adapter of rvServiceType, created in initRv; initServiceTypeRv replaces its child
     * adapter on each load.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Root adapter of rvAttachService, used the same way for attached-service labels.
     */
    private DelegateAdapter mAttachDelegateAdapter;

    /**
     * Builds one grid adapter for the service-type labels. GridLayoutHelper(4) gives four columns
     * and the four weights of 25 split each row evenly, so seven labels fill one row and three
     * cells of a second.
     */
    private BaseDelegateAdapter initLabelAdapter(List<SignInfoEntity.LabelsBean> labels) {
        GridLayoutHelper layoutManager2 = new GridLayoutHelper(4);
        layoutManager2.setWeights(new float[]{25, 25, 25, 25});
        BaseDelegateAdapter itemAdapter = new BaseDelegateAdapter<SignInfoEntity.LabelsBean>(getContextActivity(),
                layoutManager2, R.layout.adapter_service_type_tab, labels, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
                // Null entries are skipped and a null name shows as empty text; names are trimmed
                // so stray spaces in the data are not shown.
                TextView tv = (TextView) baseViewHolder.getView(R.id.tv_service_type);
                SignInfoEntity.LabelsBean data = mList.get(i);
                if (null == data) return;
                String title = data.getName();
                tv.setText(null == title ? "" : title.trim());
            }
        };
        return itemAdapter;
    }

    /**
     * Same four-column grid and item layout as initLabelAdapter, but bound to attached-service
     * labels of type LabelSimpleBean.
     */
    private BaseDelegateAdapter initAttachLabelAdapter(List<LabelSimpleBean> labels) {
        GridLayoutHelper layoutManager2 = new GridLayoutHelper(4);
        layoutManager2.setWeights(new float[]{25, 25, 25, 25});
        BaseDelegateAdapter itemAdapter = new BaseDelegateAdapter<LabelSimpleBean>(getContextActivity(),
                layoutManager2, R.layout.adapter_service_type_tab, labels, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
                TextView tv = (TextView) baseViewHolder.getView(R.id.tv_service_type);
                LabelSimpleBean data = mList.get(i);
                if (null == data) return;
                String title = data.getName();
                tv.setText(null == title ? "" : title.trim());
            }
        };
        return itemAdapter;
    }

    /**
     * Gives each of the two lists its own VirtualLayoutManager and DelegateAdapter;
     * initServiceTypeRv later adds child adapters to these.
     */
    private void initRv() {
        final VirtualLayoutManager virtualLayoutManager =
                new VirtualLayoutManager(getContextActivity());
        rvServiceType.setLayoutManager(virtualLayoutManager);
        //设置回收复用池大小，（如果一屏内相同类型的 `View` 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 `View`）。
        RecyclerView.RecycledViewPool viewPool =
                new RecyclerView.RecycledViewPool();
        rvServiceType.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0; the pool is set only on rvServiceType, so
        // rvAttachService keeps its default pool.
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        rvServiceType.setAdapter(mDelegateAdapter);

        final VirtualLayoutManager attachVirtualLayoutManager =
                new VirtualLayoutManager(getContextActivity());
        rvAttachService.setLayoutManager(attachVirtualLayoutManager);
        mAttachDelegateAdapter = new DelegateAdapter(attachVirtualLayoutManager);
        rvAttachService.setAdapter(mAttachDelegateAdapter);
    }

    /**
     * Rebuilds both label grids from freshly loaded data. A null or empty list leaves its grid as
     * it was, and for attached services the tvNoAttach text is shown instead.
     */
    private void initServiceTypeRv(List<SignInfoEntity.LabelsBean> labels, List<LabelSimpleBean> attachService) {
        if (labels != null && labels.size() > 0) {
            // Clearing first stops a reload from stacking a second grid under the old one.
            mDelegateAdapter.clear();
            BaseDelegateAdapter tagAdapter = initLabelAdapter(labels);
            mDelegateAdapter.addAdapter(tagAdapter);
            mDelegateAdapter.notifyDataSetChanged();
            // More than four labels means a second grid row, so the address hint is re-anchored
            // below the list; with four or fewer its existing layout rules are left unchanged.
            if (labels.size() > 4) {
                RelativeLayout.LayoutParams addrHintLayoutParams = (RelativeLayout.LayoutParams) tvAddrHint.getLayoutParams();
                addrHintLayoutParams.addRule(RelativeLayout.BELOW, R.id.rv_service_type);
                tvAddrHint.setLayoutParams(addrHintLayoutParams);
            }
        }

        if (attachService != null && attachService.size() > 0) {
            mAttachDelegateAdapter.clear();
            BaseDelegateAdapter tagAdapter = initAttachLabelAdapter(attachService);
            mAttachDelegateAdapter.addAdapter(tagAdapter);
            mAttachDelegateAdapter.notifyDataSetChanged();
            // Same re-anchoring for the enabled hint once the attached services wrap past one row.
            if (attachService.size() > 4) {
                RelativeLayout.LayoutParams enableHintLayoutParams = (RelativeLayout.LayoutParams) tvEnabledHint.getLayoutParams();
                enableHintLayoutParams.addRule(RelativeLayout.BELOW, R.id.rv_attach_service);
                tvEnabledHint.setLayoutParams(enableHintLayoutParams);
            }
        } else {
            tvNoAttach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registers the title bar with the base activity, then makes its centre title bold.
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Wraps the scroll view in a load-state container; its reload action calls loadData(true),
        // which repeats the presenter request.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // Must come before any showContent call, since initServiceTypeRv uses the adapters created
        // here.
        initRv();
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An apply count of three or more blocks another request with a toast. Otherwise
                // the dialog is told how many tries remain (an apply count of 1 passes 3 - 1 = 2),
                // and its result string goes to the presenter's saveResignApply.
                if (dataBean.getApplyCount() >= 3) {
                    showToast("每年只有3次解除签约的机会");
                    return;
                }
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String result) {
                        getPresenter().saveResignApply(result);
                    }
                }, 3 - dataBean.getApplyCount())
                        .show(getSupportFragmentManager());
            }
        });
        // Same limit check and resign dialog as tv_sign, attached to a second button.
        tv_sign_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getApplyCount() >= 3) {
                    showToast("每年只有3次解除签约的机会");
                    return;
                }
                RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                    @Override
                    public void showServices(String result) {
                        getPresenter().saveResignApply(result);
                    }
                }, 3 - dataBean.getApplyCount())
                        .show(getSupportFragmentManager());
            }
        });
        tv_sign_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two resign buttons, this one checks for data that has not loaded yet,
                // then cancels by the stored application id.
                if (dataBean == null) {
                    showToast("页面信息为空,请稍后再试");
                    return;
                }
                getPresenter().recruitApplyCancel(dataBean.getApplyId());
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever number showContent put in tv_phone, read back from the view
                // rather than from dataBean.
                PhoneUtil.dialPhone(tv_phone.getText().toString(), SignStoreInfoActivity.this);
            }
        });
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination label joins the two address texts with no separator; the
                // coordinates are taken from dataBean inside navigate.
                navigate(tv_addr.getText().toString() + tv_detail_addr.getText().toString());
            }
        });
    }

    /**
     * All listeners are wired in initView, so nothing is done here.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * isRefresh is ignored: every call makes the same presenter request, whose result comes back
     * through showContent or showError.
     */
    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getResignApplyInfo();
    }

    /**
     * 获取数据的接口
     */
    @Override
    public void obtainData() {
        // Puts the container into its loading state before the request is made.
        showLoading(true);
        loadData(true);
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String error) {
        // Only a refresh switches the load container, to state 3; in every case the error message
        // is shown as a toast.
        if (isRefresh) {
            showLoadWithConvertor(3);
        }
        showToast(error);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // isRefresh is ignored; the container always goes to state 1.
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public SignStoreInfoContract.Presenter createPresenter() {
        // Returns a new presenter on each call.
        return new SignStoreInfoContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, SignInfoEntity data) {
        // Stored for the click handlers and navigate, which read it after this method returns.
        dataBean = data;
        ImageHelper.obtainImage(this, data.getLogo(), iv_logo);
        // The star value is cast to float because RatingBar takes a float rating.
        rb_star.setRating((float) data.getStar());
        tv_title.setText(data.getStoreName());
        tv_brandName.setText(data.getBrandName());
        // Keeps the first five characters, so "09:00:00" gives "09:00". A missing time shows as
        // empty and a shorter one is shown whole.
        String start = data.getBusinessStartTime() == null ? "" : data.getBusinessStartTime().length() > 5 ? data.getBusinessStartTime().substring(0, 5) : data.getBusinessStartTime();
        String end = data.getBusinessEndTime() == null ? "" : data.getBusinessEndTime().length() > 5 ? data.getBusinessEndTime().substring(0, 5) : data.getBusinessEndTime();
        tv_business_time.setText(start + "-" + end);
        tv_phone.setText(data.getTel());
        tv_addr.setText(data.getStoreAddr());
        tv_detail_addr.setText(data.getSpecificAddr());
        tv_store_desc.setText(data.getIntro());
        tv_enabled.setText(data.getSigningTime());
        tv_reason.setText(data.getReason());
        // Both label grids are rebuilt on every call; see initServiceTypeRv for the handling of
        // empty lists.
        initServiceTypeRv(data.getLabels(), data.getAttachServer());

        // Apply state picks the panels. States 0 and any unlisted value show the sign button with
        // the store info. State 1 shows ll_applyState instead of the sign button. State 3 hides
        // the store info and shows only the error panel holding the reason.
        if (data.getApplyState() == 0) {
            ll_applyState.setVisibility(View.GONE);
            tv_sign.setVisibility(View.VISIBLE);
            ll_store_info.setVisibility(View.VISIBLE);
            ll_sign_error.setVisibility(View.GONE);
        } else if (data.getApplyState() == 1) {
            ll_applyState.setVisibility(View.VISIBLE);
            tv_sign.setVisibility(View.GONE);
            ll_store_info.setVisibility(View.VISIBLE);
            ll_sign_error.setVisibility(View.GONE);
        } else if (data.getApplyState() == 3) {
            ll_applyState.setVisibility(View.GONE);
            tv_sign.setVisibility(View.GONE);
            ll_store_info.setVisibility(View.GONE);
            ll_sign_error.setVisibility(View.VISIBLE);
        } else {
            ll_applyState.setVisibility(View.GONE);
            tv_sign.setVisibility(View.VISIBLE);
            ll_store_info.setVisibility(View.VISIBLE);
            ll_sign_error.setVisibility(View.GONE);
        }

        // Switches the load container to state 4 only after every view has been filled.
        showLoadWithConvertor(4);
    }

    @Override
    public int getLayoutId() {
        // Layout whose view ids the binding class looks up for the @BindView fields.
        return R.layout.activity_sign_store;
    }

    /**
     * Offers three map apps for navigating to the store's stored coordinates, labelled with desc;
     * with no loaded data it only shows a toast.
     */
    private void navigate(String desc) {
        if (dataBean == null) {
            ToastUtils.showShort("数据为空");
            return;
        }
        MapChooseDialog mapChooseDialog = new MapChooseDialog(SignStoreInfoActivity.this);
        mapChooseDialog.setOnItemClickListener(new MapChooseDialog.OnItemClickListener() {
            @Override
            public void baiduSelect() {
                // Each option first checks that its app's package is installed; if it is not, an
                // install prompt from the string resources is shown as a toast.
                boolean isInstalled = CommonUtil.checkAppInstalled(SignStoreInfoActivity.this, "com.baidu.BaiduMap");
                if (isInstalled) {
                    MapUtil.openBaiDuNavi(SignStoreInfoActivity.this, 0, 0, null, dataBean.getLatitude(), dataBean.getLongitude(), desc);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_please_install_baidu_map));
                }
            }

            @Override
            public void gaodeSelect() {
                // Same install check, then the second map app is launched with the store's
                // latitude, longitude and label.
                boolean isInstalled = CommonUtil.checkAppInstalled(SignStoreInfoActivity.this, "com.autonavi.minimap");
                if (isInstalled) {
                    MapUtil.openGaoDeNavi(SignStoreInfoActivity.this, 0, 0, null, dataBean.getLatitude(), dataBean.getLongitude(), desc);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_please_install_gaode_map));
                }
            }

            @Override
            public void tencentSelect() {
                //腾讯地图
                boolean isInstalled = CommonUtil.checkAppInstalled(SignStoreInfoActivity.this, "com.tencent.map");
                // Same install check, then the third map app is launched with the same arguments.
                if (isInstalled) {
                    MapUtil.openTencentMap(SignStoreInfoActivity.this, 0, 0, null, dataBean.getLatitude(), dataBean.getLongitude(), desc);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_please_install_tencent_map));
                }
            }
        });
        mapChooseDialog.show();
    }

}
