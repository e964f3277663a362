/*
 * Click handler for hot grid cells that passes the Geo stored in the tapped view's tag to
 * onLocationLoaded.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

import com.app.model.detail.Geo;

class HotItemClickListener implements View.OnClickListener {
    final ChooseLocationHotActivity activity;

    HotItemClickListener(ChooseLocationHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLocationLoaded((Geo) v.getTag());

    }
}
