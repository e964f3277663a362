package com.app.model.detail;

import java.io.Serializable;

/**
 * 一个地点：经纬度（百度坐标）、地址和所在省市区。
 * <p>
 * type 标明来源：1 公司、2 家（上下班地点），3 群组地点，4/5 热门地点，6 选过的地点（历史），
 * 7 推荐路线的途经点；parentId 是它所属的用户、群组或推荐路线。
 * 在界面间以 Serializable 传递，并随路线、群组一起序列化。
 */
public class Geo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 地球半径（公里） */
    private static final double EARTH_RADIUS = 6378.137;

    /** 本地记录 id */
    public int id;
    /** 服务器上的 id */
    public int remoteId;
    /** 来源类型，见类说明 */
    public int type;
    /** 所属用户/群组/推荐路线的 id（列 parent_id） */
    public int parentId;

    public double lat;
    public double lng;

    /** 地点名或街道地址（不含省市区） */
    public String address;
    /** 附近的兴趣点 */
    public String poi;
    /** 名称 */
    public String name;
    public String province;
    public String city;
    public String district;

    /**
     * 地点名：有兴趣点时为兴趣点，否则为地址
     */
    public String getTitle() {
        if (poi != null && poi.length() > 0) {
            return poi;
        }
        return address == null ? "" : address;
    }

    /**
     * 带城市和区县的完整地名，如“武汉市洪山区珞喻路1037号”
     */
    public String getFullName() {
        String title = getTitle();
        StringBuilder sb = new StringBuilder();
        if (city != null && !title.startsWith(city)) {
            sb.append(city);
        }
        if (district != null && !title.startsWith(district)) {
            sb.append(district);
        }
        return sb.append(title).toString();
    }

    /**
     * 经纬度是否有效（定位失败时为 0 或极小值）
     */
    public boolean isValid() {
        return Math.abs(lat) > 1e-6 && Math.abs(lng) > 1e-6;
    }

    /**
     * 去掉地址开头的省、市、区县，使 address 只留下街道或地点名（省市区另有字段）。
     * 去掉后为空时保留原地址。
     */
    public static void parseAddress(Geo geo) {
        if (geo == null || geo.address == null) {
            return;
        }
        String address = geo.address.trim();
        String rest = stripPrefix(address, geo.province);
        rest = stripPrefix(rest, geo.city);
        rest = stripPrefix(rest, geo.district);
        geo.address = rest.length() > 0 ? rest : address;
    }

    private static String stripPrefix(String s, String prefix) {
        if (prefix != null && prefix.length() > 0 && s.startsWith(prefix)) {
            return s.substring(prefix.length()).trim();
        }
        return s;
    }

    /**
     * 两点间的球面距离（公里）
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 同一地点：经纬度和地址都相同（来源类型、所属和本地 id 不算）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Geo)) {
            return false;
        }
        Geo other = (Geo) o;
        return Double.compare(lat, other.lat) == 0
                && Double.compare(lng, other.lng) == 0
                && nullToEmpty(address).equals(nullToEmpty(other.address));
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(lat);
        h = 31 * h + Double.hashCode(lng);
        return 31 * h + nullToEmpty(address).hashCode();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
