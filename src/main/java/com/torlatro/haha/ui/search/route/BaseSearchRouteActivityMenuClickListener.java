/*
 * Forwards every click on the view it is attached to to the given activity's onMenuClick; it holds
 * no other state.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

class BaseSearchRouteActivityMenuClickListener implements View.OnClickListener {
    final BaseSearchRouteActivity activity;

    BaseSearchRouteActivityMenuClickListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onMenuClick();
    }
}
