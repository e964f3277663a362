/*
 * Sends an invitation for a mobile number with a haha code through "Hahacode"/"send_invited".
 * Parsing the result is left to StringResultRequest.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class SendInvitedRequest extends StringResultRequest
{

    public SendInvitedRequest(
            String module,
            String action,
            Map<String, String> params,
            Response.Listener<String> listener,
            ErrorCallback callback)
    {
        super(module, action, params, listener, callback);
    }

    /**
     * The map is built directly rather than through newParams, so only invited_mobile, haha_code
     * and the header are sent.
     */
    public static SendInvitedRequest create(
            String invitedMobile,
            String hahaCode,
            Response.Listener<String> listener,
            ErrorCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("invited_mobile", invitedMobile);
        params.put("haha_code", hahaCode);

        return new SendInvitedRequest("Hahacode", "send_invited", params, listener, callback);
    }
}
