package com.torlatro.haha.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.util.SharedPrefs;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The "recommended for me" feed, its settings, and the "just look" feed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRouteTest {

    private static final String ROUTE = "{\"route_id\":77,\"fk_user_id\":6,\"route_start\":\"光谷广场\","
            + "\"route_end\":\"汉口火车站\",\"route_start_time\":\"2099-01-01 08:00:00\",\"route_seats\":4,"
            + "\"route_seats_available\":3,\"route_price\":20,\"user_id\":6,\"user_nick\":\"张师傅\",\"msg_id\":301}";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.get();
        logIn(5);
    }

    @Test
    public void passengerOpensARecommendedRoute() {
        SharedPrefs.SystemConfig.setRoleCustomer();
        server.answer("Route/recommend_route", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[" + ROUTE + "]}");
        Activity activity = Robolectric.buildActivity(RecommendRouteActivity.class).setup().get();
        ListView list = listOf(activity);
        ApiServer.await(() -> firstRoute(list) >= 0);
        ApiServer.Call call = server.last("Route/recommend_route");
        assertEquals("5", call.params.get("user_id"));
        assertEquals("1", call.params.get("next_page"));
        assertEquals("next", call.params.get("page_direction"));

        View row = list.getAdapter().getView(firstRoute(list), null, list);
        assertEquals("张师傅", ((TextView) row.findViewById(R.id.userNick)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(77, detail.getIntExtra("routeId", 0));
        assertEquals("intent_action_recommend_route", detail.getStringExtra("action"));

        // a route recommended while the list is open (biz 8) reloads its first page, in place of the rows held
        server.answer("Route/recommend_route", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":["
                + ROUTE.replace("\"route_id\":77", "\"route_id\":78") + "]}");
        MsgV3 recommended = new MsgV3();
        recommended.setMsg_biz_type(8);
        EventBus.getDefault().post(new PendingMessage(null, recommended));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ApiServer.await(() -> firstRoute(list) >= 0
                && ((SearchRouteItem) list.getAdapter().getItem(firstRoute(list))).getRoute().getRoute_id() == 78);
    }

    @Test
    public void driverWithoutRecommendedRequestsSeesSo() {
        SharedPrefs.SystemConfig.setRoleDriver();
        server.answer("Passengerroute/recommend_passenger_route", "{\"code\":0,\"next_page\":1,\"next_count\":0,\"list\":[]}");
        Activity activity = Robolectric.buildActivity(RecommendRouteActivity.class).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.search_noresult_tv).isShown());
        assertEquals("暂无推荐", ((TextView) activity.findViewById(R.id.search_noresult_tv)).getText().toString());
        assertEquals("5", server.last("Passengerroute/recommend_passenger_route").params.get("user_id"));
    }

    @Test
    public void passengerTurnsOnRouteNoticesAndClearsTheRecommendations() {
        SharedPrefs.SystemConfig.setRoleCustomer();
        server.answer("Route/recommend_route", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[" + ROUTE + "]}");
        // the feed opens from its row on the chat home
        server.answer("Message/index_msg_listd", "{\"code\":0,\"msg\":\"\",\"list\":[{\"msg_biz_type\":8,"
                + "\"title\":\"推荐线路\",\"time\":\"2015-06-01 12:00:00\",\"unread_num\":1}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView chats = ((PullToRefreshListView) main.findViewById(R.id.chatList)).getRefreshableView();
        ApiServer.await(() -> recommendRow(chats) >= 0);
        chats.performItemClick(null, recommendRow(chats), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendRouteActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<RecommendRouteActivity> feed = Robolectric.buildActivity(RecommendRouteActivity.class, open).setup();
        ListView list = listOf(feed.get());
        ApiServer.await(() -> firstRoute(list) >= 0);

        shadowOf(feed.get()).clickMenuItem(R.id.action_save);
        Intent settingsIntent = shadowOf(feed.get()).getNextStartedActivity();
        assertEquals(SettingRecommendActivity_.class.getName(), settingsIntent.getComponent().getClassName());
        assertEquals(1, settingsIntent.getIntExtra("type", 0));
        assertEquals(301, settingsIntent.getIntExtra("lastMsgId", 0));

        SettingRecommendActivity_ settings = Robolectric.buildActivity(SettingRecommendActivity_.class, settingsIntent)
                .setup().get();
        CheckBox notify = (CheckBox) settings.findViewById(R.id.open_recommend_notify);
        assertFalse(notify.isChecked());
        server.answer("Message/set_route_notice", "{\"code\":0,\"msg\":\"\"}");
        notify.performClick();
        ApiServer.await(() -> SharedPrefs.OwnUserConfig.getRecommandRouteNotice() == 1);
        assertEquals("1", server.last("Message/set_route_notice").params.get("notice"));

        server.answer("Msg/clear_recom_msg", "{\"code\":0,\"msg\":\"\"}");
        settings.findViewById(R.id.clearHistory).performClick();
        ApiServer.await(() -> server.last("Msg/clear_recom_msg") != null);
        assertEquals("301", server.last("Msg/clear_recom_msg").params.get("msg_id"));
        ApiServer.await(() -> settings.changed);
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        int before = server.calls().size();
        server.answer("Route/recommend_route", "{\"code\":0,\"next_page\":1,\"next_count\":0,\"list\":[]}");
        shadowOf(feed.get()).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        ApiServer.await(() -> feed.get().findViewById(R.id.search_noresult_tv).isShown());
        assertTrue(server.calls().size() > before);
    }

    @Test
    public void failedNoticeSettingIsShownAndNotStored() {
        SharedPrefs.SystemConfig.setRoleDriver();
        server.answer("Message/set_passenger_notice", "{\"code\":3,\"msg\":\"设置失败\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingRecommendActivity_.class)
                .putExtra("type", 2).putExtra("lastMsgId", 0);
        SettingRecommendActivity_ settings = Robolectric.buildActivity(SettingRecommendActivity_.class, intent)
                .setup().get();
        assertFalse(settings.findViewById(R.id.clearHistory).isEnabled());
        settings.findViewById(R.id.open_recommend_notify).performClick();
        ApiServer.await(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.last("Message/set_passenger_notice").params.get("notice"));
        assertEquals(0, SharedPrefs.OwnUserConfig.getRecommandRequestNotice());
    }

    @Test
    public void justLookShowsRecentRoutesAndRequests() {
        SharedPrefs.SystemConfig.setRoleCustomer();
        server.answer("Route/just_look", "{\"code\":0,\"p\":1,\"page_count\":1,\"route_info\":["
                + ROUTE.replace("\"user_id\":6,\"user_nick\":\"张师傅\"", "\"driver_info\":{\"user_id\":6,\"user_nick\":\"张师傅\"}")
                + "]}");
        server.answer("Passengerroute/just_look", "{\"code\":0,\"p\":1,\"page_count\":1,\"list\":[]}");
        JustLookRouteActivity activity = Robolectric.buildActivity(JustLookRouteActivity.class).setup().get();
        assertEquals(0, activity.pager.getCurrentItem());
        ApiServer.await(() -> server.last("Route/just_look") != null && server.last("Passengerroute/just_look") != null);
        assertEquals("1", server.last("Route/just_look").params.get("p"));
        assertEquals("1", server.last("Passengerroute/just_look").params.get("p"));

        ListView routes = listOf(activity);
        ApiServer.await(() -> firstRoute(routes) >= 0);
        int position = firstRoute(routes);
        View row = routes.getAdapter().getView(position, null, routes);
        assertEquals("张师傅", ((TextView) row.findViewById(R.id.userNick)).getText().toString());
        routes.performItemClick(row, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(77, detail.getIntExtra("routeId", 0));
        assertEquals("intent_action_just_look", detail.getStringExtra("action"));

        SharedPrefs.SystemConfig.setRoleDriver();
        JustLookRouteActivity driver = Robolectric.buildActivity(JustLookRouteActivity.class).setup().get();
        assertEquals(1, driver.pager.getCurrentItem());
    }

    // ---------------------------------------------------------------------------------------------

    /** The first route list on screen (the feed's own list). */
    private static ListView listOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.route_lits)).getRefreshableView();
    }

    private static int firstRoute(ListView list) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SearchRouteItem) {
                return i;
            }
        }
        return -1;
    }

    /** The chat home's row of the recommended routes, or -1. */
    private static int recommendRow(ListView chats) {
        for (int i = 0; chats.getAdapter() != null && i < chats.getAdapter().getCount(); i++) {
            if (chats.getAdapter().getItem(i) instanceof ChatV3 && ((ChatV3) chats.getAdapter().getItem(i)).getMsg_biz_type() == 8) {
                return i;
            }
        }
        return -1;
    }

    /** What the login screen stores after User/login. */
    private static void logIn(int userId) {
        User user = new User();
        user.userId = userId;
        user.nick = "用户" + userId;
        user.token = "tk";
        SharedPrefs.OwnUserConfig.setToken(user.token);
        SharedPrefs.OwnUserConfig.setId(user.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }
}
