/*
 * Success listener for a complaint submission: it ignores the response body, closes the loading
 * indicator, toasts that the submission succeeded and finishes the complaints activity.
 */
package com.torlatro.haha.ui.more;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class ComplaintSuccessCallback implements Response.Listener<String> {
    private final OnlineComplaintsActivity activity;

    ComplaintSuccessCallback(OnlineComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading(activity);
        ToastUtil.showToast(activity, "提交成功!");
        // Finishing comes last, after the toast has been queued.
        activity.finish();
    }
}
