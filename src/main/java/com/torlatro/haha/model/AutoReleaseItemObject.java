/*
 * Holds one recurring route entry built either from a Route or from a server JSON object, and
 * moves it between Android components as a Parcelable. The JSON constructor turns the fixed start
 * time into a time on the current day, and turns seven per-day flags into a list of WeekObject
 * entries. The Parcel constructor and writeToParcel must read and write fields in the same order,
 * with a marker byte in front of the weekday list.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.torlatro.haha.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class AutoReleaseItemObject implements Parcelable {

    int id;
    String route_start;
    String route_end;
    String route_start_time;
    /**
     * Starts as an empty list so setCycle_dates can clear and refill it in place; the Parcel
     * constructor may replace it with a new list or with null.
     */
    private ArrayList<WeekObject> cycle_dates = Lists.newArrayList();
    int is_open;
    long route_fixed_create_time;



    public AutoReleaseItemObject(){}

    /**
     * Returns null unless route is non-null and has a positive route id; it copies the id,
     * weekdays, start time and endpoints, while is_open and the create time keep their default of
     * zero.
     */
    public static AutoReleaseItemObject getAutoItem(Route route){
        if(route!=null&&route.getRoute_id()>0){
            AutoReleaseItemObject item = new AutoReleaseItemObject();
            item.setId(route.getRoute_id());
            item.setCycle_dates(route.getCycle_dates());
            item.setRoute_start_time(route.getRoute_start_time());
            item.setRoute_start(route.getRoute_start());
            item.setRoute_end(route.getRoute_end());
            return item;
        }

        return null;
    }
    public AutoReleaseItemObject(JSONObject json){
        if(json==null){
            // -1 marks an item built from no JSON; with JSON present, optInt gives 0 for a missing
            // id instead.
            id = -1;
        }else{
            id = json.optInt("route_fixed_id");
            is_open = json.optInt("route_fixed_status");

            // The create time string is parsed through DateUtils and stored as epoch milliseconds.
            route_fixed_create_time = DateUtils.parseDate(json.optString("route_fixed_create_time")).getTime();

            // route_start_time is only set when the key holds a non-null value that date4j can
            // parse; otherwise it stays null.
            if(!json.isNull("route_fixed_start_time")){
                String startTime = json.optString("route_fixed_start_time");
                if(DateTime.isParseable(startTime)){
                    // Only the hour and minute of the parsed value are kept, the date comes from
                    // today in the device's default time zone, and the pipes in the format mark
                    // the dashes as literal text, so a stored 08:30 becomes today's date followed
                    // by 08:30.
                    DateTime df = new DateTime(startTime);
                    DateTime today = DateTime.forInstant(new Date().getTime(), TimeZone.getDefault());
                    // today's date combined with the hour and minute of the fixed start time
                    route_start_time = new DateTime(today.getYear(), today.getMonth(), today.getDay(), df.getHour(), df.getMinute(), 0, 0).format("YYYY|-|MM|-|DD hh:mm");
                }
            }
            route_start = json.optString("route_start");
            route_end = json.optString("route_end");

            List<WeekObject> tempCycles = Lists.newArrayList();
            // Days 1 through 7 each have their own flag key and only the exact string "1" selects
            // a day, so with route_cycle_2 and route_cycle_5 set to "1" the list holds
            // WeekObject(2) then WeekObject(5), in ascending order.
            for(int i=1;i<=7;i++) {
                if(TextUtils.equals("1", json.optString("route_cycle_"+i))){
                    tempCycles.add(new WeekObject(i));
                }
            }
            setCycle_dates(tempCycles);
        }

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    protected AutoReleaseItemObject(Parcel in) {
        id = in.readInt();
        route_start = in.readString();
        route_end = in.readString();
        route_start_time = in.readString();
        // A marker byte of 0x01 means a list follows; any other value restores cycle_dates as
        // null.
        if (in.readByte() == 0x01) {
            cycle_dates = new ArrayList<WeekObject>();
            in.readList(cycle_dates, WeekObject.class.getClassLoader());
        } else {
            cycle_dates = null;
        }
        is_open = in.readInt();
        route_fixed_create_time = in.readLong();
    }

    public static final Creator<AutoReleaseItemObject> CREATOR = new Creator<AutoReleaseItemObject>() {
        @Override
        public AutoReleaseItemObject createFromParcel(Parcel in) {
            return new AutoReleaseItemObject(in);
        }

        @Override
        public AutoReleaseItemObject[] newArray(int size) {
            return new AutoReleaseItemObject[size];
        }
    };

    public ArrayList<WeekObject> getCycle_dates() {
        return cycle_dates;
    }

    /**
     * Copies the given elements into the existing list instead of keeping the caller's list, so
     * later changes to the argument do not show up here.
     */
    public void setCycle_dates(List<WeekObject> cycle_dates) {
        this.cycle_dates.clear();
        this.cycle_dates.addAll(cycle_dates);
    }

    public int getId() {
        return id;
    }

    public long getRoute_fixed_create_time() {
        return route_fixed_create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int isOpen() {
        return is_open;
    }

    public void setOpen(int open) {
        this.is_open = open;
    }


    public void setRoute_fixed_create_time(long route_fixed_create_time) {
        this.route_fixed_create_time = route_fixed_create_time;
    }

    public String getRoute_start() {
        return route_start;
    }

    public String getRoute_end() {
        return route_end;
    }

    public void setRoute_start(String route_start) {
        this.route_start = route_start;
    }

    public String getRoute_start_time() {
        return route_start_time;
    }

    public void setRoute_start_time(String route_start_time) {
        this.route_start_time = route_start_time;
    }

    public void setRoute_end(String route_end) {
        this.route_end = route_end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(route_start);
        dest.writeString(route_end);
        dest.writeString(route_start_time);
        // The marker byte lets the reader tell a null list apart from an empty one.
        if (cycle_dates == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(cycle_dates);
        }
        dest.writeInt(is_open);
        dest.writeLong(route_fixed_create_time);
    }
}
