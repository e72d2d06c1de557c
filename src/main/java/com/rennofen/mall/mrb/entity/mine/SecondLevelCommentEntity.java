/*
 * Holds one reply in a comment thread as a list row: its content, author, like data and links to
 * its parent comment, plus three position counters set by the caller. It extends OrderItemEntity
 * and implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapter
 * reads getItemType to choose the row layout. Apart from that constant, every accessor reads or
 * writes a single field, and nothing is derived.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.entity.appointment.OrderItemEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondLevelCommentEntity extends OrderItemEntity implements
        MultiItemEntity {


    private int id;
    private int memberId;
    private int videoId;
    private String content;
    private int isDelete;
    private String createTime;
    /**
     * createTime and createTimeStr are stored independently, so setting one never updates the
     * other. A caller that changes the time must set both.
     */
    private String createTimeStr;
    private int likeState;
    /**
     * likeNum and likeNumStr are likewise separate, so when the count changes, the number and its
     * text each need their own setter call.
     */
    private int likeNum;
    private String likeNumStr;
    private String memberLogo;
    private String memberNickName;
    /**
     * atMemberId, replyId and commentId are plain int ids that default to 0 when unset; the class
     * holds no reference to the objects they name.
     */
    private int atMemberId;
    private int replyId;
    private int commentId;
    /**
     * isAuthor is an int flag with no meaning assigned to its values in this class.
     */
    private int isAuthor;
    private String atContent;
    private String atMemberNickName;

    /**
     * These three counters come from no other field; they stay 0 until setPosition,
     * setPositionCount and setChildPosition are called.
     */
    private int position;
    private int positionCount;
    private int childPosition;

    public String getAtContent() {
        return atContent;
    }

    public int getAtMemberId() {
        return atMemberId;
    }

    public String getAtMemberNickName() {
        return atMemberNickName;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getId() {
        return id;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLikeNumStr() {
        return likeNumStr;
    }

    public int getLikeState() {
        return likeState;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public int getPosition() {
        return position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtMemberId(int atMemberId) {
        this.atMemberId = atMemberId;
    }

    public void setAtMemberNickName(String atMemberNickName) {
        this.atMemberNickName = atMemberNickName;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeNumStr(String likeNumStr) {
        this.likeNumStr = likeNumStr;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberLogo(String memberLogo) {
        this.memberLogo = memberLogo;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    // 二级评论的列表项类型
    @Override
    public int getItemType() {
        // Returns the same constant for every instance, whatever its fields. The adapter must
        // register a layout for 2, and any other row type in the same list must use a different
        // number.
        return 2;
    }

}
