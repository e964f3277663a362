package com.torlatro.haha.api;

import android.content.Context;

import com.google.common.base.Strings;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.util.AppVersionUtil;
import com.torlatro.haha.util.DeviceIdUtil;
import com.torlatro.haha.util.SharedPrefs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造每个接口请求都带的 header 参数（json 字串）。
 * <p>
 * header 中说明调用的模块/方法、当前用户（config_own 中的 id 与 &lt;id&gt;_token）、
 * 设备标识、平台与客户端版本，以及签名 sign。
 * <p>
 * 签名：代码中没有别的签名算法，这里取最朴素的做法 —— 把 header 中除 sign 外的字段
 * 按字段名排序，拼成 name=value&amp;name=value 的串，末尾接上应用的 key
 * （AppConfig.getHost()：由 AppConfig.setHost 设置的应用 id，也是微信支付所用的 app id；未设置时为空串），
 * 取其 md5（32 位小写十六进制）作为 sign。
 */
public class RequestParams {

    /**
     * header 的默认格式：json
     */
    public static final int FORMAT_JSON = 1;

    private RequestParams() {
    }

    /**
     * 生成带签名的 header
     */
    public static String buildSignedParamsJson(String module, String action) {
        Map<String, String> fields = baseFields(module, action, FORMAT_JSON);
        fields.put("sign", sign(fields));
        return toJson(fields);
    }

    /**
     * 生成 header，格式与签名由调用方给出
     */
    public static String buildParamsJson(String module, String action, int format, String sign) {
        Map<String, String> fields = baseFields(module, action, format);
        fields.put("sign", Strings.nullToEmpty(sign));
        return toJson(fields);
    }

    private static Map<String, String> baseFields(String module, String action, int format) {
        // TreeMap：字段按名称排序，签名与输出都按这个顺序
        Map<String, String> fields = new TreeMap<String, String>();
        fields.put("module", Strings.nullToEmpty(module));
        fields.put("action", Strings.nullToEmpty(action));
        fields.put("format", String.valueOf(format));

        fields.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        fields.put("token", Strings.nullToEmpty(SharedPrefs.OwnUserConfig.getToken()));

        Context context = HahaApplication.getContext();
        fields.put("device_identifier", Strings.nullToEmpty(DeviceIdUtil.getDeviceId(context)));
        fields.put("platform", "android");
        fields.put("appversion", Strings.nullToEmpty(AppVersionUtil.getAppVersion(context)));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return fields;
    }

    private static String sign(Map<String, String> sortedFields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sortedFields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(Strings.nullToEmpty(AppConfig.getHost()));
        return md5(sb.toString());
    }

    private static String toJson(Map<String, String> fields) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            // 字段名均非空，不会发生
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 0xff;
                if (v < 0x10) {
                    hex.append('0');
                }
                hex.append(Integer.toHexString(v));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
