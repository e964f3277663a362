/*
 * Keeps a capped search history per type through ORMLite, with at most MAX_COUNT rows for each
 * type. save reuses the id of an equal stored search, so repeating a search refreshes its row
 * instead of adding one. It then trims the oldest rows of that type above the cap. listByType
 * returns the newest rows up to the cap, and deleteByType clears one type.
 */
package com.torlatro.haha.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.SearchHistory;
import com.torlatro.haha.util.Logger;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class SearchHistoryDao extends DatabaseHelperManager {
	
	private static SearchHistoryDao instance = null;

	/**
	 * Per-type cap, used both as the list limit and as the trim threshold after each save.
	 */
	public static final Long MAX_COUNT = 6L;
	
	private Dao<SearchHistory, Integer> dao = null;

	private Context context = HahaApplication.getInstance()
			.getApplicationContext();
	private Dao<SearchHistory, Integer> getDao() {
		try {
			dao = getHelper(context).getDao(SearchHistory.class);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return dao;
	}

	private SearchHistoryDao() {
	}

	/**
	 * 取得单例实例
	 * 
	 * @return
	 */
	public static SearchHistoryDao getInstance() {
		if (instance == null) {
			synchronized (RouteDao.class) {
				instance = new SearchHistoryDao();
			}
		}
		return instance;
	}


    /**
     * Long-distance searches (is_long 1) count as equal when start city, end city and type match.
     * Other searches need exact equality of all four coordinates plus type. Returns null when
     * nothing matches or the query throws.
     */
    private SearchHistory findDuplicate(SearchHistory history){
        SearchHistory result = null;
        try {
            if(history.getIs_long() == 1){
                result = getDao().queryBuilder()
                        .where()
                        .eq("startCity", history.getStartCity())
                        .and()
                        .eq("endCity", history.getEndCity())
                        .and()
                        .eq("type", history.getType())
                        .and()
                        .eq("is_long", 1)
                        .queryForFirst();
            }else{
                result = getDao().queryBuilder()
                        .where()
                        .eq("startLat", history.getStartLat())
                        .and()
                        .eq("startLng", history.getStartLng())
                        .and()
                        .eq("endLat", history.getEndLat())
                        .and()
                        .eq("endLng", history.getEndLng())
                        .and()
                        .eq("type", history.getType())
                        .and()
                        .eq("is_long", 0)
                        .queryForFirst();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 on SQLException, which makes save skip trimming.
     */
    private long countByType(int type){
        long count = 0;
        try {
            count = getDao().queryBuilder().where().eq("type", type).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

	public List<SearchHistory> listByType(int type){
        List<SearchHistory> list = null;
        try {
            // Newest first by updateTime, at most MAX_COUNT rows; the result is null, not an empty
            // list, if the query throws.
            list = getDao().queryBuilder().orderBy("updateTime", false).limit(MAX_COUNT).where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

	public void save(SearchHistory history){
        try {
            // Only new entries (id null or 0) are checked for duplicates; an entry that already
            // has an id is saved as given.
            if(history.getId() == null || history.getId() == 0){
                SearchHistory result = findDuplicate(history);
                if(result != null){
                    // Taking the stored id makes createOrUpdate below update that row instead of
                    // inserting a second copy.
                    history.setId(result.getId());
                    history.setUpdateTime(new Date());
                }
            }
            history.setUpdateTime(new Date());
            getDao().createOrUpdate(history);
            long count = countByType(history.getType());
            // Example: after the save there are 8 rows of this type. The query takes the 2 oldest
            // by ascending updateTime and deletes them, leaving 6.
            if(count > MAX_COUNT){
                List<SearchHistory> historyList = getDao().queryBuilder().orderBy("updateTime", true).limit(count - MAX_COUNT).where().eq("type", history.getType()).query();
                getDao().delete(historyList);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
	
	
	/**
	 * 删除搜索历史
	 * 
	 * @param type
	 * @return
	 */
	public int deleteByType(int type) {
		int num = 0;
		try {
            // Returns the number of rows deleted for the type, or 0 when the delete throws.
            DeleteBuilder<SearchHistory, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("type", type);
            num = builder.delete();
            Logger.logDebug("SearchHistoryDao","delete status:" + num);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return num;
	}
}
