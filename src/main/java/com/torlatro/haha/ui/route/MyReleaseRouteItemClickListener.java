package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

/**
 * 选中一条自己发布的线路：发到当前的聊天（某人、某群、附近或上下班拼车群）里
 */
class MyReleaseRouteItemClickListener implements AdapterView.OnItemClickListener {

    final MyReleaseRouteListActivity activity;

    MyReleaseRouteItemClickListener(MyReleaseRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Route route = (Route) parent.getAdapter().getItem(position);
        LoadingDialogUtils.showLoading(activity, "正在发送....");
        int groupId = activity.chatGroup == null ? 0 : activity.chatGroup.getGroup_id();
        activity.addRequest(MessageApi.addRouteMessage(activity.receiverUserId, groupId,
                route.getRoute_id(), activity.hasLocation, activity.isWork,
                new RouteMessageSendListener(activity), new RouteMessageErrorListener(activity)));
    }
}
