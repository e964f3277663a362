/*
 * Click handler on the search preparation screen; a click calls the activity's getPageName and no
 * other method.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class PrepareSearchChatGroupClickListener implements View.OnClickListener {

    final PrepareSearchChatGroupActivity_ activity;
    
    PrepareSearchChatGroupClickListener(PrepareSearchChatGroupActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.getPageName();
    }
}
