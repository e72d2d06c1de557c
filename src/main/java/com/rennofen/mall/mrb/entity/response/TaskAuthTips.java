/*
 * Pairs a task title with an int jump type in a serializable bean. Both values pass through their
 * getters and setters unchanged.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class TaskAuthTips implements Serializable {

    private int jumpType;
    private String taskTitle;

    public int getJumpType() {
        return jumpType;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}
