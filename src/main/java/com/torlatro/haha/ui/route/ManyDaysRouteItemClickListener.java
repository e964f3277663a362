package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 多日拼车里的一条线路：打开线路详情（过期、满座、已删除或自己的线路不打开）
 */
class ManyDaysRouteItemClickListener implements AdapterView.OnItemClickListener {

    final ManyDaysRouteListActivity activity;

    ManyDaysRouteItemClickListener(ManyDaysRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        if (o instanceof SearchRouteItem) {
            SearchRouteItem item = (SearchRouteItem) o;
            if (item.getRoute() == null || item.isExpired() || item.getRoute().seatIsFull()
                    || item.getRoute().getRoute_delete() == 1
                    || item.getRoute().getFk_user_id() == SharedPrefs.OwnUserConfig.getId()) {
                return;
            }
            RouteDetailActivity_.intent(activity).routeId(item.getRoute().getRoute_id()).start();
        }
    }
}
