/*
 * Lists trades and trade messages together. Trade items use an order-item view whose delete
 * listener removes the trade from the shared list and refreshes. Every other item is treated as a
 * TradeMsgItem. isEnabled catches any exception from the base check and reports the row as
 * disabled.
 */
package com.torlatro.haha.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.model.Trade;
import com.torlatro.haha.model.TradeMsgItem;
import com.torlatro.haha.ui.view.PassengerOrderItemView;
import com.torlatro.haha.ui.view.TradeListItemView;
import com.torlatro.haha.ui.view.TradeMsgListItemView;
import com.torlatro.haha.ui.view.TradeMsgListItemView_;

public class TradeMsgAdapter extends BaseListAdapter<Object> {

    public TradeMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {

        // One default type plus one gives type 0 for trades and type 1 for messages.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Any item that is not a Trade is type 1 and is cast to TradeMsgItem in getView, so the
        // list may hold only these two classes.
        return getItem(position) instanceof Trade ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int viewType = getItemViewType(position);
        View view = null;
        TradeMsgListItemView itemView = null;
        PassengerOrderItemView itemView3 = null;
        if (convertView == null) {
            if (viewType == 0) {
                // This casts the adapter's context, so the adapter must be built with a
                // FragmentActivity for trade rows to be created.
                itemView3 = TradeListItemView.create((FragmentActivity) context);
                view = itemView3;
            } else {
                itemView = TradeMsgListItemView_.build(context);
                view = itemView;
            }
        } else {
            if (viewType == 0) {
                itemView3 = (PassengerOrderItemView) convertView;
            } else {
                itemView = (TradeMsgListItemView) convertView;
            }
            view = convertView;
        }
        if (viewType == 0) {
            itemView3.setTrade((Trade) item, 0);
            // A fresh listener is attached on each bind. It removes the trade from items by equals
            // and refreshes, and does nothing if the trade is already gone.
            itemView3
                    .setOnTradeDeleteListener(new PassengerOrderItemView.OnTradeDeleteListener() {

                        @Override
                        public void onTradeDelete(Trade trade) {
                            if (items.contains(trade)) {
                                items.remove(trade);
                                notifyDataSetChanged();
                            }

                        }
                    });
        } else {
            itemView.setTradeMsgItem((TradeMsgItem) item);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        try {
            // Any exception from the base check is logged, and the row is made unclickable instead
            // of crashing.
            return super.isEnabled(position);
        } catch (Exception e) {
            Log.e("HahaPinche", e.getMessage(), e);
            return false;
        }
    }

}
