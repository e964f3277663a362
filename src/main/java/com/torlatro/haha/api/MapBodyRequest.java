/*
 * Base for requests whose params arrive as an Object map and whose result subclasses parse from
 * the raw UTF-8 body. The values are turned into strings before BaseRequest copies them.
 * Subclasses are also told which module and action produced the body.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class MapBodyRequest<T> extends BaseRequest<T>
{

    protected MapBodyRequest(
            String module,
            String action,
            int format,
            String sign,
            Map<String, Object> params,
            Response.Listener<T> listener,
            ErrorCallback callback)
    {
        super(module, action, format, sign, toStringMap(params), listener, callback);
    }

    public MapBodyRequest(
            String module,
            String action,
            Map<String, Object> params,
            Response.Listener<T> listener,
            ErrorCallback callback)
    {
        super(module, action, toStringMap(params), listener, callback);
    }

    /**
     * Each value becomes its String.valueOf form, while a null value stays null instead of
     * becoming the text "null". For example, {"p":2,"x":null} becomes {"p":"2","x":null}. A null
     * map throws NullPointerException.
     */
    public static HashMap<String, String> toStringMap(Map<String, Object> map) {
        HashMap<String, String> stringMap = new HashMap<String, String>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey();
            Object val = e.getValue();
            if (val != null) {
                stringMap.put(key, String.valueOf(val));
            } else {
                stringMap.put(key, null);
            }
        }
        return stringMap;
    }

    /**
     * The body is always decoded as UTF-8, whatever the response headers say.
     */
    @Override
    protected T parseResponse(NetworkResponse response) throws Exception {
        String body = new String(response.data, "UTF-8");

        return parseBody(module, action, body);
    }

    protected abstract T parseBody(String module, String action, String body) throws Exception;

}
