package com.torlatro.haha.ui.order;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.Trade;

import java.util.ArrayList;

// Carries the generic list type for Gson deserialization.
class PassengerTradeListType extends TypeToken<ArrayList<Trade>> {

    final PassengerOrderListFragment fragment;

    PassengerTradeListType(PassengerOrderListFragment fragment) {
        this.fragment = fragment;
    }
}
