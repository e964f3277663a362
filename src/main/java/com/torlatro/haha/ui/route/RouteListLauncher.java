package com.torlatro.haha.ui.route;

import android.content.Context;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.route.passenger.MyReleasePassengerRouteListActivity_;

/**
 * 聊天里"发送线路 / 发送拼车请求"：打开自己发布的线路（车主）或拼车请求（乘客）列表，
 * 选中的一条发到当前聊天。按聊天的类型带上接收方：附近拼车群、上下班拼车群、某个群或某个人。
 */
public class RouteListLauncher {

    public static void showRoutesNearby(Context context, double lat, double lng) {
        MyReleaseRouteListActivity_.intentBuilder(context).withNearbyGroup(true)
                .withLat(lat).withLng(lng).start();
    }

    public static void showRoutesDuty(Context context) {
        MyReleaseRouteListActivity_.intentBuilder(context).withCommutingGroup(true).start();
    }

    public static void showRoutesInGroup(Context context, int groupId, String groupName,
            int groupType, int groupVerified) {
        MyReleaseRouteListActivity_.intentBuilder(context)
                .withChatGroup(buildGroup(groupId, groupName, groupType, groupVerified)).start();
    }

    public static void showRoutesForUser(Context context, int userId) {
        MyReleaseRouteListActivity_.intentBuilder(context).withReceiverUserId(userId).start();
    }

    public static void showRequestsNearby(Context context, double lat, double lng) {
        MyReleasePassengerRouteListActivity_.intentBuilder(context).withNearbyGroup(true)
                .withLat(lat).withLng(lng).start();
    }

    public static void showRequestsDuty(Context context) {
        MyReleasePassengerRouteListActivity_.intentBuilder(context).withCommutingGroup(true)
                .start();
    }

    public static void showRequestsInGroup(Context context, int groupId, String groupName,
            int groupType, int groupVerified) {
        MyReleasePassengerRouteListActivity_.intentBuilder(context)
                .withChatGroup(buildGroup(groupId, groupName, groupType, groupVerified)).start();
    }

    public static void showRequestsForUser(Context context, int userId) {
        MyReleasePassengerRouteListActivity_.intentBuilder(context).withReceiverId(userId)
                .start();
    }

    private static ChatGroup buildGroup(int groupId, String groupName, int groupType,
            int groupVerified) {
        ChatGroup group = new ChatGroup();
        group.setGroup_id(groupId);
        group.setGroup_name(groupName);
        group.setGroup_type(groupType);
        group.setGroup_verified(groupVerified);
        return group;
    }
}
