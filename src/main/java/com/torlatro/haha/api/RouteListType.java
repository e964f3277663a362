package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.Route;

import java.util.ArrayList;

/**
 * 路线列表的Type
 *
 */
class RouteListType extends TypeToken<ArrayList<Route>>{
    
}
