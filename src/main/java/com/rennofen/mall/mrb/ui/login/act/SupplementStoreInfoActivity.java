/*
 * Activity screen that collects a store's profile: a storefront photo, a team photo, business
 * categories, add-on services, business hours and a short intro. It then hands these to the
 * presenter as a parameter map. Tapping a photo area records which slot is being filled and opens
 * an album/camera dialog. Both routes return under request code 101, and onActivityResult passes
 * the chosen paths to the presenter for upload. The resulting URL comes back through
 * changeUploadImgStatus. In edit mode (jumpType 2), fields are prefilled from a serialized store
 * bean. The role type decides whether business hours are shown and required, and which keys
 * submitInfo sends.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.login.SupplementStoreInfoContract;
import com.rennofen.mall.mrb.entity.mine.StoreAndAuditInfoEntity;
import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.CompleteBadgeTaskDialog;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.TimeSelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 补充商家信息页面
 * </pre>
 */
@Route(path = "/login/supplementStoreInfo")
public class SupplementStoreInfoActivity extends BaseTopActivity<SupplementStoreInfoContract.View, SupplementStoreInfoContract.Presenter> implements SupplementStoreInfoContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_store_face)
    TTImageView ivStoreFace;
    @BindView(R.id.tv_face_pic)
    TextView tvFacePic;
    @BindView(R.id.tv_upload_store_pic)
    TextView tvUploadStorePic;
    @BindView(R.id.iv_example_store)
    ImageView ivExampleStore;
    @BindView(R.id.rl_store_pic)
    RelativeLayout rlStorePic;
    @BindView(R.id.iv_team)
    TTImageView ivTeam;
    @BindView(R.id.tv_team_pic)
    TextView tvTeamPic;
    @BindView(R.id.tv_upload_team_pic)
    TextView tvUploadTeamPic;
    @BindView(R.id.iv_example_team)
    ImageView ivExampleTeam;
    @BindView(R.id.rl_team_pic)
    RelativeLayout rlTeamPic;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.rv_scope)
    MyRecyclerView rvScope;
    @BindView(R.id.tv_attach_service)
    TextView tvAttachService;
    @BindView(R.id.rv_attach_service)
    MyRecyclerView rvAttachService;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_time)
    View lineTime;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.tv_intro_count)
    TextView tvIntroCount;

    private int mUploadType;//上传类型：0、门头照，1、团队照
    private String mStorePicUrl;//门头照上传成功后返回地址
    private String mTeamPicUrl;//团队照上传成功后返回地址
    private TimeSelectDialog mEarliestDialog;//最早的时间选择
    private TimeSelectDialog mLatestDialog;//最晚时间的选择
    private String mBusinessStartTime;//营业起始时间
    private String mBusinessEndTime;//营业结束时间
    private String startTime;//暂时记录时间
    private MrbPicturesDialog mPicturesSelectDialog;//相册相机弹窗
    private DelegateAdapter mScopeAdapter;
    private DelegateAdapter mAttachServiceAdapter;
    /**
     * Set in initView: 3 when a store code is known, otherwise the user's selected employee type.
     * The value 1 hides business hours and switches submitInfo to the company-photo keys.
     */
    private int mCurrentRoleType;
    private int mJumpType;//跳转类型：2、编辑信息跳转
    private StoreAndAuditInfoEntity.StoreInfoBean mStoreInfoBean;
    private int mUploadImgStatus;//图片上传状态：0、未在上传 1、正在上传
    private String mStoreCode;
    private String mTaskCode;

    @Override
    protected void initEvent() {
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over a fixed 100, e.g. a 37-character intro
                // displays "37/100".
                tvIntroCount.setText(etIntro.getText().toString().length() + "/100");
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // jumpType defaults to 0 when the extra is absent; only the value 2 turns on edit mode
        // here.
        mJumpType = getIntent().getIntExtra("jumpType", 0);
        mTaskCode = getIntent().getStringExtra("taskCode");
        mStoreCode = getIntent().getStringExtra("storeCode");
        if (mJumpType == 2) {
            //编辑信息跳转
            mStoreInfoBean = (StoreAndAuditInfoEntity.StoreInfoBean) getIntent().getSerializableExtra("storeInfo");
            mStoreCode = mStoreInfoBean.getStoreCode();
        }
        // With no store code, the role comes from the user's saved selection; any store code
        // forces role 3, which keeps the business-hours row visible.
        if (TextUtils.isEmpty(mStoreCode)) {
            mCurrentRoleType = UserUtils.getUserSelectedEmployeeType();
        } else {
            mCurrentRoleType = 3;
        }
        setTitleBar(titleBar);
        TextView centerTextView = titleBar.getCenterTextView();
        centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mJumpType == 2) {
            centerTextView.setText("编辑云店信息");
        }
        if (mJumpType == 2 && mStoreInfoBean!=null) {
            // 编辑信息跳转 需要显示数据

            if(!TextUtils.isEmpty(mStoreInfoBean.getStoreImage()) && !mStoreInfoBean.isDefaultStoreImage()){
                //门头照
                mStorePicUrl = mStoreInfoBean.getStoreImage();
                ImageHelper.obtainImage(this, mStoreInfoBean.getStoreImage(), ivStoreFace);
            }
            if(!TextUtils.isEmpty(mStoreInfoBean.getTeamPhoto())){
                //团队照
                mTeamPicUrl = mStoreInfoBean.getTeamPhoto();
                ImageHelper.obtainImage(this, mStoreInfoBean.getTeamPhoto(), ivTeam);
            }
            // Category ids from the saved store are handed to the presenter as its current
            // selection, which submitInfo later reads back through getSelectScopes.
            List<StoreAndAuditInfoEntity.ChildrenBean> businessCategories
                    = mStoreInfoBean.getBusinessCategories();
            if (businessCategories != null && businessCategories.size()>0) {
                //服务范围
                List<Integer> businessIds = new ArrayList<>();
                for (StoreAndAuditInfoEntity.ChildrenBean info : businessCategories){
                    businessIds.add(info.getId());
                }
                getPresenter().setSelectScopes(businessIds);
            }
            List<StoreAndAuditInfoEntity.ChildrenBean> attachServers
                    = mStoreInfoBean.getAttachServers();
            // Add-on service ids are passed to the presenter the same way; an empty or null list
            // leaves its selection unchanged.
            if (attachServers != null && attachServers.size()>0) {
                //附加服务
                List<Integer> attachServiceIds = new ArrayList<>();
                for (StoreAndAuditInfoEntity.ChildrenBean info : attachServers){
                    attachServiceIds.add(info.getId());
                }
                getPresenter().setSelectAttachServices(attachServiceIds);
            }
            if(!TextUtils.isEmpty(mStoreInfoBean.getBusinessStartTime())){
                //营业时间
                mBusinessStartTime = mStoreInfoBean.getBusinessStartTime();
                mBusinessEndTime = mStoreInfoBean.getBusinessEndTime();
                // Keeps the HH:mm part of a stored time, e.g. "09:30:00" becomes "09:30". The end
                // time is assumed present and at least five characters long whenever a start time
                // exists.
                String start = mBusinessStartTime.substring(0, 5);
                String end = mBusinessEndTime.substring(0, 5);
                tvTime.setText(start + "-" + end);
            }
            if(!TextUtils.isEmpty(mStoreInfoBean.getResume())){
                //简介
                etIntro.setText(mStoreInfoBean.getResume());
                tvIntroCount.setText(etIntro.getText().toString().length() + "/100");
            }
        }
        //角色类型为1时 隐藏营业时间
        // Hiding rlTime also skips the business-hours check in submitInfo, because that check
        // tests this row's visibility.
        if (mCurrentRoleType == 1) {
            rlTime.setVisibility(View.GONE);
            lineTime.setVisibility(View.GONE);
        }
        // The dialogs and adapters are built after the view setup; onViewClicked null-checks the
        // dialogs before showing them.
        initTimePickerDialog();
        initPicturesSelectDialog();
        initRv();

    }

    /**
     * Each list gets its own VirtualLayoutManager and DelegateAdapter. The sub-adapters from the
     * presenter are added later, in showServiceScope and showAttachService.
     */
    private void initRv() {
        VirtualLayoutManager scopeLayoutManager = new VirtualLayoutManager(this);
        rvScope.setLayoutManager(scopeLayoutManager);
        mScopeAdapter = new DelegateAdapter(scopeLayoutManager, true);
        rvScope.setAdapter(mScopeAdapter);

        VirtualLayoutManager attachServiceLayoutManager = new VirtualLayoutManager(this);
        rvAttachService.setLayoutManager(attachServiceLayoutManager);
        mAttachServiceAdapter = new DelegateAdapter(attachServiceLayoutManager, true);
        rvAttachService.setAdapter(mAttachServiceAdapter);
    }

    private void initPicturesSelectDialog() {
        mPicturesSelectDialog = new MrbPicturesDialog(this);
        mPicturesSelectDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                goToAlbum();
            }

            @Override
            public void shooting() {
                goToShooting();
            }
        });
    }

    private void goToShooting() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("isforResult", true);
        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        // The camera and the album share request code 101, and both are read from the same result
        // extra in onActivityResult.
        startActivityForResult(intent, 101);
    }

    private void goToAlbum() {
        // Configures the Matisse selection spec for images only, with at most one pick.
        // MatisseActivity is then started directly for a result under request code 101.
        Matisse matisse = Matisse.from(this);
        matisse.choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .originalEnable(true)
                .imageEngine(new Glide4Engine());
        Intent it = new Intent(this, MatisseActivity.class);
        it.putExtra("isInsert", false);
        it.putExtra("isforResult", true);
        startActivityForResult(it, 101);
    }

    /**
     * Business hours are chosen in two steps: the first dialog picks the opening time and opens
     * the second, which picks the closing time. The second dialog is given code 2.
     */
    private void initTimePickerDialog() {
        mEarliestDialog = new TimeSelectDialog(this);
        mLatestDialog = new TimeSelectDialog(this);
        mLatestDialog.setCode(2);
        mEarliestDialog.setOnItemClickListener(new TimeSelectDialog.OnItemClickListener() {
            @Override
            public void setStepBack() {
            }

            @Override
            public void setNextBack(String hour, String minute) {
                // The opening time is held here until a closing time is chosen. For example, hour
                // "09" and minute "30" give "09:30", which later becomes mBusinessStartTime
                // "09:30:00".
                startTime = hour + ":" + minute;
                mEarliestDialog.dismiss();
                mLatestDialog.show();
            }
        });
        mLatestDialog.setOnItemClickListener(new TimeSelectDialog.OnItemClickListener() {
            @Override
            public void setStepBack() {
                // Going back from the closing-time dialog reopens the opening-time dialog. The
                // saved startTime stays until it is picked again.
                mLatestDialog.dismiss();
                mEarliestDialog.show();
            }

            @Override
            public void setNextBack(String hour, String minute) {
                // Both times are stored with ":00" seconds, while the label shows only hours and
                // minutes, e.g. "09:30-18:00".
                mBusinessStartTime = startTime + ":00";
                mBusinessEndTime = hour + ":" + minute + ":00";
                tvTime.setText(startTime + "-" + hour  + ":" + minute);
                mLatestDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or empty result returns early, so the upload status stays 0 and the photo
        // areas remain tappable.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            if (paths != null && paths.size() > 0) {
                //有值
                mUploadImgStatus = 1;
                getPresenter().uploadImg(paths);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_store_pic, R.id.rl_team_pic, R.id.tv_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_store_pic:
                //上传门头照
                if (mUploadImgStatus != 0) {
                    showToast("当前有图片正在上传中，请稍后再试");
                    return;
                }
                // mUploadType is read when the upload finishes, to decide which photo receives the
                // returned URL.
                mUploadType = 0;
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.rl_team_pic:
                //上传团队照
                if (mUploadImgStatus != 0) {
                    showToast("当前有图片正在上传中，请稍后再试");
                    return;
                }
                mUploadType = 1;
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.tv_time:
                //选择营业时间
                if (mEarliestDialog != null) {
                    mEarliestDialog.show();
                }
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }

    private void submitInfo() {
        // The checks run in order and stop at the first failure with a toast: storefront photo,
        // team photo, at least one category, then business hours when that row is shown.
        if (TextUtils.isEmpty(mStorePicUrl)) {
            showToast("请上传云店门头照片");
            return;
        }
        if (TextUtils.isEmpty(mTeamPicUrl)) {
            showToast("请上传团队照片");
            return;
        }
        List<Integer> scopes = getPresenter().getSelectScopes();
        List<Integer> attachServices = getPresenter().getSelectAttachServices();
        // Only categories are required; an empty add-on service list is allowed and just leaves
        // that key out.
        if (scopes.size() == 0) {
            showToast("请选择经营类目");
            return;
        }
        // Row visibility stands in for the role check here: role 1 hides the row in initView, so
        // hours are required only for other roles.
        if (rlTime.getVisibility() == View.VISIBLE) {
            //需要判断营业时间
            if (TextUtils.isEmpty(mBusinessStartTime) || TextUtils.isEmpty(mBusinessEndTime)) {
                showToast(getString(R.string.select_start_opening_hours));
                return;
            }
        }
        String intro = etIntro.getText().toString().trim();
        Map<String, Object> params = new ArrayMap<>();
        String settleCode = UserUtils.getUserSelectedObjCode();
        // Role 1 sends the storefront photo as companyPhoto with settleCode and no hours. Other
        // roles send storeImage, both times and storeCode, which falls back to the selected object
        // code when no store code was given.
        if (mCurrentRoleType == 1) {
            params.put("companyPhoto",mStorePicUrl);
            params.put("settleCode",settleCode);
        } else {
            params.put("storeImage",mStorePicUrl);
            params.put("businessStartTime",mBusinessStartTime);
            params.put("businessEndTime",mBusinessEndTime);
            if(TextUtils.isEmpty(mStoreCode)){
                params.put("storeCode",settleCode);
            }else{
                params.put("storeCode",mStoreCode);
            }
        }
        params.put("teamPhoto",mTeamPicUrl);
        params.put("businessCategoryIds",scopes);
        // attachServerIds is put in the map only when at least one add-on service is selected.
        if(attachServices.size() > 0){
            params.put("attachServerIds",attachServices);
        }
        // The intro is sent trimmed, and an empty intro is sent as an empty string.
        params.put("resume",intro);
        getPresenter().submitInfo(mCurrentRoleType, params);
    }

    @Override
    public void changeUploadImgStatus(String imgUrl) {
        LogUtils.e("**********changeUploadImgStatus  imgUrl=" + imgUrl);
        // The status is reset before the URL check, so an upload that returns no URL still
        // unblocks the photo areas without changing either photo.
        mUploadImgStatus = 0;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The field writes and image loading are posted to the UI thread, so this callback may
        // arrive on any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // mUploadType picks the slot, so the URL goes to the photo whose tap opened the picker.
                if (mUploadType == 0) {
                    mStorePicUrl = imgUrl;
                    ImageHelper.obtainImage(SupplementStoreInfoActivity.this, imgUrl, ivStoreFace);
                } else {
                    mTeamPicUrl = imgUrl;
                    ImageHelper.obtainImage(SupplementStoreInfoActivity.this, imgUrl, ivTeam);
                }
            }
        });
    }


    @Override
    public void obtainData() {
        // Requests both option lists; the results arrive through showServiceScope and
        // showAttachService.
        getPresenter().getServiceList();
        getPresenter().getAttachServiceList();
    }

    @Override
    public void showServiceScope(List<LabelSimpleBean> businessCategories) {
        // An empty list leaves the adapter's existing content in place. Otherwise the old
        // sub-adapters are cleared before the presenter's new one is added.
        if (businessCategories.size() > 0) {
            mScopeAdapter.clear();
            mScopeAdapter.addAdapter(getPresenter().initScopeAdapter(businessCategories));
            mScopeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAttachService(List<LabelSimpleBean> attachServer) {
        // Same as the category list: the old add-on sub-adapter is replaced only when the new list
        // is non-empty.
        if (attachServer.size() > 0) {
            mAttachServiceAdapter.clear();
            mAttachServiceAdapter.addAdapter(getPresenter().initAttachServiceAdapter(attachServer));
            mAttachServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void submitSuccess(TaskEntity taskEntity) {
        // When the server returns a task, its code (or "" when null) is posted on the bus, a badge
        // dialog is shown, and the screen finishes when the dialog closes.
        if (taskEntity != null) {
            RxBus.get().post("BUS_TAG_TASK_COMPLETE", taskEntity.getTaskCode() == null ? "" : taskEntity.getTaskCode());
            BaseDialogFragment fragment = CompleteBadgeTaskDialog.newInstance(mJumpType, taskEntity);
            fragment.show(getSupportFragmentManager());
            fragment.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(Bundle bundle) {
                    finish();
                }
            });
        } else {
            // Without a task entity, the taskCode from the launching intent is posted instead. The
            // screen then finishes right away with the backward animation, and the toast text
            // depends on edit mode.
            RxBus.get().post("BUS_TAG_TASK_COMPLETE", mTaskCode == null ? "" : mTaskCode);
            if (mJumpType == 2) {
                showToast("编辑云店信息成功");
            } else {
                showToast("云店信息补充成功");
            }
            ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter,
                    R.anim.bga_sbl_activity_backward_exit);
        }
    }

    @NonNull
    @Override
    public SupplementStoreInfoContract.Presenter createPresenter() {
        return new SupplementStoreInfoContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplement_store_info;
    }


}
