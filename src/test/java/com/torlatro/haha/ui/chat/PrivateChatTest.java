package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.Car;
import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.chat.view.BaseMessageView;
import com.torlatro.haha.ui.trade.BookSeatsTest;
import com.torlatro.haha.ui.trade.TradeVerifyActivity_;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    private ActivityController<ChatActivityV2_> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Opens the chat with user 34 the way a user's page does. */
    private ChatActivityV2_ openChatWithZhangSan() {
        ChatUtils.openUserChat(HahaApplication.getInstance(), 34, "张三", ChatTestSupport.avatarUrl());
        Intent intent = shadowOf(HahaApplication.getInstance()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatActivityV2_.class, intent).setup();
        return screen.get();
    }

    /** Opens the input's button panel and taps its button with this tag (2 location, 5 picture): what it starts. */
    /** Where the map web service places the position the location stand-in reports. */
    private static final String GEOCODED = "{\"status\":0,\"result\":{\"location\":{\"lng\":116.404,\"lat\":39.915},"
            + "\"formatted_address\":\"北京市东城区东长安街\",\"pois\":[{\"addr\":\"东长安街\"}]}}";

    /** The panel's location button, the place screen's send once its address shows, its result back to the chat. */
    private static SendLocationActivity sendLocation(ChatActivityV2_ activity) {
        Intent pick = tapPanelButton(activity, 2);
        SendLocationActivity place = Robolectric.buildActivity(SendLocationActivity.class, pick).setup().get();
        ApiServer.await(() -> place.findViewById(R.id.actionBtn).isShown());
        place.findViewById(R.id.actionBtn).performClick();
        ApiServer.await(place::isFinishing);
        shadowOf(activity).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        return place;
    }

    private static Intent tapPanelButton(ChatActivityV2_ activity, int tag) {
        activity.findViewById(R.id.btn_add).performClick();
        ApiServer.await(() -> true);
        tapPanelButton(activity.getWindow().getDecorView(), tag);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tapPanelButton(View view, int tag) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View button = grid.getAdapter().getView(i, null, grid);
                if (Integer.valueOf(tag).equals(button.getTag())) {
                    grid.performItemClick(button, i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapPanelButton(((ViewGroup) view).getChildAt(i), tag);
            }
        }
    }

    @Test
    public void incomingMessageIsShownAndAcknowledgedAsRead() throws Exception {
        ChatTestSupport.login(102);
        ImServer im = ImServer.get();
        ApiServer.get();
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        ListView list = activity.pullListView.getRefreshableView();

        im.push("p1", "C1002", "{\"msgId\":\"902\",\"from\":\"34\",\"to\":\"102\",\"type\":\"text\","
                + "\"content\":\"我到小区门口了\",\"time\":\"1433124000000\"}");

        ApiServer.await(() -> ChatTestSupport.messageView(list, "我到小区门口了") != null);
        assertEquals(0, ChatTestSupport.messageView(list, "我到小区门口了").getViewType());
        ApiServer.await(() -> im.last("C5002") != null);
        JSONObject read = im.last("C5002");
        assertEquals("102", read.getString("from"));
        assertEquals("34", read.getString("to"));
        assertTrue(read.getString("msgId").contains("902"));
        assertNotNull(im.find("C5000", "id", "p1"));
        // read while open: not counted unread on the chat home
        assertEquals(0, ChatUtils.countUnread(ChatUtils.getChatList()));
    }

    @Test
    public void messageForwardedToAGroupNeverChattedInIsSentThere() throws Exception {
        ChatTestSupport.login(111);
        ImServer im = ImServer.get();
        ApiServer.get();
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        ListView list = activity.pullListView.getRefreshableView();
        im.push("p2", "C1002", "{\"msgId\":\"903\",\"from\":\"34\",\"to\":\"111\",\"type\":\"text\","
                + "\"content\":\"明早七点出发\",\"time\":\"1433124000000\"}");
        ApiServer.await(() -> ChatTestSupport.messageView(list, "明早七点出发") != null);

        // 转发 › 我的群组 › group 57: the chosen group comes back under the forward's request code
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("haha_extra_data", 57)
                .putExtra("isGroup", true).putExtra("haha_extra_data2", activity.messages.getLast()));
        ApiServer.await(() -> im.find("C1004", "content", "明早七点出发") != null);
        assertEquals("57", im.find("C1004", "content", "明早七点出发").getString("to"));
    }

    @Test
    public void messageSentWhileOfflineFailsAndCanBeResent() throws Exception {
        ChatTestSupport.login(103);
        ImServer im = ImServer.get();
        ApiServer.get();
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        ListView list = activity.pullListView.getRefreshableView();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.input)).setText("到了吗");
        activity.findViewById(R.id.btn_send).performClick();
        ApiServer.await(() -> ChatTestSupport.messageView(list, "到了吗") != null
                && ChatTestSupport.messageView(list, "到了吗").getError().getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        ChatTestSupport.messageView(list, "到了吗").getError().performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> im.find("C1002", "content", "到了吗") != null
                && "1".equals(im.find("C1002", "content", "到了吗").optString("repeat")));
        ApiServer.await(() -> ChatTestSupport.messageView(list, "到了吗").getError().getVisibility() == View.GONE);
        assertEquals("34", im.find("C1002", "content", "到了吗").getString("to"));
    }

    @Test
    public void tooShortOrTooLongInputIsNotSent() {
        ChatTestSupport.login(104);
        ImServer im = ImServer.get();
        ApiServer.get();
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();

        // a voice message released at once is too short
        activity.findViewById(R.id.btn_audio).performClick();
        View record = activity.findViewById(R.id.btn_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ApiServer.await(() -> true);
        assertEquals(activity.getString(R.string.record_duration_too_short), ShadowToast.getTextOfLatestToast());

        // text over 200 characters is refused and kept in the input
        activity.findViewById(R.id.btn_board).performClick();
        EditText input = (EditText) activity.findViewById(R.id.input);
        input.setText(new String(new char[201]).replace('\0', '好'));
        activity.findViewById(R.id.btn_send).performClick();
        ApiServer.await(() -> true);
        assertEquals("私信最多200字", ShadowToast.getTextOfLatestToast());
        assertEquals(201, input.getText().length());
        assertEquals(0, activity.messages.size());
        assertNull(im.find("C1002", "from", "104"));
    }

    @Test
    public void pictureFromTheGalleryIsUploadedThenSent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage
        ChatTestSupport.login(107);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Group/msg_upload", "{\"code\":0,\"msg\":\"\",\"list\":{\"url\":\"img/a.jpg\",\"thumb_url\":\"img/a_t.jpg\"}}");
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        Intent gallery = tapPanelButton(activity, 5);
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        ApiServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent previewIntent = shadowOf(activity).getNextStartedActivity();
        SendImagePreView_ preview = Robolectric.buildActivity(SendImagePreView_.class, previewIntent).setup().get();
        shadowOf(preview).clickMenuItem(R.id.action_send);
        shadowOf(activity).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        ApiServer.await(() -> im.find("C1002", "type", "image") != null);
        assertEquals("0", server.last("Group/msg_upload").params.get("type"));
        JSONObject sent = im.find("C1002", "type", "image");
        assertEquals("img/a.jpg", sent.getString("url"));
        assertEquals("img/a_t.jpg", sent.getString("property"));
    }

    @Test
    public void locationIsSentOnceItsAddressResolves() throws Exception {
        ChatTestSupport.login(108);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("/geocoder/v2/", GEOCODED);
        server.answer("Group/msg_upload", "{\"code\":0,\"msg\":\"\",\"list\":{\"url\":\"map/a.jpg\"}}");
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        SendLocationActivity place = sendLocation(activity);
        assertEquals("东长安街\n北京市东城区东长安街", ((TextView) place.findViewById(R.id.content)).getText().toString());
        ApiServer.await(() -> im.find("C1002", "type", "location") != null);
        assertEquals("2", server.last("Group/msg_upload").params.get("type"));
        JSONObject sent = im.find("C1002", "type", "location");
        assertEquals("map/a.jpg", sent.getString("url"));
        JSONObject where = new JSONObject(sent.getString("property"));
        assertEquals("39.915", where.getString("lat"));
        assertEquals("116.404", where.getString("lng"));
        assertEquals("东长安街", where.getString("name"));
    }

    @Test
    public void locationWhoseUploadComesBackEmptyIsReportedUnsent() throws Exception {
        ChatTestSupport.login(110);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("/geocoder/v2/", GEOCODED);
        server.answer("Group/msg_upload", "");
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        sendLocation(activity);
        ApiServer.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(im.find("C1002", "type", "location"));
    }

    @Test
    public void driverAwaitingHisCheckSendsHisCar() throws Exception {
        ChatTestSupport.login(109);
        User me = UserDao.getUserInUserInfo(HahaApplication.getInstance(), 109);
        me.driverStatus = 0;
        me.car = new Car();
        me.car.brand = "大众";
        me.car.color = "白色";
        me.car.plateNumber = "鄂A12345";
        me.car.userId = 109;
        UserDao.treatUserDetail(HahaApplication.getInstance(), me);
        SharedPrefs.SystemConfig.setRoleDriver();
        ImServer im = ImServer.get();
        ApiServer.get();
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();

        tapPanelButton(activity, 4);
        assertEquals("待审核", ShadowToast.getTextOfLatestToast());
        ApiServer.await(() -> im.find("C1002", "type", "text") != null);
        assertEquals("我的车辆：白色大众，车牌号：345", im.find("C1002", "type", "text").getString("content"));
    }

    @Test
    public void chatSettingsReachTheServer() {
        ChatTestSupport.login(105);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Group/private_member_top", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Group/private_member_msg", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Msg/chat_clear", "{\"code\":0,\"msg\":\"\"}");
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        im.push("p2", "C1002", "{\"msgId\":\"905\",\"from\":\"34\",\"to\":\"105\",\"type\":\"text\","
                + "\"content\":\"好的\",\"time\":\"1433124000000\"}");
        ApiServer.await(() -> activity.messages.size() == 1);

        shadowOf(activity).clickMenuItem(R.id.action_single_detail);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleChatDetailActivity_.class.getName(), next.getComponent().getClassName());
        SingleChatDetailActivity_ detail = Robolectric.buildActivity(SingleChatDetailActivity_.class, next).setup().get();
        assertEquals("张三", ((TextView) detail.findViewById(R.id.userName)).getText().toString());

        ((CheckBox) detail.findViewById(R.id.topGroup)).setChecked(true);
        ApiServer.await(() -> server.last("Group/private_member_top") != null);
        assertEquals("34", server.last("Group/private_member_top").params.get("receiver_id"));
        assertEquals("1", server.last("Group/private_member_top").params.get("is_top"));

        ((CheckBox) detail.findViewById(R.id.showMessageNum)).setChecked(false);
        ApiServer.await(() -> server.last("Group/private_member_msg") != null
                && "0".equals(server.last("Group/private_member_msg").params.get("is_inform")));
        assertEquals("34", server.last("Group/private_member_msg").params.get("receiver_id"));

        detail.findViewById(R.id.clearHistory).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> server.last("Msg/chat_clear") != null);
        assertEquals("905", server.last("Msg/chat_clear").params.get("msg_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The passenger who asked for a ride orders on the quote card a driver's quote brings into their chat. */
    @Test
    public void passengerOrdersOnADriversQuoteCard() throws Exception {
        ChatTestSupport.login(107);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Trade/quote_active", "{\"code\":0,\"list\":{\"trade_seats\":1,\"premium\":1,\"sum\":26,"
                + "\"money\":26,\"route_price\":25,\"route_car_color\":\"白色\",\"route_car_brand\":\"大众\",\"route_car_plate_number\":\"鄂A12345\","
                + "\"driver_info\":{\"user_id\":34,\"user_nick\":\"张三\"}}}");
        server.answer("Trade/quote_trade", "{\"code\":0,\"trade_id\":503}");
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        ListView list = activity.pullListView.getRefreshableView();
        String about = new JSONObject().put("quote_id", 31).put("passenger_route_id", 88).put("passenger_route_seats", 1)
                .put("quote_price", 25).put("fk_user_id", 34).put("quote_status", 0).toString();
        String card = new JSONObject().put("msg_id", 906).put("msg_sender_id", 34).put("msg_receiver_id", 107)
                .put("msg_biz_type", 6).put("msg_content_type", 11).put("type", 37).put("msg", "张三报价25元")
                .put("msg_time", "2015-06-01 12:00:00").put("about", about).toString();
        im.push("q1", "C1003", new JSONObject().put("noticeType", "struct").put("content", card).toString());
        ApiServer.await(() -> ChatTestSupport.messageView(list, "张三报价25元") != null);

        ChatTestSupport.messageView(list, "张三报价25元").findViewById(R.id.btn_ok).performClick();
        ApiServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ApiServer.Call active = server.last("Trade/quote_active");
        assertEquals("31", active.params.get("quote_id"));
        assertEquals("1", active.params.get("trade_seats"));
        assertEquals("2", active.params.get("type"));

        TradeVerifyActivity_ verify = Robolectric.buildActivity(TradeVerifyActivity_.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.nameInput)).setText("王五");
        ((EditText) verify.findViewById(R.id.idCardInput)).setText(BookSeatsTest.ID_CARD);
        verify.findViewById(R.id.submitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ApiServer.await(() -> server.last("Trade/quote_trade") != null);
        ApiServer.Call trade = server.last("Trade/quote_trade");
        assertEquals("88", trade.params.get("passenger_route_id"));
        assertEquals("31", trade.params.get("quote_id"));
        assertEquals("34", trade.params.get("quote_user_id"));
        assertEquals(25.0, Double.parseDouble(trade.params.get("price")), 0.001);
        assertEquals("1", trade.params.get("trade_seats"));
    }

    @Test
    public void afterLoggingInTheChatConnectionBelongsToTheUser() throws Exception {
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        // logged out, the app holds a device connection
        Robolectric.buildService(NetworkService.class).create();
        ApiServer.await(() -> im.last("C1005") != null);

        // the user logs in on the login screen
        server.answer("User/login", "{\"code\":0,\"msg\":\"\",\"data\":{\"user_id\":106,\"user_token\":\"tk106\"}}");
        server.answer("User/detail", "{\"code\":0,\"msg\":\"\",\"data\":{\"info\":{\"user_id\":106,\"user_nick\":\"王五\","
                + "\"user_mobile\":\"13800000012\"}}}");
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileInput)).setText("13800000012");
        ((EditText) login.findViewById(R.id.passwordInput)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        ApiServer.await(() -> im.loggedIn(106));
        assertEquals("tk106", im.last("C1001").getString("token"));

        ChatActivityV2_ activity = openChatWithZhangSan();
        ((EditText) activity.findViewById(R.id.input)).setText("我登录了");
        activity.findViewById(R.id.btn_send).performClick();
        ApiServer.await(() -> im.find("C1002", "content", "我登录了") != null);
        assertEquals("106", im.find("C1002", "content", "我登录了").getString("from"));
    }
}
