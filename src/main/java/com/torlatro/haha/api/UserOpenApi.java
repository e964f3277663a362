package com.torlatro.haha.api;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方账号（微博等）绑定
 * <p>
 * 字段名来自 UserOpenParser（t_user_open 的 user_open_*）；接口名在代码中没有留下，
 * 按提现账号绑定（Userbind/user_bind_set、user_bind_delete）的命名取
 * Useropen/user_open_set 与 Useropen/user_open_delete。
 */
public class UserOpenApi {

    /**
     * 绑定账号，参数为 user_open_uid、user_open_token、user_open_expire、user_open_source，
     * 返回绑定记录的 user_open_id
     */
    public static Request<Integer> setUserOpen(HashMap<String, String> openParams,
            Response.Listener<Integer> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.putAll(openParams);
        return new UserOpenSetRequest(params, listener, errorCallback);
    }

    /**
     * 解除绑定
     */
    public static Request<String> deleteUserOpen(int userOpenId,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("user_open_id", String.valueOf(userOpenId));
        return new StringResultRequest("Useropen", "user_open_delete", params, listener,
                errorCallback);
    }

    static class UserOpenSetRequest extends BaseRequest<Integer> {

        UserOpenSetRequest(Map<String, String> params, Response.Listener<Integer> listener,
                ErrorCallback errorCallback) {
            super("Useropen", "user_open_set", params, listener, errorCallback);
        }

        protected Integer parseUserOpenId(com.android.volley.NetworkResponse response)
                throws Exception {
            JSONObject json = parseJsonObject(response);
            return json.optInt("user_open_id", 0);
        }

        @Override
        protected Integer parseResponse(com.android.volley.NetworkResponse response)
                throws Exception {
            return parseUserOpenId(response);
        }
    }
}
