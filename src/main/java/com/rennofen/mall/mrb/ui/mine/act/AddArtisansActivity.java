/*
 * Screen for adding a new artisan, or editing one the caller passed in as dataBean. initView
 * settles the add or edit mode and hands the entity to the presenter. obtainData then asks the
 * presenter for service types, and showContent puts them into the vlayout list as a single module
 * adapter. The confirm button, the image picker result and the presenter's success callbacks all
 * go back through the presenter. After a save succeeds, the screen closes and either tells the
 * list to refresh (edit) or opens the artisan list (add).
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.AddArtisansContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.hwangjr.rxbus.RxBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/addartisans")
public class AddArtisansActivity extends BaseTopActivity<AddArtisansContract.View, AddArtisansContract.Presenter> implements AddArtisansContract.View {

    @BindView(R.id.titlebar)
    CommonTitleBar        titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView          recyclerView;
    @BindView(R.id.btn_sure)
    Button                btn_sure;
    /**
     * Created in initRecyclerView and used by every later refresh, so callbacks that call
     * notifyDataSetChanged depend on initView having run first.
     */
    DelegateAdapter       delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    /**
     * 上个页面传递过来的手艺人对象
     */
    @Autowired
    public  ArtisansListEntity    dataBean;
    /**
     * Set once in initView: true only when a bean came from the caller. operationApplySuccess uses
     * it to choose how to leave the screen.
     */
    boolean isUpdate = false;//是否更新,true更新

    @Override
    public int getLayoutId() {
        return R.layout.activity_addartisans;
    }

    /**
     * 初始化ModuleAdapter
     */
    private void initAdapter(List<ArtisansListEntity.ServerType> serverTypes) {
        // A new list is built on each call, so a repeated showContent replaces the previous
        // adapter instead of adding a second one.
        mAdapters = new ArrayList<>();
        mAdapters.add(getPresenter().initBankCard(serverTypes));
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled holders of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 40);
        // Passing true lets sub-adapters that report the same item type share view types.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the presenter from building request parameters when there is no entity to
                // read them from.
                if (dataBean == null) {
                    showToast("页面数据有误,请退出重试");
                } else {
                    getPresenter().initParam();
                }
            }
        });

        // No bean means add mode: start from a blank entity whose label list is empty rather than
        // null, and retitle the bar.
        if (dataBean == null) {
            dataBean = new ArtisansListEntity();
            dataBean.setLabels(new ArrayList<>());
            isUpdate = false;
            titlebar.getCenterTextView().setText("添加手艺人");
        } else {
            isUpdate = true;
        }

        // The presenter gets the same object the activity holds, so changes it makes to the entity
        // are seen here too.
        getPresenter().setArtisansListEntity(dataBean, isUpdate);
    }

    @Override
    public void loadData(boolean isRefresh) {
        getPresenter().getServerType();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // The loading state is shown before the request; the reply ends in showContent or
        // showError, and each of these replaces that state.
        showLoading(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are handled; any other code or a cancelled
        // pick is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 原图path
                    // 2.media.getCutPath();裁剪后path，需判断是否开启裁剪
                    // 3.media.getCompressPath();压缩后path，需判断是否压缩
                    // 4.media.isCut();是否开启裁剪,true or false
                    // 5.media.isCompressed();是否压缩,true or false
                    // 6.media.isOriginal();是否原图,true or false
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩
                    for (LocalMedia media : images) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // Only the first image is used, and only when it was compressed. For example,
                    // with three picks the presenter gets only images.get(0).getCompressPath(),
                    // and an uncompressed first pick changes nothing.
                    if (images.size() != 0) {
                        LocalMedia media = images.get(0);
                        if (media.isCompressed()) {
                            getPresenter().setImgUrl(media.getCompressPath());
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void operationApplySuccess() {
        // Edit mode posts an empty payload on the artisan-list refresh tag so open lists reload.
        // Add mode opens the list page. Both paths close this screen.
        if (isUpdate) {
            RxBus.get().post("TAG_ARTISANSLIST_REFRESH", "");
            finish();
        } else {
            ARouter.getInstance().build("/mine/artisanslist").navigation();
            finish();
        }
    }

    @Override
    public void searchBeauByMobileSuccess() {
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }


    @NonNull
    @Override
    public AddArtisansContract.Presenter createPresenter() {
        return new AddArtisansContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, List<ArtisansListEntity.ServerType> entityList) {
        // A null or empty result counts as a failure: the screen goes to convertor state 2 with a
        // toast, and no adapter is built.
        if (entityList == null || entityList.size() == 0) {
            showLoadWithConvertor(2);
            showToast("项目类型为空,等稍后重试");
        } else {
            showLoadWithConvertor(4);
            initAdapter(entityList);
        }
    }
}
