package com.torlatro.haha.ui.route;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.util.ActivityStack;

/**
 * 保存编辑后的长途线路成功
 */
class LongDistanceRouteReleaseCallback implements Response.Listener<ResultData<Integer>> {

    final ReleaseLongDistanceRouteActivity activity;

    LongDistanceRouteReleaseCallback(ReleaseLongDistanceRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultData<Integer> response) {
        activity.hideLoading();
        if (response != null && response.getData() != null && response.getData() > 0) {
            activity.route.setRoute_id(response.getData());
        }
        RouteReleaseHelper.onRouteSaved(activity, activity.route,
                response == null ? null : response.getMsgList());
        activity.showLongToast("线路已保存");

        Intent data = new Intent();
        data.putExtra("haha_extra_data", activity.route);
        ActivityStack.getInstance().finishGroupWithResultIntent("Release_Route",
                Activity.RESULT_OK, data);
    }
}
