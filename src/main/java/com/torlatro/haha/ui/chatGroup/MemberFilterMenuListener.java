/*
 * Handles the member filter popup, switching the list to all members, drivers or passengers, and
 * reports every click as consumed.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.MenuItem;

import com.torlatro.haha.R;

class MemberFilterMenuListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
	final GroupMembersActivity activity;

	MemberFilterMenuListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.switch_all:
			// The switch is skipped when the menu title already shows this filter, so choosing the
			// current one does nothing.
			if (!activity.switchMenuItem.getTitle().equals(activity.allTitle)) {
				activity.showAllMembers();
			}
			break;

		case R.id.switch_driver:
			if (!activity.switchMenuItem.getTitle().equals(
					activity.driverTitle)) {
				activity.showDriversOnly();
			}
			break;

		case R.id.switch_passenger:
			if (!activity.switchMenuItem.getTitle().equals(
					activity.passengerTitle)) {
				activity.showPassengersOnly();
			}
			break;
		}
		return true;
	}

}
