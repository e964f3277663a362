/*
 * Error callback that turns a failed request into a toast.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;

class ChatForwardErrorCallback implements BaseRequest.ErrorCallback {

    ChatForwardErrorCallback(ChatActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        // showToastForCode handles the codes it knows and returns true; for any other code the raw
        // error text s is shown instead.
        if (!BaseRequest.showToastForCode(activity, i, s))
            ToastUtil.show(activity, s);
    }

    final ChatActivityV2 activity;
}
