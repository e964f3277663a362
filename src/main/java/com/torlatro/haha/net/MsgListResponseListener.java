/*
 * Replaces the stored messages of the business type 2 chat with a freshly fetched list. It then
 * posts a changed-chat event carrying the chat and resetMsg true, so listeners reload it. A null
 * or empty list changes nothing.
 */
package com.torlatro.haha.net;

import android.os.Bundle;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.util.MsgUtils;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.List;

class MsgListResponseListener implements Response.Listener<List<MsgV3>> {

    final DataSyncManager manager;

    MsgListResponseListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(List<MsgV3> list) {

        if (list != null && list.size() > 0) {

            ChatV3 chatV3 = new ChatV3();
            chatV3.setMsg_biz_type(2);
            // The chat is saved before its _id is used to delete the old messages, and it is
            // cleared before the new list is stored.
            try {
                ChatDao.getInstance().saveChat(chatV3);
                MsgUtils.getMsgDao().deleteByChat(chatV3.get_id());
                ChatUtils.clearChat(chatV3);
                // A failure saving the new messages is caught here so the change event is still
                // posted. A failure in saveChat or deleteByChat skips the event.
                try {
                    MsgUtils.saveChatMsgs(list, chatV3);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("chat", chatV3);
                bundle.putBoolean("resetMsg", true);
                PendingRequest event = new PendingRequest("key_object_changed_chat", bundle);
                EventBus.getDefault().post(event);

            } catch (SQLException e) {

                e.printStackTrace();
            }
        }
    }
}
