package com.torlatro.haha.ui.chatGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Find groups on the group tab (hot and nearby), open one and apply to join it. */
@RunWith(RobolectricTestRunner.class)
public class FindAndJoinGroupTest {

    static final String NEAR_LIST = "{\"code\":0,"
            + "\"hot\":[{\"group_id\":7,\"group_name\":\"光谷拼车\",\"group_member_count\":120,\"group_verify_status\":1}],"
            + "\"list\":[{\"group_id\":31,\"group_name\":\"望京上下班\",\"group_member_count\":8,\"distance\":1500,"
            + "\"group_desc\":\"望京到国贸\",\"group_verify_status\":1}]}";

    static String detail(int memberType, int memberCount, int maxMember) {
        return "{\"code\":0,\"detail\":{\"group_id\":31,\"group_num\":10031,\"group_name\":\"望京上下班\","
                + "\"group_type\":0,\"group_member_type\":" + memberType + ",\"group_member_count\":" + memberCount
                + ",\"group_max_member\":" + maxMember + ",\"group_verify_status\":1,\"group_desc\":\"望京到国贸\","
                + "\"group_level\":\"3\",\"group_create_time\":\"2015-06-01 08:00:00\"},"
                + "\"list\":[{\"user_id\":501,\"user_nick\":\"老王\",\"group_member_type\":0}]}";
    }

    @Test
    public void nearbyGroupIsOpenedAndJoinRequested() {
        login(12);
        ApiServer server = ApiServer.get();
        server.answer("Group/near_list", NEAR_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        ChatGroupListFragment tab = (ChatGroupListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        ApiServer.await(() -> tab.items.size() == 4);
        ApiServer.Call near = server.last("Group/near_list");
        assertEquals("39.915", near.params.get("lat"));
        assertEquals("116.404", near.params.get("lng"));
        assertEquals("0", near.params.get("group_id"));
        // hot title, hot group, nearby title, nearby group
        assertEquals(-101, tab.items.get(0).getGroup_id());
        assertEquals(-102, tab.items.get(2).getGroup_id());

        ListView list = tab.refreshList.getRefreshableView();
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first + 3, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatGroupDetailActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(31, open.getIntExtra("groupId", 0));

        server.answer("Group/detail", detail(-1, 1, 50));
        ChatGroupDetailActivity_ detail = Robolectric.buildActivity(ChatGroupDetailActivity_.class, open).setup().get();
        ApiServer.await(() -> detail.chatGroup != null);
        assertEquals("31", server.last("Group/detail").params.get("group_id"));
        assertEquals("望京上下班", detail.groupNameText.getText().toString());
        assertEquals("申请加入", detail.sendButton.getText().toString());

        detail.sendButton.performClick();
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(RequestJoinGroupActivity_.class.getName(), apply.getComponent().getClassName());

        server.answer("Group/apply", "{\"code\":0,\"msg\":\"\"}");
        RequestJoinGroupActivity_ request = Robolectric.buildActivity(RequestJoinGroupActivity_.class, apply)
                .setup().get();
        request.input.setText("我住望京，每天去国贸");
        shadowOf(request).clickMenuItem(R.id.action_submit);
        ApiServer.await(request::isFinishing);
        ApiServer.Call call = server.last("Group/apply");
        assertEquals("31", call.params.get("group_id"));
        assertEquals("我住望京，每天去国贸", call.params.get("group_verify_desc"));
        assertEquals("申请加群成功，等待管理员审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
    }

    @Test
    public void moreHotGroupsOpenFromTheHotTitle() {
        ApiServer server = ApiServer.get();
        server.answer("Group/near_list", NEAR_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        ChatGroupListFragment tab = (ChatGroupListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        ApiServer.await(() -> tab.items.size() == 4);
        ListView list = tab.refreshList.getRefreshableView();
        View hotTitle = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("热门拼车群", ((TextView) hotTitle.findViewById(R.id.titleInfo)).getText().toString());
        hotTitle.findViewById(R.id.showMore).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(HotChatGroupListaActivity.class.getName(), more.getComponent().getClassName());

        server.answer("Group/hot_group", "{\"code\":0,\"list\":[{\"group_id\":7,\"group_name\":\"光谷拼车\"},"
                + "{\"group_id\":8,\"group_name\":\"汉口拼车\"}]}");
        HotChatGroupListaActivity hot = Robolectric.buildActivity(HotChatGroupListaActivity.class, more).setup().get();
        HotChatGroupListFragment hotList = (HotChatGroupListFragment) hot.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        ApiServer.await(() -> hotList.items.size() == 2);
        assertEquals("0", server.last("Group/hot_group").params.get("group_id"));
        hotList.listView.performItemClick(null, 1, 0);
        assertEquals(8, shadowOf(hot).getNextStartedActivity().getIntExtra("groupId", 0));
    }

    @Test
    public void groupsAreSearchedByKeywordOrHotPlace() {
        ApiServer server = ApiServer.get();
        server.answer("Group/hot", "{\"code\":0,\"list\":[{\"name\":\"光谷广场\",\"lat\":30.5,\"lng\":114.4},"
                + "{\"name\":\"望京SOHO\",\"lat\":39.99,\"lng\":116.48}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        main.findViewById(R.id.searchGroup).performClick();
        Intent prepare = shadowOf(main).getNextStartedActivity();
        PrepareSearchChatGroupActivity_ search = Robolectric.buildActivity(PrepareSearchChatGroupActivity_.class,
                prepare).setup().get();
        ApiServer.await(() -> search.hotGroupContainer.getChildCount() == 2);

        search.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入群名称、群号或拼车地点", search.searchInput.getError().toString());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.hotGroupContainer.getChildAt(0).performClick();
        Intent byPlace = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatGroupSearchResultActivity.class.getName(), byPlace.getComponent().getClassName());
        assertEquals("光谷广场", byPlace.getStringExtra("haha_extra_data"));

        search.searchInput.setText(" 望京 ");
        search.findViewById(R.id.searchBtn).performClick();
        Intent byKeyword = shadowOf(search).getNextStartedActivity();
        assertEquals("望京", byKeyword.getStringExtra("haha_extra_data"));

        server.answer("Group/search_list", "{\"code\":0,\"list\":[{\"group_id\":31,\"group_name\":\"望京上下班\","
                + "\"group_member_count\":8}]}");
        ChatGroupSearchResultActivity result = Robolectric.buildActivity(ChatGroupSearchResultActivity.class, byKeyword)
                .setup().get();
        ChatGroupSearchResultActivity.SearchResultFragment found = (ChatGroupSearchResultActivity.SearchResultFragment)
                result.getSupportFragmentManager().findFragmentById(R.id.container);
        ApiServer.await(() -> found.items.size() == 1);
        ApiServer.Call call = server.last("Group/search_list");
        assertEquals("望京", call.params.get("keyword"));
        assertEquals("1", call.params.get("p"));
        ListView list = found.refreshList.getRefreshableView();
        View row = list.getChildAt(list.getHeaderViewsCount()); // the found group, on screen
        assertTrue(row.isShown() && row.getHeight() > 1);
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        assertEquals(31, shadowOf(result).getNextStartedActivity().getIntExtra("groupId", 0));

        // nothing found
        server.answer("Group/search_list", "{\"code\":0,\"list\":null}");
        ChatGroupSearchResultActivity none = Robolectric.buildActivity(ChatGroupSearchResultActivity.class, byPlace)
                .setup().get();
        TextView empty = (TextView) none.findViewById(R.id.emptyView);
        ApiServer.await(() -> "光谷广场".equals(server.last("Group/search_list").params.get("keyword"))
                && empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关的群", empty.getText().toString());
    }

    @Test
    public void myGroupsShowTheReviewStateAndNeedLogin() {
        ApiServer server = ApiServer.get();
        MainActivity guest = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        guest.findViewById(R.id.myGroups).performClick();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login(12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_tab_index", 1)).setup().get();
        main.findViewById(R.id.myGroups).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(MyChatGroupActivity_.class.getName(), mine.getComponent().getClassName());

        server.answer("Group/my_group", "{\"code\":0,\"list\":["
                + "{\"group_id\":88,\"group_name\":\"光谷上下班\",\"group_verify_status\":0,\"group_member_type\":0},"
                + "{\"group_id\":31,\"group_name\":\"望京上下班\",\"group_verify_status\":1,\"group_member_type\":2}]}");
        MyChatGroupActivity_ groups = Robolectric.buildActivity(MyChatGroupActivity_.class, mine).setup().get();
        MyChatGroupActivity.MyGroupsFragment fragment = (MyChatGroupActivity.MyGroupsFragment)
                groups.getSupportFragmentManager().findFragmentById(R.id.container);
        ApiServer.await(() -> fragment.groups.size() == 2);
        assertEquals("0", server.last("Group/my_group").params.get("group_verify_status"));
        ChatGroupItemView created = (ChatGroupItemView) fragment.listView.getAdapter()
                .getView(0, null, fragment.listView);
        assertEquals("审核中", created.authenStateView.getText().toString());
        assertEquals(View.VISIBLE, created.authenStateView.getVisibility());

        fragment.listView.performItemClick(null, 1, 0);
        assertEquals(31, shadowOf(groups).getNextStartedActivity().getIntExtra("groupId", 0));
    }

    @Test
    public void joiningAFullGroupOrTwiceIsRefused() {
        login(12);
        ApiServer server = ApiServer.get();
        server.answer("Group/detail", detail(-1, 1, 1));
        ChatGroupDetailActivity_ full = Robolectric.buildActivity(ChatGroupDetailActivity_.class,
                ChatGroupDetailActivity_.builder(RuntimeEnvironment.getApplication()).groupId(31).get()).setup().get();
        ApiServer.await(() -> full.chatGroup != null);
        assertEquals("群成员已满", full.sendButton.getText().toString());
        assertFalse(full.sendButton.isEnabled());

        server.answer("Group/apply", "{\"code\":17005,\"msg\":\"您已经申请过了\"}");
        RequestJoinGroupActivity_ request = Robolectric.buildActivity(RequestJoinGroupActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), RequestJoinGroupActivity_.class).putExtra("groupId", 31)).setup().get();
        shadowOf(request).clickMenuItem(R.id.action_submit);
        ApiServer.await(() -> "您已经申请过了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(request.isFinishing());
    }

    @Test
    public void guestIsSentToLoginBeforeApplying() {
        ApiServer server = ApiServer.get();
        server.answer("Group/detail", detail(-1, 1, 50));
        ChatGroupDetailActivity_ detail = Robolectric.buildActivity(ChatGroupDetailActivity_.class,
                ChatGroupDetailActivity_.builder(RuntimeEnvironment.getApplication()).groupId(31).get()).setup().get();
        ApiServer.await(() -> detail.chatGroup != null);
        detail.sendButton.performClick();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the login screen stores after User/login and the user's own detail. */
    static void login(int userId) {
        User me = new User();
        me.userId = userId;
        me.nick = "小张";
        me.mobile = "13800000012";
        me.token = "tk";
        me.createGroupMaxNum = 3;
        SharedPrefs.OwnUserConfig.setToken(me.token);
        SharedPrefs.OwnUserConfig.setId(me.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), me);
    }
}
