/*
 * Two-tab container that creates one PassengerRouteListFragment_ per tab, with undone set to true
 * for tab 0 and false for the other tab. Count updates for either tab reach the base class only
 * when the number changes. Each side remembers its last count, starting at -1, so the first count
 * (even 0) always goes through.
 */
package com.torlatro.haha.ui.route.passenger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.TwoTabFragment;

public class PassengerRouteTabListFragment extends TwoTabFragment {


    public static PassengerRouteTabListFragment newInstance(int position) {
        PassengerRouteTabListFragment fragment = new PassengerRouteTabListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Fragment createFragment(int position) {
        // Position 0 gives undone true. setTargetFragment records this container as the child's
        // target, with the tab position as the request code.
        PassengerRouteListFragment fragment = PassengerRouteListFragment_.builder().setUndone(position == 0)
                .build();
        fragment.setTargetFragment(this, position);
        return fragment;
    }


    @Override
    protected String getPageName() {
        return "待处理";
    }


    /**
     * Last count passed on for the left tab, despite its name; -1 lets the first call through.
     */
    private int selectedTab = -1;

    @Override
    public void setLeftCount(int count) {
        if (selectedTab != count) {
            selectedTab = count;
            super.setLeftCount(count);
        }
    }

    @Override
    protected String getRightTabTitle() {
        return "全部";
    }


    /**
     * The same rule for the right tab's count.
     */
    private int selectedPage = -1;


    @Override
    public void setRightCount(int count) {
        if (selectedPage != count) {
            selectedPage = count;
            super.setRightCount(count);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getArguments().getInt("position", 0);
    }
}
