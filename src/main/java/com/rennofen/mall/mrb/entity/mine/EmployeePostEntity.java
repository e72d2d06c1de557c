/*
 * Read-only post that carries its list of levels, so a post picker can show the levels under the
 * chosen post; all values come from deserialization.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 员工岗位及其职级
 */
public class EmployeePostEntity implements Serializable {

    private String postCode;
    private String postName;
    /**
     * Null when the source omits levels; each LevelsBean is one read-only code and name pair.
     */
    private List<LevelsBean> levels;

    public String getPostCode() {
        return postCode;
    }

    public String getPostName() {
        return postName;
    }

    public List<LevelsBean> getLevels() {
        return levels;
    }

    public static class LevelsBean implements Serializable {
        private String levelCode;
        private String levelName;

        public String getLevelCode() {
            return levelCode;
        }

        public String getLevelName() {
            return levelName;
        }
    }
}
