/*
 * Subclassing Gson's TypeToken keeps the full generic type ArrayList<PassengerRouteItem> available
 * at runtime, so Gson can build that list type; it also holds the fragment passed in.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.model.PassengerRouteItem;

import java.util.ArrayList;

class PassengerRouteItemListType extends com.google.gson.reflect.TypeToken<ArrayList<PassengerRouteItem>> {
    final PassengerRouteListFragment fragment;
    PassengerRouteItemListType(PassengerRouteListFragment fragment) {
        this.fragment = fragment;

    }
}
