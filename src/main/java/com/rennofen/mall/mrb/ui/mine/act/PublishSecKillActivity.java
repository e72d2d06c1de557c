/*
 * Screen for publishing a new seckill when mType is 0, or editing the one named by mActCode for
 * any other mType. The list is a DelegateAdapter on a VirtualLayoutManager, and its sections are
 * adapters built by the presenter. Every rebuild adds initModuleInfo and then initModuleSelect,
 * and adds initModuleItem when items exist or after a load. The presenter holds the form state,
 * and the activity clears and rebuilds all sections after each change: loaded content, projects
 * picked through request 1, or stores picked through request 2. The button calls the presenter's
 * publish. On success the screen posts an RxBus refresh, sets result 1 and finishes.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.PublishSecKillContract;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/publishSecKill")
public class PublishSecKillActivity extends BaseTopActivity<PublishSecKillContract.View, PublishSecKillContract.Presenter> implements PublishSecKillContract.View {

    /**
     * Mode flag: 0 means publish new. Any other value means edit, which adds the load/reload
     * wrapper and fetches existing data.
     */
    @Autowired(name = "type")
    int mType = 0;
    /**
     * Code of the seckill to edit; loadData passes it to editSecKill.
     */
    @Autowired(name = "actCode")
    String mActCode;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.tv_btn_publish)
    TextView tvBtnPublish;

    /**
     * Root adapter. Each refresh clears it and re-adds the section adapters in display order:
     * info, select, then optionally items.
     */
    private DelegateAdapter mAdapter;
    /**
     * Store codes from the last store pick (request 2), kept so the next pick can be compared
     * against them.
     */
    private ArrayList<String> mSelectedStores = new ArrayList<>();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        TextView title = titleBar.getCenterTextView();
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Only edit mode wraps the list in a load service, because only edit mode fetches remote
        // data. Its reload callback shows loading and refetches.
        if (mType == 0) {
            title.setText(getString(R.string.str_publish_sec_kill));
            tvBtnPublish.setText(getString(R.string.str_publish));
        } else {
            title.setText(getString(R.string.str_edit_sec_kill));
            tvBtnPublish.setText(getString(R.string.str_save_and_publish));
            setLoadService(recyclerView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    showLoading(true);
                    loadData(true);
                }
            }, MrbApplication.getInstance().getLoadConverter());
        }
        initRv();
    }

    private void initRv() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 40 holders of view type 0 stay pooled for reuse across sections.
        viewPool.setMaxRecycledViews(0, 40);
        mAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_sec_kill;
    }

    @Override
    protected void initEvent() {
        tvBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter performs the publish; this screen only triggers it.
                getPresenter().publish();
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is open, so the bottom publish button
                // is hidden until the height returns to 0.
                if (height > 0) {
                    tvBtnPublish.setVisibility(View.GONE);
                } else {
                    tvBtnPublish.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is ignored; every call fetches by mActCode.
        getPresenter().editSecKill(mActCode);
    }

    @Override
    public void obtainData() {
        // Both pickers are prepared before any section is built, in either mode.
        getPresenter().initTimePickerDialog();
        getPresenter().initTimeDurationChooseDialog();
        // Publish mode builds an empty form at once. Edit mode shows loading and fetches, and its
        // sections are built later in showContent.
        if (mType == 0) {
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleInfo());
            mAdapter.addAdapter(getPresenter().initModuleSelect());
            mAdapter.notifyDataSetChanged();
        } else {
            showLoading(true);
            loadData(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 1 returns the chosen projects as a JSON array in the "data" extra. They replace
        // the presenter's selection, and the item section is added only when at least one project
        // was picked.
        if (requestCode == 1 && data != null) {
            String projsJson = data.getStringExtra("data");
            List<PublishCouponReqEntitiy.UseCouponProject> items = GsonUtils.fromJson(projsJson, new TypeToken<List<PublishCouponReqEntitiy.UseCouponProject>>(){}.getType());
            LogUtils.d("***********已选择的项目=" + items.toString());
            getPresenter().setSelectItems(items);
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleInfo());
            mAdapter.addAdapter(getPresenter().initModuleSelect());
            if (items.size() > 0) {
                mAdapter.addAdapter(getPresenter().initModuleItem());
            }
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 2 && data != null) {
            ArrayList<String> selectedStores = data.getStringArrayListExtra("storeCodes");
            getPresenter().setSelectBelongStores(selectedStores);
            if (isSelectStoreChange(selectedStores)) {   // 店铺有更改, 先清空已选通用项目
                getPresenter().setSelectItems(new ArrayList<PublishCouponReqEntitiy.UseCouponProject>());
            }
            // The remembered pick is replaced only after the comparison; doing it first would make
            // every pick look unchanged.
            mSelectedStores.clear();
            mSelectedStores.addAll(selectedStores);
            // The selection may have just been emptied, so the item section is added only when
            // items remain, and null counts as empty.
            List<PublishCouponReqEntitiy.UseCouponProject> items = getPresenter().getSelectedItems();
            mAdapter.clear();
            mAdapter.addAdapter(getPresenter().initModuleInfo());
            mAdapter.addAdapter(getPresenter().initModuleSelect());
            if (items != null && items.size() > 0) {
                mAdapter.addAdapter(getPresenter().initModuleItem());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares by size, then by membership. [A,B] then [B,A] is unchanged, and [A,B] then [A,C] is
     * changed. Duplicates are not counted: [A,B] then [A,A] is unchanged, but [A,A] then [A,B] is
     * changed.
     */
    private boolean isSelectStoreChange(ArrayList<String> newList) {
        if (newList.size() != mSelectedStores.size()) {
            return true;
        } else {
            boolean isChange = false;
            for (String s : newList) {
                if (!mSelectedStores.contains(s)) {
                    isChange = true;
                    break;
                }
            }
            return isChange;
        }
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // The message is always toasted, but only a refresh failure switches the load service to
        // state 3.
        showToast(msg);
        if (isRefresh) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // isRefresh is ignored; every load shows state 1.
        showLoadWithConvertor(1);
    }

    @Override
    @NonNull
    public PublishSecKillContract.Presenter createPresenter() {
        return new PublishSecKillContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, SecKillInfoEntity secKillInfoEntity) {
        // The entity goes to the presenter before the rebuild, because the section adapters are
        // built from presenter state. The item section is added here even when there are no items.
        showLoadWithConvertor(4);
        getPresenter().setSecKillInfoEntity(secKillInfoEntity);
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initModuleInfo());
        mAdapter.addAdapter(getPresenter().initModuleSelect());
        mAdapter.addAdapter(getPresenter().initModuleItem());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSelectProjects() {
        // Rebuilds all three sections unconditionally, unlike onActivityResult, which skips the
        // item section when nothing is selected.
        LogUtils.d("***********updateSelectProjects");
        mAdapter.clear();
        mAdapter.addAdapter(getPresenter().initModuleInfo());
        mAdapter.addAdapter(getPresenter().initModuleSelect());
        mAdapter.addAdapter(getPresenter().initModuleItem());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void publishSuccess() {
        showToast("发布成功");
        // Subscribers to this tag get payload "4". Result code 1 is set before finish so the
        // caller receives it.
        RxBus.get().post("BUS_TAG_REFRESH_COMPANY_SEC_KILL", "4");
        setResult(1);
        finish();
    }
}
