package com.torlatro.haha.ui.driver;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.Route;

import java.util.ArrayList;

// Carries the generic list type of the cached route list for Gson.
class DriverRouteListType extends TypeToken<ArrayList<Route>> {
}
