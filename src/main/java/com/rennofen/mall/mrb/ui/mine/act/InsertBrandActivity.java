/*
 * Screen for creating or editing a brand, where the presence of dataBean picks the mode: edit mode
 * prefills the form, shows the stored logo and swaps the confirm button for the modify button. The
 * logo path in pathList comes from the album or camera picker through result code 101. The phone
 * comes from result 102, and the location from an RxBus event. Submitting runs the same ordered
 * field checks in either mode and then asks the presenter for a token via getStsToken.
 * uploadSuccess takes the first path of the list it receives and saves a new brand or updates the
 * existing one.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.InsertBrandContract;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.rennofen.mall.mrb.entity.mine.BrandListEntity;
import com.rennofen.mall.mrb.ui.login.act.BaseWebActivity;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.ui.mine.record.MatisseActivity;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.GifSizeFilter;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.Glide4Engine;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;

/**
 *新增、编辑品牌Activity
 */
@Route(path = "/mine/brandInsert")
public class InsertBrandActivity extends BaseTopActivity<InsertBrandContract.View, InsertBrandContract.Presenter> implements InsertBrandContract.View, View.OnClickListener {
    /**
     * Null means create mode and non-null means edit mode. Many branches below test it, including
     * the keyboard listener, the submit paths and uploadSuccess.
     */
    @Autowired
    @Nullable
    public BrandListEntity dataBean;
    /**
     * Only forwarded to saveBrand. It stays 0 when the extra is missing, because the injector uses
     * the field's current value as its fallback.
     */
    @Autowired(name = "jumpType")
    public int mJumpType;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.et_brandName)
    EditText et_brandName;
    @BindView(R.id.iv_logo)
    TTImageView iv_logo;
    @BindView(R.id.et_person)
    EditText et_person;
    @BindView(R.id.et_personPhone)
    EditText et_personPhone;
    @BindView(R.id.et_detail_addr)
    EditText et_detail_addr;
    @BindView(R.id.btn_commit)
    Button btn_commit;//删除品牌
    @BindView(R.id.btn_goStore)
    Button btn_goStore;
    @BindView(R.id.rl_logo)
    RelativeLayout rl_logo;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.ll_insert)
    LinearLayout ll_insert;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;//提交
    @BindView(R.id.btn_modify)
    Button btn_modify;//更新bottom
    /**
     * Replaced by a new bottom sheet on every show() call. onClick dismisses it, so onClick relies
     * on show() having run first.
     */
    Dialog dialog;

    /**
     * Built on the first delete tap and reused after that.
     */
    private SelectDialog mDeleteDialog;
    /**
     * Logo paths, of which only the first entry is ever sent. In edit mode it starts with the
     * stored logo URL, and a picker result replaces its whole contents.
     */
    public ArrayList<String> pathList = new ArrayList<String>();
    /**
     * Sent with save and update. It is set from dataBean in edit mode or by onSelectLocation,
     * while validation checks the tvLocation text instead of this field.
     */
    private LocationModel mLocationModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insert_brand;
    }

    @Override
    protected void initEvent() {
        // While the keyboard is up (height > 0), both bottom buttons are hidden. When the keyboard
        // closes, the same choice initView makes from dataBean is restored.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    btn_modify.setVisibility(View.GONE);
                    btn_confirm.setVisibility(View.GONE);
                } else {
                    if (dataBean == null) {
                        btn_modify.setVisibility(View.GONE);
                        btn_confirm.setVisibility(View.VISIBLE);
                    } else {
                        btn_modify.setVisibility(View.VISIBLE);
                        btn_confirm.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // Create mode: the logo placeholder is shown and only the confirm button is available.
        if (dataBean == null) {
            titleBar.getCenterTextView().setText("新建品牌");
            ll_insert.setVisibility(View.VISIBLE);
            rl_img.setVisibility(View.GONE);
            btn_modify.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.VISIBLE);
        } else {
            // Edit mode: ll_bottom is made visible only here, and every form field is filled from
            // dataBean.
            titleBar.getCenterTextView().setText("编辑品牌");
            ll_insert.setVisibility(View.GONE);
            rl_img.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            btn_modify.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            et_brandName.setText(dataBean.getBrandName());
            ImageHelper.obtainImage(getContextActivity(), dataBean.getBrandLogo(), iv_logo);
            et_person.setText(dataBean.getPerson());
            et_personPhone.setText(dataBean.getPersonPhone());
            tvLocation.setText(dataBean.getLandmark());
            et_detail_addr.setText(dataBean.getAddress());
            // Rebuilt from the stored landmark and coordinates, so an update sent without picking
            // a new location still carries them.
            mLocationModel = new LocationModel();
            mLocationModel.setAddr(dataBean.getLandmark());
            mLocationModel.setLongitude(dataBean.getLongitude());
            mLocationModel.setLatitude(dataBean.getLatitude());
            // Seeding the current logo URL lets the modify path compare pathList.get(0) against it
            // and skip the upload when it is unchanged.
            pathList.add(dataBean.getBrandLogo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the form untouched.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        if (requestCode == 101) {//拍照或相册选择LOGO
            // The returned list replaces pathList. For example, ["/x.jpg"] hides the placeholder
            // and previews /x.jpg. An empty list leaves pathList cleared, so the next submit stops
            // at the logo prompt.
            ArrayList<String> imgList = data.getStringArrayListExtra("extra_result_selection_path");
            if (pathList == null || imgList == null) return;
            pathList.clear();
            pathList.addAll(imgList);
            if (pathList.size() == 0) return;
            ll_insert.setVisibility(View.GONE);
            rl_img.setVisibility(View.VISIBLE);
            ImageHelper.obtainImage(getContextActivity(), pathList.get(0), iv_logo);
        } else if (requestCode == 102) {//修改手机号码
            String mobile = data.getStringExtra("mobile");
            // An empty returned number keeps the phone already entered.
            if (StringUtils.isEmpty(mobile)) return;
            et_personPhone.setText(mobile);
        }
    }

    @OnClick({R.id.btn_commit, R.id.btn_goStore, R.id.rl_logo, R.id.btn_confirm, R.id.btn_modify, R.id.tv_modify, R.id.tv_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in this order: name, logo, person, phone, phone format, location text,
            // address. The first failure shows its toast and returns, and the loading dialog
            // appears only after all of them pass.
            case R.id.btn_confirm://确定
                String brandName = et_brandName.getText().toString().trim();
                if (brandName.equals("")) {
                    showToast("请输入品牌名称");
                    return;
                }
                if (pathList.size() == 0) {
                    showToast("请选择品牌LOGO");
                    return;
                }
                String brandPerson = et_person.getText().toString().trim();
                if (brandPerson.equals("")) {
                    showToast("请输入品牌负责人");
                    return;
                }
                String brandPhone = et_personPhone.getText().toString().trim();
                if (brandPhone.equals("")) {
                    showToast("请输入负责人手机号");
                    return;
                }
                // A non-empty phone must also pass RegexUtils.isMobileSimple. Otherwise the shared
                // login error string is shown.
                if (!RegexUtils.isMobileSimple(et_personPhone.getText().toString().trim())) {
                    showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                    return;
                }
                String position = tvLocation.getText().toString().trim();
                if (position.equals("")) {
                    showToast("请选择品牌位置");
                    return;
                }
                String addr = et_detail_addr.getText().toString().trim();
                if (addr.equals("")) {
                    showToast("请输入详细地址");
                    return;
                }
                LoadingDialog.showLoadDialog(this);
                // The full pathList goes to the presenter, and the rest of the create flow
                // continues in uploadSuccess.
                getPresenter().getStsToken(pathList, false);
                break;
            case R.id.btn_commit:
                // Created lazily once, so repeated delete taps reuse the same dialog and listener.
                if (mDeleteDialog == null) {
                    mDeleteDialog = new SelectDialog(getContextActivity());
                    mDeleteDialog.setContentText("删除品牌后，该品牌所绑定的门店将失去品牌标示")
                            .setLeftText(StringUtils.getString(R.string.cancel))
                            .setRightText(StringUtils.getString(R.string.sure))
                            .setClickListener(new SelectDialog.OnDialogClickListener() {
                                @Override
                                public void onRightClick() {
                                    // Deletes by the brandCode of the brand being edited.
                                    getPresenter().deliteBrandCode(dataBean.getBrandCode());
                                }

                                @Override
                                public void onLeftClick() {
                                }
                            });
                }
                mDeleteDialog.showDialog();
                break;
            // Modify and goStore share one path, and its checks match the confirm branch step for
            // step.
            case R.id.btn_modify:
            case R.id.btn_goStore:
                String modifyBrand = et_brandName.getText().toString().trim();
                if (modifyBrand.equals("")) {
                    showToast("请输入品牌名称");
                    return;
                }
                if (pathList.size() == 0) {
                    showToast("请选择品牌LOGO");
                    return;
                }
                String modifyPerson = et_person.getText().toString().trim();
                if (modifyPerson.equals("")) {
                    showToast("请输入品牌负责人");
                    return;
                }
                String modifyPhone = et_personPhone.getText().toString().trim();
                if (modifyPhone.equals("")) {
                    showToast("请输入负责人手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(et_personPhone.getText().toString().trim())) {
                    showToast(StringUtils.getString(R.string.login_mobile_errorinput));
                    return;
                }
                String modifyPosition = tvLocation.getText().toString().trim();
                if (modifyPosition.equals("")) {
                    showToast("请选择品牌位置");
                    return;
                }
                String modifyAddr = et_detail_addr.getText().toString().trim();
                if (modifyAddr.equals("")) {
                    showToast("请输入详细地址");
                    return;
                }
                LoadingDialog.showLoadDialog(this);
                // In edit mode, a logo that still equals the stored URL goes straight to
                // updateBrand with no upload. A newly picked local path, such as "/sdcard/x.jpg",
                // differs and takes the token path instead.
                if (dataBean != null) {
                    if (pathList.get(0).equals(dataBean.getBrandLogo())) {
                        getPresenter().updateBrand(et_brandName.getText().toString().trim(), pathList.get(0), et_person.getText().toString().trim(), et_personPhone.getText().toString().trim(), mLocationModel, et_detail_addr.getText().toString().trim(), dataBean.getBrandCode());
                    } else {
                        getPresenter().getStsToken(pathList, false);
                    }
                } else {
                    // Without dataBean this path behaves like confirm, and uploadSuccess then
                    // calls saveBrand.
                    getPresenter().getStsToken(pathList, false);
                }
                break;
            case R.id.tv_position://选择品牌位置
                // The keyboard is hidden before leaving the screen. The chosen location arrives
                // only through the BUS_TAG_SELECT_LOCATION event handled by onSelectLocation.
                KeyboardUtils.hideSoftInput(this);
                startActivity(new Intent(this, BaseWebActivity.class));
                break;
            case R.id.rl_logo://选择品牌LOGO
                show();
                break;
            case R.id.tv_modify://更换手机号
                Intent intent = new Intent(this, ModifyBrandMobileActitivy.class);
                intent.putExtra("mobile", et_personPhone.getText().toString().trim());
                // Sends the current trimmed number, and the reply is handled under request code
                // 102 in onActivityResult.
                startActivityForResult(intent, 102);
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a new full-width sheet pinned to the bottom. Its three icons are routed
     * to onClick with this activity as listener.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_release_new, null);
        view.findViewById(R.id.iv_shot).setOnClickListener(this);
        view.findViewById(R.id.iv_album).setOnClickListener(this);
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Without a window it returns before show(), but the dialog field has already been
        // replaced.
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Handles only the picker sheet's icons. Album and camera both use request code 101, so
        // onActivityResult treats their results alike.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dialog.dismiss();
                break;
            case R.id.iv_album:
                // The Matisse chain only sets the selection options (images only, one at a time,
                // originals allowed). The picker screen itself is opened by the explicit
                // MatisseActivity intent below.
                Matisse.from(InsertBrandActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .addFilter(new GifSizeFilter(32, 32, 5 * 1024 * 1024))//图片规格最小32*32，不超过5M
                        .maxSelectable(1)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(new Glide4Engine());
                Intent intent1 = new Intent(this, MatisseActivity.class);
                intent1.putExtra("isInsert", false);
                intent1.putExtra("isforResult", true);
                // The sheet is dismissed right after launching, so a later tap on rl_logo builds a
                // new one.
                startActivityForResult(intent1, 101);
                dialog.dismiss();
                break;
            case R.id.iv_shot:
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("isforResult", true);
                intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
                startActivityForResult(intent, 101);
                dialog.dismiss();
                break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("BUS_TAG_SELECT_LOCATION")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onSelectLocation(LocationModel model) {
        // A null event is ignored. Otherwise the whole model is kept for submission, but only its
        // address is shown.
        if (model == null) return;
        this.mLocationModel = model;
        LogUtils.e("model = " + model.toString());
        String address = model.getAddr();
        tvLocation.setText(address);
    }

    @Override
    public void uploadSuccess(ArrayList<String> list) {
        if (dataBean == null) {
            getPresenter().saveBrand(mJumpType, et_brandName.getText().toString().trim(), list.get(0), et_person.getText().toString().trim(), et_personPhone.getText().toString().trim(), mLocationModel, et_detail_addr.getText().toString().trim());
        } else {
            getPresenter().updateBrand(et_brandName.getText().toString().trim(), list.get(0), et_person.getText().toString().trim(), et_personPhone.getText().toString().trim(), mLocationModel, et_detail_addr.getText().toString().trim(), dataBean.getBrandCode());
        }
    }

    @NonNull
    @Override
    public InsertBrandContract.Presenter createPresenter() {
        // A new presenter instance for this view.
        return new InsertBrandContract.Presenter();
    }

    /**
     * Left empty: this screen reports progress with LoadingDialog and toasts instead of these
     * hooks.
     */
    @Override
    public void loadData(boolean isRefresh) {
    }

    @Override
    public void obtainData() {
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {
    }

    @Override
    public void showError(boolean isRefresh, int code, String msg) {
    }

    @Override
    public void showLoading(boolean isRefresh) {
    }

}
