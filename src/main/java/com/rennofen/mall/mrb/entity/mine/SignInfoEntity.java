/*
 * Read-only profile of the store a beautician is signed to, together with the state of any
 * termination request, all filled by deserialization. The store display data sits beside the apply
 * fields, so one response supplies both the store card and the request status.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;

import java.io.Serializable;
import java.util.List;

/**
 * 美容师签约门店信息及解约申请状态
 */
public class SignInfoEntity implements Serializable {

    private String logo;
    /**
     * Rating held as a double, for example 4.5, to be formatted for display.
     */
    private double star;
    private String storeName;
    private String brandName;
    /**
     * Opening and closing times are separate raw strings; nothing here parses them or checks their
     * range.
     */
    private String businessStartTime;
    private String businessEndTime;
    private String tel;
    private String storeAddr;
    private String specificAddr;
    private String intro;
    private String signingTime;
    private String reason;
    /**
     * Latitude and longitude default to 0.0 when absent, and 0.0 is itself a real position, so a
     * missing location looks like a real one.
     */
    private double latitude;
    private double longitude;
    /**
     * applyState, applyId and applyCount describe the termination request; each stays 0 when the
     * source sends no request data.
     */
    private int applyState;
    private int applyId;
    private int applyCount;
    /**
     * The two label lists use different types: labels uses the nested LabelsBean, which holds only
     * a name, while attachServer uses LabelSimpleBean from the response package.
     */
    private List<LabelsBean> labels;
    private List<LabelSimpleBean> attachServer;

    public String getLogo() {
        return logo;
    }

    public double getStar() {
        return star;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getTel() {
        return tel;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public String getSpecificAddr() {
        return specificAddr;
    }

    public String getIntro() {
        return intro;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public String getReason() {
        return reason;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getApplyState() {
        return applyState;
    }

    public int getApplyId() {
        return applyId;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public List<LabelSimpleBean> getAttachServer() {
        return attachServer;
    }

    public static class LabelsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
