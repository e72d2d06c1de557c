/*
 * Read-only container for a company's store details and the verification materials behind them:
 * brand, business license, legal person and operator. No class here has setters, so nothing in
 * this code fills the fields. Any field that was never filled reads as the Java default: null for
 * strings, beans and lists, false for booleans and 0 for ints. Callers should check the nested
 * beans and lists for null before reading through them.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 公司/门店信息与认证资料
 */
public class StoreAndAuditInfoEntity implements Serializable {

    /**
     * A single store, while storeInfoList holds stores of the same bean type; nothing here keeps
     * the two in step or requires either one.
     */
    private StoreInfoBean storeInfo;
    private List<StoreInfoBean> storeInfoList;
    private BrandInfoBean brandInfo;
    private BusinessLicenseBean businessLicense;
    private LegalPersonBean legalPerson;
    private OperatorPersonBean operatorPerson;

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<StoreInfoBean> getStoreInfoList() {
        return storeInfoList;
    }

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public BusinessLicenseBean getBusinessLicense() {
        return businessLicense;
    }

    public LegalPersonBean getLegalPerson() {
        return legalPerson;
    }

    public OperatorPersonBean getOperatorPerson() {
        return operatorPerson;
    }

    /**
     * Store profile. Logo, images, times and the phone number are all plain strings, and no format
     * is enforced here, so parse or validate them where they are used.
     */
    public static class StoreInfoBean implements Serializable {
        private String storeCode;
        private String storeName;
        private String logo;
        private String storeImage;
        /**
         * Kept apart from storeImage and read through isDefaultStoreImage rather than a
         * get-prefixed getter; it reads false when unset.
         */
        private boolean defaultStoreImage;
        private String teamPhoto;
        private String person;
        private String personPhone;
        private String address;
        /**
         * Business hours as two separate strings; nothing checks that the start comes before the
         * end.
         */
        private String businessStartTime;
        private String businessEndTime;
        private String resume;
        /**
         * Both lists use the shared id/name ChildrenBean, so code that renders one list can render
         * the other.
         */
        private List<ChildrenBean> businessCategories;
        private List<ChildrenBean> attachServers;

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLogo() {
            return logo;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public boolean isDefaultStoreImage() {
            return defaultStoreImage;
        }

        public String getTeamPhoto() {
            return teamPhoto;
        }

        public String getPerson() {
            return person;
        }

        public String getPersonPhone() {
            return personPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessStartTime() {
            return businessStartTime;
        }

        public String getBusinessEndTime() {
            return businessEndTime;
        }

        public String getResume() {
            return resume;
        }

        public List<ChildrenBean> getBusinessCategories() {
            return businessCategories;
        }

        public List<ChildrenBean> getAttachServers() {
            return attachServers;
        }
    }

    /**
     * Id/name pair shared by businessCategories and attachServers. It is a different type from
     * StaffLablesEntity.ChildrenBean, which also carries a select flag, so the two cannot be
     * passed for each other.
     */
    public static class ChildrenBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Brand data with its own contact person and phone, held separately from the store's person
     * and personPhone.
     */
    public static class BrandInfoBean implements Serializable {
        private String brandLogo;
        private String brandName;
        private String person;
        private String personPhone;

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getPerson() {
            return person;
        }

        public String getPersonPhone() {
            return personPhone;
        }
    }

    /**
     * Business license data. The name and legalPerson strings are stored independently of the
     * brand and person beans, and nothing here cross-checks them.
     */
    public static class BusinessLicenseBean implements Serializable {
        private String licenseImage;
        private String registerNumber;
        private String name;
        private String address;
        private String legalPerson;
        /**
         * The validity period is a single string, not split into a start and an end like
         * IDCardInfoEntity's back side.
         */
        private String validPeriod;

        public String getLicenseImage() {
            return licenseImage;
        }

        public String getRegisterNumber() {
            return registerNumber;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getValidPeriod() {
            return validPeriod;
        }
    }

    /**
     * Declares the same fields and getters as OperatorPersonBean but is a separate type. One
     * cannot be used where the other is expected, so a field added to one must be added to the
     * other to keep them matching.
     */
    public static class LegalPersonBean implements Serializable {
        /**
         * An int code whose values are not defined here; note that 0 is also what an unset field
         * reads as.
         */
        private int verifyMethod;
        private String realName;
        private String idNumber;
        private String phone;
        /**
         * Image references are strings: front side, back side and a photo holding the ID, each
         * possibly null.
         */
        private String frontSideImage;
        private String backSideImage;
        private String holdIdPhoto;

        public int getVerifyMethod() {
            return verifyMethod;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getFrontSideImage() {
            return frontSideImage;
        }

        public String getBackSideImage() {
            return backSideImage;
        }

        public String getHoldIdPhoto() {
            return holdIdPhoto;
        }
    }

    /**
     * Same shape as LegalPersonBean, kept as its own type for the operator's data.
     */
    public static class OperatorPersonBean implements Serializable {
        private int verifyMethod;
        private String realName;
        private String idNumber;
        private String phone;
        private String frontSideImage;
        private String backSideImage;
        private String holdIdPhoto;

        public int getVerifyMethod() {
            return verifyMethod;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getFrontSideImage() {
            return frontSideImage;
        }

        public String getBackSideImage() {
            return backSideImage;
        }

        public String getHoldIdPhoto() {
            return holdIdPhoto;
        }
    }
}
