package com.torlatro.haha.ui.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置登录密码（User/set_password）：用户 id、令牌和新密码的摘要，成功时返回 code
 */
final class UpdatePasswordRequest extends BaseRequest<Integer> {

    private UpdatePasswordRequest(Map<String, String> params, Response.Listener<Integer> listener,
            ErrorCallback errorCallback) {
        super("User", "set_password", params, listener, errorCallback);
    }

    static UpdatePasswordRequest create(int userId, String token, String password,
            Response.Listener<Integer> listener, ErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", String.valueOf(userId));
        params.put("user_token", token);
        params.put("user_password", MoneyFormatter.format(password));
        return new UpdatePasswordRequest(params, listener, errorCallback);
    }

    protected Integer parseResultCode(NetworkResponse response) throws Exception {
        JSONObject json = parseJsonObject(response);
        return json.getInt("code");
    }

    @Override
    protected Integer parseResponse(NetworkResponse response) throws Exception {
        return parseResultCode(response);
    }
}
