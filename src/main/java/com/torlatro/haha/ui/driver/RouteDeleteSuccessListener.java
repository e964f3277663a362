/*
 * On a successful route deletion, this shows a success toast and closes the loading dialog. It
 * then drops the deleted Route from the fragment's adapter and lowers the fragment's stored route
 * total by one, so the displayed count follows.
 */
package com.torlatro.haha.ui.driver;

import com.android.volley.Response;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;

class RouteDeleteSuccessListener implements Response.Listener<Integer> {
    final DriverRouteListFragment fragment;
    final Route route;

    RouteDeleteSuccessListener(DriverRouteListFragment fragment, Route route) {
        super();
        this.fragment = fragment;
        this.route = route;
    }

    @Override
    public void onResponse(Integer count) {
        ToastUtil.show(fragment.getActivity(), "删除成功");
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        ArrayList<Route> routes = fragment.adapter.getRoutes();
        // Removal matches by Route.equals; the count update below runs whether or not an element
        // was actually removed.
        routes.remove(route);
        fragment.adapter.setRoutes(routes);
        // routeList stays null until a list response has been stored, so the count is only
        // adjusted once a total is known.
        if (fragment.routeList != null) {
            int num = fragment.routeList.getCount();
            fragment.routeList.setCount(num - 1);
            fragment.updateRouteCount(fragment.routeList.getCount());
        }
    }
}
