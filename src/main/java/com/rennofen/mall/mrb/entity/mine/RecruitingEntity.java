/*
 * Recruitment post with a title, gender, age range, demand text, count, state and service type
 * labels. Title, gender, age, demand and labels have setters so a form can fill them, while id,
 * count, state and createTime can only be read.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 招募信息：state 1 停止招募、2 招募中；age 形如 "18~30"；gender 0 不限、1 男、2 女
 */
public class RecruitingEntity implements Serializable {

    private int id;
    private String title;
    private int gender;
    /**
     * Kept as one string such as "18~30"; splitting it on the tilde gives 18 and 30, and nothing
     * here checks that the value has this form.
     */
    private String age;
    private String demand;
    private int count;
    private int state;
    private String createTime;
    /**
     * Reuses the nested ServerType type of ArtisansListEntity rather than a type of its own.
     */
    private List<ArtisansListEntity.ServerType> labels;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public int getCount() {
        return count;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ArtisansListEntity.ServerType> getLabels() {
        return labels;
    }

    public void setLabels(List<ArtisansListEntity.ServerType> labels) {
        this.labels = labels;
    }
}
