/*
 * Holds a total and four category values for comment scores, each a plain int written and read
 * through accessors.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class CommentScoreEntity implements Serializable {

    /**
     * total is stored on its own, not summed from the four fields, so setting perfect 3, satisfied
     * 1, justSoSo 0, bad 0 and total 5 keeps 5 as given.
     */
    private int total;
    private int perfect;
    private int satisfied;
    private int justSoSo;
    private int bad;

    public int getBad() {
        return bad;
    }

    public int getJustSoSo() {
        return justSoSo;
    }

    public int getPerfect() {
        return perfect;
    }

    public int getSatisfied() {
        return satisfied;
    }

    public int getTotal() {
        return total;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public void setJustSoSo(int justSoSo) {
        this.justSoSo = justSoSo;
    }

    public void setPerfect(int perfect) {
        this.perfect = perfect;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
