package com.torlatro.haha.ui.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.database.RouteDao;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 发布或修改车主线路成功后的共同步骤：记入本地线路历史（发布页的"历史线路"），
 * 把服务器生成的群消息交给聊天服务，并通知线路列表刷新。
 */
public class RouteReleaseHelper {

    public static final String ACTION_ROUTE_UPDATED = "action_broadcast_addOrUpdateRoute_success";

    public static void onRouteSaved(Context context, Route route, String msgList) {
        if (route.getFk_user_id() == 0) {
            route.setFk_user_id(SharedPrefs.OwnUserConfig.getId());
        }
        route.setRoute_save_date(System.currentTimeMillis());
        RouteDao.getInstance().saveRoute(route);

        if (!TextUtils.isEmpty(msgList)) {
            NetworkService.sendSelfMessage(context, msgList);
        }

        Intent intent = new Intent(ACTION_ROUTE_UPDATED);
        intent.putExtra("extra_route", route);
        context.sendBroadcast(intent);
    }
}
