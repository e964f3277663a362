package com.torlatro.haha;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * The app as the tests start it (robolectric.properties): every test gets a new application and new
 * files, but the JVM keeps the statics that a real start of the app's process would begin without, so
 * they are let go first (database helpers, DAOs and caches bound to the previous test's files, the
 * event bus with the previous test's screens on it, the IM socket).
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
        stopRequestQueueOf(getInstance());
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
        try {
            java.lang.reflect.Field socket = com.torlatro.haha.net.SocketConnection.class.getDeclaredField("sSocket");
            socket.setAccessible(true);
            java.net.Socket previous = (java.net.Socket) socket.get(null);
            if (previous != null) {
                previous.close();
            }
            socket.set(null, null);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        forceUpdateShown = false;
        updateShowing = false;
        super.onCreate();
    }

    /** The previous test's application stops its Volley threads, as its process would have ended. */
    private static void stopRequestQueueOf(HahaApplication previous) {
        if (previous == null) {
            return;
        }
        try {
            java.lang.reflect.Field queue = HahaApplication.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            Object requestQueue = queue.get(previous);
            if (requestQueue != null) {
                ((com.android.volley.RequestQueue) requestQueue).stop();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
