/*
 * Shows an employee's profile as personal labels, service types and a grid of certificate images,
 * with photo upload and a submit button. initView sets up the title bar, wraps the scroll view in
 * a load service whose reload runs obtainData, and builds the three lists. obtainData shows the
 * loading state and asks the presenter for the employee detail, which comes back through
 * showContent or showError. Picked photos arrive in onActivityResult and go to the presenter for
 * upload; the result returns through uploadOssSuccess or uploadOssFailed, and both reset the
 * certificate adapter's style. Submit sends the certificate adapter's current list to the
 * presenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.BaseInfoContract;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.UploadCertificateAdapter;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/baseInfo")
public class BaseInfoActivity extends BaseTopActivity<BaseInfoContract.View, BaseInfoContract.Presenter> implements BaseInfoContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rv_lables)
    MyRecyclerView rvLables;
    @BindView(R.id.rv_service_type)
    MyRecyclerView rvServiceType;
    @BindView(R.id.rv_other_certs)
    MyRecyclerView rvOtherCerts;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Outer vlayout adapters for labels and service types; showContent swaps in sub-adapters that
     * the presenter builds from the entity.
     */
    private DelegateAdapter mLabelAdapter, mServiceTypeAdapter;
    /**
     * Holds the certificate images, and its list is exactly what submit sends.
     */
    private UploadCertificateAdapter mUploadOtherCertAdapter;

    @Override
    protected void initEvent() {

    }

    /**
     * The label and service-type lists share one recycled view pool, so up to 40 views of type 0
     * can move between them. Certificates use a plain 4-column grid. This must run before
     * showContent, which uses all three adapters.
     */
    private void initRv() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        rvLables.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvLables.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        mLabelAdapter = new DelegateAdapter(virtualLayoutManager, true);
        rvLables.setAdapter(mLabelAdapter);

        VirtualLayoutManager layoutManager_service_type = new VirtualLayoutManager(this);
        rvServiceType.setLayoutManager(layoutManager_service_type);
        rvServiceType.setRecycledViewPool(viewPool);
        mServiceTypeAdapter = new DelegateAdapter(layoutManager_service_type, true);
        rvServiceType.setAdapter(mServiceTypeAdapter);

        GridLayoutManager layoutManager_Certificate = new GridLayoutManager(this, 4);
        rvOtherCerts.setLayoutManager(layoutManager_Certificate);
        mUploadOtherCertAdapter = new UploadCertificateAdapter(this);
        rvOtherCerts.setAdapter(mUploadOtherCertAdapter);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Reload from the load service re-runs obtainData, so a failed fetch can be retried from
        // the error view.
        setLoadService(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());
        initRv();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_info;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is not used; every call triggers a full employee-detail fetch.
        getPresenter().getEmployeeDetail();
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick or a missing intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The extra holds the picked file paths, and an absent or empty list starts no upload.
        // Style 1 is set before the upload, and either upload callback sets it back to 0.
        ArrayList<String> minePhotosList = data.getStringArrayListExtra("extra_result_selection_path");
        if (minePhotosList != null && minePhotosList.size() > 0) {
            mUploadOtherCertAdapter.changeCodeStyle(1);
            getPresenter().uploadOssInfo(minePhotosList, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Sends every image the adapter holds, both those loaded with the detail and those
        // appended by uploads.
        List<String> certificatList = mUploadOtherCertAdapter.getCertificatList();
        getPresenter().submit(certificatList);
    }

    @NonNull
    @Override
    public BaseInfoContract.Presenter createPresenter() {
        return new BaseInfoContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, EmplyeeInfoEntity entity) {
        // Switches the load service to state 4 and shows submit before filling the lists.
        showLoadWithConvertor(4);
        tvSubmit.setVisibility(View.VISIBLE);
        List<EmplyeeInfoEntity.PersonalLabelsBean> personalTags = entity.getPersonalLabels();
        // A null or empty list leaves the previous label sections in place rather than clearing
        // them; the same holds for service types below.
        if (personalTags != null && personalTags.size() > 0) {
            mLabelAdapter.clear();
            mLabelAdapter.addAdapter(getPresenter().initLabelAdapter(personalTags));
            mLabelAdapter.notifyDataSetChanged();
        }
        List<EmplyeeInfoEntity.ServerTypesBean> serviceTypes = entity.getServerTypes();
        if (serviceTypes != null && serviceTypes.size() > 0) {
            mServiceTypeAdapter.clear();
            mServiceTypeAdapter.addAdapter(getPresenter().initServiceTypeAdapter(serviceTypes));
            mServiceTypeAdapter.notifyDataSetChanged();
        }
        // Certificates are set unconditionally, with edit style switched on first.
        List<String> certificates = entity.getCertificates();
        mUploadOtherCertAdapter.setEditStyle(true);
        mUploadOtherCertAdapter.setData(certificates);
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        showToast(msg);
        // Shows the message, then state 3, whose reload leads back to obtainData.
        showLoadWithConvertor(3);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // pullToRefresh is not used; state 1 is shown for every load.
        showLoadWithConvertor(1);
    }

    @Override
    public void uploadOssSuccess(ArrayList<String> minePhotosList) {
        // Uploaded paths are appended after the existing certificates.
        mUploadOtherCertAdapter.changeCodeStyle(0);
        mUploadOtherCertAdapter.addData(minePhotosList);
        // The refresh runs 500 ms later, and the null check skips it if unbind has already cleared
        // the bound list view in the meantime.
        rvOtherCerts.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvOtherCerts != null) {
                    mUploadOtherCertAdapter.notifyDataSetChanged();
                }
            }
        }, 500);
    }

    @Override
    public void uploadOssFailed(String msg) {
        // Only resets the style and shows the message; the picked paths are not added to the
        // adapter.
        mUploadOtherCertAdapter.changeCodeStyle(0);
        showToast(msg);
    }

}
