/*
 * Opens the user's own group list, then closes the edit screen with RESULT_OK.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.view.View;

class OpenMyGroupClickListener implements View.OnClickListener {

  final EditChatGroupActivity activity;

    @Override
    public void onClick(View v) {

        MyChatGroupActivity_.intent(activity).start();

        // The result is set before finish so that it reaches the activity that started this
        // screen.
        activity.setResult(Activity.RESULT_OK);

        activity.finish();

    }

    OpenMyGroupClickListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
