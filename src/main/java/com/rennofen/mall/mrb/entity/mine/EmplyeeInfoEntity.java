/*
 * Read-only detail view of one employee. It carries profile, contact, store, brand, post and level
 * data, plus four nested lists for roles, service types, specialties and personal labels. No field
 * has a setter, so everything is filled by deserialization and stays as received. The nested beans
 * carry ids alongside display names.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 员工详情
 */
public class EmplyeeInfoEntity implements Serializable {

    private String employeeCode;
    /**
     * An int code; the matching field in EmployeeSubmitEntity is named enployeeType, so copying
     * between the two by field name will not match and must be done by hand.
     */
    private int employeeType;
    private String userName;
    private String avatar;
    private int gender;
    private String birthday;
    /**
     * Primitive int here, while EmployeeSubmitEntity uses Integer, so copying a missing value
     * across turns it into 0.
     */
    private int workingYears;
    private String tel;
    private String account;
    private String jobNumber;
    /**
     * Raw string; nothing here parses its content.
     */
    private String attachTo;
    private String storeCode;
    private String storeName;
    private String brandCode;
    private String brandName;
    private String companyName;
    private String postCode;
    private String postName;
    private String postLevelCode;
    private String postLevelName;
    private int state;
    /**
     * Kept as the string received; no date conversion happens here.
     */
    private String createTime;
    private int severNum;
    /**
     * Held as an int, so it cannot carry a fractional rate.
     */
    private int niceCommRate;
    /**
     * An ArrayList, unlike the List fields below, so it can be passed straight to
     * EmployeeSubmitEntity.setCertificates, which takes an ArrayList.
     */
    private ArrayList<String> certificates;
    /**
     * Each of these four lists stays null when the source omits it.
     */
    private List<RolesBean> roles;
    private List<ServerTypesBean> serverTypes;
    private List<SpecialtiesBean> specialties;
    private List<PersonalLabelsBean> personalLabels;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public int getEmployeeType() {
        return employeeType;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getWorkingYears() {
        return workingYears;
    }

    public String getTel() {
        return tel;
    }

    public String getAccount() {
        return account;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getAttachTo() {
        return attachTo;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostLevelCode() {
        return postLevelCode;
    }

    public String getPostLevelName() {
        return postLevelName;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSeverNum() {
        return severNum;
    }

    public int getNiceCommRate() {
        return niceCommRate;
    }

    public ArrayList<String> getCertificates() {
        return certificates;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public List<ServerTypesBean> getServerTypes() {
        return serverTypes;
    }

    public List<SpecialtiesBean> getSpecialties() {
        return specialties;
    }

    public List<PersonalLabelsBean> getPersonalLabels() {
        return personalLabels;
    }

    /**
     * Flattens role and group into one row: unlike EmployeeRoleEntity, which nests its groups in a
     * list, each row here carries a single groupCode and groupName.
     */
    public static class RolesBean implements Serializable {
        private int id;
        private String roleCode;
        /**
         * roleCodeUndo sits beside roleCode as it does in EmployeeRoleEntity; nothing here relates
         * the two values.
         */
        private String roleCodeUndo;
        private String roleName;
        private String groupCode;
        private String groupName;

        public int getId() {
            return id;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleCodeUndo() {
            return roleCodeUndo;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    /**
     * ServerTypesBean, SpecialtiesBean and PersonalLabelsBean share the same id and name shape but
     * are separate types, so they cannot be mixed in one typed list.
     */
    public static class ServerTypesBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class SpecialtiesBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class PersonalLabelsBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
