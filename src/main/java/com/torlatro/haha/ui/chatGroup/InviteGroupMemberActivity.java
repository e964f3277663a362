package com.torlatro.haha.ui.chatGroup;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.contact.MyContactsActivity;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.ShareUtils;

import java.util.ArrayList;

/**
 * 邀请好友加群：从我的联系人里选（选好后本页和联系人页一起关闭，选中的人交给群资料页发邀请），
 * 或把邀请语发到微信、QQ、短信和其它应用。
 */
public class InviteGroupMemberActivity extends BaseActionBarActivity {

    /** 群资料页收到选中的联系人后发出邀请 */
    static final int REQUEST_CODE_INVITE = 9;

    ChatGroup chatGroup;

    String inviteText;

    /** 已是群成员的手机号，选联系人时排除 */
    String[] memberMobiles;

    public static void startInvite(ChatGroupDetailActivity activity, ChatGroup group, String inviteText,
            ArrayList<ChatGroupMember> members) {
        String[] mobiles = new String[members.size()];
        for (int i = 0; i < mobiles.length; i++) {
            mobiles[i] = members.get(i).getUser_mobile();
        }
        Intent intent = new Intent(activity, InviteGroupMemberActivity_.class);
        intent.putExtra("chatGroup", group);
        intent.putExtra("inviteText", inviteText);
        intent.putExtra("memberMobiles", mobiles);
        activity.startActivityForResult(intent, REQUEST_CODE_INVITE);
    }

    /** 从我的联系人里选 */
    void cancelHideTimer() {
        int left = chatGroup.getGroup_max_member() - chatGroup.getGroup_member_count();
        if (left <= 0) {
            showLongToast("群成员已满");
            return;
        }
        startActivity(MyContactsActivity.createIntent(this, memberMobiles, left));
    }

    /** 发给微信好友 */
    void removeTipView() {
        shareTo(Wechat.NAME);
    }

    /** 发给QQ好友 */
    void shareQQ() {
        shareTo(QQ.NAME);
    }

    /** 用其它应用分享 */
    void shareApp() {
        ShareUtils.shareText(this, inviteText);
    }

    /** 发短信邀请 */
    void getPageName() {
        DialogUtils.sms(this, inviteText);
    }

    private void shareTo(String platformName) {
        ShareSDK.initSDK(this);
        Platform platform = ShareSDK.getPlatform(this, platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_TEXT);
        params.setTitle(chatGroup.getGroup_name());
        params.setText(inviteText);
        platform.setPlatformActionListener(new InviteShareListener(this));
        platform.share(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup("task_invite_members", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popGroup("task_invite_members");
    }
}
