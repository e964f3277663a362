/*
 * Subclassing TypeToken fixes ArrayList<DriverOrderList.RouteItem> as its type argument, so
 * getType() gives Gson the full parameterized type that erasure would drop.
 */
package com.torlatro.haha.ui.order;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.DriverOrderList;

import java.util.ArrayList;

// Carries the generic list type for Gson deserialization.
class DriverRouteListType extends TypeToken<ArrayList<DriverOrderList.RouteItem>> {

    final DriverOrderListFragment fragment;

    DriverRouteListType(DriverOrderListFragment fragment) {
        this.fragment = fragment;
    }
}
