/*
 * Screen that offers quick ways to publish a passenger route request: commute routes built by
 * RouteHelper, routes saved in PassengerRouteDao for the logged-in user, or a default route.
 * Fields filled from intent extras (chat group, receiver id, group flags, coordinates) are applied
 * in submitRelease to whichever route was chosen. That route is then passed to
 * ReleasePassengerRouteActivity_. getPageName sets up the page and uses the view fields directly,
 * so it must run after they are bound. Pushing this activity onto the "task_request" group of
 * ActivityStack in onCreate is paired with popping that group in onDestroy.
 */
package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.database.PassengerRouteDao;
import com.torlatro.haha.database.RouteDao;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.route.RouteUtils;
import com.torlatro.haha.ui.view.PassengerRouteItemView;
import com.torlatro.haha.ui.view.QuickReleaseRouteItemView;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.RouteHelper;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class QuickReleasePassengerRouteActivity extends BaseActionBarActivity {

    TextView onDutyRouteText;
    TextView offDutyRouteText;
    TextView recentRequestLabel;
    TextView onDutyLabel;
    TextView offDutyLabel;
    TextView publishLabel;
    View commutingRoute;
    ListView quickReleaseList;
    Button clearHistoryButton;

    /**
     * May arrive as an extra; if not, initTipView builds one. It is released by the back action
     * and when nothing else can be offered.
     */
    PassengerRoute defaultRoute;
    List<PassengerRoute> savedRoutes;

    /**
     * These values come from extras; zero, false or null means absent, and submitRelease skips
     * each one in that state.
     */
    double userLng, userLat;
    int receiverUserId;
    ChatGroup chatGroup;
    boolean nearbyGroup = false;
    PassengerRoute routeToRelease;
    private PassengerRoute onDutyRoute;
    private PassengerRoute offDutyRoute;
    boolean commutingGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup("task_request", this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup("task_request");
        super.onDestroy();
    }

    public class RouteAdapter extends ArrayAdapter<PassengerRoute> {
        final QuickReleasePassengerRouteActivity activity = QuickReleasePassengerRouteActivity.this;

        public RouteAdapter(Context context, List<PassengerRoute> routes) {
            super(context, 0, routes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PassengerRouteItemView itemView;
            // Every row this adapter creates is a QuickReleaseRouteItemView, so a recycled
            // convertView can be cast back and refilled.
            if (convertView == null) {
                itemView = QuickReleaseRouteItemView.build(getContext());
            } else {
                itemView = (PassengerRouteItemView) convertView;
            }
            itemView.setRouteInfo(getItem(position));
            // A new listener is attached on every bind because a recycled view now stands for a
            // different position.
            itemView.setOnClickListener(new QuickReleaseRouteClickListener(this, position));
            return itemView;
        }
    }

    private void showRoutes(List<PassengerRoute> passengerRouteList) {
        quickReleaseList.setVisibility(View.VISIBLE);
        quickReleaseList.setAdapter(new RouteAdapter(this, passengerRouteList));
    }

    void clearHistory() {
        try {
            // Deletes all rows through RouteDao; the list and button are hidden only if the delete
            // succeeds, and on SQLException they stay visible.
            RouteDao.getInstance().deleteAll();
            quickReleaseList.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void onDutyRouteClicked() {
        // The route object is changed in place, so the commute flag stays set on it for later
        // clicks.
        onDutyRoute.setWork(1);
        releaseRoute(onDutyRoute);
    }

    void offDutyRouteClicked() {
        offDutyRoute.setWork(1);
        releaseRoute(offDutyRoute);
    }

    void backBtnClicked() {
        // Releases the default route but keeps this screen open, whereas
        // releaseDefaultRouteAndFinish passes true and closes it.
        setReleaseRoute(defaultRoute);
        submitRelease(false);
    }

    private void releaseDefaultRouteAndFinish() {
        setReleaseRoute(defaultRoute);
        submitRelease(true);
    }

    void releaseRoute(PassengerRoute orderData) {
        setReleaseRoute(orderData);
        submitRelease(false);
    }

    private void submitRelease(boolean b) {
        // The single chat group is wrapped in a one-element list and set as the route's visible
        // groups.
        if (chatGroup != null) {
            ArrayList<ChatGroup> temp = new ArrayList<ChatGroup>();
            temp.add(chatGroup);
            routeToRelease.setVisible_group(temp);
        }
        // receiverUserId stays 0 when the extra is absent, so only positive ids are applied.
        if (receiverUserId > 0)
            routeToRelease.setReceiverUserId(receiverUserId);
        if (commutingGroup) {
            routeToRelease.setWork(1);
        }
        if (nearbyGroup) {
            routeToRelease.setUser_lat(userLat);
            routeToRelease.setUser_lng(userLng);
        }
        // Only a parseable time is used: it is converted to epoch milliseconds in the device's
        // default time zone and set as the only start date; otherwise the start dates are left
        // untouched.
        if (DateTime.isParseable(routeToRelease.getPassenger_route_time())) {
            long time = new DateTime(routeToRelease.getPassenger_route_time()).
                    getMilliseconds(TimeZone.getDefault());

            List<Long> dates = new ArrayList<Long>();
            dates.add(time);
            routeToRelease.setStart_dates(dates);
        }
        // The intent carries the route and both group flags; this screen finishes only after the
        // next one is started, and only when b is true.
        ReleasePassengerRouteActivity_.intentBuilder(this)
                .withRoute(routeToRelease).withNearbyGroupSelected(nearbyGroup)
                .withCommutingGroupSelected(commutingGroup).start();
        if (b)
            finish();
    }

    public void setReleaseRoute(PassengerRoute passengerRoute) {
        routeToRelease = passengerRoute;
    }

    void initTipView() {
        // A defaultRoute received as an extra takes precedence; one is built only when none was
        // passed.
        if (defaultRoute == null) {
            createDefaultRoute();
        }
    }

    void getPageName() {

        // The commute block stays hidden unless both duty routes are built below.
        commutingRoute.setVisibility(View.GONE);
        recentRequestLabel.setText("最近发布请求");
        onDutyLabel.setText("上班请求");
        offDutyLabel.setText("下班请求");
        publishLabel.setText("发布新请求");

        loadDutyRoutes();
        loadSavedRoutes();

        // With no saved routes, starts a service with the "intent_action_user_info" action
        // carrying the user info; setPackage limits delivery to this app.
        if (!hasSavedRoutes()) {
            Intent localIntent = new Intent("intent_action_user_info");
            localIntent.putExtra("user", SharedPrefs.OwnUserConfig.getUserInfo());
            localIntent.setPackage(getPackageName());
            startService(localIntent);
        }

        // With no location and no saved routes there is nothing to offer, so the default route is
        // released and the screen closes. Otherwise the saved list is shown when present, and the
        // commute block appears only when both duty routes exist.
        if (!RouteUtils.isLocationReady() && !hasSavedRoutes()) {
            releaseDefaultRouteAndFinish();
            return;
        } else {
            if (hasSavedRoutes())
                showRoutes(savedRoutes);
            if (onDutyRoute != null && offDutyRoute != null)
                showRouteEndpoints();
        }
    }

    private void showRouteEndpoints() {
        commutingRoute.setVisibility(View.VISIBLE);
        onDutyRouteText.setText(onDutyRoute.getPassenger_route_start() + "->"
                + onDutyRoute.getPassenger_route_end());
        offDutyRouteText.setText(offDutyRoute.getPassenger_route_start() + "->"
                + offDutyRoute.getPassenger_route_end());
    }

    private void loadDutyRoutes() {
        onDutyRoute = RouteHelper.buildPassengerForwardRoute();
        offDutyRoute = RouteHelper.buildPassengerBackwardRoute();
        Logger.logDebug("QuickReleaseRouteActivity", "offDutyRoute:" + offDutyRoute + ",onDutyRoute:" + onDutyRoute);
    }

    private void loadSavedRoutes() {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            Log.e("test", "user==null 即用户没有登陆的情况下不允许发布线路");
            finish();
        }
        // Queried by the logged-in user's id; a null or empty result counts as no saved routes for
        // hasSavedRoutes.
        savedRoutes = PassengerRouteDao.getInstance().listPassengerRoutes(SharedPrefs.OwnUserConfig.getId());
    }

    private boolean hasSavedRoutes() {
        return savedRoutes != null && !savedRoutes.isEmpty();
    }

    private void createDefaultRoute() {
        // A fresh route owned by the current user, with type 0 and 0 seats, and no time or
        // endpoints set.
        defaultRoute = new PassengerRoute();
        defaultRoute.setFk_user_id(SharedPrefs.OwnUserConfig.getId());
        defaultRoute.setPassenger_route_type(0);
        defaultRoute.setPassenger_route_seats(0);
    }
}
