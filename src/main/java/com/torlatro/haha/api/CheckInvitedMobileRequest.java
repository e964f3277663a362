/*
 * Asks the "Hahacode" module's "check_invited_mobile" action about an invited mobile number for a
 * haha code id. The reply's "status" and "message" fields reach the listener as a string map.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckInvitedMobileRequest extends BaseRequest
{

    public CheckInvitedMobileRequest(
            String module,
            String action,
            Map params,
            Response.Listener listener,
            ErrorCallback callback)
    {
        super(module, action, params, listener, callback);

    }

    /**
     * The map is built directly rather than through newParams, so no user_id is sent.
     */
    public static CheckInvitedMobileRequest create(
            String invitedMobile,
            String hahaCodeId,
            Response.Listener<HashMap<String, String>> listener,
            ErrorCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("invited_mobile", invitedMobile);
        params.put("haha_code_id", hahaCodeId);

        return new CheckInvitedMobileRequest("Hahacode",
                "check_invited_mobile", params, listener, callback);
    }

    /**
     * A key is added only when the JSON field is present and non-null. For example, {"status":1}
     * gives {"status":"1"}. The code is not checked here, because BaseRequest already rejected
     * positive codes.
     */
    protected HashMap<String, String> parseResult(NetworkResponse resp) throws Exception {
        JSONObject jo = new JSONObject(new String(resp.data, "UTF-8"));
        HashMap<String, String> map = new HashMap<String, String>();
        if (!jo.isNull("status")) {
            map.put("status", jo.optString("status"));
        }

        if (!jo.isNull("message")) {
            map.put("message", jo.optString("message"));
        }
        return map;
    }

    @Override
    protected Object parseResponse(NetworkResponse response)
            throws Exception {
        return parseResult(response);
    }
}
