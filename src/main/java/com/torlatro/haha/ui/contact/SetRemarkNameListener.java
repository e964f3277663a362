/*
 * Success callback of the remark-name update request. On code 0 it returns the new name as the
 * result and closes SetRemarkNameActivity. Otherwise it shows the server's message and leaves the
 * screen open.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class SetRemarkNameListener implements Response.Listener<DefaultResponse> {

    final SetRemarkNameActivity activity;
    final String remarkName;

    SetRemarkNameListener(SetRemarkNameActivity activity, String remarkName) {
        this.activity = activity;
        this.remarkName = remarkName;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        if (response.code == 0) {
            // A fresh intent carries only the remark name under haha_extra_data, the key
            // onRemarkNameResult reads back.
            Intent i = new Intent();
            i.putExtra("haha_extra_data", remarkName);
            activity.setResult(Activity.RESULT_OK, i);
            activity.showLongToast("设置备注名成功");
            activity.finish();
        } else {
            activity.showLongToast(response.msg);
        }
    }

}
