/*
 * List item view that shows a passenger route's start and end addresses. setRouteInfo stores the
 * route and rewrites both address text views at once. The text view fields must therefore be
 * assigned before that call, as the subclass does after inflating its layout.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.model.PassengerRoute;

public class PassengerRouteItemView extends RelativeLayout
{

    TextView       startAddrView;
    TextView       endAddrView;
    TextView       wayPointsView;
    PassengerRoute routeInfo;

    /** 构造函数 */
    public PassengerRouteItemView(Context context)
    {
        super(context);
    }

    private void setAddressText(TextView view, String city, String addr)
    {
        // A null address shows as empty text; passed straight to format, it would print the word
        // null.
        view.setText(String.format("%s", addr != null ? addr : ""));
    }

    void updateAddresses()
    {
        setAddressText(startAddrView, routeInfo.getDisplayStartCity(), routeInfo.getDisplayStartAddr());
        setAddressText(endAddrView, routeInfo.getDisplayEndCity(), routeInfo.getDisplayEndAddr());
    }

    /**
     * @return the routeInfo
     */
    public PassengerRoute getRouteInfo()
    {
        return routeInfo;
    }

    /**
     * @param routeInfo the routeInfo to set
     */
    public void setRouteInfo(PassengerRoute routeInfo)
    {
        // The addresses are refreshed right away, so calling this again with a different route
        // rewrites the row.
        this.routeInfo = routeInfo;
        updateAddresses();
    }
}
