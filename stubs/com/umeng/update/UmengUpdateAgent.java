// Stand-in for Umeng's update SDK (UmengUpdateAgent). There is no Umeng update server here: update checks
// do nothing but log that they were skipped, and there is never an update dialog to show.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";

    private UmengUpdateAgent() {
    }

    /** Does nothing: there is no check whose network to restrict. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** Does nothing: no update server to ask. */
    public static void update(Context context) {
        Log.i(TAG, "update check skipped: no update service (stand-in)");
    }

    /** Does nothing: no update to offer. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        Log.i(TAG, "update dialog skipped: no update service (stand-in)");
    }
}
