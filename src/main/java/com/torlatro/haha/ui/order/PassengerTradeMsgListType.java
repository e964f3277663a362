/*
 * Subclassing TypeToken fixes ArrayList<TradeMsgItem> as its type argument, so getType() gives
 * Gson the full parameterized type that erasure would drop.
 */
package com.torlatro.haha.ui.order;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.TradeMsgItem;

import java.util.ArrayList;

// Carries the generic list type for Gson deserialization.
class PassengerTradeMsgListType extends TypeToken<ArrayList<TradeMsgItem>> {

    final PassengerOrderListFragment fragment;

    PassengerTradeMsgListType(PassengerOrderListFragment fragment) {
        this.fragment = fragment;
    }
}
