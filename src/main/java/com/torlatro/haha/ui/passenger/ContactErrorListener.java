/*
 * Error callback for a contact request: it closes the loading dialog on the fragment's activity
 * and shows the returned message as a toast.
 */
package com.torlatro.haha.ui.passenger;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class ContactErrorListener implements BaseRequest.ErrorCallback {
    final TabContactListFragment fragment;

    ContactErrorListener(TabContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        // The dialog is closed first so the loading state ends before the message appears.
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        ToastUtil.show(fragment.getActivity(), msg);
    }
}
