/*
 * Passes a tap on the confirm button straight to the activity's confirmDelete, with no checks of
 * its own.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

  final DeleteGroupConfirmActivity_ activity;

  @Override
  public void onClick(View v) {
    activity.confirmDelete();
  }
    ConfirmClickListener(DeleteGroupConfirmActivity_ activity) {
        this.activity = activity;
    }
}
