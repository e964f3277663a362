/*
 * Turns a message's link or phone value into an Intent, chosen by the message type inherited from
 * MsgAction.
 */
package com.torlatro.haha.model;

import android.content.Context;
import android.content.Intent;

import com.torlatro.haha.ui.comm.WebViewActivity_;

public class UrlMsgAction extends MsgAction {

    public static String KEY_VALUE_INTENT_TYPE = "intent_type";
    public static String KEY_VALUE_INTENT_TYPE_VALUE = "userform";
    public static String KEY_VALUE_TYPE = "type";
    public static String KEY_VALUE_TYPE_VALUE_PHONE = "phone";
    public static String KEY_VALUE_VALUE = "value";

    private String url;

    public UrlMsgAction(String url, String msgType, String title) {
        super(0, msgType, title);
        this.url = url;
    }

    /**
     * A web_url type opens the web view screen, with url as the address and the inherited desc as
     * the title. A phone type yields an Intent with no target component that carries the
     * intent_type, type and value extras, with url as the value. Any other type returns null, so
     * callers must check the result.
     */
    @Override
    public Intent getAction(Context context) {
        Intent intent = null;
        if("web_url".equals(msg_type)){
            intent = WebViewActivity_.builder(context).url(url).title(desc).getIntent();
        }else if("phone".equals(msg_type)){
            intent = new Intent();
            intent.putExtra(KEY_VALUE_INTENT_TYPE, KEY_VALUE_INTENT_TYPE_VALUE);
            intent.putExtra(KEY_VALUE_TYPE, KEY_VALUE_TYPE_VALUE_PHONE);
            intent.putExtra(KEY_VALUE_VALUE, url);
        }
        return intent;
    }
}
