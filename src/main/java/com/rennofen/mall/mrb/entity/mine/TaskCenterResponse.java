/*
 * Groups task awards into two lists, obtainAward and unObtainAward, each holding AwardBean items
 * with a task code, a title, two icons, and a current and target count. The class only stores what
 * it is given; nothing here moves an item from one list to the other.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

public class TaskCenterResponse implements Serializable{

    /**
     * Both lists are null until set, so callers must handle null as well as empty.
     */
    private List<AwardBean> obtainAward;
    private List<AwardBean> unObtainAward;

    public List<AwardBean> getObtainAward() {
        return obtainAward;
    }

    public List<AwardBean> getUnObtainAward() {
        return unObtainAward;
    }

    public void setObtainAward(List<AwardBean> obtainAward) {
        this.obtainAward = obtainAward;
    }

    public void setUnObtainAward(List<AwardBean> unObtainAward) {
        this.unObtainAward = unObtainAward;
    }

    /**
     * A static nested class, so its instances are created without an outer TaskCenterResponse.
     */
    public static class AwardBean implements Serializable{

        /**
         * currentCount and targetCount are stored independently; no check keeps currentCount at or
         * below targetCount, and no progress ratio is computed here.
         */
        private int currentCount;
        private String icon;
        private String miniIcon;
        private int targetCount;
        private String taskCode;
        private String title;

        public int getCurrentCount() {
            return currentCount;
        }

        public String getIcon() {
            return icon;
        }

        public String getMiniIcon() {
            return miniIcon;
        }

        public int getTargetCount() {
            return targetCount;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public String getTitle() {
            return title;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMiniIcon(String miniIcon) {
            this.miniIcon = miniIcon;
        }

        public void setTargetCount(int targetCount) {
            this.targetCount = targetCount;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
