/*
 * Edits a store's profile: the current store record is loaded through the presenter and copied
 * into the form, the user changes logo, opening hours, address, description, listing state and
 * attached services, and everything is validated and sent as one map. Loading starts in
 * obtainData, which asks the presenter for the attach-service labels and the store record. The
 * getAttachServices and searchStore callbacks fill the form and the attach-service list, and both
 * share the presenter's selected-attachment list. Album or camera picks return to onActivityResult
 * and are passed to the presenter's uploadOssInfo, and uploadOssSuccess stores the logo address in
 * mLogo. Opening hours come from two chained time dialogs and the address from a bus event. The
 * submit button runs submitReview, which hands the map to the presenter's storeUpdateBaseInfo; the
 * view callback of the same name shows a toast and closes the screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.EditStoreInfoContract;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.entity.response.ShopStoreDetailBean;
import com.rennofen.mall.mrb.ui.login.act.BaseWebActivity;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.TimeSelectDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

//编辑店铺信息
@Route(path = "/mine/edit_store_info")
public class EditStoreInfoActivity extends BaseTopActivity<EditStoreInfoContract.View,EditStoreInfoContract.Presenter>
        implements EditStoreInfoContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.edit_store_ll)
    LinearLayout editStoreLl;
    @BindView(R.id.shop_image)
    TTImageView shopImage;
    @BindView(R.id.brand_image_tv)
    AppCompatTextView brandImageTv;
    @BindView(R.id.brand_image_fl)
    FrameLayout brandImageFl;
    @BindView(R.id.shop_name)
    AppCompatEditText shopName;
    @BindView(R.id.input_company_name)
    AppCompatTextView inputCompanyName;
    @BindView(R.id.input_opening_hours)
    AppCompatTextView inputOpeningHours;
    @BindView(R.id.input_shop_mobile)
    AppCompatEditText inputShopMobile;
    @BindView(R.id.store_manager_number)
    AppCompatEditText storeManagerNumber;
    @BindView(R.id.get_business_address)
    AppCompatTextView getBusinessAddress;
    @BindView(R.id.input_shop_detail_address)
    AppCompatEditText inputShopDetailAddress;
    @BindView(R.id.input_shop_description)
    AppCompatEditText inputShopDescription;
    @BindView(R.id.shop_description_number)
    AppCompatTextView shopDescriptionNumber;
    @BindView(R.id.rv_service_type)
    MyRecyclerView rvServiceType;
    @BindView(R.id.rv_attach_service)
    MyRecyclerView rvAttachService;
    @BindView(R.id.submit_for_review)
    AppCompatTextView submitForReview;
    @BindView(R.id.whether_enable_yes)
    AppCompatTextView whetherEnableYes;
    @BindView(R.id.whether_enable_no)
    AppCompatTextView whetherEnableNo;
    private DelegateAdapter mServiceDelegateAdapter;
    /**
     * Created in initRv on the attach-service list. getAttachServices and searchStore clear it and
     * re-add one presenter-built adapter, so it must exist before either callback runs.
     */
    private DelegateAdapter mAttachDelegateAdapter;
    /**
     * Two-step opening-hours picker: the earliest dialog leads into the latest one, and the latest
     * one can step back to the earliest.
     */
    private TimeSelectDialog mEarliestDialog;
    private TimeSelectDialog mLatestDialog;
    private MrbPicturesDialog mPicturesSelectDialog;
    private ArrayList<LoginUserEntity.LoginUserSettleEntity.LabelsBean> mStoreServerList;
    /**
     * Last non-empty label list received, kept so searchStore can rebuild the list when the
     * store's saved attachments arrive after the labels.
     */
    private List<LabelSimpleBean> mAttachServices;
    /**
     * Holds the confirmed earliest pick between the two dialogs. It is only copied into
     * mBusinessStartTime once a latest time is confirmed, so leaving midway keeps the previous
     * hours.
     */
    private String startTime;//开店时间
    private String mLogo;//logo地址
    private String mBrandName;//品牌名称
    private String mBusinessStartTime;//营业开门时间
    private String mBusinessEndTime;//营业关门时间
    private String mStoreName;//店铺名称
    private String mTel;//店铺手机号
    private String mStoreAddr;//店铺所在地址
    private String mSpecificAddr;//具体地址
    private String mIntro;//店铺信息
    /**
     * Both stay 0.0 until searchStore or onSelectLocation sets them. submitReview sends them as
     * strings, so 0.0 becomes "0.0".
     */
    private double mLatitude;
    private double mLongitude;
    private String mCityName;
    /**
     * Request body reused by submitReview and cleared at the start of each attempt, so values from
     * an earlier rejected attempt are not carried over.
     */
    private ArrayMap<String, Object> mNetMap;
    private int mState;//是否上架 0上架 1下架

    /**
     * Marks the chosen listing option. With mState 0 the yes label gets the enabled icon and the
     * no label the other icon; any other value swaps them. It is run after every change of mState.
     */
    private void changeWhether() {
        Drawable yesDrawable = ContextCompat.getDrawable(this, R.mipmap.brand_is_enable);
        //这一步必须要做,否则不会显示.
        yesDrawable.setBounds(0, 0, yesDrawable.getMinimumWidth(), yesDrawable.getMinimumHeight());
        Drawable noDrawable = ContextCompat.getDrawable(this, R.mipmap.brand_is_enable_no);
        // setCompoundDrawables draws with the drawable's current bounds rather than its intrinsic
        // size, so each icon is sized before use.
        noDrawable.setBounds(0, 0, noDrawable.getMinimumWidth(), noDrawable.getMinimumHeight());
        whetherEnableYes.setCompoundDrawables(mState == 0 ? yesDrawable : noDrawable, null, null, null);
        whetherEnableNo.setCompoundDrawables(mState == 0 ? noDrawable : yesDrawable, null, null, null);
    }

    private void initPickerDialog() {
        mEarliestDialog = new TimeSelectDialog(this);
        mLatestDialog = new TimeSelectDialog(this);
        mLatestDialog.setCode(2);
        mEarliestDialog.setOnItemClickListener(new TimeSelectDialog.OnItemClickListener() {
            @Override
            public void setNextBack(String hour, String minute) {
                // For example, picking "09" and "30" stores "09:30" and moves on to the latest
                // dialog.
                startTime = hour + ":" + minute;
                mEarliestDialog.dismiss();
                mLatestDialog.show();
            }

            @Override
            public void setStepBack() {

            }
        });
        mLatestDialog.setOnItemClickListener(new TimeSelectDialog.OnItemClickListener() {
            @Override
            public void setNextBack(String hour, String minute) {
                // Continuing the example, picking "21" and "00" saves "09:30:00" and "21:00:00"
                // for the request and shows "09:30-21:00".
                mBusinessStartTime = startTime + ":00";
                mBusinessEndTime = hour + ":" + minute + ":00";
                inputOpeningHours.setText(startTime + "-" + hour + ":" + minute);
                mLatestDialog.dismiss();
            }

            @Override
            public void setStepBack() {
                mLatestDialog.dismiss();
                mEarliestDialog.show();
            }
        });
    }

    private void initPicturesSelectDialog() {
        mPicturesSelectDialog = new MrbPicturesDialog(this);
        // Both choices start an activity for result with the same request code, so
        // onActivityResult handles album and camera picks alike.
        mPicturesSelectDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                EditStoreInfoActivity.this.photoAlbum();
            }

            @Override
            public void shooting() {
                EditStoreInfoActivity.this.shooting();
            }
        });
    }

    /**
     * Only the attach-service list is set up here. Its content is added later by getAttachServices
     * or searchStore.
     */
    private void initRv() {
        VirtualLayoutManager mVirtualLayoutManager = new VirtualLayoutManager(this);
        rvAttachService.setLayoutManager(mVirtualLayoutManager);
        mAttachDelegateAdapter = new DelegateAdapter(mVirtualLayoutManager);
        rvAttachService.setAdapter(mAttachDelegateAdapter);
    }

    private void photoAlbum() {
        // The builder sets Matisse's selection options: images only, one pick, a GIF size filter
        // of at least 32 by 32 and at most 5*K*K, and originals up to 10. MatisseActivity is then
        // started with an explicit intent, so these options are set before it opens.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .addFilter(new GifSizeFilter(32, 32, 5 * Filter.K * Filter.K))
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new Glide4Engine());
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("isInsert", false);
        intent.putExtra("isforResult", true);
        // Same request code as shooting, handled in onActivityResult.
        startActivityForResult(intent, 0X65);
    }

    private void shooting() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("isforResult", true);
        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        startActivityForResult(intent, 0X65);
    }

    /**
     * Checks required fields in a fixed order and stops at the first one that is null or blank
     * after trimming, showing that field's toast. The presenter is only called when every check
     * passes. Blank is judged on the trimmed text, but the untrimmed text is what gets sent.
     */
    private void submitReview() {
        if (mNetMap == null)
            mNetMap = new ArrayMap<>();
        else mNetMap.clear();
        // Listing state and coordinates are added before any check, so every request that is sent
        // carries them.
        mNetMap.put("shelf", mState);
        mNetMap.put("latitude", mLatitude + "");
        mNetMap.put("longitude", mLongitude + "");
        mStoreName = shopName.getText().toString();
        if (mStoreName == null || mStoreName.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_input_shop_name_2));
            return;
        }
        mNetMap.put("storeName", mStoreName);
        if (mLogo == null || mLogo.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.select_shop_image));
            return;
        }
        mNetMap.put("logo", mLogo);
        mTel = inputShopMobile.getText().toString();
        if (mTel == null || mTel.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_enter_the_contact_number));
            return;
        }
        mNetMap.put("tel", mTel);
        // A missing end time shows the same message as a missing start time.
        if (mBusinessStartTime == null || mBusinessStartTime.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.select_start_opening_hours));
            return;
        }
        mNetMap.put("businessStartTime", mBusinessStartTime);
        if (mBusinessEndTime == null || mBusinessEndTime.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.select_start_opening_hours));
            return;
        }
        mNetMap.put("businessEndTime", mBusinessEndTime);
        if (mStoreAddr == null || mStoreAddr.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_select_address));
            return;
        }
        mNetMap.put("storeAddr", mStoreAddr);
        // cityName is optional and is sent only when non-empty.
        if (!TextUtils.isEmpty(mCityName))
            mNetMap.put("cityName", mCityName);
        mSpecificAddr = inputShopDetailAddress.getText().toString();
        if (mSpecificAddr == null || mSpecificAddr.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_detail_address));
            return;
        }
        mNetMap.put("specificAddr", mSpecificAddr);
        mIntro = inputShopDescription.getText().toString();
        if (mIntro == null || mIntro.trim().length() == 0) {
            ToastUtils.showShort(getString(R.string.please_input_shop_profile));
            return;
        }
        mNetMap.put("intro", mIntro);
        getPresenter().getSelectList();
        // The attached services come from the presenter's selection, which searchStore seeds with
        // the store's saved list. The key is left out when nothing is selected.
        List<LabelSimpleBean> selectAttachList = getPresenter().getSelectAttachList();
        if (selectAttachList != null && selectAttachList.size() > 0)
            mNetMap.put("attachServer", selectAttachList);
        getPresenter().storeUpdateBaseInfo(mNetMap);
    }

    /**
     * Set to 1 while the keyboard is taken to be open and 0 otherwise. This lets the layout
     * listener act once per open or close instead of on every layout pass.
     */
    private int mCheckInput;

    @Override
    protected void initEvent() {
        inputShopDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable etitable) {
                String s = inputShopDescription.getText().toString();
                if (s != null) {
                    if (s.length() > 100) {
                        s = s.substring(0, 100);
                        inputShopDescription.setText(s);
                        inputShopDescription.setSelection(s.length());
                        mIntro = s;
                    }
                    shopDescriptionNumber.setText(s.length() + "/100");
                    mIntro = s;
                }
            }
        });
        // Global layout fires on every layout pass of the window, so this check runs often and
        // relies on mCheckInput to act only on changes.
        inputShopDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                inputShopDescription.getWindowVisibleDisplayFrame(r);
                int screenHeight = inputShopDescription.getRootView().getHeight();
                // The visible frame shrinks when the soft keyboard covers the window, and a gap
                // over 200 pixels counts as keyboard open. For example, root height 1920 and
                // visible bottom 1100 give 820, which is treated as open.
                int heightDifference = screenHeight - (r.bottom);
                if (heightDifference > 200) {
                    if (mCheckInput != 1) {
                        mCheckInput = 1;
                        inputShopDescription.setFocusable(true);
                        // After 500 ms the field is reset to mIntro with the cursor at its end.
                        // mIntro follows every edit of the field, so the current text is kept.
                        inputShopDescription.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                inputShopDescription.setText(mIntro == null ? "" : mIntro);
                                inputShopDescription.setSelection(mIntro == null ? 0 : mIntro.length());
                            }
                        }, 500);
                    }
                } else {
                    // Focus is cleared only on the change from open to closed, so repeated
                    // closed-state layouts do nothing.
                    if (mCheckInput == 1) {
                        mCheckInput = 0;
                        inputShopDescription.clearFocus();
                    }
                }
            }
        });
    }

    @Override
    public void obtainData() {
        // Dialogs and the attach list are created before the two presenter requests, because the
        // click handlers use the dialogs and the callbacks use mAttachDelegateAdapter.
        setTitleBar(titleBar);
        TextView mTitle = titleBar.getCenterTextView();
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitle.setText(getString(R.string.edit_store_certificate_5));
        initPickerDialog();
        initPicturesSelectDialog();
        initRv();
        getPresenter().getAttachServices();
        getPresenter().searchStore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results with data are handled. Request code 0X65 is used by both
        // photoAlbum and shooting.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0X65) {
                // The same extra key is read for album and camera results; if the list is missing,
                // no upload is started.
                ArrayList<String> path = data.getStringArrayListExtra("extra_result_selection_path");
                if (path != null)
                    getPresenter().uploadOssInfo(path, false);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @OnClick({2131298066, 2131296993, 2131298015, 2131296991, 2131296883, 2131299078, 2131299077})
    public void onClick(View view) {
        // Taps repeated quickly on the same view are dropped, so a double tap cannot open a dialog
        // twice or submit twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.input_opening_hours:
                if (mEarliestDialog != null)
                    mEarliestDialog.show();
                break;
            case R.id.shop_image:
                if (mPicturesSelectDialog != null)
                    mPicturesSelectDialog.show();
                break;
            case R.id.get_business_address:
                startActivity(new Intent(this, BaseWebActivity.class));
                break;
            case R.id.submit_for_review:
                submitReview();
                break;
            // Each option sets mState and redraws both icons.
            case R.id.whether_enable_yes:
                mState = 0;
                changeWhether();
                break;
            case R.id.whether_enable_no:
                mState = 1;
                changeWhether();
                break;
        }
    }

    @Subscribe(tags = @Tag("BUS_TAG_SELECT_LOCATION"), thread = EventThread.MAIN_THREAD)
    public void onSelectLocation(LocationModel locationModel) {
        if (locationModel != null) {
            mLatitude = locationModel.getLatitude();
            mLongitude = locationModel.getLongitude();
            mCityName = locationModel.getCity();
            String addr = locationModel.getAddr();
            String name = locationModel.getName();
            mStoreAddr = addr + (name == null ? "" : name);
            if (addr == null || addr.trim().length() == 0)
                mStoreAddr = name;
            // The label changes only for a non-blank result, but mStoreAddr keeps even a blank or
            // null one, and submitReview then rejects it.
            if (mStoreAddr != null && mStoreAddr.trim().length() > 0) {
                getBusinessAddress.setText(mStoreAddr);
            }
        }
    }

    @Override
    public void getStoreServerType(ArrayList<LoginUserEntity.LoginUserSettleEntity.LabelsBean> mStoreServerList) {

    }

    @Override
    public void storeUpdateBaseInfo(String data) {
        ToastUtils.showShort("修改成功");
        finish();
    }

    @Override
    public void getAttachServices(List<LabelSimpleBean> attachServices) {
        if (attachServices != null && attachServices.size() > 0) {
            mAttachServices = attachServices;
            mAttachDelegateAdapter.clear();
            mAttachDelegateAdapter.addAdapter(getPresenter().getAttachServiceAdapter(attachServices));
            mAttachDelegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchStore(ShopStoreDetailBean shopStoreDetailBean) {
        if (shopStoreDetailBean != null) {
            mLatitude = shopStoreDetailBean.getLatitude();
            mLongitude = shopStoreDetailBean.getLongitude();
            mCityName = shopStoreDetailBean.getCityName();
            mStoreName = shopStoreDetailBean.getStoreName();
            shopName.setText(mStoreName == null ? "" : mStoreName);
            mLogo = shopStoreDetailBean.getLogo();
            ImageHelper.obtainImage(this, mLogo, shopImage);
            mBrandName = shopStoreDetailBean.getBrandName();
            mTel = shopStoreDetailBean.getTel();
            inputCompanyName.setText(mBrandName == null ? "" : mBrandName);
            mBusinessStartTime = shopStoreDetailBean.getBusinessStartTime();
            mBusinessEndTime = shopStoreDetailBean.getBusinessEndTime();
            // The first five characters, HH:mm, are taken from each time. A missing time shows
            // as empty and a shorter one is shown whole.
            String mStartTime = mBusinessStartTime == null ? "" : mBusinessStartTime.length() > 5 ? mBusinessStartTime.substring(0, 5) : mBusinessStartTime;
            String mEndTime = mBusinessEndTime == null ? "" : mBusinessEndTime.length() > 5 ? mBusinessEndTime.substring(0, 5) : mBusinessEndTime;
            inputOpeningHours.setText(mStartTime + "-" + mEndTime);
            inputShopMobile.setText(mTel == null ? "" : mTel);
            mStoreAddr = shopStoreDetailBean.getStoreAddr();
            getBusinessAddress.setText(mStoreAddr == null ? "" : mStoreAddr);
            mSpecificAddr = shopStoreDetailBean.getSpecificAddr();
            inputShopDetailAddress.setText(mSpecificAddr == null ? "" : mSpecificAddr);
            mIntro = shopStoreDetailBean.getIntro();
            inputShopDescription.setText(mIntro == null ? "" : mIntro);
            // mState takes the record's shelf value, and the icons are redrawn to match.
            mState = shopStoreDetailBean.getShelf();
            changeWhether();
            shopStoreDetailBean.getLabels();
            List<LabelSimpleBean> attachServer = shopStoreDetailBean.getAttachServer();
            if (attachServer != null && attachServer.size() > 0) {
                // The presenter's selected list is replaced with the saved attachments, not merged
                // with them. The list is rebuilt here only if the labels have already arrived.
                getPresenter().getSelectAttachList().clear();
                getPresenter().getSelectAttachList().addAll(attachServer);
                if (mAttachServices != null && mAttachServices.size() > 0) {
                    mAttachDelegateAdapter.clear();
                    mAttachDelegateAdapter.addAdapter(getPresenter().getAttachServiceAdapter(mAttachServices));
                    mAttachDelegateAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void uploadOssSuccess(String logo) {
        mLogo = logo;
        if (mLogo != null && mLogo.trim().length() > 0)
            shopImage.post(new Runnable() {
                @Override
                public void run() {
                    ImageHelper.obtainImage(getContextActivity(), mLogo, shopImage);
                    shopImage.setVisibility(View.VISIBLE);
                }
            });
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @NonNull
    @Override
    public EditStoreInfoContract.Presenter createPresenter() {
        return new EditStoreInfoContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_store_info;
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showLoading(boolean isFrist) {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isFrist, int code, String message) {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }


}
