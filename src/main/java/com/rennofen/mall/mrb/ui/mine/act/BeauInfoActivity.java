/*
 * Shows and edits a merchant's or artisan's profile as one vlayout list whose sections come from
 * the presenter. initView sets up the title bar and the recycler view, and obtainData shows
 * loading and asks the presenter for info, which returns through showContent or showError. Results
 * from other screens (a picked image, project details or a certificate) and a mobile-change bus
 * event update the presenter's data and refresh the list. After a save succeeds, the saved store
 * name or personal name and the photo are pushed to the chat user info, chosen by the user's role.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.BeauInfoContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/beauInfo")
public class BeauInfoActivity extends BaseTopActivity<BeauInfoContract.View, BeauInfoContract.Presenter>
        implements BeauInfoContract.View {
    /**
     * Built once in initRecyclerView; initAdapter replaces its whole list of sub-adapters.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The last entity from showContent, which may be null; request code 1 edits it in place.
     */
    private ArtisansListEntity mEntity;

    /**
     * Rebuilds every section from the entity rather than refreshing one, so a change to the entity
     * shows in all sections.
     */
    private void initAdapter(ArtisansListEntity entity) {
        mAdapters = getPresenter().initModuleAdapter(entity);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());

        recyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        recyclerView.setRecycledViewPool(viewPool);

        // Up to 40 views of type 0 are kept for reuse.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getInfo();
    }

    @Override
    public void obtainData() {
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Picker result: each path is logged, then only the first image is used, and only if
            // it was compressed; an uncompressed pick changes nothing.
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia m : selectList) {
                    Log.i("图片-----》", m.getPath());
                }
                if (selectList.size() == 0) {
                    return;
                }
                LocalMedia localMedias = selectList.get(0);
                if (localMedias.isCompressed()) {
                    getPresenter().setImgUrl(localMedias.getCompressPath());
                    delegateAdapter.notifyDataSetChanged();
                }
                break;
            // The returned list replaces the presenter's project details, and the existing
            // sections are redrawn without being rebuilt.
            case 4:
                //项目信息更新
                ArrayList projectDetailsDescEntities = (ArrayList) data.getSerializableExtra("details");
                getPresenter().setProjectDetailsDescEntities(projectDetailsDescEntities);
                delegateAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Before content has loaded, mEntity is null and the returned certificate is
                // dropped.
                String mCertificatePic = data.getStringExtra("data");
                if (mEntity != null) {
                    mEntity.setCertificate(mCertificatePic);
                    getPresenter().setArtisansListEntity(mEntity);
                    initAdapter(mEntity);
                }
                break;
        }
    }

    /**
     * Receives the new mobile number posted under UPDATE_MOBILE_SUCCESS, delivered on the main
     * thread, stores it in the presenter and redraws the list.
     */
    @Subscribe(
            tags = {
                    @Tag("UPDATE_MOBILE_SUCCESS")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onOrderCartDelete(String mobile) {
        getPresenter().setMobile(mobile);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void operationApplySuccess() {
        showToast("个人信息保存成功");
        // Role 0 uses the store name as the display name, and any other role uses the person's
        // name; both read the presenter's current entity.
        if (UserUtils.getStoreLevelRole()==0){
            //商家
            ImUtils.getInstance().setUserInfo(getPresenter().getArtisansListEntity().getStoreName(),getPresenter().getArtisansListEntity().getPhotoUrl());
        }else {
            //手艺人
            ImUtils.getInstance().setUserInfo(getPresenter().getArtisansListEntity().getName(),getPresenter().getArtisansListEntity().getPhotoUrl());
        }

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // Sets state 3, then shows the message.
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public BeauInfoContract.Presenter createPresenter() {
        return new BeauInfoContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, ArtisansListEntity mEntity) {
        this.mEntity = mEntity;
        // A null entity shows state 2 instead of content and leaves the list untouched.
        if (mEntity != null) {
            showLoadWithConvertor(4);
            initAdapter(mEntity);
        } else {
            showLoadWithConvertor(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beau_info;
    }

    @Override
    public FragmentManager getManager() {
        // Gives the contract's view side the activity's support fragment manager.
        return getSupportFragmentManager();
    }
}
