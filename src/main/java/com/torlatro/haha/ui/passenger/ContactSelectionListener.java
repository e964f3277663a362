package com.torlatro.haha.ui.passenger;

import com.torlatro.haha.ui.comm.ResultCallback;

/**
 * 联系人/乘客名单里勾选或取消了一个乘客：
 * 选满了可预留的座位时提示一下
 */
class ContactSelectionListener implements ResultCallback {
    final AddReservedSeatsActivity activity;

    ContactSelectionListener(AddReservedSeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        int seats = activity.isRelease ? activity.route.getRoute_seats()
                : activity.route.getRoute_seats_available();
        if (activity.getSelectedCount() == seats) {
            activity.showLongToast("您的座位已经满了~");
        }
    }
}
