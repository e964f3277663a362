package com.torlatro.haha.ui.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.api.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送短信验证码（Sms/send）：user_mobile 与用途 type（1 注册，2 验证手机），成功时返回 code
 */
final class SmsCodeSendRequest extends BaseRequest<Integer> {

    private SmsCodeSendRequest(Map<String, String> params, Response.Listener<Integer> listener,
            ErrorCallback errorCallback) {
        super("Sms", "send", params, listener, errorCallback);
    }

    static SmsCodeSendRequest create(String mobile, int type,
            Response.Listener<Integer> listener, ErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_mobile", mobile);
        params.put("type", String.valueOf(type));
        return new SmsCodeSendRequest(params, listener, errorCallback);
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
