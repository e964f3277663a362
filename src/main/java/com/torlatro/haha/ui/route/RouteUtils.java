package com.torlatro.haha.ui.route;

import com.torlatro.haha.util.RouteHelper;

/**
 * 线路相关的判断
 */
public class RouteUtils {

    /**
     * 用户是否设置了家和公司的地点（有了这两个地点才有上下班路线可用）
     */
    public static boolean isLocationReady() {
        return RouteHelper.buildPassengerForwardRoute() != null;
    }
}
