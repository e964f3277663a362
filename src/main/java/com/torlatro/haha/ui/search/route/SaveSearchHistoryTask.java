/*
 * A background task that writes one search history entry for a tapped long-route suggestion. The
 * entry holds the start and end Geo, is_long set to 1, and type 2 when the role is driver,
 * otherwise 1.
 */
package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.database.SearchHistoryDao;
import com.torlatro.haha.model.SearchHistory;
import com.torlatro.haha.util.SharedPrefs;

 class SaveSearchHistoryTask implements Runnable {
     final LongRouteSuggestClickListener parent;
     final com.app.model.detail.Geo startGeo;
     final com.app.model.detail.Geo endGeo;

    SaveSearchHistoryTask(LongRouteSuggestClickListener parent, com.app.model.detail.Geo startGeo, com.app.model.detail.Geo endGeo) {
        this.parent = parent;
        this.startGeo = startGeo;
        this.endGeo = endGeo;
    }

    @Override
    public void run() {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setStartGeo(startGeo);
        searchHistory.setEndGeo(endGeo);
        searchHistory.setIs_long(1);
        // The role is read when the task runs on its thread, not at the moment of the click.
        searchHistory.setType(SharedPrefs.SystemConfig.isRoleDriver() ? 2 : 1);
        SearchHistoryDao.getInstance().save(searchHistory);
    }
}
