/*
 * Handles a failed passenger order-list request. It first rolls back the page counter. While the
 * fragment is active, it ends the refresh spinner, shows the list, clears the loading flag, tells
 * the parent the refresh ended, and shows an error toast.
 */
package com.torlatro.haha.ui.order;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.ToastUtil;

class PassengerOrderErrorListener implements BaseRequest.ErrorCallback {

    final PassengerOrderListFragment fragment;

    PassengerOrderErrorListener(PassengerOrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(int statusCode, String msg) {
        // Undoes a next-page increment, for example page 4 back to 3, while page 1 stays as is.
        // This runs before the active check, so it applies even when the fragment is inactive.
        if (fragment.page > 1) {
            fragment.page--;
        }
        if (!fragment.isFragmentActive()) {
            Logger.logDebug("PassengerOrderListFragment", "isActive:" + fragment.isFragmentActive());
            return;
        }
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        fragment.showList();
        fragment.loading = false;
        fragment.notifyParentRefreshEnd();
        if (!BaseRequest.showToastForCode(fragment.getActivity(), statusCode, msg)) {
            ToastUtil.show(fragment.getActivity(), msg);
        }
    }
}
