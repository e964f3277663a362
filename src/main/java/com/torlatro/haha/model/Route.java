/*
 * Models one carpool route in three forms: a row stored through ORMLite's `@DatabaseField`
 * columns, an object filled from JSON by Gson (some keys renamed with `@SerializedName`), and a
 * `Parcelable` passed between Android components. Start and end places are kept as name, city,
 * district and coordinates. These feed the display strings, the `Geo` objects, the straight-line
 * distance and the suggested price. Departure time lives in three linked fields: the
 * `route_start_time` string, a cached `timeStamp` in milliseconds, and the `start_dates` list,
 * which `getTimeStamp` falls back on. Stops arrive as a `Way` list and are turned into the `Geo`
 * list `route_points`, which is serialised to JSON for upload. `writeToParcel` and the `Parcel`
 * constructor must list fields in exactly the same order.
 */
package com.torlatro.haha.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.expression.ExpressionEvaluator;
import com.app.expression.ExpressionParser;
import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.util.RouteHelper;
import com.torlatro.haha.util.SharedPrefs;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route implements Parcelable, Cloneable {
	/**
	 * 常规路线
	 */
	public static final int TYPE_NORMAL = 0;
	/**
	 * 上班路线
	 */
	public static final int TYPE_DAILY_GO_ORG = 10001;
	/**
	 * 回家路线
	 */
	public static final int TYPE_DAILY_GO_HOME = 10002;

	/**
	 * ORMLite fills this on insert, so it stays null until the route is saved. A parceled copy of
	 * an unsaved route comes back with 0 here, not null, because `writeToParcel` writes 0 for
	 * null.
	 */
	@DatabaseField(generatedId = true)
	private Integer id; // 数据表主键

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 0普通路线 10001上班路线10002回家路线
	 */
	@DatabaseField
	private int route_type;
	@DatabaseField
	private int route_id;

	public int getRoute_id() {
		return route_id;
	}

	public void setRoute_id(int route_id) {
		this.route_id = route_id;
	}

	@DatabaseField
	private int fk_user_id;

	@DatabaseField
	private String route_start; // 出发地点
	@DatabaseField
	private double route_start_lng; // 出发地点-经度
	@DatabaseField
	private double route_start_lat; // 出发地点-纬度
	@DatabaseField
	private String route_start_city; // 路线-出发-城市

	@DatabaseField
	private String route_end; // 目的地点
	@DatabaseField
	private double route_end_lng; // 目的地点-经度
	@DatabaseField
	private double route_end_lat; // 目的地点-纬度
	@DatabaseField
	private String route_end_city; // 路线-目的-城市

	@DatabaseField
	private String route_point; // 必经点(说明，可经过点)
	/**
	 * Has no column, so it exists only in memory. Its setter copies into this one list instead of
	 * replacing it, so callers holding the list see the updates. It is also filled from `way` by
	 * `fillWayListToPoints`.
	 */
	private ArrayList<Geo> route_points = Lists.newArrayList();

	@DatabaseField
	private String route_start_time; // 出发时间
	/**
	 * Holds departure instants in epoch milliseconds. The first element is the fallback time for
	 * both `getTimeStamp` and `getRouteStartTime`.
	 */
	private ArrayList<Long> start_dates = Lists.newArrayList();

	@DatabaseField
	private int route_seats; // 总座位数
	@DatabaseField
	private int route_seats_available; // 剩余座位数
	@DatabaseField
	private double route_price; // 单价
	@DatabaseField
	private int route_trunk_usable;// 是否有行李间，0无，1有
	@DatabaseField
	private int route_term_sex;// 乘客性别，1女，0不限
	@DatabaseField
	private int route_term_eat = 1; // 吃东西，1允许，0不允许
	@DatabaseField
	private int route_term_smoke = 1; // 吸烟，1允许，0不允许
	@DatabaseField
	private int route_term_pet = 1; // 宠物，1允许，0不允许
	@DatabaseField
	private String route_term_other;// 其他
	@DatabaseField
	private String route_desc;// 路线描述
	@DatabaseField
	private String route_car_plate_number;// 车牌号
	@DatabaseField
	private String route_car_brand;// 品牌、车型
	@DatabaseField
	private String route_car_color;// 颜色
	@DatabaseField
	private int route_status;// 有效0 、删除1

	// 额外&临时字段
	@DatabaseField
	private int route_seats_limit;// 总席位数(不会变)
	private int route_open; // '0 未开通，1已开通',
	private User driver_info;

	/**
	 * Loaded eagerly by ORMLite together with the route row. The parcel and conversion methods
	 * below use the separate `way` list, never this collection.
	 */
	@ForeignCollectionField(columnName = "wayPoints", eager = true)
	private ForeignCollection<Way> wayPoints;

	public ForeignCollection<Way> getWayPoints() {
		return wayPoints;
	}

	public void setWayPoints(ForeignCollection<Way> wayPoints) {
		this.wayPoints = wayPoints;
	}

	@DatabaseField
	private long route_save_date;
	/**
	 * Cached departure time in milliseconds. 0 means "not computed yet", which makes
	 * `getTimeStamp` derive it on the next call.
	 */
	private long timeStamp; // 时间戳
	private boolean routeInfo; // 起点-终点详情，是否为全写
	private ArrayList<Trade> trade_list;
	private double config_premium;
	private int route_cat; // 0个人1商家2陆航
	private int route_now; // 1及时路况

	private int work;

	public int getWork() {
		return work;
	}

	public void setWork(int work) {
		this.work = work;
	}

	private int group_id;
	private int is_group;
	private int near_group;
	private int route_delete;

	/**
	 * Gson maps the JSON key `is_route_fixed` to this field, while the database column keeps the
	 * field name.
	 */
	@SerializedName(value = "is_route_fixed")
	@DatabaseField
	private int is_auto;

	public int isAuto() {
		return is_auto;
	}

	public void setAuto(int is_auto) {
		this.is_auto = is_auto;
	}

	public int getRoute_delete() {
		return route_delete;
	}

	public void setRoute_delete(int route_delete) {
		this.route_delete = route_delete;
	}

	public int getNear_group() {
		return near_group;
	}

	public void setNear_group(int near_group) {
		this.near_group = near_group;
	}

	public int getIs_group() {
		return is_group;
	}

	public void setIs_group(int is_group) {
		this.is_group = is_group;
	}

	public int getGroup_id() {
		return group_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	/**
	 * Recreates the list when it is null, which happens after unparceling a route whose list was
	 * written as absent.
	 */
	public ArrayList<Long> getStart_dates() {
		if (start_dates == null) {
			start_dates = Lists.newArrayList();
		}
		return start_dates;
	}

	/**
	 * The identity check is needed because clearing the same list would empty the argument before
	 * `addAll` runs. Otherwise the entries are copied, so later changes to the caller's list do
	 * not reach this route.
	 */
	public void setStart_dates(List<Long> startDates) {
		if (startDates == start_dates) {
			return;
		}
		start_dates.clear();
		if (startDates != null) {
			start_dates.addAll(startDates);
		}
	}

	private ArrayList<Way> way;

	/**
	 * Starts from the shallow `super.clone`, then gives the copy its own `cycle_dates`,
	 * `route_points`, `start_dates` and `fixPassengers` lists, so adding to or removing from them
	 * leaves the original untouched. The elements themselves, and the other lists such as `way`,
	 * `trade_list` and `visible_group`, stay shared between both routes. Returns null if
	 * `super.clone` throws.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Route route = null;
		try {
			route = (Route) super.clone();
			route.cycle_dates = (ArrayList<WeekObject>) this.cycle_dates
					.clone();
			route.route_points = this.route_points == null ? null
					: new ArrayList<Geo>(this.route_points);
			route.start_dates = this.start_dates == null ? null
					: new ArrayList<Long>(this.start_dates);
			route.fixPassengers = this.fixPassengers == null ? null
					: new ArrayList<FixPassenger>(this.fixPassengers);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return route;
	}

	private int bindMsgId;// 绑定的通知ID

	/** 虚拟路线ID */
	private int virtualId;
	/** 是否是从消息中点击跳过创建的虚拟路线 */
	private boolean isVirtualRoute;
	/** 虚拟路线的预约时间 */
	private String virtualTime;

	private int to_user_id;

	private double user_lat;
	private double user_lng;

	public double getUser_lat() {
		return user_lat;
	}

	public void setUser_lat(double user_lat) {
		this.user_lat = user_lat;
	}

	public double getUser_lng() {
		return user_lng;
	}

	public void setUser_lng(double user_lng) {
		this.user_lng = user_lng;
	}

	public int getTo_user_id() {
		return to_user_id;
	}

	public void setTo_user_id(int to_user_id) {
		this.to_user_id = to_user_id;
	}

	private ArrayList<ChatGroup> visible_group;

	public ArrayList<ChatGroup> getVisible_group() {
		return visible_group;
	}

	/**
	 * Joins the group ids with commas and no trailing separator. For example, groups with ids 3
	 * and 8 give "3,8". A null or empty list gives "".
	 */
	public String getVisibleGroupString() {
		if (visible_group == null) {
			return "";
		}
		int length = visible_group.size();
		if (length ==0) {
			return "";
		}
		StringBuffer stringBuffer = new StringBuffer();
		int i = 0;
		for (ChatGroup group:visible_group) {
			stringBuffer.append(group.getGroup_id());
			if (i<length-1) {
				stringBuffer.append(",");
			}
			i++;
		}
		return stringBuffer.toString();
	}

	public void setVisible_group(ArrayList<ChatGroup> visible_group) {
		this.visible_group = visible_group;
	}

	private int receiverUserId;

	/**
	 * 长途专车使用时间是否是长途专车
	 */
	private int route_is_long;

	public int getRoute_is_long() {
		return route_is_long;
	}

	public void setRoute_is_long(int route_is_long) {
		this.route_is_long = route_is_long;
	}

	public static final byte NOT_NULL = 1;
	public static final byte NULL = 0;

	private ArrayList<WeekObject> cycle_dates = Lists.newArrayList();

	public ArrayList<WeekObject> getCycle_dates() {
		if (cycle_dates == null) {
			cycle_dates = Lists.newArrayList();
		}
		return cycle_dates;
	}

	/**
	 * Replaces the contents of the existing list rather than the reference, so any list already
	 * returned by `getCycle_dates` stays current.
	 */
	public void setCycle_dates(List<WeekObject> cycle_dates) {
		this.cycle_dates.clear();
		if (cycle_dates != null) {
			this.cycle_dates.addAll(cycle_dates);
		}
	}

	public int getReceiverUserId() {
		return receiverUserId;
	}

	public void setReceiverUserId(int receiverUserId) {
		this.receiverUserId = receiverUserId;
	}

	public Route() {
		super();
	}

	public void setVirtualRoute(boolean isVirtualRoute) {
		this.isVirtualRoute = isVirtualRoute;
	}

	public boolean isVirtualRoute() {
		return isVirtualRoute;
	}

	public int getVirtualId() {
		return virtualId;
	}

	public void setVirtualId(int virtualId) {
		this.virtualId = virtualId;
	}

	public String getVirtualTime() {
		return virtualTime;
	}

	public void setVirtualTime(String virtualTime) {
		this.virtualTime = virtualTime;
	}

	public int getBindMsgId() {
		return bindMsgId;
	}

	public void setBindMsgId(int bindMsgId) {
		this.bindMsgId = bindMsgId;
	}

	/**
	 * Converts each `Way` to a `Geo` only when `way` has entries and `route_points` is still
	 * empty, so points already set are never overwritten. `getPointString` calls this as a side
	 * effect.
	 */
	public void fillWayListToPoints() {

		ArrayList<Way> list = getWay();
		if (list != null && !list.isEmpty() && route_points.isEmpty()) {
			ArrayList<Geo> geoList = Lists.newArrayListWithCapacity(list.size());
			for (Way way : list) {
				geoList.add(way.convertGeo());
			}
			setRoute_points(geoList);
		}
	}

	/**
	 * Statuses 1, 3, 4 and 5 count as deleted. 0, 2 and every other value do not.
	 */
	public boolean isDelete() {
		switch (getRoute_status()) {
		case 1:
		case 3:
		case 4:
		case 5:
			return true;
		}
		return false;
	}

	/**
	 * Only exactly 0 seats left counts as full; any other value, including a negative one, returns
	 * false.
	 */
	public boolean seatIsFull() {
		if (route_seats_available == 0) {
			return true;
		}
		return false;
	}

	public boolean isRouteInfo() {
		return routeInfo;
	}

	public void setRouteInfo(boolean routeInfo) {
		this.routeInfo = routeInfo;
	}

	public int getFk_user_id() {
		return fk_user_id;
	}

	public void setFk_user_id(int fk_user_id) {
		this.fk_user_id = fk_user_id;
	}

	public int getRoute_type() {
		return route_type;
	}

	public void setRoute_type(int route_type) {
		this.route_type = route_type;
	}

	public String getRoute_start() {
		// Never returns null: null or empty becomes "", so callers can append the result directly.
		return TextUtils.isEmpty(route_start) ? "" : route_start;
	}

	public void setRoute_start(String route_start) {
		this.route_start = route_start;
	}

	public double getRoute_start_lng() {
		return route_start_lng;
	}

	public void setRoute_start_lng(double route_start_lng) {
		this.route_start_lng = route_start_lng;
	}

	public double getRoute_start_lat() {
		return route_start_lat;
	}

	public void setRoute_start_lat(double route_start_lat) {
		this.route_start_lat = route_start_lat;
	}

	public String getRoute_start_city() {
		return route_start_city;
	}

	public void setRoute_start_city(String route_start_city) {
		this.route_start_city = route_start_city;
	}

	public String getRoute_end() {
		return route_end;
	}

	public void setRoute_end(String route_end) {
		this.route_end = route_end;
	}

	public double getRoute_end_lng() {
		return route_end_lng;
	}

	public void setRoute_end_lng(double route_end_lng) {
		this.route_end_lng = route_end_lng;
	}

	public double getRoute_end_lat() {
		return route_end_lat;
	}

	public void setRoute_end_lat(double route_end_lat) {
		this.route_end_lat = route_end_lat;
	}

	public String getRoute_end_city() {
		return route_end_city;
	}

	public void setRoute_end_city(String route_end_city) {
		this.route_end_city = route_end_city;
	}

	public String getRoute_point() {
		return route_point;
	}

	public void setRoute_point(String route_point) {
		this.route_point = route_point;
	}

	public ArrayList<Geo> getRoute_points() {
		return route_points;
	}

	public void setRoute_points(List<Geo> routePoints) {
		if (routePoints == route_points) {
			return;
		}
		route_points.clear();
		if (routePoints != null) {
			route_points.addAll(routePoints);
		}
	}

	public boolean addRoute_point(Geo point) {
		boolean added = false;
		if (point != null && !route_points.contains(point)) {
			route_points.add(point);
			added = true;
		}
		return added;
	}

	public String getRoute_start_time() {
		return route_start_time;
	}

	/**
	 * Falls back to the current time when no start time is set, but that value is not stored. Two
	 * calls can therefore return different strings.
	 */
	public String getDisplayTime() {
		if(route_start_time == null){
			return hirondelle.date4j.DateTime.now(TimeZone.getDefault()).format("YYYY-MM-DD hh:mm:ss");
		}
		return route_start_time;
	}

	/**
	 * Keeps `timeStamp` in step with the string. If the string cannot be parsed, the exception is
	 * swallowed and the previous `timeStamp` stays as it was.
	 */
	public void setRoute_start_time(String route_start_time) {
		this.route_start_time = route_start_time;
		try {
			timeStamp = (new hirondelle.date4j.DateTime(route_start_time))
					.getMilliseconds(TimeZone.getDefault());
		} catch (Exception e) {
		}
	}

	/**
	 * Only opens the location picker for a result; it reads and changes no route fields. The
	 * chosen place arrives in `ctx`'s `onActivityResult` under `requestCode`, and the caller must
	 * apply it, for example with `updateStartGEO` or `updateEndGEO`.
	 */
	public void choosePlace(Activity ctx, int requestCode, String hint, int type) {
		Intent intent = new Intent(ctx, ChooseLocationActivity.class);
		intent.setAction("hahapinche_action_need_callback");
		intent.putExtra("extra_query_hint", hint);
		intent.putExtra("extra_type", type);
		ctx.startActivityForResult(intent, requestCode);
	}

	public int getRoute_seats() {
		return route_seats;
	}

	public void setRoute_seats(int route_seats) {
		this.route_seats = route_seats;
	}

	public int getRoute_seats_available() {
		return route_seats_available;
	}

	public void setRoute_seats_available(int route_seats_available) {
		this.route_seats_available = route_seats_available;
	}

	public double getRoute_price() {
		return route_price;
	}

	public void setRoute_price(double route_price) {
		this.route_price = route_price;
	}

	public int getRoute_trunk_usable() {
		return route_trunk_usable;
	}

	public void setRoute_trunk_usable(int route_trunk_usable) {
		this.route_trunk_usable = route_trunk_usable;
	}

	public int getRoute_term_sex() {
		return route_term_sex;
	}

	public void setRoute_term_sex(int route_term_sex) {
		this.route_term_sex = route_term_sex;
	}

	public int getRoute_term_eat() {
		return route_term_eat;
	}

	public void setRoute_term_eat(int route_term_eat) {
		this.route_term_eat = route_term_eat;
	}

	public int getRoute_term_smoke() {
		return route_term_smoke;
	}

	public void setRoute_term_smoke(int route_term_smoke) {
		this.route_term_smoke = route_term_smoke;
	}

	public int getRoute_term_pet() {
		return route_term_pet;
	}

	public void setRoute_term_pet(int route_term_pet) {
		this.route_term_pet = route_term_pet;
	}

	public String getRoute_term_other() {
		return route_term_other;
	}

	public void setRoute_term_other(String route_term_other) {
		this.route_term_other = route_term_other;
	}

	public String getRoute_desc() {
		return route_desc;
	}

	public void setRoute_desc(String route_desc) {
		this.route_desc = route_desc;
	}

	/**
	 * Returns only the last three characters when the stored value is longer than three. For
	 * example, a seven-character plate yields its final three characters. The full value is still
	 * what gets stored, parceled and printed by `toString`.
	 */
	public String getRoute_car_plate_number() {
		if (!TextUtils.isEmpty(route_car_plate_number)) {
			int length = route_car_plate_number.length();
			if (length > 3) {
				return route_car_plate_number.substring(length - 3, length);
			}
		}
		return route_car_plate_number;
	}

	public void setRoute_car_plate_number(String route_car_plate_number) {
		this.route_car_plate_number = route_car_plate_number;
	}

	public String getRoute_car_brand() {
		return route_car_brand;
	}

	public void setRoute_car_brand(String route_car_brand) {
		this.route_car_brand = route_car_brand;
	}

	public String getRoute_car_color() {
		return route_car_color;
	}

	public void setRoute_car_color(String route_car_color) {
		this.route_car_color = route_car_color;
	}

	public int getRoute_status() {
		return route_status;
	}

	public void setRoute_status(int route_status) {
		this.route_status = route_status;
	}

	public int getRoute_seats_limit() {
		return route_seats_limit;
	}

	public void setRoute_seats_limit(int route_seats_limit) {
		this.route_seats_limit = route_seats_limit;
	}

	public int getRoute_open() {
		return route_open;
	}

	public void setRoute_open(int route_open) {
		this.route_open = route_open;
	}

	public User getDriver_info() {
		return driver_info;
	}

	public void setDriver_info(User driver_info) {
		this.driver_info = driver_info;
	}

	/**
	 * Fills the cache only when it is 0, trying in turn: the parseable `route_start_time`, then
	 * the first of `start_dates`, then the current time. Whatever is picked is cached, so a route
	 * with no time keeps the instant of its first call.
	 */
	public long getTimeStamp() {
		if (timeStamp == 0) {
			if (hirondelle.date4j.DateTime.isParseable(route_start_time)) {
				timeStamp = (new hirondelle.date4j.DateTime(route_start_time))
						.getMilliseconds(TimeZone.getDefault());
			} else {
				if (!start_dates.isEmpty()) {
					timeStamp = start_dates.get(0);
				} else {
					timeStamp = hirondelle.date4j.DateTime.now(TimeZone.getDefault())
							.getMilliseconds(TimeZone.getDefault());
				}
			}
		}
		return timeStamp;
	}

	/**
	 * 设置时间与时间戳
	 * 
	 * @param timeStamp
	 */
	public void setTimeStamp(long timeStamp) {
		// Setting the string also parses it back into `timeStamp`, but only to whole seconds. The
		// assignment that follows restores the exact millisecond value, so it must stay after this
		// call.
		setRoute_start_time(hirondelle.date4j.DateTime.forInstant(timeStamp,
				TimeZone.getDefault())
				.format("YYYY-MM-DD hh:mm:ss"));
		this.timeStamp = timeStamp;
	}

	public double getConfig_premium() {
		return config_premium;
	}

	public void setConfig_premium(double config_premium) {
		this.config_premium = config_premium;
	}

	public ArrayList<Trade> getTrade_list() {
		return trade_list;
	}

	public void setTrade_list(ArrayList<Trade> trade_list) {
		this.trade_list = trade_list;
	}

	public int getRoute_cat() {
		return route_cat;
	}

	public void setRoute_cat(int route_cat) {
		this.route_cat = route_cat;
	}

	public int getRoute_now() {
		return route_now;
	}

	public void setRoute_now(int route_now) {
		this.route_now = route_now;
	}

	public ArrayList<Way> getWay() {
		return way;
	}

	public void setWay(ArrayList<Way> way) {
		this.way = way;
	}

	/**
	 * Returns null when there is no `way` list, and otherwise joins the non-empty way names with
	 * "、". For example, names "A", "" and "B" give "A、B". Before joining, it fills `route_points`
	 * from the ways.
	 */
	public String getPointString() {

		if (way == null) {
			return null;
		} else {
			fillWayListToPoints();
			ArrayList<String> pointStringList = Lists.newArrayList();
			for (Way r : way) {
				if (!TextUtils.isEmpty(r.getWay_name())) {
					pointStringList.add(r.getWay_name());
				}
			}
			return Joiner.on("、").join(pointStringList);
		}
	}

	/**
	 * Formats each point through `RouteHelper.formatAddress`, drops empty results, and joins the
	 * rest with "、". Returns null only when the list itself is null.
	 */
	public String getLongDistancePointString() {
		if (route_points == null) {
			return null;
		} else {
			ArrayList<String> pointStringList = Lists.newArrayList();
			for (Geo r : route_points) {
				String s = RouteHelper.formatAddress(r);
				if (!TextUtils.isEmpty(s)) {
					pointStringList.add(s);
				}
			}
			return Joiner.on("、").join(pointStringList);
		}
	}

	/**
	 * Any exception while parsing or comparing the start time yields false, so an unknown time
	 * never counts as missed.
	 */
	public boolean missDepartureTime() {
		try {
			return (new hirondelle.date4j.DateTime(route_start_time))
					.isInThePast(TimeZone.getDefault());
		} catch (Exception e) {
			return false;
		}
	}

	private String returnNotNull(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * Treats the literal text "null" as no city. A null or empty value also comes back as "", so
	 * the result is never null.
	 */
	public String getDisplayEndCity() {
		if (!TextUtils.isEmpty(route_end_city)) {
			if (route_end_city.equals("null")) {
				return "";
			} else {
				return route_end_city;
			}
		} else {
			return returnNotNull(route_end_city);
		}
	}

	/**
	 * Falls back to the end city when the address is empty. That city is not filtered for the text
	 * "null", unlike `getDisplayEndCity`.
	 */
	public String getDisplayEndAddr() {
		if (!TextUtils.isEmpty(route_end)) {
			return route_end;
		} else {
			return returnNotNull(route_end_city);
		}
	}

	public String getDisplayStartAddr() {
		if (!TextUtils.isEmpty(route_start)) {
			return route_start;
		} else {
			return returnNotNull(route_start_city);
		}
	}

	public String getDisplayStartCity() {
		if (!TextUtils.isEmpty(route_start_city)) {
			if (route_start_city.equals("null")) {
				return "";
			} else {
				return route_start_city;
			}
		} else {
			return returnNotNull(route_start_city);
		}
	}

	/**
	 * Puts the city and a space before the start name, skipping the city when it is empty or the
	 * text "null". For example, city "X" and start "Y" give "X Y".
	 */
	public String getStartAddr() {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(getRoute_start_city())
				&& !getRoute_start_city().equals("null")) {
			builder.append(getRoute_start_city()).append(" ");
		}
		return builder.append(getRoute_start()).toString();
	}

	public String getEndAddr() {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(getRoute_end_city())
				&& !getRoute_end_city().equals("null")) {
			builder.append(getRoute_end_city()).append(" ");
		}
		return builder.append(getRoute_end()).toString();
	}

	public int getTrade_count_b() {
		return trade_count_b;
	}

	public void setTrade_count_b(int trade_count_b) {
		this.trade_count_b = trade_count_b;
	}

	public int getTrade_pending_count() {
		return trade_pending_count;
	}

	public void setTrade_pending_count(int trade_pending_count) {
		this.trade_pending_count = trade_pending_count;
	}

	public int getTrade_total_count() {
		return trade_total_count;
	}

	public void setTrade_total_count(int trade_total_count) {
		this.trade_total_count = trade_total_count;
	}

	public ArrayList<Trade> getTrades() {
		return trades;
	}

	public void setTrades(ArrayList<Trade> trades) {
		this.trades = trades;
	}

	/**
	 * The JSON keys `trade_count_b`, `trade_count_a` and `trade_count` fill these three counters.
	 * None of them is written to the parcel, so a parceled copy has them at 0.
	 */
	@SerializedName(value = "trade_count_b")
	private int trade_count_b;
	@SerializedName(value = "trade_count_a")
	private int trade_pending_count;

	@SerializedName(value = "trade_count")
	private int trade_total_count;
	private ArrayList<Trade> trades;

	private double lng;

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	private double lat;

	/**
	 * The comparison is strict, so a distance exactly equal to the configured threshold is not
	 * long distance.
	 */
	public boolean isLongDistance() {
		boolean isLong = false;
		if (getDistance() > SharedPrefs.SystemConfig.getLongDistance()) {
			isLong = true;
		}
		return isLong;
	}

	/**
	 * A straight-line distance between the stored start and end coordinates, computed by
	 * `Geo.distance`. A route with unset coordinates measures from 0,0.
	 */
	public double getDistance() {
		return Geo.distance(route_start_lat, route_start_lng, route_end_lat,
				route_end_lng);
	}

	/**
	 * 计算建议价格
	 */
	public int computeSuggestPrice() {
		// Units are whatever `Geo.distance` returns. The same value feeds both the default formula
		// and the configured one.
		double distance = getDistance();
		// The default price is rounded to the nearest integer. For example, a distance of 500
		// gives 100 + 0.2 × 500 = 200.
		int result = (int) Math.round(100 + 0.2 * distance);
		String formula = SharedPrefs.SystemConfig.getPriceFormula();
		// A configured formula is used only if it contains "x". Every "x" is replaced by the
		// distance text, so "50+x*0.3" with distance 1000.0 becomes "50+1000.0*0.3", which
		// evaluates to 350.
		if (formula != null && formula.contains("x")) {
			StringReader reader = new StringReader(formula.replace("x",
					distance + ""));

			// The parser and evaluator are used statically: `parse` loads the expression and
			// `evaluate` runs the one last parsed. Only the evaluation is inside the try, and an
			// evaluation failure keeps the default price.
			ExpressionParser.parse(reader);
			try {
				result = (int) Math.round(ExpressionEvaluator.evaluate());
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Builds a new `Geo` each time from the start fields, so changing it does not change the
	 * route. `updateStartGEO` writes the other way.
	 */
	public Geo getStartGeo() {
		Geo geo = new Geo();
		geo.city = getRoute_start_city();
		geo.address = getRoute_start();
		geo.lat = getRoute_start_lat();
		geo.lng = getRoute_start_lng();
		geo.district = getRoute_start_district();
		return geo;
	}

	public Geo getEndGeo() {
		Geo geo = new Geo();
		geo.city = getRoute_end_city();
		geo.address = getRoute_end();
		geo.lat = getRoute_end_lat();
		geo.lng = getRoute_end_lng();
		geo.district = getRoute_end_district();
		return geo;
	}

	/**
	 * 更新终点的GEO到路线
	 * 
	 * @param endGEO
	 */
	public void updateEndGEO(Geo endGEO) {
		// A null place resets the end to empty strings and 0,0 coordinates. Otherwise the end name
		// is taken from the place's full name rather than from its `address` field.
		if (endGEO == null) {
			setRoute_end("");
			setRoute_end_city("");
			setRoute_end_district("");
			setRoute_end_lng(0);
			setRoute_end_lat(0);
		} else {
			setRoute_end(endGEO.getFullName());
			setRoute_end_city(endGEO.city);
			setRoute_end_lng(endGEO.lng);
			setRoute_end_lat(endGEO.lat);
			setRoute_end_district(endGEO.district);
		}
	}

	/**
	 * 更新起点的GEO到路线
	 * 
	 * @param startGEO
	 */
	public void updateStartGEO(Geo startGEO) {
		// Mirrors `updateEndGEO` for the start: a null place clears the start and zeroes its
		// coordinates.
		if (startGEO == null) {
			setRoute_start("");
			setRoute_start_city("");
			setRoute_start_district("");
			setRoute_start_lng(0);
			setRoute_start_lat(0);
		} else {
			setRoute_start(startGEO.getFullName());
			setRoute_start_city(startGEO.city);
			setRoute_start_lng(startGEO.lng);
			setRoute_start_lat(startGEO.lat);
			setRoute_start_district(startGEO.district);
		}
	}

	/**
	 * 交换起点与终点
	 */
	public void swapStartAndEnd() {
		// Swaps name, city, district, longitude and latitude as five separate pairs. Stops, times
		// and everything else stay as they are.
		String start = this.route_start;
		this.route_start = route_end;
		route_end = start;
		String startCity = this.route_start_city;
		this.route_start_city = route_end_city;
		route_end_city = startCity;
		String startDistrict = this.route_start_district;
		this.route_start_district = route_end_district;
		route_end_district = startDistrict;
		double startLng = this.route_start_lng;
		this.route_start_lng = route_end_lng;
		route_end_lng = startLng;
		double startLat = this.route_start_lat;
		this.route_start_lat = route_end_lat;
		route_end_lat = startLat;
	}

	/**
	 * Android uses this to rebuild routes from a `Parcel`, through the protected constructor
	 * below.
	 */
	public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
		public Route createFromParcel(Parcel in) {
			return new Route(in);
		}

		public Route[] newArray(int size) {
			return new Route[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The read order in `Route(Parcel)` must match this write order field for field. Adding or
		// moving a field here without the same change there corrupts every field read after it.
		dest.writeInt(id == null ? 0 : id);
		dest.writeInt(route_id);
		dest.writeInt(fk_user_id);
		dest.writeInt(route_type);
		dest.writeString(route_start);
		dest.writeDouble(route_start_lng);
		dest.writeDouble(route_start_lat);
		dest.writeString(route_start_city);
		dest.writeString(route_end);
		dest.writeDouble(route_end_lng);
		dest.writeDouble(route_end_lat);
		dest.writeString(route_end_city);
		dest.writeString(route_point);
		dest.writeString(route_start_time);
		dest.writeInt(route_seats);
		dest.writeInt(route_seats_available);
		dest.writeDouble(route_price);
		dest.writeInt(route_trunk_usable);
		dest.writeInt(route_term_sex);
		dest.writeInt(route_term_eat);
		dest.writeInt(route_term_smoke);
		dest.writeInt(route_term_pet);
		dest.writeString(route_term_other);
		dest.writeString(route_desc);
		dest.writeString(route_car_plate_number);
		dest.writeString(route_car_brand);
		dest.writeString(route_car_color);
		dest.writeInt(route_status);
		dest.writeInt(route_seats_limit);
		dest.writeInt(route_open);
		dest.writeSerializable(driver_info);
		dest.writeLong(timeStamp);
		dest.writeByte((byte) (routeInfo ? 1 : 0));
		// Each nullable list is preceded by a flag byte, 1 for present and 0 for null, so the
		// reader knows whether a list follows.
		if (trade_list == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(trade_list);
		}
		dest.writeDouble(config_premium);
		dest.writeInt(route_cat);
		dest.writeInt(route_now);
		if (route_points == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			// This list is written as a single `Serializable` object rather than with `writeList`,
			// so its read must use `readSerializable`.
			dest.writeSerializable(route_points);
		}
		if (start_dates == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(start_dates);
		}
		if (way == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(way);
		}
		dest.writeByte((byte) (isVirtualRoute ? 1 : 0));
		dest.writeInt(virtualId);
		dest.writeString(virtualTime);
		dest.writeInt(bindMsgId);
		dest.writeInt(to_user_id);

		if (visible_group == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(visible_group);
		}
		dest.writeInt(receiverUserId);
		dest.writeDouble(user_lat);
		dest.writeDouble(user_lng);
		dest.writeInt(work);
		dest.writeInt(group_id);
		dest.writeInt(is_group);
		dest.writeInt(near_group);
		dest.writeInt(route_delete);
		dest.writeLong(route_save_date);
		if (cycle_dates == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(cycle_dates);
		}
		dest.writeInt(is_auto);
		if (fixPassengers == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeList(fixPassengers);
		}
		dest.writeInt(route_is_long);
		dest.writeString(route_start_district);
		dest.writeString(route_end_district);
		// Some fields are never written: the trade counters, `trades`, `lng`, `lat`,
		// `route_is_delete`, `fixPassengerIds` and `wayPoints`. A parceled copy holds their
		// defaults.
		dest.writeString(route_fixed_start_time);
	}

	/**
	 * Reads in the write order of `writeToParcel`. A list flagged absent becomes null here instead
	 * of the empty list a new route starts with.
	 */
	protected Route(Parcel in) {
		id = in.readInt();
		route_id = in.readInt();
		fk_user_id = in.readInt();
		route_type = in.readInt();
		route_start = in.readString();
		route_start_lng = in.readDouble();
		route_start_lat = in.readDouble();
		route_start_city = in.readString();
		route_end = in.readString();
		route_end_lng = in.readDouble();
		route_end_lat = in.readDouble();
		route_end_city = in.readString();
		route_point = in.readString();
		route_start_time = in.readString();
		route_seats = in.readInt();
		route_seats_available = in.readInt();
		route_price = in.readDouble();
		route_trunk_usable = in.readInt();
		route_term_sex = in.readInt();
		route_term_eat = in.readInt();
		route_term_smoke = in.readInt();
		route_term_pet = in.readInt();
		route_term_other = in.readString();
		route_desc = in.readString();
		route_car_plate_number = in.readString();
		route_car_brand = in.readString();
		route_car_color = in.readString();
		route_status = in.readInt();
		route_seats_limit = in.readInt();
		route_open = in.readInt();
		driver_info = (User) in.readSerializable();
		timeStamp = in.readLong();
		routeInfo = in.readByte() != 0;
		// Only a flag of exactly 1 means a list follows; this matches the 1 or 0 written for each
		// list.
		if (in.readByte() == 1) {
			trade_list = new ArrayList<Trade>();
			in.readList(trade_list, Trade.class.getClassLoader());
		} else {
			trade_list = null;
		}
		config_premium = in.readDouble();
		route_cat = in.readInt();
		route_now = in.readInt();
		if (in.readByte() == 1) {
			route_points = (ArrayList<Geo>) in.readSerializable();
		} else {
			route_points = null;
		}
		if (in.readByte() == 1) {
			start_dates = new ArrayList<Long>();
			in.readList(start_dates, String.class.getClassLoader());
		} else {
			start_dates = null;
		}
		if (in.readByte() == 1) {
			way = new ArrayList<Way>();
			in.readList(way, Way.class.getClassLoader());
		} else {
			way = null;
		}
		isVirtualRoute = in.readByte() == 1;
		virtualId = in.readInt();
		virtualTime = in.readString();
		bindMsgId = in.readInt();
		to_user_id = in.readInt();

		if (in.readByte() == 1) {
			visible_group = new ArrayList<ChatGroup>();
			in.readList(visible_group, ChatGroup.class.getClassLoader());
		} else {
			visible_group = null;
		}

		receiverUserId = in.readInt();
		user_lat = in.readDouble();
		user_lng = in.readDouble();
		work = in.readInt();
		group_id = in.readInt();
		is_group = in.readInt();
		near_group = in.readInt();
		route_delete = in.readInt();
		route_save_date = in.readLong();
		if (in.readByte() == 1) {
			cycle_dates = new ArrayList<WeekObject>();
			in.readList(cycle_dates, WeekObject.class.getClassLoader());
		} else {
			cycle_dates = null;
		}
		is_auto = in.readInt();
		if (in.readByte() == 1) {
			fixPassengers = new ArrayList<FixPassenger>();
			in.readList(fixPassengers, FixPassenger.class.getClassLoader());
		} else {
			fixPassengers = null;
		}
		route_is_long = in.readInt();
		route_start_district = in.readString();
		route_end_district = in.readString();
		route_fixed_start_time = in.readString();
	}

	/**
	 * Two routes are equal when they share `fk_user_id` and `route_id`, whatever their places or
	 * times. So two unsaved routes of the same user, both with `route_id` 0, count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		Route other = (Route) o;
		if (fk_user_id != other.fk_user_id)
			return false;
		if (route_id != other.route_id)
			return false;
		return true;
	}

	/**
	 * Uses the same two fields as `equals`, which keeps hash-based collections consistent with
	 * equality.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + fk_user_id;
		result = prime * result + route_id;
		return result;
	}

	/**
	 * Returns a new list each time, leaving `route_points` untouched. Ways whose type is 0 or 2
	 * are skipped.
	 */
	public ArrayList<Geo> getRoutePointsByWays() {
		ArrayList<Geo> points = new ArrayList<Geo>();

		if (this.way != null && this.way.isEmpty() == false) {
			for (Way way : this.way) {
				if (way.getWay_type() != 0
						&& way.getWay_type() != 2) {
					points.add(way.convertGeo());
				}
			}
		}

		return points;
	}

	/**
	 * A field separate from `route_delete`; the two setters and getters do not touch each other.
	 */
	private int route_is_delete;

	public int getRoute_is_delete() {
		return route_is_delete;
	}

	public void setRoute_is_delete(int route_delete) {
		this.route_is_delete = route_delete;
	}

	@DatabaseField
	private String route_start_district;
	@DatabaseField
	private String route_end_district;
	@DatabaseField
	private String route_fixed_start_time;

	/**
	 * Starts as an empty list that `setFixPassengers` fills by copying. `getFixPassengers`
	 * recreates it if it is null, for example after unparceling.
	 */
	private List<FixPassenger> fixPassengers = new ArrayList<FixPassenger>();

	/**
	 * Holds a separate string set through `setPassenger`. It is not derived from the
	 * `fixPassengers` list.
	 */
	private String fixPassengerIds;

	public String getRoute_fixed_start_time() {
		return route_fixed_start_time;
	}

	public void setRoute_fixed_start_time(String route_fixed_start_time) {
		this.route_fixed_start_time = route_fixed_start_time;
	}

	/**
	 * Copies the given passengers into the existing list. A null argument just empties it.
	 */
	public void setFixPassengers(List<FixPassenger> fixPassengers) {
		this.fixPassengers.clear();
		if (fixPassengers != null) {
			this.fixPassengers.addAll(fixPassengers);
		}
	}

	public List<FixPassenger> getFixPassengers() {
		if (fixPassengers == null) {
			fixPassengers = Lists.newArrayList();
		}
		return fixPassengers;
	}

	/**
	 * Despite the name, stores only the string in `fixPassengerIds` and leaves the passenger list
	 * alone.
	 */
	public void setPassenger(String fixPassengers) {
		fixPassengerIds = fixPassengers;
	}

	/**
	 * 加固定人
	 * 
	 * @param fixPassenger
	 */
	public void addFixPassenger(FixPassenger fixPassenger) {
		getFixPassengers().add(fixPassenger);
	}

	public String getPassenger() {
		return fixPassengerIds;
	}

	public String getRoute_start_district() {
		return route_start_district;
	}

	public void setRoute_start_district(String route_start_district) {
		this.route_start_district = route_start_district;
	}

	public String getRoute_end_district() {
		return route_end_district;
	}

	public void setRoute_end_district(String route_end_district) {
		this.route_end_district = route_end_district;
	}

	/**
	 * Appends without removing duplicates or sorting, so `start_dates.get(0)` stays the earliest
	 * added instant, not necessarily the earliest time.
	 */
	public void addStartDate(Long startDate) {
		start_dates.add(startDate);
	}

	/**
	 * Appends the district when it is present and differs from the city. For example, city "A"
	 * with district "B" gives "AB", while city "A" with district "A" gives "A".
	 */
	public String getStartCityAndDistrict() {
		return !Strings.isNullOrEmpty(route_start_district)
				&& !TextUtils.equals(route_start_city, route_start_district) ? route_start_city
				+ route_start_district : route_start_city;
	}

	public String getEndCityAndDistrict() {
		return !Strings.isNullOrEmpty(route_end_district)
				&& !TextUtils.equals(route_end_city, route_end_district) ? route_end_city
				+ route_end_district : route_end_city;
	}

	/**
	 * Formats the first start date, or the current time when there are none, using date4j's
	 * "YYYY-MM-DD hh:mm:ss" pattern in the default time zone.
	 */
	public String getRouteStartTime() {
		if (start_dates.isEmpty()) {
			return hirondelle.date4j.DateTime
					.forInstant(System.currentTimeMillis(), TimeZone.getDefault())
					.format("YYYY-MM-DD hh:mm:ss");
		} else {
			return hirondelle.date4j.DateTime
					.forInstant(start_dates.get(0).longValue(), TimeZone.getDefault())
					.format("YYYY-MM-DD hh:mm:ss");
		}
	}

	/**
	 * Produces a JSON array of formatted date strings, in list order. An empty list gives "[]".
	 */
	public String getRouteStartTimeJson() {
		ArrayList<String> timeList = new ArrayList<String>();
		for (long date : start_dates) {
			timeList.add(hirondelle.date4j.DateTime
					.forInstant(date, TimeZone.getDefault())
					.format("YYYY-MM-DD hh:mm:ss"));
		}

		return new Gson().toJson(timeList);
	}

	/**
	 * Points with an empty address are left out. A null list, or a `JSONException`, gives "".
	 */
	public String getRoutePointJson() {
		if (route_points == null) {
			return "";
		}
		try {
			JSONArray jsonArray = new JSONArray();
			// The order number counts only points actually written, so skipped points leave no
			// gaps. For example, three points with the middle one's address empty get orders 1 and
			// 2.
			int order = 1;
			for (Geo geo : route_points) {
				if (TextUtils.isEmpty(geo.address)) {
					continue;
				}
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("name", geo.getFullName());
				jsonObject.put("city", Strings.nullToEmpty(geo.city));
				jsonObject.put("lat", geo.lat);
				jsonObject.put("lng", geo.lng);
				jsonObject.put("district", Strings.nullToEmpty(geo.district));
				jsonObject.put("order", order++);
				// Only points of type 7 carry their `parentId` as `recommend`; every other point
				// sends 0.
				if (geo.type == 7) {
					jsonObject.put("recommend", geo.parentId);
				} else {
					jsonObject.put("recommend", 0);
				}
				jsonArray.put(jsonObject);
			}
			return jsonArray.toString();

		} catch (JSONException e) {
		}
		return "";

	}

	public long getRoute_save_date() {
		return route_save_date;
	}

	public void setRoute_save_date(long route_save_date) {
		this.route_save_date = route_save_date;
	}

	/**
	 * Prints the route's own fields and the nested lists through their own `toString`. The plate
	 * number appears in full here, unlike `getRoute_car_plate_number`.
	 */
	@Override
	public String toString() {
		return "Route{" + "route_id=" + route_id + ", fk_user_id="
				+ fk_user_id + ", route_type=" + route_type + ", route_start='"
				+ route_start + '\'' + ", route_start_lng=" + route_start_lng
				+ ", route_start_lat=" + route_start_lat
				+ ", route_start_city='" + route_start_city + '\''
				+ ", route_end='" + route_end + '\'' + ", route_end_lng="
				+ route_end_lng + ", route_end_lat=" + route_end_lat
				+ ", route_end_city='" + route_end_city + '\''
				+ ", route_start_time='" + route_start_time + '\''
				+ ", route_seats=" + route_seats + ", route_seats_available="
				+ route_seats_available + ", route_price=" + route_price
				+ ", route_trunk_usable=" + route_trunk_usable
				+ ", route_term_sex=" + route_term_sex + ", route_term_eat="
				+ route_term_eat + ", route_term_smoke=" + route_term_smoke
				+ ", route_term_pet=" + route_term_pet + ", route_term_other='"
				+ route_term_other + '\'' + ", route_desc='" + route_desc
				+ '\'' + ", route_car_plate_number='" + route_car_plate_number
				+ '\'' + ", route_car_brand='" + route_car_brand + '\''
				+ ", route_car_color='" + route_car_color + '\''
				+ ", route_status=" + route_status + ", route_seats_limit="
				+ route_seats_limit + ", route_open=" + route_open
				+ ", driver_info=" + driver_info + ", timeStamp=" + timeStamp
				+ ", routeInfo=" + routeInfo + ", trade_list=" + trade_list
				+ ", config_premium=" + config_premium + ", route_cat="
				+ route_cat + ", route_now=" + route_now + ", route_points="
				+ route_points + ", start_dates=" + start_dates + ", way="
				+ way + ", lng=" + lng + ", lat=" + lat + '}';
	}

}
