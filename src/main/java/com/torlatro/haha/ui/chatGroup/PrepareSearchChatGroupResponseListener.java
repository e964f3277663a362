/*
 * Fills the search preparation screen's hot-group container from the hot tag response. The full
 * list is kept in activity.results, which the more click later passes on to the more screen. The
 * container is cleared before rebuilding, so repeated responses do not pile up tags. Up to 12 tags
 * are shown with the search listener, and longer lists get a trailing more entry.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.app.model.detail.Geo;

import java.util.ArrayList;
import java.util.List;

class PrepareSearchChatGroupResponseListener implements Response.Listener<ArrayList<Geo>> {

    final PrepareSearchChatGroupActivity activity;
    
    PrepareSearchChatGroupResponseListener(PrepareSearchChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(ArrayList<Geo> tags) {
        activity.results = tags;
        activity.hotGroupContainer.removeAllViews();
        int itemWidth = PrepareSearchChatGroupActivity.computeItemWidth(activity.hotGroupContainer, activity.innerMargin);
        // For example, with 15 tags the first 12 go to positions 0 to 11 and a more entry follows.
        // With 12 or fewer, the else branch adds them all and no more entry appears. An empty list
        // leaves the container cleared.
        boolean hasMore = tags.size() > 12;
        if(hasMore){
            // Only the first 12 tags are shown, followed by a "more" entry
            List<Geo> initial = tags.subList(0, 12);
            int count = initial.size();
            for(int i = 0; i < count; i++){
                Geo g = initial.get(i);
                PrepareSearchChatGroupActivity.addTagView(activity, g, itemWidth, activity.innerItemHeight, activity.innerMargin, 
                        activity.hotGroupContainer, i, activity.searchListener);
            }
            // The more entry is a bare Geo with only its address set, and it uses the cancel
            // listener instead of the search listener.
            Geo more = new Geo();
            more.address = "更多";
            PrepareSearchChatGroupActivity.addTagView(activity, more, itemWidth, activity.innerItemHeight, activity.innerMargin, 
                    activity.hotGroupContainer, 11, activity.cancelListener);
        }else{
            int count = tags.size();
            for(int i = 0; i < count; i++){
                Geo g = tags.get(i);
                PrepareSearchChatGroupActivity.addTagView(activity, g, itemWidth, activity.innerItemHeight, activity.innerMargin, 
                        activity.hotGroupContainer, i, activity.searchListener);
            }
        }
    }
}
