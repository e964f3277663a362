// Stand-in for Umeng analytics' MobclickAgent. There is no Umeng server here: page and session tracking
// calls do nothing (no data is collected or sent).
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /** Does nothing: no analytics, so no activity durations to track automatically either. */
    public static void openActivityDurationTrack(boolean track) {
    }

    /** Does nothing: no analytics. */
    public static void onPageStart(String pageName) {
    }

    /** Does nothing: no analytics. */
    public static void onPageEnd(String pageName) {
    }

    /** Does nothing: no analytics. */
    public static void onResume(Context context) {
    }

    /** Does nothing: no analytics. */
    public static void onPause(Context context) {
    }
}
