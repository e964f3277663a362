/*
 * Runs once, before the more screen's container is first drawn. It computes one item width from
 * the container and margin, then adds one tag view per Geo in pois, each wired to the activity's
 * click listener.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.ViewTreeObserver;

import com.app.model.detail.Geo;

class MoreHotGroupLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final MoreHotGroupActivity activity;
    
    MoreHotGroupLayoutListener(MoreHotGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the tags are added only once.
        activity.groupContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        int itemWidth = PrepareSearchChatGroupActivity.computeItemWidth(activity.groupContainer, activity.innerMargin);
        int count = activity.pois.size();
        for(int i = 0; i < count; i++){
            Geo g = activity.pois.get(i);
            PrepareSearchChatGroupActivity.addTagView(activity, g, itemWidth, activity.innerItemHeight, activity.innerMargin, 
                    activity.groupContainer, i, activity.clickListener);
        }
        // Returning false cancels this drawing pass, so the container is drawn again with the new
        // tag views.
        return false;
    }

}
