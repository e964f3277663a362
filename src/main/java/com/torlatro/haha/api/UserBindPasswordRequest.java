/*
 * Request built by verifyPassword. UserBindResponseParser.parsePassword parses its response body
 * into an Integer result for the listener.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.map.parser.UserBindResponseParser;
import java.util.Map;

final class UserBindPasswordRequest extends MapBodyRequest<Integer> {

    UserBindPasswordRequest(String module, String action,
            Map<String, Object> params, Response.Listener<Integer> listener,
            BaseRequest.ErrorCallback errorListener) {
        super(module, action, params, listener, errorListener);

    }

    /**
     * Unlike the default and delete requests, this one keeps no id, so the result depends on the
     * body alone.
     */
    protected Integer parsePasswordResult(String module, String action,
            String body) throws Exception {
        return UserBindResponseParser.parsePassword(body);
    }

    @Override
    protected Integer parseBody(String module, String action, String body)
            throws Exception {
        return parsePasswordResult(module, action, body);
    }

}
