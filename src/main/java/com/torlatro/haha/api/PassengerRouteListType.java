package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.PassengerRoute;

import java.util.ArrayList;

/**
 * 乘客线路列表的Type
 */
class PassengerRouteListType extends TypeToken<ArrayList<PassengerRoute>> {

    final BaseRequest owner;

    PassengerRouteListType(BaseRequest owner) {
        this.owner = owner;
    }
}
