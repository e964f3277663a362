package com.torlatro.haha.ui.passenger;

import android.view.View;

import com.app.model.detail.User;

/**
 * 点乘客名单里的人：勾选或取消其预留座位
 */
class PassengerSeatClickListener implements View.OnClickListener {

    final TabPassengerNameFragment fragment;
    final User seat;

    PassengerSeatClickListener(TabPassengerNameFragment fragment, User seat) {
        this.fragment = fragment;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleSeat(seat);
    }
}
