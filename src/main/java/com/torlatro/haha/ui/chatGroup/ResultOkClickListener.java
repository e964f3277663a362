/*
 * Closes the edit screen with RESULT_OK; the result is set before finish so that the starting
 * activity receives it.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.view.View;

class ResultOkClickListener implements View.OnClickListener {

  final EditChatGroupActivity activity;

    @Override
    public void onClick(View v) {

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    ResultOkClickListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
