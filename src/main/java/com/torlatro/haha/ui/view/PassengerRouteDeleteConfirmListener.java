/*
 * Dialog button handler that closes the dialog first and then asks its passenger route list item
 * to delete its route.
 */
package com.torlatro.haha.ui.view;

import android.content.DialogInterface;

class PassengerRouteDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	final PassengerRouteListItem item;
	PassengerRouteDeleteConfirmListener(PassengerRouteListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		item.deleteRoute();
	}

	
}
