package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 群组页“我的群”：未登录先登录
 */
class MyGroupsClickListener implements View.OnClickListener {

    final ChatGroupListFragment fragment;

    MyGroupsClickListener(ChatGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            LoginActivity_.fragmentBuilder(fragment).forResult(1);
        } else {
            MyChatGroupActivity_.fragmentBuilder(fragment).start();
        }
    }
}
