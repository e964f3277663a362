/*
 * Fetches the user's info from "User"/"get_user_info" and packs chosen fields into a
 * DefaultResponse. Its Bundle holds an int userId and string values for discount_amt, user_score
 * and bal.
 */
package com.torlatro.haha.api;

import android.os.Bundle;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Map;

import org.json.JSONObject;

public class UserInfoRequest extends BaseRequest
{

    UserInfoRequest(Map<String, String> params,
            Response.Listener<DefaultResponse> listener, ErrorCallback errorCallback) {
        super("User", "get_user_info", params, listener, errorCallback);
    }

    public static UserInfoRequest create(Response.Listener<DefaultResponse> listener,
            ErrorCallback errorCallback) {
        Map<String, String> params = newParams();
        // Replaces the user_id from newParams with 0 when no user is logged in.
        params.put("user_id",
                String.valueOf(SharedPrefs.OwnUserConfig.isLoggedIn() ? SharedPrefs.OwnUserConfig
                        .getId() : 0));
        return new UserInfoRequest(params, listener, errorCallback);
    }

    protected DefaultResponse parseUserInfo(NetworkResponse resp) throws Exception {
        // parseJsonObject throws when the code is non-zero, so only code 0 gets this far.
        JSONObject jo = parseJsonObject(resp);
        DefaultResponse dr = new DefaultResponse();
        dr.code = jo.optInt("code");
        dr.msg = jo.optString("msg");
        Bundle params = new Bundle();
        dr.params = params;
        int userId;
        // userId is -1 when the field is absent or not an integer. For example, "12" gives 12 and
        // "12a" gives -1.
        if (!jo.isNull("user_id")) {
            try {
                userId = Integer.parseInt(jo.getString("user_id"));
            } catch (NumberFormatException e) {
                userId = -1;
            }
        } else {
            userId = -1;
        }
        params.putInt("userId", userId);
        // A missing or null field becomes "", so the Bundle always contains all three string keys.
        String discount = !jo.isNull("discount_amt") ? jo.getString("discount_amt") : "";
        params.putString("discount_amt", discount);
        String user_score=!jo.isNull("user_score") ? jo.getString("user_score") : "";
        params.putString("user_score", user_score);
        String bal=!jo.isNull("bal") ? jo.getString("bal") : "";
        params.putString("bal", bal);
        return dr;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception {
        return parseUserInfo(response);
    }

}
