/*
 * Opens ChooseLocationHotActivity with the activity's locationType as the "type" extra. That
 * screen reads the extra, defaulting to 0, to choose which hot locations GeoDao loads.
 */
package com.torlatro.haha.ui.location;

import android.content.Intent;
import android.view.View;

class OpenHotActivityClickListener implements View.OnClickListener {
    final ChooseLocationActivity activity;

    OpenHotActivityClickListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(),
                ChooseLocationHotActivity.class).putExtra("type", activity.locationType));
    }

}
