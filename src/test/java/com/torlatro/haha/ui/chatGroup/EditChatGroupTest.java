package com.torlatro.haha.ui.chatGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Create a chat group (name, description, pick-up points, avatar) and edit it later. */
@RunWith(RobolectricTestRunner.class)
public class EditChatGroupTest {

    @Test
    public void groupIsCreatedFromTheGroupTab() throws Exception {
        FindAndJoinGroupTest.login(12);
        ApiServer server = ApiServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        main.findViewById(R.id.createGroup).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(EditChatGroupActivity_.class.getName(), create.getComponent().getClassName());

        EditChatGroupActivity_ edit = Robolectric.buildActivity(EditChatGroupActivity_.class, create).setup().get();
        assertEquals("创建", edit.actionBtn.getText().toString());
        edit.chatGroupNameInput.setText("光谷上下班");
        edit.chatGroupDesInput.setText("光谷到汉口，每天早八点");
        assertEquals("还可以输入 239 字", edit.leftWordsNotify.getText().toString());
        addPoint(edit, point(30.5, 114.4, "光谷广场"));
        // the avatar picked by the user was uploaded (Group/avatar_upload answers with its url and path)
        edit.callback.onSuccess(uploaded("group/2015/a.jpg"));

        server.answer("Group/add", "{\"code\":0,\"left_num\":2,\"list\":{\"group_id\":88,\"group_name\":\"光谷上下班\"}}");
        edit.actionBtn.performClick();
        Dialog dialog = ManageGroupTest.latestDialog();
        ApiServer.Call add = server.last("Group/add");
        assertEquals("光谷上下班", add.params.get("group_name"));
        assertEquals("光谷到汉口，每天早八点", add.params.get("group_desc"));
        assertEquals("group/2015/a.jpg", add.params.get("group_avatar"));
        JSONObject poi = new JSONArray(add.params.get("group_poi_json")).getJSONObject(0);
        assertEquals("光谷广场", poi.getString("name"));
        assertEquals(30.5, poi.getDouble("lat"), 0);
        assertEquals(114.4, poi.getDouble("lng"), 0);
        assertEquals("武汉市", poi.getString("city"));
        assertEquals(2, SharedPrefs.OwnUserConfig.getCreateGroupMaxNum());

        assertEquals("您创建的拼车群已经提交，请等待官方审核",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals(MyChatGroupActivity_.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void inputIsCheckedBeforeCreating() {
        FindAndJoinGroupTest.login(12);
        ApiServer server = ApiServer.get();
        EditChatGroupActivity_ edit = Robolectric.buildActivity(EditChatGroupActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), EditChatGroupActivity_.class).putExtra("action", 0)).setup().get();

        edit.actionBtn.performClick();
        assertEquals("群名称不能为空", edit.chatGroupNameInput.getError().toString());

        edit.chatGroupNameInput.setText("光谷上下班");
        edit.actionBtn.performClick();
        assertEquals("群简介不能为空", edit.chatGroupDesInput.getError().toString());

        edit.chatGroupDesInput.setText("光谷到汉口");
        edit.actionBtn.performClick();
        assertEquals("必须设置群头像", ShadowToast.getTextOfLatestToast());

        edit.callback.onSuccess(uploaded("group/a.jpg"));
        edit.actionBtn.performClick();
        assertEquals("必须设置拼车地点", ShadowToast.getTextOfLatestToast());

        addPoint(edit, point(30.5, 114.4, "光谷广场"));
        addPoint(edit, point(30.5, 114.4, "光谷广场"));
        assertEquals("已添加过该拼车点", ShadowToast.getTextOfLatestToast());
        assertEquals(1, edit.pointContainer.getChildCount());
        assertNull(server.last("Group/add"));

        // the server refuses: this user has used up the groups he may create
        server.answer("Group/add", "{\"code\":17003,\"msg\":\"您创建的群已达上限\"}");
        edit.actionBtn.performClick();
        ApiServer.await(() -> server.last("Group/add") != null && "您创建的群已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPrefs.OwnUserConfig.canCreateGroup());

        // back on the group tab the create button now only says so
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        main.findViewById(R.id.createGroup).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您暂时不能创建拼车群", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creatingNeedsLogin() {
        ApiServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        main.findViewById(R.id.createGroup).performClick();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerEditsTheGroupFromItsDetail() {
        FindAndJoinGroupTest.login(501);
        ApiServer server = ApiServer.get();
        server.answer("Group/detail", "{\"code\":0,\"detail\":{\"group_id\":31,\"group_num\":10031,"
                + "\"group_name\":\"望京上下班\",\"group_type\":0,\"group_member_type\":0,\"group_member_count\":1,"
                + "\"group_max_member\":50,\"group_verify_status\":1,\"group_desc\":\"望京到国贸\","
                + "\"group_avatar\":\"http://img.example/g31.jpg\","
                + "\"group_poi_json\":\"[{\\\"name\\\":\\\"望京SOHO\\\",\\\"lat\\\":39.99,\\\"lng\\\":116.48,\\\"city\\\":\\\"北京市\\\"}]\"},"
                + "\"list\":[{\"user_id\":501,\"user_nick\":\"老王\",\"group_member_type\":0}]}");
        ChatGroupDetailActivity_ detail = Robolectric.buildActivity(ChatGroupDetailActivity_.class,
                ChatGroupDetailActivity_.builder(RuntimeEnvironment.getApplication()).groupId(31).get()).setup().get();
        ApiServer.await(() -> detail.chatGroup != null);
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditChatGroupActivity_.class.getName(), editIntent.getComponent().getClassName());

        EditChatGroupActivity_ edit = Robolectric.buildActivity(EditChatGroupActivity_.class, editIntent).setup().get();
        assertEquals("提交", edit.actionBtn.getText().toString());
        assertEquals("望京上下班", edit.chatGroupNameInput.getText().toString());
        assertEquals("望京到国贸", edit.chatGroupDesInput.getText().toString());
        assertEquals(1, edit.pointContainer.getChildCount());

        edit.chatGroupDesInput.setText("望京到国贸，早七点半");
        server.answer("Group/update", "{\"code\":0,\"msg\":\"\"}");
        edit.actionBtn.performClick();
        Dialog dialog = ManageGroupTest.latestDialog();
        ApiServer.Call update = server.last("Group/update");
        assertEquals("31", update.params.get("group_id"));
        assertEquals("望京上下班", update.params.get("group_name"));
        assertEquals("望京到国贸，早七点半", update.params.get("group_desc"));
        assertEquals("0", update.params.get("group_type"));
        assertFalse(update.params.containsKey("group_avatar"));
        assertTrue(update.params.get("group_poi_json").contains("望京SOHO"));

        assertEquals("您的群组资料编辑成功，请等待官方审核",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.okButton).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** The user taps "add pick-up point" and picks a place on the location screen. */
    static void addPoint(EditChatGroupActivity_ edit, Geo place) {
        edit.findViewById(R.id.addPinchePoint).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(ChooseLocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("haha_extra_data", place));
    }

    static Geo point(double lat, double lng, String address) {
        Geo geo = new Geo();
        geo.lat = lat;
        geo.lng = lng;
        geo.address = address;
        geo.city = "武汉市";
        return geo;
    }

    static Map<String, String> uploaded(String path) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("url", "http://img.example/" + path);
        data.put("path", path);
        return data;
    }
}
