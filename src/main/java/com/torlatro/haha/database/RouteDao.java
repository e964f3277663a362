/*
 * Saves and reads driver routes and their way points through ORMLite. save converts the route's
 * point list into Way objects, then calls saveRouteWithWays when that list exists and saveRoute
 * when it is null. Both save paths look for stored rows with the same start and end. With way
 * points, a stored route counts as the same only if its way points also match in order; otherwise
 * a new route row and its Way rows are added. Lookups return the newest rows first and log
 * SQLException instead of throwing.
 */
package com.torlatro.haha.database;

import android.content.Context;
import android.util.Log;

import com.app.model.detail.Geo;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.stmt.QueryBuilder;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Way;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteDao extends DatabaseHelperManager {

	private static RouteDao instance = null;

	private Dao<Route, Long> dao = null;

	private Context context = HahaApplication.getInstance()
			.getApplicationContext();

	/**
	 * True only when both arrays have the same length and each position is equal by Way.equals.
	 * Order matters, so [A,B] and [B,A] differ; two empty arrays are equal.
	 */
	private boolean waysEqual(Way[] ways1, Way[] ways2) {
		boolean result = false;
		if (ways1.length == ways2.length) {
			for (int i = 0; i < ways1.length; i++) {
				if (!ways1[i].equals(ways2[i])) {
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	private Dao<Route, Long> getDao() {
		try {
			dao = getHelper(context).getDao(Route.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dao;
	}

	private RouteDao() {
	}

	/**
	 * 取得单例实例
	 * 
	 * @return
	 */
	public static RouteDao getInstance() {
		if (instance == null) {
			synchronized (RouteDao.class) {
				instance = new RouteDao();
			}
		}
		return instance;
	}

	/**
	 * 转化路线对象成点的数组
	 * 
	 * @param order
	 * @return
	 */
	private Way[] toWays(Route order) {
		// Each Geo becomes a Way with its title, lat, lng and city, with no route link yet.
		// Returns null when there is no point list. An empty list gives an empty array, which save
		// still sends to saveRouteWithWays.
		ArrayList<Geo> routeJsons = order.getRoute_points();
		Way[] ways = null;
		if (routeJsons != null) {
			ways = new Way[routeJsons.size()];
			for (int i = 0; i < ways.length; i++) {
				Way way = new Way();
				Geo pud = routeJsons.get(i);
				way.setWay_name(pud.getTitle());
				way.setWay_lat(pud.lat);
				way.setWay_lng(pud.lng);
				way.setWay_city(pud.city);
				ways[i] = way;
			}
		}
		return ways;
	}

	/**
	 * 保存没有途经点的路线，成功返回1，失败返回0
	 * 
	 * @param route
	 * @return
	 */
	public int saveRoute(Route route) {
		// Same overwrite rule as for passenger routes. Every row with equal start and end is
		// updated with this route's data, and the route ends with the last match's id. No Way rows
		// are written on this path.
		int result = 0;
		try {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("route_start", route.getRoute_start());
			map.put("route_end", route.getRoute_end());
            Dao<Route, Long> dao = getDao();
            List<Route> sameEnds = dao.queryForFieldValues(map);
			if (sameEnds != null && !sameEnds.isEmpty()) {
                for (Route saved : sameEnds) {
                    route.setId(saved.getId());
                    dao.update(route);
                }
            } else
                dao.create(route);
			result = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 保存带途经点的路线，成功返回1，失败返回0
	 * 
	 * @param route
	 * @param ways
	 * @return
	 */
	public int saveRouteWithWays(Route route, Way[] ways) {
		int result = 0;
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("route_start", route.getRoute_start());
			map.put("route_end", route.getRoute_end());
			// 是否有相同起点，终点
            Dao<Route, Long> dao = getDao();
            List<Route> sameEnds = dao.queryForFieldValues(map);
            Log.i("test", "routes = " + sameEnds);
			Dao<Way, Integer> wayDao = getHelper(context)
					.getWayDao();
			// True when no stored route shares this start and end, which sends control to the
			// plain insert branch below.
			boolean noEqualStartEnd = false;
			// 若无相同起点，终点，则直接保存数据
			if (sameEnds == null || sameEnds.isEmpty()) {
				noEqualStartEnd = true;
			}

			// 如果有相同起点，终点，则判断途经点是否相同
			if (!noEqualStartEnd) {
				boolean equalWays = false;
				// Stops at the first stored route whose way points equal the new ones and updates
				// only that route row; its existing Way rows are kept as they are.
				for (Route saved : sameEnds) {
					ForeignCollection<Way> savedWays = saved.getWayPoints();
					equalWays = waysEqual(
							savedWays.toArray(new Way[savedWays.size()]), ways);
					if (equalWays) {
						route.setId(saved.getId());
						dao.update(route);
						break;
					}
				}
				// 如果相同起点，终点，但是途经点不同，则也添加数据
				if (!equalWays) {
					// The id is cleared before create, so the insert does not depend on any id the
					// caller's route already carries.
					route.setId(null);
					dao.create(route);
					for (Way way : ways) {
						// Each Way is linked to the route just created before it is inserted; the
						// stored route's getWayPoints collection is read back for later way-point
						// comparisons.
						way.setRoute(route);
						wayDao.create(way);
					}
				}

			} else {
				// 保存到数据库中
				route.setId(null);
				dao.create(route);
				for (Way way : ways) {
					way.setRoute(route);
					wayDao.create(way);
				}
			}
			result = 1;
		} catch (SQLException e) {

			// Any SQLException is logged and the method returns 0; writes made before the failure
			// are not undone here.
			Log.e("test", e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 根据起点，终点 搜索对应路线，没有则返回null
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public Route findRoute(Geo start, Geo end) {
		Route route = null;
		try {
			QueryBuilder<Route, Long> qb = getDao().queryBuilder();
			// Sorting descending by save date makes queryForFirst return the newest route whose
			// start and end titles match, or null.
			qb.orderBy("route_save_date", false);
			route = qb.where().eq("route_start", start.getTitle()).and()
					.eq("route_end", end.getTitle()).queryForFirst();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return route;
	}

	/**
	 * 列举已经存到数据库中的路线
	 */
	public List<Route> listRoutes(int userId) {

		List<Route> users = Lists.newArrayList();
		try {
			QueryBuilder<Route, Long> qb = getDao().queryBuilder();
			qb.orderBy("route_save_date", false);
			// Routes for one fk_user_id, newest first; if the query throws, an empty list is
			// returned.
			users = qb.where().eq("fk_user_id", userId).query();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return users;
	}

	/**
	 * 删除所有打开过的路线
	 * 
	 * @return
	 * @throws SQLException
	 */
	public int deleteAll() throws SQLException {
		// Loads all route rows, deletes them and returns the loaded count; SQLException reaches
		// the caller.
		int num = 0;
		List<Route> routes = getDao().queryForAll();
		if (routes != null) {
			getDao().delete(routes);
			num = routes.size();
		}
		return num;
	}

	/**
	 * 保存路线，成功返回1，失败返回0
	 * 
	 * @param rote
	 * @return
	 */
	public int save(Route rote) {
		int result = 0;
		Way[] ways = toWays(rote);
		// The save date is stamped before either path runs, so both updates and inserts carry the
		// current time.
		rote.setRoute_save_date(System.currentTimeMillis());
		if (ways != null)
			result = saveRouteWithWays(rote, ways);
		else
			result = saveRoute(rote);

		return result;
	}
	public int deleteRoute(Route route) throws SQLException{
		return getDao().delete(route);
	}
}
