/*
 * Handles a failed route-deletion request for DriverRouteListFragment by closing the fragment's
 * loading dialog and showing a deletion-failed toast. The error code and message are not used.
 */
package com.torlatro.haha.ui.driver;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteDeleteErrorListener implements BaseRequest.ErrorCallback {
    final DriverRouteListFragment fragment;

    RouteDeleteErrorListener(DriverRouteListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        ToastUtil.show(fragment.getActivity(), "删除失败");
    }
}
