package com.torlatro.haha.ui.route.passenger;

import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.SingleFragmentActivity;

/**
 * 我的拼车请求：待处理与全部两个标签
 */
public class PassengerRouteListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment cancelHideTimer() {
        return PassengerRouteTabListFragment.newInstance(0);
    }

    @Override
    protected void removeTipView() {
        getSupportActionBar().setTitle("我的拼车请求");
    }
}
