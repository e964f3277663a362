package com.torlatro.haha.ui.chatGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.contact.MyContactsActivity;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manage a group: members, managers, nickname, quit, dissolve, report, notify and top. */
@RunWith(RobolectricTestRunner.class)
public class ManageGroupTest {

    static final String MEMBERS = "{\"code\":0,\"list\":["
            + "{\"user_id\":501,\"user_nick\":\"老王\",\"group_member_type\":0,\"timestamp\":3},"
            + "{\"user_id\":502,\"user_nick\":\"小李\",\"group_member_type\":1,\"timestamp\":2},"
            + "{\"user_id\":503,\"user_nick\":\"小赵\",\"group_member_type\":2,\"timestamp\":1}]}";

    /** Group/detail of group 31 as seen by a user with the given role (0 owner, 1 manager, 2 member). */
    static String detail(int memberType, int verified) {
        return "{\"code\":0,\"detail\":{\"group_id\":31,\"group_num\":10031,\"group_name\":\"望京上下班\","
                + "\"group_type\":0,\"group_member_type\":" + memberType + ",\"group_member_count\":3,"
                + "\"group_max_member\":50,\"group_verify_status\":1,\"group_is_v\":" + verified + ","
                + "\"group_desc\":\"望京到国贸\"},"
                + "\"list\":[{\"user_id\":501,\"user_nick\":\"老王\",\"group_member_type\":0,\"user_mobile\":\"13800000501\"},"
                + "{\"user_id\":502,\"user_nick\":\"小李\",\"group_member_type\":1,\"user_mobile\":\"13800000502\"},"
                + "{\"user_id\":503,\"user_nick\":\"小赵\",\"group_member_type\":2,\"user_mobile\":\"13800000503\"}],"
                + "\"user\":{\"group_member_nick\":\"\"}}";
    }

    @Test
    public void ownerRemovesAMember() {
        FindAndJoinGroupTest.login(501);
        ApiServer server = ApiServer.get();
        ChatGroupDetailActivity_ detail = openDetail(server, detail(0, 0));
        detail.membersLayout.performClick();
        Intent membersIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupMembersActivity_.class.getName(), membersIntent.getComponent().getClassName());

        server.answer("Group/member", MEMBERS);
        GroupMembersActivity_ members = Robolectric.buildActivity(GroupMembersActivity_.class, membersIntent)
                .setup().get();
        ApiServer.await(() -> members.memberList.getAdapter() != null && members.memberList.getAdapter().getCount() == 6);
        assertEquals("31", server.last("Group/member").params.get("group_id"));
        ListAdapter adapter = members.memberList.getAdapter();
        assertEquals("群主", adapter.getItem(0));
        assertEquals("群管理员", adapter.getItem(2));
        assertEquals("群成员", adapter.getItem(4));

        shadowOf(members).clickMenuItem(R.id.action_manager);
        tapText(latestDialog(), "删除群成员");
        MemberItemView owner = itemView(members.memberList, 1);
        assertEquals(View.GONE, owner.getCheckState().getVisibility());
        MemberItemView zhao = itemView(members.memberList, 5);
        assertEquals("小赵", ((TextView) zhao.findViewById(R.id.userName)).getText().toString());
        zhao.getCheckState().performClick();
        Dialog confirm = latestDialog();
        assertEquals("确认删除群成员 小赵 吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());

        server.answer("Group/delete_member", "{\"code\":0,\"msg\":\"\"}");
        confirm.findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> members.memberList.getAdapter().getCount() == 4);
        ApiServer.Call delete = server.last("Group/delete_member");
        assertEquals("31", delete.params.get("group_id"));
        assertEquals("503", delete.params.get("user_ids"));

        members.onBackPressed();
        shadowOf(detail).receiveResult(membersIntent, shadowOf(members).getResultCode(),
                shadowOf(members).getResultIntent());
        assertEquals("[2人]", detail.memberCountText.getText().toString());
    }

    @Test
    public void ownerMakesAMemberManager() {
        FindAndJoinGroupTest.login(501);
        ApiServer server = ApiServer.get();
        server.answer("Group/member", MEMBERS);
        GroupMembersActivity_ members = openMembers(server);

        shadowOf(members).clickMenuItem(R.id.action_manager);
        tapText(latestDialog(), "设置管理员");
        Intent managersIntent = shadowOf(members).getNextStartedActivity();
        GroupManagersActivity_ managers = Robolectric.buildActivity(GroupManagersActivity_.class, managersIntent)
                .setup().get();
        assertEquals(1, managers.managerList.getAdapter().getCount());

        managers.findViewById(R.id.addManager).performClick();
        Intent addIntent = shadowOf(managers).getNextStartedActivity();
        AddGroupManagerActivity_ add = Robolectric.buildActivity(AddGroupManagerActivity_.class, addIntent)
                .setup().get();
        ListView candidates = (ListView) add.findViewById(R.id.memberList);
        ApiServer.await(() -> true); // the list lays out its rows
        MemberItemView zhao = null;
        for (int i = 0; i < candidates.getAdapter().getCount(); i++) {
            if (candidates.getAdapter().getItem(i) instanceof ChatGroupMember) {
                assertNull("only plain members can be made managers", zhao);
                zhao = (MemberItemView) candidates.getChildAt(i); // the row on screen
            }
        }
        assertEquals("小赵", zhao.getMember().getUser_nick());

        server.answer("Group/set_manage", "{\"code\":0,\"msg\":\"\"}");
        zhao.performClick();
        ApiServer.await(add::isFinishing);
        ApiServer.Call set = server.last("Group/set_manage");
        assertEquals("31", set.params.get("group_id"));
        assertEquals("503", set.params.get("fk_user_id"));

        shadowOf(managers).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(2, managers.managerList.getAdapter().getCount());

        // and takes it back again
        server.answer("Group/cancel_manage", "{\"code\":0,\"msg\":\"\"}");
        itemView(managers.managerList, 1).getDeleteManager().performClick();
        ApiServer.await(() -> managers.managerList.getAdapter().getCount() == 1);
        assertEquals("503", server.last("Group/cancel_manage").params.get("fk_user_id"));
    }

    @Test
    public void memberSetsNicknameAndLeavesTheGroup() {
        FindAndJoinGroupTest.login(503);
        ApiServer server = ApiServer.get();
        ChatGroupDetailActivity_ detail = openDetail(server, detail(2, 0));
        assertEquals("未填写", detail.nickText.getText().toString());

        detail.nickLayout.performClick();
        Intent nickIntent = shadowOf(detail).getNextStartedActivity();
        server.answer("Group/update_group_member_nick", "{\"code\":0,\"msg\":\"\"}");
        EditeGroupNickNameActivity_ nick = Robolectric.buildActivity(EditeGroupNickNameActivity_.class, nickIntent)
                .setup().get();
        nick.input.setText("赵师傅");
        shadowOf(nick).clickMenuItem(R.id.action_submit);
        ApiServer.await(nick::isFinishing);
        ApiServer.Call saved = server.last("Group/update_group_member_nick");
        assertEquals("31", saved.params.get("group_id"));
        assertEquals("赵师傅", saved.params.get("group_member_nick"));
        assertEquals("群昵称设置成功", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("赵师傅", detail.nickText.getText().toString());

        GroupSettingActivity_ settings = openSettings(detail);
        assertEquals("删除并退出", settings.quitButton.getText().toString());
        assertEquals(View.VISIBLE, settings.memberOnlyItem.getVisibility());
        settings.quitButton.performClick();
        server.answer("Group/exit_group", "{\"code\":0,\"msg\":\"\"}");
        tapText(latestDialog(), "确定退出");
        ApiServer.await(settings::isFinishing);
        assertEquals("31", server.last("Group/exit_group").params.get("group_id"));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void ownerDissolvesTheGroup() {
        FindAndJoinGroupTest.login(501);
        SharedPrefs.OwnUserConfig.setCreateGroupMaxNum(0);
        ApiServer server = ApiServer.get();
        ChatGroupDetailActivity_ detail = openDetail(server, detail(0, 0));
        GroupSettingActivity_ settings = openSettings(detail);
        assertEquals("解散该群", settings.quitButton.getText().toString());
        assertEquals(View.GONE, settings.memberOnlyItem.getVisibility());
        settings.quitButton.performClick();
        Intent deleteIntent = shadowOf(settings).getNextStartedActivity();
        DeleteGroupConfirmActivity_ confirm = Robolectric.buildActivity(DeleteGroupConfirmActivity_.class,
                deleteIntent).setup().get();
        assertEquals("群成员 3 人", confirm.groupMemberCount.getText().toString());

        server.answer("Group/delete", "{\"code\":0,\"msg\":\"\"}");
        confirm.deleteGroup.performClick();
        ApiServer.await(confirm::isFinishing);
        assertEquals("31", server.last("Group/delete").params.get("group_id"));
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertTrue(detail.isFinishing());
        assertTrue("one more group may be created", SharedPrefs.OwnUserConfig.canCreateGroup());
    }

    @Test
    public void dissolvingAVerifiedGroupIsOnlyRequested() {
        FindAndJoinGroupTest.login(501);
        ApiServer server = ApiServer.get();
        ChatGroupDetailActivity_ detail = openDetail(server, detail(0, 1));
        GroupSettingActivity_ settings = openSettings(detail);
        settings.quitButton.performClick();
        DeleteGroupConfirmActivity_ confirm = Robolectric.buildActivity(DeleteGroupConfirmActivity_.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("提交解散申请", confirm.deleteGroup.getText().toString());

        server.answer("Group/delete", "{\"code\":0,\"msg\":\"\"}");
        confirm.deleteGroup.performClick();
        ApiServer.await(() -> "提交成功，请等待审核结果".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void memberTopsMutesAndReportsTheGroup() {
        FindAndJoinGroupTest.login(503);
        ApiServer server = ApiServer.get();
        GroupSettingActivity_ settings = openSettings(openDetail(server, detail(2, 0)));
        assertTrue("new messages are notified by default", settings.showMessageNumView.isSelected());

        server.answer("Group/set_top", "{\"code\":0,\"msg\":\"\"}");
        settings.topGroupView.performClick();
        ApiServer.await(() -> SharedPrefs.GroupChatPrefs.getTopChat(31) == 1);
        assertEquals("1", server.last("Group/set_top").params.get("group_member_top"));

        server.answer("Group/set_notify", "{\"code\":0,\"msg\":\"\"}");
        settings.showMessageNumView.performClick();
        ApiServer.await(() -> SharedPrefs.GroupChatPrefs.getNotifyMessage(31) == 0);
        assertEquals("0", server.last("Group/set_notify").params.get("group_member_msg"));
        assertFalse(settings.showMessageNumView.isSelected());

        // a refused switch keeps the old state
        server.answer("Group/set_top", "{\"code\":9,\"msg\":\"操作失败\"}");
        settings.topGroupView.performClick();
        ApiServer.await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, SharedPrefs.GroupChatPrefs.getTopChat(31));

        settings.memberOnlyItem.performClick();
        server.answer("Group/expose", "{\"code\":0,\"msg\":\"\"}");
        tapText(latestDialog(), "广告骚扰");
        ApiServer.await(() -> "您已经成功举报该群组".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call expose = server.last("Group/expose");
        assertEquals("31", expose.params.get("group_id"));
        assertEquals("广告骚扰", expose.params.get("group_expose_reason"));
    }

    @Test
    public void ownerInvitesContactsIntoTheGroup() {
        FindAndJoinGroupTest.login(501);
        ApiServer server = ApiServer.get();
        ChatGroupDetailActivity_ detail = openDetail(server, detail(0, 0));
        detail.inviteLayout.performClick();
        Intent inviteIntent = shadowOf(detail).getNextStartedActivity();
        InviteGroupMemberActivity_ invite = Robolectric.buildActivity(InviteGroupMemberActivity_.class, inviteIntent)
                .setup().get();
        assertTrue(invite.inviteText.contains("望京上下班"));

        invite.findViewById(R.id.inviteSms).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(invite.inviteText, sms.getStringExtra("sms_body"));

        server.answer("Passenger/get_list_v3", "{\"code\":0,\"list\":["
                + "{\"passenger_id\":71,\"fk_user_id\":501,\"passenger_user_id\":601,\"user_nick\":\"Lily\",\"passenger_mobile\":\"13800000601\"},"
                + "{\"passenger_id\":72,\"fk_user_id\":501,\"passenger_user_id\":602,\"user_nick\":\"Mike\",\"passenger_mobile\":\"13800000602\"},"
                // already a member of the group: not offered
                + "{\"passenger_id\":73,\"fk_user_id\":501,\"passenger_user_id\":502,\"user_nick\":\"Lucy\",\"passenger_mobile\":\"13800000502\"}]}");
        invite.findViewById(R.id.inviteContacts).performClick();
        Intent pickIntent = shadowOf(invite).getNextStartedActivity();
        assertEquals(3, pickIntent.getIntExtra("action", 0));
        assertEquals(47, pickIntent.getIntExtra("maxCount", 0));
        MyContactsActivity pick = Robolectric.buildActivity(
                MyContactsActivity.class, pickIntent).setup().get();
        ListView contacts = (ListView) pick.findViewById(R.id.list);
        ApiServer.await(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 4);
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            if (contacts.getAdapter().getItem(i) instanceof User) {
                contacts.getAdapter().getView(i, null, contacts).performClick();
            }
        }
        shadowOf(pick).clickMenuItem(R.id.action_invite);
        assertTrue(pick.isFinishing());
        assertTrue(invite.isFinishing());

        server.answer("Group/batch_invite", "{\"code\":0,\"msg\":\"\"}");
        shadowOf(detail).receiveResult(inviteIntent, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        ApiServer.await(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call call = server.last("Group/batch_invite");
        assertEquals("31", call.params.get("group_id"));
        String[] invited = call.params.get("fk_user_ids").split(",");
        Arrays.sort(invited);
        assertEquals("[601, 602]", Arrays.toString(invited));
    }

    static ChatGroupDetailActivity_ openDetail(ApiServer server, String detailJson) {
        server.answer("Group/detail", detailJson);
        ChatGroupDetailActivity_ detail = Robolectric.buildActivity(ChatGroupDetailActivity_.class,
                ChatGroupDetailActivity_.builder(RuntimeEnvironment.getApplication()).groupId(31).get())
                .setup().get();
        ApiServer.await(() -> detail.chatGroup != null);
        return detail;
    }

    static GroupSettingActivity_ openSettings(ChatGroupDetailActivity_ detail) {
        detail.noticeLayout.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupSettingActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GroupSettingActivity_.class, intent).setup().get();
    }

    private static GroupMembersActivity_ openMembers(ApiServer server) {
        ChatGroupDetailActivity_ detail = openDetail(server, detail(0, 0));
        detail.membersLayout.performClick();
        GroupMembersActivity_ members = Robolectric.buildActivity(GroupMembersActivity_.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> members.memberList.getAdapter() != null && members.memberList.getAdapter().getCount() == 6);
        return members;
    }

    /** The row the list shows at this position. */
    static MemberItemView itemView(ListView list, int position) {
        return (MemberItemView) list.getAdapter().getView(position, null, list);
    }

    /** The dialog now showing (waits for it: the loading dialog may still be in front). */
    static Dialog latestDialog() {
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the item of a bottom menu that shows this text. */
    static void tapText(Dialog dialog, String text) {
        View item = find(dialog.getWindow().getDecorView(), TextView.class, text);
        assertNotNull("no item " + text, item);
        item.performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
