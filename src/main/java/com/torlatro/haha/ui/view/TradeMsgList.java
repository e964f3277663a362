/*
 * Shows a vertical list of trade message rows, one per item, and keeps two sets of the items:
 * those in state 0 (accepted) and those in state 1 (cancelled). setItems rebuilds the rows and
 * both sets from scratch. Each row reports state changes back through onStateChanged, which moves
 * the item between the sets. The remove methods delete rows and items for one set, and a listener
 * is told whenever the sets are rebuilt or updated.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torlatro.haha.model.TradeMsgItem;

import java.util.ArrayList;

public class TradeMsgList extends LinearLayout implements TradeMsgDetailLineView.StateChangedListener {

    /**
     * Holds the same list object passed to setItems, so the removeAll calls in the remove methods
     * also shrink the caller's list.
     */
    private ArrayList<TradeMsgItem.Item> items;

    /**
     * Both getters return these lists themselves, not copies, so callers see later changes to
     * them.
     */
    private ArrayList<TradeMsgItem.Item> acceptItems;
    private ArrayList<TradeMsgItem.Item> cancelItems;

    private OnListSelectedChangeListener listSelectedChangeListener;

    public TradeMsgList(Context context) {
        this(context, null);
    }

    public TradeMsgList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        acceptItems = new ArrayList<TradeMsgItem.Item>();
        cancelItems = new ArrayList<TradeMsgItem.Item>();
    }

    public void setItems(ArrayList<TradeMsgItem.Item> items) {
        if (items != null) {
            // A null argument skips everything, including the listener call, and leaves the old
            // rows and sets in place.
            removeAllViews();
            this.items = items;
            acceptItems.clear();// 重置状态
            cancelItems.clear();// 重置状态

            // Converts 15 dp to pixels, rounded to nearest; for example, density 2.0 gives 30.5,
            // which is cast to 30.
            int padding = (int) (getResources().getDisplayMetrics().density * 15 + 0.5f);

            for (TradeMsgItem.Item item : items) {
                TradeMsgDetailLineView view = TradeMsgDetailLineView_.create(getContext());
                view.setStateChangedListener(this);
                view.setData(item);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.bottomMargin = padding;
                addView(view, params);
                // state 0: accepted, 1: cancelled
                if (item.state == 0) {
                    // An item in any other state, such as 2, starts in neither set.
                    acceptItems.add(item);
                } else if (item.state == 1) {
                    cancelItems.add(item);
                }
            }

            // Fires once, after all rows exist, so the listener reads fully built sets.
            if (listSelectedChangeListener != null) {
                listSelectedChangeListener.onSelectedChanged();
            }
        }
    }

    public void removeAcceptItems() {
        // For each tracked item, this removes the first remaining row whose data has state 0,
        // scanning from the top. Rows are picked by state and not matched to the item object
        // itself.
        for (TradeMsgItem.Item item : acceptItems) {
            for (int i = 0; i < getChildCount(); ++i) {
                TradeMsgDetailLineView _c = (TradeMsgDetailLineView) getChildAt(i);
                if (_c.getData().state == 0) {
                    removeView(_c);
                    break;
                }
            }
        }
        // Removal from items uses the items' equals method.
        items.removeAll(acceptItems);
        acceptItems.clear();
    }

    public void removeCancelItems() {
        // Works like removeAcceptItems, but each pass picks the first row whose isCancelled check
        // passes.
        for (TradeMsgItem.Item item : cancelItems) {
            for (int i = 0; i < getChildCount(); ++i) {
                TradeMsgDetailLineView _c = (TradeMsgDetailLineView) getChildAt(i);
                if (_c.isCancelled()) {
                    removeView(_c);
                    break;
                }
            }
        }
        items.removeAll(cancelItems);
        cancelItems.clear();
    }

    public ArrayList<TradeMsgItem.Item> getAcceptItems() {
        return acceptItems;
    }

    public ArrayList<TradeMsgItem.Item> getCancelItems() {
        return cancelItems;
    }

    public void setListSelectedChangeListener(OnListSelectedChangeListener listSelectedChangeListener) {
        this.listSelectedChangeListener = listSelectedChangeListener;
    }

    public interface OnListSelectedChangeListener {

        /**
         * 选项变动
         */
        public void onSelectedChanged();
    }

    // states: 0 accepted, 1 cancelled, 2 normal
    @Override
    public void onStateChanged(int from, TradeMsgItem.Item item) {
        // from is the row's previous state and item.state is its new one. For example, going from
        // 2 to 1 only adds the item to cancelItems. Pairs not listed here, or unknown values,
        // leave both sets unchanged.
        switch (from) {
            case 0:
                switch (item.state) {
                    case 1:
                        // 由接受变成拒绝，拒绝列表增加该项，接受列表减少
                        acceptItems.remove(item);
                        cancelItems.add(item);
                        break;
                    case 2:
                        // 接受列表减少
                        acceptItems.remove(item);
                        break;
                }
                break;
            case 1:
                switch (item.state) {
                    case 0:
                        // 接受列表增加，拒绝列表减少
                        cancelItems.remove(item);
                        acceptItems.add(item);
                        break;
                    case 2:
                        // 拒绝列表减少
                        cancelItems.remove(item);
                        break;
                }
                break;
            case 2:
                switch (item.state) {
                    case 0:
                        // 接受列表增加
                        acceptItems.add(item);
                        break;
                    case 1:
                        // 拒绝列表增加
                        cancelItems.add(item);
                        break;
                }
                break;
        }

        // Fires after every state callback, even one that changed neither set.
        if (listSelectedChangeListener != null) {
            listSelectedChangeListener.onSelectedChanged();
        }

    }

}
