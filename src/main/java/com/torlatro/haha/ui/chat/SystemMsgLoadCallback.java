/*
 * Volley listener that replaces the activity's stored messages for its chat with a freshly fetched
 * list and then displays that list.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MsgUtils;

import java.sql.SQLException;
import java.util.List;

class SystemMsgLoadCallback
    implements Response.Listener<List<MsgV3>> {

    SystemMsgLoadCallback(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<MsgV3> list) {
        // A null or empty list changes nothing, and the refresh indicator is not stopped.
        if (list != null && list.size() > 0) {
            MsgDao.sortAscending(list);
            // After the ascending sort, a list whose size equals AppConfig.cacheVersion loses its
            // first element; with a value of 20, 20 received messages become 19.
            if (list.size() == AppConfig.cacheVersion)
                list.remove(0);
            // Existing messages are deleted only when the chat already has an id.
            if (activity.chat.get_id() != null)
                MsgUtils.getMsgDao().deleteByChat(
                    activity.chat.get_id());
            ChatUtils.clearChat(activity.chat);
            try {
                // A chat without an id is saved first so that the messages can be saved against
                // it; an SQL failure is only logged, and the list is still shown.
                if (activity.chat.get_id() == null)
                    ChatDao.getInstance()
                        .saveChat(activity.chat);
                MsgUtils.saveChatMsgs(list, activity.chat);
            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
            }
            activity.stopRefresh();
            activity.setMessages(list, false);
        }
    }

    final SystemMsgActivity activity;
}
