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
    public void onReceiveLocation(BDLocation bdlocation) {
        dialog.tradeRequester.stop();
        LocationManager.getInstance().checkAndReport(bdlocation);
        if (null == bdlocation) {
            if (dialog.submitted) {
                dialog.submitWhenReady();
            }
            return;
        } else{
        	dialog.amount = bdlocation.getLatitude();
            dialog.price = bdlocation.getLongitude();
        } if (dialog.submitted) {
            dialog.submitWhenReady();
            return;
        }
    }

    @Override
    public void onReceivePoi(BDLocation bdlocation) {
    }
}
