/*
 * Forwards a click on the refuse button to its SystemMessageView, which then runs verification
 * handling with flag 2.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class RefuseClickListener implements View.OnClickListener {

    final SystemMessageView host;

    RefuseClickListener(SystemMessageView systemMessageView) {
        host = systemMessageView;
    }

    @Override
    public void onClick(View v) {
        host.refuseVerify();
    }
}
