package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 用户卡片上“联系”里的“发消息”：没登录先登录
 */
class UserInfoChatClickListener implements View.OnClickListener {

    final UserInfoView infoView;

    UserInfoChatClickListener(UserInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            LoginActivity_.intent(infoView.getContext()).startForResult(1);
            return;
        }
        ChatUtils.openUserChat(infoView.getContext(), infoView.userInfo.userId,
                infoView.userInfo.nick, infoView.userInfo.avatar);
    }
}
