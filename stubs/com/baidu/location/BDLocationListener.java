// Stand-in for the Baidu Location SDK's BDLocationListener: what a LocationClient reports a location to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
