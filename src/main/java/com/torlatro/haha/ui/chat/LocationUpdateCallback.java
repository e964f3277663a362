/*
 * Result handler for a location update started by LocationClickListener: success refreshes the
 * nearby chat through that listener's activity, while an error is only logged.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.util.Logger;

class LocationUpdateCallback implements LocationManager.LocationCallback {
    final LocationClickListener clickListener;

    LocationUpdateCallback(final LocationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        // Passes true only when the activity holds no messages, e.g. size 0 gives
        // refreshNearbyChat(true).
        clickListener.activity.
                refreshNearbyChat(clickListener.activity.messages.size() == 0);
    }

    @Override
    public void onError(int code, String msg) {
        Logger.logWarn("ChatActivity", "更新位置信息出错 code:" + code
                + "msg:" + msg);
    }
}
