/*
 * Support-library fragment for a trade list holding a page number, page size and item list;
 * newInstance stores the undone flag in its arguments bundle.
 */
package com.torlatro.haha.ui.trade;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class TradeListFragment
        extends Fragment
{

    boolean undone = true;
    int pageNumber = 1;
    int pageSize = 0;
    private ArrayList<Object> items = new ArrayList<>();

    public TradeListFragment() {
        super();
    }

    public static TradeListFragment newInstance(boolean undone) {
        TradeListFragment fragment = null;
        fragment = new TradeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("undone", undone);
        fragment.setArguments(bundle);
        return fragment;
    }

}
