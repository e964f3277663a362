// Stand-in for Umeng's update SDK (UmengUpdateAgent). There is no Umeng update server here: update checks
// do nothing but log that they were skipped (a forced check tells its listener "no update"), and there is
// never an update dialog to show.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    /** Does nothing: there is no check whose network to restrict. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** Does nothing: no update server to ask. */
    public static void update(Context context) {
        Log.i(TAG, "update check skipped: no update service (stand-in)");
    }

    /** Does nothing: the stand-in never finds an update, so there is never a dialog to pop up. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    /** The listener that hears the result of the next check. */
    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Asks no server (there is none) and tells the listener there is no update (status 1). */
    public static void forceUpdate(Context context) {
        Log.i(TAG, "update check skipped: no update service (stand-in), reporting no update");
        if (updateListener != null) {
            updateListener.onUpdateReturned(1, null);
        }
    }

    /** Does nothing: no update to offer. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        Log.i(TAG, "update dialog skipped: no update service (stand-in)");
    }
}
