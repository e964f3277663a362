/*
 * Click handler that calls cancelHideTimer on the held EditUserInfoActivity_ each time its view is
 * clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class EditUserInfoSecondClickListener implements View.OnClickListener {
    final EditUserInfoActivity_ activity;

    EditUserInfoSecondClickListener(EditUserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelHideTimer();
    }
}
