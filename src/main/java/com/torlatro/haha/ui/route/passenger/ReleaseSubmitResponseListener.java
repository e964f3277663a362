/*
 * Handles the reply to a route release request after hiding loading. When access$1600 on the
 * activity returns true, it only finishes the "task_request" activity group with RESULT_OK and the
 * activity's route as the "haha_extra_data" extra. Otherwise a reply with a positive id counts as
 * success. The route is saved locally, tagged with that id and opened in
 * ReleasePassengerSuccessActivity_ with the reply's recommended route. The reply's message list
 * goes to NetworkService, and the group is finished the same way.
 */
package com.torlatro.haha.ui.route.passenger;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.util.ActivityStack;

class ReleaseSubmitResponseListener implements Response.Listener<ResultData<RecommendRoute>>{
    final ReleasePassengerRouteActivity activity;

    ReleaseSubmitResponseListener(ReleasePassengerRouteActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onResponse(ResultData<RecommendRoute> response) {

        activity.hideLoading();

        if (ReleasePassengerRouteActivity.access$1600(activity)) {
            Intent intent = new Intent();
            intent.putExtra("haha_extra_data", activity.route);
            ActivityStack.getInstance().finishGroupWithResultIntent("task_request",
                    Activity.RESULT_OK, intent);

        } else {

            // A null reply is read as id 0, so a null reply or an id of 0 or below shows the
            // failure toast instead.
            int id = (response==null?0:response.getId());
            if ((response != null) && (id > 0)) {

                activity.saveRouteLocally();

                PassengerRoute route = activity.getRoute();
                route.setPassenger_route_id(id);

                ReleasePassengerSuccessActivity_.intentBuilder(activity)
                        .setRoute(route)
                        .setRecommendRoute(response.getData())
                        .start();
                NetworkService.sendSelfMessage(activity, response.getMsgList());

                Intent intent = new Intent();
                intent.putExtra("haha_extra_data", activity.route);
                ActivityStack.getInstance().finishGroupWithResultIntent("task_request",
                        Activity.RESULT_OK, intent);
            } else {
                activity.showLongToast("发布拼车请求失败");
            }

        }
    }
}
