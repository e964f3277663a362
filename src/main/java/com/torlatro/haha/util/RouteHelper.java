package com.torlatro.haha.util;

import android.text.TextUtils;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.Route;

/**
 * @className: RouteHelper
 * @classDescription: 由用户设置的家和公司生成上下班路线；地点的显示文字
 */
public class RouteHelper {

	/**
	 * 上班：家 → 公司
	 */
	public static Route buildForwardRoute() {
		User poi = loadDailyPoi();
		if (poi == null) {
			return null;
		}
		return buildRoute(poi.homeGeo, poi.workGeo);
	}

	/**
	 * 下班：公司 → 家
	 */
	public static Route buildBackwardRoute() {
		User poi = loadDailyPoi();
		if (poi == null) {
			return null;
		}
		return buildRoute(poi.workGeo, poi.homeGeo);
	}

	public static PassengerRoute buildPassengerForwardRoute() {
		User poi = loadDailyPoi();
		if (poi == null) {
			return null;
		}
		return buildPassengerRoute(poi.homeGeo, poi.workGeo);
	}

	public static PassengerRoute buildPassengerBackwardRoute() {
		User poi = loadDailyPoi();
		if (poi == null) {
			return null;
		}
		return buildPassengerRoute(poi.workGeo, poi.homeGeo);
	}

	/**
	 * 长途途经点显示城市，没有城市时显示地点名
	 */
	public static String formatAddress(Geo geo) {
		return TextUtils.isEmpty(geo.city) ? geo.getTitle() : geo.city;
	}

	/**
	 * 家和公司都设置了才有上下班路线
	 */
	private static User loadDailyPoi() {
		if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
			return null;
		}
		try {
			User poi = UserDao.getUserOnlyDailyGeoInfo(HahaApplication.getInstance());
			if (poi != null && poi.homeGeo != null && poi.workGeo != null) {
				return poi;
			}
		} catch (Exception e) {
			Logger.logError("RouteHelper", e.getMessage(), e);
		}
		return null;
	}

	private static Route buildRoute(Geo start, Geo end) {
		Route route = new Route();
		route.setFk_user_id(SharedPrefs.OwnUserConfig.getId());
		route.setRoute_start(start.getTitle());
		route.setRoute_start_lat(start.lat);
		route.setRoute_start_lng(start.lng);
		route.setRoute_start_city(start.city);
		route.setRoute_start_district(start.district);
		route.setRoute_end(end.getTitle());
		route.setRoute_end_lat(end.lat);
		route.setRoute_end_lng(end.lng);
		route.setRoute_end_city(end.city);
		route.setRoute_end_district(end.district);
		return route;
	}

	private static PassengerRoute buildPassengerRoute(Geo start, Geo end) {
		PassengerRoute route = new PassengerRoute();
		route.setFk_user_id(SharedPrefs.OwnUserConfig.getId());
		route.setPassenger_route_start(start.getTitle());
		route.setPassenger_route_start_lat(start.lat);
		route.setPassenger_route_start_lng(start.lng);
		route.setPassenger_route_start_city(start.city);
		route.setPassenger_route_start_district(start.district);
		route.setPassenger_route_end(end.getTitle());
		route.setPassenger_route_end_lat(end.lat);
		route.setPassenger_route_end_lng(end.lng);
		route.setPassenger_route_end_city(end.city);
		route.setPassenger_route_end_district(end.district);
		return route;
	}
}
