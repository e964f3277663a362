/*
 * Click handler that asks the DriverRouteTradeDetailHeadView_ it holds to open the chat group
 * through openChatGroup.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class TradeDetailHeadSecondClickListener implements View.OnClickListener
{

    final DriverRouteTradeDetailHeadView_ headView;

    TradeDetailHeadSecondClickListener(DriverRouteTradeDetailHeadView_ headView)
    {
        this.headView = headView;
    }

    @Override
    public void onClick(View v)
    {
        headView.openChatGroup();
    }

}
