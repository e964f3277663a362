package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路已发到聊天：把服务器生成的消息交给聊天服务，回到聊天
 */
class RouteMessageSendListener implements Response.Listener<String> {

    final MyReleaseRouteListActivity activity;

    RouteMessageSendListener(MyReleaseRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.isNull("msg_list")) {
                NetworkService.sendSelfMessage(activity, json.getJSONArray("msg_list").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadingDialogUtils.dismissLoading(activity);
        activity.finish();
    }
}
