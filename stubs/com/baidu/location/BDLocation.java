// Stand-in for the Baidu Location SDK's BDLocation: a located position. The stand-in LocationClient fills it
// from the haha.location setting; plain fields and a no-arg constructor, so the app can store it as JSON.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String city;
    String district;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
