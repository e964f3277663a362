/*
 * Click handler that asks the DriverRouteTradeDetailHeadView_ it holds to open route editing
 * through openEditRoute.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class TradeDetailHeadFirstClickListener implements View.OnClickListener
{

    final DriverRouteTradeDetailHeadView_ headView;

    TradeDetailHeadFirstClickListener(DriverRouteTradeDetailHeadView_ headView)
    {
        this.headView = headView;
    }

    @Override
    public void onClick(View v)
    {
        headView.openEditRoute();
    }

}
