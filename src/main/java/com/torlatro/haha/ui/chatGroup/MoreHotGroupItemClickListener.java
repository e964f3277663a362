/*
 * Handles a tap on a tag in the full hot-group list. The tapped view's Geo is returned to the
 * caller under haha_extra_data with RESULT_OK, and the screen closes.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.model.detail.Geo;

class MoreHotGroupItemClickListener implements View.OnClickListener {

    final MoreHotGroupActivity activity;
    
    MoreHotGroupItemClickListener(MoreHotGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Each tag view must carry a Geo as its view tag, or this cast fails.
        Geo tag = (Geo) v.getTag();
        Intent data = new Intent();
        data.putExtra("haha_extra_data", tag);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
