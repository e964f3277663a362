/*
 * Click handler that forwards each click on its view to getPageName on the held
 * BindingShareActivity_ instance.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class BindingShareClickListener implements View.OnClickListener {
    final BindingShareActivity_ activity;

    BindingShareClickListener(BindingShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPageName();
    }
}
