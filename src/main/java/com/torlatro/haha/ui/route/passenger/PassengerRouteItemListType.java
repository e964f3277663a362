package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.model.PassengerRouteItem;

import java.util.ArrayList;

class PassengerRouteItemListType extends com.b.b.c.a_2<ArrayList<PassengerRouteItem>> {
    final PassengerRouteListFragment fragment;
    PassengerRouteItemListType(PassengerRouteListFragment fragment) {
        this.fragment = fragment;

    }
}
