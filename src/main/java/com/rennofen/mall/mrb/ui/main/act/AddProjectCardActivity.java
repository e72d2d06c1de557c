/*
 * Drives a form for creating, editing or viewing a card item, then passes its fields to the
 * contract's presenter. initView reads the "cardCode" and "canModify" extras. With no code the
 * form starts as a new card with a default style image; with a code the title changes and
 * obtainData asks the presenter for details, which come back through showDetailInfo and fill the
 * form. Card type, projects, stores, details and a picture are picked in dialogs or other
 * activities, and onActivityResult merges their results into the shared fields mChoosedProjectId,
 * projectEntityArrayList, mChoosedStores and mDetailDescList. The publish button runs checkParams,
 * which turns the form and those fields into one presenter call, while a false canModify makes
 * most click handlers ignore edits and showDetailInfo disable the inputs.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.main.AddProjectCardContract;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectStoreModel;
import com.rennofen.mall.mrb.ui.main.fragment.CardTypeDialog;
import com.rennofen.mall.mrb.ui.mine.act.InputProjectDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.SelectStoreActivity;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.InputStartZeroFilter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.rennofen.mall.mrb.ui.main.act Description:添加卡项
 */

@Route(path = "/project/addProjectCard")
public class AddProjectCardActivity extends BaseTopActivity<AddProjectCardContract.View, AddProjectCardContract.Presenter>
    implements AddProjectCardContract.View {

    /**
     * Divider for the service-count row; it is shown only when cardType is 0, by both the type
     * dialog and showDetailInfo.
     */
    @BindView(R.id.line_service_num)
    View line_service_num;
    /**
     * Service-count row, visible only for card type 0, whose count is parsed in checkParams.
     */
    @BindView(R.id.ll_service_num)
    LinearLayout ll_service_num;
    /**
     * Project-selection row, hidden only for card type 3, which carries no projects.
     */
    @BindView(R.id.ll_select_project)
    LinearLayout ll_select_project;
    /**
     * Recharge and gift amount row, made visible only for card type 3.
     */
    @BindView(R.id.ll_Recharge)
    LinearLayout ll_Recharge;
    /**
     * Sale-price row, hidden for card type 3 and visible for every other type.
     */
    @BindView(R.id.ll_salePrice)
    LinearLayout ll_salePrice;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;         //卡类型
    @BindView(R.id.et_card_name)
    EditText etCardName;            //卡名称
    @BindView(R.id.et_service_count)
    EditText etServiceCount;      //服务次数
    @BindView(R.id.tv_valid_title)
    TextView tvValidTitle;         //有效期标题
    @BindView(R.id.tv_day_title)
    TextView tvDayTitle;            //天
    /**
     * Hidden for card type 4, where only the month and year options are offered.
     */
    @BindView(R.id.tv_valid_forever)
    TextView tvValidForever;       //永久
    /**
     * Choosing this sets mIsValidForever to 1 and is the only path that enables etValid.
     */
    @BindView(R.id.iv_input_valid)
    ImageView ivInputValid;        //自定义天数
    /**
     * Enabled only while mIsValidForever is 1, and checkParams reads its text only in that case.
     */
    @BindView(R.id.et_valid)
    EditText etValid;               //有效天数输入框
    @BindView(R.id.tv_style_title)
    TextView tvStyleTitle;         //卡片样式标题
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;            //添加照片按钮
    /**
     * Always shows mCardStyleUrl, whether that is a default image, a picked local path or the
     * loaded card image.
     */
    @BindView(R.id.iv_card_style)
    TTImageView ivCardStyle;        //卡片图片
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;       //所选项目
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;         //所选云店
    @BindView(R.id.et_origin_price)
    EditText etOriginPrice;        //原价
    @BindView(R.id.et_real_price)
    EditText etRealPrice;           //核销价
    /**
     * Icon mirrors mIsNetStoreShow: on while it is true, off while it is false.
     */
    @BindView(R.id.iv_show)
    ImageView ivShow;               //显示开关按钮
    /**
     * Icon mirrors mIsShelveOn in the same way as the show toggle.
     */
    @BindView(R.id.iv_shelve)
    ImageView ivShelve;             //上架开关按钮
    @BindView(R.id.tv_card_detail_hint)
    TextView tvCardDetailHint;     //项目详情提示
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;       //项目详情布局
    @BindView(R.id.et_remark)
    EditText etRemark;             //备注输入框
    @BindView(R.id.ll_select_store)
    LinearLayout llSelectStore;     //选择服务云店
    @BindView(R.id.tv_btn_publish)
    TextView tvBtnPublish;         //发布按钮
    @BindView(R.id.tv_valid_month)
    TextView tv_valid_month;         //自定义月
    @BindView(R.id.tv_valid_year)
    TextView tv_valid_year;         //自定义年
    @BindView(R.id.et_Recharge)
    EditText et_Recharge;         //充值输入框
    @BindView(R.id.et_Recharge_price)
    EditText et_Recharge_price;         //赠送金额输入框


    /**
     * Read from the "canModify" extra, defaulting to true; most click handlers do nothing while it
     * is false.
     */
    private boolean mIsCanModify = true;            //是否可编辑
    /**
     * Only types 1 and 2 ever make the store-selection row visible; any other value keeps it
     * hidden.
     */
    private int mCurrentEmpType;                    //获取当前账号的类型
    /**
     * Empty or null means a new card; a non-empty value makes initView set up reloading and makes
     * obtainData request details.
     */
    private String mCardCode;                       //卡code
    /**
     * For card type 0 it holds at most one project id; for other types, one id per chosen bean. It
     * is sent to the store picker as "serverList", so store choices depend on it.
     */
    private ArrayList<Integer> mChoosedProjectId = new ArrayList<>();  //所选项目
    /**
     * Null means no store chosen. It is reset to null whenever the chosen projects or the card
     * type change, because stores are picked for a given project set.
     */
    private ArrayList<ProjectStoreModel> mChoosedStores;            //所选择的云店
    /**
     * Filled from the details screen result or parsed from the loaded card's info JSON, then
     * passed unchanged to the presenter.
     */
    private ArrayList<ProjectDetailsDescEntity> mDetailDescList;    //项目详情列表

    /**
     * checkParams maps 0, 2 and 3 to validDays -1, -2 and -3, and 1 to the number typed into
     * etValid.
     */
    private int mIsValidForever = 0;                //有效期类型：0永久 1自定义天数 2月 3年
    /**
     * Starts true for a new card; a loaded card's getIsVisible value of 0 makes it false, any
     * other value true.
     */
    private boolean mIsNetStoreShow = true;         //是否网店展示
    /**
     * Starts true; a loaded card's getShelf value of 0 makes it false, any other value true.
     */
    private boolean mIsShelveOn = true;             //是否上架
    /**
     * Stays -1 for a new card; showDetailInfo sets it from the loaded card and checkParams passes
     * it to the presenter.
     */
    private int mId = -1;
    /**
     * Types 0 to 4 are handled. It also picks the chooser request code (0 for type 0, 1 otherwise)
     * and is sent to the chooser as cardType + 1.
     */
    private int cardType = 0;//卡类型
    /**
     * 0 means the default image that follows the card type; a picked picture sets it to 1, so
     * later type changes keep the user's picture.
     */
    private int mCardStyleType;                     //卡片样式类型
    /**
     * Holds either a remote image address or the local path returned by the picture picker under
     * request code 101.
     */
    private String mCardStyleUrl;                   //卡片样式URL
    /**
     * Beans for the chosen projects; for type 0, checkParams rebuilds it as a single bean carrying
     * the service count.
     */
    private ArrayList<ProjectCardEntity.ProjectCardListBean> projectEntityArrayList = new ArrayList();

    /**
     * Reads the launch extras and sets the title and initial content for the add, edit or
     * read-only view.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mCardCode = getIntent().getStringExtra("cardCode");
        mIsCanModify = getIntent().getBooleanExtra("canModify", true);
        setTitleBar(titleBar);

        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
        // A new card has no details to load, so the type-0 default style image is shown at once
        // while mCardStyleType stays 0.
        if (TextUtils.isEmpty(mCardCode)) {
            titleBar.getCenterTextView().setText("添加卡项");
            mCardStyleUrl = "https://image.shop.example/card/ck.png";
            ImageHelper.obtainImage(this, mCardStyleUrl, ivCardStyle);
        } else {
            //显示详情
            if (mIsCanModify) {
                titleBar.getCenterTextView().setText("编辑卡项");
                tvBtnPublish.setText("更新");
            } else {
                titleBar.getCenterTextView().setText("卡项详情");
            }
            // Wraps the scroll view with the load service and registers obtainData as the reload
            // action, so a failed load can be retried.
            setLoadService(scrollView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    obtainData();
                }
            }, MrbApplication.getInstance().getLoadConverter());
        }
    }

    /**
     * Sets the InputStartZeroFilter as the only input filter on the custom-days field, once,
     * during setup.
     */
    @Override
    protected void initEvent() {
        etValid.setFilters(new InputFilter[]{new InputStartZeroFilter(3650, 4)});
    }


    /**
     * Requests details only for an existing card; for a new card nothing is loaded. The load state
     * set here is later replaced by state 4 in showDetailInfo or state 3 in showError.
     */
    @Override
    public void obtainData() {
        if (!TextUtils.isEmpty(mCardCode)) {
            showLoadWithConvertor(1);
            getPresenter().getDetail(mCardCode);
        }
    }

    /**
     * Results are told apart by request code alone. A null result intent leaves all state
     * unchanged; request code 101 is shared by the album picker and the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Single-project result, requested only while cardType is 0.
        if (requestCode == 0) {//选择单个项目（次卡）
            if (data != null) {
                ProjectContentEntity projectContentEntity =
                    (ProjectContentEntity) data.getSerializableExtra("data");
                if (projectContentEntity != null) {
                    // Stores are cleared only when a different single project replaces the current
                    // one. For example, current ids [5] and a new id 7 clear the stores, while
                    // picking 5 again keeps them.
                    if (mChoosedProjectId != null && mChoosedProjectId.size() == 1
                        && projectContentEntity.getId() != (mChoosedProjectId.get(0))) {
                        mChoosedStores = null;
                        tvSelectStore.setText("请选择服务云店");
                    }
                    mChoosedProjectId.clear();
                    mChoosedProjectId.add(projectContentEntity.getId());
                    tvProjectName.setText(projectContentEntity.getProjectName());
                    // After a project is chosen, the store row appears only for employee types 1
                    // and 2.
                    if (mCurrentEmpType == 1
                        || mCurrentEmpType == 2) {
                        llSelectStore.setVisibility(View.VISIBLE);
                    } else {
                        llSelectStore.setVisibility(View.GONE);
                    }
                } else {
                    // A result with no entity clears the project, the stores and the store row,
                    // returning the form to an empty selection.
                    mChoosedProjectId.clear();
                    tvProjectName.setText("");
                    mChoosedStores = null;
                    tvSelectStore.setText("请选择服务云店");
                    llSelectStore.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 1) {//选择多个项目（其他卡）
            if (data != null) {
                // A null extra becomes an empty list, so later calls such as clear() and the
                // chooser's putExtra always get a non-null list.
                projectEntityArrayList = (ArrayList<ProjectCardEntity.ProjectCardListBean>) data.getSerializableExtra("data");
                if (projectEntityArrayList == null) {
                    projectEntityArrayList = new ArrayList<>();
                }
                // The chooser returns the service count and its type, which are kept both for
                // reopening the chooser and for submission.
                serviceCount = data.getIntExtra("serviceNum", 0);
                serviceNumType = data.getIntExtra("serviceNumType", 0);
                // A non-empty result always resets the stores, even if the same projects come
                // back. For example, three beans give three ids and a label counting three
                // projects.
                if (projectEntityArrayList != null && projectEntityArrayList.size() != 0) {
                    mChoosedStores = null;
                    tvSelectStore.setText("请选择服务云店");
                    mChoosedProjectId.clear();
                    for (ProjectCardEntity.ProjectCardListBean bean : projectEntityArrayList)
                        mChoosedProjectId.add(bean.getProjectId());

                    tvProjectName.setText("已选择" + projectEntityArrayList.size() + "个项目");
                    if (mCurrentEmpType == 1
                        || mCurrentEmpType == 2) {
                        llSelectStore.setVisibility(View.VISIBLE);
                    } else {
                        llSelectStore.setVisibility(View.GONE);
                    }
                } else {
                    mChoosedProjectId.clear();
                    tvProjectName.setText("");
                    mChoosedStores = null;
                    tvSelectStore.setText("请选择服务云店");
                    llSelectStore.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 2) {//选择云店
            if (data != null) {
                // A null or empty store list restores the placeholder label instead of showing a
                // count.
                mChoosedStores = (ArrayList<ProjectStoreModel>) data.getSerializableExtra("storeList");
                if (mChoosedStores != null && mChoosedStores.size() > 0) {
                    tvSelectStore.setText("已选择" + mChoosedStores.size() + "家云店");
                } else {
                    tvSelectStore.setText("请选择服务云店");
                }
            }
        } else if (requestCode == 3) {//详情
            if (data != null) {
                // Any non-null result replaces the list, so a result without the "details" extra
                // sets it to null.
                mDetailDescList = (ArrayList<ProjectDetailsDescEntity>) data.getSerializableExtra("details");
            }
        } else if (requestCode == 101) {
            if (data != null) {
                // Only the first returned path is used, and it switches the style type to 1, the
                // user's own picture.
                ArrayList<String> mSelectedPath = data.getStringArrayListExtra("extra_result_selection_path");
                if (mSelectedPath != null && mSelectedPath.size() > 0) {
                    mCardStyleType = 1;
                    mCardStyleUrl = mSelectedPath.get(0);
                    ImageHelper.obtainImage(this, mCardStyleUrl, ivCardStyle);
                }
            }
        }
    }

    /**
     * Handles every tappable control on the form. Most branches first check mIsCanModify, so a
     * read-only card only opens the viewers for projects, details and stores.
     */
    @OnClick({R.id.tv_valid_forever, R.id.tv_valid_month, R.id.tv_valid_year, R.id.ll_card_type, R.id.iv_input_valid, R.id.iv_show, R.id.iv_shelve, R.id.iv_add_pic, R.id.ll_select_project, R.id.ll_select_store, R.id.rl_detail, R.id.tv_btn_publish})
    public void onViewClicked(View view) {
        // Drops a repeated tap on the same view id that comes too soon after the last one, so one
        // tap cannot open a screen twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_card_type:
                // The type can be changed only on an editable new card; an existing card keeps its
                // loaded type.
                if (mIsCanModify && TextUtils.isEmpty(mCardCode)) {
                    CardTypeDialog.newInstance(cardType, new CardTypeDialog.OnSelectedListener() {
                        @Override
                        public void confirm(int type) {
                            // Choosing the current type again changes nothing, which keeps any
                            // selections made so far.
                            if (type != cardType) {
                                cardType = type;
                                // Projects and stores belong to a type, so all of them are cleared
                                // before the layout is rebuilt.
                                mChoosedProjectId.clear();//所选项目
                                projectEntityArrayList.clear();
                                tvProjectName.setText("");
                                mChoosedStores = null;//所选择的云店
                                tvSelectStore.setText("请选择服务云店");
                                llSelectStore.setVisibility(View.GONE);

                                // Sets a baseline of the forever period, service rows hidden and
                                // project and sale-price rows shown, which the type branches below
                                // then adjust.
                                mIsValidForever = 0;
                                tvValidForever.setVisibility(View.VISIBLE);
                                tv_valid_month.setVisibility(View.GONE);
                                tv_valid_year.setVisibility(View.GONE);
                                line_service_num.setVisibility(View.GONE);
                                ll_service_num.setVisibility(View.GONE);
                                ll_select_project.setVisibility(View.VISIBLE);
                                ll_salePrice.setVisibility(View.VISIBLE);
                                ll_Recharge.setVisibility(View.GONE);

                                if (cardType == 0) {
                                    line_service_num.setVisibility(View.VISIBLE);
                                    ll_service_num.setVisibility(View.VISIBLE);
                                    tv_card_type.setText("次卡");
                                } else if (cardType == 1) {
                                    tv_card_type.setText("套卡");
                                } else if (cardType == 2) {
                                    tv_card_type.setText("折扣卡");
                                } else if (cardType == 3) {
                                    ll_select_project.setVisibility(View.GONE);
                                    ll_salePrice.setVisibility(View.GONE);
                                    ll_Recharge.setVisibility(View.VISIBLE);
                                    tv_card_type.setText("充值卡");
                                    // Type 3 has no project step, so the store row is shown at
                                    // once for employee types 1 and 2.
                                    if (mCurrentEmpType == 1
                                        || mCurrentEmpType == 2) {
                                        llSelectStore.setVisibility(View.VISIBLE);
                                    }
                                } else if (cardType == 4) {  //时限卡
                                    tv_card_type.setText("时限卡");
                                    // Type 4 offers only month and year, and starts on month.
                                    mIsValidForever = 2;
                                    tvValidForever.setVisibility(View.GONE);
                                    tv_valid_month.setVisibility(View.VISIBLE);
                                    tv_valid_year.setVisibility(View.VISIBLE);
                                }
                                // The period icons follow mIsValidForever: after type 4 the month
                                // option is checked, after any other type the forever option.
                                tvValidForever.setCompoundDrawablesWithIntrinsicBounds(mIsValidForever == 0 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no, 0, 0, 0);
                                tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(mIsValidForever == 2 ? R.mipmap.addproject_check : R.mipmap.addproject_check_no, 0, 0, 0);
                                tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                                ivInputValid.setImageResource(R.mipmap.addproject_check_no);
                                etValid.setEnabled(false);
                                //卡片样式
                                if (mCardStyleType == 0) {
                                    if (cardType == 0) {
                                        mCardStyleUrl = "https://image.shop.example/card/ck.png";
                                    } else if (cardType == 1) {
                                        mCardStyleUrl = "https://image.shop.example/card/tk.png";
                                    } else if (cardType == 2) {
                                        mCardStyleUrl = "https://image.shop.example/card/zkk.png";
                                    } else if (cardType == 3) {
                                        mCardStyleUrl = "https://image.shop.example/card/czk.png";
                                    } else if (cardType == 4) {
                                        mCardStyleUrl = "https://image.shop.example/card/nxk.png";
                                    }
                                    ImageHelper.obtainImage(AddProjectCardActivity.this, mCardStyleUrl, ivCardStyle);
                                }
                            }
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            //自定义时限   月卡
            case R.id.tv_valid_month:
                // Selects a one-month period and clears the other period options, including the
                // custom-days field.
                if (mIsCanModify) {
                    mIsValidForever = 2;
                    tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check, 0, 0, 0);
                    tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    ivInputValid.setImageResource(R.mipmap.addproject_check_no);
                    etValid.setEnabled(false);
                }
                break;
            //自定义时限   年卡
            case R.id.tv_valid_year:
                // Selects a one-year period in the same way as the month option.
                if (mIsCanModify) {
                    mIsValidForever = 3;
                    tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check, 0, 0, 0);
                    tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    ivInputValid.setImageResource(R.mipmap.addproject_check_no);
                    etValid.setEnabled(false);
                }
                break;
            //选卡项 (选择项目)
            case R.id.ll_select_project:
                // An editable card opens the project chooser with type cardType + 1; for example,
                // type 2 sends 3. Type 0 uses request code 0, which returns one project, and the
                // other types use 1, which returns a list.
                if (mIsCanModify) {
                    Intent intent = new Intent(this, CommentChooseProjectActivity.class);
                    intent.putExtra("type", cardType + 1);//  type = cardType + 1
                    intent.putExtra("canModify", mIsCanModify);
                    intent.putExtra("projectEntityArrayList", projectEntityArrayList);
                    intent.putExtra("serviceNum", serviceCount);
                    intent.putExtra("serviceNumType", serviceNumType);
                    startActivityForResult(intent, cardType == 0 ? 0 : 1);
                } else if (cardType != 0) {
                    Intent intent = new Intent(this, ItemSelectedActivity.class);
                    intent.putExtra("projectList", projectEntityArrayList);
                    intent.putExtra("mIsCanModify", mIsCanModify);
                    intent.putExtra("serviceNum", serviceCount);
                    intent.putExtra("serviceNumType", serviceNumType);
                    intent.putExtra("cardType", cardType);
                    startActivity(intent);
                }
                break;
            //设置永久有效
            case R.id.tv_valid_forever:
                // Selects the forever period and clears the other period options.
                if (mIsCanModify) {
                    mIsValidForever = 0;
                    tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check, 0, 0, 0);
                    tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    ivInputValid.setImageResource(R.mipmap.addproject_check_no);
                    etValid.setEnabled(false);
                }
                break;
            //自定义有效期
            case R.id.iv_input_valid:
                // Custom days is the only period option that enables etValid for typing.
                if (mIsCanModify) {
                    mIsValidForever = 1;
                    tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
                    ivInputValid.setImageResource(R.mipmap.addproject_check);
                    etValid.setEnabled(true);
                }
                break;
            //选择网店展示
            case R.id.iv_show:
                if (mIsCanModify) {
                    // Flips the net store display flag and updates its icon to match.
                    mIsNetStoreShow = !mIsNetStoreShow;
                    if (mIsNetStoreShow) {
                        ivShow.setImageResource(R.mipmap.icon_check_on);
                    } else {
                        ivShow.setImageResource(R.mipmap.icon_check_off);
                    }
                }
                break;
            //设置上架状态
            case R.id.iv_shelve:
                if (mIsCanModify) {
                    // Flips the shelve flag and updates its icon to match.
                    mIsShelveOn = !mIsShelveOn;
                    if (mIsShelveOn) {
                        ivShelve.setImageResource(R.mipmap.icon_check_on);
                    } else {
                        ivShelve.setImageResource(R.mipmap.icon_check_off);
                    }
                }
                break;
            //项目详情入口
            case R.id.rl_detail:
                // Opens even for a read-only card, passing the lock state as "isLoke"; its result
                // under code 3 replaces mDetailDescList.
                Intent intentDetail = new Intent(this, InputProjectDetailsActivity.class);
                intentDetail.putExtra("details", mDetailDescList);
                intentDetail.putExtra("isLoke", !mIsCanModify);
                startActivityForResult(intentDetail, 3);
                break;
            //选择服务门店
            case R.id.ll_select_store:
                // Because && binds tighter than ||, this opens when at least one project is
                // chosen, or for type 3, which has no projects. It also opens read-only with
                // "isDisable" set.
                if (mChoosedProjectId != null && mChoosedProjectId.size() != 0 || cardType == 3) {
                    Intent intentStores = new Intent(this, SelectStoreActivity.class);
                    intentStores.putExtra("type", 1);
                    intentStores.putExtra("serverList", mChoosedProjectId);
                    intentStores.putExtra("storeList", mChoosedStores);
                    intentStores.putExtra("isDisable", !mIsCanModify);
                    startActivityForResult(intentStores, 2);
                }
                break;
            //发布按钮
            case R.id.tv_btn_publish:
                // Publishing always goes through local checks first and then on to the presenter.
                checkParams();
                break;
            //添加自定义图片
            case R.id.iv_add_pic:
                openPicSelectDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 打开图片选择
     */
    @SuppressLint("CheckResult")
    private void openPicSelectDialog() {
        // Offers album or camera. Each path first asks for storage permissions (the camera path
        // also for the camera) and starts its screen only when RxPermissions reports them all
        // granted. Both use request code 101, so onActivityResult treats their results the same
        // way.
        final MrbPicturesDialog mrbPicturesDialog = new MrbPicturesDialog(this);
        mrbPicturesDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            /**
             * 从相册选择
             */
            @Override
            public void photoAlbum() {
                RxPermissions rxPermissions = new RxPermissions(getContextActivity());
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                //限制选择一张
                                Matisse.from(getContextActivity())
                                    .choose(MimeType.ofImage(), false)
                                    .countable(true)
                                    .maxSelectable(1)
                                    .originalEnable(true)
                                    .imageEngine(new Glide4Engine());
                                Intent intent = new Intent(getContextActivity(),
                                    MatisseActivity.class);
                                intent.putExtra("isInsert", false);
                                intent.putExtra("isforResult", true);
                                startActivityForResult(intent, 101);
                            }
                        }
                    });
            }

            @Override
            public void shooting() {
                RxPermissions rxPermissions = new RxPermissions(getContextActivity());
                rxPermissions
                    .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Opens the camera in take mode for a result, which comes back
                                // under the same 101 code as an album pick.
                                Intent intent = new Intent(getContextActivity(),
                                    CameraActivity.class);
                                intent.putExtra("isforResult", true);
                                intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
                                startActivityForResult(intent, 101);
                            }
                        }
                    });
            }
        });
        mrbPicturesDialog.show();
    }

    @NonNull
    @Override
    public AddProjectCardContract.Presenter createPresenter() {
        // Creates the presenter the base activity uses for getDetail and checkParams.
        return new AddProjectCardContract.Presenter();
    }


    /**
     * Fills the form from a loaded card: type-dependent layout, projects, stores, period, style,
     * prices, toggles, details and remarks, then locks everything for read-only viewing.
     */
    @Override
    public void showDetailInfo(ProjectCardEntity detailInfo) {
        showLoadWithConvertor(4);
        cardType = detailInfo.getCardType();
        // Resets the rows to the same baseline the type dialog uses before applying the loaded
        // type.
        line_service_num.setVisibility(View.GONE);
        ll_service_num.setVisibility(View.GONE);
        llSelectStore.setVisibility(View.GONE);
        ll_select_project.setVisibility(View.VISIBLE);
        ll_salePrice.setVisibility(View.VISIBLE);
        ll_Recharge.setVisibility(View.GONE);
        if (cardType == 0) {
            line_service_num.setVisibility(View.VISIBLE);
            ll_service_num.setVisibility(View.VISIBLE);
            tv_card_type.setText("次卡");
        } else if (cardType == 1) {
            tv_card_type.setText("套卡");
        } else if (cardType == 2) {
            tv_card_type.setText("折扣卡");
        } else if (cardType == 3) {
            ll_select_project.setVisibility(View.GONE);
            ll_salePrice.setVisibility(View.GONE);
            ll_Recharge.setVisibility(View.VISIBLE);
            tv_card_type.setText("充值卡");
            if (mCurrentEmpType == 1
                || mCurrentEmpType == 2) {
                llSelectStore.setVisibility(View.VISIBLE);
            }
        } else if (cardType == 4) {
            tv_card_type.setText("时限卡");
            tvValidForever.setVisibility(View.GONE);
            tv_valid_month.setVisibility(View.VISIBLE);
            tv_valid_year.setVisibility(View.VISIBLE);
        }

        mId = detailInfo.getId();
        etCardName.setText(detailInfo.getCardName());

        List<ProjectCardEntity.ProjectCardListBean> projectCardList = detailInfo.getProjectCardList();
        // Type 0 takes only the first bean's name and id; other types collect every id and show a
        // count instead of a name.
        if (!CollectionUtils.isEmpty(projectCardList)) {//项目卡
            mChoosedProjectId.clear();
            if (cardType == 0) {
                ProjectCardEntity.ProjectCardListBean bean = projectCardList.get(0);
                tvProjectName.setText(bean.getProjectName());
                mChoosedProjectId.add(bean.getProjectId());
            } else {
                for (ProjectCardEntity.ProjectCardListBean bean : projectCardList)
                    mChoosedProjectId.add(bean.getProjectId());

                tvProjectName.setText("已选择" + projectCardList.size() + "个项目");
            }
        }

        // The bean list is replaced only when the card has projects; otherwise the existing list
        // stays, which keeps it non-null.
        if (!CollectionUtils.isEmpty(detailInfo.getProjectCardList()))
            projectEntityArrayList = detailInfo.getProjectCardList();
        serviceCount = detailInfo.getServiceNum();
        serviceNumType = detailInfo.getServiceNumType();
        // The service count is written for every type, but its row is visible only for type 0.
        etServiceCount.setText(String.valueOf(detailInfo.getServiceNum()));//服务次数
        //所选择的云店信息
        List<ProjectCardEntity.StoreCardListBean> storeCardList = detailInfo.getStoreCardList();
        // Store entries are rebuilt as ProjectStoreModel items with code and name only, the form
        // the store picker and the presenter receive.
        if (!CollectionUtils.isEmpty(storeCardList)) {
            ArrayList<ProjectStoreModel> resultStores = new ArrayList<>();
            ProjectStoreModel model;
            for (ProjectCardEntity.StoreCardListBean listBean : storeCardList) {
                model = new ProjectStoreModel();
                model.setStoreCode(listBean.getStoreCode());
                model.setStoreName(listBean.getStoreName());
                resultStores.add(model);
            }
            mChoosedStores = resultStores;
            tvSelectStore.setText("已选择" + mChoosedStores.size() + "家云店");
            if (mCurrentEmpType == 1
                || mCurrentEmpType == 2) {
                llSelectStore.setVisibility(View.VISIBLE);
            } else {
                llSelectStore.setVisibility(View.GONE);
            }
        }
        //卡项的有效期
        mIsValidForever = detailInfo.getValid();
        if (mIsValidForever == 0) {
            tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check, 0, 0, 0);
            tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            ivInputValid.setImageResource(R.mipmap.addproject_check_no);
            etValid.setEnabled(false);
        } else if (mIsValidForever == 1) {
            tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            ivInputValid.setImageResource(R.mipmap.addproject_check);
            etValid.setEnabled(true);
            etValid.setText(String.valueOf(detailInfo.getValidDate()));
        } else if (mIsValidForever == 2) {  //一个月
            tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check, 0, 0, 0);
            tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            ivInputValid.setImageResource(R.mipmap.addproject_check_no);
            etValid.setEnabled(false);
        } else if (mIsValidForever == 3) {  //一年
            tvValidForever.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            tv_valid_month.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check_no, 0, 0, 0);
            tv_valid_year.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.addproject_check, 0, 0, 0);
            ivInputValid.setImageResource(R.mipmap.addproject_check_no);
            etValid.setEnabled(false);

        }

        //卡片样式
        mCardStyleType = detailInfo.getImageType();
        mCardStyleUrl = detailInfo.getCardImage();
        ImageHelper.obtainImage(this, detailInfo.getCardImage(), ivCardStyle);
        etRealPrice.setText(String.valueOf(detailInfo.getSellPrice()));//核销金额
        et_Recharge.setText(String.valueOf(detailInfo.getRechargeAmount()));//充值金额
        et_Recharge_price.setText(String.valueOf(detailInfo.getGiftAmount()));//赠送金额
        etOriginPrice.setText(String.valueOf(detailInfo.getOriginalPrice()));//原始金额
        //显示开关
        if (detailInfo.getIsVisible() == 0) {
            mIsNetStoreShow = false;
            ivShow.setImageResource(R.mipmap.icon_check_off);
        } else {
            mIsNetStoreShow = true;
            ivShow.setImageResource(R.mipmap.icon_check_on);
        }
        //上架开关
        if (detailInfo.getShelf() == 0) {
            mIsShelveOn = false;
            ivShelve.setImageResource(R.mipmap.icon_check_off);
        } else {
            mIsShelveOn = true;
            ivShelve.setImageResource(R.mipmap.icon_check_on);
        }
        //项目详情
        if (!TextUtils.isEmpty(detailInfo.getInfo()) && !detailInfo.getInfo().equals("[]")) {
            try {
                mDetailDescList = GsonUtils.fromJson(detailInfo.getInfo(),
                    new TypeToken<ArrayList<ProjectDetailsDescEntity>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //备注
        if (!TextUtils.isEmpty(detailInfo.getRemarks())) {
            etRemark.setText(detailInfo.getRemarks());
        }
        // Read-only mode disables every input and hides the picture button and the publish button.
        // The details row is hidden when there are no details and otherwise relabelled for
        // viewing.
        if (!mIsCanModify) {
            etCardName.setEnabled(false);
            etServiceCount.setEnabled(false);
            etValid.setEnabled(false);
            ivAddPic.setVisibility(View.GONE);
            etRealPrice.setEnabled(false);
            et_Recharge.setEnabled(false);
            et_Recharge_price.setEnabled(false);
            etOriginPrice.setEnabled(false);
            if (CollectionUtils.isEmpty(mDetailDescList)) {
                rlDetail.setVisibility(View.GONE);
            } else {
                tvCardDetailHint.setText("查看详情");
            }
            etRemark.setEnabled(false);

            tvBtnPublish.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // Switches the load service to its error state; the message itself is not shown.
        showLoadWithConvertor(3);
    }

    /**
     * Set from the chooser result or the loaded card, and for type 0 replaced by the typed count
     * in checkParams.
     */
    int serviceCount;
    /**
     * The service count type, taken from the chooser result or the loaded card and passed on
     * unchanged at submission.
     */
    int serviceNumType;

    /**
     * 检查参数是否正确
     */
    private void checkParams() {
        String cardName = etCardName.getText().toString().trim();
        // For type 0 the bean list is rebuilt as one bean. For example, count "10" with project 5
        // gives a bean with operate value "10" and project id 5.
        if (cardType == 0) {
            String strServiceCount = etServiceCount.getText().toString();
            if (TextUtils.isEmpty(strServiceCount)) {
                ToastUtils.showShort("请输入服务次数");
                return;
            }
            serviceCount = Integer.parseInt(strServiceCount);
            if (mChoosedProjectId == null || mChoosedProjectId.size() == 0) {
                ToastUtils.showShort("请选择服务项目");
                return;
            }
            projectEntityArrayList.clear();
            ProjectCardEntity.ProjectCardListBean projectCardListBean = new ProjectCardEntity.ProjectCardListBean();
            projectCardListBean.setOperateValue(serviceCount + "");
            projectCardListBean.setProjectId(mChoosedProjectId.get(0));
            projectEntityArrayList.add(projectCardListBean);
        }

        // Periods other than custom days become negative codes; custom days uses the typed number.
        // For example, "30" gives 30 and an empty field gives 0.
        int validDays;
        if (mIsValidForever == 0) {
            validDays = -1;
        } else if (mIsValidForever == 2) {
            validDays = -2;
        } else if (mIsValidForever == 3) {
            validDays = -3;
        } else {
            String strValid = etValid.getText().toString().trim();
            validDays = TextUtils.isEmpty(strValid) ? 0 : Integer.parseInt(strValid);
        }

        // dbRealPrices comes from etRealPrice and dbOriginPrice from etOriginPrice. Empty fields
        // are sent as 0, as are empty recharge and gift amounts.
        String realPrice = etRealPrice.getText().toString();
        double dbRealPrices = TextUtils.isEmpty(realPrice) ? 0 : Double.parseDouble(realPrice);

        String originPrice = etOriginPrice.getText().toString();
        double dbOriginPrice = TextUtils.isEmpty(originPrice) ? 0 : Double.parseDouble(originPrice);
        String remarks = etRemark.getText().toString().trim();
        String rechargeAmount = et_Recharge.getText().toString();//充值金额
        double rechargeAmounts = TextUtils.isEmpty(rechargeAmount) ? 0 : Double.parseDouble(rechargeAmount);
        String giftAmount = et_Recharge_price.getText().toString();//赠送金额
        double giftAmounts = TextUtils.isEmpty(giftAmount) ? 0 : Double.parseDouble(giftAmount);

        // Hands every field to the presenter's checkParams in this fixed order, including the
        // store list, which may be null, and the detail list.
        getPresenter().checkParams(mId, mCurrentEmpType, cardName, projectEntityArrayList, serviceCount, mChoosedStores,
            validDays, mCardStyleUrl, mCardStyleType, dbRealPrices, dbOriginPrice, mIsNetStoreShow, mIsShelveOn, mDetailDescList, remarks, cardType,
            serviceNumType, rechargeAmounts, giftAmounts);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout for the base activity to inflate before the views are bound.
        return R.layout.activity_add_project_card;
    }
}
