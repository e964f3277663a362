/*
 * Reports the outcome of an edit request. Code 0 shows a dialog saying the edits were saved and
 * await official review, and any other code shows a fixed failure toast that ignores the server
 * message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class SubmitEditGroupResponseListener implements
        Response.Listener<DefaultResponse> {

    final SubmitEditGroupClickListener clickListener;

    @Override
    public void onResponse(DefaultResponse response) {

        clickListener.activity.hideLoading();

        if (response.code == 0) {
            clickListener.activity.showMessageDialog("您的群组资料编辑成功，请等待官方审核");
        } else {

            clickListener.activity.showLongToast("编辑群组资料失败");

        }

    }

    SubmitEditGroupResponseListener(SubmitEditGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
