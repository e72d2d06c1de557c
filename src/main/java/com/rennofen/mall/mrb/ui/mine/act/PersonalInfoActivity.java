/*
 * Shows the signed-in employee's profile and sends each edit of avatar, nickname, name, gender or
 * birthday to the presenter. initView fills the views from the user cached by UserUtils, and
 * initEvent builds the picture dialog and birthday picker and listens for the soft keyboard
 * closing. Text fields are submitted when the keyboard hides, gender and birthday when picked, and
 * the avatar after a picture returns through onActivityResult and is passed to getStsToken. The
 * presenter answers through editSuccess or editFailed with a type code (1 avatar, 2 nickname, 3
 * name, 4 gender, 5 birthday). editSuccess writes into the shared mUserInfo, saves it and updates
 * the IM profile.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.PersonalInfoContract;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.ui.login.act.ChangePhoneNumActivity;
import com.rennofen.mall.mrb.utils.ImUtils;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.RxBus;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/mine/personalInfo")
public class PersonalInfoActivity extends BaseTopActivity<PersonalInfoContract.View, PersonalInfoContract.Presenter> implements PersonalInfoContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_avatar)
    TTImageView ivAvatar;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    /**
     * Cached user loaded in initView and read by the keyboard listener, editSuccess and
     * editFailed; the two callbacks dereference it directly, so they expect initView to have found
     * a user.
     */
    private UserInfoEntity mUserInfo;
    /**
     * Built once in initEvent and reused each time the birthday field is tapped.
     */
    private TimePickerView mBirthdayPickerView;
    private MrbPicturesDialog mPicturesSelectDialog;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mUserInfo = UserUtils.getUserInfo();
        // With no cached user or no employee record, every field stays blank.
        if (mUserInfo != null && mUserInfo.getEmployee() != null) {
            UserInfoEntity.EmployeeBean employee = mUserInfo.getEmployee();
            ImageHelper.obtainImage(this, employee.getAvatar(), ivAvatar);
            etNickName.setText(employee.getNickname());
            etName.setText(employee.getUserName());
            // Gender 1 shows 男 and any other value shows 女, the same mapping editSuccess uses.
            tvGender.setText(employee.getGender() == 1 ? "男" : "女");
            tvBirthday.setText(employee.getBirthday());
            tvMobile.setText(employee.getAccount());
        }
    }


    @Override
    protected void initEvent() {
        initPicturesSelectDialog();
        initBirthdayTimePicker();
        // A height of 0 or less means the keyboard has closed, so nickname and name are committed
        // then rather than on every keystroke.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height <= 0 && mUserInfo != null && mUserInfo.getEmployee() != null) {
                    UserInfoEntity.EmployeeBean employee = mUserInfo.getEmployee();
                    String nickName = etNickName.getText().toString().trim();
                    String name = etName.getText().toString().trim();
                    // Each changed field gets its own request, with null for the other fields and
                    // -1 in the gender slot; empty or unchanged text is skipped, e.g. " Tom "
                    // trims to "Tom" and, if "Tom" is already cached, nothing is sent.
                    if (!TextUtils.isEmpty(nickName) && !nickName.equals(employee.getNickname())) {
                        getPresenter().editBaseInfo(null, nickName, null, -1, null);
                    }
                    if (!TextUtils.isEmpty(name) && !name.equals(employee.getUserName())) {
                        getPresenter().editBaseInfo(null, null, name, -1, null);
                    }
                }
            }
        });
    }


    /**
     * Limits choices to the range from 1 January 1900 (Calendar months start at 0) up to the
     * current moment, and opens on today.
     */
    private void initBirthdayTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar currentDate = Calendar.getInstance();

        mBirthdayPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Sends the date as text such as 1990-05-03; the label only changes once
                // editSuccess confirms type 5.
                String birthday = TimeUtils.date2String(date, "yyyy-MM-dd");
                getPresenter().editBaseInfo(null, null, null, -1, birthday);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setRangDate(startDate, currentDate)
                .setDate(currentDate)
                .build();

        // getDialog is null unless the picker is built as a dialog; when it exists, its content is
        // stretched to full width and the window slides up from the bottom.
        Dialog mDialog = mBirthdayPickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mBirthdayPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 实例化选择图片的Dialog
     */
    private void initPicturesSelectDialog() {
        mPicturesSelectDialog = new MrbPicturesDialog(this);
        mPicturesSelectDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                openGalleryOrOpenCamera(1);
            }
            @Override
            public void shooting() {
                openGalleryOrOpenCamera(0);
            }
        });
    }

    /**
     * Type 0 opens the camera and 1 the gallery; any other value returns without opening anything.
     * Either way one image is chosen, cropped to a 1:1 square with a circular dimmed overlay and
     * compressed, and the result comes back under CHOOSE_REQUEST.
     */
    private void openGalleryOrOpenCamera(int type) {
        PictureSelectionModel pictureSelectionModel = null;
        if (type == 0) { // 拍照
            pictureSelectionModel = PictureSelector.create(getContextActivity())
                    .openCamera(PictureMimeType.ofImage());
        } else if (type == 1) { // 相册
            pictureSelectionModel = PictureSelector.create(getContextActivity())
                    .openGallery(PictureMimeType.ofImage());
        }
        if (pictureSelectionModel == null) return;
        pictureSelectionModel.selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .minimumCompressSize(100)
                .previewEggs(false)
                .previewImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used, and an empty or null result list does nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String imagePath;
                // Prefers the compressed file, then the cropped file, then the original path.
                if (localMedia.isCompressed()) {
                    imagePath = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    imagePath = localMedia.getCutPath();
                } else {
                    imagePath = localMedia.getPath();
                }
                // The loading dialog is shown before the upload request starts.
                LoadingDialog.showLoadDialog(this);
                final ArrayList<String> filePathList = new ArrayList<>();
                filePathList.add(imagePath);
                // 图片上传
                getPresenter().getStsToken(filePathList, false);
            }
        }
    }


    @Override
    @NonNull
    public PersonalInfoContract.Presenter createPresenter() {
        return new PersonalInfoContract.Presenter();
    }


    /**
     * value holds the new avatar URL, nickname, name, gender number or birthday text, depending on
     * type; for type 4 it is parsed with Integer.parseInt, so non-numeric text throws
     * NumberFormatException.
     */
    @Override
    public void editSuccess(int type, String value) {
        UserInfoEntity.EmployeeBean employee = mUserInfo.getEmployee();
        if (employee != null) {
            if (type == 1) {// 修改头像
                employee.setAvatar(value);
                ImageHelper.obtainImage(this, value, ivAvatar);
                // An employee of type 3 whose store-level role is 0 shows the store name in IM;
                // everyone else shows their user name.
                if (employee.getEmployeeType() == 3) {
                    if (UserUtils.getStoreLevelRole() == 0) {// 以店铺名称同步IM资料
                        ImUtils.getInstance().setUserInfo(employee.getStoreName(), value);
                    } else {
                        ImUtils.getInstance().setUserInfo(employee.getUserName(), value);
                    }
                } else {
                    ImUtils.getInstance().setUserInfo(employee.getUserName(), value);
                }
            } else if (type == 2) {// 修改昵称
                employee.setNickname(value);
            } else if (type == 3) {// 修改姓名
                employee.setUserName(value);
                // The same rule applies here: when IM shows the store name, a new personal name is
                // not pushed to IM.
                if (employee.getEmployeeType() == 3) {
                    if (UserUtils.getStoreLevelRole() != 0) {// 角色为0时IM使用店铺名称，不同步姓名
                        ImUtils.getInstance().setUserInfo(value, employee.getAvatar());
                    }
                } else {
                    ImUtils.getInstance().setUserInfo(value, employee.getAvatar());
                }
            } else if (type == 4) {// 修改性别
                int gender = Integer.parseInt(value);
                employee.setGender(gender);
                tvGender.setText(gender == 1 ? "男" : "女");
            } else if (type == 5) {// 修改生日
                employee.setBirthday(value);
                tvBirthday.setText(value);
            }
            // Saved after every type, so nickname, gender and birthday changes also persist even
            // though they send no bus event.
            mUserInfo.setEmployee(employee);
            UserUtils.saveUserInfo(mUserInfo, false);
            // Other screens subscribed to this tag are told to refresh only when the avatar or
            // name changed.
            if (type == 1 || type == 3) { // 修改头像或姓名后通知刷新个人信息
                RxBus.get().post("BUS_TAG_EDIT_PERSONAL_INFO", "");
            }
        }
    }

    /**
     * The edit boxes already show the rejected text, so the cached value is written back; gender,
     * birthday and avatar views only change on success, so they need no rollback.
     */
    @Override
    public void editFailed(int type, String value) {
        UserInfoEntity.EmployeeBean employee = mUserInfo.getEmployee();
        if (employee != null) {
            if (type == 2) {// 还原昵称
                etNickName.setText(employee.getNickname());
            } else if (type == 3) {// 还原姓名
                etName.setText(employee.getUserName());
            }
        }
    }

    @Override
    public void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * The nickname and name boxes are bound here but have no case, so tapping them only focuses
     * them for typing.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_mobile, R.id.tv_gender, R.id.tv_birthday, R.id.et_nickName, R.id.et_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (mPicturesSelectDialog != null) {
                    mPicturesSelectDialog.show();
                }
                break;
            case R.id.tv_mobile:
                startActivity(new Intent(this, ChangePhoneNumActivity.class));
                break;
            case R.id.tv_gender:
                showGenderDialog();
                break;
            case R.id.tv_birthday:
                if (mBirthdayPickerView != null) {
                    mBirthdayPickerView.show();
                }
                break;
        }
    }


    /**
     * Builds a new bottom-sheet dialog on each call, reusing a layout whose two buttons are
     * relabelled 男 (sends gender 1) and 女 (sends gender 2).
     */
    public void showGenderDialog() {
        final Dialog genderDialog = new Dialog(getContextActivity(), R.style.ActionSheetDialogStyle);
        View showView = LayoutInflater.from(getContextActivity()).inflate(R.layout.dialog_release_new, null);//窗口布局
        showView.findViewById(R.id.iv_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().editBaseInfo(null, null, null, 1, null);
                genderDialog.dismiss();
            }
        });
        showView.findViewById(R.id.iv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().editBaseInfo(null, null, null, 2, null);
                genderDialog.dismiss();
            }
        });
        showView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderDialog.dismiss();
            }
        });
        ((Button) showView.findViewById(R.id.iv_shot)).setText("男");
        ((Button) showView.findViewById(R.id.iv_album)).setText("女");
        //将布局设置给Dialog
        genderDialog.setContentView(showView);
        // 获取Dialog所在的窗体
        Window dialogWindow = genderDialog.getWindow();
        // Without a window, the dialog is never shown.
        if (dialogWindow == null) return;
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is set to match the parent so the sheet spans the screen.
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        genderDialog.show();
    }

}
