/*
 * Collects a legal person's identity proof by hand and sends it to the presenter as one parameter
 * map: three ID photos, name, ID number, validity dates, phone and SMS code. Photos come from a
 * camera screen or the Matisse album, both started with request code 101. onActivityResult passes
 * the chosen paths and the current mUploadImgType to the presenter's uploadImg. Results come back
 * through the view callbacks: idCardInfoResult stores the front and back URLs and fills fields
 * read from the card, and changeUploadImgStatus stores the hand-held photo URL. A single date
 * picker serves both validity dates, alternating between start and end through
 * mIsPickStartCalender.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.login.LegalPersonAuthManualContract;
import com.rennofen.mall.mrb.entity.response.IDCardInfoEntity;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@Route(path = "/login/legalPersonAuthManual")
public class LegalPersonAuthManualActivity extends BaseTopActivity<LegalPersonAuthManualContract.View, LegalPersonAuthManualContract.Presenter> implements LegalPersonAuthManualContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_id_card_front)
    TTImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    TTImageView ivIdCardBack;
    @BindView(R.id.iv_hold_id_card)
    TTImageView ivHoldIdCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.tv_validity_period_start)
    TextView tvValidityPeriodStart;
    @BindView(R.id.tv_gap)
    TextView tvGap;
    @BindView(R.id.tv_validity_period_end)
    TextView tvValidityPeriodEnd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_long_period)
    TextView tvLongPeriod;

    /**
     * 当前上传的图片所属类型，0-身份证正面，1-身份证反面，2-手持身份证照片
     */
    private int mUploadImgType;
    /**
     * Set to 1 just before uploadImg is called and back to 0 in changeUploadImgStatus; while it is
     * non-zero, the three photo taps only show a toast, so only one upload runs at a time.
     */
    private int mUploadImgStatus;//0-未上传，1-正在上传
    private MrbPicturesDialog mPicturesSelectDialog;
    /**
     * Front and back URLs are set only in idCardInfoResult, the hand-held URL only in
     * changeUploadImgStatus; submitInfo refuses to send while any of the three is empty.
     */
    private String mIDCardFrontUrl;
    private String mIDCardBackUrl;
    private String mIDCardHoldUrl;
    /**
     * One picker instance is reused for both the start and end date; its title text and
     * mIsPickStartCalender are switched after every confirm or cancel.
     */
    private TimePickerView mTimePicherView;
    /**
     * true-选择起始时间，false-选择终止时间
     */
    private boolean mIsPickStartCalender = true;
    /**
     * Kept in step with the "长期" text in tvValidityPeriodEnd, which submitInfo turns into a fixed
     * far-future end date.
     */
    private boolean mIsLongPeriod;
    /**
     * Bound to the main looper; any message it receives reopens the date picker, which lets the
     * end-date prompt appear shortly after the start date is chosen.
     */
    private Handler mHandler;
    /**
     * Read from the "type" extra, default 1; a value of 2 changes the title, and the value is sent
     * as authType and passed to getSmsCode and submitIDAuth.
     */
    private int mType;
    /**
     * From the "jumpType" extra, default 0; it is only forwarded to submitIDAuth.
     */
    private int mJumpType;
    private int mGender = 1;//性别，1-男，2-女
    /**
     * Both may be null when the extras are absent; mStoreCode being empty decides where objType
     * and objCode come from in submitInfo.
     */
    private String mTaskCode;
    private String mStoreCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or empty results are ignored completely, and in that case
        // super.onActivityResult is not called either.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Camera and album both return under 101, and both results are read from Matisse's
                // selection-path extra.
                case 101:
                    ArrayList<String> pathsList = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
                    if (pathsList != null && pathsList.size() > 0) {
                        // Marked busy before uploading so that taps on the photos are blocked
                        // until changeUploadImgStatus clears the flag.
                        mUploadImgStatus = 1;
                        getPresenter().uploadImg(pathsList, mUploadImgType);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initEvent() {
        // The delayed message sent from the picker callbacks ends up here, so the picker is
        // reopened from the main thread after the previous dialog has closed.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mTimePicherView != null) {
                    mTimePicherView.show();
                }
            }
        };
    }

    @Override
    public void changeUploadImgStatus(final String imgUrl) {
        LogUtils.e("**********changeUploadImgStatus  imgUrl=" + imgUrl);
        // The busy flag is cleared even when the URL is empty, so a failed upload still unblocks
        // the photo taps.
        mUploadImgStatus = 0;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The field and the view are updated inside runOnUiThread, so the ImageView is touched on
        // the main thread no matter which thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mUploadImgType) {
                    // Only the hand-held photo is handled here; front and back URLs arrive through
                    // idCardInfoResult together with the recognised card data.
                    case 2:
                        mIDCardHoldUrl = imgUrl;
                        ImageHelper.obtainImage(LegalPersonAuthManualActivity.this, imgUrl, ivHoldIdCard);
                        break;
                }
            }
        });
    }

    @Override
    public void changeCodeView(boolean canGetCode) {
        tvGetCode.setEnabled(canGetCode);
        if (canGetCode) {
            tvGetCode.setTextColor(getResourceColor(R.color.colorAccent));
            tvGetCode.setText(R.string.login_get_verification_code);
        } else {
            tvGetCode.setTextColor(getResourceColor(R.color.color_999999));
        }
    }

    @Override
    public void setCountdownTime(long second) {
        // Formats the remaining seconds into the login_mobile_time string resource, e.g. 59 gives
        // that string filled with 59.
        tvGetCode.setText(getString(R.string.login_mobile_time, second));
    }

    @Override
    @NonNull
    public LegalPersonAuthManualContract.Presenter createPresenter() {
        return new LegalPersonAuthManualContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_person_auth_manual;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        TextView centerTextView = titleBar.getCenterTextView();
        centerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Defaults apply when the screen is opened without extras: type 1 and jumpType 0.
        mType = getIntent().getIntExtra("type", 1);
        mJumpType = getIntent().getIntExtra("jumpType", 0);
        mTaskCode = getIntent().getStringExtra("taskCode");
        mStoreCode = getIntent().getStringExtra("storeCode");
        if (mType == 2) {
            //运营商授权界面
            centerTextView.setText(getResources().getString(R.string.str_operator_auth));
        }
        // Both dialogs are built once here; the click handlers null-check them before showing.
        initPicturesSelectDialog();//图片选择弹窗
        initCalendarPickerDialog();//日历控件初始化
    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_hold_id_card, R.id.iv_calendar, R.id.tv_get_code, R.id.tv_long_period, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card_front:
                // The same busy check and the same dialog open for all three photos; only the
                // value stored in mUploadImgType differs, and that value tells the result
                // callbacks which slot to fill.
                if (mUploadImgStatus != 0) {
                    showToast("当前有图片正在上传中，请稍后再试");
                    return;
                }
                mUploadImgType = 0;
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.iv_id_card_back:
                if (mUploadImgStatus != 0) {
                    showToast("当前有图片正在上传中，请稍后再试");
                    return;
                }
                mUploadImgType = 1;
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.iv_hold_id_card:
                if (mUploadImgStatus != 0) {
                    showToast("当前有图片正在上传中，请稍后再试");
                    return;
                }
                mUploadImgType = 2;
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.iv_calendar:
                if (mTimePicherView != null) {
                    mTimePicherView.show();
                }
                break;
            case R.id.tv_get_code:
                String phoneNumber = etPhone.getText().toString().trim();
                // checkPhoneNum shows its own toast on failure, so nothing more is needed here.
                if (checkPhoneNum(phoneNumber)) {
                    getPresenter().getSmsCode(mType, phoneNumber);
                }
                break;
            case R.id.tv_long_period:
                // Toggling on writes "长期" as the end date; toggling off clears the end date
                // completely, so the user must pick a new one before submitting.
                mIsLongPeriod = !mIsLongPeriod;
                if (mIsLongPeriod) {
                    tvValidityPeriodEnd.setText("长期");
                    tvLongPeriod.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                } else {
                    tvValidityPeriodEnd.setText("");
                    tvLongPeriod.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect, 0, 0, 0);
                }
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }

    private void initPicturesSelectDialog() {
        mPicturesSelectDialog = new MrbPicturesDialog(this);
        mPicturesSelectDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void shooting() {
                goToShooting();
            }

            @Override
            public void photoAlbum() {
                goToAlbum();
            }
        });
    }

    /**
     * 进入摄像头拍照
     */
    private void goToShooting() {
        // Opens the app's own camera screen for a result under the same request code as the album,
        // so onActivityResult handles both paths the same way.
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        cameraIntent.putExtra("isforResult", true);
        cameraIntent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        startActivityForResult(cameraIntent, 101);
    }

    /**
     * 进入相册选择图片
     */
    private void goToAlbum() {
        // The builder chain sets up Matisse's selection options (images only, one item, GIFs at
        // least 32×32 and at most 5 MB, originals up to 5), and those options are used by the
        // MatisseActivity started below.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .addFilter(new GifSizeFilter(32, 32, 5 * 1024 * 1024))
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(5)
                .imageEngine(new Glide4Engine());
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("isInsert", false);
        intent.putExtra("isforResult", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: front, back and
     * hand-held photos, then name, ID number, start date, end date, phone and SMS code.
     */
    private void submitInfo() {
        if (TextUtils.isEmpty(mIDCardFrontUrl)) {
            showToast("请上传身份证头像面");
            return;
        }
        if (TextUtils.isEmpty(mIDCardBackUrl)) {
            showToast("请上传身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(mIDCardHoldUrl)) {
            showToast("请上传手持证件照");
            return;
        }
        String inputName = etName.getText().toString().trim();
        String inputIdNum = etIdNum.getText().toString().trim();
        String inputStartDate = tvValidityPeriodStart.getText().toString().trim();
        String inputEndDate = tvValidityPeriodEnd.getText().toString().trim();
        String inputPhoneNum = etPhone.getText().toString().trim();
        String inputCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(inputName)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(inputIdNum)) {
            showToast("请输入证件号码");
            return;
        }
        if (TextUtils.isEmpty(inputStartDate)) {
            showToast("请选择证件有效期的起始日期");
            return;
        }
        if (TextUtils.isEmpty(inputEndDate)) {
            showToast("请选择证件有效期的终止日期");
            return;
        }
        if (!checkPhoneNum(inputPhoneNum)) {
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            showToast("请输入验证码");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("authType", mType);
        params.put("frontSideImage", mIDCardFrontUrl);
        params.put("backSideImage", mIDCardBackUrl);
        params.put("holdIdPhoto", mIDCardHoldUrl);


        params.put("realName", inputName);
        params.put("idNumber", inputIdNum);
        // Dates are shown as yyyy.MM.dd but sent with dashes, e.g. "2020.05.01" becomes
        // "2020-05-01".
        params.put("startDate", inputStartDate.replace(".", "-"));
        // The long-term label is sent as the fixed date 2999-12-31 instead of the text.
        params.put("endDate", inputEndDate.equals("长期") ? "2999-12-31" : inputEndDate.replace(".", "-"));
        // Defaults to 1 unless a front-side result reported a sex other than "男".
        params.put("gender", mGender);
        // Without a store code, the type and code come from the user's selected employee entry:
        // element 0 is parsed as an int, element 1 is used as is. With a store code, the type is
        // fixed at 3 and the code is the store code.
        if (TextUtils.isEmpty(mStoreCode)) {
            String[] userInfos = UserUtils.getUserSelectedEmployeeTypeAndCode();
            params.put("objType", Integer.parseInt(userInfos[0]));
            params.put("objCode", userInfos[1]);
        } else {
            params.put("objType", 3);
            params.put("objCode", mStoreCode);
        }

        params.put("phone", inputPhoneNum);
        params.put("smsCode", inputCode);
        params.put("verifyMethod", 1);
        getPresenter().submitIDAuth(params, mType, mJumpType, mTaskCode, mStoreCode);
    }

    @Override
    public void idCardInfoResult(IDCardInfoEntity data, String url) {
        // mUploadImgType still holds the value set when the photo was tapped, because new uploads
        // are blocked while one is in progress.
        if (mUploadImgType == 0) {
            mIDCardFrontUrl = url;
            ImageHelper.obtainImage(LegalPersonAuthManualActivity.this, url, ivIdCardFront);//头像面
            IDCardInfoEntity.FrontResultBean frontResult = data.getFrontResult();
            // Fields are filled only when a card number was recognised; otherwise name and ID are
            // cleared so nothing from an earlier photo is left in them.
            if (frontResult != null && !TextUtils.isEmpty(frontResult.getNum())) {
                etName.setText(frontResult.getName());//姓名
                etIdNum.setText(frontResult.getNum());//证件号码
                // Any sex value other than "男", including null, sets the gender to 2.
                if ("男".equals(frontResult.getSex())) {
                    mGender = 1;//性别
                } else {
                    mGender = 2;
                }
            } else {
                etName.setText("");//姓名
                etIdNum.setText("");//证件号码
            }
        } else if (mUploadImgType == 1) {
            mIDCardBackUrl = url;
            ImageHelper.obtainImage(LegalPersonAuthManualActivity.this, url, ivIdCardBack);//国徽面
            IDCardInfoEntity.BackResultBean backResult = data.getBackResult();
            if (backResult != null && !TextUtils.isEmpty(backResult.getStartDate())) {
                // Expects a compact yyyyMMdd date, e.g. "20200501" is split 0–4, 4–6 and 6–end
                // into "2020.05.01".
                String startDate = backResult.getStartDate().substring(0, 4) + "." + backResult.getStartDate().substring(4, 6) + "." + backResult.getStartDate().substring(6);
                tvValidityPeriodStart.setText(startDate);//证件有效期起始日期
                String endDate = "";
                // A "长期" end date turns on the long-term mark instead of being reformatted,
                // keeping mIsLongPeriod in step with the text.
                if (backResult.getEndDate().equals("长期")) {
                    mIsLongPeriod = true;
                    endDate = "长期";
                    tvLongPeriod.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                } else {
                    endDate = backResult.getEndDate().substring(0, 4) + "." + backResult.getEndDate().substring(4, 6) + "." + backResult.getEndDate().substring(6);
                    mIsLongPeriod = false;
                    tvLongPeriod.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect, 0, 0, 0);
                }
                tvValidityPeriodEnd.setText(endDate);//证件有效期终止日期
                tvGap.setVisibility(View.VISIBLE);
            } else {
                tvValidityPeriodStart.setText("");
                tvValidityPeriodEnd.setText("");
                // Without a recognised start date, both dates and the separator are cleared.
                tvGap.setVisibility(View.GONE);
            }
        }
    }

    private boolean checkPhoneNum(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            showToast(StringUtils.getString(R.string.login_mobile_input));
            return false;
        } else if (!RegexUtils.isMobileSimple(phoneNumber)) {
            showToast(StringUtils.getString(R.string.login_mobile_errorinput));
            return false;
        }
        return true;
    }

    private void initCalendarPickerDialog() {
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based: this is 1 January 1920, and the end below is 31 December
        // twenty years after the current year.
        start.set(1920, 0, 1);
        Calendar end = Calendar.getInstance();
        end.set(end.get(Calendar.YEAR) + 20, 11, 31);
        mTimePicherView = new TimePickerBuilder(getContextActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String pickerDate = TimeUtils.date2String(date, "yyyy.MM.dd");
                // First confirm: store the start date, retitle the picker for the end date, then
                // reopen it after 200 ms through mHandler.
                if (mIsPickStartCalender) {
                    mIsPickStartCalender = false;
                    tvValidityPeriodStart.setText(pickerDate);
                    tvGap.setVisibility(View.VISIBLE);
                    if (mTimePicherView != null) {
                        mTimePicherView.setTitleText("请选择终止日期");
                        mHandler.sendEmptyMessageDelayed(0, 200);
                    }
                } else {
                    mIsPickStartCalender = true;
                    if (mTimePicherView != null) {
                        mTimePicherView.setTitleText("请选择起始日期");
                    }
                    // Second confirm: the picker goes back to start mode first, so the next
                    // opening asks for a start date even if this end date is rejected.
                    String startDate = tvValidityPeriodStart.getText().toString().trim();
                    if (!TextUtils.isEmpty(startDate)) {
                        long startTime = TimeUtils.string2Millis(startDate, "yyyy.MM.dd");
                        long endTime = TimeUtils.string2Millis(pickerDate, "yyyy.MM.dd");
                        // The end date must be strictly later; a same-day or earlier date only
                        // shows a toast and leaves the old end date as it is.
                        if (endTime <= startTime) {
                            ToastUtils.showShort("终止日期请大于起始日期");
                        } else {
                            tvValidityPeriodEnd.setText(pickerDate);
                            tvGap.setVisibility(View.VISIBLE);
                            // Choosing a real end date turns off the long-term mark so the flag,
                            // icon and text agree.
                            mIsLongPeriod = false;
                            tvLongPeriod.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect, 0, 0, 0);
                        }
                    } else {
                        tvValidityPeriodEnd.setText(pickerDate);
                        tvGap.setVisibility(View.VISIBLE);
                        mIsLongPeriod = false;
                        tvLongPeriod.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect, 0, 0, 0);
                    }
                }
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling follows the same start-then-end sequence as confirming but changes no
                // dates: cancelling the start step still moves on to the end step and reopens the
                // picker.
                if (mIsPickStartCalender) {
                    mIsPickStartCalender = false;
                    if (mTimePicherView != null) {
                        mTimePicherView.setTitleText("请选择终止日期");
                        mHandler.sendEmptyMessageDelayed(0, 200);
                    }
                } else {
                    mIsPickStartCalender = true;
                    if (mTimePicherView != null) {
                        mTimePicherView.setTitleText("请选择起始日期");
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("请选择起始日期")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setTitleBgColor(getResources().getColor(R.color.color_ffffff))
                .setBgColor(getResources().getColor(R.color.color_ffffff))
                .setDate(now)
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // In dialog mode the picker is stretched to full width at the bottom of the window with a
        // slide animation; getDialog is null-checked, and so is the window.
        Dialog mDialog = mTimePicherView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicherView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
}
