/*
 * Binds a route item to a header row that shows the route's departure time, its start and end (or
 * a fixed label for route type 4) and a group-chat icon, and offers two actions on that route.
 * bind must run first, and only after the view fields have been assigned, because every other
 * method reads routeItem and the view fields without null checks. openTradeDetail opens the
 * route's trade detail screen by route id. enterChatGroup either opens an existing group chat or
 * first asks the server to create a temporary group through the application's shared request
 * queue.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.DriverOrderList;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.driver.DriverRouteTradeDetailActivity_;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.Logger;

import java.util.Date;

import hirondelle.date4j.DateTime;

/**
 * Header of a driver's order list item; the view fields stay null here until the subclass assigns
 * them after inflating its layout.
 */
public class DriverOrderListItemHeadView extends RelativeLayout {

    TextView routeStartTime;
    TextView routeStartEnd;
    ImageView chatGroupIcon;

    View arrowView;

    /**
     * Item shown by this header; null until bind is called.
     */
    private DriverOrderList.RouteItem routeItem;

    public DriverOrderListItemHeadView(Context context) {
        super(context);
    }

    public DriverOrderListItemHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriverOrderListItemHeadView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The icon shows when the item is already a group or can create one, which are the two cases
     * enterChatGroup handles; otherwise it is removed from the layout.
     */
    private void updateChatGroupIcon() {
        chatGroupIcon
                .setVisibility(routeItem.isCreateGroup()
                        || routeItem.isGroup() ? VISIBLE : GONE);
    }

    private void updateRouteText() {
        Route route = routeItem.getRoute();
        // The timestamp is wrapped in a java.util.Date, so it is read as milliseconds since the
        // epoch.
        routeStartTime.setText(DateUtils.formatDate(new Date(route.getTimeStamp()), "MM月dd日 HH:mm"));
        Logger.logDebug("DriverOrderListItemHeadView", "type:"+route.getRoute_type());
        // Route type 4 has no start/end to show
        if(route.getRoute_type()==4){
            // The arrow is set in both branches, so a reused header that showed another route type
            // does not keep the wrong state.
            arrowView.setVisibility(View.GONE);
        	routeStartEnd.setText("直接付款");
        }else {
        	arrowView.setVisibility(View.VISIBLE);
        	routeStartEnd.setText(String.format(getResources().getString(R.string.route_start_end_format),
        			route.getRoute_start(), route.getRoute_end()));
		}

    }

    /**
     * Uses the same type-4 exclusion as updateRouteText, so such routes open no detail screen. A
     * null route is also ignored, but routeItem itself must already be bound.
     */
    void openTradeDetail() {
        Route route = routeItem.getRoute();
        if (route != null && route.getRoute_type() != 4) {
            DriverRouteTradeDetailActivity_
                    .builder(getContext())
                    .routeId(route.getRoute_id())
                    .start();
        }
    }

    /**
     * Stores the item and refreshes the icon and text; call again with each new item when the view
     * is reused.
     */
    public void bind(DriverOrderList.RouteItem routeItem) {
        this.routeItem = routeItem;
        updateChatGroupIcon();
        updateRouteText();
    }


    void enterChatGroup() {
        Route route = routeItem.getRoute();

        String start = route.getRoute_start_time();
        // Falls back to the raw start time when date4j cannot parse it. In the date4j pattern,
        // text between bars is literal, MM and DD are month and day, and hh:mm gives the hour and
        // minute.
        String date = DateTime.isParseable(start) ? new DateTime(start)
                .format("MM|月|DD|日| hh:mm") : start;

        // The group name is the formatted start time followed by the route end, and it is passed
        // to both branches below.
        String groupName = String.format("%s 到%s", date,
                route.getRoute_end());

        // Open the existing group chat, or ask the server to create the group first
        if (routeItem.isGroup()) {
            // isGroup is tested first, so an item with both flags opens its existing group and
            // does not create another.
            ChatGroup group = new ChatGroup();
            group.setGroup_id(routeItem.getGroup_id());
            group.setGroup_name(groupName);
            ChatUtils.openGroupChat(getContext(), group);
        } else if (routeItem.isCreateGroup()) {
            // The cast requires the view to sit in a FragmentActivity. The loading dialog is shown
            // before the request is queued, and the request carries the route id and two listeners
            // that hold this view. When neither flag is set, the method does nothing.
            LoadingDialogUtils.showLoading((FragmentActivity) getContext(), "正在启动群.....");
            BaseRequest<Integer> request = GroupRequests.createTempGroup(
                    routeItem.getRoute().getRoute_id(),
                    new GroupIdResponseListener(this, groupName), new GroupErrorListener(this));
            HahaApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
