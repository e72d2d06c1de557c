/*
 * Holds the details of one project as a mutable, serializable object graph: a flat set of scalar
 * and text fields, two optional nested beans, and lists of tags, comment records and a nested tree
 * of attach servers. Nothing is computed or validated; each getter returns the field as last
 * stored and each setter overwrites it. Until set, int and long fields read 0 and strings, beans
 * and lists read null. No constructor is declared, so each class here gets the implicit no-arg
 * constructor and starts with those defaults. Setters store the objects they are given rather than
 * copies, so a list or bean passed in is the same object the matching getter later returns.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every reachable field, so each nested bean type implements Serializable
 * too; a List stored here must also be a serializable implementation holding serializable
 * elements, or writing the entity with an ObjectOutputStream throws NotSerializableException.
 */
public class ProjectDetailEntity implements Serializable{

    /**
     * As an int this id reads 0 until set, and nothing in this class distinguishes that default
     * from a real id of 0.
     */
    private int id;
    private String settleCode;
    private String projectName;
    private String icon;
    private String detailImage;
    private String video;
    private String details;
    private int labelType;
    private String subTitle;
    private String keyWord;
    private int verifyState;
    private int state;
    /**
     * lastPrice and originalPrice are independent ints; no code here keeps one at or below the
     * other or fixes their unit, so any discount arithmetic belongs to the caller.
     */
    private int lastPrice;
    private int originalPrice;
    /**
     * serverId and serverName are set through separate setters, so nothing keeps the name matching
     * the id.
     */
    private int serverId;
    private String serverName;
    private int shelf;
    private int isDelete;
    private int storeServer;
    private int doorServer;
    private String voiceContent;
    private int projectStores;
    private int searchNum;
    private int subscribe;
    private int beautBox;
    private int saleNum;
    private int validity;
    private int collect;
    /**
     * commentSum is a stored count, not derived from commentVo, so it can differ from
     * commentVo.size(); for example, a commentSum of 12 with only 3 records in commentVo is
     * accepted as is.
     */
    private int commentSum;
    private int visitNum;
    private int timeMin;
    private int brandId;
    /**
     * Stays null until a setter assigns it, so readers must null-check before calling any of its
     * getters.
     */
    private SecKillBean secKill;
    /**
     * Same null rule as secKill: an entity built with the no-arg constructor has no default store
     * until setDefaultStore is called.
     */
    private DefaultStoreBean defaultStore;
    private List<String> actTags;
    private List<CommentVoBean> commentVo;
    /**
     * attachServers forms a three-level tree: each AttachServersBean holds a list of
     * ChildrenBeanX, and each ChildrenBeanX holds a list of ChildrenBean.
     */
    private List<AttachServersBean> attachServers;
    /**
     * Top level of the attachServers tree: id and name label one node and children carries the
     * next level; a list at any level may be null, so code walking the tree must check before
     * iterating.
     */
    public static class AttachServersBean implements Serializable{

        private int id;
        private String name;
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The given list is kept by reference, so later changes the caller makes to it are visible
         * through getChildren.
         */
        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Middle level of the tree, with the same id, name and children shape as its parent, but
         * its children list is typed to the innermost bean.
         */
        public static class ChildrenBeanX implements Serializable{

            private int id;
            private String name;
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            
            public static class ChildrenBean implements Serializable{
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing tags through it changes this
     * entity for every holder of the reference.
     */
    public List<String> getActTags() {
        return actTags;
    }

    public List<AttachServersBean> getAttachServers() {
        return attachServers;
    }

    public int getBeautBox() {
        return beautBox;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getCollect() {
        return collect;
    }

    public int getCommentSum() {
        return commentSum;
    }

    /**
     * Returns null, not an empty list, when setCommentVo was never called, so iterate only after a
     * null check.
     */
    public List<CommentVoBean> getCommentVo() {
        return commentVo;
    }

    public DefaultStoreBean getDefaultStore() {
        return defaultStore;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getDetails() {
        return details;
    }

    public int getDoorServer() {
        return doorServer;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getLabelType() {
        return labelType;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectStores() {
        return projectStores;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSearchNum() {
        return searchNum;
    }

    public SecKillBean getSecKill() {
        return secKill;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public int getShelf() {
        return shelf;
    }

    public int getState() {
        return state;
    }

    public int getStoreServer() {
        return storeServer;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public int getValidity() {
        return validity;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public String getVideo() {
        return video;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    /**
     * Keeps the caller's list reference; passing null clears the tags and makes getActTags return
     * null.
     */
    public void setActTags(List<String> actTags) {
        this.actTags = actTags;
    }

    public void setAttachServers(List<AttachServersBean> attachServers) {
        this.attachServers = attachServers;
    }

    public void setBeautBox(int beautBox) {
        this.beautBox = beautBox;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public void setCommentVo(List<CommentVoBean> commentVo) {
        this.commentVo = commentVo;
    }

    public void setDefaultStore(DefaultStoreBean defaultStore) {
        this.defaultStore = defaultStore;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDoorServer(int doorServer) {
        this.doorServer = doorServer;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    /**
     * Accepts any int, including zero or negative values; nothing ties it to originalPrice.
     */
    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectStores(int projectStores) {
        this.projectStores = projectStores;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSearchNum(int searchNum) {
        this.searchNum = searchNum;
    }

    /**
     * Passing null removes the secKill data, after which getSecKill returns null.
     */
    public void setSecKill(SecKillBean secKill) {
        this.secKill = secKill;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreServer(int storeServer) {
        this.storeServer = storeServer;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setTimeMin(int timeMin) {
        this.timeMin = timeMin;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    /**
     * One comment record; its projectId and projectName are separate copies, and nothing checks
     * them against the id and projectName of the enclosing entity.
     */
    public static class CommentVoBean implements Serializable{

        private String memberId;
        private String memberName;
        private String memberAvatar;
        /**
         * The three scores are independent ints with no range enforced here; an unset score reads
         * 0.
         */
        private int storeScore;
        private int beauticianScore;
        private int projectScore;
        private String content;
        /**
         * images is a single String rather than a list, so splitting it into several entries is
         * left to the caller.
         */
        private String images;
        /**
         * anonymous and status are raw ints whose meanings are not defined in this class.
         */
        private int anonymous;
        private int status;
        /**
         * createTime and replyTime are kept as text, so ordering or comparing them requires the
         * caller to parse them first.
         */
        private String createTime;
        private String storeName;
        private String projectName;
        private String beauticianCode;
        private int projectId;
        private String storeCode;
        private String replyContent;
        private String replyTime;

        public int getAnonymous() {
            return anonymous;
        }

        public String getBeauticianCode() {
            return beauticianCode;
        }

        public int getBeauticianScore() {
            return beauticianScore;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImages() {
            return images;
        }

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getProjectScore() {
            return projectScore;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getStoreScore() {
            return storeScore;
        }

        public void setAnonymous(int anonymous) {
            this.anonymous = anonymous;
        }

        public void setBeauticianCode(String beauticianCode) {
            this.beauticianCode = beauticianCode;
        }

        public void setBeauticianScore(int beauticianScore) {
            this.beauticianScore = beauticianScore;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setMemberAvatar(String memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectScore(int projectScore) {
            this.projectScore = projectScore;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreScore(int storeScore) {
            this.storeScore = storeScore;
        }
    }

    /**
     * Offer data with three millisecond fields held as long, since a millisecond count past 25
     * days, 2,160,000,000, already exceeds the int maximum of 2,147,483,647.
     */
    public static class SecKillBean implements Serializable{

        private String actCode;
        private int actPrice;
        /**
         * beginTime as text and beginTimeMillis as a number are set by separate setters, so
         * nothing keeps the two in agreement.
         */
        private String beginTime;
        private long beginTimeMillis;
        private int buyLimit;
        /**
         * currentTimeMillis is a stored value, not read from the clock; it keeps whatever was last
         * set, so any comparison against beginTimeMillis or endTimeMillis uses that snapshot
         * rather than the present time.
         */
        private long currentTimeMillis;
        private long endTimeMillis;
        /**
         * This state is independent of the outer entity's state field; setting one does not touch
         * the other.
         */
        private int state;
        /**
         * stock and totalStock are independent; nothing checks that stock stays at or below
         * totalStock or above zero, and buyLimit is not applied anywhere in this class.
         */
        private int stock;
        private int totalStock;

        public String getActCode() {
            return actCode;
        }

        public int getActPrice() {
            return actPrice;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public long getBeginTimeMillis() {
            return beginTimeMillis;
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        public long getCurrentTimeMillis() {
            return currentTimeMillis;
        }

        public long getEndTimeMillis() {
            return endTimeMillis;
        }

        public int getState() {
            return state;
        }

        public int getStock() {
            return stock;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public void setActCode(String actCode) {
            this.actCode = actCode;
        }

        public void setActPrice(int actPrice) {
            this.actPrice = actPrice;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * Stores the value as given, with no check that it comes before endTimeMillis.
         */
        public void setBeginTimeMillis(long beginTimeMillis) {
            this.beginTimeMillis = beginTimeMillis;
        }

        public void setBuyLimit(int buyLimit) {
            this.buyLimit = buyLimit;
        }

        public void setCurrentTimeMillis(long currentTimeMillis) {
            this.currentTimeMillis = currentTimeMillis;
        }

        public void setEndTimeMillis(long endTimeMillis) {
            this.endTimeMillis = endTimeMillis;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Writes the count directly; decrementing it or clamping it at 0 is left to the caller.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }
    }

    /**
     * Store data; its id is a String, unlike the int id of the outer entity.
     */
    public static class DefaultStoreBean implements Serializable{

        private String id;
        private String storeCode;
        /**
         * tel and mobile are separate strings, each null until set, and neither is checked for
         * format.
         */
        private String tel;
        /**
         * Business hours are kept as two strings set independently, with no check that the start
         * precedes the end.
         */
        private String businessEndTime;
        private String businessStartTime;
        private int longitude;
        /**
         * distanceMeters is text, not a number, so arithmetic on it needs parsing, which fails on
         * non-numeric content.
         */
        private String distanceMeters;
        private String specificAddr;
        private String storeAddr;
        private String mobile;
        private String storeName;
        private int storeType;
        private int latitude;
        /**
         * Repeats the outer entity's settleCode field; the two are set separately, so they may
         * differ.
         */
        private String settleCode;

        public String getBusinessEndTime() {
            return businessEndTime;
        }

        public String getBusinessStartTime() {
            return businessStartTime;
        }

        public String getDistanceMeters() {
            return distanceMeters;
        }

        public String getId() {
            return id;
        }

        public int getLatitude() {
            return latitude;
        }

        public int getLongitude() {
            return longitude;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSettleCode() {
            return settleCode;
        }

        public String getSpecificAddr() {
            return specificAddr;
        }

        public String getStoreAddr() {
            return storeAddr;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getStoreType() {
            return storeType;
        }

        public String getTel() {
            return tel;
        }

        public void setBusinessEndTime(String businessEndTime) {
            this.businessEndTime = businessEndTime;
        }

        public void setBusinessStartTime(String businessStartTime) {
            this.businessStartTime = businessStartTime;
        }

        public void setDistanceMeters(String distanceMeters) {
            this.distanceMeters = distanceMeters;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
        }

        public void setSpecificAddr(String specificAddr) {
            this.specificAddr = specificAddr;
        }

        public void setStoreAddr(String storeAddr) {
            this.storeAddr = storeAddr;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
