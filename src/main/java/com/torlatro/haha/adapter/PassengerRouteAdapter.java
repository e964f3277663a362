/*
 * Draws route search results in two layouts, long and short, picked per item from the route's long
 * flag. The view family depends on the role given at construction. Role 2 uses passenger item
 * views that also get the switch-role listener; any other role uses card views filled through
 * bind. Recycled views are cast back to the class expected for the item's type.
 */
package com.torlatro.haha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.search.passengerRoute.SearchLongPassengerItemView;
import com.torlatro.haha.ui.search.passengerRoute.LongPassengerItemViewWrapper;
import com.torlatro.haha.ui.search.passengerRoute.SearchPassengerItemView;
import com.torlatro.haha.ui.search.passengerRoute.PassengerItemViewWrapper;
import com.torlatro.haha.ui.view.BaseViewHelper;
import com.torlatro.haha.ui.view.SearchRouteView;
import com.torlatro.haha.ui.view.LongRouteResultView;
import com.torlatro.haha.ui.view.RouteCardView;
import com.torlatro.haha.ui.view.RouteResultItemView;

public class PassengerRouteAdapter extends BaseListAdapter<SearchRouteItem> {

    /**
     * Only the value 2 selects the passenger item views; any other value uses the card views.
     */
    private int role;

    public PassengerRouteAdapter(Context context, int role) {
        super(context);

        this.role = role;
    }

    /**
     * Handed to every passenger row in getView and never to card rows. Rows drawn before it is set
     * receive null.
     */
    private BaseViewHelper switchRoleListener;

    public void setSwitchRoleListener(BaseViewHelper switchRoleListener) {
        this.switchRoleListener = switchRoleListener;
    }

    @Override
    public int getItemViewType(int position) {
        SearchRouteItem item = items.get(position);
        // Returns type 1 when the long flag equals 1 and type 0 otherwise, so a flag of 2 also
        // counts as short.
        boolean isLong = item.getRoute().getRoute_is_long() == 1;
        return isLong ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default of one type plus one gives the two types, 0 and 1, returned above.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchRouteItem item = items.get(position);
        View reused = null;
        View view = null;
        SearchLongPassengerItemView longView = null;
        SearchPassengerItemView shortView = null;

        int viewType = getItemViewType(position);

        if (role == 2) {
            if (convertView == null) {
                if (viewType == 1) {
                    // The new view is kept both as the returned view and as the typed reference
                    // that gets filled below.
                    view = longView = LongPassengerItemViewWrapper
                            .create(context);
                } else {
                    view = shortView = PassengerItemViewWrapper.create(context);
                }
            } else {
                reused = convertView;
                // The cast matches the view type because the list view only recycles views of the
                // same type.
                if (viewType == 1) {
                    longView = (SearchLongPassengerItemView) reused;
                    view = reused;
                } else {
                    shortView = (SearchPassengerItemView) reused;
                    view = reused;
                }

            }
            // The listener and item are reapplied on every call, so recycled rows pick up the
            // current listener and data.
            if (viewType == 1) {
                if (longView != null) {
                    longView.setOnSwitchRoleListener(switchRoleListener);
                    longView.setItem(item);
                }
            } else {
                if (shortView != null) {
                    shortView.setOnSwitchRoleListener(switchRoleListener);
                    shortView.setItem(item);
                }
            }
        } else {
            SearchRouteView cardView = null;
            RouteCardView itemCardView = null;

            if (convertView == null) {
                if (viewType == 1) {
                    view = cardView = LongRouteResultView.create(context);
                } else {
                    view = itemCardView = RouteResultItemView.create(context);
                }
            } else {
                reused = convertView;
                if (viewType == 1) {
                    // Reused long rows are cast to the concrete class created above and then bound
                    // through the SearchRouteView reference.
                    cardView = (LongRouteResultView) reused;
                    view = reused;
                } else {
                    itemCardView = (RouteCardView) reused;
                    view = reused;
                }
            }

            if (viewType == 1) {
                if (cardView != null) {
                    cardView.bind(item);
                }
            } else {
                if (itemCardView != null) {
                    itemCardView.bind(item);
                }
            }
        }

        return view;
    }

}
