/*
 * Binds the header view to its layout through the androidannotations view API. Each constructor
 * registers this view with a private notifier. onFinishInflate inflates the layout and fires that
 * notifier, which runs onViewChanged to look up widgets, attach click listeners and call
 * initLayout. build is for creation from code, where nothing else calls onFinishInflate.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class DriverRouteTradeDetailHeadView_ extends DriverRouteTradeDetailHeadView
    implements org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * onFinishInflate can come from both build and the framework; this flag keeps the layout from
     * being inflated twice.
     */
    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier inflateHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public DriverRouteTradeDetailHeadView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    public DriverRouteTradeDetailHeadView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public DriverRouteTradeDetailHeadView_(Context context) {
        super(context);
        initHelper();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_driver_route_trade_detail_head, this);
            inflateHelper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily swaps in this instance's notifier so the registration lands only there, then
     * restores whichever notifier was current.
     */
    private void initHelper() {
        org.androidannotations.api.view.OnViewChangedNotifier helper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(inflateHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
    }

    public static DriverRouteTradeDetailHeadView build(Context context) {
        DriverRouteTradeDetailHeadView_ instance = new DriverRouteTradeDetailHeadView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        tradeStatusTips = ((TextView) finder.findViewById(R.id.trade_status_tips));
        seatsPriceText = ((TextView) finder.findViewById(R.id.route_seats_price));
        routeText = ((TextView) finder.findViewById(R.id.route_start_end));
        timeText = ((TextView) finder.findViewById(R.id.route_time));
        chatGroupIcon = ((ImageView) finder.findViewById(R.id.chatGroup));
        editButton = (finder.findViewById(R.id.editRoute));
        pointText = ((TextView) finder.findViewById(R.id.route_point));
        View view_editRoute = finder.findViewById(R.id.editRoute);
        if (view_editRoute!= null) {
            view_editRoute.setOnClickListener(new TradeDetailHeadFirstClickListener(this));
        }
        View view_chatGroup = finder.findViewById(R.id.chatGroup);
        if (view_chatGroup!= null) {
            view_chatGroup.setOnClickListener(new TradeDetailHeadSecondClickListener(this));
        }
        initLayout();
    }

}
