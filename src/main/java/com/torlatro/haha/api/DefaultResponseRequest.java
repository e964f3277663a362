package com.torlatro.haha.api;

import android.os.Bundle;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 只关心 code / msg 的请求，响应中其余的简单字段放入 params
 */
public class DefaultResponseRequest extends BaseRequest<DefaultResponse> {

    public DefaultResponseRequest(String module, String action,
            Map<String, String> params, Response.Listener<DefaultResponse> listener,
            ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    protected DefaultResponse parseDefaultResponse(NetworkResponse response) throws Exception {
        JSONObject json = new JSONObject(new String(response.data, "UTF-8"));
        DefaultResponse result = new DefaultResponse();
        result.code = json.optInt("code");
        result.msg = json.optString("msg");
        result.params = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("code".equals(key) || "msg".equals(key)) {
                continue;
            }
            Object value = json.opt(key);
            if (value != null && value != JSONObject.NULL
                    && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                result.params.putString(key, String.valueOf(value));
            }
        }
        return result;
    }

    @Override
    protected DefaultResponse parseResponse(NetworkResponse response) throws Exception {
        return parseDefaultResponse(response);
    }
}
