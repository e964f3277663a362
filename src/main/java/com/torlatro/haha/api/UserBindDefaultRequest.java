/*
 * Request for the user_bind_default action. It turns the response body into an Integer by passing
 * the body to UserBindResponseParser.parseDefault, together with the bind id captured at
 * construction.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.map.parser.UserBindResponseParser;
import java.util.Map;

final class UserBindDefaultRequest extends MapBodyRequest<Integer> {

    /**
     * Set once in the constructor and read only while the body is parsed.
     */
    final int bindId;

    UserBindDefaultRequest(String module, String action,
            Map<String, Object> params, Response.Listener<Integer> listener,
            BaseRequest.ErrorCallback errorListener, final int id) {
        super(module, action, params, listener, errorListener);
        this.bindId = id;
    }

    protected Integer parseBindId(String module, String action, String body)
            throws Exception {
        return UserBindResponseParser.parseDefault(bindId, body);
    }

    @Override
    protected Integer parseBody(String module, String action, String body)
            throws Exception {
        return parseBindId(module, action, body);
    }

}
