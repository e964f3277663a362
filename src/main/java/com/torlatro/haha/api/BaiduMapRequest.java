package com.torlatro.haha.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlatro.haha.HahaApplication;

import java.util.Map;

/**
 * 百度地图 Web 服务（地址解析、逆地址解析、地点输入提示、驾车路线）的 GET 请求。
 * <p>
 * 返回的 json 由 {@link Parser} 解析（com.map.parser.PlaceParser 等）；出错时原样交给
 * Volley 的 ErrorListener。访问密钥 ak 取应用清单中百度地图 SDK 的
 * com.baidu.lbsapi.API_KEY。
 */
class BaiduMapRequest<T> extends BaseRequest<T> {

    static final String MAP_API_URL = "http://" + System.getProperty("haha.map.host", "api.map.baidu.com");

    interface Parser<T> {
        T parse(String json) throws Exception;
    }

    private final String url;

    private final Parser<T> parser;

    private final Response.ErrorListener errorListener;

    BaiduMapRequest(String path, Map<String, String> query, Parser<T> parser,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // 错误不经过 ErrorCallback，见 deliverError
        super("Map", path, null, listener, null);
        this.url = buildUrl(path, query);
        this.parser = parser;
        this.errorListener = errorListener;
    }

    private static String buildUrl(String path, Map<String, String> query) {
        Uri.Builder builder = Uri.parse(MAP_API_URL + path).buildUpon();
        for (Map.Entry<String, String> e : query.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        builder.appendQueryParameter("output", "json");
        builder.appendQueryParameter("ak", apiKey(HahaApplication.getContext()));
        return builder.build().toString();
    }

    private static String apiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.getString("com.baidu.lbsapi.API_KEY") != null) {
                return meta.getString("com.baidu.lbsapi.API_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 自己的包总能找到
        }
        return "";
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getMethod() {
        return Method.GET;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    @Override
    protected T parseResponse(NetworkResponse response) throws Exception {
        return parser.parse(new String(response.data, "UTF-8"));
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
