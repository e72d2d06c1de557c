/*
 * Describes one task for a store: its texts, icon variants, gift, share content and progress
 * counts, held in a serializable bean with pass-through accessors. Progress is kept as two
 * independent ints, currentCount and targetCount. Nothing here compares them or sets the finished
 * flag from them, so completion is whatever isFinish was set to. The finished flag is the only
 * field whose reader is named isFinish instead of following the get pattern.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class TaskEntity implements Serializable {

    private int category;
    private String colorIcon;
    /**
     * Progress counter. It is an int that defaults to 0 and is not bounded by targetCount here, so
     * it can be set above it.
     */
    private int currentCount;
    private String demand;
    private String description;
    private String dimIcon;
    /**
     * Stored as an int rather than a boolean, so callers compare it to a number. It reads 0 when
     * never set.
     */
    private int isFinish;
    /**
     * Kept as text and not tied to isFinish, so a finished task can still have a null finishTime
     * if it was never set.
     */
    private String finishTime;
    private String giftCode;
    private String giftImage;
    private String giftName;
    private String glowIcon;
    private String grayIcon;
    private String iconName;
    private int id;
    /**
     * Bare int code, the same kind of field TaskAuthTips carries. This class holds no mapping from
     * it to a destination.
     */
    private int jumpType;
    /**
     * Holds text only; it is not linked to another TaskEntity object.
     */
    private String nextTask;
    private String shareImage;
    private String shareLink;
    private String shareSubtitle;
    private String shareTitle;
    private int state;
    private String storeCode;
    /**
     * Defaults to 0 when unset, which a reader dividing currentCount by it must guard against.
     */
    private int targetCount;
    private String taskCode;
    private String title;

    public int getCategory() {
        return category;
    }

    public String getColorIcon() {
        return colorIcon;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public String getDemand() {
        return demand;
    }

    public String getDescription() {
        return description;
    }

    public String getDimIcon() {
        return dimIcon;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGlowIcon() {
        return glowIcon;
    }

    public String getGrayIcon() {
        return grayIcon;
    }

    public String getIconName() {
        return iconName;
    }

    public int getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getNextTask() {
        return nextTask;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getState() {
        return state;
    }

    public String getStoreCode() {
        return storeCode;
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

    public void setCategory(int category) {
        this.category = category;
    }

    public void setColorIcon(String colorIcon) {
        this.colorIcon = colorIcon;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDimIcon(String dimIcon) {
        this.dimIcon = dimIcon;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGlowIcon(String glowIcon) {
        this.glowIcon = glowIcon;
    }

    public void setGrayIcon(String grayIcon) {
        this.grayIcon = grayIcon;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setNextTask(String nextTask) {
        this.nextTask = nextTask;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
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

    /**
     * Returns the raw int flag despite the is prefix. Under JavaBeans naming, an is-method counts
     * as a getter only when it returns boolean, so introspection-based tools pair setFinish with
     * no getter.
     */
    public int isFinish() {
        return isFinish;
    }

    /**
     * Writes the isFinish field; no check limits the value to 0 or 1.
     */
    public void setFinish(int finish) {
        isFinish = finish;
    }
}
