package com.torlatro.haha.model;

/**
 * 当前定位到的位置，以及定位的时间
 */
public class CurrentLocation {

    private double lat;

    private double lng;

    private String address;

    /**
     * 定位时间（毫秒），0 表示还没有定位过
     */
    private long lastUpdateTime;

    public CurrentLocation() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * 复制另一个位置的全部信息
     */
    public void copy(CurrentLocation other) {
        this.lat = other.lat;
        this.lng = other.lng;
        this.address = other.address;
        this.lastUpdateTime = other.lastUpdateTime;
    }
}
