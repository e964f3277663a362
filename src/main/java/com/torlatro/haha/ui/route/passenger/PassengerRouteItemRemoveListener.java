/*
 * Removes a deleted route item from the list adapter and lowers the fragment's displayed total by
 * one before redrawing the list.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.ui.view.PassengerRouteListItem;

class PassengerRouteItemRemoveListener implements PassengerRouteListItem.OnDeletePassengerRouteListener {
        final PassengerRouteListFragment.PassengerRouteListAdapter adapter;

  
        PassengerRouteItemRemoveListener(PassengerRouteListFragment.PassengerRouteListAdapter a) {
            adapter = a;
        }
        
        @Override
        public void onDelete(PassengerRouteItem item) {
            // Removal and the count change happen only if the item is present, so a second delete
            // of the same item changes nothing.
            if (adapter.items.contains(item)) {
                adapter.items.remove(item);
                // The new total is the count from the fragment's last stored response minus one;
                // for example, a count of 5 is shown as 4.
                adapter.fragment.setTotalCount(adapter.fragment.response.getCount() - 1);
                adapter.notifyDataSetChanged();
            }
        }
    }
