package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.detail.Record;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现账号（Userbind 模块）接口的应答解析
 */
public final class UserBindResponseParser {

    private UserBindResponseParser() {
    }

    /**
     * Userbind/user_bind_list：应答 list 中的每项为一个账号
     *
     * @return 没有账号时返回 null
     */
    public static ArrayList<Record> parseList(String body) throws ApiException, RequestException {
        String methodName = "[Userbind/user_bind_list]";
        JSONArray array = ApiHelper.parseResponse(body, methodName).optJSONArray("list");
        if (array == null || array.length() == 0) {
            return null;
        }
        ArrayList<Record> records = new ArrayList<Record>(array.length());
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                records.add(parseRecord(item, methodName));
            }
        }
        return records;
    }

    /**
     * Userbind/user_bind_set：应答中为新设置的账号
     */
    public static Record parseRecord(String body) throws ApiException, RequestException {
        String methodName = "[Userbind/user_bind_set]";
        return parseRecord(ApiHelper.parseResponse(body, methodName), methodName);
    }

    /**
     * Userbind/user_bind_default：成功时返回设为默认的账号 id
     */
    public static Integer parseDefault(int bindId, String body)
            throws ApiException, RequestException {
        ApiHelper.parseResponse(body, "[Userbind/user_bind_default]");
        return bindId;
    }

    /**
     * Userbind/user_bind_delete：成功时返回删除的账号 id
     */
    public static Integer parseDelete(int bindId, String body)
            throws ApiException, RequestException {
        ApiHelper.parseResponse(body, "[Userbind/user_bind_delete]");
        return bindId;
    }

    /**
     * Userbind/user_bind_password：返回应答的 flag（密码错误时服务器返回错误码，code 为 0 即正确，没有 flag 时为 1）
     */
    public static Integer parsePassword(String body) throws ApiException, RequestException {
        return ApiHelper.parseResponse(body, "[Userbind/user_bind_password]").optInt("flag", 1);
    }

    /**
     * 一个账号：user_bind_id、fk_user_id（或 user_id）、user_bind_acc、user_bind_name、user_bind_channel、user_bind_default
     */
    private static Record parseRecord(JSONObject json, String methodName) throws ApiException {
        int bindId = json.optInt("user_bind_id", 0);
        String account = json.optString("user_bind_acc", null);
        if (bindId == 0 || ApiHelper.isBlank(account)) {
            throw new ApiException(methodName + " 提现账号数据错误！" + json.toString());
        }
        Record record = new Record();
        record.code = bindId;
        record.kind = json.optInt("fk_user_id", json.optInt("user_id", 0));
        record.label = account;
        record.note = json.optString("user_bind_name", "");
        record.place = json.optString("user_bind_channel", "");
        record.count = json.optInt("user_bind_default", 0);
        return record;
    }
}
