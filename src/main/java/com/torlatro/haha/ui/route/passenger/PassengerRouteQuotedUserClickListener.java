/*
 * Opens a chat with the user behind a tapped quote in the route detail list. The row's adapter
 * item supplies that user's id, nickname and avatar for ChatUtils.openUserChat.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.detail.User;
import com.torlatro.haha.model.Quoted;
import com.torlatro.haha.ui.chat.ChatUtils;

class PassengerRouteQuotedUserClickListener implements AdapterView.OnItemClickListener {

    /*
     * Instance Fields
     */

    final PassengerRouteDetailActivity activity;
    /*
     * Constructors
     */  
    PassengerRouteQuotedUserClickListener(
            PassengerRouteDetailActivity activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item is read from the parent's adapter at the clicked position rather than from the
        // clicked view.
        Object obj = parent.getAdapter().getItem(position);
        // Rows whose item is not a Quoted are ignored, so taps on them do nothing.
        if (obj instanceof Quoted) {
            User user = ((Quoted) obj).getUser();
            ChatUtils.openUserChat(activity, user.userId, user.nick, user.avatar);
        }

    }

}
