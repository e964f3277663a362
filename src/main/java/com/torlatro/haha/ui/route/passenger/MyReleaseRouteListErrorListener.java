/*
 * Handles a failed route-list request for the activity. It first closes the loading dialog, then
 * gives BaseRequest.showToastForCode the chance to show a code-specific message. Only when that
 * returns false is the raw server message shown with ToastUtil.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class MyReleaseRouteListErrorListener implements BaseRequest.ErrorCallback {

    /*
     * Instance Fields
     */

    final MyReleasePassengerRouteListActivity activity;
    /*
     * Constructors
     */
    MyReleaseRouteListErrorListener(MyReleasePassengerRouteListActivity activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onError(int errorCode, String msg) {
        // Dismissal comes before any message, so the dialog is closed on both toast paths.
        LoadingDialogUtils.dismissLoading(activity);
        // The application context is used for both toasts, not the activity itself.
        if (!BaseRequest.showToastForCode(
                activity.getApplicationContext(), errorCode, msg)) {
            ToastUtil.showToast(
                    activity.getApplicationContext(), msg);
        }

    }
}
