package com.torlatro.haha.api;

import com.b.b.c.a_2;
import com.torlatro.haha.model.Route;

import java.util.ArrayList;

/**
 * 路线列表的Type
 *
 */
class RouteListType2 extends a_2<ArrayList<Route>>{
    
}
