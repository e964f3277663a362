/*
 * Wraps a list of Route entries under the route_info name; toString adds nothing beyond Object's
 * default class name and hash.
 */
package com.torlatro.haha.model;

import java.util.ArrayList;

public class UserRoutes {

    private ArrayList<Route> route_info;

    public UserRoutes() {
    }

    public ArrayList<Route> getRoute_info() {
        return route_info;
    }

    public void setRoute_info(ArrayList<Route> route_info) {
        this.route_info = route_info;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
