package com.torlatro.haha.ui.passenger;

import android.os.Bundle;

import com.app.model.detail.User;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.ResultCallback;
import com.torlatro.haha.ui.passenger.event.SeatEvent;

import de.greenrobot.event.EventBus;

/**
 * 预留座位页中选乘客的标签页（通讯录、乘客名单）共用：最多可选人数的参数，勾选后的通知
 */
final class SeatTabs {

    private SeatTabs() {
    }

    /** 给标签页带上最多可选的人数 */
    static BaseFragment withMaxSeats(BaseFragment fragment, int maxSeats) {
        Bundle args = new Bundle();
        args.putInt("maxSeats", maxSeats);
        fragment.setArguments(args);
        return fragment;
    }

    static int maxSeats(BaseFragment fragment) {
        return fragment.getArguments().getInt("maxSeats", 0);
    }

    /** 勾选或取消了一个乘客：更新已选列表，并告诉标签页的监听 */
    static void seatToggled(BaseFragment tab, User seat, ResultCallback selectionListener) {
        EventBus.getDefault().post(new SeatEvent(tab, seat));
        if (selectionListener != null) {
            selectionListener.onDone();
        }
    }
}
