/*
 * Success listener for the request started by MyReleaseRouteItemClickListener. It parses the reply
 * as JSON and forwards any non-null msg_list array to NetworkService as a JSON string. It then
 * dismisses the loading dialog and finishes the activity.
 */
package com.torlatro.haha.ui.route.passenger;

import com.android.volley.Response;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RouteDeleteResponseListener implements Response.Listener<String> {
    final MyReleaseRouteItemClickListener activity;

    RouteDeleteResponseListener(MyReleaseRouteItemClickListener mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.isNull("msg_list")) {
                String msgList = json.getJSONArray("msg_list").toString();
                NetworkService.sendSelfMessage(activity.activity, msgList);
            }
        } catch (JSONException e) {
            // A malformed reply, or a msg_list that is not an array, is only logged, and the
            // dialog is still dismissed and the activity finished.
            e.printStackTrace();
        }
        LoadingDialogUtils.dismissLoading(activity.activity);

        activity.activity.finish();
    }
}
