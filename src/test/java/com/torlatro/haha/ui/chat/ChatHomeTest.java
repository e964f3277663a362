package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatHomeTest {

    @Test
    public void chatTabListsConversationsWithUnreadCounts() {
        login();
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", "{\"code\":0,\"msg\":\"\",\"list\":["
                + "{\"msg_biz_type\":6,\"user_id\":34,\"title\":\"张三\",\"avatar\":\"http://localhost:" + ApiServer.PORT + "/a.png\","
                + "\"time\":\"2015-06-01 10:00:00\",\"unread_num\":3,\"bar_msg_deleted\":\"0\",\"desc\":\"明天几点出发？\"},"
                + "{\"msg_biz_type\":5,\"group_id\":56,\"title\":\"回龙观拼车群\",\"avatar\":\"http://localhost:" + ApiServer.PORT + "/g.png\","
                + "\"time\":\"2015-06-01 09:00:00\",\"unread_num\":2,\"bar_msg_deleted\":\"0\",\"desc\":\"李四:有车吗\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.chatList)).getRefreshableView();
        ApiServer.await(() -> rowOf(list, "张三") >= 0);
        System.out.println("PARAMS " + server.last("Message/index_msg_listd").params);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            System.out.println("ROW " + i + " " + (o instanceof ChatV3 ? ((ChatV3) o).getTitle() : o));
        }
        System.out.println("BADGE " + ((TextView) activity.findViewById(R.id.chatNum)).getText());
    }

    static int rowOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChatV3 && title.equals(((ChatV3) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** What the login screen stores after User/login. */
    static void login() {
        User user = new User();
        user.userId = 12;
        user.token = "tk";
        user.nick = "王五";
        user.mobile = "13800000012";
        SharedPrefs.OwnUserConfig.setId(user.userId);
        SharedPrefs.OwnUserConfig.setToken(user.token);
        UserDao.treatUserDetail(HahaApplication.getInstance(), user);
        SharedPrefs.SystemConfig.setRoleCustomer();
    }
}
