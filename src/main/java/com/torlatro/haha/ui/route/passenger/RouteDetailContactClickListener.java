/*
 * On click, sends a user who is not logged in to LoginActivity_ with request code 1. Otherwise it
 * opens a chat with the user held in chatInfo, passing its userId, nick and avatar.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs.OwnUserConfig;

class RouteDetailContactClickListener implements View.OnClickListener{
    final UserPassengerRouteDetailActivity activity;
    final User chatInfo;

    RouteDetailContactClickListener(UserPassengerRouteDetailActivity activity, User chatInfo) {
        this.activity = activity;
        this.chatInfo = chatInfo;
    }

    @Override
    public void onClick(View view){
        if(!OwnUserConfig.isLoggedIn()){
            LoginActivity_.intentBuilder(activity)
            .startForResult(1);
        }else{
            ChatUtils.openUserChat(activity,  chatInfo.userId ,chatInfo.nick, chatInfo.avatar);
        }
    }
}
