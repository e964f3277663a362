package com.torlatro.haha.api;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人设置（语音播报、线路可见、其他联系方式）与分享积分
 * <p>
 * 代码中没有留下这些接口的名称：设置与 UserApi 中的设置一样放在 Userinfo 模块，
 * 参数名即 Userinfo/config 返回的字段名；分享积分为 Score/score_add。
 */
public class UserSettingApi {

    private static Map<String, String> userParams(int userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", String.valueOf(userId));
        return params;
    }

    /**
     * 是否语音播报消息
     */
    public static Request<String> setSpeak(int userId, int speak,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        return set(userId, "voice_open", speak, listener, errorCallback);
    }

    /**
     * 发布的线路是否对他人可见
     */
    public static Request<String> setRouteVisible(int userId, int visible,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        return set(userId, "route_visible", visible, listener, errorCallback);
    }

    /**
     * 是否公开其他联系方式
     */
    public static Request<String> setEtcOpen(int userId, int open,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        return set(userId, "etc_open", open, listener, errorCallback);
    }

    /**
     * 一项开关设置：接口 Userinfo/set_{name}，参数 user_{name}
     */
    private static Request<String> set(int userId, String name, int value,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = userParams(userId);
        params.put("user_" + name, String.valueOf(value));
        return new StringResultRequest("Userinfo", "set_" + name, params, listener,
                errorCallback);
    }

    /**
     * 分享等行为获得积分
     *
     * @param score     积分数
     * @param scoreType 积分类型（分享的内容）
     */
    public static Request<String> scoreAdd(int userId, int score, int scoreType,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = userParams(userId);
        params.put("score", String.valueOf(score));
        params.put("score_type", String.valueOf(scoreType));
        return new StringResultRequest("Score", "score_add", params, listener, errorCallback);
    }
}
