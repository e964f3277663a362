/*
 * Request built by setBindInfo. parseBody forwards the response body to
 * UserBindResponseParser.parseRecord, and the resulting Record goes to the listener.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.Record;
import com.map.parser.UserBindResponseParser;
import java.util.Map;

final class UserBindSetRequest extends MapBodyRequest<Record> {

    UserBindSetRequest(String module, String action,
            Map<String, Object> params, Response.Listener<Record> listener,
            BaseRequest.ErrorCallback errorListener) {
        super(module, action, params, listener, errorListener);

    }

    /**
     * Uses the same parser call as UserBindSetFullRequest, so both bind-setting paths read their
     * Records the same way.
     */
    protected Record parseBindInfo(String module, String action, String body)
            throws Exception {
        return UserBindResponseParser.parseRecord(body);
    }


    @Override
    protected Record parseBody(String module, String action, String body)
            throws Exception {
        return parseBindInfo(module, action, body);
    }

}
