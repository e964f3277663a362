/*
 * Holds one ORMLite helper per instance. getHelper obtains it from OpenHelperManager on first use;
 * release hands it back and clears the field, so a later getHelper acquires it again.
 */
package com.torlatro.haha.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class DatabaseHelperManager {

    private DatabaseHelper helper = null;

    public DatabaseHelper getHelper(Context context) {
        if (helper == null)
            helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        return helper;
    }

    public void release(Context context) {
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
    }

}
