/*
 * Carries the data for calling up beauticians for one reservation. It holds the reservation's
 * project and money figures, a nested ConfigBean of numeric settings, and a list of
 * BeauticianListBean candidates, each of which can hold a nested LocationBean. The five money
 * getters read raw floats and return Strings through StringUtil.getPrice2Format on every call.
 * Every nested type is static and Serializable, so a whole instance can be written by Java
 * serialization, provided the List set into it is serializable too. No field is derived from
 * another; each is set and read on its own.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class CallUpInfoEntity implements Serializable {

    /**
     * Null until setConfig is called, and getConfig returns it as is, so callers must check for
     * null before reading its settings.
     */
    private ConfigBean config;
    private String storeCode;
    /**
     * Set separately from ConfigBean's own reservationNo; nothing here keeps the two equal.
     */
    private String reservationNo;
    private double latitude;
    private double longitude;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * adding to or removing from it on either side changes what this entity holds.
     */
    private List<BeauticianListBean> beauticianList;
    private int projectId;
    private String projectName;
    private float payPrice;
    private String serviceTimeStr;
    private float projectPrice;
    private String serviceStartTime;
    private String serviceEndTime;
    /**
     * An independent int, not computed from beauticianList, so it can disagree with the list's
     * size.
     */
    private int beauticianCount;
    private String projectImage;
    private float profit;
    private float storeProfit;
    private String conscriptPublishTime;
    private float affStoreProfit;
    private String remind;

    public String getAffStoreProfit() {
        return StringUtil.getPrice2Format(affStoreProfit);
    }

    public int getBeauticianCount() {
        return beauticianCount;
    }

    public List<BeauticianListBean> getBeauticianList() {
        return beauticianList;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public String getConscriptPublishTime() {
        return conscriptPublishTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPayPrice() {
        return StringUtil.getPrice2Format(payPrice);
    }

    public String getProfit() {
        return StringUtil.getPrice2Format(profit);
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectImage() {
        return projectImage;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Applies only getPrice2Format, without the extra priceFormat2Int step that
     * AppointmentDetailEntity.getProjectPrice adds.
     */
    public String getProjectPrice() {
        return StringUtil.getPrice2Format(projectPrice);
    }

    public String getRemind() {
        return remind;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceTimeStr() {
        return serviceTimeStr;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreProfit() {
        return StringUtil.getPrice2Format(storeProfit);
    }

    public void setAffStoreProfit(float affStoreProfit) {
        this.affStoreProfit = affStoreProfit;
    }

    public void setBeauticianCount(int beauticianCount) {
        this.beauticianCount = beauticianCount;
    }

    public void setBeauticianList(List<BeauticianListBean> beauticianList) {
        this.beauticianList = beauticianList;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setConscriptPublishTime(String conscriptPublishTime) {
        this.conscriptPublishTime = conscriptPublishTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectImage(String projectImage) {
        this.projectImage = projectImage;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectPrice(float projectPrice) {
        this.projectPrice = projectPrice;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setServiceTimeStr(String serviceTimeStr) {
        this.serviceTimeStr = serviceTimeStr;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreProfit(float storeProfit) {
        this.storeProfit = storeProfit;
    }

    /**
     * Plain holder of reservation settings, all int except reservationNo, each defaulting to 0
     * until set.
     */
    public static class ConfigBean implements Serializable{

        private int autoCancelTime;
        /**
         * Here distance is an int, while BeauticianListBean.distance is a String; the two are
         * separate fields with different types.
         */
        private int distance;
        private int refreshCount;
        private String reservationNo;
        private int satisfactionRate;
        /**
         * Both select fields are ints rather than booleans, so the code gives no range of allowed
         * values.
         */
        private int selectNearbyBeautician;
        private int selectPartTimeBeautician;
        private int serviceCount;

        public int getAutoCancelTime() {
            return autoCancelTime;
        }

        public int getDistance() {
            return distance;
        }

        public int getRefreshCount() {
            return refreshCount;
        }

        public String getReservationNo() {
            return reservationNo;
        }

        public int getSatisfactionRate() {
            return satisfactionRate;
        }

        public int getSelectNearbyBeautician() {
            return selectNearbyBeautician;
        }

        public int getSelectPartTimeBeautician() {
            return selectPartTimeBeautician;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public void setAutoCancelTime(int autoCancelTime) {
            this.autoCancelTime = autoCancelTime;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setRefreshCount(int refreshCount) {
            this.refreshCount = refreshCount;
        }

        public void setReservationNo(String reservationNo) {
            this.reservationNo = reservationNo;
        }

        public void setSatisfactionRate(int satisfactionRate) {
            this.satisfactionRate = satisfactionRate;
        }

        public void setSelectNearbyBeautician(int selectNearbyBeautician) {
            this.selectNearbyBeautician = selectNearbyBeautician;
        }

        public void setSelectPartTimeBeautician(int selectPartTimeBeautician) {
            this.selectPartTimeBeautician = selectPartTimeBeautician;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }
    }

    /**
     * One candidate beautician in beauticianList, holding identity, rating and counts, photo,
     * gender and position.
     */
    public static class BeauticianListBean implements Serializable{

        private String beauticianCode;
        /**
         * Position is held twice: as these latitude and longitude doubles and as location.lat and
         * location.lon. They are set independently, and nothing copies one pair into the other.
         */
        private double latitude;
        private double longitude;
        private int niceCommRate;
        private String photoUrl;
        private int severNum;
        private int gender;
        private String name;
        private LocationBean location;
        /**
         * Kept as text, so its unit and format are whatever the setter received.
         */
        private String distance; //距离

        public String getBeauticianCode() {
            return beauticianCode;
        }

        public String getDistance() {
            return distance;
        }

        public int getGender() {
            return gender;
        }

        public double getLatitude() {
            return latitude;
        }

        /**
         * Returns null unless setLocation was called.
         */
        public LocationBean getLocation() {
            return location;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public int getNiceCommRate() {
            return niceCommRate;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getSeverNum() {
            return severNum;
        }

        public void setBeauticianCode(String beauticianCode) {
            this.beauticianCode = beauticianCode;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNiceCommRate(int niceCommRate) {
            this.niceCommRate = niceCommRate;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setSeverNum(int severNum) {
            this.severNum = severNum;
        }

        /**
         * A bare pair of doubles that default to 0.0 with no range checks.
         */
        public static class LocationBean implements Serializable{

            private double lat;
            private double lon;

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }
        }
    }
}
