/*
 * Calls "Message"/"update_just_look" with no fields besides the header. The reply's "list" object
 * is turned into a ChatV3 holding title, desc and msg_biz_type.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlatro.haha.model.ChatV3;

import org.json.JSONObject;

public class UpdateJustLookRequest extends BaseRequest
{
    public UpdateJustLookRequest(Response.Listener<ChatV3> listtener,
            ErrorCallback errorCallback) {
        // Passing null params is accepted, because BaseRequest skips copying when they are null.
        super("Message", "update_just_look", null, listtener,errorCallback);
    }

    protected ChatV3 parseChat(NetworkResponse resp) throws Exception {
        JSONObject jo = new JSONObject(new String(resp.data, "UTF-8"));
        if (jo.getInt("code") != 0) {
            throw new VolleyError(jo.getString("msg"));
        }
        // The result stays null when "list" is absent or null, so the listener must accept null.
        ChatV3 hahaCouponList = null;
        if (!jo.isNull("list")) {
            // "list" is read as text and parsed again, so it must hold a JSON object; an array
            // would throw JSONException and become an error.
            String chat =jo.optString("list");
            JSONObject jb = new JSONObject(chat);
            hahaCouponList = new ChatV3();
            hahaCouponList.setTitle(jb.optString("title"));
            hahaCouponList.setDesc(jb.optString("desc"));
            hahaCouponList.setMsg_biz_type(jb.optInt("msg_biz_type"));
        }
        return hahaCouponList;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception{
        return parseChat(response);
    }

}
