package com.torlatro.haha.util;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.chatGroup.InviteGroupMemberActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a group invitation to the other apps (the one-key share panel). No platform can be picked here
 * (the ShareSDK stand-in reports a cancel): the user is told the share failed and no share credit is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void invitationSharedNowhereIsReportedAsFailed() {
        ApiServer server = ApiServer.get();
        ChatGroup group = new ChatGroup();
        group.setGroup_id(31);
        group.setGroup_name("望京上下班");
        InviteGroupMemberActivity_ invite = Robolectric.buildActivity(InviteGroupMemberActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteGroupMemberActivity_.class)
                        .putExtra("chatGroup", group)
                        .putExtra("inviteText", "快来加入拼车群望京上下班")
                        .putExtra("memberMobiles", new String[0])).setup().get();

        invite.findViewById(R.id.inviteOther).performClick();
        ApiServer.await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(invite).getNextStartedActivity());
        assertNull("no share credit without a share", server.last("Score/score_add"));
    }
}
