/*
 * Holds a passenger's ride request: start and end places (address, city, district, coordinates), a
 * departure time string with a cached epoch value, seats, description, visibility groups and a
 * list of start instants. Only fields marked with DatabaseField are stored by ORMLite; the rest
 * live only in memory, in copies made by copy(), and in the Parcel used to pass a route between
 * Android components. The Parcel constructor and writeToParcel must walk the same fields in the
 * same order. The time string and timeStamp are kept in step by their setters, and getTimeStamp
 * fills the cache lazily when it is still 0.
 */
package com.torlatro.haha.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PassengerRoute implements Parcelable {

    /**
     * Local row key generated by ORMLite on insert. It is separate from passenger_route_id, which
     * equals and hashCode use, and it is not written to the Parcel or taken over by copy().
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private int passenger_route_id;
    @DatabaseField
    private int fk_user_id;
    @DatabaseField
    private String passenger_route_start;
    @DatabaseField
    private double passenger_route_start_lng;
    @DatabaseField
    private double passenger_route_start_lat;
    @DatabaseField
    private String passenger_route_start_city;
    @DatabaseField
    private String passenger_route_end;
    @DatabaseField
    private double passenger_route_end_lng;
    @DatabaseField
    private double passenger_route_end_lat;
    @DatabaseField
    private String passenger_route_end_city;
    @DatabaseField
    private String passenger_route_time;
    /**
     * No DatabaseField annotation here or on the fields up to near_group, so ORMLite never stores
     * them; they survive only through the Parcel and copy().
     */
    private String passenger_route_start_minute;
    @DatabaseField
    private int passenger_route_seats;
    @DatabaseField
    private String passenger_route_desc;
    private int passenger_route_status;
    private ArrayList<ChatGroup> visible_group;
    private int receiverUserId;
    private int passenger_route_type;

    /**
     * Epoch milliseconds for passenger_route_time in the default time zone. 0 means not derived
     * yet; getTimeStamp then computes and caches it.
     */
    private long timeStamp;
    private double user_lat;
    private double user_lng;
    private int work = 0;
    private int near_group;
    @DatabaseField
    private int passenger_route_is_long;
    private int passenger_route_delete;
    private int quote_id;
    private User user_info;
    /**
     * Start instants in epoch milliseconds. It starts as an empty list, but the Parcel constructor
     * and setStart_dates(ArrayList) can leave it null; getStart_dates replaces null with a new
     * empty list.
     */
    private ArrayList<Long> start_dates = Lists.newArrayList();
    @DatabaseField
    private long route_save_date;

    @DatabaseField
    private String passenger_route_start_district;
    @DatabaseField
    private String passenger_route_end_district;
    /**
     * 乘客路线类型，普通：0；日常-上班：1；日常-下班：2
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DAILY_GO_ORG = 1;
    public static final int TYPE_DAILY_GO_HOME = 2;

    /**
     * Parcelable factory the framework uses to rebuild routes; each instance comes from the
     * protected Parcel constructor.
     */
    public static final Creator<PassengerRoute> CREATOR = new Creator<PassengerRoute>() {
        @Override
        public PassengerRoute createFromParcel(Parcel in) {
            return new PassengerRoute(in);
        }

        @Override
        public PassengerRoute[] newArray(int size) {
            return new PassengerRoute[size];
        }
    };

    /**
     * ORMLite builds rows through a no-argument constructor, so this must stay.
     */
    public PassengerRoute() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the object. id, quote_id and
     * user_info are not in the stream, so they keep their defaults here.
     */
    protected PassengerRoute(Parcel in) {
        passenger_route_id = in.readInt();
        fk_user_id = in.readInt();
        passenger_route_start = in.readString();
        passenger_route_start_lng = in.readDouble();
        passenger_route_start_lat = in.readDouble();
        passenger_route_start_city = in.readString();
        passenger_route_end = in.readString();
        passenger_route_end_lng = in.readDouble();
        passenger_route_end_lat = in.readDouble();
        passenger_route_end_city = in.readString();
        passenger_route_time = in.readString();
        passenger_route_start_minute = in.readString();
        passenger_route_seats = in.readInt();
        passenger_route_desc = in.readString();
        passenger_route_status = in.readInt();
        // A marker byte precedes each list: 0x01 means a list follows and 0x00 means the field was
        // null, which is kept as null rather than turned into an empty list.
        if (in.readByte() == 0x01) {
            visible_group = new ArrayList<>();
            in.readList(visible_group, ChatGroup.class.getClassLoader());
        } else {
            visible_group = null;
        }
        receiverUserId = in.readInt();
        passenger_route_type = in.readInt();
        timeStamp = in.readLong();
        user_lat = in.readDouble();
        user_lng = in.readDouble();
        work = in.readInt();
        near_group = in.readInt();
        passenger_route_delete = in.readInt();

        // Same marker scheme as visible_group. A 0x00 marker leaves start_dates null, overriding
        // the empty list set by the field initializer.
        if (in.readByte() == 0x01) {
            start_dates = new ArrayList<>();
            in.readList(start_dates, Long.class.getClassLoader());
        } else {
            start_dates = null;
        }
        route_save_date = in.readLong();
        passenger_route_start_district = in.readString();
        passenger_route_end_district = in.readString();
        passenger_route_is_long = in.readInt();

    }

    /**
     * 返回传进来的参数，若为空，返回空字符串
     */
    private String returnNotNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Starts the location picker for a result, which comes back to the given activity's
     * onActivityResult under requestCode. The hint and type travel as extras under the keys below.
     * This route's fields are not changed here; the caller applies the picked place, for example
     * through updateStartGEO or updateEndGEO.
     */
    public void choosePlace(Activity activity, int requestCode, String hint, int type) {
        Intent intent = new Intent(activity, ChooseLocationActivity.class);
        intent.setAction("hahapinche_action_need_callback");
        intent.putExtra("extra_query_hint", hint);
        intent.putExtra("extra_type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Builds a new Route from ids, the departure time string, both endpoints, seats, status,
     * delete flag and is_long. Description, type, visibility groups, start dates and user info are
     * not carried over. City values pass through their getters, so a null city becomes "".
     */
    public Route convertToRoute() {
        Route route = new Route();
        route.setFk_user_id(getFk_user_id());
        route.setRoute_id(getPassenger_route_id());

        route.setRoute_start_time(getPassenger_route_time());
        route.setRoute_start(getPassenger_route_start());
        route.setRoute_start_city(getPassenger_route_start_city());
        route.setRoute_start_district(getPassenger_route_start_district());
        route.setRoute_start_lat(getPassenger_route_start_lat());
        route.setRoute_start_lng(getPassenger_route_start_lng());

        route.setRoute_end(getPassenger_route_end());
        route.setRoute_end_city(getPassenger_route_end_city());
        route.setRoute_end_district(getPassenger_route_end_district());
        route.setRoute_end_lat(getPassenger_route_end_lat());
        route.setRoute_end_lng(getPassenger_route_end_lng());

        route.setRoute_seats(getPassenger_route_seats());
        route.setRoute_status(getPassenger_route_status());
        route.setRoute_delete(getPassenger_route_delete());
        route.setRoute_is_long(getPassenger_route_is_long());

        return route;
    }

    /**
     * Overwrites this route with the other route's state; a null argument leaves it unchanged. The
     * local id is not copied, so this object keeps its own row key. The two lists are refilled in
     * place, so later changes to the source lists do not show up here. ChatGroup elements and
     * user_info are shared by reference.
     */
    public void copy(PassengerRoute passengerRoute) {
        if (passengerRoute == null) {
            return;
        }

        passenger_route_id = passengerRoute.passenger_route_id;
        fk_user_id = passengerRoute.fk_user_id;
        passenger_route_start = passengerRoute.passenger_route_start;
        passenger_route_start_lng = passengerRoute.passenger_route_start_lng;
        passenger_route_start_lat = passengerRoute.passenger_route_start_lat;
        passenger_route_start_city = passengerRoute.passenger_route_start_city;
        passenger_route_end = passengerRoute.passenger_route_end;
        passenger_route_end_lng = passengerRoute.passenger_route_end_lng;
        passenger_route_end_lat = passengerRoute.passenger_route_end_lat;
        passenger_route_end_city = passengerRoute.passenger_route_end_city;
        passenger_route_time = passengerRoute.passenger_route_time;
        passenger_route_start_minute = passengerRoute.passenger_route_start_minute;
        passenger_route_seats = passengerRoute.passenger_route_seats;
        passenger_route_desc = passengerRoute.passenger_route_desc;
        passenger_route_status = passengerRoute.passenger_route_status;

        // The existing list is cleared and reused. Any caller holding the list from
        // getVisible_group therefore sees the new contents. The list ends up empty, not null, even
        // when the source has no groups.
        if (visible_group != null) {
            visible_group.clear();
        } else {
            visible_group = new ArrayList<>();
        }
        if (passengerRoute.getVisible_group() != null) {
            visible_group.addAll(passengerRoute.getVisible_group());
        }

        receiverUserId = passengerRoute.receiverUserId;
        passenger_route_type = passengerRoute.passenger_route_type;

        timeStamp = passengerRoute.timeStamp;
        user_lat = passengerRoute.user_lat;
        user_lng = passengerRoute.user_lng;
        work = passengerRoute.work;
        near_group = passengerRoute.near_group;
        passenger_route_delete = passengerRoute.passenger_route_delete;

        if (start_dates != null) {
            start_dates.clear();
        } else {
            start_dates = new ArrayList<>();
        }
        // The source's getStart_dates never returns null, because it creates an empty list when
        // needed, so addAll always gets a list.
        start_dates.addAll(passengerRoute.getStart_dates());

        route_save_date = passengerRoute.route_save_date;

        passenger_route_start_district = passengerRoute.passenger_route_start_district;
        passenger_route_end_district = passengerRoute.passenger_route_end_district;
        passenger_route_is_long = passengerRoute.passenger_route_is_long;
        quote_id = passengerRoute.quote_id;
        user_info = passengerRoute.user_info;


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 按线路 id 判断是否相同
     *
     * @return 返回真说明是同一条线路
     */
    @Override
    public boolean equals(Object other) {
        // Two routes are equal when their server ids match; every other field is ignored. Two
        // unsaved routes that both have id 0 therefore count as the same route in sets and lists.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PassengerRoute)) {
            return false;
        }
        PassengerRoute otherContact = (PassengerRoute) other;
        if (passenger_route_id != otherContact.passenger_route_id) {
            return false;
        }
        return true;
    }

    /**
     * Uses the address when it is non-empty and falls back to the city otherwise. For example, an
     * address of "" with a null city gives "", never null.
     */
    public String getDisplayEndAddr() {
        return !TextUtils.isEmpty(passenger_route_end) ? passenger_route_end : returnNotNull(passenger_route_end_city);

    }

    public String getDisplayEndCity() {
        // The literal text "null" is shown as "". A null or empty field also gives "", so the
        // result is never null.
        return !TextUtils.isEmpty(passenger_route_end_city) ? (passenger_route_end_city.equals("null") ? "" : passenger_route_end_city) : returnNotNull(passenger_route_end_city);
    }

    public String getDisplayStartAddr() {
        return !TextUtils.isEmpty(passenger_route_start) ? passenger_route_start : returnNotNull(passenger_route_start_city);

    }

    public String getDisplayStartCity() {
        return !TextUtils.isEmpty(passenger_route_start_city) ? (passenger_route_start_city.equals("null") ? "" : passenger_route_start_city) : returnNotNull(passenger_route_start_city);
    }

    /**
     * Puts the city and a space before the address, skipping the city when it is empty or the text
     * "null". For example, city "A" and address "B" give "A B"; no city gives just "B".
     */
    public String getEndAddr() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(getPassenger_route_end_city()) && !getPassenger_route_end_city().equals("null")) {
            buffer.append(getPassenger_route_end_city() + " ");
        }
        buffer.append(getPassenger_route_end());
        return buffer.toString();
    }

    /**
     * Joins city and district with no separator, for example "A" and "B" give "AB". This reads the
     * raw field, not the getter, so a null city with an empty district returns null.
     */
    public String getEndCityAndDistrict() {
        if (Strings.isNullOrEmpty(passenger_route_end_district)) {
            return passenger_route_end_city;
        }
        return passenger_route_end_city + passenger_route_end_district;
    }

    /**
     * Returns a new Geo snapshot; later changes to this route do not affect it. The city goes
     * through its getter, so a null city becomes "".
     */
    public Geo getEndGeo() {
        Geo result = new Geo();
        result.city = getPassenger_route_end_city();
        result.address = getPassenger_route_end();
        result.lat = getPassenger_route_end_lat();
        result.district = getPassenger_route_end_district();
        result.lng = getPassenger_route_end_lng();
        return result;
    }


    public int getFk_user_id() {
        return fk_user_id;
    }


    public Integer getId() {
        return id;
    }


    public int getNear_group() {
        return near_group;
    }


    public int getPassenger_route_delete() {
        return passenger_route_delete;
    }


    public String getPassenger_route_desc() {
        return passenger_route_desc;
    }

    public String getPassenger_route_end() {
        return passenger_route_end;
    }

    /**
     * Null and empty both come back as "", so callers may compare without a null check.
     */
    public String getPassenger_route_end_city() {
        return TextUtils.isEmpty(passenger_route_end_city) ? "" : passenger_route_end_city;
    }

    public String getPassenger_route_end_district() {
        return passenger_route_end_district;
    }

    public double getPassenger_route_end_lat() {
        return passenger_route_end_lat;
    }

    public double getPassenger_route_end_lng() {
        return passenger_route_end_lng;
    }

    public int getPassenger_route_id() {
        return passenger_route_id;
    }

    public int getPassenger_route_is_long() {
        return passenger_route_is_long;
    }

    public int getPassenger_route_seats() {
        return passenger_route_seats;
    }

    public String getPassenger_route_start() {
        return passenger_route_start;
    }

    /**
     * Same null-to-"" rule as the end city.
     */
    public String getPassenger_route_start_city() {
        return TextUtils.isEmpty(passenger_route_start_city) ? "" : passenger_route_start_city;
    }

    public String getPassenger_route_start_district() {
        return passenger_route_start_district;
    }

    public double getPassenger_route_start_lat() {
        return passenger_route_start_lat;
    }

    public double getPassenger_route_start_lng() {
        return passenger_route_start_lng;
    }

    public String getPassenger_route_start_minute() {
        return passenger_route_start_minute;
    }

    public int getPassenger_route_status() {
        return passenger_route_status;
    }

    public String getPassenger_route_time() {
        return passenger_route_time;
    }

    public int getPassenger_route_type() {
        return passenger_route_type;
    }

    public int getQuote_id() {
        return quote_id;
    }

    public int getReceiverUserId() {
        return receiverUserId;
    }

    /**
     * Formats the first start instant in the default zone with the date4j pattern, where hh is the
     * 24-hour hour. The list must be non-null and non-empty; an empty list throws
     * IndexOutOfBoundsException.
     */
    public String getRouteStartTime() {
        DateTime formatter = DateTime.forInstant(start_dates.get(0), TimeZone.getDefault());
        return formatter.format("YYYY-MM-DD hh:mm:ss");
    }

    /**
     * Formats every start instant like getRouteStartTime and serialises the strings as a JSON
     * array; an empty list gives "[]". This reads the field directly, so start_dates must not be
     * null here.
     */
    public String getRouteStartTimeJson() {
        ArrayList<String> startDatesString = new ArrayList<>();
        for (Long date : start_dates) {
            DateTime formatter = DateTime.forInstant(date, TimeZone.getDefault());
            startDatesString.add(formatter.format("YYYY-MM-DD hh:mm:ss"));
        }

        return new Gson().toJson(startDatesString);
    }

    public long getRoute_save_date() {
        return route_save_date;
    }

    public String getStartAddr() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(getPassenger_route_start_city()) && !getPassenger_route_start_city().equals("null")) {
            buffer.append(getPassenger_route_start_city() + " ");
        }
        buffer.append(getPassenger_route_start());
        return buffer.toString();
    }

    public String getStartCityAndDistrict() {
        if (Strings.isNullOrEmpty(passenger_route_start_district)) {
            return passenger_route_start_city;
        }
        return passenger_route_start_city + passenger_route_start_district;
    }

    public Geo getStartGeo() {
        Geo result = new Geo();
        result.city = getPassenger_route_start_city();
        result.address = getPassenger_route_start();
        result.lat = getPassenger_route_start_lat();
        result.lng = getPassenger_route_start_lng();
        result.district = getPassenger_route_start_district();
        return result;
    }

    /**
     * Lazily repairs a null list, so the returned list is always non-null and is the live field;
     * changes to it change this route.
     */
    public ArrayList<Long> getStart_dates() {
        if (start_dates == null) {
            start_dates = Lists.newArrayList();
        }
        return start_dates;
    }

    /**
     * Derives the cache only while it is 0. A parseable route time gives its instant in the
     * default zone. Otherwise the current time is stored, and later calls keep returning that same
     * moment until a setter changes it.
     */
    public long getTimeStamp() {
        if (timeStamp == 0) {
            if (DateTime.isParseable(passenger_route_time)) {
                DateTime formatter = new DateTime(passenger_route_time);
                timeStamp = formatter.getMilliseconds(TimeZone.getDefault());
            } else {
                DateTime dateFormatter = DateTime.now(TimeZone.getDefault());
                timeStamp = dateFormatter.getMilliseconds(TimeZone.getDefault());
            }
        }
        return timeStamp;
    }

    public User getUser_info() {
        return user_info;
    }

    public double getUser_lat() {
        return user_lat;
    }

    public double getUser_lng() {
        return user_lng;
    }

    /**
     * Joins group ids with commas, for example ids 3 and 7 give "3,7". A null or empty list gives
     * "".
     */
    public String getVisibleGroupString() {
        if (visible_group == null) {
            return "";
        }
        if (visible_group.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int size = visible_group.size();
        for (int i = 0; i < size; i++) {
            buffer.append(visible_group.get(i).getGroup_id());
            if (i < size - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    public ArrayList<ChatGroup> getVisible_group() {
        return visible_group;
    }

    public int getWork() {
        return work;
    }

    /**
     * Matches equals: the server id alone is the hash, so equal routes always share a hash.
     */
    @Override
    public int hashCode() {
        return passenger_route_id;
    }

    /**
     * True only when the route time parses and lies before now in the default zone. Any failure
     * while parsing or comparing is swallowed and gives false.
     */
    public boolean missDepartureTime() {
        try {
            DateTime formatter = new DateTime(getPassenger_route_time());

            return formatter.isInThePast(TimeZone.getDefault());

        } catch (Exception e) {

        }
        return false;
    }

    public void setFk_user_id(int fk_user_id) {
        this.fk_user_id = fk_user_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNear_group(int near_group) {
        this.near_group = near_group;
    }

    public void setPassenger_route_delete(int passenger_route_delete) {
        this.passenger_route_delete = passenger_route_delete;
    }

    public void setPassenger_route_desc(String passenger_route_desc) {
        this.passenger_route_desc = passenger_route_desc;
    }

    public void setPassenger_route_end(String passenger_route_end) {
        this.passenger_route_end = passenger_route_end;
    }

    public void setPassenger_route_end_city(String passenger_route_end_city) {
        this.passenger_route_end_city = passenger_route_end_city;
    }

    public void setPassenger_route_end_district(String passenger_route_end_district) {
        this.passenger_route_end_district = passenger_route_end_district;
    }

    public void setPassenger_route_end_lat(double passenger_route_end_lat) {
        this.passenger_route_end_lat = passenger_route_end_lat;
    }

    public void setPassenger_route_end_lng(double passenger_route_end_lng) {
        this.passenger_route_end_lng = passenger_route_end_lng;
    }

    public void setPassenger_route_id(int passenger_route_id) {
        this.passenger_route_id = passenger_route_id;
    }

    public void setPassenger_route_is_long(int passenger_route_is_long) {
        this.passenger_route_is_long = passenger_route_is_long;
    }

    public void setPassenger_route_seats(int passenger_route_seats) {
        this.passenger_route_seats = passenger_route_seats;
    }

    public void setPassenger_route_start(String passenger_route_start) {
        this.passenger_route_start = passenger_route_start;
    }

    public void setPassenger_route_start_city(String passenger_route_start_city) {
        this.passenger_route_start_city = passenger_route_start_city;
    }

    public void setPassenger_route_start_district(String passenger_route_start_district) {
        this.passenger_route_start_district = passenger_route_start_district;
    }

    public void setPassenger_route_start_lat(double passenger_route_start_lat) {
        this.passenger_route_start_lat = passenger_route_start_lat;
    }

    public void setPassenger_route_start_lng(double passenger_route_start_lng) {
        this.passenger_route_start_lng = passenger_route_start_lng;
    }

    public void setPassenger_route_start_minute(String passenger_route_start_minute) {
        this.passenger_route_start_minute = passenger_route_start_minute;
    }

    public void setPassenger_route_status(int passenger_route_status) {
        this.passenger_route_status = passenger_route_status;
    }

    /**
     * Also refreshes timeStamp from the new string. If parsing throws, the string is still stored
     * but timeStamp keeps its previous value.
     */
    public void setPassenger_route_time(String passenger_route_time) {
        this.passenger_route_time = passenger_route_time;
        try {
            DateTime formatter = new DateTime(passenger_route_time);
            timeStamp = formatter.getMilliseconds(TimeZone.getDefault());
        } catch (Exception e) {

        }
    }

    public void setPassenger_route_type(int passenger_route_type) {
        this.passenger_route_type = passenger_route_type;
    }

    public void setQuote_id(int quote_id) {
        this.quote_id = quote_id;
    }

    public void setReceiverUserId(int receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setRoute_save_date(long route_save_date) {
        this.route_save_date = route_save_date;
    }

    /**
     * Replaces the list reference itself, so a later change to the caller's list shows up here,
     * and null is accepted. An ArrayList argument always selects this overload rather than the
     * List one.
     */
    public void setStart_dates(ArrayList<Long> start_dates) {
        this.start_dates = start_dates;
    }

    /**
     * Clears and refills the current list instead of replacing it, so start_dates must already be
     * non-null here. A null list just empties it.
     */
    public void setStart_dates(List<Long> list) {
        start_dates.clear();
        if (list != null) {
            start_dates.addAll(list);
        }
    }

    /**
     * The string is built first, which also sets timeStamp from it. The assignment that follows
     * then restores the exact given value, including any milliseconds the string dropped.
     */
    public void setTimeStamp(long timeStamp) {
        setPassenger_route_time(DateUtils.formatDate(new Date(timeStamp), "YYYY-MM-DD hh:mm:ss"));
        this.timeStamp = timeStamp;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public void setUser_lat(double user_lat) {
        this.user_lat = user_lat;
    }

    public void setUser_lng(double user_lng) {
        this.user_lng = user_lng;
    }

    public void setVisible_group(ArrayList<ChatGroup> visible_group) {
        this.visible_group = visible_group;
    }

    public void setWork(int work) {
        this.work = work;
    }

    /**
     * Swaps address, city, longitude, latitude and district between start and end. Each pair uses
     * its own block so each temporary stays local. The time, seats and the other fields are
     * unchanged.
     */
    public void swapStartAndEnd() {
        {
            String temp = passenger_route_start;
            passenger_route_start = passenger_route_end;
            passenger_route_end = temp;
        }
        {
            String temp = passenger_route_start_city;
            passenger_route_start_city = passenger_route_end_city;
            passenger_route_end_city = temp;
        }
        {
            double temp = passenger_route_start_lng;
            passenger_route_start_lng = passenger_route_end_lng;
            passenger_route_end_lng = temp;
        }
        {
            double temp = passenger_route_start_lat;
            passenger_route_start_lat = passenger_route_end_lat;
            passenger_route_end_lat = temp;
        }
        {
            String temp = passenger_route_start_district;
            passenger_route_start_district = passenger_route_end_district;
            passenger_route_end_district = temp;
        }
    }

    /**
     * A null Geo clears the end to empty strings and 0,0 coordinates. Otherwise the address comes
     * from geo.getFullName(), not geo.address, so it can differ from what getEndGeo later returns.
     */
    public void updateEndGEO(Geo geo) {
        if (geo == null) {
            setPassenger_route_end("");
            setPassenger_route_end_city("");
            setPassenger_route_end_lng(0);
            setPassenger_route_end_lat(0);
            setPassenger_route_end_district("");
        } else {
            setPassenger_route_end(geo.getFullName());
            setPassenger_route_end_city(geo.city);
            setPassenger_route_end_lng(geo.lng);
            setPassenger_route_end_lat(geo.lat);
            setPassenger_route_end_district(geo.district);
        }
    }

    /**
     * Same rules as updateEndGEO, applied to the start place.
     */
    public void updateStartGEO(Geo geo) {
        if (geo == null) {
            setPassenger_route_start("");
            setPassenger_route_start_city("");
            setPassenger_route_start_lng(0);
            setPassenger_route_start_lat(0);
            setPassenger_route_start_district("");
        } else {
            setPassenger_route_start(geo.getFullName());
            setPassenger_route_start_city(geo.city);
            setPassenger_route_start_lng(geo.lng);
            setPassenger_route_start_lat(geo.lat);
            setPassenger_route_start_district(geo.district);
        }
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; keep both sides in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(passenger_route_id);
        dest.writeInt(fk_user_id);
        dest.writeString(passenger_route_start);
        dest.writeDouble(passenger_route_start_lng);
        dest.writeDouble(passenger_route_start_lat);
        dest.writeString(passenger_route_start_city);
        dest.writeString(passenger_route_end);
        dest.writeDouble(passenger_route_end_lng);
        dest.writeDouble(passenger_route_end_lat);
        dest.writeString(passenger_route_end_city);
        dest.writeString(passenger_route_time);
        dest.writeString(passenger_route_start_minute);
        dest.writeInt(passenger_route_seats);
        dest.writeString(passenger_route_desc);
        dest.writeInt(passenger_route_status);
        // A marker byte goes before each list so the reader can tell a null list from a present
        // one.
        if (visible_group == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(visible_group);
        }
        dest.writeInt(receiverUserId);
        dest.writeInt(passenger_route_type);
        // The cached value is written as is, possibly 0. In that case the receiving copy derives
        // it again on its first getTimeStamp call.
        dest.writeLong(timeStamp);
        dest.writeDouble(user_lat);
        dest.writeDouble(user_lng);
        dest.writeInt(work);
        dest.writeInt(near_group);
        dest.writeInt(passenger_route_delete);
        if (start_dates == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(start_dates);
        }
        dest.writeLong(route_save_date);
        dest.writeString(passenger_route_start_district);
        dest.writeString(passenger_route_end_district);
        dest.writeInt(passenger_route_is_long);

    }
}
