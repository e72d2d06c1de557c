/*
 * Holds a tree of Serializable data beans. At the top are brand and store counts and states, an
 * exits value, a password flag, a store code and a token. Below them hang an apply-info record, a
 * list of role records and a settle record, which in turn holds a recruit record and lists of
 * labels. No method does more than store or return a value; the only logic is in getters that turn
 * a missing Integer or String into 0 or "". Object and list getters return the stored reference as
 * is, which can be null. Every class here implements Serializable but none declares
 * serialVersionUID, so the JVM derives one from each class's shape. Adding, removing or retyping a
 * field therefore makes earlier serialized instances unreadable.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录拿用户信息
 */

public class LoginUserEntity implements Serializable {

    /**
     * May be null. getApplyInfo returns it unchanged, so callers must check it before reading its
     * store code, name or type.
     */
    private ApplyInfoEntity applyInfo;

    /**
     * This field and the storeCount, storeState and exits fields are nullable Integer boxes read
     * through int getters that report null as 0. For example, after setStoreCount(null),
     * getStoreCount() returns 0, the same as after setStoreCount(0). Callers cannot tell "not set"
     * from a real zero.
     */
    private Integer brandCount;

    private Integer brandState;

    private Integer storeCount;

    private Integer storeState;

    private Integer exits;

    /**
     * Primitive int, so it starts at 0 and can never be null; its getter needs no null mapping,
     * unlike the Integer fields above.
     */
    private int setPwd;

    public ApplyInfoEntity getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(ApplyInfoEntity applyInfo) {
        this.applyInfo = applyInfo;
    }

    /**
     * The ternary handles the unboxing. A null field yields 0, where plain auto-unboxing of a null
     * Integer into the int return type would throw NullPointerException. getBrandState,
     * getStoreCount, getStoreState and getExits follow the same pattern.
     */
    public int getBrandCount() {
        return brandCount == null ? 0 : brandCount;
    }

    public void setBrandCount(Integer brandCount) {
        this.brandCount = brandCount;
    }

    public int getBrandState() {
        return brandState == null ? 0 : brandState;
    }

    public void setBrandState(Integer brandState) {
        this.brandState = brandState;
    }

    public int getStoreCount() {
        return storeCount == null ? 0 : storeCount;
    }

    public void setStoreCount(Integer storeCount) {
        this.storeCount = storeCount;
    }

    public int getStoreState() {
        return storeState == null ? 0 : storeState;
    }

    public void setStoreState(Integer storeState) {
        this.storeState = storeState;
    }

    public int getExits() {
        return exits == null ? 0 : exits;
    }

    public void setExits(Integer exits) {
        this.exits = exits;
    }

    public int getSetPwd() {
        return setPwd;
    }

    public void setSetPwd(int setPwd) {
        this.setPwd = setPwd;
    }

    private String storeCode;

    /**
     * Returns "" for a null code, so callers can call String methods or compare without a null
     * check. A stored empty string and a missing code read the same.
     */
    public String getStoreCode() {
        return storeCode == null ? "" : storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Typed as the concrete ArrayList, which is itself Serializable, so the field serializes as
     * long as every element does; LoginUserRoles implements Serializable.
     */
    private ArrayList<LoginUserRoles> roles;

    /**
     * Hands back the stored list itself, not a copy, so adding or removing through the result
     * changes this entity. Returns null when the field was never set.
     */
    public ArrayList<LoginUserRoles> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<LoginUserRoles> roles) {
        this.roles = roles;
    }

    /**
     * Nullable nested record; getSettle returns it as stored, so check for null before reading
     * through it.
     */
    private LoginUserSettleEntity settle;

    public LoginUserSettleEntity getSettle() {
        return settle;
    }

    public void setSettle(LoginUserSettleEntity settle) {
        this.settle = settle;
    }

    /**
     * The field is named token, but its only accessors are getSettleToken and setSettleToken.
     * Accessor-based JavaBean tools see a property called settleToken, while field-based tools see
     * token. Keep both names in mind when mapping or renaming.
     */
    private String token;

    public String getSettleToken() {
        return token;
    }

    public void setSettleToken(String token) {
        this.token = token;
    }


    /**
     * Plain store record with no null handling. Unlike the outer getStoreCode, its getStoreCode
     * and getStoreName can return null, and type reads 0 when unset.
     */
    public static class ApplyInfoEntity implements Serializable {
        private String storeCode;

        private String storeName;

        private int type;

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getType() {
            return type;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * One entry of the outer roles list. The getters for roleId, memberId and selected map null to
     * 0 but still return Integer, so their results are never null. roleState and all String fields
     * come back exactly as stored.
     */
    public static class LoginUserRoles implements Serializable {
        private Integer roleId;

        private String roleCode;

        private Integer memberId;

        private String mobile;

        private String name;

        private String avatarUrl;

        private String storeCode;

        private String storeName;

        private Integer selected;

        private Integer roleState;

        private String uid;

        private String beauticianCode;

        /**
         * A missing id yields a boxed 0. When comparing two Integer results, use equals, since ==
         * compares references and only matches reliably inside the small Integer cache range of
         * -128 to 127.
         */
        public Integer getRoleId() {
            return roleId == null ? 0 : roleId;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public Integer getMemberId() {
            return memberId == null ? 0 : memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Reads 0 when unset, so an unset selection and an explicit 0 look the same to callers.
         */
        public Integer getSelected() {
            return selected == null ? 0 : selected;
        }

        /**
         * No null mapping here, unlike the getters above. Assigning the result to an int throws
         * NullPointerException when the field was never set.
         */
        public Integer getRoleState() {
            return roleState;
        }

        public String getUid() {
            return uid;
        }

        public String getBeauticianCode() {
            return beauticianCode;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setRoleId(Integer roleId) {
            this.roleId = roleId;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public void setMemberId(Integer memberId) {
            this.memberId = memberId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

        public void setRoleState(Integer roleState) {
            this.roleState = roleState;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setBeauticianCode(String beauticianCode) {
            this.beauticianCode = beauticianCode;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        /**
         * Declared after the accessors, which has no effect in Java. getSettleCode has no default
         * and may return null.
         */
        private String settleCode;

        public String getSettleCode() {
            return settleCode;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
        }
    }


    /**
     * Nested record reached through getSettle. Its primitive fields (authState, gender, id,
     * isDelete, isPublic, memberId, state, type, verifyState) read 0 when unset, and String,
     * Object and List fields read null. It defines RecruitBean and LabelsBean, and both this
     * record and its recruit keep separate lists of LabelsBean.
     */
    public static class LoginUserSettleEntity implements Serializable {

        private String age;
        private int authState;
        private String businessLicenceUrl;
        private String companyAddr;
        private String companyName;
        private String createTime;
        private int gender;
        private int id;
        private String identityBackUrl;
        private String identityFrontUrl;
        private String intro;
        private int isDelete;
        private int isPublic;
        private String leaderName;
        private int memberId;
        private String mobile;
        /**
         * Nullable. The recruit carries its own label list, separate from this record's labels.
         */
        private RecruitBean recruit;
        /**
         * Typed as Object, so it holds whatever value is set. Java serialization of this record
         * throws NotSerializableException if that value is not Serializable. The same applies to
         * verifyTime.
         */
        private Object recruitId;
        private String serviceCall;
        private String settleCode;
        private String specificAddress;
        private int state;
        private String storeCode;
        private String storeName;
        private int type;
        private String verifyRemark;
        private int verifyState;
        private Object verifyTime;
        /**
         * Declared as the List interface, so whether it serializes depends on the runtime list
         * stored here. getLabels returns that same list, not a copy.
         */
        private List<LabelsBean> labels;

        public String getAge() {
            return age;
        }

        public int getAuthState() {
            return authState;
        }

        public String getBusinessLicenceUrl() {
            return businessLicenceUrl;
        }

        public String getCompanyAddr() {
            return companyAddr;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getIdentityBackUrl() {
            return identityBackUrl;
        }

        public String getIdentityFrontUrl() {
            return identityFrontUrl;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public RecruitBean getRecruit() {
            return recruit;
        }

        public Object getRecruitId() {
            return recruitId;
        }

        public String getServiceCall() {
            return serviceCall;
        }

        public String getSettleCode() {
            return settleCode;
        }

        public String getSpecificAddress() {
            return specificAddress;
        }

        public int getState() {
            return state;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getType() {
            return type;
        }

        public String getVerifyRemark() {
            return verifyRemark;
        }

        public int getVerifyState() {
            return verifyState;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public void setBusinessLicenceUrl(String businessLicenceUrl) {
            this.businessLicenceUrl = businessLicenceUrl;
        }

        public void setCompanyAddr(String companyAddr) {
            this.companyAddr = companyAddr;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentityBackUrl(String identityBackUrl) {
            this.identityBackUrl = identityBackUrl;
        }

        public void setIdentityFrontUrl(String identityFrontUrl) {
            this.identityFrontUrl = identityFrontUrl;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRecruit(RecruitBean recruit) {
            this.recruit = recruit;
        }

        public void setRecruitId(Object recruitId) {
            this.recruitId = recruitId;
        }

        public void setServiceCall(String serviceCall) {
            this.serviceCall = serviceCall;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
        }

        public void setSpecificAddress(String specificAddress) {
            this.specificAddress = specificAddress;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVerifyRemark(String verifyRemark) {
            this.verifyRemark = verifyRemark;
        }

        public void setVerifyState(int verifyState) {
            this.verifyState = verifyState;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        /**
         * Recruit record reached through getRecruit. Latitude and longitude are primitive doubles
         * that read 0.0 when unset, so a missing location cannot be told apart from the point at
         * 0,0.
         */
        public static class RecruitBean implements Serializable {

            private String age;
            private String createTime;
            private String demand;
            /**
             * Held as a String, not a number, so callers must parse it before comparing or
             * sorting. Compared as text, "100" sorts before "20".
             */
            private String distanceMeters;
            private int gender;
            private int id;
            private int isDelete;
            private double latitude;
            private double longitude;
            private String storeAddr;
            private String storeCode;
            /**
             * storeLogo, storeStar and storeTel are untyped Objects, and any value stored in them
             * must be Serializable for this bean to serialize.
             */
            private Object storeLogo;
            private String storeName;
            private Object storeStar;
            private Object storeTel;
            private int storeType;
            private String title;
            private String updateTime;
            /**
             * Label list owned by the recruit, independent of the enclosing settle record's
             * labels; returned by reference and may be null.
             */
            private List<LabelsBean> labels;

            public String getAge() {
                return age;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDemand() {
                return demand;
            }

            public String getDistanceMeters() {
                return distanceMeters;
            }

            public int getGender() {
                return gender;
            }

            public int getId() {
                return id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getStoreAddr() {
                return storeAddr;
            }

            public String getStoreCode() {
                return storeCode;
            }

            public Object getStoreLogo() {
                return storeLogo;
            }

            public String getStoreName() {
                return storeName;
            }

            public Object getStoreStar() {
                return storeStar;
            }

            public Object getStoreTel() {
                return storeTel;
            }

            public int getStoreType() {
                return storeType;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public void setDistanceMeters(String distanceMeters) {
                this.distanceMeters = distanceMeters;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setStoreAddr(String storeAddr) {
                this.storeAddr = storeAddr;
            }

            public void setStoreCode(String storeCode) {
                this.storeCode = storeCode;
            }

            public void setStoreLogo(Object storeLogo) {
                this.storeLogo = storeLogo;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setStoreStar(Object storeStar) {
                this.storeStar = storeStar;
            }

            public void setStoreTel(Object storeTel) {
                this.storeTel = storeTel;
            }

            public void setStoreType(int storeType) {
                this.storeType = storeType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setLabels(List<LabelsBean> labels) {
                this.labels = labels;
            }

        }

        /**
         * Label record used by both the settle record's labels and the recruit's labels. sortNum
         * and state are declared at the end of the class. Java lets the accessors above refer to
         * them wherever they appear, and both read 0 when unset.
         */
        public static class LabelsBean implements Serializable {
            private int id;
            private String imageUrl;
            private String name;
            private int parentId;
            /**
             * Untyped, unlike the String settleCode fields elsewhere in this file, so it holds any
             * value given and must be Serializable for the label to serialize.
             */
            private Object settleCode;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public int getParentId() {
                return parentId;
            }

            public int getId() {
                return id;
            }

            public Object getSettleCode() {
                return settleCode;
            }

            public int getSortNum() {
                return sortNum;
            }

            public int getState() {
                return state;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSettleCode(Object settleCode) {
                this.settleCode = settleCode;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public void setState(int state) {
                this.state = state;
            }

            private int sortNum;
            private int state;
        }
    }


}
