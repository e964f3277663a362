/*
 * Handles a successful delete in the recommend list. It dismisses the loading dialog, shows a
 * success toast, and removes the deleted item from the adapter's items. When no items remain, it
 * shows the empty state.
 */
package com.torlatro.haha.ui.search.route;

import android.widget.Toast;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;

 class RecommendDeleteResponseListener implements Response.Listener<String> {
     final RecommendRouteFragment fragment;
     final Object item;

    RecommendDeleteResponseListener(RecommendRouteFragment fragment, Object item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(String message) {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        Toast.makeText(fragment.getActivity(), "删除成功!", Toast.LENGTH_SHORT).show();
        // The response message is not read; reaching this callback is what signals success.
        ArrayList currentItems = fragment.adapter.getItems();
        if (currentItems != null) {
            // ArrayList.remove(Object) matches the item given at construction by equals. The list
            // is then handed back to setItems to refresh the view.
            currentItems.remove(item);
            fragment.adapter.setItems(currentItems);
            if (currentItems.isEmpty()) {
                fragment.showEmptyState();
            }
        }
    }
}
