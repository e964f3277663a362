/*
 * Handles a tap on a row of the activity's route list. It shows a loading dialog and builds a
 * MessageApi.addPassengerMessage request carrying the tapped passenger route's id, then hands the
 * request to the activity. RouteDeleteResponseListener and RouteDeleteErrorListener are both built
 * with this listener and handle the outcome.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class MyReleaseRouteItemClickListener implements AdapterView.OnItemClickListener{
    final MyReleasePassengerRouteListActivity activity;

    MyReleaseRouteItemClickListener(MyReleasePassengerRouteListActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PassengerRoute info = (PassengerRoute) parent.getAdapter().getItem(position);
        LoadingDialogUtils.showLoading(activity, "正在发送....");
        // With no group set on the activity, group id 0 is sent.
        int groupId = activity.group ==null? 0:activity.group.getGroup_id();
        Request<?> request = MessageApi.addPassengerMessage(activity.receiverId, groupId, info.getPassenger_route_id(), activity.nearbyGroup, activity.commutingGroup, new RouteDeleteResponseListener(this), new RouteDeleteErrorListener(this));
        activity.addRequest(request);
    }
}
