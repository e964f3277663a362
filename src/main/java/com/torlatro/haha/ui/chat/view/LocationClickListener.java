/*
 * On a tap of a location message, passes its stored name, latitude and longitude to the click
 * listener, which must already be set.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
	final LocationMessageView locationMessageView;
	
	LocationClickListener(LocationMessageView view){
		locationMessageView = view;
	}

	@Override
	public void onClick(View arg0) {
		locationMessageView.clickListener.onLocationClick(locationMessageView.locationName, locationMessageView.latitude, locationMessageView.longitude);
		
	}
	
}
