/*
 * Routes broadcast intents to the owning network service by their action string. Chat messages,
 * deletions, chat-top settings and no-message actions are copied into handler Messages with
 * distinct what codes and queued on the service's handler. Notification, transfer and command
 * actions go straight to service methods. Location, quoted-price status, logout and unlogged
 * actions are handled here through the location manager, the service's request sender, the IM
 * client and the event bus. Actions that match no branch are ignored.
 */
package com.torlatro.haha.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.net.SocketConnection;
import com.torlatro.haha.net.ImClient;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class NetworkEventReceiver extends BroadcastReceiver {

    final NetworkService service;

    NetworkEventReceiver(NetworkService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        if (TextUtils.equals(act, "action_network_im_message_received")) {// 服务器发来的聊天消息
            Bundle bundle = intent.getExtras();
            // The extras bundle is forwarded unchanged, so the handler tells these queued actions
            // apart only by the what code: 102 here, and 103, 104 and 106 below.
            Message msg = new Message();
            msg.setData(bundle);
            msg.what = 102;
            service.handler.sendMessage(msg);
        } else if (TextUtils.equals(act, "action_network_show_new_notifycation")) {
            service.handleChatNotification(intent);
        } else if (TextUtils.equals(act, "action_network_modify_location")) {// 位置更新
            // Both extras have defaults, so a broadcast without them asks for a non-forced
            // location with biz type 0.
            boolean force = intent.getBooleanExtra("force", false);
            int biz_type = intent.getIntExtra("biz_type", 0);
            LocationManager.getInstance().requestLocation(force, biz_type);
        } else if (TextUtils.equals(act, "action_network_delete_message")) {
            Bundle bundle = intent.getExtras();
            Message msg = new Message();
            msg.setData(bundle);
            msg.what = 103;
            service.handler.sendMessage(msg);
        } else if (TextUtils.equals(act, "action_network_set_chattop")) {
            Bundle bundle = intent.getExtras();
            Message msg = new Message();
            msg.setData(bundle);
            msg.what = 104;
            service.handler.sendMessage(msg);
        } else if (TextUtils.equals(act, "action_network_no_message")) {
            Bundle bundle = intent.getExtras();
            Message msg = new Message();
            msg.setData(bundle);
            msg.what = 106;
            service.handler.sendMessage(msg);
        } else if (TextUtils.equals(act, "action_network_quote_price_status")) {
            // The info extra is parsed as a JSON array, and each element object is re-serialised
            // and sent as its own request. An array of three objects therefore makes three
            // sendRequest calls.
            String status = intent.getStringExtra("info");
            try {
                JSONArray jsonArray = new JSONArray(status);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject reply_status = jsonArray.getJSONObject(i);
                    if (reply_status != null) {
                        service.sendRequest(reply_status.toString());

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(act, "action_network_logout")) {
            // The info text is always shown. Local user data is cleared and the app restarted only
            // if the user is still marked logged in, but the IM client reconnects in either case.
            String info = intent.getStringExtra("info");
            ToastUtil.show(HahaApplication.getContext(), info);
            if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
                HahaApplication.clearUser();
                HahaApplication.restart(HahaApplication.getContext());
            }
            ImClient.getInstance().reconnect("logout & device login");
        } else if (TextUtils.equals(act, "action_network_trans_message_received")) {
            service.handleTransMessage(intent);
        } else if (TextUtils.equals(act, "action_network_commond_message")) {
            service.handleCommond(intent);
        } else if (TextUtils.equals(act, "action_network_user_unlog")) {
            // 未登录成功
            if (!SocketConnection.isSocketUsable()) {
                ImClient.getInstance().reconnectAfter("reset socket connect", 1000L);
            } else {
                EventBus.getDefault().post(new PendingPacket(ImClient.createLoginPacket()));
            }
        }
    }

}
