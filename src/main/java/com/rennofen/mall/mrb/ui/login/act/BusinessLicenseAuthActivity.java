/*
 * Runs a business-licence form screen in one of two modes chosen by the "type" extra: with type 1
 * it loads an already submitted licence and shows it read-only, and with any other value the user
 * picks or shoots a photo and then submits the form. In the editable mode the photo path goes to
 * the presenter for upload. changeUploadImgStatus reports the uploaded URL, and recognizedInfo
 * fills the fields from whatever the presenter extracted. submitInfo validates the fields, builds
 * the request map and hands it to the presenter, whose success callback recognizeSuccess
 * broadcasts the task code on RxBus and closes the screen. mUploadImgStatus blocks reopening the
 * picker while an upload is in flight.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.login.BusinessLicenseAuthContract;
import com.rennofen.mall.mrb.entity.response.BusinessLicenseInfoEntity;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.CompleteBadgeTaskDialog;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Map;

@Route(path = "/login/businessLicenseAuth")
public class BusinessLicenseAuthActivity extends BaseTopActivity<BusinessLicenseAuthContract.View, BusinessLicenseAuthContract.Presenter>
        implements BusinessLicenseAuthContract.View{

    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.iv_pic) TTImageView ivPic;
    @BindView(R.id.tv_pic_hint) TextView tvPicHint;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_addr) EditText etAddr;
    @BindView(R.id.et_legal) EditText etLegal;
    @BindView(R.id.et_period) EditText etPeriod;
    @BindView(R.id.line) View line;
    @BindView(R.id.et_scope) EditText etScope;
    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.scrollView) ScrollView scrollView;

    /**
     * Last entity delivered to recognizedInfo; submitInfo sends its raw establishDate and
     * validPeriod rather than the formatted period text, and sends neither while it is null.
     */
    private BusinessLicenseInfoEntity mInfoEntity;
    /**
     * Fallback task code posted on RxBus when the submit succeeds without a TaskEntity.
     */
    private String mTaskCode;
    /**
     * Passed unchanged to CompleteBadgeTaskDialog.newInstance.
     */
    private int mJumpType;
    /**
     * When empty, submitInfo takes the entity type and code from UserUtils; otherwise it submits
     * entity type 3 with this code.
     */
    private String mStoreCode;
    /**
     * URL of the last uploaded image; submitInfo refuses to submit while it is empty.
     */
    private String mImgUrl;
    /**
     * Created only in editable mode, so in read-only mode it stays null and the picture click does
     * nothing.
     */
    private MrbPicturesDialog mPicturesSelectDialog;
    /**
     * Set to 1 when an upload starts in onActivityResult and reset to 0 in changeUploadImgStatus;
     * any non-zero value blocks the picker.
     */
    private int mUploadImgStatus;

    @NonNull
    @Override
    public BusinessLicenseAuthContract.Presenter createPresenter() {
        return new BusinessLicenseAuthContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_license_auth;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        int type = getIntent().getIntExtra("type",0);
        mJumpType = getIntent().getIntExtra("jumpType", 0);
        mTaskCode = getIntent().getStringExtra("taskCode");
        mStoreCode = getIntent().getStringExtra("storeCode");
        // Read-only mode disables every input and hides the submit button, then shows loader state
        // 1 and queries the submitted info; the reload listener repeats the same two steps after
        // an error.
        if(type == 1){
            ivPic.setEnabled(false);
            tvPicHint.setVisibility(View.GONE);
            etCode.setEnabled(false);
            etName.setEnabled(false);
            etAddr.setEnabled(false);
            etLegal.setEnabled(false);
            etPeriod.setEnabled(false);
            etScope.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
            setLoadService(scrollView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    showLoadWithConvertor(1);
                    getPresenter().querySubmitedInfo();
                }
            }, MrbApplication.getInstance().getLoadConverter());
            showLoadWithConvertor(1);
            getPresenter().querySubmitedInfo();
        } else {
            // Only the editable mode needs the album/camera choice dialog.
            initPicturesSelectDialog();
        }
    }

    @Override
    public void obtainData() {
    }

    @Override
    protected void initEvent() {

    }

    private void initPicturesSelectDialog(){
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Album and camera both return under request code 101 with the selected paths in the same
        // extra. The status flag is set before uploadImg is called, so a second click is refused
        // while the upload runs.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 101) {
                ArrayList<String> result = data.getStringArrayListExtra("extra_result_selection_path");
                if (result != null && result.size() > 0) {
                    mUploadImgStatus = 1;
                    getPresenter().uploadImg(result);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void goToAlbum() {
        // The Matisse builder only sets selection options, such as a single image and the size
        // filter; the picker itself is started below with an explicit intent.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true) // 选择 mime 的类型
                .countable(true) //true:选中后显示数字;false:选中后显示对号
                .addFilter(new GifSizeFilter(32, 32, 5 * 1024 * 1024))
                .maxSelectable(1) //最大选择数量为1
                .originalEnable(true)//显示原图
                .maxOriginalSize(5)//设置原图大小
                .imageEngine(new Glide4Engine());//图片加载引擎
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("isInsert", false);
        intent.putExtra("isforResult", true);
        this.startActivityForResult(intent, 101);
    }

    private void goToShooting() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("isforResult", true);
        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        startActivityForResult(intent, 101);
    }

    /**
     * Called with the extracted licence data. A null entity clears all six fields. Otherwise the
     * period is built from the establish date and valid period. For example, "2020-05-17" and
     * "2999-12-31" become "2020年05月17日至长期", because any period starting with "2999" is shown as
     * "长期" without being formatted. The scope row is always made visible here, even when the
     * business text is empty.
     */
    @Override
    public void recognizedInfo(BusinessLicenseInfoEntity infoEntity) {
        mInfoEntity = infoEntity;
        if(infoEntity == null){
            etCode.setText("");
            etName.setText("");
            etAddr.setText("");
            etLegal.setText("");
            etPeriod.setText("");
            etScope.setText("");
        } else {
            etCode.setText(infoEntity.getRegisterNumber());
            etName.setText(infoEntity.getName());
            etAddr.setText(infoEntity.getAddress());
            etLegal.setText(infoEntity.getLegalPerson());
            String startTime = formatDate(infoEntity.getEstablishDate());
            String endTime = infoEntity.getValidPeriod() != null && infoEntity.getValidPeriod().startsWith("2999") ? "长期" : formatDate(infoEntity.getValidPeriod());
            etPeriod.setText(startTime + "至" + endTime);
            line.setVisibility(View.VISIBLE);
            etScope.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(infoEntity.getBusiness())){
                etScope.setText(infoEntity.getBusiness());
            }else {
                etScope.setText("");
            }
        }
    }

    /**
     * Read-only result. Loader state 4 replaces the loading state 1 set in initView. Unlike
     * recognizedInfo, the scope row is hidden when business is empty.
     */
    @Override
    public void showQueryInfo(BusinessLicenseInfoEntity info) {
        showLoadWithConvertor(4);
        // The image URL comes from the queried record, so read-only mode shows the stored licence
        // without any upload.
        ImageHelper.obtainImage(this, info.getLicenseImage(), ivPic);
        etCode.setText(info.getRegisterNumber());
        etName.setText(info.getName());
        etAddr.setText(info.getAddress());
        etLegal.setText(info.getLegalPerson());
        String startTime = formatDate(info.getEstablishDate());
        String endTime = info.getValidPeriod() != null && info.getValidPeriod().startsWith("2999") ? "长期" : formatDate(info.getValidPeriod());
        etPeriod.setText(startTime + "至" + endTime);
        if(!TextUtils.isEmpty(info.getBusiness())){
            line.setVisibility(View.VISIBLE);
            etScope.setVisibility(View.VISIBLE);
            etScope.setText(info.getBusiness());
        }else {
            line.setVisibility(View.GONE);
            etScope.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats an ISO-style date by position, e.g. "2020-05-17" becomes "2020年05月17日". An empty
     * date yields an empty string, and one shorter than "yyyy-MM-d", such as "长期", is shown as it is.
     */
    private static String formatDate(String date) {
        if (TextUtils.isEmpty(date) || date.length() < 9) return date == null ? "" : date;
        return date.substring(0, 4) + "年" + date.substring(5, 7) + "月" + date.substring(8) + "日";
    }

    @Override
    public void showQueryError(String msg) {
        // Loader state 3 is the error state; its reload listener, set in initView, runs the query
        // again.
        showLoadWithConvertor(3);
        showToast(msg);
    }

    /**
     * With a TaskEntity, its task code, or "" when that is null, is posted and the screen closes
     * only when the badge dialog is dismissed. Without one, the intent's task code is posted and
     * the screen closes at once.
     */
    @Override
    public void recognizeSuccess(TaskEntity taskEntity) {
        if(taskEntity != null){
            RxBus.get().post("BUS_TAG_TASK_COMPLETE", taskEntity.getTaskCode()!=null?taskEntity.getTaskCode():"");
            BaseDialogFragment completeBadgeTaskDialog = CompleteBadgeTaskDialog.newInstance(mJumpType, taskEntity);
            completeBadgeTaskDialog.show(getSupportFragmentManager());
            completeBadgeTaskDialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(Bundle bundle) {
                    finish();
                }
            });
        } else {
            RxBus.get().post("BUS_TAG_TASK_COMPLETE", mTaskCode!=null?mTaskCode:"");
            showToast("认证成功");
            finish();
        }
    }

    @Override
    public void changeUploadImgStatus(String imgUrl) {
        LogUtils.e("**********changeUploadImgStatus  imgUrl="+imgUrl);
        mUploadImgStatus = 0;
        if (TextUtils.isEmpty(imgUrl)) return;
        mImgUrl = imgUrl;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageHelper.obtainImage(BusinessLicenseAuthActivity.this, imgUrl, ivPic);
            }
        });
    }

    @OnClick({R.id.iv_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                // Refuses to open the picker while an upload is pending.
                if(mUploadImgStatus!=0){
                    showToast("当前有图片正在上传中，请稍后再试");
                    return;
                }
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order: image, code, name, address, legal person, period. It
     * stops with a toast at the first one that is empty after trimming. Business scope is optional
     * and is sent as "".
     */
    private void submitInfo(){
        String code = etCode.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String addr = etAddr.getText().toString().trim();
        String legal = etLegal.getText().toString().trim();
        String period = etPeriod.getText().toString().trim();
        String scope = etScope.getText().toString().trim();

        if(TextUtils.isEmpty(mImgUrl)){
            showToast("营业执照图片不能为空");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showToast("统一社会信用代码不能为空");
            return;
        }
        if(TextUtils.isEmpty(name)){
            showToast("公司名称不能为空");
            return;
        }
        if(TextUtils.isEmpty(addr)){
            showToast("注册地址不能为空");
            return;
        }
        if(TextUtils.isEmpty(legal)){
            showToast("法人代表不能为空");
            return;
        }
        if(TextUtils.isEmpty(period)){
            showToast("营业期限不能为空");
            return;
        }
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("address", addr);
        paramsMap.put("business", TextUtils.isEmpty(scope)?"":scope);
        if(mInfoEntity!=null){
            paramsMap.put("establishDate", mInfoEntity.getEstablishDate());
            if(!TextUtils.isEmpty(mInfoEntity.getValidPeriod())){
                paramsMap.put("validPeriod", mInfoEntity.getValidPeriod());
            }
        }
        paramsMap.put("legalPerson", legal);
        paramsMap.put("licenseImage", mImgUrl);
        paramsMap.put("name", name);
        paramsMap.put("registerNumber", code);

        // The string array from UserUtils is read as [entityType, objCode]; a store code from the
        // intent overrides it with the fixed type 3.
        if(TextUtils.isEmpty(mStoreCode)){
            String[] strings = UserUtils.getUserSelectedEmployeeTypeAndCode();
            paramsMap.put("entityType", strings[0]);
            paramsMap.put("objCode", strings[1]);
        } else {
            paramsMap.put("entityType", 3);
            paramsMap.put("objCode", mStoreCode);
        }
        getPresenter().submitInfo(paramsMap);
    }
}
