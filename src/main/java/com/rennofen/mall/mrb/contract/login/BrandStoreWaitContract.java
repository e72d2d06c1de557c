/*
 * Builds the vlayout sections for the page shown while a brand store application awaits review: a
 * top details card, a grid of label tags and a bottom card with the business licence image.
 * settleQuerySettle stores the fetched settlement record and its labels. All three adapters read
 * these fields when binding, so that call should come before the sections are bound. The top and
 * bottom adapters are created once and cached per instance; the tag grid is rebuilt on every call.
 */
package com.rennofen.mall.mrb.contract.login;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Describe: 品牌入住待审核页
 */
public class BrandStoreWaitContract {

    /**
     * Created lazily on first request and then reused, so later calls return the same adapter
     * instance.
     */
    private BaseDelegateAdapter topAdapter;
    private BaseDelegateAdapter bottomAdapter;
    /**
     * Settlement record shared by all three sections; null until settleQuerySettle receives a
     * non-null entity, and each binder then leaves its data views untouched.
     */
    private LoginUserEntity.LoginUserSettleEntity settleEntity;
    /**
     * Distinct view types for the three sections keep recycled holders of one layout from being
     * bound by another section's adapter.
     */
    private static final int VIEW_TYPE_TOP = 101;
    private static final int VIEW_TYPE_TAB = 102;
    private static final int VIEW_TYPE_BOTTOM = 103;
    /**
     * Tag list taken from the settlement record. It stays null, or keeps its old value, when
     * settleQuerySettle gets null.
     */
    private List<LoginUserEntity.LoginUserSettleEntity.LabelsBean> labels;

    public BrandStoreWaitContract(Activity mContext) {
        this.activity = mContext;
    }

    private Activity activity;

    /**
     * isFinish is captured only when the adapter is first built. Later calls return the cached
     * adapter still using the first value, whatever is passed.
     */
    public BaseDelegateAdapter beandStoreTopAdapter(final int isFinish) {
        if (topAdapter == null) {
            topAdapter = new BaseDelegateAdapter(activity, new LinearLayoutHelper(),
                    R.layout.adapter_beand_store_wait_top, 1, VIEW_TYPE_TOP) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    LinearLayout callCustomerServiceLL = holder.getView(R.id.call_customer_service_ll);
                    TextView callCustomerServiceTv = holder.getView(R.id.call_customer_service);
                    TextView commitInformationTv = holder.getView(R.id.information_been_approved);
                    TextView companyNameTv = holder.getView(R.id.company_name_et);
                    LinearLayout companyAddressLl = holder.getView(R.id.company_address_ll);
                    TextView companyAddressTv = holder.getView(R.id.company_address_tv);
                    TextView fullAddressTv = holder.getView(R.id.full_address_et);
                    TextView responsiblePersonEt = holder.getView(R.id.responsible_person_et);
                    TextView contactNumberEt = holder.getView(R.id.contact_number_et);
                    LinearLayout serviceTimeLl = holder.getView(R.id.service_time_ll);
                    AppCompatTextView serviceTimeTv = holder.getView(R.id.service_time_tv);
                    // isFinish 2 shows the approved notice and hides the customer-service row; any
                    // other value does the reverse, so exactly one of the two is visible.
                    commitInformationTv.setVisibility(isFinish == 2 ? View.VISIBLE : View.GONE);
                    callCustomerServiceLL.setVisibility(isFinish == 2 ? View.GONE : View.VISIBLE);

                    // Each field is shown as empty text when null, so a partial record never puts
                    // "null" on screen.
                    if (settleEntity != null) {
                        String companyName = settleEntity.getCompanyName();
                        String companyAddress = settleEntity.getCompanyAddr();
                        String fullAddress = settleEntity.getSpecificAddress();
                        String reponsibleNmae = settleEntity.getLeaderName();
                        String contactNumber = settleEntity.getMobile();
                        companyNameTv.setText(companyName == null ? "" : companyName);
                        companyAddressTv.setText(companyAddress == null ? "" : companyAddress);
                        fullAddressTv.setText(fullAddress == null ? "" : fullAddress);
                        responsiblePersonEt.setText(reponsibleNmae == null ? "" : reponsibleNmae);
                        contactNumberEt.setText(contactNumber == null ? "" : contactNumber);
                    }

                    // The click handler is set on every bind and replaces the earlier one on a
                    // reused holder.
                    callCustomerServiceTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dials a fixed service number through PhoneUtil, using the activity
                            // as context.
                            PhoneUtil.dialPhone("4000000000", activity);
                        }
                    });
                }
            };
        }
        return topAdapter;
    }

    /**
     * Not cached, so each call builds a new adapter and grid helper from the labels current at
     * that moment.
     */
    public BaseDelegateAdapter beandStoreTabAdapter() {

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // Margins in left, top, right, bottom order, each converted from dp to pixels: 13, 13, 5
        // and 13 dp.
        gridLayoutHelper.setMargin(SizeUtils.dp2px(13), SizeUtils.dp2px(13),
                SizeUtils.dp2px(5), SizeUtils.dp2px(13));
        // Four equal weights that add up to 100, so each of the four columns takes a quarter of
        // the width.
        gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});
        gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
        // With auto-expand off, a last row with fewer than four tags keeps normal cell widths
        // instead of stretching to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setSpanCount(4);

        // The current labels list is passed as the item source, so settleQuerySettle must already
        // have run for tags to appear.
        return new BaseDelegateAdapter<LoginUserEntity.LoginUserSettleEntity.LabelsBean>(activity, gridLayoutHelper,
                R.layout.adapter_beand_store_tab_2, labels, VIEW_TYPE_TAB) {
            @Override
            public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                AppCompatTextView tagsTv = holder.getView(R.id.beand_store_tab);
                // Null entries in the list are skipped and leave the cell's previous text; names
                // are trimmed so stray spaces do not widen a tag.
                LoginUserEntity.LoginUserSettleEntity.LabelsBean labelsBean = labels.get(position);
                if (labelsBean != null) {
                    String contentStr = labelsBean.getName();
                    tagsTv.setText(contentStr == null ? "" : contentStr.trim());
                }
            }
        };
    }

    /**
     * Built once like the top section. Its binder reads settleEntity at bind time, so a later
     * settleQuerySettle shows up on the next rebind.
     */
    public BaseDelegateAdapter beandStoreBottomAdapter() {

        if (bottomAdapter == null) {
            bottomAdapter = new BaseDelegateAdapter(activity, new LinearLayoutHelper(),
                    R.layout.adapter_beand_store_bottom, 1, VIEW_TYPE_BOTTOM) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    TTImageView mIvBusinessLicense = holder.getView(R.id.business_license_iv);
                    LinearLayout readAndAgreeLL = holder.getView(R.id.read_and_agree_ll);
                    AppCompatTextView readAndAgreeTv = holder.getView(R.id.read_and_agree);
                    AppCompatTextView mTxtUploadBusinessLicense = holder.getView(R.id.upload_business_license);
                    //已经申请后就不需要进行申请弹窗选择
                    readAndAgreeLL.setVisibility(View.INVISIBLE);
                    // The agreement row is made INVISIBLE and keeps its space, while the upload
                    // button is GONE and collapses, since the application is already submitted.
                    mTxtUploadBusinessLicense.setVisibility(View.GONE);
                    // A null licence URL is replaced with an empty string before loading into the
                    // image view.
                    if (settleEntity != null) {
                        String businessLicenceUrl = settleEntity.getBusinessLicenceUrl();
                        ImageHelper.obtainImage(activity, businessLicenceUrl == null ? "" : businessLicenceUrl,
                                mIvBusinessLicense);
                    }
                }
            };
        }
        return bottomAdapter;
    }

    /**
     * Stores the record and, only when it is non-null, also refreshes labels; passing null clears
     * settleEntity but leaves the old labels in place.
     */
    public void settleQuerySettle(LoginUserEntity.LoginUserSettleEntity entity) {
        this.settleEntity = entity;
        if (settleEntity != null) {
            labels = settleEntity.getLabels();
        }
    }
}
