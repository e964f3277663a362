/*
 * Static entry points that open a search screen suited to the user's role: when SharedPrefs
 * reports a driver, the passenger searches are started, otherwise the route searches. Coordinate
 * pairs are wrapped into new Geo objects before launch. Each launch builds an Intent with no
 * target class, sets an action string and extras, and starts it from the given context. The
 * receiving screen is chosen by its intent filter and must read the same extra keys.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.content.Intent;

import com.app.model.detail.Geo;
import com.torlatro.haha.ui.search.SearchActivity_;
import com.torlatro.haha.util.SharedPrefs;

public class SearchRouteLauncher {

    public static void startSearch(Context context) {
        // Drivers open the general search screen with type 2; everyone else gets type 1.
        if (SharedPrefs.SystemConfig.isRoleDriver()) {
            SearchActivity_.intentBuilder(context)
                    .type(2).start();
        } else {
            SearchActivity_.intentBuilder(context).type(1)
                    .start();
        }
    }

    public static void startSearchAtPoint(Context context, double lat, double lng) {
        if (SharedPrefs.SystemConfig.isRoleDriver()) {
            startNearbyPassengerSearch(context, lat, lng);
        } else {
            startNearbyRouteSearch(context, lat, lng);
        }
    }

    public static void startSearchInRange(Context context, double startLat,
                                           double startLng, double endLat, double endLng) {
        if (SharedPrefs.SystemConfig.isRoleDriver()) {
            startCommutingPassengerSearch(context, startLat, startLng, endLat, endLng);
        } else {
            startCommutingRouteSearch(context, startLat, startLng, endLat, endLng);
        }
    }

    public static void startGroupSearch(Context context, int groupId,
                                        String groupName) {
        if (SharedPrefs.SystemConfig.isRoleDriver()) {
            launchGroupPassengerSearch(context, groupId, groupName);
        } else {
            launchGroupRouteSearch(context, groupId, groupName);
        }
    }

    /**
     * groupId is put as a String extra, not an int, so the receiver must read it with
     * getStringExtra.
     */
    private static void launchGroupRouteSearch(Context context, int groupId,
                                              String groupName) {
        Intent intent = new Intent();
        intent.putExtra("groupId", String.valueOf(groupId));
        intent.putExtra("groupName", groupName);
        intent.setAction("intent_action_group_search_route");
        context.startActivity(intent);
    }


    /**
     * Nearby searches send one Geo under the startGeo key; the passenger variant further down uses
     * the same key with its own action.
     */
    private static void launchNearbyRoute(Context context,Geo geo){
        Intent intent = new Intent();
        intent.putExtra("startGeo", geo);
        intent.setAction("intent_action_nearby_search_route");
        context.startActivity(intent);
    }

    /**
     * The only public launcher that takes ready Geo objects; commuting passenger searches from
     * startSearchInRange also end here, with start and end under work_start and work_end.
     */
    public static void launchCommutingPassengerRoute(Context context, Geo start, Geo end){
        Intent intent = new Intent();
        intent.setAction("intent_action_commuting_search_passenger_route");
        intent.putExtra("work_start", start);
        intent.putExtra("work_end", end);
        context.startActivity(intent);
    }


    private static void startNearbyRouteSearch(Context context, double lat, double lng) {
        // Only lat and lng are set; title, city and the other Geo fields keep whatever defaults
        // Geo gives them.
        Geo curGeo = new Geo();
        curGeo.lat = lat;
        curGeo.lng = lng;
        launchNearbyRoute(context, curGeo);
    }

    private static void startCommutingRouteSearch(Context context, double myStartLat,
                                                 double myStartLng, double myEndLat, double myEndLng) {
        Geo start = new Geo();
        start.lat = myStartLat;
        start.lng = myStartLng;

        Geo end = new Geo();
        end.lat = myEndLat;
        end.lng = myEndLng;
        launchCommutingRouteIntent(context, start, end);
    }



    private static void launchNearbyPassengerIntent(Context context, Geo geo) {
        Intent intent = new Intent();
        intent.putExtra("startGeo", geo);
        intent.setAction("intent_action_nearby_search_passenger_route");
        context.startActivity(intent);
    }



    /**
     * Same extra keys as launchCommutingPassengerRoute; only the action string differs.
     */
    private static void launchCommutingRouteIntent(Context context, Geo start, Geo end){
        Intent intent = new Intent();
        intent.setAction("intent_action_commuting_search_route");
        intent.putExtra("work_start", start);
        intent.putExtra("work_end", end);
        context.startActivity(intent);
    }

    private static void startNearbyPassengerSearch(Context context, double lat,
                                                  double lng) {
        Geo myCurGeo = new Geo();
        myCurGeo.lat = lat;
        myCurGeo.lng = lng;

        launchNearbyPassengerIntent(context, myCurGeo);
    }

    private static void startCommutingPassengerSearch(Context context, double myStartLat,
                                                     double myStartLng, double myEndLat, double myEndLng) {
        Geo start = new Geo();
        start.lat = myStartLat;
        start.lng = myStartLng;

        Geo end = new Geo();
        end.lat = myEndLat;
        end.lng = myEndLng;

        launchCommutingPassengerRoute(context, start, end);
    }


    /**
     * Mirror of launchGroupRouteSearch with the passenger action; both send groupId as text.
     */
    private static void launchGroupPassengerSearch(Context context,
                                                   int groupId, String groupName) {
        Intent intent = new Intent();
        intent.putExtra("groupId", String.valueOf(groupId));
        intent.putExtra("groupName", groupName);
        intent.setAction("intent_action_group_search_passenger_route");
        context.startActivity(intent);
    }

}
