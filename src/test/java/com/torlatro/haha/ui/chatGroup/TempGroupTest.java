package com.torlatro.haha.ui.chatGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.chat.ChatActivityV2_;
import com.torlatro.haha.ui.driver.DriverRouteTradeDetailActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The driver starts the temporary chat group of his trip (driver and passengers) and renames it. */
@RunWith(RobolectricTestRunner.class)
public class TempGroupTest {

    static final String ROUTE = "{\"code\":0,\"route_info\":{\"route_id\":301,\"route_start\":\"光谷广场\","
            + "\"route_end\":\"汉口站\",\"route_start_time\":\"2015-06-01 08:30:00\",\"route_type\":1,"
            + "\"route_seats\":4,\"route_seats_available\":3,\"is_group\":1,\"group_id\":0,"
            + "\"driver_info\":{\"user_id\":12,\"user_nick\":\"小张\",\"user_mobile\":\"13800000012\"}}}";

    @Test
    public void driverStartsTheTripGroupFromHisTrip() {
        FindAndJoinGroupTest.login(12);
        SharedPrefs.SystemConfig.setRoleDriver();
        ApiServer server = ApiServer.get();
        server.answer("Route/detail2", ROUTE);
        DriverRouteTradeDetailActivity_ trip = openTrip();
        View groupIcon = tripHead(trip).findViewById(R.id.chatGroup);
        assertEquals(View.VISIBLE, groupIcon.getVisibility());

        server.answer("Group/route_chat_create_group", "{\"code\":0,\"list\":{\"group_id\":901}}");
        groupIcon.performClick();
        ApiServer.await(() -> shadowOf(trip).peekNextStartedActivity() != null);
        assertEquals("301", server.last("Group/route_chat_create_group").params.get("route_id"));
        Intent chat = shadowOf(trip).getNextStartedActivity();
        assertEquals(ChatActivityV2_.class.getName(), chat.getComponent().getClassName());
        ChatV3 group = chat.getParcelableExtra("chat");
        assertEquals(901, group.getGroup_id());
        assertEquals(5, group.getMsg_biz_type());
        assertEquals("06月01日 08:30 到汉口站", group.getTitle());
    }

    @Test
    public void tripGroupThatCannotBeStartedSaysWhy() {
        FindAndJoinGroupTest.login(12);
        SharedPrefs.SystemConfig.setRoleDriver();
        ApiServer server = ApiServer.get();
        server.answer("Route/detail2", ROUTE);
        DriverRouteTradeDetailActivity_ trip = openTrip();

        server.answer("Group/route_chat_create_group", "{\"code\":17010,\"msg\":\"该线路还没有乘客\"}");
        tripHead(trip).findViewById(R.id.chatGroup).performClick();
        ApiServer.await(() -> "该线路还没有乘客".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(trip).getNextStartedActivity());
    }

    @Test
    public void driverRenamesTheTripGroup() {
        FindAndJoinGroupTest.login(12);
        ApiServer server = ApiServer.get();
        server.answer("Group/detail", "{\"code\":0,\"detail\":{\"group_id\":901,\"group_name\":\"06月01日 08:30 到汉口站\","
                + "\"group_type\":2,\"group_member_type\":0,\"group_member_count\":2,\"fk_route_id\":301},"
                + "\"list\":[{\"user_id\":12,\"user_nick\":\"小张\",\"group_member_type\":0},"
                + "{\"user_id\":601,\"user_nick\":\"Lily\",\"group_member_type\":2}]}");
        ChatGroupDetailActivity_ detail = Robolectric.buildActivity(ChatGroupDetailActivity_.class,
                ChatGroupDetailActivity_.builder(RuntimeEnvironment.getApplication()).groupId(901).get()).setup().get();
        ApiServer.await(() -> detail.chatGroup != null);
        assertEquals(View.VISIBLE, detail.tempGroupNameLayout.getVisibility());
        assertEquals(View.GONE, detail.groupHeaderLayout.getVisibility());

        detail.tempGroupNameLayout.performClick();
        Intent renameIntent = shadowOf(detail).getNextStartedActivity();
        UpdateTempGroupNameActivity_ rename = Robolectric.buildActivity(UpdateTempGroupNameActivity_.class, renameIntent)
                .setup().get();
        assertEquals("06月01日 08:30 到汉口站", rename.nameInput.getText().toString());

        shadowOf(rename).clickMenuItem(R.id.action_save);
        assertEquals("群组名称没有变化", ShadowToast.getTextOfLatestToast());
        rename.nameInput.setText(" ");
        shadowOf(rename).clickMenuItem(R.id.action_save);
        assertEquals("群组名称不能为空", rename.nameInput.getError().toString());
        assertNull(server.last("Group/update"));

        rename.nameInput.setText("周一光谷到汉口");
        server.answer("Group/update", "{\"code\":0,\"msg\":\"\"}");
        shadowOf(rename).clickMenuItem(R.id.action_save);
        ApiServer.await(rename::isFinishing);
        ApiServer.Call update = server.last("Group/update");
        assertEquals("901", update.params.get("group_id"));
        assertEquals("周一光谷到汉口", update.params.get("group_name"));
        assertEquals("2", update.params.get("group_type"));
        assertEquals("修改群名称成功", ShadowToast.getTextOfLatestToast());

        shadowOf(detail).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("周一光谷到汉口", detail.tempGroupNameText.getText().toString());
    }

    @Test
    public void passengerCannotRenameTheTripGroup() {
        FindAndJoinGroupTest.login(601);
        ApiServer server = ApiServer.get();
        server.answer("Group/detail", "{\"code\":0,\"detail\":{\"group_id\":901,\"group_name\":\"06月01日 08:30 到汉口站\","
                + "\"group_type\":2,\"group_member_type\":2,\"group_member_count\":2},\"list\":[]}");
        ChatGroupDetailActivity_ detail = Robolectric.buildActivity(ChatGroupDetailActivity_.class,
                ChatGroupDetailActivity_.builder(RuntimeEnvironment.getApplication()).groupId(901).get()).setup().get();
        ApiServer.await(() -> detail.chatGroup != null);
        assertEquals(View.INVISIBLE, detail.tempGroupNameArrow.getVisibility());
        assertFalse(detail.tempGroupNameLayout.hasOnClickListeners());
    }

    /** The driver's trip detail, as an order list item opens it. */
    private static DriverRouteTradeDetailActivity_ openTrip() {
        DriverRouteTradeDetailActivity_ trip = Robolectric.buildActivity(DriverRouteTradeDetailActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), DriverRouteTradeDetailActivity_.class)
                        .putExtra(DriverRouteTradeDetailActivity_.ROUTE_ID_EXTRA, 301)).setup().get();
        ApiServer.await(() -> tripHead(trip).getVisibility() == View.VISIBLE);
        return trip;
    }

    private static View tripHead(DriverRouteTradeDetailActivity_ trip) {
        ListView list = (ListView) trip.findViewById(R.id.tradeList);
        return list.getAdapter().getView(0, null, list);
    }
}
