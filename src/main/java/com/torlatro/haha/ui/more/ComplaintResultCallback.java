/*
 * Error callback for a complaint submission: BaseRequest may show a toast for the code, a generic
 * submit-failed toast covers the case where it returns false, and the loading indicator is closed
 * in both cases.
 */
package com.torlatro.haha.ui.more;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class ComplaintResultCallback implements BaseRequest.ErrorCallback {
    private final OnlineComplaintsActivity activity;

    ComplaintResultCallback(OnlineComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
        if(!BaseRequest.showToastForCode(
                activity.getApplicationContext(), code, error)){
            ToastUtil.showToast(activity, "提交失败!");
        }
        LoadingDialogUtils.dismissLoading(activity);
    }
}
