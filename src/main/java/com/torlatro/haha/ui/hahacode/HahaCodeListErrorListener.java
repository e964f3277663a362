/*
 * Error path of the code list request. It undoes the page step made for a load-more, stops each
 * loading indicator of the activity, and passes the error code and message to BaseRequest for a
 * toast.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class HahaCodeListErrorListener implements BaseRequest.ErrorCallback {

    final HahaCodeListActivity activity;

    HahaCodeListErrorListener(HahaCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String info) {
        // Rolls back the increment made on pull-up so the failed page is requested again next
        // time, and page 1 is never lowered. Example: page 3 fails, page goes back to 2, and the
        // next pull-up asks for 3 again.
        if (activity.page > 1) {
            activity.page--;
        }
        // refreshItem may be null; loadingBar and listView are used unchecked and must exist when
        // the request ends.
        if (activity.refreshItem != null) {
            activity.refreshItem.showProgress(false);
        }
        activity.loadingBar.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (BaseRequest
                .showToastForCode(activity.getApplicationContext(), code, info)) {
        }
    }

}
