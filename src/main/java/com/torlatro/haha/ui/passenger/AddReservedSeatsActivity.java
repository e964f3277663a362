/*
 * Lets a user pick passengers for a route's reserved seats, then either hands them back to the
 * caller or publishes the route. The tab fragments chosen through methodSelector report picks
 * through selectionListener. This activity keeps those picks as keys in selectedKeys, with the
 * matching User objects in contactsByKey, and ReservedSeatListFragment reads the same state to
 * draw its list. finishSelection branches on isRelease: without it, the picks become FixPassenger
 * entries returned in the "passengers" extra; with it, their user ids are written onto the route
 * and one of two publish requests is sent depending on route.isAuto(). The activity joins the
 * "Release_Route" group in ActivityStack, so a successful publish can close that group.
 */
package com.torlatro.haha.ui.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.app.model.detail.User;
import com.google.common.base.Joiner;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;
import com.torlatro.haha.R;
import com.torlatro.haha.api.RouteAddRequest;
import com.torlatro.haha.api.RouteRequests;
import com.torlatro.haha.model.FixPassenger;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.ResultCallback;
import com.torlatro.haha.ui.route.ReleaseSuccessActivity_;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DialogUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class AddReservedSeatsActivity extends BaseActionBarActivity {

    /**
     * Route being worked on; the subclass fills it from the "mRoute" extra, and it supplies seat
     * counts, price, existing fixed passengers and the data to publish.
     */
    Route route;

    /**
     * When true, finishing publishes the route instead of returning a passenger list, and the tabs
     * are given the route's total seats instead of its available seats.
     */
    boolean isRelease = false;
    
    RadioGroup methodSelector;

    ReservedSeatListFragment seatListFragment;
    
    RecommendRoute recommendRoute;

    /** 在{@link ReservedSeatListFragment}中有用处 */
    private Set<String> selectedKeys = Sets.newHashSet();

    /**
     * Contacts seen by the pickers, stored under the same string keys as selectedKeys;
     * findContactByKey does not use the map keys but scans the values, comparing each User's own
     * key field.
     */
    private HashMap<String, User> contactsByKey = Maps.newHashMap();

    /**
     * One listener instance, given to the contact-list and passenger-name tabs in createFragment,
     * through which their picks reach this activity.
     */
    ResultCallback selectionListener = new ContactSelectionListener(this);

    /**
     * Adding a key that is already in the set changes nothing, so each contact counts once toward
     * getSelectedCount.
     */
    public void selectContact(String key) {
        selectedKeys.add(key);
    }

    public boolean isSelected(String key) {
        return selectedKeys.contains(key);
    }

    public void deselectContact(String key) {
        selectedKeys.remove(key);
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public void putContact(String key, User contact) {
        contactsByKey.put(key, contact);
    }

    public User getContact(String key) {
        return contactsByKey.get(key);
    }

    @Override
    public void addRequest(Request request) {
        super.addRequest(request);
    }

    @Override
    public void addRequest(Request request, Object tag) {
        super.addRequest(request, tag);
    }

    /**
     * Runs once the views are bound and only sets up the tab fragments.
     */
    void initTipView() {
        setupFragments();
    }

    /**
     * Turns each selected key into a FixPassenger with one seat at the route's price and appends
     * it to list. It returns false, leaving list untouched, when nothing is selected or when
     * validateNoDuplicates finds someone already on the route; that check also shows a dialog.
     */
    private boolean fillPassengers(ArrayList<FixPassenger> list) {
        if (selectedKeys.isEmpty() || !validateNoDuplicates()) {
            return false;
        }

        User contact;
        FixPassenger passenger;
        for (String key : selectedKeys) {
            contact = findContactByKey(key);
            passenger = new FixPassenger();
            passenger.setUser_id(contact.userId);
            passenger.setUser_nick(contact.nick);
            passenger.setUser_avatar(contact.avatar);
            passenger.setSeats(1);
            passenger.setPrice(route.getRoute_price());
            list.add(passenger);
        }
        return true;
    }

    /**
     * Linear scan over the stored contacts that matches on User.key; returns null when no stored
     * contact carries the key.
     */
    private User findContactByKey(String key) {
        for (User contact : contactsByKey.values()) {
            if (key.equals(contact.key)) {
                return contact;
            }
        }
        return null;
    }

    /** 已经选中的人再次添加，提示 */
    private boolean validateNoDuplicates() {
        // With no route, no existing fixed passengers or no selection there is nothing to clash
        // with, so the check passes.
        if (route == null) {
            return true;
        }
        List<FixPassenger> passengers = route.getFixPassengers();
        if (passengers.isEmpty()) {
            return true;
        }
        if (selectedKeys.isEmpty()) {
            return true;
        }
        User contact;
        // A selected contact is added once for each existing passenger that has the same user id.
        List<String> dupNames = new ArrayList<String>();
        for (String key : selectedKeys) {
            contact = findContactByKey(key);
            for (FixPassenger passenger : passengers) {
                if (contact.userId == passenger.getUser_id()) {
                    dupNames.add(contact.nick);
                }
            }
        }
        if (!dupNames.isEmpty()) {
            // The names are joined with no separator and placed into the cycle_route_readd string;
            // returning false keeps the caller from finishing.
            String names = Joiner.on("").join(dupNames);
            HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent(
                    getResources().getString(R.string.cycle_route_readd, names))
                    .setHiddenCancelButton(false).setTitle("").build();
            dialog.setCancelListener(new ReaddCancelListener(this, dialog));
            DialogUtils.showDialog(this, dialog, AddReservedSeatsActivity.class.getSimpleName());
            return false;
        }
        return true;
    }

    /**
     * Entry point for the submit button. Example: with isRelease false and two selected keys, the
     * result intent carries a two-element "passengers" list and the activity closes with
     * RESULT_OK.
     */
    void finishSelection() {
        if (isRelease) {
            submitPassengers();
        } else {
            ArrayList<FixPassenger> list = new ArrayList<FixPassenger>();
            if (fillPassengers(list)) {
                Intent i = new Intent();
                i.putExtra("passengers", list);
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    /**
     * Writes the selected user ids onto the route as one comma-joined string, so ids 12 and 34
     * become "12,34" in the hash set's iteration order. It writes null when nothing is selected,
     * then sends a publish request.
     */
    private void submitPassengers() {
        if (!selectedKeys.isEmpty()) {
            int size = selectedKeys.size();
            String[] names = new String[size];
            int[] ids = new int[size];
            int i = 0;
            User contact = null;
            for (String key : selectedKeys) {
                contact = findContactByKey(key);
                names[i] = contact.nick;
                ids[i] = contact.userId;
                i++;
            }
            
            String passengerIds = Ints.join(",", ids);
            route.setPassenger(passengerIds);
        } else {
            route.setPassenger(null);
        }
        
        //--- 按 isAuto 区分发布方式
        if (route.isAuto() == 1) {
            // Both paths show the same loading text; they differ only in the request builder and
            // its listeners.
            cancelHideTimer();
        } else {
            removeTipView();
        }
    }

    /**
     * Needs methodSelector to be bound already. The first fragment matches whichever radio button
     * is checked in the layout; later switches go through MethodCheckedListener.
     */
    private void setupFragments() {
        methodSelector.setOnCheckedChangeListener(new MethodCheckedListener(this));
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction tx = fg.beginTransaction();
        tx.add(R.id.fragmentContainer, createFragment(methodSelector.getCheckedRadioButtonId()))
                .commit();
    }

    /**
     * Maps a radio button id to a tab fragment with a seat limit: the route's total seats when
     * publishing, otherwise the seats still available. Any id other than contactAdd or mobileAdd,
     * including -1 when no button is checked, gives the passenger-name tab. Only the contact-list
     * and passenger-name tabs receive selectionListener.
     */
    Fragment createFragment(int id) {
        BaseFragment fragment;
        switch (id) {
            case R.id.contactAdd:
                fragment = TabContactListFragment.newInstance(isRelease ? route.getRoute_seats() :
                        route.getRoute_seats_available());
                ((TabContactListFragment) fragment).setSelectionListener(selectionListener);
                break;
            case R.id.mobileAdd:
                fragment = TabMobileFragment_.builder().seatCount(isRelease ? route.getRoute_seats() :
                        route.getRoute_seats_available()).build();
                break;
            default:
                fragment = TabPassengerNameFragment.newInstance(isRelease ? route.getRoute_seats() :
                        route.getRoute_seats_available());
                ((TabPassengerNameFragment)fragment).setSelectionListener(selectionListener);
                break;
        }
        return fragment;
    }

    /** 普通线路的发布请求 */
    void removeTipView() {
        showLoadingText("正在发布线路...", false);
        // Success and failure are handled by RouteAddListener and RouteAddErrorListener, which
        // both hold this activity.
        addRequest(RouteAddRequest.createRouteAddRequest(route,
                new RouteAddListener(this), new RouteAddErrorListener(this)));
    }

    /** 自动线路（isAuto() == 1）的发布请求 */
    void cancelHideTimer() {
        showLoadingText("正在发布线路...", false);
        addRequest(RouteRequests.createRoute(route, new RouteCreateListener(this), new RouteCreateErrorListener(this)));
    }

    /**
     * Opens the success screen with the route and recommendRoute. It then asks ActivityStack to
     * finish the "Release_Route" group with RESULT_OK, with the route in "haha_extra_data".
     */
    final void showReleaseSuccess(String route_id) {
        ReleaseSuccessActivity_.intent(this).withRouteId(route_id).withRoute(route).withRecommendRoute(recommendRoute).start();
        
        Intent data = new Intent();
        data.putExtra("haha_extra_data", route);
        ActivityStack.getInstance().finishGroupWithResultIntent("Release_Route", RESULT_OK, data);
    }

    /** 用第一个出发日期设置线路出发时间 */
    final void updateStartTime() {
        ArrayList<Long> times = route.getStart_dates();
        
        // Clearing the time first means a route with no start dates ends up with a null start
        // time, not an old one.
        route.setRoute_start_time(null);
        if (times == null || times.isEmpty()) {
            return;
        }

        long time = times.get(0);

        // Only the first entry is used; date4j reads it as epoch milliseconds and formats it in
        // the device's default time zone.
        String date = DateTime.forInstant(time, TimeZone.getDefault()).format("YYYY-MM-DD hh:mm");
        route.setRoute_start_time(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Joins the group before super.onCreate runs; onDestroy pops it again.
        ActivityStack.getInstance().pushGroup("Release_Route", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popGroup("Release_Route");

        // Dropping the selection state releases the User references held by this activity.
        selectedKeys.clear();
        contactsByKey.clear();
    }

}
