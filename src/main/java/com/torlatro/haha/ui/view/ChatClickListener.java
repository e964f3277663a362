/*
 * Opens a chat with the stored User when clicked, but only if the own user is logged in. Otherwise
 * it starts the login screen for a result with request code 1 and stops.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

class ChatClickListener implements View.OnClickListener {

    final TradeItemView tradeItem;
    final User route;

    ChatClickListener(TradeItemView tradeItem, User route) {
        this.tradeItem = tradeItem;
        this.route = route;
    }

    @Override
    public void onClick(View v) {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            LoginActivity_.intent(tradeItem.getContext()).startForResult(1);
            return;
        }
        // Passes the stored User's userId, nick and avatar fields directly to ChatUtils.
        ChatUtils.openUserChat(tradeItem.getContext(), route.userId, route.nick, route.avatar);
    }
}
