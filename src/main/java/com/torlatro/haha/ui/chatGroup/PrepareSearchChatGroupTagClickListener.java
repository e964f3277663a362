/*
 * Handles a tap on a hot tag of the search preparation screen by passing the view's Geo tag to the
 * activity's onPoiSelected.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.app.model.detail.Geo;

class PrepareSearchChatGroupTagClickListener implements View.OnClickListener {

    final PrepareSearchChatGroupActivity activity;
    
    PrepareSearchChatGroupTagClickListener(PrepareSearchChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Geo tag = (Geo) v.getTag();
        activity.onPoiSelected(tag);
    }
}
