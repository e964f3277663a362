/*
 * Click handler that calls removeTipView on the held EditUserInfoActivity_ each time its view is
 * clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class EditUserInfoThirdClickListener implements View.OnClickListener {
    final EditUserInfoActivity_ activity;

    EditUserInfoThirdClickListener(EditUserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeTipView();
    }
}
