package com.torlatro.haha.ui.insurant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.app.model.detail.Insurant;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.InsurantDao;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsurantTest {

    private static final int ME = 20000101;

    private ApiServer server;

    /** Logs in the way LoginActivity does: token and id, then the own User/detail (with these insurants) parsed and saved. */
    private void logIn(String... insurants) throws Exception {
        server = ApiServer.get();
        SharedPrefs.OwnUserConfig.setToken("t0k3n");
        SharedPrefs.OwnUserConfig.setId(ME);
        User user = UserJsonParser.getUserDetail("{\"code\":0,\"info\":{\"user_id\":" + ME
                + ",\"user_nick\":\"小哈\",\"user_mobile\":\"13800138000\"},\"insurant\":[" + String.join(",", insurants) + "]}");
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
    }

    private static String insurant(int remoteId, String name, int defaultFlag) {
        return "{\"insurant_id\":" + remoteId + ",\"insurant_name\":\"" + name + "\",\"insurant_id_card\":\"***1234\","
                + "\"insurant_is_default\":" + defaultFlag + "}";
    }

    private static InsurantListActivity_ open(Intent intent) {
        InsurantListActivity_ list = Robolectric.buildActivity(InsurantListActivity_.class, intent).setup().get();
        ApiServer.await(() -> list.insurantContainer.getChildCount() == list.insurants.size() && !list.insurants.isEmpty());
        return list;
    }

    private static InsurantItemView item(InsurantListActivity list, int index) {
        return (InsurantItemView) list.insurantContainer.getChildAt(index);
    }

    private static List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        ArrayList<Insurant> stored = InsurantDao.getListsByUserId(HahaApplication.getContext(), ME);
        if (stored != null) {
            for (Insurant insurant : stored) {
                ids.add(insurant.remoteId);
            }
        }
        return ids;
    }

    @Test
    public void addsAnInsurant() throws Exception {
        logIn(insurant(11, "张三", 1));
        InsurantListActivity_ list = open(InsurantListActivity_.intentBuilder(HahaApplication.getContext()).getIntent());
        assertEquals("张三", item(list, 0).nameView.getText().toString());

        shadowOf(list).clickMenuItem(R.id.action_add);
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddInsurantActivity_ add = Robolectric.buildActivity(AddInsurantActivity_.class, addIntent).setup().get();
        server.answer("Insurant/insurant_add", "{\"code\":0,\"msg\":\"\",\"insurant_id\":12,\"is_default\":0}");
        add.nameInput.getEdit_input().setText("李四");
        add.idCardInput.getEdit_input().setText("11010519491231002X");
        add.findViewById(R.id.actionBtn).performClick();
        ApiServer.await(add::isFinishing);
        ApiServer.Call call = server.last("Insurant/insurant_add");
        assertEquals("李四", call.params.get("insurant_name"));
        assertEquals("11010519491231002X", call.params.get("insurant_id_card"));
        assertEquals(String.valueOf(ME), call.params.get("user_id"));

        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(2, list.insurantContainer.getChildCount());
        assertEquals("李四", item(list, 1).nameView.getText().toString());
        assertEquals("身份证：***002X", item(list, 1).idCardView.getText().toString());
        assertEquals(List.of(11, 12), storedIds());
    }

    @Test
    public void setsTheDefaultAndDeletes() throws Exception {
        logIn(insurant(11, "张三", 1), insurant(12, "李四", 0));
        InsurantListActivity_ list = open(InsurantListActivity_.intentBuilder(HahaApplication.getContext()).getIntent());
        assertEquals(View.GONE, item(list, 1).defaultFlagView.getVisibility());

        server.answer("Insurant/insurant_default", "{\"code\":0,\"msg\":\"\"}");
        item(list, 1).performClick();
        ApiServer.await(() -> item(list, 1).defaultFlagView.getVisibility() == View.VISIBLE);
        assertEquals("12", server.last("Insurant/insurant_default").params.get("insurant_id"));
        assertEquals(View.GONE, item(list, 0).defaultFlagView.getVisibility());

        // long press 李四 (now the default): deleted, the server names 张三 the new default
        server.answer("Insurant/insurant_delete", "{\"code\":0,\"msg\":\"\",\"insurant_id\":11}");
        item(list, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("delete_insurant");
        dialog.getDialog().findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> list.insurantContainer.getChildCount() == 1);
        assertEquals("12", server.last("Insurant/insurant_delete").params.get("insurant_id"));
        assertEquals("张三", item(list, 0).nameView.getText().toString());
        assertEquals(View.VISIBLE, item(list, 0).defaultFlagView.getVisibility());
        ApiServer.await(() -> storedIds().equals(List.of(11)));
    }

    @Test
    public void addRefusesAWrongIdCardAndShowsTheServersError() throws Exception {
        logIn();
        AddInsurantActivity_ add = Robolectric.buildActivity(AddInsurantActivity_.class,
                AddInsurantActivity_.intentBuilder(HahaApplication.getContext()).getIntent()).setup().get();
        add.nameInput.getEdit_input().setText("李四");
        add.idCardInput.getEdit_input().setText("110105194912310021");
        add.findViewById(R.id.actionBtn).performClick();
        assertEquals(add.getString(R.string.error_id_card), add.idCardInput.getEdit_input().getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("Insurant/insurant_add"));

        server.answer("Insurant/insurant_add", "{\"code\":3,\"msg\":\"被保险人已存在\"}");
        add.idCardInput.getEdit_input().setText("11010519491231002X");
        add.findViewById(R.id.actionBtn).performClick();
        ApiServer.await(() -> "被保险人已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
        assertEquals(List.of(), storedIds());
    }

    @Test
    public void picksAsManyInsurantsAsSeatsForAnOrder() throws Exception {
        logIn(insurant(11, "张三", 1), insurant(12, "李四", 0));
        InsurantListActivity_ list = open(InsurantListActivity_.intentBuilder(HahaApplication.getContext())
                .setAction("insurant_list_action_multi_choice").setMaxChoiceNumber(2).getIntent());
        // the default one comes chosen; one seat is still without an insurant
        list.findViewById(R.id.actionBtn).performClick();
        assertEquals("请再选择1人", ShadowToast.getTextOfLatestToast());
        assertTrue(!list.isFinishing());

        item(list, 1).performClick();
        list.findViewById(R.id.actionBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        int[] ids = shadowOf(list).getResultIntent().getIntArrayExtra("haha_extra_data");
        java.util.Arrays.sort(ids);
        assertArrayEquals(new int[] {11, 12}, ids);
        assertEquals(2, ((ArrayList<?>) shadowOf(list).getResultIntent().getSerializableExtra("haha_extra_data2")).size());
    }
}
