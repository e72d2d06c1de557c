/*
 * Drives the individual settlement (personal sign-up and verification) screen: it builds the three
 * vlayout rows (top form, service-tag grid, bottom certificates and agreement) and keeps every
 * form value in its own fields, which text watchers, the gender dialog, the birthday picker and
 * setters update. Each setter stores a value and refreshes the lazily created top row, which
 * rereads those fields on bind. submitPost validates the fields, buildAndSubmit packs them into
 * params, and a new settlement then runs face verification and reports the result before routing
 * to the state screen. The nested Presenter loads tags and an existing settlement and uploads
 * local images through AliyunOssContract.
 */
package com.rennofen.mall.mrb.contract.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.constants.WebUrlConstant;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.response.FaceRecognitionTokenBean;
import com.rennofen.mall.mrb.entity.response.LinkedStoreDetailBean;
import com.rennofen.mall.mrb.entity.response.PersonalSettledEntity;
import com.rennofen.mall.mrb.entity.response.SkinQualityLabelEntity;
import com.rennofen.mall.mrb.ui.login.act.BaseWebActivity;
import com.rennofen.mall.mrb.ui.login.act.WebActivity;
import com.rennofen.mall.mrb.ui.mine.act.PersonalIntroductionActivity;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc    : 个人入驻/个人认证
 * </pre>
 */
public class IndividualResidenceContract {

    /**
     * Static; the constructor resets it for each new screen. settleQuerySettle and
     * Presenter.setProjectDetailsDescEntities both replace it, and the intro button reads it.
     */
    public static ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities = new ArrayList<>();
    /**
     * Image values taken from the intro entries. setProjectDetailsDescEntities refills it, and
     * uploadOssSuccess in upload state 2 overwrites its local paths in place with the uploaded
     * URLs.
     */
    public static ArrayList<String> detailsList = new ArrayList<>();
    /**
     * View-type codes handed to the delegate adapters: 10 for the top form row, 11 for the tag
     * grid and 12 for the bottom row.
     */
    public static final int INDIVIDUAL_TOP_CODE = 10;
    public static final int BEAND_STORE_TAB_CODE = 11;
    public static final int INDIVIDUAL_BOTTOM_CODE = 12;

    /**
     * Service tags the user has picked. The grid highlights a tag whose id matches an entry here,
     * and a tap adds a tag only while fewer than 5 are held. settleQuerySettle appends saved
     * servers, and getServerIds turns the list into the submitted serverIds.
     */
    private List<SkinQualityLabelEntity> selectedTabs;

    private Activity activity;

    /**
     * 1 means the agreement is ticked; any other value means unticked. It starts at 0, so
     * submitPost rejects the form until the user taps the agreement row once.
     */
    private int agreeState;
    private String leaderName;
    /**
     * 1 shows 男 and 2 shows 女. It stays 0 until a dialog choice or saved data sets it, and
     * submitPost accepts only 1 or 2.
     */
    private int gender;
    /**
     * Set only by the birthday picker, from Date.getYear(), which counts years since 1900. Any
     * pick after 1900 makes it positive, so a value above 0 marks that the picker was used.
     */
    private int birthYear;
    /**
     * Built once by initIndividualTopAdapter and reused. Every setter refreshes the form through
     * that method, so all of them act on the same instance.
     */
    private BaseDelegateAdapter topAdapter;
    /**
     * companyAddr comes from setAddr or the settled record; addressDetail comes from the detail
     * field's prefill and watcher.
     */
    private String companyAddr, addressDetail;
    private boolean fromMine;
    private ArtisansListEntity personInfo;
    private String mobile;
    private String workingYears;
    private String goodAtProject;
    /**
     * Set to 1 by setAddr. The next top-row bind resets it to 0 and opens the keyboard on the
     * detail field once, so later rebinds leave focus alone.
     */
    private int addrChanged;
    /**
     * Birth date as a yyyy-MM-dd string from saved data or the picker. It is submitted under the
     * key "age".
     */
    private String birthday;
    private String introText;
    /**
     * Non-null once an existing settlement is loaded. It decides which values the top row
     * prefills, which object the watchers write into, and whether buildAndSubmit may take the edit
     * path.
     */
    private PersonalSettledEntity settledEntity;
    private UploadCertificatAdapter certificatAdapter;
    /**
     * Makes sure the saved certificates are copied into the adapter only on the first bottom-row
     * bind after a record exists, so a rebind never overwrites images the user has added or
     * removed since.
     */
    private boolean certificatesLoaded;
    private MyRecyclerView certificatRv;
    /**
     * Rebuilt by buildAndSubmit just before each request and read by submitNewSettle and
     * submitEditSettle, so those two must only run after it.
     */
    private HashMap<String, Object> params;
    /**
     * Set by onLinkedStore and cleared by the delete icon in the top row; each change is followed
     * by a refresh of that row.
     */
    private LinkedStoreDetailBean linkedStore;
    private TimePickerView birthdayPicker;
    private MrbPicturesDialog sexDialog;
    private MrbPicturesDialog certificatDialog;

    /**
     * Each new screen starts with an empty tag selection. The picker and both dialogs need the
     * activity, so they are built here, and the click handlers can show them without a null check
     * failing.
     */
    public IndividualResidenceContract(Activity activity) {
        this.activity = activity;
        selectedTabs = new ArrayList<>();
        projectDetailsDescEntities = new ArrayList<>();
        initTimePicker();
        initSexDialog();
        initCertificatDialog();
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, so the app needs the CALL_PHONE
     * permission granted at run time, otherwise startActivity throws a SecurityException.
     */
    public void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * Asks the server for a face-verification token and bizId and starts verification with them. A
     * null model, null data or blank token ends the flow with no message. repeatResidence is
     * passed through to decide whether the state screen opens afterwards.
     */
    public void getFaceRecognitionToken(final int repeatResidence) {
        Api.getApiManager().subscribe(Api.getApiService().getFaceRecognitionToken(),
                new ApiCallback<BaseModel<FaceRecognitionTokenBean>>() {
                    @Override
                    public void onNext(BaseModel<FaceRecognitionTokenBean> baseModel) {
                        if (baseModel == null) return;
                        FaceRecognitionTokenBean faceRecognitionTokenBean = baseModel.getData();
                        if (faceRecognitionTokenBean == null) return;
                        final String bizId = faceRecognitionTokenBean.getBizId();
                        String token = faceRecognitionTokenBean.getToken();
                        // A token of only spaces trims to length 0 and stops here, exactly like a
                        // missing token.
                        if (token == null || (token != null && token.trim().length() <= 0)) return;
                        startFaceVerify(bizId, token, repeatResidence);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed token request only shows a toast; the settlement sent just
                        // before stays on the server and the screen stays open.
                        ToastUtils.showShort(responeThrowable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }

    /**
     * Null until the bottom row is first bound, because initCertificatRv creates the adapter.
     * buildAndSubmit reads the certificate list through this getter.
     */
    public UploadCertificatAdapter getUploadCertificatAdapter() {
        return certificatAdapter;
    }

    public MyRecyclerView getUploadCertificatRv() {
        return certificatRv;
    }

    /**
     * One-item row. Each bind hands its list to initCertificatRv and rewires the agreement
     * handlers, so rebinding never stacks listeners.
     */
    public DelegateAdapter.Adapter initIndividualBottomAdapter() {
        return new BaseDelegateAdapter(activity,
                new LinearLayoutHelper(),
                R.layout.adapter_individual_bottom, 1, INDIVIDUAL_BOTTOM_CODE) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                AppCompatTextView tips = (AppCompatTextView) holder.getView(R.id.upload_certificat_tips);
                LinearLayout uploadCertificatLl = (LinearLayout) holder.getView(R.id.upload_certificat_ll);
                MyRecyclerView uploadCertificatRv = (MyRecyclerView) holder.getView(R.id.upload_certificat_rv);
                // Runs on every bind. Only the first call creates the adapter; later calls just
                // record the current view.
                initCertificatRv(uploadCertificatRv);
                LinearLayout readAndAgreeLl = (LinearLayout) holder.getView(R.id.read_and_agree_ll);
                final AppCompatTextView readAndAgree = (AppCompatTextView) holder.getView(R.id.read_and_agree);
                final TextView readAndAgreeTv = (AppCompatTextView) holder.getView(R.id.read_and_agree_tv);
                readAndAgreeLl.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Flips between 0 and 1. For example, 0 becomes 1 and getAgreeDrawable
                        // then returns the checked icon for the left side of the label.
                        agreeState = (agreeState == 1 ? 0 : 1);
                        Drawable agreeDrawable = getAgreeDrawable();
                        readAndAgree.setCompoundDrawables(agreeDrawable, null, null, null);
                    }
                });
                readAndAgreeTv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // Opens the settlement service agreement page; its title and URL come from
                        // WebUrlConstant.
                        WebActivity.startWebActivity("入驻服务协议", WebUrlConstant.getAgreementUrl(WebUrlConstant.SETTLED_IN_PROTOCOL));
                    }
                });
            }
        };
    }

    /**
     * Four-column grid over the given list, which the adapter holds as mList. The highlight and
     * tap handling both go through the outer selectedTabs.
     */
    public BaseDelegateAdapter<SkinQualityLabelEntity> initIndividualTabAdapter(List<SkinQualityLabelEntity> list) {
        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        // Margins in order left, top, right, bottom: 13, 13, 5 and 13 dp.
        gridHelper.setMargin(SizeUtils.dp2px(13), SizeUtils.dp2px(13), SizeUtils.dp2px(5), SizeUtils.dp2px(13));
        gridHelper.setWeights(new float[]{25, 25, 25, 25});
        gridHelper.setVGap(SizeUtils.dp2px(10));
        // Weights of 25 each split the width equally. With auto-expand off, a short last row keeps
        // the normal item width instead of stretching to fill the row.
        gridHelper.setAutoExpand(false);
        gridHelper.setSpanCount(4);
        return new BaseDelegateAdapter<SkinQualityLabelEntity>(activity, gridHelper, R.layout.adapter_beand_store_tab_2,
                list, BEAND_STORE_TAB_CODE) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                final AppCompatTextView beandStoreTab = (AppCompatTextView) holder.getView(R.id.beand_store_tab);
                final SkinQualityLabelEntity entity = mList.get(position);
                if (entity != null) {
                    String name = entity.getName();
                    final int id = entity.getId();
                    if (name != null && name.trim().length() > 0) {
                        beandStoreTab.setText(name);
                    }
                    // 默认颜色即为未选中颜色
                    beandStoreTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    beandStoreTab.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_f2f2f2_20));
                    // Matches by id, not by object, so tags rebuilt from the saved servers (new
                    // objects) still highlight against the list from the server.
                    Iterator<SkinQualityLabelEntity> iterator = selectedTabs.iterator();
                    while (iterator.hasNext()) {
                        SkinQualityLabelEntity next = iterator.next();
                        if (next != null && next.getId() == id) {
                            beandStoreTab.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            beandStoreTab.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_ffe6cc_20));
                        }

                    }
                    beandStoreTab.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Searches by id for the same reason as the highlight loop. A found
                            // tag is removed, and a missing one is added if there is room.
                            Iterator<SkinQualityLabelEntity> iterator = selectedTabs.iterator();
                            SkinQualityLabelEntity skinQualityLabelEntity = null;
                            while (iterator.hasNext()) {
                                SkinQualityLabelEntity next = iterator.next();
                                if (next != null && next.getId() == id) {
                                    skinQualityLabelEntity = next;
                                }
                            }
                            if (skinQualityLabelEntity != null) {
                                selectedTabs.remove(skinQualityLabelEntity);
                            } else {
                                // 选中
                                if (IndividualResidenceContract.this.selectedTabs.size() < 5) {
                                    IndividualResidenceContract.this.selectedTabs.add(entity);
                                } else {
                                    ToastUtils.showShort(StringUtils.getString(R.string.please_exceed_number));
                                }
                            }
                            // Redraws the whole grid so every cell's highlight follows
                            // selectedTabs after the change.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
    }

    /**
     * Created on first call and cached in topAdapter. The single row binds every form field and
     * its listeners from the shared fields.
     */
    public DelegateAdapter.Adapter initIndividualTopAdapter() {
        if (topAdapter == null) {
            topAdapter = new BaseDelegateAdapter(activity,
                    new LinearLayoutHelper(),
                    R.layout.adapter_individual_top, 1, INDIVIDUAL_TOP_CODE) {
                // The name field from the last bind. If the next bind sees the same view, the
                // focus helpers and watchers are already attached and are skipped.
                private EditText boundNameView;

                // A global layout listener compares the window's visible bottom with the root
                // height to tell whether the keyboard is open, and clears focus when it closes.
                // The click handler forces focus and opens the keyboard.
                private void setEditTextFocusable(final EditText editText) {
                    if (editText == null) return;
                    editText.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    Rect r = new Rect();
                                    editText.getWindowVisibleDisplayFrame(r);
                                    int screenHeight = editText.getRootView().getHeight();
                                    // For example, a root 2000 px high with visible bottom 1200
                                    // gives 800, above 200, so the keyboard counts as open. A
                                    // visible bottom of 1950 gives 50, and focus is cleared.
                                    int heightDiff = screenHeight - r.bottom;
                                    if (heightDiff > 200) {
                                        editText.setFocusable(true);//键盘已弹出
                                    } else {
                                        editText.clearFocus();//键盘已收起
                                    }
                                }
                            });
                    editText.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            editText.findFocus();
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // SHOW_FORCED keeps the keyboard up even though the focus came from
                            // code rather than a touch in the field.
                            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        }
                    });
                }

                // After 500 ms this simulates a tap, which runs the click handler from
                // setEditTextFocusable and so focuses the field and opens the keyboard.
                private void showInputTips(final EditText et_text) {
                    et_text.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_text.callOnClick();
                        }
                    }, 500);
                }

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    LinearLayout beandStoreErrorLl = (LinearLayout) holder.getView(R.id.beand_store_error_ll);
                    AppCompatTextView beandStoreErrorTv = (AppCompatTextView) holder.getView(R.id.beand_store_error_tv);
                    AppCompatTextView customerServiceTv = (AppCompatTextView) holder.getView(R.id.call_customer_service);
                    final EditText et_name = (EditText) holder.getView(R.id.et_name);
                    TextView tv_address = (AppCompatTextView) holder.getView(R.id.tv_address);
                    EditText et_addressDetail = (EditText) holder.getView(R.id.et_addressDetail);
                    TextView tv_sex = (TextView) holder.getView(R.id.tv_sex);
                    TextView tv_age = (TextView) holder.getView(R.id.tv_age);
                    final EditText et_mobile = (EditText) holder.getView(R.id.et_mobile);
                    EditText et_work_year = (EditText) holder.getView(R.id.et_work_year);
                    EditText et_good_at_projects = (EditText) holder.getView(R.id.et_good_at_projects);
                    TextView tv_store = (TextView) holder.getView(R.id.tv_store);
                    TextView tv_personal_intro = (TextView) holder.getView(R.id.tv_personal_intro);

                    // Decided before boundNameView is overwritten. Because a rebind of the same
                    // view skips the setup, each field gets one layout listener, one click handler
                    // and one watcher.
                    boolean alreadyBound = et_name == boundNameView;
                    boundNameView = et_name;
                    if (!alreadyBound) {
                        setEditTextFocusable(et_name);
                        setEditTextFocusable(et_addressDetail);
                        setEditTextFocusable(et_mobile);
                        setEditTextFocusable(et_work_year);
                        setEditTextFocusable(et_good_at_projects);
                    }
                    final LinearLayout linkedStoreLl = (LinearLayout) holder.getView(R.id.linked_store_ll);
                    final AppCompatTextView linkedStoreNameTv = (AppCompatTextView) holder.getView(R.id.linked_store_name);
                    final AppCompatTextView linkedStoreTitleTv = (AppCompatTextView) holder.getView(R.id.linked_store_title);
                    final AppCompatTextView linkedStoreTitleTv2 = (AppCompatTextView) holder.getView(R.id.linked_store_title_tv);
                    final AppCompatTextView linkedStoreClassificationTv = (AppCompatTextView) holder.getView(R.id.linked_store_classification);
                    final AppCompatTextView linkedStoreRequestTv = (AppCompatTextView) holder.getView(R.id.linked_store_request);
                    final ImageView linkedStoreDeleteIv = (AppCompatImageView) holder.getView(R.id.linked_store_delete);

                    // 编辑或回显
                    if (settledEntity == null) {
                        // 传递过来的自我介绍
                        if (!TextUtils.isEmpty(introText)) {
                            tv_personal_intro.setText(introText);
                        }
                        // 需回显我的个人信息
                        if (fromMine && personInfo != null) {
                            // Prefill for a user arriving from the profile. Each value is read
                            // back from the field, so a null source becomes an empty string rather
                            // than null.
                            et_name.setText(personInfo.getName() == null ? "" : personInfo.getName());
                            leaderName = et_name.getText().toString();
                            // The years value is turned into text by appending an empty string.
                            // The trimmed text is what buildAndSubmit later parses as an integer.
                            et_work_year.setText(personInfo.getWorkingYears() == null ? "" : personInfo.getWorkingYears() + "");
                            workingYears = et_work_year.getText().toString().trim();
                            et_good_at_projects.setText(personInfo.getGoodAtProject() == null ? "" : personInfo.getGoodAtProject());
                            goodAtProject = et_good_at_projects.getText().toString();
                            gender = personInfo.getGender();
                            // Any value other than 1 shows 女 here.
                            tv_sex.setText(personInfo.getGender() == 1 ? "男" : "女");
                            birthday = personInfo.getAge();
                            if (birthday != null) {
                                // The parsed date is only a format check: the age line is filled
                                // only when the saved string parses as yyyy-MM-dd, otherwise it
                                // stays as it was.
                                Date date = TimeUtils.string2Date(birthday, "yyyy-MM-dd");
                                if (date != null) {
                                    // Age counts whole years up to the last birthday.
                                    tv_age.setText(DateUtil.getAge(birthday) + "");
                                }
                            }
                            et_mobile.setText(personInfo.getTel() == null ? "" : personInfo.getTel());
                            mobile = et_mobile.getText().toString();
                        }

                    } else {
                        // Prefill from the saved settlement. On a rebind the watchers are already
                        // attached, so each setText also writes the same value back into
                        // settledEntity.
                        et_name.setText(settledEntity.getLeaderName() == null ? "" : settledEntity.getLeaderName());
                        // Read back from the field directly, as above: on the first bind the text
                        // watchers are attached only further down.
                        leaderName = et_name.getText().toString();
                        et_work_year.setText(settledEntity.getWorkingYears() == null ? "" : settledEntity.getWorkingYears() + "");
                        workingYears = et_work_year.getText().toString().trim();
                        et_good_at_projects.setText(settledEntity.getGoodAtProject() == null ? "" : settledEntity.getGoodAtProject());
                        goodAtProject = et_good_at_projects.getText().toString();
                        et_addressDetail.setText(settledEntity.getSpecificAddress() == null ? "" : settledEntity.getSpecificAddress());
                        addressDetail = et_addressDetail.getText().toString();
                        et_mobile.setText(settledEntity.getMobile() == null ? "" : settledEntity.getMobile());
                        mobile = et_mobile.getText().toString();
                        // With a saved record the intro label always reads as an edit prompt, and
                        // introText is ignored.
                        tv_personal_intro.setText("编辑个人介绍");
                        // 已入驻
                        birthday = settledEntity.getAge();
                        if (birthday != null) {
                            Date date = TimeUtils.string2Date(birthday, "yyyy-MM-dd");
                            if (date != null) {
                                tv_age.setText(DateUtil.getAge(birthday) + "");
                            }
                        }
                    }
                    // If prefill left the mobile empty, the number stored under "SP_MOBILE" fills
                    // the field, the field variable and whichever record is active. For example,
                    // with no saved mobile the stored login number is shown and submitted.
                    String currentMobile = et_mobile.getText().toString();
                    if (currentMobile == null || (currentMobile != null && currentMobile.trim().length() == 0)){
                        currentMobile = SPUtils.getInstance().getString("SP_MOBILE");
                        et_mobile.setText(currentMobile == null?"":currentMobile);
                        IndividualResidenceContract.this.mobile=currentMobile;
                        if (settledEntity!=null) {
                            settledEntity.setMobile(IndividualResidenceContract.this.mobile);
                        }else if (fromMine && personInfo!=null){
                            personInfo.setTel(IndividualResidenceContract.this.mobile);
                        }
                    }

                    // Removing the linked store clears the field and rebinds the row.
                    linkedStoreDeleteIv.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            linkedStore = null;
                            notifyDataSetChanged();
                        }
                    });
                    // setAddr only fills the address label; the detail field is opened for input
                    // only on the one bind right after it.
                    if (companyAddr != null && companyAddr.trim().length() > 0) {
                        tv_address.setText(companyAddr);
                        if (addrChanged == 1) {
                            addrChanged = 0;
                            showInputTips(et_addressDetail);
                        }
                    }
                    // Any other gender value leaves the label as the prefill or layout set it.
                    if (gender == 1 || gender == 2) {
                        tv_sex.setText(gender == 1 ? "男" : "女");
                    }
                    if (birthYear > 0) {
                        // The picker set birthday too; age counts whole years up to the last
                        // birthday.
                        tv_age.setText(DateUtil.getAge(birthday) + "");
                    }
                    // Hides the keyboard before opening BaseWebActivity, so it does not stay over
                    // the next screen.
                    tv_address.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            KeyboardUtils.hideSoftInput(activity);
                            activity.startActivity(new Intent(activity, BaseWebActivity.class));
                        }
                    });
                    tv_age.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (birthdayPicker != null) birthdayPicker.show();
                        }
                    });
                    tv_sex.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (sexDialog != null) sexDialog.show();
                        }
                    });
                    tv_personal_intro.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Sends the current intro list and an "isLoke" flag that is true when
                            // the list has entries. The result comes back to the activity's
                            // onActivityResult under request code 4.
                            Intent intent = new Intent(activity, PersonalIntroductionActivity.class);
                            intent.putExtra("details", projectDetailsDescEntities);
                            intent.putExtra("isLoke", projectDetailsDescEntities.size() > 0 ? true : false);
                            activity.startActivityForResult(intent, 4);
                        }
                    });
                    // The text watchers below stay on these views from their first bind.
                    if (alreadyBound) return;
                    // Each edit updates leaderName and, when present, the settled record, or else
                    // the profile record when coming from the profile. With neither, only the
                    // field holds the value.
                    et_name.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            leaderName = et_name.getText().toString();
                            if (settledEntity != null) {
                                settledEntity.setLeaderName(leaderName);
                            } else if (fromMine && personInfo != null) {
                                personInfo.setName(leaderName);
                            }
                        }
                    });
                    et_work_year.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // An empty field returns before parsing. The record keeps its previous
                            // number, while workingYears is empty, so buildAndSubmit leaves that
                            // key out.
                            workingYears = et_work_year.getText().toString().trim();
                            if (TextUtils.isEmpty(workingYears)) return;
                            if (settledEntity != null) {
                                settledEntity.setWorkingYears(Integer.parseInt(workingYears));
                            } else if (fromMine && personInfo != null) {
                                personInfo.setWorkingYears(Integer.parseInt(workingYears));
                            }
                        }
                    });
                    et_good_at_projects.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Trimmed here, while prefill stores the text untrimmed, so
                            // goodAtProject holds surrounding spaces only until the first edit.
                            goodAtProject = et_good_at_projects.getText().toString().trim();
                            if (settledEntity != null) {
                                settledEntity.setGoodAtProject(goodAtProject);
                            } else if (fromMine && personInfo != null) {
                                personInfo.setGoodAtProject(goodAtProject);
                            }
                        }
                    });

                    et_addressDetail.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Only the settled record receives the detail address; the profile
                            // record has no matching setter here.
                            addressDetail = et_addressDetail.getText().toString();
                            if (settledEntity != null) {
                                settledEntity.setSpecificAddress(addressDetail);
                            }
                        }
                    });

                    et_mobile.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            mobile = et_mobile.getText().toString();
                            if (settledEntity != null) {
                                settledEntity.setMobile(mobile);
                            } else if (fromMine && personInfo != null) {
                                personInfo.setTel(mobile);
                            }
                        }
                    });
                }
            };
        }
        return topAdapter;
    }

    /**
     * Stores the store and refreshes the top row through the cached adapter.
     */
    public void onLinkedStore(LinkedStoreDetailBean bean) {
        linkedStore = bean;
        initIndividualTopAdapter().notifyDataSetChanged();
    }


    /**
     * The flag tells the next bind to open the keyboard on the detail field once.
     */
    public void setAddr(String locationAddr) {
        this.companyAddr = locationAddr;
        this.addrChanged = 1;
        initIndividualTopAdapter().notifyDataSetChanged();

    }

    /**
     * Must be set, together with setPersonInfo, before the top row binds, because prefill and the
     * watcher targets read both.
     */
    public void setIsFromMine(boolean isFromMine) {
        this.fromMine = isFromMine;
    }

    public void setPersonInfo(ArtisansListEntity entity) {
        this.personInfo = entity;
    }

    /**
     * The label "查看详情" shows only while no settled record exists, because the bind with a record
     * overrides it.
     */
    public void setPersonIntro() {
        introText = "查看详情";
        initIndividualTopAdapter().notifyDataSetChanged();
    }

    /**
     * Stores the record and copies the values the form reads from fields. Nothing is refreshed
     * here, so the rows show the data on their next bind.
     */
    public void settleQuerySettle(PersonalSettledEntity entity) {
        settledEntity = entity;
        if (settledEntity != null) {
            // 解析个人介绍详情
            Gson gson = new Gson();
            // Gson returns null for a null intro string, so the next line's fallback makes sure
            // the static list is never null.
            projectDetailsDescEntities = gson.fromJson(settledEntity.getIntro(), new TypeToken<List<ProjectDetailsDescEntity>>() {
            }.getType());
            if (projectDetailsDescEntities == null) projectDetailsDescEntities = new ArrayList<>();
            List<PersonalSettledEntity.ServiceType> servers = settledEntity.getServers();
            if (servers != null) {
                // Appended, not replacing. A second call with the same record adds the same ids
                // again, and getServerIds would then send each of them twice.
                for (PersonalSettledEntity.ServiceType type : servers) {
                    if (type != null) {
                        SkinQualityLabelEntity skinQualityLabelEntity = new SkinQualityLabelEntity();
                        skinQualityLabelEntity.setId(type.getId());
                        skinQualityLabelEntity.setName(type.getName());
                        selectedTabs.add(skinQualityLabelEntity);
                    }
                }
            }
            companyAddr = settledEntity.getCompanyAddr();
            gender = settledEntity.getGender();
            birthday = settledEntity.getAge();
        }
    }

    /**
     * Checks the fields in a fixed order: name, address, detail, gender, birthday, mobile, tags,
     * agreement. The first failure shows its toast and stops. The double-click guard runs only
     * after every check passes, so a rejected tap does not block the next one.
     */
    public void submitPost(final int repeatResidence) {
        if (leaderName == null || (leaderName != null && leaderName.trim().length() == 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_input_name));
            return;
        }
        if (companyAddr == null || (companyAddr != null && companyAddr.trim().length() == 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_select_address));
            return;
        }
        if (addressDetail == null || (addressDetail != null && addressDetail.trim().length() == 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_detail_address));
            return;
        }
        if (gender != 1 && gender != 2) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_input_sex));
            return;
        }
        if (birthday == null || (birthday != null && birthday.trim().length() == 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_input_birthday));
            return;
        }
        if (mobile == null || (mobile != null && mobile.trim().length() == 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_input_mobile));
            return;
        }
        if (selectedTabs == null || (selectedTabs != null && selectedTabs.size() == 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_select_tabs));
            return;
        }
        //入驻服务协议是否勾选
        if (agreeState != 1) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_check_the_agreement));
            return;
        }
        if (ClickUtils.isFastDoubleClick()) return;
        buildAndSubmit(repeatResidence);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Shares request code 101 with openMatisse.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("isforResult", true);
        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        activity.startActivityForResult(intent, 101);
    }


    /**
     * The picture dialog is reused with labels 男 and 女: photoAlbum sets gender 2 and shooting sets
     * 1. Only the profile record gets the value; a settled record is sent the field through
     * params.
     */
    private void initSexDialog() {
        sexDialog = new MrbPicturesDialog(activity);
        sexDialog.setText("男", "女");
        sexDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                gender = 2;
                if (fromMine && personInfo != null) {
                    personInfo.setGender(gender);
                }
                initIndividualTopAdapter().notifyDataSetChanged();
            }

            @Override
            public void shooting() {
                gender = 1;
                if (fromMine && personInfo != null) {
                    personInfo.setGender(gender);
                }
                initIndividualTopAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开相册详细图参数
     */
    private void openMatisse() {
        // Room left under the 5-image cap. For example, 3 certificates leave 2 selectable.
        if (certificatAdapter == null) return;
        int maxSelectable = 5 - certificatAdapter.getCertificatList().size();
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .addFilter(new GifSizeFilter(32, 32, 5 * Filter.K * Filter.K))
                .maxSelectable(maxSelectable)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new Glide4Engine());
        // The selection spec is set up on Matisse above. MatisseActivity is then started directly
        // with request code 101 and two extra flags.
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra("isInsert", false);
        intent.putExtra("isforResult", true);
        activity.startActivityForResult(intent, 101);
    }


    /**
     * 处理阅读并同意
     */
    private Drawable getAgreeDrawable() {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic minimum size, otherwise the icon would not appear.
        Drawable drawable = ContextCompat.getDrawable(activity, agreeState == 1 ? R.mipmap.xz_icon : R.mipmap.wxz_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The picker opens on today and allows dates from 1920 up to today. Only the year, month
        // and day columns are shown.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1920, 1, 1);
        Calendar endDate = Calendar.getInstance();
        birthdayPicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, android.view.View v) {
                // Date.getYear returns the year minus 1900, so picking 1990-05-20 stores 90 here
                // and "1990-05-20" in birthday.
                birthYear = date.getYear();
                birthday = TimeUtils.date2String(date, "yyyy-MM-dd");
                // The picked date goes to the settled record when there is one, else to the
                // profile record, and the refresh then shows the new age.
                if (settledEntity != null) {
                    settledEntity.setAge(birthday);
                } else if (fromMine && personInfo != null) {
                    personInfo.setAge(birthday);
                }
                initIndividualTopAdapter().notifyDataSetChanged();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_333333))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_333333))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.color_ffffff))
                .setBgColor(ContextCompat.getColor(activity, R.color.color_ffffff))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // Pins the dialog content to the bottom at full width with a slide animation.
        Dialog mDialog = birthdayPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * photoAlbum opens the gallery picker and shooting opens the camera. The add tile in the
     * certificate grid shows this dialog.
     */
    private void initCertificatDialog() {
        certificatDialog = new MrbPicturesDialog(activity);
        certificatDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                openMatisse();
            }

            @Override
            public void shooting() {
                openCamera();
            }
        });

    }

    /**
     * 提交入驻信息，成功后进行人脸认证
     */
    private void submitNewSettle(String artisanAuth, final int repeatResidence) {
        // Any non-null response moves on to face verification. The response code is not read here,
        // unlike submitEditSettle.
        LoadingDialog.showLoadDialog(activity);
        Api.getApiManager().subscribe(Api.getApiService().personalSettle(params),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onNext(BaseModel<Object> baseModel) {
                        LoadingDialog.dismissLoadDialog();
                        if (baseModel != null) {
                            getFaceRecognitionToken(repeatResidence);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LoadingDialog.dismissLoadDialog();
                        ToastUtils.showShort(responeThrowable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }

    /**
     * Records the current list view on every bind, but creates the grid layout and adapter only
     * once.
     */
    private void initCertificatRv(MyRecyclerView uploadCertificatRv) {
        if (uploadCertificatRv != null) {
            this.certificatRv = uploadCertificatRv;
            if (certificatAdapter == null) {
                uploadCertificatRv.setLayoutManager(new GridLayoutManager(activity, 4));
                certificatAdapter = new UploadCertificatAdapter(activity);
                uploadCertificatRv.setAdapter(certificatAdapter);
            }
            // The first time this row binds with a settled entity, the list is replaced by its
            // certificates, if any.
            if (settledEntity != null && !certificatesLoaded) {
                if (settledEntity.getCertificates() != null && settledEntity.getCertificates().size() > 0) {
                    certificatAdapter.setData(settledEntity.getCertificates());
                }
                certificatesLoaded = true;
            }
        }
    }

    /**
     * Holds certificate image paths or URLs plus one trailing add tile. At most 5 images are
     * allowed, and a flag can block adding.
     */
    public class UploadCertificatAdapter extends RecyclerView.Adapter<UploadCertificatAdapter.ViewHolder> {

        private static final int IMAGE_CODE = 17;
        private static final int ADD_CODE = 18;


        private Activity mActivity;
        private List<String> mCertificatList;
        /**
         * When 1, tapping the add tile only shows the upload tips toast; changeCodeStyle sets it.
         */
        private int mNotUploadImageCode;

        public class ViewHolder extends RecyclerView.ViewHolder {

            TTImageView uploadCertificatIv;
            ImageView ivDelete;

            public ViewHolder(@NonNull android.view.View itemView) {
                super(itemView);
                uploadCertificatIv = itemView.findViewById(R.id.upload_certificat_iv);
                ivDelete = itemView.findViewById(R.id.iv_delete);
            }
        }

        public UploadCertificatAdapter(Activity activity) {
            this.mActivity = activity;
            mCertificatList = new ArrayList<>();
        }

        /**
         * Adds without refreshing, so the caller must notify the adapter afterwards;
         * setData(String) behaves the same way.
         */
        public void addData(List<String> path) {
            if (path != null)
                mCertificatList.addAll(path);
        }

        public void changeCodeStyle(int code) {
            this.mNotUploadImageCode = code;
        }

        public List<String> getCertificatList() {
            return mCertificatList;
        }

        @Override
        public int getItemCount() {
            // The extra slot is the add tile. For example, 2 images give 3 items: positions 0 and
            // 1 are images and position 2 is the add tile.
            return mCertificatList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == mCertificatList.size() ? ADD_CODE : IMAGE_CODE;
        }

        public void setData(String path) {
            LogUtil.d("************setData:" + path);
            if (path != null && path.trim().length() > 0)
                mCertificatList.add(path);
        }

        /**
         * Replaces the whole list and redraws, unlike the two appending methods.
         */
        public void setData(List<String> path) {
            mCertificatList.clear();
            mCertificatList.addAll(path);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            if (getItemViewType(position) == ADD_CODE) {
                holder.uploadCertificatIv.setImageResource(R.mipmap.business_license_image);
                holder.ivDelete.setVisibility(android.view.View.INVISIBLE);
            } else {
                String s = mCertificatList.get(position);
                ImageHelper.obtainImage(mActivity, s, holder.uploadCertificatIv);
                holder.ivDelete.setVisibility(android.view.View.VISIBLE);
            }
            // The position is captured at bind time. The full refresh after each removal rebinds
            // every item, so later taps use current positions. The delete icon is invisible on the
            // add tile.
            holder.ivDelete.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    mCertificatList.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.uploadCertificatIv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Only the add item reacts; taps on image items do nothing.
                    if (getItemViewType(position) == ADD_CODE) {
                        if (mNotUploadImageCode == 1) {
                            ToastUtils.showShort(StringUtils.getString(R.string.upload_image_tips));
                            return;
                        }
                        //点击加号选择图片

                        if (certificatDialog != null) {
                            // 18 is ADD_CODE, so this repeats the outer check. The count check
                            // stops a sixth image even if the gallery would allow it.
                            if (getItemViewType(position) == 18 && mCertificatList.size() >= 5) {
                                ToastUtils.showShort(StringUtils.getString(R.string.upload_image_num_tips));
                                return;
                            }
                            certificatDialog.show();
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
            return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_upload_certificat, viewGroup, false));
        }
    }

    /**
     * Uses the same endpoint as submitNewSettle but reads the response code: 0 or 2 counts as
     * success and closes the screen without face verification, any other code shows the server
     * message and keeps the form.
     */
    private void submitEditSettle(String artisanAuth, final int repeatResidence) {
        LoadingDialog.showLoadDialog(activity);
        Api.getApiManager().subscribe(Api.getApiService().personalSettle(params),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onNext(BaseModel<Object> baseModel) {
                        LoadingDialog.dismissLoadDialog();
                        if (baseModel != null) {
                            String code = baseModel.getCode();
                            String msg = baseModel.getMsg();
                            if (code != null) {
                                if (code.trim().equals("0") || code.trim().equals("2")) {
                                    // 0或2视为提交成功
                                    ToastUtils.showShort(StringUtils.getString(R.string.post_success));
                                    if (repeatResidence != 1) {
                                        // Unless repeatResidence is 1, opens the residence state
                                        // screen with state 0 and the fromMine flag, and posts
                                        // "POST_SUCCESS" on RxBus for its subscribers.
                                        ARouter.getInstance().build("/login/residence_state")
                                                .withInt("state", 0)
                                                .withBoolean("isFromMine", fromMine)
                                                .navigation();
                                        RxBus.get().post("POST_SUCCESS", "ok");
                                    }
                                    activity.finish();
                                } else {
                                    if (msg != null) {
                                        ToastUtils.showShort(msg);
                                    }
                                }
                            } else {
                                if (msg != null) ToastUtils.showShort(msg);
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LoadingDialog.dismissLoadDialog();
                        String message = responeThrowable.message;
                        if (message != null) {
                            ToastUtils.showShort(message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }


    /**
     * Reads the certificate list through the bottom row's adapter, which exists once that row has
     * been bound. Then fills params with the required fields and adds the optional ones only when
     * present.
     */
    private void buildAndSubmit(final int repeatResidence) {
        List<Integer> serverIds = getServerIds();
        List<String> certificatList = getUploadCertificatAdapter().getCertificatList();
        params = new HashMap<>();
        params.put("leaderName", leaderName);
        params.put("companyAddr", companyAddr);
        params.put("specificAddress", addressDetail);
        params.put("gender", gender);
        params.put("age", birthday);
        params.put("mobile", mobile);
        // Working years and the good-at text are optional and left out when empty. The intro is
        // sent as JSON text only when it has entries.
        if (!TextUtils.isEmpty(workingYears)) params.put("workingYears", Integer.parseInt(workingYears));
        if (!TextUtils.isEmpty(goodAtProject)) params.put("goodAtProject", goodAtProject);
        if (projectDetailsDescEntities != null && projectDetailsDescEntities.size() > 0) {
            Gson gson = new Gson();
            params.put("intro", gson.toJson(projectDetailsDescEntities));
        }
        if (certificatList != null && certificatList.size() > 0) {
            params.put("certificates", certificatList);
        }
        // Always present, and never empty here because submitPost requires at least one tag.
        params.put("serverIds", serverIds);
        if (settledEntity == null) {
            submitNewSettle("", repeatResidence);
        } else {
            // Only a record with verifyState 3 takes the edit path. No record, or any other state,
            // for example 1, submits as new and then runs face verification.
            if (settledEntity.getVerifyState() == 3) {
                submitEditSettle("", repeatResidence);
            } else {
                submitNewSettle("", repeatResidence);
            }
        }
    }

    @NonNull
    private List<Integer> getServerIds() {
        List<Integer> serverIds = new ArrayList<>();
        for (SkinQualityLabelEntity entity : selectedTabs) {
            if (entity != null)
                serverIds.add(entity.getId());
        }
        return serverIds;
    }


    /**
     * Only AUDIT_PASS continues, to handleAuthResult. A failed or skipped verification shows a
     * toast and leaves the screen open, and any other result does nothing.
     */
    private void startFaceVerify(final String bizId, String token, final int repeatResidence) {
        RPVerify.start(activity, token, new RPEventListener() {

            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                //认证成功
                if (auditResult == RPResult.AUDIT_PASS) {
                    LogUtils.e("haha = 认证通过 ; code = " + code + " ; msg = " + msg);
                    handleAuthResult(bizId, repeatResidence);
                    //认证失败
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    LogUtils.e("haha = 认证不通过 ; code = " + code + " ; msg = " + msg);
                    ToastUtils.showShort("人脸认证不通过");
                    //认证未执行
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    LogUtils.e("haha = 未认证 ; code = " + code + " ; msg = " + msg);
                    ToastUtils.showShort("未进行人脸认证");
                }
            }
        });
    }

    /**
     * A blank bizId is treated as a finished submission with no server call. Otherwise the result
     * is reported with the bizId, and both the success path and the error path close the screen.
     */
    private void handleAuthResult(String bizId, final int repeatResidence) {
        if (bizId == null || (bizId != null && bizId.trim().length() <= 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.post_success));
            if (repeatResidence != 1){
                ARouter.getInstance().build("/login/residence_state")
                        .withInt("state", 0)
                        .withBoolean("isFromMine", fromMine)
                        .navigation();
                RxBus.get().post("POST_SUCCESS","ok");
            }
            activity.finish();
            return;
        }
        LoadingDialog.showLoadDialog(activity);
        Api.getApiManager().subscribe(Api.getApiService().authResult(bizId),
                new ApiCallback<BaseModel<String>>() {
                    @Override
                    public void onNext(BaseModel<String> baseModel) {
                        LoadingDialog.dismissLoadDialog();
                        if (baseModel != null) {
                            ToastUtils.showShort(StringUtils.getString(R.string.post_success));
                            if (repeatResidence != 1) {
                                ARouter.getInstance().build("/login/residence_state")
                                        .withInt("state", 0)
                                        .withBoolean("isFromMine", fromMine)
                                        .navigation();
                                RxBus.get().post("POST_SUCCESS", "ok");
                            }
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LoadingDialog.dismissLoadDialog();
                        String message = responeThrowable.message;
                        int code = responeThrowable.code;
                        if (message != null) {
                            // Error code 2 is handled as success, with navigation only when
                            // repeatResidence is not 1. Any other code shows the message. Either
                            // way the screen closes, but only if the error carries a message.
                            if (code == 2) {
                                if (repeatResidence != 1) {
                                    ToastUtils.showShort(StringUtils.getString(R.string.post_success));
                                    ARouter.getInstance().build("/login/residence_state")
                                            .withInt("state", 0)
                                            .withBoolean("isFromMine", fromMine)
                                            .navigation();
                                    RxBus.get().post("POST_SUCCESS", "ok");
                                }
                            } else {
                                ToastUtils.showShort(message);
                            }
                            activity.finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }

    public static class Presenter extends AliyunOssContract<View> {

        /**
         * Chooses the branch in uploadOssSuccess: 1 for certificate uploads started by
         * uploadOssInfo, 2 for intro images started by setProjectDetailsDescEntities, and 0 before
         * any upload.
         */
        int uploadState = 0;

        /**
         * Loads the service tags under the view's lifecycle. The loading indicator is turned off
         * on both success and error.
         */
        public void queryParentServer() {
            getView().showLoading(true);
            Api.getApiManager().subscribe(Api.getApiService().queryParentServer(),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<SkinQualityLabelEntity>>>() {
                        @Override
                        public void onNext(BaseModel<List<SkinQualityLabelEntity>> baseModel) {
                            getView().showLoading(false);
                            if (baseModel != null) {
                                getView().queryParentServer(baseModel.getData());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showLoading(false);
                            String message = responeThrowable.message;
                            if (message != null) {
                                ToastUtils.showShort(message);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Replaces the shared intro list and collects its image values. Only values without "http"
         * are uploaded. For example, one remote image and one local file give a single upload
         * path.
         */
        public void setProjectDetailsDescEntities(ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities) {
            uploadState = 2;
            IndividualResidenceContract.projectDetailsDescEntities = projectDetailsDescEntities;
            detailsList.clear();
            for (int i = 0; i < IndividualResidenceContract.projectDetailsDescEntities.size(); i++) {
                if (IndividualResidenceContract.projectDetailsDescEntities.get(i).getType().equals("image"))
                    detailsList.add(IndividualResidenceContract.projectDetailsDescEntities.get(i).getValue());
            }

            // With no image entries, or none that are local, the success callback runs at once
            // with an empty list, so the state-2 branch changes nothing and only dismisses
            // loading.
            if (detailsList == null || (detailsList != null && detailsList.size() == 0)) {
                uploadOssSuccess(new ArrayList<String>(), null);
            } else {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < detailsList.size(); i++) {
                    if (detailsList.get(i).indexOf("http") <= -1) {
                        paths.add(detailsList.get(i));
                    }
                }
                if (paths.size() == 0) {
                    uploadOssSuccess(new ArrayList<String>(), null);
                    return;
                }
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                getStsToken(paths, false);
            }

        }

        /**
         * Passes the saved settlement straight to the view; errors only show a toast.
         */
        public void settleQuerySettle() {
            Api.getApiManager().subscribe(Api.getApiService().getPersonalSettleInfo(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<PersonalSettledEntity>>() {
                        @Override
                        public void onNext(BaseModel<PersonalSettledEntity> baseModel) {
                            getView().settleQuerySettle(baseModel.getData());
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            String message = responeThrowable.message;
                            if (message != null) {
                                ToastUtils.showShort(message);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        /**
         * Any upload error closes the loading dialog, shows the message and tells the view with
         * null.
         */
        @Override
        public void showError(int i, String s) {
            LoadingDialog.dismissLoadDialog();
            getView().showToast(s);
            getView().uploadOssSuccess(null);
        }

        /**
         * A null or empty list starts nothing and leaves uploadState unchanged.
         */
        public void uploadOssInfo(ArrayList<String> paths, boolean isStorage) {
            if (paths != null && paths.size() > 0) {
                uploadState = 1;
                LoadingDialog.showLoadDialog(getView().getContextActivity());
                getStsToken(paths, isStorage);
            }
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> aliyunPath, ArrayList<String> paths) {
            // Certificate uploads reach the view only when at least one URL came back.
            if (uploadState == 1) {
                LogUtil.d("********uploadOssSuccess aliyunPath=" + aliyunPath.toString());
                LoadingDialog.dismissLoadDialog();
                if (aliyunPath != null && aliyunPath.size() > 0) {
                    getView().uploadOssSuccess(aliyunPath);
                }
            } else if (uploadState == 2) {
                // Replaces each local path in detailsList, in order, with the next uploaded URL,
                // so aliyunPath must be in the same order as the paths that were sent.
                int m = 0;
                for (int i = 0; i < detailsList.size(); i++) {
                    if (detailsList.get(i).indexOf("http") <= -1) {
                        detailsList.add(i, aliyunPath.get(m));
                        detailsList.remove(i + 1);
                        m++;
                    }
                }
                // Pairs each detailsList entry with an image-type entry, scanning from index n,
                // and writes the URL into that entry's value, so the intro JSON sent later holds
                // remote URLs.
                for (int i = 0, n = 0; i < detailsList.size(); i++) {
                    for (int j = n; j < projectDetailsDescEntities.size(); j++) {
                        if (projectDetailsDescEntities.get(j).getType().equals("image")) {
                            projectDetailsDescEntities.get(j).setValue(detailsList.get(i));
                            if (++j < projectDetailsDescEntities.size()) {
                                n = j;
                                break;
                            }
                        }
                    }
                }
                LoadingDialog.dismissLoadDialog();
            }
        }
    }

    /**
     * Callbacks the Presenter drives: the tag list, the saved settlement, and the uploaded
     * certificate URLs, which are null after an error.
     */
    public interface View extends BaseLceView {

        void queryParentServer(List<SkinQualityLabelEntity> parentServer);

        void settleQuerySettle(PersonalSettledEntity entity);

        void uploadOssSuccess(ArrayList<String> imgUrls);
    }

}
