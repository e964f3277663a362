package com.torlatro.haha.api;

import com.github.kevinsawicki.http.HttpRequest;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口类的公共部分：请求参数与同步调用。
 */
public class BaseApi {

    public BaseApi() {
    }

    /**
     * 新的请求参数表，已带上当前用户的 user_id
     */
    public static HashMap<String, Object> getItems() {
        HashMap<String, Object> items = new HashMap<String, Object>();
        items.put("user_id", SharedPrefs.OwnUserConfig.getId());
        return items;
    }

    /**
     * 同步调用 module/action 接口（在调用线程中执行），返回响应的 json 字串。
     */
    public static String buildUrl(String module, String action, HashMap<String, Object> items) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("header", RequestParams.buildSignedParamsJson(module, action));
        if (items != null) {
            for (Map.Entry<String, Object> e : items.entrySet()) {
                if (e.getValue() != null) {
                    form.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return HttpRequest.post(AppConfig.REQUEST_URL).form(form).body();
    }
}
