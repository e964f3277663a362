package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口应答的公共解析：服务器返回 {"code":0,"msg":"...", ...}，code 不为 0 表示出错，msg 为原因。
 * <p>
 * 数据与 code、msg 并列放在应答的顶层（例如 list、info、insurant_id），
 * 服务器把数据包在 data 对象里时取 data。
 * 常见错误码：7 账号在别处登录，需重新登录；8 需强制升级。
 */
public class ApiHelper {

    /** code 7：账号已在另一台设备上登录 */
    static final int CODE_RELOGIN = 7;

    /**
     * 同 {@link #parseResponse(String, String)}
     */
    public static JSONObject parse(String response, String methodName)
            throws ApiException, RequestException {
        return parseResponse(response, methodName);
    }

    /**
     * 检查应答的 code，返回数据所在的 json 对象
     *
     * @param response   服务器返回的 json 字串
     * @param methodName 接口名，如 "[User/login]"，只用于错误信息
     * @throws RequestException 应答为空或不是 json 对象
     * @throws ApiException     code 不为 0，消息为服务器的 msg
     */
    public static JSONObject parseResponse(String response, String methodName)
            throws ApiException, RequestException {
        if (isBlank(response)) {
            throw new RequestException(methodName + " 服务器没有返回数据");
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            throw new RequestException(methodName + " 接口返回的json格式非法！json=" + response, e);
        }
        int code = json.optInt("code", 0);
        if (code != 0) {
            String msg = json.optString("msg", "");
            if (isBlank(msg)) {
                msg = code == CODE_RELOGIN ? "您已经在另一台设备上登录，请重新登录！"
                        : methodName + " 接口返回错误，code=" + code;
            }
            throw new ApiException(msg);
        }
        JSONObject data = json.optJSONObject("data");
        return data != null ? data : json;
    }

    /**
     * null 或只有空白
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * null 或空串
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * http 或 https 地址
     */
    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }
}
