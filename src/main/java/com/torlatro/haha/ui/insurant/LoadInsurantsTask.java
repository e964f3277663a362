/*
 * Reads the logged-in user's saved insurants from the local database, using the id in SharedPrefs,
 * and passes them to showInsurants on the list activity. It runs on the BackgroundExecutor.
 */
package com.torlatro.haha.ui.insurant;

import com.app.model.detail.Insurant;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.InsurantDao;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

class LoadInsurantsTask implements Runnable {

	final InsurantListActivity activity;

	LoadInsurantsTask(InsurantListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int ownId = SharedPrefs.OwnUserConfig.getId();
		ArrayList<Insurant> localInsurants = InsurantDao.getListsByUserId(HahaApplication.getInstance(), ownId);	
		// The subclass reposts this call to the main looper, and a null list shows as empty.
		activity.showInsurants(localInsurants);
	}

}
