/*
 * Volley error type that also carries a chat message object, exposed read-only through getMsg.
 */
package com.torlatro.haha.ui.chat.request;

import com.android.volley.VolleyError;
import com.torlatro.haha.model.MsgV3;

public class MessageRequest extends VolleyError {

    private MsgV3 msg;

    public MessageRequest() {

    }

    public MsgV3 getMsg() {
        return msg;
    }
}
