/*
 * Long press handler for location messages; returning false leaves the long press unconsumed.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class LocationLongClickListener implements View.OnLongClickListener {

	final LocationMessageView locationMessageView;
	LocationLongClickListener(LocationMessageView view){
    	locationMessageView =view;
    }
	
	@Override
	public boolean onLongClick(View arg0) {
		return false;
	}

}
