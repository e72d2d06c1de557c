/*
 * Recognition result split into the portrait side (name, sex, number) and the emblem side
 * (validity start and end). Each side is its own nested bean and reads null when it was not
 * filled.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 身份证识别结果：frontResult 为人像面，backResult 为国徽面
 */
public class IDCardInfoEntity implements Serializable {

    private FrontResultBean frontResult;
    private BackResultBean backResult;

    public FrontResultBean getFrontResult() {
        return frontResult;
    }

    public BackResultBean getBackResult() {
        return backResult;
    }

    public static class FrontResultBean implements Serializable {
        private String name;
        private String sex;
        private String num;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getNum() {
            return num;
        }
    }

    public static class BackResultBean implements Serializable {
        /**
         * Dates are raw strings; no format is parsed or checked here, so convert them before
         * comparing.
         */
        private String startDate;
        private String endDate;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
