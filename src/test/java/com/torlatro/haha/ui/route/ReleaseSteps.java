package com.torlatro.haha.ui.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.database.PassengerRouteDao;
import com.torlatro.haha.database.RouteDao;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.util.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the route-release tests do the same way: log in, answer a screen started for a result, set addresses. */
public final class ReleaseSteps {

    private ReleaseSteps() {
    }

    /** What the login screen stores after User/login (user 12), as a driver. */
    public static void loginDriver() {
        login(1);
        SharedPrefs.SystemConfig.setRoleDriver();
    }

    /** The same, as a passenger. */
    public static void loginPassenger() {
        login(0);
        SharedPrefs.SystemConfig.setRoleCustomer();
    }

    private static void login(int driverStatus) {
        freshLocalDatabase();
        SharedPrefs.OwnUserConfig.setToken("tk");
        SharedPrefs.OwnUserConfig.setId(12);
        User user = new User();
        user.userId = 12;
        user.token = "tk";
        user.nick = "老周";
        user.mobile = "13800000012";
        user.driverStatus = driverStatus;
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * The app keeps its ORMLite helper and route DAOs in statics made for one application's life; each test
     * has a new application and database, so they are let go here (as a restart of the app would).
     */
    private static void freshLocalDatabase() {
        OpenHelperManager.setHelper(null);
        for (Class<?> dao : new Class<?>[] {RouteDao.class, PassengerRouteDao.class}) {
            try {
                java.lang.reflect.Field instance = dao.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen started last for a result must be the expected one; it answers RESULT_OK with data. */
    public static void answer(Activity activity, Class<?> expected, Intent data) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, data);
    }

    /** A place in Wuhan, as the location screen hands it back. */
    public static Geo place(double lat, double lng, String district, String address) {
        Geo geo = new Geo();
        geo.lat = lat;
        geo.lng = lng;
        geo.province = "湖北省";
        geo.city = "武汉市";
        geo.district = district;
        geo.address = address;
        return geo;
    }

    public static Intent picked(Geo place) {
        return new Intent().putExtra("haha_extra_data", place);
    }

    /** Opens the first release step from its intent and sets start and end through the location screen. */
    public static SetRouteAddressActivity setAddresses(Intent stepOne, Geo start, Geo end) {
        SetRouteAddressActivity address = Robolectric.buildActivity(SetRouteAddressActivity.class, stepOne)
                .setup().get();
        ViewGroup addresses = address.findViewById(R.id.addressContainer);
        addresses.getChildAt(0).performClick();
        answer(address, ChooseLocationActivity.class, picked(start));
        addresses.getChildAt(addresses.getChildCount() - 1).findViewById(R.id.addressBlock).performClick();
        answer(address, ChooseLocationActivity.class, picked(end));
        return address;
    }

    /** Clicks the OK button of the HaHaBaseDialog shown under the tag. */
    public static void confirmDialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent a caller starts (through the app's own launcher or builder) from a plain host screen. */
    public static Intent startedBy(java.util.function.Consumer<FragmentActivity> caller) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The class names of all screens the activity started so far (and not yet taken). */
    public static java.util.List<String> startedScreens(Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /** Runs the main looper until the activity has started the screen; its intent (earlier ones are passed over). */
    public static Intent awaitStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        ApiServer.await(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the server got module/action with the field set to the value. */
    public static ApiServer.Call awaitCall(ApiServer server, String moduleAction, String field, String value) {
        ApiServer.Call[] found = new ApiServer.Call[1];
        ApiServer.await(() -> {
            for (ApiServer.Call call : server.calls()) {
                if (moduleAction.equals(call.module + "/" + call.action) && value.equals(call.params.get(field))) {
                    found[0] = call;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the server got module/action. */
    public static ApiServer.Call awaitCall(ApiServer server, String moduleAction) {
        ApiServer.await(() -> server.last(moduleAction) != null);
        return server.last(moduleAction);
    }
}
