/*
 * Test screen whose button handlers build sample routes and open the route address or release
 * screens in create or edit mode. getPageName fills a route through flat setters, while
 * initTipView builds one from start and end Geo points. Address screens are launched for a result,
 * with request code 1 for new or updated routes and 2 for edits. onActivityResult logs the
 * returned route's start, end and middle points.
 */
package com.torlatro.haha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.app.model.detail.Geo;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;

import java.util.ArrayList;

public class TestActivity extends BaseActionBarActivity {

    /**
     * Builds a fixed route: id 297, user 2122, start and end in the same city, five of five seats
     * free, price 11, and a millisecond timestamp.
     */
    private Route getPageName() {
        Route route = new Route();
        route.setRoute_id(297);
        route.setFk_user_id(2122);
        route.setRoute_start("示例小区");
        route.setRoute_start_lat(40.06238);
        route.setRoute_start_lng(116.319595);
        route.setRoute_start_city("北京");
        route.setRoute_end("武汉热干面");


        route.setRoute_end_lat(39.987687);
        route.setRoute_end_lng(116.423573);
        route.setRoute_end_city("北京");
        route.setRoute_seats(5);
        route.setRoute_seats_available(5);
        route.setRoute_price(11);
        route.setTimeStamp(1414196800000L);
        return route;
    }

    public void createNewRoute(View v) {
        // Passing null as the route opens the address screen with no route to create one.
        SetRouteAddressActivity.launchForResult(this, null, 1);
    }

    public void editCycleShortRouteWithStepOne(View v) {
        Route route = getPageName();
        // The auto value of 1 is what separates this route from the one editShortRouteWithStepTwo
        // sends.
        route.setAuto(1);
        SetRouteAddressActivity.launchEditForResult(this, route, 2);
    }

    public void editCycleShortRouteWithStepTwo(View v) {
        Route route = getPageName();
        route.setAuto(1);
        // Opens the release screen directly in mode 2 with stepOne false. This skips the address
        // screen, and no result comes back.
        ReleaseRouteActivity_.intent(this)
                .route(route)
                .mode(2)
                .stepOne(false)
                .start();
    }

    public void editShortRouteWithStepOne(View v) {
        Route route = initTipView();
        // Three start-date timestamps are attached, and the route timestamp is set to the first
        // one.
        ArrayList<Long> startDates = new ArrayList<>();
        startDates.add(1414196800000L);
        startDates.add(1414296800000L);
        startDates.add(1414356800000L);
        route.setStart_dates(startDates);
        route.setTimeStamp(1414196800000L);
        SetRouteAddressActivity.launchEditForResult(this, route, 2);
    }

    public void editShortRouteWithStepTwo(View v) {
        Route route = getPageName();
        ReleaseRouteActivity_.intent(this)
                .route(route)
                .mode(2)
                .stepOne(false)
                .start();
    }

    /**
     * Start and end are set through updateStartGEO and updateEndGEO from Geo objects, unlike the
     * flat coordinate setters in getPageName.
     */
    protected Route initTipView() {
        Route route = new Route();
        Geo startPoint = new Geo();
        startPoint.lng = 116.327159;
        startPoint.lat = 39.990912;
        startPoint.address = "示例市测试区样例路7号平房-4号";
        startPoint.poi = "示例市测试区样例路1";
        route.updateStartGEO(startPoint);
        Geo endPoint = new Geo();
        endPoint.lng = 116.32653911364;
        endPoint.lat = 39.990638087538;
        endPoint.address = "示例市测试区样例路7号";
        endPoint.poi = "武汉热干面";
        route.updateEndGEO(endPoint);
        return route;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read. The code expects the route under the haha_extra_data
        // extra to have start and end Geo and a non-null point list.
        if (resultCode == RESULT_OK) {
            Route route = data.getParcelableExtra("haha_extra_data");
            Log.i("test",route.getStartGeo().toString());
            Log.i("test",route.getEndGeo().toString());
            for (Geo geo : route.getRoute_points()) {
                Log.i("test",geo.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    /**
     * Three middle points, A, B and C, are added in that order, then the screen is launched with
     * code 1 so onActivityResult logs each returned point.
     */
    public void updateRouteWithMiddlePoints(View v) {
        Route route = initTipView();
        Geo pointA = new Geo();
        pointA.lng = 116.32653013059;
        pointA.lat = 39.990721006209;
        pointA.address = "示例市测试区样例路5号";
        pointA.poi = "通润伟业";
        route.addRoute_point(pointA);
        Geo pointB = new Geo();
        pointB.lng = 117.32653013059;
        pointB.lat = 36.990721006209;
        pointB.address = "北京飞象的很";
        pointB.poi = "五成";
        route.addRoute_point(pointB);
        Geo pointC = new Geo();
        pointC.lng = 113.32653013059;
        pointC.lat = 33.990721006209;
        pointC.address = "北发玫瑰花";
        pointC.poi = "电话费";
        route.addRoute_point(pointC);
        SetRouteAddressActivity.launchForResult(this, route, 1);
    }

    /**
     * The same launch as updateRouteWithMiddlePoints, but the route has only its start and end.
     */
    public void updateRouteWithoutMiddlePoints(View v) {
        SetRouteAddressActivity.launchForResult(this, initTipView(), 1);
    }
}
