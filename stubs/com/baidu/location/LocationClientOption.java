// Stand-in for the Baidu Location SDK's LocationClientOption: what a LocationClient is asked for. The stand-in
// client has no GPS and takes its position from the haha.location setting as given, in whatever coordinate type
// was asked for; of these settings only setIsNeedAddress changes what it reports (city, district and address
// only when asked for).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    boolean isNeedAddress;

    public LocationClientOption() {
    }

    /** Whether the device's GPS may be used (the stand-in has none). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The coordinate type of the reported position, e.g. "bd09ll". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Whether the reported location carries its address (city, district, address line). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
