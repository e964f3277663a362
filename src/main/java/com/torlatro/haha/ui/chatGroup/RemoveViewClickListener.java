/*
 * Removes the row holding the tapped view from pointContainer, so the button must sit directly
 * inside a row that pointContainer holds.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {

  final EditChatGroupActivity activity;

    @Override
    public void onClick(View v) {
        View p = (View) v.getParent();

        activity.pointContainer.removeView(p);
    }

    RemoveViewClickListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
