/*
 * Builds a settlement-application screen as a stack of section adapters in one RecyclerView,
 * chosen by the integer mode from the launching intent. Modes 1 and 2 show sections from
 * IndividualResidenceWaitContract filled by the settle query. Every other mode shows sections from
 * IndividualResidenceContract, fed by the parent-server label list and, for mode 3, also by the
 * settle query. Presenter callbacks store their data, then rebuild the whole adapter stack 500 ms
 * later. When the fallback flag is 1, back navigation is held behind an exit dialog and the settle
 * status is rechecked on every resume.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.login.IndividualResidenceContract;
import com.rennofen.mall.mrb.contract.login.IndividualResidenceWaitContract;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.response.LinkedStoreDetailBean;
import com.rennofen.mall.mrb.entity.response.PersonalSettledEntity;
import com.rennofen.mall.mrb.entity.response.SkinQualityLabelEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 修改名称，入驻，重新入驻，申请人入驻，个人入驻，
 */
@Route(path = "/login/individual_residence")
public class IndividualResidenceActivity extends BaseTopActivity<IndividualResidenceContract.View, IndividualResidenceContract.Presenter> implements CommonTitleBar.OnTitleBarListener, IndividualResidenceContract.View {

    @BindView(R.id.title_bar)
        CommonTitleBar titleBar;
    @BindView(R.id.beand_store_rv)
        RecyclerView beandStoreRv;
    @BindView(R.id.submit_post)
        AppCompatTextView submitPost;
    /**
     * Label list for the tab section; initRv creates it empty, and queryParentServer replaces it
     * only with a non-null result.
     */
    private List<SkinQualityLabelEntity> mList;
    private DelegateAdapter mDelegateAdapter;
    private IndividualResidenceContract mContract;
    private IndividualResidenceWaitContract mWaitContract;
    /**
     * Screen mode from the MOVE_IN_CIDE extra; it picks which contract builds the sections,
     * whether the submit button shows (modes 0 and 3) and which queries run.
     */
    private int mCode;
    public static final int LINKED_TO_STORE = 10011;
    private SelectDialog mExitDialog;

    /**
     * Only the value 1 turns on the back-key, title-bar and onResume checks; the dialog's right
     * button resets it to 0.
     */
    private int mFallbackNotAllowedCode;// 退回不允许重复提交，申请重新入驻
    private int mRepeatResidence;// 重复入驻
    private int mResidentInformation;// 入驻信息


    /**
     * 初始化适配器
     */
    private void initAdapter(PersonalSettledEntity entity) {
        // Clearing first makes each call a full rebuild, so repeat calls after query results
        // replace the sections instead of appending duplicates.
        mDelegateAdapter.clear();
        // Example: mode 2 with an entity holding two certificates gives four sections (top, tab,
        // certificate title, certificate list); a null entity or an empty certificate list gives
        // only top and tab.
        if (mCode == 1 || mCode == 2) {
            mDelegateAdapter.addAdapter(mWaitContract.initIndividualTopAdapter(mCode));
            mDelegateAdapter.addAdapter(mWaitContract.initIndividualTabAdapter());
            if (entity != null && entity.getCertificates() != null && entity.getCertificates().size() > 0) {
                mDelegateAdapter.addAdapter(mWaitContract.initIndividualCertificateTitleAdapter());
                mDelegateAdapter.addAdapter(mWaitContract.initIndividualCertificateAdapter());
            }
        } else {
            // Example: mode 0 gives top, tab and bottom sections; tab is skipped only if mList is
            // null, and initRv sets it to an empty list before the first build.
            mDelegateAdapter.addAdapter(mContract.initIndividualTopAdapter());
            if (this.mList != null) {
                mDelegateAdapter.addAdapter(mContract.initIndividualTabAdapter(mList));
            }
            mDelegateAdapter.addAdapter(mContract.initIndividualBottomAdapter());
        }
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化提示框
     */
    private void initExitDialog() {
        mExitDialog = new SelectDialog(this);
        mExitDialog.setContentText(StringUtils.getString(R.string.exit_tips4));
        mExitDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                // The left button re-runs the settle-success check with this activity's lifecycle
                // provider.
                UserUtils.judgeSettleSuccess(getContextActivity(), getLifecycleProvider());
            }

            @Override
            public void onRightClick() {
                // Cleared before leaving, so the back-key and title-bar handlers stop showing this
                // dialog and onResume stops rechecking.
                mFallbackNotAllowedCode = 0;
                finish();
                ARouterUtils.navigation("/login/login_activity");
            }
        });
        mExitDialog.setLeftRightText();
    }


    /**
     * 申请拨打电话权限
     */
    private void initPe() {
        // Only mode 3 requests the CALL_PHONE permission; other modes request nothing here.
        if (mCode == 3) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                }
            });
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRv() {
        mList = new ArrayList<>();
        // The same VirtualLayoutManager goes to both the RecyclerView and the DelegateAdapter,
        // which lays out each added section through it.
        VirtualLayoutManager linearLayoutHelper = new VirtualLayoutManager(this);
        beandStoreRv.setLayoutManager(linearLayoutHelper);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        beandStoreRv.setRecycledViewPool(viewPool);
        // The private pool keeps up to 40 recycled views of view type 0; other view types keep the
        // pool default.
        viewPool.setMaxRecycledViews(0, 40);
        mDelegateAdapter = new DelegateAdapter(linearLayoutHelper);
        beandStoreRv.setAdapter(mDelegateAdapter);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Both contracts are built for every mode, though initAdapter uses only the one that
        // matches mCode.
        mContract = new IndividualResidenceContract(this);
        mWaitContract = new IndividualResidenceWaitContract(this);

        mCode = getIntent().getIntExtra("MOVE_IN_CIDE", 0);//0修改名称，1入驻，2重新入驻，3申请人入驻，4个人入驻,5企业入驻
        mFallbackNotAllowedCode = getIntent().getIntExtra("FALLBACK_NOT_ALLOWED", 0);//0退即允许1退回不允许，MOVE_IN_CIDE=3是个人入驻不需要用
        mRepeatResidence = getIntent().getIntExtra("REPEAT_RESIDENCE_CODE", 0);//0非重复提交，1重复提交
        mResidentInformation = getIntent().getIntExtra("RESIDENT_INFORMATION", 0);//0入驻，1入驻信息

        // These two values go only to mContract, which builds the sections in every mode except 1
        // and 2.
        boolean isFromMine = getIntent().getBooleanExtra("isFromMine", false);
        ArtisansListEntity personInfo = (ArtisansListEntity) getIntent().getSerializableExtra("personInfo");

        titleBar.setListener(this);
        submitPost.setVisibility(mCode == 0 || mCode == 3 ? View.VISIBLE : View.GONE);

        if (mResidentInformation == 1) {
            titleBar.getCenterTextView().setText("入驻信息");
        }

        initExitDialog();
        mContract.setIsFromMine(isFromMine);
        mContract.setPersonInfo(personInfo);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
        // initRv must run first because it creates mDelegateAdapter and mList, which initAdapter
        // reads. The first build uses a null entity, so sections appear before any query returns.
        initRv();
        initAdapter(null);
        // Modes 1 and 2 load only the settle record. Mode 3 loads both the settle record and the
        // parent-server labels. Every other mode loads only the labels.
        if (mCode == 1 || mCode == 2) {
            getPresenter().settleQuerySettle();
        } else {
            if (mCode == 3) {
                getPresenter().settleQuerySettle();
            }
            getPresenter().queryParentServer();
        }
        initPe();
    }


    @Override
    public void loadData(boolean isRefresh) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && null != data) {
            // Request 101 carries picked image paths. The upload adapter is switched to style 1
            // before the upload starts, and uploadOssSuccess switches it back to 0.
            if (requestCode == 101) {
                ArrayList<String> selectList = data.getStringArrayListExtra("extra_result_selection_path");
                if (selectList != null) {
                    if (mContract.getUploadCertificatAdapter() != null) {
                        mContract.getUploadCertificatAdapter().changeCodeStyle(1);
                    }
                    getPresenter().uploadOssInfo(selectList, true);
                }
            } else if (requestCode == 4) {
                // Request 4 returns a serializable list of details; it goes to the presenter
                // first, then setPersonIntro is called on mContract.
                ArrayList details = (ArrayList) data.getSerializableExtra("details");
                getPresenter().setProjectDetailsDescEntities(details);
                mContract.setPersonIntro();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading(boolean isRefresh) {
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {
    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String message) {
    }

    @OnClick({R.id.submit_post})
    public void onClick(View view) {
        if (view.getId() == R.id.submit_post) {
            // The repeat flag from the intent is passed through unchanged; this activity does not
            // read it anywhere else.
            mContract.submitPost(mRepeatResidence);
        }
    }

    @Override
    public void onClicked(View v, int action, String titleBarContent) {
        // Only title-bar action 1 is handled. With the fallback flag at 1 it opens the exit dialog
        // instead of closing; otherwise it just finishes.
        if (action == 1) {// 退回不允许重复申请重新入驻
            if (mFallbackNotAllowedCode == 1) {
                if (mExitDialog != null) {
                    mExitDialog.showDialog();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mContract != null) {
            // Both lists are static on IndividualResidenceContract and outlive this activity;
            // replacing them with empty lists keeps a later instance from seeing this session's
            // entries.
            IndividualResidenceContract.projectDetailsDescEntities = new ArrayList<>();
            IndividualResidenceContract.detailsList = new ArrayList<>();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open behind the dialog; any
        // other flag value gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 退回不允许重复申请重新入驻
            if (mFallbackNotAllowedCode == 1) {
                if (mExitDialog != null) {
                    mExitDialog.showDialog();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("LINKED_STORE_RESULT")})
    public void onLinkedStore(LinkedStoreDetailBean linkedStoreDetailBean) {
        if (linkedStoreDetailBean != null) {
            mContract.onLinkedStore(linkedStoreDetailBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFallbackNotAllowedCode == 1) {
            UserUtils.judgeSettleSuccess(this, getLifecycleProvider());
        }
    }

    //选择地址回调
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_SELECT_LOCATION")})
    public void onSelectLocation(LocationModel model) {
        if (model != null) {
            LogUtils.e("model = " + model.toString());
            String plcae = model.getName();
            String addr = model.getAddr();
            // Example: addr "A" with name "B" gives "AB" with no separator; a null or blank name
            // leaves "A".
            if (plcae != null && plcae.trim().length() > 0) {
                addr = addr + plcae;
            }
            mContract.setAddr(addr);
        }
    }


    @Override
    @NonNull
    public IndividualResidenceContract.Presenter createPresenter() {
        return new IndividualResidenceContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_individual_residence;
    }

    @Override
    public void queryParentServer(List<SkinQualityLabelEntity> mList) {
        // The parameter shadows the field, hence the this prefix. A null list keeps the current
        // labels and skips the rebuild.
        if (mList != null) {
            this.mList = mList;
            if (this.beandStoreRv != null) {
                // The rebuild waits 500 ms. The null check inside the runnable covers the
                // binding's unbind clearing beandStoreRv in the meantime.
                this.beandStoreRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (beandStoreRv != null)
                            initAdapter(null);
                    }
                }, 500);
            }

        }
    }

    @Override
    public void settleQuerySettle(final PersonalSettledEntity entity) {
        if (entity != null) {
            // Mode 3 feeds the record to the editable contract; all other modes that reach here
            // feed the waiting-state contract.
            if (mCode == 3) {
                mContract.settleQuerySettle(entity);
            } else {
                if (mWaitContract != null)
                    mWaitContract.settleQuerySettle(entity);
            }
            if (this.beandStoreRv != null) {
                // The rebuild passes the entity so modes 1 and 2 can add the certificate sections
                // when it has certificates.
                this.beandStoreRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (beandStoreRv != null)
                            initAdapter(entity);
                    }
                }, 500);
            }

        }
    }

    @Override
    public void uploadOssSuccess(ArrayList<String> picUrls) {
        // Without an upload adapter there is nothing to update, so the URLs are dropped.
        if (mContract.getUploadCertificatAdapter() == null)
            return;
        // The style goes back to 0 even when picUrls is null, ending the state set in
        // onActivityResult.
        mContract.getUploadCertificatAdapter().changeCodeStyle(0);
        if (picUrls != null) {
            mContract.getUploadCertificatAdapter().addData(picUrls);
            // New URLs are added at once, but the list is redrawn only after 500 ms and only if
            // the upload RecyclerView still exists.
            mContract.getUploadCertificatRv().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContract.getUploadCertificatRv() != null) {
                        mContract.getUploadCertificatAdapter().notifyDataSetChanged();
                    }

                }
            }, 500);

        }
    }
}
