/*
 * Forwards every click on its view to logout of the held OnlineComplaintsActivity_, ignoring which
 * view was clicked.
 */
package com.torlatro.haha.ui.more;

import android.view.View;

class ComplaintsLogoutClickListener implements View.OnClickListener {
    private final OnlineComplaintsActivity_ activity;

    ComplaintsLogoutClickListener(OnlineComplaintsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
