/*
 * Sends a star-rated comment about a trade through the shared request base and reads the reply as
 * a bare status code. A code of zero goes to the listener; any other code becomes an error
 * carrying the server's msg.
 */
package com.torlatro.haha.api;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddCommentRequest extends BaseRequest {

    public AddCommentRequest(Map<String, String> params,
            Response.Listener<Integer> listener, ErrorCallback errorCallback) {
        super("Comment", "add_comment", params, listener, errorCallback);

    }

    public static final AddCommentRequest create(final int fk_user_id,
            final int star, final int trade_id, final int type,
            final String content,
            final Response.Listener<Integer> listener,
            final ErrorCallback errorCallback) {

        // Every numeric field is sent as decimal text; content is sent exactly as given.
        Map<String, String> params = newParams();
        params.put("fk_user_id", String.valueOf(fk_user_id));
        params.put("star", String.valueOf(star));
        params.put("trade_id", String.valueOf(trade_id));
        params.put("type", String.valueOf(type));
        params.put("content", content);

        return new AddCommentRequest(params, listener, errorCallback);

    }

    protected Integer parseResultCode(NetworkResponse response) throws Exception {
        // Bytes are decoded with the platform default charset.
        JSONObject object = new JSONObject(new String(response.data));

        int code = object.getInt("code");
        // A non-zero code, for example 3, throws VolleyError with the msg text, so a successful
        // listener only ever receives 0.
        if (code != 0) {
            throw new VolleyError(object.getString("msg"));
        }
        return code;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception {

        return parseResultCode(response);
    }

}
