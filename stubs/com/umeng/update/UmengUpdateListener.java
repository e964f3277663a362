// Stand-in for Umeng's update SDK UmengUpdateListener: hears the result of an update check
// (status 0 update available, 1 none, 2 no Wi-Fi, 3 timed out). The stand-in never checks: a forced check reports 1.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
