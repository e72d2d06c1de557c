/*
 * Top-level video comment that also serves as a row in a multi-type list from the
 * BaseRecyclerViewAdapterHelper library, which calls getItemType to choose the row layout. Server
 * data fills the content, author and counts. Setters let the client update likes, the reply count,
 * the nested replies and the list position after user actions, so the same object can be redrawn.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频的一级评论，在多类型列表中的类型为 1；position、positionCount 为列表中的位置，由界面设置
 */
public class FirstLevelCommentEntity implements Serializable, MultiItemEntity {

    private int id;
    private String content;
    private String createTimeStr;
    /**
     * Int code for whether the current user liked the comment; change it together with likeNum and
     * likeNumStr so all three stay consistent.
     */
    private int likeState;
    private int likeNum;
    /**
     * The display form of likeNum is not derived from likeNum here, so setting one leaves the
     * other alone; raising likeNum from 9 to 10 keeps the old text until likeNumStr is set as
     * well.
     */
    private String likeNumStr;
    private String memberLogo;
    private String memberNickName;
    private int isAuthor;
    /**
     * Nothing here ties replyCount to the size of secondLevelComments, so each must be updated on
     * its own.
     */
    private int replyCount;
    private List<SecondLevelCommentEntity> secondLevelComments;
    /**
     * position and positionCount are set by the UI, not the source, and hold only for the list
     * arrangement that set them.
     */
    private int position;
    private int positionCount;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getLikeNumStr() {
        return likeNumStr;
    }

    public void setLikeNumStr(String likeNumStr) {
        this.likeNumStr = likeNumStr;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<SecondLevelCommentEntity> getSecondLevelComments() {
        return secondLevelComments;
    }

    public void setSecondLevelComments(List<SecondLevelCommentEntity> secondLevelComments) {
        this.secondLevelComments = secondLevelComments;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    // 一级评论的列表项类型
    @Override
    public int getItemType() {
        // This value must differ from the type the other rows return, such as 3 for
        // MoreCommentEntity, or the adapter would bind this row with the wrong layout.
        return 1;
    }
}
