/*
 * Runs on the BackgroundExecutor after a successful add, writing the new insurant to the local
 * database and then passing it to the add activity's returnInsurant.
 */
package com.torlatro.haha.ui.insurant;

import com.app.model.detail.Insurant;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.InsurantDao;

class SaveInsurantTask implements Runnable {
	final AddInsurantResponseListener  responseListener;
	final Insurant insurant;
	SaveInsurantTask(AddInsurantResponseListener responseListener, Insurant insurant) {
		this.responseListener = responseListener;
		this.insurant = insurant;
	}
	@Override
	public void run() {
		// The insert finishes before the result is returned, so the list screen's later loads
		// include the new row.
		InsurantDao.insert(HahaApplication.getInstance(), insurant);
		responseListener.activity.returnInsurant(insurant);
	}
}
