/*
 * Parses a JSON array of third-party account bindings into SocialShare objects. parseUserOpens
 * handles the array and collects the results, while parseUserOpen validates and maps each single
 * object.
 */
package com.map.parser;

import com.app.exception.ApiException;
import com.app.model.SocialShare;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 第三方分享绑定信息的json解析类
 *
 */
public class UserOpenParser {

    /**
     * 单个平台的用户绑定信息json解析
     *
     * @return json为null时返回null
     */
    private static SocialShare parseUserOpen(JSONObject json) throws ApiException {
        // A null here comes from an array entry that is not an object.
        if (json == null) {
            return null;
        }
        SocialShare ss = new SocialShare();
        int userOpenId = json.optInt("user_open_id", 0);
        int userId = json.optInt("fk_user_id", 0);
        // Both ids must be nonzero. A missing one reads as 0 and throws ApiException carrying the
        // raw object text.
        if (userOpenId == 0 || userId == 0) {
            throw new ApiException("t_user_open\u6570\u636e\u4e25\u91cd\u9519\u8bef\uff01" + json.toString());
        }
        ss.id = userOpenId;
        ss.userId = userId;
        // The remaining text fields default to "".
        ss.page = json.optString("user_open_page", "");
        ss.source = json.optString("user_open_source", "");
        ss.token = json.optString("user_open_token", "");
        ss.expire = json.optString("user_open_expire", "");
        ss.uid = json.optString("user_open_uid", "");
        return ss;
    }

    /**
     * 解析用户的绑定信息列表
     *
     * @param json
     */
    public static ArrayList<SocialShare> parseUserOpens(String json) throws ApiException {
        JSONArray array;
        try {
            // Text that fails to parse as an array returns null.
            array = new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
        if (array.length() == 0)
            return null;
        ArrayList<SocialShare> list = new ArrayList<>(array.length());
        for (int i = 0, l = array.length(); i < l; i++) {
            // optJSONObject gives null for non-object entries, which are skipped. The list can
            // therefore be empty but non-null, while a single invalid object aborts the whole
            // call.
            SocialShare ss = parseUserOpen(array.optJSONObject(i));
            if (ss != null) {
                list.add(ss);
            }
        }
        return list;
    }
}
