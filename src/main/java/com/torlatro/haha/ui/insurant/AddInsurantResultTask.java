/*
 * Runnable posted to the main looper that finishes the add screen by calling the base
 * returnInsurant with the saved insurant.
 */
package com.torlatro.haha.ui.insurant;

import com.app.model.detail.Insurant;

class AddInsurantResultTask implements Runnable {

	final AddInsurantActivity_ activity;
	final Insurant insurant;

	AddInsurantResultTask(AddInsurantActivity_ activity, Insurant insurant) {
		this.activity = activity;
		this.insurant = insurant;
	}

	@Override
	public void run() {
		activity.superReturnInsurant(insurant);
	}

}
