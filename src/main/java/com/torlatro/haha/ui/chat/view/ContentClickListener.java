/*
 * Forwards a click on a group-verify message's root view to the host's onContentClick, which may
 * open a group page depending on system type.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class ContentClickListener implements View.OnClickListener {

   final GroupVerifyMessageView host;

    ContentClickListener(GroupVerifyMessageView systemMessageView) {
        host = systemMessageView;
    }

    @Override
    public void onClick(View v) {
        host.onContentClick();
    }

}
