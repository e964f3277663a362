/*
 * Shows one of the driver's routes: start and end, start time, seats sold and left or an expired
 * notice, and a count of orders needing handling. setRoute stores the route and, when it is not
 * null, fills the texts and makes the whole row respond to taps and long presses. A tap opens the
 * route's trade detail screen by route id. A long press offers deletion, but only when the network
 * is reachable.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.driver.DriverRouteTradeDetailActivity_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.ToastUtil;

import hirondelle.date4j.DateTime;

public class DriverRouteListItemView extends LinearLayout implements
        View.OnClickListener, View.OnLongClickListener {
    TextView routeStartTime;
    TextView routeStartEnd;
    TextView routeStatus;
    TextView tradeInfo;

    RouteActionListener actionListener;

    public interface RouteActionListener {
        void onRouteAction(Route route);
    }

    Route route;

    public DriverRouteListItemView(Context context) {
        super(context);
    }

    public DriverRouteListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB)
    public DriverRouteListItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Uses the shared route_start_end_format string, with start as the first argument and end as
     * the second.
     */
    private void showRouteStartEnd() {
        routeStartEnd.setText(String.format(
                getResources().getString(R.string.route_start_end_format),
                route.getRoute_start(), route.getRoute_end()));
    }

    private void showStartTime() {
        // Falls back to the raw value when it cannot be parsed as a date
        try {
            // Both the DateTime construction and the format call sit in the try, so a failure at
            // either point shows the raw start time. Bars mark literal text in the date4j pattern.
            String dateStr = new DateTime(route.getRoute_start_time())
                    .format("MM|月|DD|日| hh:mm");
            routeStartTime.setText(dateStr);
        } catch (Exception e) {
            routeStartTime.setText(route.getRoute_start_time());
        }
    }

    private void showSeatStatus() {
        // Status 4 replaces the seat counts with an expired notice. Otherwise sold seats are total
        // minus available: 4 seats with 1 available gives 3 sold and 1 left.
        if (route.getRoute_status() == 4) {
            routeStatus.setText("线路没有乘客预订，已过期");
        } else {
            routeStatus.setText(String.format("此线路已售出%d个座位，余座%d", route
                    .getRoute_seats() - route.getRoute_seats_available(), route
                    .getRoute_seats_available()));
        }
    }

    private void showPendingCount() {
        // The line is hidden for a count of zero or less and shown with the count otherwise. Both
        // cases are set, so the row is correct whichever route it held before.
        if (route.getTrade_pending_count() > 0) {
            tradeInfo.setText(String.format("%d个需要处理的订单",
                    route.getTrade_pending_count()));
            tradeInfo.setVisibility(View.VISIBLE);
        } else {
            tradeInfo.setVisibility(View.GONE);
        }
    }

    private void registerLongClick() {
        setOnLongClickListener(this);
    }

    void showDeleteDialog() {
        // Without a network connection only a toast is shown. Otherwise a one-item dialog appears,
        // and its choice goes to a listener holding this view.
        if (!DialogUtils.isNetworkAvailable(getContext())) {
            ToastUtil.show(getContext(), "没有连接互联网");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(new String[] { "删除" }, new DriverRouteDeleteClickListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        DriverRouteTradeDetailActivity_.builder(getContext())
                .routeId(route.getRoute_id()).start();
    }

    @Override
    public boolean onLongClick(View v) {
        showDeleteDialog();
        return true;
    }

    /**
     * A null route is stored, but nothing is redrawn and no listeners are set, so the views keep
     * what they showed before.
     */
    public void setRoute(Route route) {
        this.route = route;
        if (route != null) {
            showRouteStartEnd();
            showStartTime();
            showSeatStatus();
            showPendingCount();
            registerLongClick();
            setOnClickListener(this);
        }
    }

    public void setRouteActionOnClickListener(RouteActionListener listener) {
        this.actionListener = listener;
    }

}
