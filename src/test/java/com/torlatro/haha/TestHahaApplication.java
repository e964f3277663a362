package com.torlatro.haha;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * The app as the tests start it (robolectric.properties): every test gets a new application and new
 * files, but the JVM keeps the statics that a real start of the app's process would begin without, so
 * they are let go first (database helpers, DAOs and caches bound to the previous test's files).
 */
public class TestHahaApplication extends HahaApplication {

    private static final String[] SINGLETONS = {
            "com.torlatro.haha.dao.DatabaseHelper",
            "com.torlatro.haha.database.PassengerRouteDao",
            "com.torlatro.haha.database.RouteDao",
            "com.torlatro.haha.database.SearchHistoryDao",
            "com.torlatro.haha.ui.chat.ChatDao",
            "com.torlatro.haha.util.PageCache",
            "com.torlatro.haha.ui.discount.CouponCache",
            "com.torlatro.haha.api.LocationManager",
            "com.torlatro.haha.media.UserInfoCache",
            "com.torlatro.haha.SystemNoticeManager",
    };

    @Override
    public void onCreate() {
        OpenHelperManager.setHelper(null);
        for (String name : SINGLETONS) {
            try {
                java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        forceUpdateShown = false;
        updateShowing = false;
        super.onCreate();
    }
}
