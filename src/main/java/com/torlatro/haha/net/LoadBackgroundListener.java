/*
 * Success callback of the chat-list request from startSync. It clears loadState, then broadcasts
 * the chats locally under "chat_list", or broadcasts the error action when the list is null.
 */
package com.torlatro.haha.net;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatV3;

import java.util.ArrayList;
import java.util.List;

class LoadBackgroundListener implements Response.Listener<List<ChatV3>> {
    final DataSyncManager manager;

    LoadBackgroundListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(List<ChatV3> responses) {
        DataSyncManager.loadState = 0;

        if (responses != null) {
            Intent intent = new Intent("com.torlatro.haha.ui.loadbackground.success");
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type;
            // an empty list still counts as success.
            ArrayList<ChatV3> list = new ArrayList<>();
            list.addAll(responses);
            intent.putParcelableArrayListExtra("chat_list", list);
            LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);

        } else {
            LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent("com.torlatro.haha.ui.loadbackground.err"));
        }
    }
}
