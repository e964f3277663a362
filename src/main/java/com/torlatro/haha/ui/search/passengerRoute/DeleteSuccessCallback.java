/*
 * Handles a successful delete of a recommended route: it closes the loading dialog opened by
 * deleteItem, shows a success toast, removes the deleted entry from the fragment's adapter list
 * and switches to the empty view when nothing is left.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.widget.Toast;

import com.android.volley.Response;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;

class DeleteSuccessCallback implements Response.Listener<String> {

    final RecommendPassengerRouteFragment fragment;

    final Object item;

    DeleteSuccessCallback(RecommendPassengerRouteFragment fragment, Object item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        Toast.makeText(fragment.getActivity(), "删除成功!", Toast.LENGTH_SHORT)
                .show();
        ArrayList<SearchRouteItem> items = fragment.adapter.getItems();
        if (items != null) {
            // List.remove(Object) drops the first element equal to item; if none matches, the list
            // is unchanged but is still set again on the adapter.
            items.remove(item);
            fragment.adapter.setItems(items);

            if (items.isEmpty()) {
                fragment.showEmpty();
            }
        }
    }
}
