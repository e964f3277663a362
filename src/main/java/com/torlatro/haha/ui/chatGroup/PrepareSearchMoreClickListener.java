/*
 * Opens the more screen with all hot tags from the last response, for result with request code 1.
 * A click does nothing while results is null or empty, as it is before the first response.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class PrepareSearchMoreClickListener implements View.OnClickListener {

    final PrepareSearchChatGroupActivity activity;
    
    PrepareSearchMoreClickListener(PrepareSearchChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(activity.results != null && !activity.results.isEmpty()){
            MoreHotGroupActivity_.intent(activity)
                             .pois(activity.results)
                             .startForResult(1);
        }
    }
    
}
