/*
 * Handles a failed order-list request for DriverOrderListFragment. It first rolls back the page
 * counter. If the view is still attached, it flags the list for resync, ends the pull-to-refresh
 * spinner, restores the list and loading views, and shows an error toast.
 */
package com.torlatro.haha.ui.order;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;

class DriverOrderErrorListener implements BaseRequest.ErrorCallback {

    final DriverOrderListFragment fragment;

    DriverOrderErrorListener(DriverOrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(int statusCode, String msg) {
        // Undoes the increment made before a next-page request, so a failed load of page 3 leaves
        // page at 2 and the next pull asks for page 3 again. Page 1 is never lowered, and this
        // runs even when the view is detached.
        if (fragment.page > 1) {
            fragment.page--;
        }
        if(!fragment.isViewAttached()) {
            return;
        }
        fragment.needsSync = true;
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        fragment.showList();
        fragment.showTargetLoading();
        // When showToastForCode returns false, the raw msg is shown instead.
        if (!BaseRequest.showToastForCode(fragment.getActivity(), statusCode, msg)) {
            ToastUtil.show(fragment.getActivity(), msg);
        }
    }
}
