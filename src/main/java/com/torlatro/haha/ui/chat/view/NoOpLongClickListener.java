/*
 * Long-click listener for the group-verify message root that does nothing and returns false,
 * leaving the long press unconsumed.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {

   final GroupVerifyMessageView host;

    NoOpLongClickListener(GroupVerifyMessageView groupVerifyMessageView) {
        host = groupVerifyMessageView;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
