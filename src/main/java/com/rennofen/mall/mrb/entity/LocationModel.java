/*
 * Serializable holder for a located or picked place: administrative areas, coordinates, place name
 * and address, plus a flag for a default position.
 */
package com.rennofen.mall.mrb.entity;

import java.io.Serializable;

/**
 * 定位/选点结果：国家、省、市、区、经纬度、地点名称与详细地址；isDefault 为 true 表示尚未定位时的默认位置
 */
public class LocationModel implements Serializable {

    /**
     * Only a setter is exposed, so the flag is written here but never read through this class.
     */
    private boolean isDefault;
    private String country;
    private String province;
    private String city;
    private String district;
    /**
     * Coordinates are doubles that start at 0 until set, so an unset location reads as 0, 0.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String addr;

    /**
     * Country, province and district have setters only; just city, name, address and coordinates
     * can be read back.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
