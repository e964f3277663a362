/*
 * Turns pushed JSON payloads into stored chat messages and app broadcasts. dispatchMessages parses
 * an array of messages, broadcasts any quote list carried in a message's data2, and queues each
 * message, or one copy per listed group, for saving through MsgSaveTask. handleTradeStatus takes a
 * trade status update and reloads that trade's stored messages via loadMessages. It then
 * broadcasts each message for which MsgUtils.updateVerifyStatus returns 0.
 */
package com.torlatro.haha.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.MsgDao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgPushHandler {

    /**
     * Each call fetches the ORMLite helper from OpenHelperManager and asks MsgDao for the messages
     * with the given trade id.
     */
    public static List<MsgV3> loadMessages(int tradeId) {
        DatabaseHelper helper = OpenHelperManager.getHelper(HahaApplication.getInstance()
                .getApplicationContext(), DatabaseHelper.class);

        MsgDao dao = new MsgDao(helper);
        return dao.findByTradeId(tradeId);
    }

    /**
     * The database write happens later in MsgSaveTask.run, handed to ResourceDownloader's execute
     * rather than done inline.
     */
    private static void saveInBackground(final MsgV3 msg) {
        ResourceDownloader.getInstance().execute(new MsgSaveTask(msg));
    }

    public static void dispatchMessages(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(data);
            int length = array.length();
            if (length <= 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                final MsgV3 msg = MsgUtils.parseMsgFromJson(jsonObject);
                // Elements MsgUtils cannot turn into a message are skipped, and the rest of the
                // array is still processed.
                if (msg == null) {
                    continue;
                }

                final String data2 = msg.getData2();
                if (!TextUtils.isEmpty(data2)) {
                    // A data2 that is not JSON or has no "list" array throws here and is caught
                    // just below, so the message is still saved.
                    try {
                        JSONObject value = new JSONObject(data2);
                        JSONArray jsonArray = value.getJSONArray("list");
                        if (array != null) {
                            broadcastQuoteStatus(jsonArray.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                final String group_ids = jsonObject.optString("group_ids");

                if (!TextUtils.isEmpty(group_ids)) {
                    for (String s : group_ids.split(",")) {
                        // msg is changed per group and then copied, because saves run later and
                        // each copy must keep its own msg_to. For group_ids "3,7", two copies are
                        // queued, with msg_to 3 and 7 and chat_id -1.
                        msg.setChat_id(-1);
                        msg.setMsg_to(Integer.parseInt(s));
                        MsgV3 msg2 = new MsgV3();
                        msg2.copy(msg);
                        saveInBackground(msg2);
                    }
                } else {
                    saveInBackground(msg);
                }

            }
        } catch (JSONException e) {
            // A JSONException from the top-level parse or from getJSONObject ends the loop, so
            // elements after a bad one are not dispatched.
            e.printStackTrace();
        }
    }

    public static void handleTradeStatus(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject == null || jsonObject.isNull("type")) {
                return;
            }

            // Only payloads with type "trade" and a positive id are handled; a missing id reads as
            // 0 and is ignored.
            if ("trade".equals(jsonObject.getString("type"))) {
                final int trade_id = jsonObject.optInt("id");
                if (trade_id > 0) {

                    List<MsgV3> list = loadMessages(trade_id);
                    if (list != null && list.size() > 0) {
                        Context context = HahaApplication.getInstance()
                                .getApplicationContext();
                        int status = jsonObject.optInt("status");
                        for (MsgV3 msg : list) {
                            int result = MsgUtils.updateVerifyStatus(msg, status);
                            if (result == 0) {
                                Intent intent = new Intent("action_contants_modify_message");
                                // Sent through LocalBroadcastManager, so only receivers registered
                                // with it in this process see the changed message.
                                intent.putExtra("msg", msg);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void broadcastQuoteStatus(String info) {
        if (!TextUtils.isEmpty(info)) {
            Intent intent = new Intent("action_network_quote_price_status");
            intent.putExtra("info", info);
            // Sent with the application's own sendBroadcast, not the local manager used for trade
            // updates.
            HahaApplication.getInstance().sendBroadcast(intent);
        }
    }

}
