/*
 * Forwards a click on the accept button to its SystemMessageView, which then runs verification
 * handling with flag 1.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {

    final SystemMessageView host;

    AcceptClickListener(SystemMessageView systemMessageView) {
        host = systemMessageView;
    }

    @Override
    public void onClick(View v) {
        host.acceptVerify();
    }
}
