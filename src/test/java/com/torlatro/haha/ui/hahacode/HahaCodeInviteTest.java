package com.torlatro.haha.ui.hahacode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HahaCodeInviteTest {

    private static final String CODE = "{\"haha_code_id\":\"499\",\"haha_code\":\"1600000003\",\"title\":\"拉友券\","
            + "\"haha_code_status\":1,\"haha_code_expire_time\":\"2016-02-11 11:43:37\",\"content\":\"送您2张A券\"}";

    @Test
    public void listsCodesAndOpensTheInviteScreen() {
        SharedPrefs.OwnUserConfig.setId(20000101);
        ApiServer server = ApiServer.get();
        server.answer("Hahacode/hahacode_list",
                "{\"code\":0,\"usable_count\":1,\"total\":1,\"p\":1,\"list\":[" + CODE + "]}");
        HahaCodeListActivity_ activity = Robolectric.buildActivity(HahaCodeListActivity_.class).setup().get();
        ListView list = activity.listView.getRefreshableView();
        int first = list.getHeaderViewsCount();
        ApiServer.await(() -> list.getAdapter().getCount() > first && list.getAdapter().getItem(first) != null);
        assertEquals("1", server.last("Hahacode/hahacode_list").params.get("p"));
        assertEquals("20000101", server.last("Hahacode/hahacode_list").params.get("user_id"));
        assertEquals("还有 1 张haha码可用", activity.usableCountText.getText().toString());

        list.performItemClick(null, first, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HahaCodeInviteNewUsersActivity_.class.getName(), next.getComponent().getClassName());
        HahaCode code = next.getParcelableExtra("hahaCode");
        assertEquals("1600000003", code.getHaha_code());
    }
}
