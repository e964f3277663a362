/*
 * Saves one message on a pool thread: gets the app's shared ORMLite DatabaseHelper, wraps it in
 * MsgDao and inserts or updates the row, printing and dropping any SQLException.
 */
package com.torlatro.haha.cache;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.MsgDao;

import java.sql.SQLException;

class SaveMessageTask implements Runnable {

    final ResourceDownloader owner;
    final MsgV3 message;

    SaveMessageTask(ResourceDownloader owner,
                    final MsgV3 message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {

        DatabaseHelper helper = OpenHelperManager.getHelper(
                HahaApplication.getInstance()
                        .getApplicationContext(), DatabaseHelper.class);
        MsgDao msgDao = new MsgDao(helper);
        try {
            // createOrUpdate matches on the entity id, so saving the same message again updates
            // its row instead of adding another.
            msgDao.getDao().createOrUpdate(message);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
