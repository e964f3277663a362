/*
 * Request for user_bind_list. It converts the response body into an ArrayList of Record through
 * UserBindResponseParser.parseList, and the listener receives that list.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.Record;
import com.map.parser.UserBindResponseParser;
import java.util.ArrayList;
import java.util.Map;

final class UserBindListRequest extends MapBodyRequest<ArrayList<Record>> {

    UserBindListRequest(String module, String action,
            Map<String, Object> params,
            Response.Listener<ArrayList<Record>> listener,
            BaseRequest.ErrorCallback errorListener) {
        super(module, action, params, listener, errorListener);
    }

    protected ArrayList<Record> parseBindList(String module, String action,
            String body) throws Exception {
        // Only the body is used here; module and action are accepted to match the parseBody
        // signature but are ignored.
        return UserBindResponseParser.parseList(body);
    }

    @Override
    protected ArrayList<Record> parseBody(String module, String action,
            String body) throws Exception {
        return parseBindList(module, action, body);
    }

}
