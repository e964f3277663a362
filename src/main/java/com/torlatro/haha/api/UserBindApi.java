/*
 * Builds requests for the "Userbind" module. Each static factory starts from the map returned by
 * getItems(), adds user_bind_* fields, and wraps the map with an action name and the caller's
 * listeners in a dedicated MapBodyRequest subclass. That subclass decides how the response body is
 * parsed and what the success listener receives: an Integer for default, delete and password
 * checks, a Record for setting bind info, and a list of Record for the listing. Password fields go
 * through MoneyFormatter.format before being put in the map. The factories only construct
 * requests; nothing here enqueues them.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.Record;
import com.torlatro.haha.util.MoneyFormatter;
import java.util.ArrayList;
import java.util.HashMap;

public class UserBindApi extends BaseApi {

    /**
     * 设置为默认绑定
     */
    public static BaseRequest<Integer> setDefaultBind(final int bindId,
            Response.Listener<Integer> listener, BaseRequest.ErrorCallback errorListener) {
        HashMap<String, Object> item = getItems();
        // The id goes both into the map, for the server, and into the request object, so the
        // parser can pair the reply with this id.
        item.put("user_bind_id", bindId);
        return new UserBindDefaultRequest("Userbind",
                "user_bind_default", item, listener,
                errorListener, bindId);
    }

    /**
     * 验证该账号密码
     */
    public static BaseRequest<Integer> verifyPassword(final String password,
            Response.Listener<Integer> listener, BaseRequest.ErrorCallback errorListener) {
        HashMap<String, Object> item = getItems();
        // Only the formatted value is placed in the map; the raw password string is not sent.
        item.put("user_bind_password", MoneyFormatter.format(password));
        return new UserBindPasswordRequest("Userbind",
                "user_bind_password", item, listener,
                errorListener);
    }

    /**
     * Sends name, account and channel with action user_bind_set. setBindInfoWithPassword uses the
     * same action but adds two password fields and an email, and parses through
     * UserBindSetFullRequest.
     */
    public static BaseRequest<Record> setBindInfo(String account,
            String channel, String name, Response.Listener<Record> listener,
            BaseRequest.ErrorCallback errorListener) {
        HashMap<String, Object> item = getItems();
        item.put("user_bind_name", name);
        item.put("user_bind_acc", account);
        item.put("user_bind_channel", channel);

        return new UserBindSetRequest("Userbind",
                "user_bind_set", item, listener,
                errorListener);
    }

    public static BaseRequest<Record> setBindInfoWithPassword(String account,
            String channel, String name, String password,
            String password_again, String email,
            Response.Listener<Record> listener, BaseRequest.ErrorCallback errorListener) {
        HashMap<String, Object> item = getItems();
        item.put("user_bind_name", name);
        item.put("user_bind_acc", account);
        item.put("user_bind_channel", channel);

        // Both entries are formatted the same way, so equal inputs give equal values in the map.
        item.put("user_bind_password", MoneyFormatter.format(password));
        item.put("user_bind_password_again",
                MoneyFormatter.format(password_again));
        item.put("user_bind_email", email);
        return new UserBindSetFullRequest("Userbind",
                "user_bind_set", item, listener,
                errorListener);

    }

    /**
     * Adds nothing beyond what getItems() supplies. The result is typed as MapBodyRequest rather
     * than BaseRequest, unlike the other factories.
     */
    public static MapBodyRequest<ArrayList<Record>> getBindList(
            Response.Listener<ArrayList<Record>> listener,
            BaseRequest.ErrorCallback errorListener) {
        HashMap<String, Object> item = getItems();
        return new UserBindListRequest("Userbind",
                "user_bind_list", item,
                listener, errorListener);
    }

    public static BaseRequest<Integer> deleteBind(final int bindid,
            Response.Listener<Integer> listener, BaseRequest.ErrorCallback errorListener) {
        HashMap<String, Object> item = getItems();
        // As in setDefaultBind, the id is also handed to the request so the delete parser receives
        // it.
        item.put("user_bind_id", bindid);
        return new UserBindDeleteRequest("Userbind",
                "user_bind_delete", item, listener,
                errorListener, bindid);
    }

}
