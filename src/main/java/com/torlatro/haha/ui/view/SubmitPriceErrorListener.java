/*
 * Handles a failed price submission by dismissing the loading dialog, reporting the error and
 * adjusting the route for three specific error codes. It asks the owner to dismiss the route
 * whatever the error.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.ToastUtil;

class SubmitPriceErrorListener implements BaseRequest.ErrorCallback {

    final SubmitPriceClickListener owner;

    SubmitPriceErrorListener(SubmitPriceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errno, String errstr) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) owner.owner.getContext());
        // Code-specific handling runs only when showToastForCode did not handle the error;
        // otherwise only the dismissal below happens.
        if (!BaseRequest.showToastForCode(owner.owner.getContext(), errno, errstr)) {
            ToastUtil.show(owner.owner.getContext(), errstr);
            // Unlisted codes get only the toast. 18012 refreshes the buttons, 18013 sets route
            // status 3 and passes the route id and code to MsgUtils, and 18021 sets the delete
            // flag to 1.
            switch (errno) {

                case 18012:
                    owner.owner.updateButtons();
                    break;
                case 18013:
                    // The route is updated before updateButtons so that the buttons are drawn from
                    // the new state.
                    owner.owner.route.setPassenger_route_status(3);
                    owner.owner.updateButtons();
                    MsgUtils.handleMsgEvent(owner.owner.route.getPassenger_route_id(), errno);
                    break;
                case 18021:
                    owner.owner.route.setPassenger_route_delete(1);
                    owner.owner.updateButtons();
                    break;
            }
        }
        owner.owner.notifyDismissRoute();
    }
}
