/*
 * Click handler that forwards each click to getPageName on the held EditUserInfoActivity_
 * instance.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class EditUserInfoFirstClickListener implements View.OnClickListener {
    final EditUserInfoActivity_ activity;

    EditUserInfoFirstClickListener(EditUserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPageName();
    }
}
