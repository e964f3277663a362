/*
 * Receives a location fix for the confirm dialog, stops further updates and reports the fix. It
 * then stores the coordinates on the dialog and, if the user already pressed submit, calls
 * submitWhenReady.
 */
package com.torlatro.haha.ui.trade;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torlatro.haha.api.LocationManager;

class TradeConfirmLocationListener implements BDLocationListener {
    final TradeConfirmDialog dialog;

    TradeConfirmLocationListener(TradeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Updates stop on the first callback, so only one fix is taken each time the helper is
        // started.
        dialog.locationHelper.stop();
        LocationManager.getInstance().checkAndReport(location);
        // With no fix the dialog's coordinates keep their earlier values, but a pending submit
        // still calls submitWhenReady.
        if (null == location) {
            if (dialog.submitted) {
                dialog.submitWhenReady();
            }
            return;
        } else{
        	dialog.latitude = location.getLatitude();
            dialog.longitude = location.getLongitude();
        } if (dialog.submitted) {
            dialog.submitWhenReady();
            return;
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
