/*
 * Persistent, parcelable waypoint of a route. ORMLite stores each field in its own column, with
 * the route linked through a foreign key, while the Parcelable side lets the same object travel in
 * Intents and Bundles. convertGeo turns a waypoint into a Geo carrying its name as address, its
 * city and its coordinates. Equality rests on name and coordinates only, so two rows with
 * different ids or routes at the same named point compare equal and collide in hash sets.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.model.detail.Geo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Way implements Parcelable {

    /**
     * Assigned by the database on insert. It is never written to the parcel, so a Way rebuilt from
     * one has a null id.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String way_id;
    @DatabaseField
    private String fk_route_id;
    @DatabaseField
    private String way_name;

    @DatabaseField
    private double way_lng; //经度
    @DatabaseField
    private double way_lat; //纬度

    @DatabaseField
    private int way_num; // 路径点的排序号

    @DatabaseField
    private int way_type; // 途径点类型

    @DatabaseField
    private String way_city; // 途径点所在城市名称

    /**
     * Stored as the Route's id in column belong_route_id; foreignAutoRefresh makes ORMLite load
     * the full Route when the Way is queried. It is not parceled either, so it is null after
     * unparceling.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "belong_route_id")
    private Route route;

    @DatabaseField
    private int recommend;

    public Way() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * needs the same change in both, or every later value is read from the wrong slot.
     */
    protected Way(Parcel in) {
        way_id = in.readString();
        fk_route_id = in.readString();
        way_name = in.readString();
        way_lng = in.readDouble();
        way_lat = in.readDouble();
        way_num = in.readInt();
        way_type = in.readInt();
        way_city = in.readString();
        recommend = in.readInt();
    }

    public static final Creator<Way> CREATOR = new Creator<Way>() {
        @Override
        public Way createFromParcel(Parcel in) {
            return new Way(in);
        }

        @Override
        public Way[] newArray(int size) {
            return new Way[size];
        }
    };

    public Geo convertGeo() {
        Geo geo = new Geo();
        geo.address = getWay_name();
        geo.city = getWay_city();
        geo.lat = getWay_lat();
        geo.lng = getWay_lng();
        // Only a positive recommend marks the Geo: its type becomes 7 and its parentId takes the
        // recommend value. With zero or a negative value, both stay as new Geo() left them.
        if (recommend > 0) {
            geo.type = 7;
            geo.parentId = recommend;
        }
        return geo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Way way = (Way) o;

        // Double.compare rather than == keeps equals in step with hashCode, which uses
        // doubleToLongBits. In both, 0.0 and -0.0 count as different and NaN equals NaN.
        if (Double.compare(way.way_lat, way_lat) != 0) return false;
        if (Double.compare(way.way_lng, way_lng) != 0) return false;
        if (!way_name.equals(way.way_name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = way_name.hashCode();
        temp = Double.doubleToLongBits(way_lng);
        // Folds the 64-bit pattern into 32 bits by XOR of its halves. For example, with lng and
        // lat both 0.0 the bits are all zero and add nothing, so the result is 961 times the
        // name's hash.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(way_lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public String getFk_route_id() {
        return fk_route_id;
    }

    public int getRecommend() {
        return recommend;
    }

    public Route getRoute() {
        return route;
    }

    public String getWay_city() {
        return way_city;
    }

    public String getWay_id() {
        return way_id;
    }

    public double getWay_lat() {
        return way_lat;
    }

    public double getWay_lng() {
        return way_lng;
    }

    public String getWay_name() {
        return way_name;
    }

    public int getWay_num() {
        return way_num;
    }

    public int getWay_type() {
        return way_type;
    }

    public void setFk_route_id(String fk_route_id) {
        this.fk_route_id = fk_route_id;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setWay_city(String way_city) {
        this.way_city = way_city;
    }

    public void setWay_id(String way_id) {
        this.way_id = way_id;
    }

    public void setWay_lat(double way_lat) {
        this.way_lat = way_lat;
    }

    public void setWay_lng(double way_lng) {
        this.way_lng = way_lng;
    }

    public void setWay_name(String way_name) {
        this.way_name = way_name;
    }

    public void setWay_num(int way_num) {
        this.way_num = way_num;
    }

    public void setWay_type(int way_type) {
        this.way_type = way_type;
    }

    @Override
    public String toString() {
        // Leaves out id, route and recommend.
        return "Way{" +
                "way_id='" + way_id + '\'' +
                ", fk_route_id='" + fk_route_id + '\'' +
                ", way_name='" + way_name + '\'' +
                ", way_lng=" + way_lng +
                ", way_lat=" + way_lat +
                ", way_num=" + way_num +
                ", way_type=" + way_type +
                ", way_city='" + way_city + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(way_id);
        dest.writeString(fk_route_id);
        dest.writeString(way_name);
        dest.writeDouble(way_lng);
        dest.writeDouble(way_lat);
        dest.writeInt(way_num);
        dest.writeInt(way_type);
        dest.writeString(way_city);
        dest.writeInt(recommend);
    }
}
