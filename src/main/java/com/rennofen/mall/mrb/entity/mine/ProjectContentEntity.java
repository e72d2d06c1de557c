/*
 * Holds one service project as a flat set of fields for identity, state flags, brand and store,
 * names and texts, prices, counters, scores, timings, media links, settlement and template codes,
 * and a selection toggle. Nested holders model the linked data: ServerTypeBean for the project's
 * type record, which names its parent by id and name; AttachServersBean with ChildrenBeanX and
 * ChildrenBean for a fixed three-level list of attached items; and StoresBean for store names,
 * phones and hours. Every member except the two sale-price getters just reads or writes a field.
 * The sale price is kept as a raw double but is read only through getSalePrice, as formatted text
 * from StringUtil.getPrice2Format, or through getSalePriceToFloat, as that text parsed back.
 * Nothing here validates or cross-checks values.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ProjectContentEntity implements Serializable {

    /**
     * id : 1
     * isDelete : 0
     * state : 2
     * parentServerId : 1
     * brandCode : aa0c01b93e954ed
     * serverId : 1
     * serverName : 我的服务
     * subTitle : 这里是我的副标题
     * pubType : 1
     * originalPrice : 12
     * salePrice : 8
     * promoteSales : 会员价，¥8.00起
     * fullGift : 满500元送激活卡一张，新用户激活有礼
     * collect : 209
     * visitNum : 1892
     * remark : 5.123
     * createId : admin
     * doorServer : 0
     * storeServer : 0
     * verifyTime :
     * verifyState : 0
     * actualScore : 5
     * timeMin : 5
     * validity : 30
     * searchNum : 41
     * attachIds : []
     * attachServers : [{"id":1,"name":"吹风","children":[{"id":2,"name":"母胎","children":[]},{"id":3,"name":"我的小儿子","children":[]}]},{"id":0,"name":"吹风","children":[{"id":0,"name":"母胎","children":[]},{"id":0,"name":"我的小儿子","children":[]}]}]
     * beautBox : 1
     * num : 1
     * genderLabel : 3
     * labelType: 1
     分类：1，通用；2，男士开荒
     */

    private int id;
    /**
     * isDelete and isLocked are int flags, not booleans, and read as 0 when never set; any int
     * passes through their setters unchanged.
     */
    private int isDelete;
    private int isLocked;
    private int state;
    private int parentServerId;
    /**
     * brandCode and brandName are set independently, and nothing keeps the name matching the code.
     */
    private String brandCode;
    private String brandName;
    private String storeName;
    private int serverId;
    private String serverName;
    private String projectName;
    private String subTitle;
    private String icon;
    private int pubType;
    /**
     * An int, unlike the double salePrice, and returned as is, so the two prices take different
     * paths and a fraction in an original price cannot be held here.
     */
    private int originalPrice;
    /**
     * Stored raw by setSalePrice; no getter returns it directly, because both price getters format
     * it first.
     */
    private double salePrice;
    private String promoteSales;
    private String fullGift;
    /**
     * The counters are plain ints stored as set; nothing in this class increments or bounds them.
     */
    private int buyersNum;
    private int collect;
    private int visitNum;
    private String remark;
    private String createId;
    /**
     * Times are kept as Strings in whatever form they arrive and are never parsed, so ordering or
     * comparing them needs parsing by the caller.
     */
    private String createTime;
    private String pubName;
    private int doorServer;
    private int storeServer;
    private String verifyTime;
    private int verifyState;
    /**
     * Two separate scores exist, actualScore here and totalScore below, each set on its own;
     * neither is derived from the other.
     */
    private int actualScore;
    private int timeMin;
    private int validity;
    private String updateTime;
    /**
     * Null until setServerType is called; the getter returns the stored object, so edits made
     * through it show up here.
     */
    private ServerTypeBean serverType;
    private int beautBox;
    private String details;
    private int num;
    private int genderLabel;
    /**
     * An unset labelType reads as 0, which is outside the listed categories.
     */
    private int labelType;
    private String keyWord;
    private String videoUrl;
    private String imageUrl;
    private String voiceContent;
    private String comprehensiveDescription;
    /**
     * settleCode and settleName, like templateCode and templateName below, are separate fields
     * that nothing keeps consistent.
     */
    private String settleCode;
    private String settleName;
    /**
     * Local selection state, false by default and read through isSelect(); no other field depends
     * on it.
     */
    private boolean isSelect;
    private String templateCode;
    private String templateName;
    /**
     * Null until set; each entry carries its own second level in ChildrenBeanX, and the third
     * level holds no data.
     */
    private List<AttachServersBean> attachServers;

    /**
     * The element type is left open, so every element comes back as Object and callers must check
     * or cast it; setStoreCode accepts a list with any element type.
     */
    private List<?> storeCode;
    /**
     * Store details come as StoresBean entries, separate from storeCode; nothing keeps the two
     * lists the same length or in the same order.
     */
    private List<StoresBean> stores;
    /**
     * Same open element type as storeCode, so elements read as Object.
     */
    private List<?> attachIds;

    private int saleNum;
    private int searchNum;
    private int totalScore;
    /**
     * Reads as 0 when unset, which is neither of the listed values.
     */
    private int ownerType; //机构:1,总部  2,非总部

    public List<?> getAttachIds() {
        return attachIds;
    }

    public List<?> getStoreCode() {
        return storeCode;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setAttachIds(List<?> attachIds) {
        this.attachIds = attachIds;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setStoreCode(List<?> storeCode) {
        this.storeCode = storeCode;
    }

    public String getComprehensiveDescription() {
        return comprehensiveDescription;
    }

    public void setComprehensiveDescription(String comprehensiveDescription) {
        this.comprehensiveDescription = comprehensiveDescription;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getState() {
        return state;
    }

    public int getParentServerId() {
        return parentServerId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public int getPubType() {
        return pubType;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Returns the price as text from StringUtil.getPrice2Format rather than as a number, so this
     * getter's type differs from the double that setSalePrice takes; use getSalePriceToFloat where
     * arithmetic is needed.
     */
    public String getSalePrice() {
        return StringUtil.getPrice2Format(salePrice);
    }

    /**
     * Runs the same formatting as getSalePrice, then parses the text with Double.parseDouble, so
     * both getters agree on the value; text "8.00", for example, gives 8.0. The result is a
     * double. Unreadable text throws NumberFormatException, and null text throws
     * NullPointerException.
     */
    public double getSalePriceToFloat() {
        return Double.parseDouble(StringUtil.getPrice2Format(salePrice));
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPromoteSales() {
        return promoteSales;
    }

    public String getFullGift() {
        return fullGift;
    }

    public int getBuyersNum() {
        return buyersNum;
    }

    public int getCollect() {
        return collect;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPubName() {
        return pubName;
    }

    public int getDoorServer() {
        return doorServer;
    }

    public int getStoreServer() {
        return storeServer;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public int getActualScore() {
        return actualScore;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public int getValidity() {
        return validity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * entity.
     */
    public List<AttachServersBean> getAttachServers() {
        return attachServers;
    }

    public List<StoresBean> getStores() {
        return stores;
    }

    public int getBeautBox() {
        return beautBox;
    }

    public String getDetails() {
        return details;
    }

    public int getNum() {
        return num;
    }

    public int getGenderLabel() {
        return genderLabel;
    }

    public ServerTypeBean getServerType() {
        return serverType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSearchNum() {
        return searchNum;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getSettleName() {
        return settleName;
    }

    /**
     * Pairs with setSelect, so under the JavaBeans convention the property these two form is named
     * select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setParentServerId(int parentServerId) {
        this.parentServerId = parentServerId;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPubType(int pubType) {
        this.pubType = pubType;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Writes the raw value with no formatting or rounding; both getters format on every read, and
     * nothing is cached.
     */
    public void setSalePrice(double salePrice) {this.salePrice = salePrice;}

    public void setPromoteSales(String promoteSales) {
        this.promoteSales = promoteSales;
    }

    public void setFullGift(String fullGift) {
        this.fullGift = fullGift;
    }

    public void setBuyersNum(int buyersNum) {
        this.buyersNum = buyersNum;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public void setDoorServer(int doorServer) {
        this.doorServer = doorServer;
    }

    public void setStoreServer(int storeServer) {
        this.storeServer = storeServer;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public void setActualScore(int actualScore) {
        this.actualScore = actualScore;
    }

    public void setTimeMin(int timeMin) {
        this.timeMin = timeMin;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAttachServers(List<AttachServersBean> attachServers) {
        this.attachServers = attachServers;
    }

    public void setStores(List<StoresBean> stores) {
        this.stores = stores;
    }

    public void setBeautBox(int beautBox) {
        this.beautBox = beautBox;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGenderLabel(int genderLabel) {
        this.genderLabel = genderLabel;
    }

    public void setServerType(ServerTypeBean serverType) {
        this.serverType = serverType;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSearchNum(int searchNum) {
        this.searchNum = searchNum;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * The project's type record points to its parent through parentId and parentName instead of
     * holding the parent object, so reaching the parent means a lookup by id.
     */
    public static class ServerTypeBean implements Serializable{
        /**
         * id : 1
         * parentId : 0
         * name : 我是大表哥
         * parentName : 我是大大表哥
         * sortNum : 1
         * projectIds : []
         * state : 0
         * isDelete : 0
         * settleCode :
         */

        private int id;
        /**
         * Reads as 0 when never set, so an unset link cannot be told apart from a stored 0.
         */
        private int parentId;
        private String name;
        private String parentName;
        private String imageUrl;
        private int sortNum;
        private int state;
        private int isDelete;
        private String createTime;
        private String updateTime;
        private String settleCode;
        /**
         * The element type is left open, as with storeCode in the outer class, so elements come
         * back as Object.
         */
        private List<?> projectIds;

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public String getParentName() {
            return parentName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSortNum() {
            return sortNum;
        }

        public int getState() {
            return state;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getSettleCode() {
            return settleCode;
        }

        public List<?> getProjectIds() {
            return projectIds;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setSettleCode(String settleCode) {
            this.settleCode = settleCode;
        }

        public void setProjectIds(List<?> projectIds) {
            this.projectIds = projectIds;
        }
    }

    /**
     * Top level of the attached-items tree. Unlike OrganizationModelV2, which nests itself, each
     * level here is its own class, so the tree goes only three levels deep.
     */
    public static class AttachServersBean implements Serializable{
        /**
         * id : 1
         * name : 吹风
         * children : [{"id":2,"name":"母胎","children":[]},{"id":3,"name":"我的小儿子","children":[]}]
         */

        private int id;
        private String name;
        /**
         * Null until set; its entries form the second level.
         */
        private List<ChildrenBeanX> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Second level, with the same id and name shape as its parent, but its children are
         * ChildrenBean entries.
         */
        public static class ChildrenBeanX implements Serializable {
            /**
             * id : 2
             * name : 母胎
             * children : []
             */

            private int id;
            private String name;
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Declares no fields or methods, so a third-level entry carries no id, name or
             * children in this model; only how many entries the list holds is visible.
             */
            public static class ChildrenBean implements Serializable {
            }
        }
    }


    /**
     * A store linked to the project, with name, phone, code and opening hours, all Strings and
     * with no logic.
     */
    public static class StoresBean implements Serializable {
        /**
         * businessStartTime : 09:00
         * businessEndTime : 18:00
         * storeCode : WjkummHvrtmg
         */

        private String storeName;
        private String tel;
        /**
         * Opening and closing times stay as Strings; nothing parses them or checks that the start
         * comes before the end.
         */
        private String businessStartTime;
        private String businessEndTime;
        private String storeCode;

        public String getStoreName() {
            return storeName;
        }

        public String getTel() {
            return tel;
        }

        public String getBusinessStartTime() {
            return businessStartTime;
        }

        public String getBusinessEndTime() {
            return businessEndTime;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setBusinessStartTime(String businessStartTime) {
            this.businessStartTime = businessStartTime;
        }

        public void setBusinessEndTime(String businessEndTime) {
            this.businessEndTime = businessEndTime;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }
    }

}
