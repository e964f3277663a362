/*
 * Builds the chat list request and parses its reply. create fills in the location parameters and
 * picks the action by login state. It passes BaseRequest an ErrorCallback wrapped in a
 * ForwardingErrorListener. parseResponse delegates to parseChatList, which filters the server
 * items, saves them through ChatUtils.saveChats and then reloads the list from
 * ChatUtils.getChatList. Callers therefore receive the stored list rather than the raw server
 * items.
 */
package com.torlatro.haha.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.net.DataSyncManager;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatListRequest extends BaseRequest {

    ChatListRequest(Map<String, String> params, String action, Listener<List<ChatV3>> listener,
            ErrorCallback callback) {
        super("Message", action, params, listener, new ForwardingErrorListener(callback));
        // Volley's DefaultRetryPolicy is set with a 30000 ms timeout, zero retries and a zero
        // backoff multiplier, so a slow or failed call is reported once instead of being resent.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0));
    }

    public static ChatListRequest create(Listener<List<ChatV3>> forwardingListener,
            ErrorCallback forwardingErrorListener) {
        Map<String, String> params = newParams();
        CurrentLocation cl = LocationManager.getInstance().getCurrentLocation();
        params.put("lng", String.valueOf(cl.getLng()));
        params.put("lat", String.valueOf(cl.getLat()));
        Logger.logWarn("ChatListRequest api start:", System
                .currentTimeMillis());
        ChatListRequest result = null;
        // Logged-in users get the index_msg_listd action, and a NetworkStarter is first queued on
        // ResourceDownloader to hand the chats in ChatDao to NetworkService. Guests get
        // index_msg_list with the same parameters.
        if ( SharedPrefs.OwnUserConfig.isLoggedIn() ) {
            ResourceDownloader.getInstance().execute(new NetworkStarter());
            result = new ChatListRequest(params, "index_msg_listd", forwardingListener,
                    forwardingErrorListener);
        } else {
            result = new ChatListRequest(params, "index_msg_list", forwardingListener,
                    forwardingErrorListener);
        }
        return result;
    }

    protected List<ChatV3> parseChatList(NetworkResponse response) throws Exception {
        List<ChatV3> l_chatv3 = null;

        String jsonString = new String(response.data, "UTF-8");
        JSONObject obj = new JSONObject(jsonString);
        // Any non-zero code ends parsing by throwing a VolleyError that carries the server's msg
        // field. Code 0 with a null or absent list yields an empty list.
        int code = obj.getInt("code");
        if (code == 0) {
            l_chatv3 = com.google.common.collect.Lists.newArrayList();
            if (!obj.isNull("list")) {
                JSONArray chatList = obj.getJSONArray("list");
                Logger.logWarn("ChatListRequest api end & local start:",
                        System.currentTimeMillis());
                int len = chatList.length();
                for (int i = 0; i < len; i++) {
                    ChatV3 chatv3 = new ChatV3(chatList.getJSONObject(i).toString());
                    // Items whose own user id is -2 are dropped. If none remain, nothing is saved,
                    // but the stored list is still reloaded below.
                    if (-2 != chatv3.getOwn_user_id()) {
                        l_chatv3.add(chatv3);
                    }
                }

                if (l_chatv3.size() > 0) {
                    ChatUtils.saveChats(HahaApplication.getInstance().getApplicationContext(),
                            l_chatv3);
                }

                Logger.logWarn("ChatListRequest end:",
                        System.currentTimeMillis());

                // The sync flag is raised only when the response carried a list.
                DataSyncManager.syncing = true;

                l_chatv3 = ChatUtils.getChatList();
            }
        } else {
            String msg = obj.getString("msg");
            throw new VolleyError(msg);
        }

        return l_chatv3;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception {
        return parseChatList(response);
    }

}
