/*
 * Error callback for the passenger list request: it hides the fragment's loading indicator and
 * shows the error message as a toast, leaving the list as it was.
 */
package com.torlatro.haha.ui.passenger;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;

class PassengerNameErrorListener implements BaseRequest.ErrorCallback {
    final TabPassengerNameFragment fragment;

    PassengerNameErrorListener(TabPassengerNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.hideLoading();

        ToastUtil.show(fragment.getActivity(), msg);
    }
}
