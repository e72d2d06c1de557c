/*
 * Prepares the vlayout section adapters for the individual-settlement waiting page: a top detail
 * card, a four-column service tag grid, a certificate title row and a four-column certificate
 * image grid. settleQuerySettle stores the fetched PersonalSettledEntity, parses its intro JSON
 * into project details, and copies its servers and certificates into lists created in the
 * constructor. Those lists are the same objects handed to the grid adapters and are refilled in
 * place, never replaced. As a result, adapters built before the data arrives still show it once
 * they rebind. The top adapter reads the stored entity at bind time and leaves its fields blank
 * until one has been set.
 */
package com.rennofen.mall.mrb.contract.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.response.PersonalSettledEntity;
import com.rennofen.mall.mrb.ui.mine.act.PersonalIntroductionActivity;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndividualResidenceWaitContract {
    /**
     * Activity 传递过来的参数
     */
    private final Activity activity;
    /**
     * Backs the tag grid adapter. It is filled in place by settleQuerySettle, so the adapter's
     * reference stays valid.
     */
    private List<PersonalSettledEntity.ServiceType> serviceTypes;

    /**
     * Replaced wholesale by settleQuerySettle. The intro click listener reads the field when
     * clicked, so it sends the latest parsed list.
     */
    private ArrayList<ProjectDetailsDescEntity> projectDetails = new ArrayList<>();

    /**
     * Backs the certificate grid and follows the same in-place refill rule as serviceTypes.
     */
    private List<String> certificates;

    /**
     * 拼接返回后的数据
     */
    private PersonalSettledEntity settledEntity;

    /**
     * 个人入驻 等待页顶部信息----一级
     */
    public static final int INDIVIDUAL_TOP_CODE = 1;
    /**
     * 个人入驻 等待页业务标签----一级
     */
    public static final int BEAND_STORE_TAB_CODE = 2;
    /**
     * 个人入驻 等证书标题----一级
     */
    public static final int INDIVIDUAL_CERTIFICATE_TITLE_CODE = 3;
    /**
     * 个人入驻 等证书----一级
     */
    public static final int INDIVIDUAL_CERTIFICATE_CODE = 4;


    /**
     * Both adapter-backing lists are created here so that adapters can be built before any data
     * has been set.
     */
    public IndividualResidenceWaitContract(Activity activity) {
        this.activity = activity;
        this.serviceTypes = new ArrayList<>();
        this.certificates = new ArrayList<>();
    }

    /**
     * 初始化证书适配器
     */
    public DelegateAdapter.Adapter initIndividualCertificateAdapter() {
        // Four equal 25% columns; with auto-expand off, a short last row keeps its column widths
        // instead of stretching.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setWeights(new float[]{25f, 25f, 25f, 25f});
        helper.setAutoExpand(false);
        helper.setSpanCount(4);
        return new BaseDelegateAdapter<String>(activity, helper,
                R.layout.adapter_upload_certificat,
                certificates, INDIVIDUAL_CERTIFICATE_CODE) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                TTImageView mCertificateIv = holder.getView(R.id.upload_certificat_iv);
                // Each cell loads the certificate string at its position into the image view via
                // ImageHelper.
                ImageHelper.obtainImage(activity, certificates.get(position), mCertificateIv);
            }
        };
    }

    /**
     * 初始化证书标题
     */
    public DelegateAdapter.Adapter initIndividualCertificateTitleAdapter() {
        // A single static title row with no binding, shown above the certificate grid.
        return new BaseDelegateAdapter<String>(activity, new LinearLayoutHelper(),
                R.layout.adapter_certificate_title, 1, INDIVIDUAL_CERTIFICATE_TITLE_CODE) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            }
        };
    }

    /**
     * 初始化入驻 等待页业务标签适配器---二级
     */
    public BaseDelegateAdapter initIndividualTabAdapter() {
        GridLayoutHelper helper = new GridLayoutHelper(4);
        // The margins are 13dp left, 13dp top, 5dp right and 13dp bottom, with 10dp vertical gaps
        // between tag rows.
        helper.setMargin(SizeUtils.dp2px(13), SizeUtils.dp2px(13),
                SizeUtils.dp2px(5), SizeUtils.dp2px(13));
        helper.setWeights(new float[]{25f, 25f, 25f, 25f});
        helper.setVGap(SizeUtils.dp2px(10));
        helper.setAutoExpand(false);
        helper.setSpanCount(4);
        return new BaseDelegateAdapter<PersonalSettledEntity.ServiceType>(activity, helper, R.layout.adapter_beand_store_tab_2, serviceTypes, BEAND_STORE_TAB_CODE) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
                AppCompatTextView tabOne = baseViewHolder.getView(R.id.beand_store_tab);
                // mList is the serviceTypes list passed in above. Null entries are skipped, and
                // null names become empty text.
                PersonalSettledEntity.ServiceType serviceType = mList.get(i);
                if (serviceType != null) {
                    String showName = serviceType.getName();
                    tabOne.setText(showName == null ? "" : showName);
                }
            }
        };
    }

    /**
     * 初始化入驻 等待页 顶部适配器---一级
     */
    public DelegateAdapter.Adapter initIndividualTopAdapter(int state) {
        // The state argument is not read in the binding below; every bind uses the stored
        // settledEntity field.
        return new BaseDelegateAdapter<PersonalSettledEntity>(activity, new LinearLayoutHelper(),
                R.layout.adapter_individual_wait_top, 1, INDIVIDUAL_TOP_CODE) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                LinearLayout contactLinear = holder.getView(R.id.beand_store_error_ll); //联系供应商模块
                AppCompatTextView contactText = holder.getView(R.id.beand_store_error_tv); //联系供应商文字
                AppCompatTextView contactPhone = holder.getView(R.id.call_customer_service); //电话
                AppCompatTextView waitStateView = holder.getView(R.id.information_been_approved); //状态描述

                TextView mNameText = holder.getView(R.id.et_name); // 联系人
                TextView mAddressText = holder.getView(R.id.tv_address); // 公司地址
                TextView mAddressDetailText = holder.getView(R.id.et_addressDetail); // 详细地址
                TextView mSexText = holder.getView(R.id.tv_sex); // 性别
                TextView mAgeText = holder.getView(R.id.tv_age); // 年龄
                TextView mPhoneText = holder.getView(R.id.et_mobile); // 手机号
                TextView mTimeText = holder.getView(R.id.tv_work_year); // 从业时间
                TextView mProjectText = holder.getView(R.id.tv_good_at_projects); // 擅长项目
                TextView mCounterText = holder.getView(R.id.tv_store); // 门店列表
                TextView mIntroductionText = holder.getView(R.id.tv_personal_intro); // 个人简介

                LinearLayout linearLinkedStore = holder.getView(R.id.linked_store_ll); //关联门店模块
                AppCompatTextView linkedStoreName = holder.getView(R.id.linked_store_name); //关联门店名称
                AppCompatTextView linkedStoreTitle = holder.getView(R.id.linked_store_title); //关联门店职位
                AppCompatTextView linkedStoreClassification = holder.getView(R.id.linked_store_classification); //关联门店业务
                AppCompatTextView linkedStoreState = holder.getView(R.id.linked_store_request); //关联门店审核状态

                // Removes any compound drawables the layout puts on the age field.
                mAgeText.setCompoundDrawables(null, null, null, null);

                // Until settleQuerySettle has stored an entity, the card binds with its layout
                // defaults.
                if (settledEntity != null) {

                    mNameText.setText(settledEntity.getLeaderName() == null ? "" : settledEntity.getLeaderName()); //联系人
                    mAddressText.setText(settledEntity.getCompanyAddr() == null ? "" : settledEntity.getCompanyAddr());
                    mAddressDetailText.setText(settledEntity.getSpecificAddress() == null ? "" : settledEntity.getSpecificAddress()); //详细地址
                    // A gender of 1 picks the first label, and any other value picks the second.
                    mSexText.setText(settledEntity.getGender() == 1 ? "男" : "女"); //性别
                    String birthday = settledEntity.getAge();
                    if (null != birthday) {
                        // The date is parsed only as a format check, and the age text is set only
                        // if the birthday parses as yyyy-MM-dd.
                        Date date = TimeUtils.string2Date(birthday, "yyyy-MM-dd");  // 获取后台对应的时间格式，进行年龄计算
                        // The shown number counts whole years up to the last birthday.
                        if (null != date) mAgeText.setText(DateUtil.getAge(birthday) + "");
                    }
                    mPhoneText.setText(settledEntity.getMobile() == null ? "" : settledEntity.getMobile());
                    // A non-null working-years value gets the year suffix appended, so 5 shows as
                    // 5 followed by that suffix.
                    mTimeText.setText(settledEntity.getWorkingYears() == null ?
                            "" : (settledEntity.getWorkingYears() + "年"));
                    mProjectText.setText(settledEntity.getGoodAtProject() == null ? "" : settledEntity.getGoodAtProject());

                    // The listener is attached only when an entity exists and opens the
                    // introduction screen with the parsed details and editing disabled.
                    mIntroductionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, PersonalIntroductionActivity.class);
                            intent.putExtra("details", projectDetails);     // 个人介绍解析后的实体类
                            intent.putExtra("isLoke",true);
                            intent.putExtra("enableEdit",false);            // enableEdit 修改界面参数
                            activity.startActivity(intent);
                        }
                    });
                }
            }
        };
    }


    /**
     * 第一次解析实体类设置进去，方面调用
     */
    public void settleQuerySettle(PersonalSettledEntity settledEntity) {
        // A null argument clears the stored entity and leaves projectDetails, serviceTypes and
        // certificates as they were.
        this.settledEntity = settledEntity;
        if (this.settledEntity != null) {
            // 个人介绍
            Gson gson = new Gson();
            String intro = settledEntity.getIntro();
            Type type = new TypeToken<List<ProjectDetailsDescEntity>>() {
            }.getType();
            // The intro string is parsed as a JSON array into ProjectDetailsDescEntity objects,
            // replacing projectDetails.
            projectDetails = gson.fromJson(intro, type);

            List<PersonalSettledEntity.ServiceType> servers = settledEntity.getServers(); // 业务类型
            // Servers replace the tag list only when non-empty, so an empty or null list keeps the
            // previous tags.
            if (servers != null && servers.size() > 0) {
                serviceTypes.clear();
                serviceTypes.addAll(servers);
            }

            List<String> certificates = settledEntity.getCertificates(); // 证书列表
            // Certificates follow the same rule: an empty or null list keeps the earlier images.
            if (certificates != null && certificates.size() > 0) {
                this.certificates.clear();
                this.certificates.addAll(certificates);
            }
        }
    }

}
