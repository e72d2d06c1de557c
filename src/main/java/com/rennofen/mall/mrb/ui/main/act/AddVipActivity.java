/*
 * A form screen for entering a new member, or syncing one that already exists. initView decides
 * whether the store row is shown, builds the birthday picker and pre-fills the injected mobile.
 * initEvent's mobile watcher asks the presenter to check the number once it reaches 11 characters,
 * and the presenter answers through checkIsVipResult. Accepting that dialog runs showInfo, which
 * clears mCanModify, locks most inputs and switches the save button from addVip to update. Store
 * selection round-trips through a routed screen with request code 1, and the result arrives in
 * onActivityResult.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.AddVipContract;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;
import com.rennofen.mall.mrb.ui.main.fragment.VipSourceDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/vip/addVip")
public class AddVipActivity extends BaseTopActivity<AddVipContract.View, AddVipContract.Presenter> implements AddVipContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_gender_secret)
    TextView tvGenderSecret;
    @BindView(R.id.tv_gender_man)
    TextView tvGenderMan;
    @BindView(R.id.tv_gender_woman)
    TextView tvGenderWoman;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_belong_store)
    LinearLayout llBelongStore;
    @BindView(R.id.et_wechat_num)
    EditText etWechatNum;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_belong_store_title)
    TextView tvBelongStoreTitle;
    @BindView(R.id.tv_belong_store)
    TextView tvBelongStore;
    @Autowired
    public String mobile;
    @BindView(R.id.tv_remark_count)
    TextView tvRemarkCount;
    /**
     * Gender code 0, 1 or 2, matching the three gender taps; it starts at 0, the same value a tap
     * on tv_gender_secret gives.
     */
    private int mGender;
    /**
     * Birthday as a "yyyy-MM-dd" string, null until the picker or showInfo sets it; addVip refuses
     * to submit while it is empty.
     */
    private String mBirthday;
    /**
     * Built once in initView; the birthday click handler still null-checks it before showing.
     */
    private TimePickerView mPvTime;
    /**
     * Current source type, starting at 3; it is handed to VipSourceDialog as the current choice
     * and replaced by the dialog's callback.
     */
    private int mSourceType = 3;
    /**
     * Holds at most one store code, because onActivityResult clears the list before adding; it is
     * also passed to the store picker as the preselection.
     */
    private ArrayList<String> mSelectedStores = new ArrayList<>();
    //当前人员类型
    private int mCurrentEmpType;
    /**
     * True while entering a new member; showInfo sets it false, which blocks gender, birthday and
     * source edits and makes save call update instead of addVip.
     */
    private boolean mCanModify = true;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
        // This visibility is later the rule for whether addVip and update demand a selected store,
        // so the two stay in step.
        if (mCurrentEmpType == 1 || mCurrentEmpType == 2) {
            llBelongStore.setVisibility(View.VISIBLE);
        } else {
            llBelongStore.setVisibility(View.GONE);
        }
        initBirthdayDialog();
        // mobile is null or empty when the route was opened without the extra, and the field is
        // then left blank.
        if (!StringUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
        }
    }

    @Override
    protected void initEvent() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so "  ab " shows 2/200; the 200 is only displayed and
                // is not enforced here.
                tvRemarkCount.setText(etRemark.getText().toString().trim().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = etMobile.getText().toString();
                // Fires each time the text changes while its length is exactly 11, so replacing
                // one digit of a full number sends another check.
                if (mobile.length() == 11) {
                    getPresenter().checkIsVipByMobile(mobile);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_vip;
    }

    @NonNull
    @Override
    public AddVipContract.Presenter createPresenter() {
        return new AddVipContract.Presenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked, so any non-null result for request 1 replaces the single
        // selected store, and its name is shown.
        if (requestCode == 1 && data != null) {
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            tvBelongStore.setText(name);
            mSelectedStores.clear();
            mSelectedStores.add(code);
        }
    }

    /**
     * The belong-store row is not gated by mCanModify, because update still needs a store after
     * the member has been synced.
     */
    @OnClick({R.id.tv_gender_secret, R.id.tv_gender_man, R.id.tv_gender_woman,
            R.id.ll_birthday, R.id.ll_belong_store, R.id.tv_btn_save, R.id.ll_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gender_secret:
                if (mCanModify) {
                    mGender = 0;
                    tvGenderSecret.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_checked, 0, 0, 0);
                    tvGenderMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
                    tvGenderWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
                }
                break;
            case R.id.tv_gender_man:
                if (mCanModify) {
                    mGender = 1;
                    tvGenderSecret.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
                    tvGenderMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_checked, 0, 0, 0);
                    tvGenderWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
                }
                break;
            case R.id.tv_gender_woman:
                if (mCanModify) {
                    mGender = 2;
                    tvGenderSecret.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
                    tvGenderMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
                    tvGenderWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_checked, 0, 0, 0);
                }
                break;
            case R.id.ll_birthday:
                if (mCanModify) {
                    if (mPvTime != null) {
                        mPvTime.show();
                    }
                }
                break;
            case R.id.ll_belong_store:
                // Request code 1 must match the check in onActivityResult; the current selection
                // is passed so the picker can show it.
                ARouter.getInstance().build("/mine/videoSelectStore")
                        .withInt("type", 0)
                        .withStringArrayList("storeCodes", mSelectedStores)
                        .navigation(this, 1);
                break;
            case R.id.tv_btn_save:
                if (mCanModify) {
                    addVip();
                } else {
                    update();
                }
                break;
            case R.id.ll_source:
                if (mCanModify) {
                    // Dialog is seeded with the current source type; its callback writes both the
                    // label and mSourceType.
                    VipSourceDialog dialog = VipSourceDialog.newInstance(mSourceType);
                    dialog.setOnSelectListener(new VipSourceDialog.SelectListener() {
                        @Override
                        public void onSelected(int type, String source) {
                            tvSource.setText(source);
                            mSourceType = type;
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates in order mobile, trimmed name, birthday, then store (only when the store row is
     * visible); the first failure shows a toast and returns without calling the presenter. An
     * empty selection sends "" as the store code, and WeChat and remark are sent trimmed, possibly
     * empty.
     */
    private void addVip() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        String userName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mBirthday)) {
            showToast("请输入生日");
            return;
        }
        if (llBelongStore.getVisibility() == View.VISIBLE && CollectionUtils.isEmpty(mSelectedStores)) {
            showToast("请选择归属云店");
            return;
        }
        String storeCode = CollectionUtils.isEmpty(mSelectedStores) ? "" : mSelectedStores.get(0);
        getPresenter().add(
                mobile,
                userName,
                mGender,
                mBirthday,
                storeCode,
                etWechatNum.getText().toString().trim(),
                mSourceType,
                etRemark.getText().toString().trim());
    }

    /**
     * Loads an existing member into the form and switches to sync mode. Gender values other than 0
     * or 1 show the third option checked. The store label is retitled and the selection cleared,
     * so a visible store row must be chosen again before update passes.
     */
    private void showInfo(VipInfoEntity data) {
        mCanModify = false;
        etName.setText(data.getUserName());
        etName.setEnabled(false);
        etMobile.setEnabled(false);
        mGender = data.getGender();
        if (mGender == 0) {
            tvGenderSecret.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_checked, 0, 0, 0);
            tvGenderMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
            tvGenderWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
        } else if (mGender == 1) {
            tvGenderSecret.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
            tvGenderMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_checked, 0, 0, 0);
            tvGenderWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
        } else {
            tvGenderSecret.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
            tvGenderMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_unchecked, 0, 0, 0);
            tvGenderWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_checked, 0, 0, 0);
        }
        // The birthday is parsed with TimeUtils' default pattern and re-formatted to yyyy-MM-dd,
        // so the text shown matches what the picker produces.
        if (!TextUtils.isEmpty(data.getBirthDay())) {
            mBirthday = TimeUtils.millis2String(TimeUtils.string2Millis(data.getBirthDay()), "yyyy-MM-dd");
            tvBirthday.setText(mBirthday);
        }
        tvBelongStoreTitle.setText("关联门店");
        mSelectedStores.clear();
        tvBelongStore.setText("");
        // WeChat and remark are only overwritten when the member has a value; otherwise whatever
        // was already typed stays, now disabled.
        if (!TextUtils.isEmpty(data.getWechatNum())) {
            etWechatNum.setText(data.getWechatNum());
        }
        etWechatNum.setEnabled(false);
        if (!TextUtils.isEmpty(data.getRemark())) {
            etRemark.setText(data.getRemark());
        }
        etRemark.setEnabled(false);
    }

    /**
     * The save path in sync mode checks mobile, name and the store (when the row is visible), then
     * sends only mobile, store code and name. With the row hidden and nothing selected, the store
     * code falls back to UserUtils.getUserSelectedObjCode().
     */
    private void update() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        String userName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入姓名");
            return;
        }
        if (llBelongStore.getVisibility() == View.VISIBLE && CollectionUtils.isEmpty(mSelectedStores)) {
            showToast("请选择关联云店");
            return;
        }
        String storeCode = CollectionUtils.isEmpty(mSelectedStores) ? UserUtils.getUserSelectedObjCode() : mSelectedStores.get(0);
        getPresenter().update(
                mobile,
                storeCode,
                userName);
    }

    /**
     * Builds a bottom-sheet date picker limited to year, month and day. The range runs from the
     * current month, day and time in 1950 up to the moment of the call, because only YEAR is
     * changed on the start calendar.
     */
    public void initBirthdayDialog() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1950);
        Calendar endDate = Calendar.getInstance();
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBirthday = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvBirthday.setText(mBirthday);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")
                .setContentTextSize(18).setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true).isCyclic(false)
                .setSubmitColor(getResourceColor(R.color.colorAccent))
                .setCancelColor(getResourceColor(R.color.color_333333))
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(true)
                .build();
        // The picker is built in dialog mode, so its container is re-laid out full width at the
        // bottom; getDialog and getWindow are null-checked before use.
        Dialog mDialog = mPvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Presenter callback for a mobile that already exists. It asks, quoting the member's phone,
     * whether to sync: the left button closes the screen with the backward animation, and the
     * right one fills the form through showInfo.
     */
    @Override
    public void checkIsVipResult(VipInfoEntity data) {
        SelectDialog dialog = new SelectDialog(this);
        dialog.setLeftRightText();
        dialog.setContentText(data.getMobilePhone() + "该会员已存在，是否同步该会员信息");
        dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
            }

            @Override
            public void onRightClick() {
                showInfo(data);
            }
        });
        dialog.showDialog();
    }
}
