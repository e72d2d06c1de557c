/*
 * Manages a store's qualification documents: a business licence image, the responsible person's
 * name, front and back identity card images and a grid of further certificate images. The int
 * mCode switches the screen between read-only view (any value but 1) and edit (1), and initLayout
 * re-derives titles, visibility and the name field's enabled state from it, so each mode change is
 * followed by initLayout. In view mode onStart asks the presenter for the saved details, and the
 * storeCertDetail callback fills every field and forces edit mode when the review state is 3. A
 * picture is picked from the album or camera, its path is handed to the presenter's uploadOssInfo,
 * and uploadOssSuccess routes the uploaded URL to the slot recorded in mImageEditCode.
 * postEditData checks the four required values and submits them with any other certificates; a
 * successful save or cancel returns to view mode and reloads.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.EditStoreCertificateContract;
import com.rennofen.mall.mrb.entity.mine.StoreCertDetailBean;
import com.rennofen.mall.mrb.ui.mine.adapter.UploadCertificateAdapter;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by route string instead of
 * by class.
 */
@Route(path = "/mine/edit_store_certificate")
public class EditStoreCertificateActivity extends BaseTopActivity<EditStoreCertificateContract.View, EditStoreCertificateContract.Prensenter> implements EditStoreCertificateContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.edit_store_certificate_1)
    LinearLayout editStoreCertificate1;
    @BindView(R.id.business_license)
    TTImageView businessLicense;
    @BindView(R.id.del_business_license)
    AppCompatImageView delBusiLicense;
    @BindView(R.id.edit_store_certificate_2)
    LinearLayout editStoreCertificate2;
    @BindView(R.id.edit_store_certificate_3)
    AppCompatTextView editStoreCertificate3;
    @BindView(R.id.input_name_person_charge)
    AppCompatEditText inputNamePersonCharge;
    @BindView(R.id.edit_store_certificate_4)
    AppCompatTextView editStoreCertificate4;

    @BindView(R.id.upload_front)
    TTImageView uploadFront;
    @BindView(R.id.del_upload_front)
    AppCompatImageView delUploadFront;
    @BindView(R.id.upload_reverse_side)
    TTImageView uploadReverseSide;
    @BindView(R.id.del_upload_reverse_side)
    AppCompatImageView delUploadReverseSide;
    @BindView(R.id.tv_other_certs_hint)
    AppCompatTextView tvOtherCertsHint;
    @BindView(R.id.tv_other_certs_tips)
    TextView tvOtherCertsTips;
    @BindView(R.id.tv_no_other_certs)
    TextView tvNoOtherCerts;

    @BindView(R.id.submit_for_review)
    AppCompatTextView submitForReview;

    /**
     * Only the value 1 counts as edit mode; every ternary and if below treats any other value as
     * view mode. Starting at 0 means the first onStart loads the saved details.
     */
    private int mCode;// 代码控制是否是编辑模式 1.是  0.否

    @BindView(R.id.recyclerView)
    MyRecyclerView rvCerts;
    private UploadCertificateAdapter mUploadOtherCertAdapter;

    @BindView(R.id.edit_error_ll)
    LinearLayout editErrorLl;

    @BindView(R.id.edit_error_cancel)
    AppCompatTextView editErrorCancel;
    @BindView(R.id.edit_error_post)
    AppCompatTextView editErrorPost;

    @BindView(R.id.look_shop_error_tips)
    LinearLayout lookShopErrorTips;
    @BindView(R.id.look_shop_error_title)
    AppCompatTextView lookShopErrorTitle;
    @BindView(R.id.look_shop_error_tv)
    AppCompatTextView lookShopErrorTv;
    @BindView(R.id.rl_other_certs)
    RelativeLayout rlOtherCerts;

    // 保存资质的请求参数
    private ArrayMap<String, Object> mNetMap;

    /**
     * 修改提交成功后的对话框
     */
    private MyCommonDialog mSuccessDialog;
    /**
     * 拍照相册选择框
     */
    private MrbPicturesDialog mPicturesSelectDialog;

    /**
     * Holds the licence URL, either loaded from the server or returned by an upload; deleting sets
     * it to an empty string, which postEditData rejects just as it rejects null because it checks
     * the trimmed length.
     */
    private String mBusinessLicenceUrl;
    private String mIdentityFrontUrl;
    private String mIdentityBackUrl;
    private String mLeaderName;
    /**
     * While this is 1, tapping any of the three image slots shows the upload_image_tips toast
     * instead of opening the picker, so only one upload is in flight; both upload callbacks reset
     * it to 0.
     */
    private int mImageUpload;// 上传标识--> 0.非上传 1.上传
    /**
     * Written when a slot is tapped, or set to 4 by a result with request code 102, and read only
     * when the upload finishes, so it must stay unchanged between picking and the upload callback.
     */
    private int mImageEditCode;// 标识当前上传图片的位置 --> 1.营业执照 2.身份证正面 3.身份证反面 4.其他证件

    /**
     * Copies every edit of the name field into mLeaderName, so postEditData validates the text as
     * currently shown; the setText call in storeCertDetail also passes through this watcher.
     */
    @Override
    protected void initEvent() {
        inputNamePersonCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentString = inputNamePersonCharge.getText().toString();

                mLeaderName = contentString;
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initLayout() {

        // Called on first creation and again after every mCode change; it only handles the parts
        // tied to the mode, and callers adjust the other-certificates section themselves.
        setTitleBar(titleBar);
        TextView centerTextView = titleBar.getCenterTextView();
        centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Edit mode and view mode use different title strings; the failed-review branch of
        // storeCertDetail overrides this title again after calling here.
        centerTextView.setText(getString(mCode == 1 ? R.string.edit_store_certificate_1 : R.string.edit_store_certificate_2));

        // The four hint sections are shown only while editing.
        editStoreCertificate1.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        editStoreCertificate2.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        editStoreCertificate3.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        editStoreCertificate4.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        // The name can be typed only in edit mode; the gravity is reapplied on each call so the
        // text stays left-aligned in both modes.
        if (mCode != 1) {
            inputNamePersonCharge.setEnabled(false);
        } else {
            inputNamePersonCharge.setEnabled(true);
        }
        inputNamePersonCharge.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // All three delete buttons follow the mode here; a delete tap hides its own button until
        // the next successful upload to that slot shows it again.
        delUploadFront.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        delBusiLicense.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        delUploadReverseSide.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);

        // In edit mode the bottom button submits; in view mode it carries the edit label, and
        // tapping it switches to edit mode in onClick.
        if (mCode == 1) {
            submitForReview.setText(getString(R.string.submit_for_review));
        } else {
            submitForReview.setText(getString(R.string.edit_store_certificate_1));
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // initLayout runs while mCode is still 0, so the screen opens in view mode; initRv creates
        // the adapter that postEditData and the presenter callbacks later use without a null
        // check.
        initLayout();
        initSuccessDialog();
        initRv();
    }

    @Override
    public void obtainData() {
        // The picker dialog is built here; the slot taps check it for null before showing it.
        initPicturesSelectDialog();
    }

    /**
     * 弹窗
     */
    private void initPicturesSelectDialog() {
        // The calls are qualified with EditStoreCertificateActivity.this because inside the
        // anonymous listener the bare names photoAlbum and shooting would resolve to the
        // listener's own methods and call themselves.
        mPicturesSelectDialog = new MrbPicturesDialog(this);
        mPicturesSelectDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                EditStoreCertificateActivity.this.photoAlbum();
            }

            @Override
            public void shooting() {
                EditStoreCertificateActivity.this.shooting();
            }
        });
    }

    /**
     * 处理拍照
     */
    private void shooting() {
        // Uses request code 101, the same as the album, so onActivityResult treats both sources
        // alike and reads the picked paths from extra_result_selection_path.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("isforResult", true);
        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        startActivityForResult(intent, 101);
    }

    /**
     * 去图库
     */
    private void photoAlbum() {
        // The chain only configures the Matisse picker: images only, single choice, a
        // GifSizeFilter given 32, 32 and 5 * 1024 * 1024 = 5,242,880, and an original-size limit
        // of 10; the picker itself is opened by the explicit Intent below.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .addFilter(new GifSizeFilter(32, 32, 5 * 1024 * 1024))
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new Glide4Engine());

        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("isInsert", false);// 相册选择图片
        intent.putExtra("isforResult", true);//ForResult
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick or a missing result Intent is ignored.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                // Both picker sources return 101, which keeps the slot chosen by the earlier tap;
                // a 102 result instead redirects the upload to the other-certificates grid by
                // setting code 4.
                if (requestCode == 101 || requestCode == 102) { // 相册 拍照
                    if (requestCode == 102) {
                        mImageEditCode = 4;
                    }
                    ArrayList<String> resultPath = data.getStringArrayListExtra("extra_result_selection_path");
                    // An empty or missing list leaves mImageUpload at 0, so the slots stay
                    // tappable.
                    if (null != resultPath && resultPath.size() > 0) {
                        // Set before the upload starts so further picks are refused until
                        // uploadOssSuccess or uploadOssFailed clears it.
                        mImageUpload = 1;
                        if (mUploadOtherCertAdapter != null) {
                            // The adapter is put into style code 1 for the upload's duration; both
                            // upload callbacks set it back to 0.
                            mUploadOtherCertAdapter.changeCodeStyle(1);
                        }
                        getPresenter().uploadOssInfo(resultPath, false);
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 初始化成功的dialog
     */
    private void initSuccessDialog() {
        // A 270 dp wide centred dialog from dialog_single_tips; being non-cancelable, it closes
        // only through its success_ok button.
        mSuccessDialog = new MyCommonDialog.Builder(this)
                .setView(R.layout.dialog_single_tips)
                .setWidth(SizeUtils.dp2px(270))
                .setGravity(Gravity.CENTER)
                .bulider();
        mSuccessDialog.setCancelable(false);
        mSuccessDialog.setOnClickListener(R.id.success_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check avoids dismissing a dialog that is not on screen.
                if (mSuccessDialog != null && mSuccessDialog.isShowing()) {
                    mSuccessDialog.dismiss();
                }
            }
        });
    }

    /**
     * 请求初始化
     */
    private void initNet() {
        // 请求数据
        storeCertDetail();
    }

    /**
     * 提交修改的申请，必填资料齐全才可以
     */
    private void postEditData() {
        // The required fields are checked in a fixed order and only the first gap is reported; for
        // example, a present licence with a name of "  " shows please_responsible_person, and no
        // request is sent.
        if (mBusinessLicenceUrl == null || mBusinessLicenceUrl.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_upload_business_license));
        } else if (mLeaderName == null || mLeaderName.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_responsible_person));
        } else if (mIdentityFrontUrl == null || mIdentityFrontUrl.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_upload_front));
        } else if (mIdentityBackUrl == null || mIdentityBackUrl.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_upload_reverse_side));
        } else {
            // The map is created once and reused for later submissions, so each key is overwritten
            // on every call.
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }

            mNetMap.put("businessLicenceUrl", mBusinessLicenceUrl);
            mNetMap.put("identityBackUrl", mIdentityBackUrl);
            mNetMap.put("identityFrontUrl", mIdentityFrontUrl);
            mNetMap.put("leaderName", mLeaderName);

            // The adapter is never null here because initRv runs in initView.
            List<String> certificatList = mUploadOtherCertAdapter.getCertificatList();
            if (certificatList != null && certificatList.size() > 0) {
                mNetMap.put("otherCerts", certificatList);
            } else {
                // Removing the key stops a list from an earlier submission being sent again after
                // all other certificates have been deleted.
                mNetMap.remove("otherCerts");
            }
            getPresenter().storeCertSave(mNetMap);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reload runs on every start in view mode only; returning from the picker happens in
        // edit mode, so unsaved edits are not overwritten by server data.
        if (mCode != 1) {
            initNet();
        }
    }

    /**
     * 门店资质查看与编辑
     */
    private void storeCertDetail() {
        getPresenter().storeCertDetail();
    }

    private void initRv() {
        // The other-certificates grid shows four images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        rvCerts.setLayoutManager(gridLayoutManager);
        mUploadOtherCertAdapter = new UploadCertificateAdapter(this);
        rvCerts.setAdapter(mUploadOtherCertAdapter);
    }

    @OnClick({R.id.business_license, R.id.del_business_license, R.id.upload_front, R.id.del_upload_front,
            R.id.upload_reverse_side, R.id.del_upload_reverse_side, R.id.submit_for_review, R.id.edit_error_cancel, R.id.edit_error_post
    })
    public void onClick(View v) {
        // Repeated fast taps on the same view are dropped, and the keyboard is closed so the name
        // field does not stay open under the picker dialog or toasts.
        if (ClickUtils.isFastDoubleClick(v.getId()))
            return;
        KeyboardUtils.hideSoftInput(this);

        switch (v.getId()) {

            case R.id.business_license: // 上传营业执照
                // Image slots ignore taps in view mode.
                if (mCode == 1) {
                    if (mImageUpload != 1 && mPicturesSelectDialog != null) {
                        mImageEditCode = 1;
                        mPicturesSelectDialog.show();
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.upload_image_tips));
                    }
                }
                break;
            case R.id.del_business_license: // 删除营业执照
                // Clearing the URL to "" makes postEditData ask for the licence again; the
                // placeholder image is restored so the slot looks empty.
                if (mCode == 1) {
                    delBusiLicense.setVisibility(View.GONE);
                    mBusinessLicenceUrl = "";
                    businessLicense.setImageResource(R.mipmap.business_license_image);
                }
                break;
            case R.id.upload_front: // 上传身份证正面
                if (mCode == 1) {
                    if (mImageUpload != 1 && mPicturesSelectDialog != null) {
                        mImageEditCode = 2;
                        mPicturesSelectDialog.show();
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.upload_image_tips));
                    }
                }
                break;
            case R.id.del_upload_front: // 删除身份证正面
                if (mCode == 1) {
                    delUploadFront.setVisibility(View.GONE);
                    mIdentityFrontUrl = "";
                    // All three slots fall back to the same placeholder image.
                    uploadFront.setImageResource(R.mipmap.business_license_image);
                }
                break;
            case R.id.upload_reverse_side: // 上传身份证反面
                if (mCode == 1) {
                    if (mImageUpload != 1 && mPicturesSelectDialog != null) {
                        mImageEditCode = 3;
                        mPicturesSelectDialog.show();
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.upload_image_tips));
                    }
                }
                break;
            case R.id.del_upload_reverse_side: // 删除身份证反面
                if (mCode == 1) {
                    delUploadReverseSide.setVisibility(View.GONE);
                    mIdentityBackUrl = "";
                    uploadReverseSide.setImageResource(R.mipmap.business_license_image);
                }
                break;
            case R.id.edit_error_cancel: // 取消修改，重新调用接口
                // The presenter reports back through storeCertCancelEdit, which leaves edit mode
                // and reloads.
                getPresenter().storeCertCancelEdit();
                break;
            case R.id.edit_error_post: // 修改完成，提交申请
                // This button belongs to the bottom bar that appears only after a failed review,
                // and it submits through the same validation as the normal submit button.
                postEditData();
                break;
            case R.id.submit_for_review: // 编辑或者提交领审申请

                if (mCode == 1) { // 提交领审申请
                    postEditData();
                } else { // 编辑
                    // Edit mode is entered locally without a request: the layout is rebuilt, then
                    // the other-certificates section is shown and the adapter switched to its edit
                    // style and redrawn.
                    mCode = 1;
                    initLayout();

                    tvOtherCertsHint.setVisibility(View.VISIBLE);
                    rlOtherCerts.setVisibility(View.VISIBLE);
                    mUploadOtherCertAdapter.setEditStyle(true);
                    mUploadOtherCertAdapter.notifyDataSetChanged();
                    tvOtherCertsTips.setVisibility(View.VISIBLE);
                    tvNoOtherCerts.setVisibility(View.GONE);
                }

                break;
        }
    }

    @NonNull
    @Override
    public EditStoreCertificateContract.Prensenter createPresenter() {
        return new EditStoreCertificateContract.Prensenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_store_certificate;
    }

    /**
     * The generic loading, content, error and refresh hooks do nothing; this screen reacts only
     * through the specific callbacks further down.
     */
    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showContent(boolean show, Object object) {

    }

    @Override
    public void showError(boolean show, int errCode, String errMsg) {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    /**
     * A null bean leaves the screen unchanged; otherwise every field, including the mode, is set
     * again from the loaded data.
     */
    @Override
    public void storeCertDetail(StoreCertDetailBean storeCertDetailBean) {

        if (storeCertDetailBean != null) {

            int verifyState = storeCertDetailBean.getVerifyState();
            String verifyRemark = storeCertDetailBean.getVerifyRemark();
            mBusinessLicenceUrl = storeCertDetailBean.getBusinessLicenceUrl();
            mIdentityBackUrl = storeCertDetailBean.getIdentityBackUrl();
            mIdentityFrontUrl = storeCertDetailBean.getIdentityFrontUrl();
            List<String> otherCerts = storeCertDetailBean.getOtherCerts();
            mLeaderName = storeCertDetailBean.getLeaderName();
            boolean isPopUps = storeCertDetailBean.isPopUps();

            // States 1 and 3 show the notice banner with the server's remark as its text; the
            // remark line is hidden when the remark is empty, though state 1 later shows it again
            // with a fixed waiting message.
            boolean errCode = verifyState == 3 || verifyState == 1 ? true : false;// 提示审核不通过与准备审核
            lookShopErrorTips.setVisibility(errCode ? View.VISIBLE : View.GONE);
            lookShopErrorTv.setText(verifyRemark == null ? "" : verifyRemark);// 只做文字
            lookShopErrorTv.setVisibility(verifyRemark == null || verifyRemark.trim().length() == 0 ? View.GONE : View.VISIBLE);


            ImageHelper.obtainImage(this, mBusinessLicenceUrl, businessLicense);
            ImageHelper.obtainImage(this, mIdentityFrontUrl, uploadFront);
            ImageHelper.obtainImage(this, mIdentityBackUrl, uploadReverseSide);


            // The success popup appears only when the server flags it and it is not already
            // showing.
            if (isPopUps && mSuccessDialog != null && !mSuccessDialog.isShowing()) {
                mSuccessDialog.show();
            }
            // A null name becomes an empty field; the TextWatcher then copies the same text back
            // into mLeaderName.
            inputNamePersonCharge.setText(mLeaderName == null ? "" : mLeaderName);

            // The bottom bar and submit button are reset to their defaults first, so a reload
            // after a failed review does not keep the failed-review buttons.
            editErrorLl.setVisibility(View.GONE);// 底部编辑

            submitForReview.setVisibility(View.VISIBLE);// 提交领审

            // State 3 forces edit mode so the documents can be fixed: the other certificates
            // become editable, the submit button is swapped for the cancel and post bar, and the
            // title set by initLayout is replaced.
            if (verifyState == 3) { // 审核失败
                mCode = 1;
                initLayout();
                tvOtherCertsHint.setVisibility(View.VISIBLE);
                rlOtherCerts.setVisibility(View.VISIBLE);
                mUploadOtherCertAdapter.setEditStyle(true);
                mUploadOtherCertAdapter.setData(otherCerts);
                tvOtherCertsTips.setVisibility(View.VISIBLE);
                tvNoOtherCerts.setVisibility(View.GONE);
                titleBar.getCenterTextView().setText(R.string.edit_store_certificate_2);

                editErrorLl.setVisibility(View.VISIBLE);
                submitForReview.setVisibility(View.GONE);

                lookShopErrorTitle.setText("审核未通过");

            } else {
                // Any other state shows the other certificates read-only, and hides the whole
                // section when the list is null or empty.
                mUploadOtherCertAdapter.setEditStyle(false);
                mUploadOtherCertAdapter.setData(otherCerts);
                if (otherCerts == null || otherCerts.size() == 0) {
                    tvOtherCertsHint.setVisibility(View.GONE);
                    rlOtherCerts.setVisibility(View.GONE);
                } else {
                    tvOtherCertsHint.setVisibility(View.VISIBLE);
                    rlOtherCerts.setVisibility(View.VISIBLE);
                    tvNoOtherCerts.setVisibility(View.GONE);
                }
                tvOtherCertsTips.setVisibility(View.GONE);

                // While the review is in progress (state 1), the button that would enter edit mode
                // is hidden.
                if (verifyState == 1) {
                    submitForReview.setVisibility(View.GONE);
                    lookShopErrorTitle.setText("资料审核中");
                    lookShopErrorTv.setVisibility(View.VISIBLE);
                    lookShopErrorTv.setText("我们将在24小时内进行审核，请耐心等待...");
                }

            }

        }

    }

    @Override
    public void storeCertSave() {
        // After a successful save the screen returns to view mode with a read-only grid, then
        // reloads so the shown state comes from the server.
        mCode = 0;
        initLayout();
        mUploadOtherCertAdapter.setEditStyle(false);
        mUploadOtherCertAdapter.notifyDataSetChanged();
        tvOtherCertsTips.setVisibility(View.GONE);
        tvNoOtherCerts.setVisibility(View.GONE);

        initNet();
    }

    @Override
    public void storeCertCancelEdit() {
        ToastUtils.showShort("取消成功");
        // The mode flag is reset and the layout switched back to view mode here; the detail reload
        // that follows fills in the rest.
        mCode = 0;
        initLayout();
        // 重新请求数据
        initNet();
    }

    @Override
    public void uploadOssFailed(String s) {
        // Clearing the upload flag and the adapter style lets another picture be picked; the
        // failure text is shown as a toast.
        if (mUploadOtherCertAdapter != null) {
            mUploadOtherCertAdapter.changeCodeStyle(0);
        }
        mImageUpload = 0;
        showToast(s);
    }

    @Override
    public void uploadOssSuccess(final ArrayList<String> imagePathList) {
        // The adapter style is reset on the calling thread, while the field updates and view
        // changes are posted to the UI thread.
        if (mUploadOtherCertAdapter != null) {
            mUploadOtherCertAdapter.changeCodeStyle(0);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mImageUpload = 0;
                // Single slots take only the first path, matching the picker's one-image limit,
                // and show their delete button again; code 4 appends the whole list to the grid,
                // and any other code only clears the upload flag.
                switch (mImageEditCode) {

                    case 1: // 营业执照
                        mBusinessLicenceUrl = imagePathList.get(0);
                        delBusiLicense.setVisibility(View.VISIBLE);
                        ImageHelper.obtainImage(getContextActivity(), mBusinessLicenceUrl, businessLicense);
                        break;
                    case 2: // 身份证正面
                        mIdentityFrontUrl = imagePathList.get(0);
                        delUploadFront.setVisibility(View.VISIBLE);
                        ImageHelper.obtainImage(getContextActivity(), mIdentityFrontUrl, uploadFront);
                        break;
                    case 3: // 身份证背面
                        mIdentityBackUrl = imagePathList.get(0);
                        delUploadReverseSide.setVisibility(View.VISIBLE);
                        ImageHelper.obtainImage(getContextActivity(), mIdentityBackUrl, uploadReverseSide);
                        break;
                    case 4: // 其他证
                        if (mUploadOtherCertAdapter != null) {
                            mUploadOtherCertAdapter.addData(imagePathList);
                            mUploadOtherCertAdapter.notifyDataSetChanged();
                        }

                        break;
                }
            }
        });
    }
}
