package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class DriverRouteTradeDetailHeadView_ extends DriverRouteTradeDetailHeadView
    implements n.a.a.a.a_2, n.a.a.a.b_2
{

    private boolean inflated = false;
    private final n.a.a.a.c_2 inflateHelper = new n.a.a.a.c_2();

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
            inflateHelper.a((n.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        n.a.a.a.c_2 helper = n.a.a.a.c_2.a(inflateHelper);
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        n.a.a.a.c_2.a(helper);
    }

    public static DriverRouteTradeDetailHeadView build(Context context) {
        DriverRouteTradeDetailHeadView_ instance = new DriverRouteTradeDetailHeadView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void a(n.a.a.a.a_2 finder) {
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
