/*
 * Request built by deleteBind. UserBindResponseParser.parseDelete parses its response body, along
 * with the bind id given at construction, into an Integer that is delivered to the listener.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.map.parser.UserBindResponseParser;
import java.util.Map;

final class UserBindDeleteRequest extends MapBodyRequest<Integer> {

    final int bindId;

    UserBindDeleteRequest(String module, String action,
            Map<String, Object> params, Response.Listener<Integer> listener,
            BaseRequest.ErrorCallback errorListener, final int id) {
        super(module, action, params, listener, errorListener);
        this.bindId = id;
    }

    protected Integer parseDeleteResult(String module, String action,
            String body) throws Exception {
        return UserBindResponseParser.parseDelete(bindId, body);
    }

    @Override
    protected Integer parseBody(String module, String action, String body)
            throws Exception {
        // Overrides MapBodyRequest's parseBody and forwards to parseDeleteResult; module and
        // action are not used.
        return parseDeleteResult(module, action, body);
    }

}
