/*
 * Click listener that calls the activity's searchRoutes on every click, whichever view was
 * clicked.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final ChatActivityV2_ activity;

    SettingClickListener(final ChatActivityV2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchRoutes();
    }
}
