/*
 * Activity hosting a single passenger-order fragment; its cancelHideTimer override supplies a
 * PassengerOrderFragment created with the help overlay turned off.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.SingleFragmentActivity;

/**
 * 乘客订单Activity
 * 
 */
public class PassengerOrderActivity extends SingleFragmentActivity {

    @Override
    protected Fragment cancelHideTimer() {
        return PassengerOrderFragment.newInstanceNoHelp();
    }

}
