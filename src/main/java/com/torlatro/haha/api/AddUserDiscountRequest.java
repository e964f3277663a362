/*
 * Sends a discount code to the "Discount" module's "add_user_discount" action for the current
 * user. The listener receives a string describing the outcome: null when the server accepts the
 * code, otherwise the server's message text.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class AddUserDiscountRequest extends BaseRequest
{

    AddUserDiscountRequest(
            Map<String, String> params,
            Response.Listener<String> listener,
            ErrorCallback callback)
    {
        super("Discount", "add_user_discount", params, listener, callback);
    }

    /**
     * Parameters start from newParams, so user_id is the stored own-user id; discount_code is
     * added to that.
     */
    public static AddUserDiscountRequest create(
            String discountCode,
            Response.Listener<String> listener,
            ErrorCallback callback)
    {
        Map<String, String> params = newParams();
        params.put("discount_code", discountCode);
        return new AddUserDiscountRequest(params, listener, callback);
    }

    /**
     * BaseRequest turns any positive code into a ServerError before this runs. So this method sees
     * only code 0, which returns null, or a negative code, which returns "msg".
     */
    protected String parseAddResult(NetworkResponse resp) throws Exception {
        JSONObject jo = new JSONObject(new String(resp.data, "UTF-8"));
        if (jo.getInt("code") != 0) {
            String msg = jo.getString("msg");
            return msg;
        }

        return null;
    }

    @Override
    protected Object parseResponse(NetworkResponse response)
            throws Exception {
        return parseAddResult(response);
    }

}
