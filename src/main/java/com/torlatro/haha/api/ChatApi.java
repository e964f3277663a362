/*
 * Wraps chat-related server actions as blocking HTTP form posts to AppConfig.REQUEST_URL, each
 * carrying a signed header built by RequestParams for a module and action pair. fetchMessagesPage
 * returns parsed MsgV3 messages. The other calls build a string parameter map and route it through
 * postRequest, which reports success only when the reply's code is 0. Network and parse failures
 * are logged rather than thrown, so an error and an empty reply both come back as an empty list or
 * false. Each call waits for the response, so callers should run it off the UI thread.
 */
package com.torlatro.haha.api;

import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.SharedPrefs;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatApi {

    /**
     * Delegates to fetchMessagesPage, passing AppConfig.cacheVersion as its pageCount argument.
     */
    public static List<MsgV3> fetchMessages(ChatV3 chat, int msgId) {

        return fetchMessagesPage(chat, msgId, AppConfig.cacheVersion);
    }

    /**
     * Sends the signed "Message"/"msg_list" header plus the paging fields from
     * ChatMessageListRequest, then maps each entry of the reply's "list" array to a MsgV3 using
     * the chat's biz type. Returns an empty list when the code is non-zero, the list is null, or
     * anything throws.
     */
    public static List<MsgV3> fetchMessagesPage(ChatV3 chat, int msgId, final int pageCount) {
        List<MsgV3> result;
        String jsonHeaders = RequestParams.buildSignedParamsJson("Message", "msg_list");

        Map<String, String> postDatas = Maps.newHashMap();

        postDatas.put("header", jsonHeaders);

        postDatas.putAll(ChatMessageListRequest.buildPagedChatParams(chat, msgId, pageCount));

        try {
            String response = HttpRequest.post((CharSequence) AppConfig.REQUEST_URL).form(postDatas).body();

            JSONObject jsonObject = new JSONObject(response);

            int code = jsonObject.getInt("code");

            // The VolleyError thrown here only reaches the catch below, which logs it and returns
            // an empty list.
            if (code != 0) {
                throw new com.android.volley.VolleyError(jsonObject.getString("msg"));
            }

            result = Lists.newArrayList();

            // A null or absent "list" leaves the result empty but still counts as a normal reply.
            if (!jsonObject.isNull("list")) {
                JSONArray listArr = jsonObject.getJSONArray("list");
                int count = listArr.length();

                for (int i = 0; i < count; i++) {
                    MsgV3 msg = new MsgV3(listArr.getJSONObject(i), chat
                            .getMsg_biz_type());

                    if (msg.getMsg_from() != -1) {
                        //过滤掉msg_from == -1的消息

                        result.add(msg);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including JSON errors from a malformed body or a missing "code", is
            // logged under the tag SyncRequestApi. The result is then replaced by an empty list,
            // which discards messages already parsed.
            Log.e("SyncRequestApi", e.getMessage(), e);
            result = Lists.newArrayList();
        }

        return result;

    }

    /**
     * Sends the pin flag for the private chat with chat.getUser_id(). is_top is "1" when the
     * chat's sort id is 3 and "0" for any other value, e.g. sort id 1 sends "0". The postRequest
     * result is ignored.
     */
    public static void setPrivateMemberTop(ChatV3 chat) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("receiver_id", String.valueOf(chat.getUser_id()));
        params.put("is_top", String.valueOf(chat.getSort_id() == 3 ? 1 : 0));

        postRequest(params, "Group", "private_member_top");

    }

    /**
     * Posts "Msg"/"chat_clear" for msgId and returns true only on code 0.
     */
    public static boolean clearChat(int msgId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));
        return postRequest(params, "Msg", "chat_clear");
    }

    /**
     * Group variant of clearChat: same fields plus group_id, sent to "Msg"/"group_clear".
     */
    public static boolean clearGroupChat(int msgId, int groupId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));
        params.put("group_id", String.valueOf(groupId));
        return postRequest(params, "Msg", "group_clear");
    }

    /**
     * Shared by deleteChatMessage and deleteGroupMessage. Both post to "Msg"/"chat_delete" and
     * differ only in whether group_id is present.
     */
    static boolean deleteChat(Map<String, Object> params) {
        return postRequest(params, "Msg", "chat_delete");
    }

    /**
     * Signs the module/action pair, sets user_id from the stored own-user id, then overlays the
     * caller's params converted to strings. Returns true only if the reply parses and its code is
     * exactly 0; network, JSON and missing-code failures are logged and give false.
     */
    static boolean postRequest(Map<String, Object> params, String modual, String action) {
        boolean isSuc = false;
        String jsonHeaders = RequestParams.buildSignedParamsJson(modual, action);

        Map<String, String> postDatas = Maps.newHashMap();

        postDatas.put("header", jsonHeaders);

        postDatas.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        // Copied after the default user_id, so any key in params, user_id included, replaces the
        // entry set above.
        postDatas.putAll(copyToStringMap(params));

        try {
            String response = HttpRequest.post((CharSequence) AppConfig.REQUEST_URL).form(postDatas).body();

            JSONObject jsonObject = new JSONObject(response);

            int code = jsonObject.getInt("code");

            if (code == 0) {

                isSuc = true;
            }
        } catch (Exception e) {

            Log.e("SyncRequestApi", e.getMessage(), e);

        }
        return isSuc;
    }

    /**
     * Group counterpart of setPrivateMemberTop: group_member_top is 1 when the sort id is 3 and 0
     * otherwise, sent to "Group"/"set_top". The result is discarded.
     */
    public static void setGroupMemberTop(ChatV3 chat) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("group_id", String.valueOf(chat.getGroup_id()));
        params.put("group_member_top", String.valueOf(chat.getSort_id() == 3 ? 1 : 0));


        postRequest(params, "Group", "set_top");

    }

    public static boolean deleteChatMessage(int msgId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));

        return ChatApi.deleteChat(params);
    }

    public static boolean deleteGroupMessage(int msgId, int groupId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));
        params.put("group_id", String.valueOf(groupId));

        return ChatApi.deleteChat(params);
    }

    /**
     * Posts to "Msg"/"bar_delete" with chat.getUser_id() sent as fk_user_id.
     */
    public static boolean deleteBarWithUser(ChatV3 chat, int msgId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));

        params.put("fk_user_id", String.valueOf(chat.getUser_id()));

        return deleteBar(params);
    }

    /**
     * Shared by the three bar deletions. deleteBarMessage sends only the user and message ids,
     * deleteGroupBarMessage adds group_id, and deleteBarWithUser adds fk_user_id.
     */
    static boolean deleteBar(Map<String, Object> params) {
        return postRequest(params, "Msg", "bar_delete");
    }

    /**
     * Converts every value with String.valueOf, so a null value becomes the text "null" rather
     * than being dropped.
     */
    private static Map<String, String> copyToStringMap(Map<String, Object> params) {
        Map<String, String> result = Maps.newHashMap();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    /**
     * Sends receiverInform unchanged as is_inform for receiverId to "Group"/"private_member_msg";
     * the outcome is not reported to the caller.
     */
    public static void setPrivateMemberMsg(int receiverId, int receiverInform) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("receiver_id", String.valueOf(receiverId));
        params.put("is_inform", String.valueOf(receiverInform));

        postRequest(params, "Group", "private_member_msg");

    }

    /**
     * Posts "Msg"/"system_notice_delete" for one notice id; true only on code 0.
     */
    public static boolean deleteSystemNotice(int msgId) {

        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("msg_id", String.valueOf(msgId));

        return postRequest(params, "Msg", "system_notice_delete");
    }

    public static boolean deleteGroupBarMessage(ChatV3 chat, int msgId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));

        params.put("group_id", String.valueOf(chat.getGroup_id()));

        return deleteBar(params);

    }

    /**
     * Posts "Msg"/"clear_system_notice" with msgId; true only on code 0.
     */
    public static boolean clearSystemNotice(int msgId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));
        return postRequest(params, "Msg", "clear_system_notice");
    }

    public static boolean deleteBarMessage(ChatV3 chat, int msgId) {
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));

        params.put("msg_id", String.valueOf(msgId));

        return ChatApi.deleteBar(params);
    }

}
