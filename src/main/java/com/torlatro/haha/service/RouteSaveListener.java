/*
 * Replaces the locally stored routes with those from a network response. Each route is saved
 * through the route DAO, then each of its ways is linked back to that route and created through
 * the ORM way DAO obtained from the database helper.
 */
package com.torlatro.haha.service;

import com.android.volley.Response;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.database.RouteDao;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Way;

import java.sql.SQLException;
import java.util.ArrayList;

class RouteSaveListener implements
        Response.Listener<ArrayList<Route>> {

    final WorkService service;
    RouteSaveListener(WorkService service) {
        this.service = service;
    }


    @Override
    public void onResponse(ArrayList<Route> response) {
        // A null response skips everything, leaving the existing routes in place.
        if (response != null) {
            DatabaseHelper helper = OpenHelperManager.getHelper(service,DatabaseHelper.class);
            try {
                RouteDao routeDao = RouteDao.getInstance();
                routeDao.deleteAll();
                Dao<Way,Integer>  wayDoa = helper.getWayDao();
                for (Route route : response) {
                    // The route is saved before its ways, and each way is pointed at it with
                    // setRoute before create, so the stored way refers to the saved route.
                    routeDao.saveRoute(route);
                    ArrayList<Way> ways = route.getWay();
                    if(ways != null){
                        for (Way way : ways) {
                            way.setRoute(route);
                            wayDoa.create(way);
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }
}
