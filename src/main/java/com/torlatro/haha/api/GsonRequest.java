/*
 * A request whose successful body Gson converts into an instance of a given class. The body is
 * decoded with the charset from the response headers. Subclasses may override preprocess to
 * rewrite the JSON text before it is parsed.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.Map;

public class GsonRequest<T> extends BaseRequest<T>
{

    private static final String TAG2 = GsonRequest.class.getSimpleName();

    private Gson gson;

    /**
     * The class Gson builds from the body; it also fixes the result type the listener receives.
     */
    private Class<T> clazz;

    public GsonRequest(
            String module,
            String action,
            Map<String, String> params,
            Class<T> clazz,
            Response.Listener<T> listener,
            ErrorCallback callback)
    {
        super(module, action, params, listener, callback);
        this.clazz = clazz;
        this.gson = new Gson();
    }

    @Override
    protected T parseResponse(NetworkResponse response) throws Exception {
        // Volley's parseCharset falls back to ISO-8859-1 when Content-Type names no charset,
        // unlike the fixed UTF-8 used by the hand-written parsers.
        String json = new String(response.data,
                HttpHeaderParser.parseCharset(response.headers));
        return gson.fromJson(preprocess(json), clazz);
    }

    // Hook for subclasses to adjust the raw JSON before it is parsed.
    protected String preprocess(String json) throws Exception {
        return json;
    }

}
