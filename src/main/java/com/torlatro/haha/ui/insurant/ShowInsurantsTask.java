package com.torlatro.haha.ui.insurant;

import java.util.ArrayList;

/**
 * Defers a call to the activity's superShowInsurants with the given list until the task is run.
 */
class ShowInsurantsTask implements Runnable {
	final InsurantListActivity_ activity;
	final ArrayList list;

	ShowInsurantsTask(InsurantListActivity_ activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void run() {
		activity.superShowInsurants(list);
	}
}
