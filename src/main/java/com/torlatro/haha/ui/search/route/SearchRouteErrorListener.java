/*
 * Handles a failed route search: it stops the pull-to-refresh spinner, shows the error, and
 * switches the fragment back to its list.
 */
package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.ToastUtil;

 class SearchRouteErrorListener implements BaseRequest.ErrorCallback {
     final SearchRouteResultFragment fragment;

    SearchRouteErrorListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String error) {
        fragment.routeListView.onRefreshComplete();
        // If showToastForCode does not handle the code, the raw error text is shown with ToastUtil
        // instead.
        if (!BaseRequest.showToastForCode(fragment.getActivity(), errorCode, error)) {
            ToastUtil.showToast(fragment.getActivity(), error);
        }
        fragment.showList();
    }
}
