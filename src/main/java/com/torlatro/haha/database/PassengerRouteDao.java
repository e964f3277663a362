/*
 * Stores passenger routes through ORMLite using a singleton. Its DAO comes from the inherited
 * helper manager, always with the application context. Saving is keyed on the start and end
 * values: matching rows are overwritten, and otherwise a row is added. Lookups return the newest
 * rows first by route_save_date. Most methods log SQLException and return a default (0, null or an
 * empty list); deleteAll is the only one that throws.
 */
package com.torlatro.haha.database;

import android.content.Context;

import com.app.model.detail.Geo;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.util.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassengerRouteDao extends DatabaseHelperManager {

    private static PassengerRouteDao instance = null;

    private Dao<PassengerRoute, Long> dao = null;

    private Context context = HahaApplication.getInstance().getApplicationContext();

    /**
     * Looks the DAO up through the helper on every call. If the lookup throws, the previously
     * stored dao is returned, which is null before the first success.
     */
    private Dao<PassengerRoute, Long> getDao() {
        try {
            dao = getHelper(context).getDao(PassengerRoute.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dao;
    }

    private PassengerRouteDao() {
    }

    /**
     * 取得单例实例
     * 
     * @return
     */
    public static PassengerRouteDao getInstance() {
        if (instance == null) {
            synchronized (PassengerRouteDao.class) {
                instance = new PassengerRouteDao();
            }
        }
        return instance;
    }

    /**
     * 保存乘客路线，成功返回1，失败返回0
     * 
     * @param rote
     * @return
     */
    public int savePassengerRoute(PassengerRoute rote) {
        int result = 0;
        // The save date is stamped on every save, so a route saved again moves to the front of the
        // newest-first queries.
        rote.setRoute_save_date(System.currentTimeMillis());
        try {
            Logger.logDebug("PassengerRouteDao","save  route" + rote);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("passenger_route_start", rote.getPassenger_route_start());
            map.put("passenger_route_end", rote.getPassenger_route_end());
            Dao<PassengerRoute, Long> dao = getDao();
            List<PassengerRoute> routes = dao.queryForFieldValues(map);
            // Every stored row with the same start and end is overwritten with this route's data
            // in turn. Example: matches with ids 5 and 9 are both updated, and rote ends holding
            // id 9.
            if (routes != null && !routes.isEmpty()) {
                for (PassengerRoute r : routes) {
                    rote.setId(r.getId());
                    dao.update(rote);
                }
            } else
                dao.create(rote);
            // Reaching 1 means no SQLException was thrown by the query, the updates or the create.
            result = 1;
        } catch (SQLException e) {
            e.printStackTrace();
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
    public PassengerRoute findPassengerRoute(Geo start, Geo end) {
        PassengerRoute route = null;
        try {
            QueryBuilder<PassengerRoute, Long> qb = getDao()
                    .queryBuilder();
            // Sorting descending by save date makes queryForFirst return the most recently saved
            // row among those with matching start and end titles, or null when none match.
            qb.orderBy("route_save_date", false);

            route = qb
                    .where()
                    .eq("passenger_route_start", start.getTitle())
                    .and()
                    .eq("passenger_route_end", end.getTitle())
                    .queryForFirst();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return route;
    }
    /**
     * 列出保存的路线
     * @param userId
     * @return
     */
    public List<PassengerRoute> listPassengerRoutes(int userId){
        List<PassengerRoute> list = Lists.newArrayList();
        try {
            QueryBuilder<PassengerRoute, Long> qb = getDao().queryBuilder();
            qb.orderBy("route_save_date", false);
            // Rows are filtered by fk_user_id and listed newest first; if the query throws, the
            // empty list created above is returned.
            list = qb.where().eq("fk_user_id", userId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 删除所有打开过的路线
     * 
     * @return
     * @throws SQLException
     */
    public int deleteAll() throws SQLException {
        int num = 0;
        // Loads every row, deletes them and returns how many were loaded (0 if the list is null).
        // SQLException reaches the caller.
        List<PassengerRoute> routes = getDao().queryForAll();
        if (routes != null) {
            getDao().delete(routes);
            num = routes.size();
        }
        return num;
    }

}
