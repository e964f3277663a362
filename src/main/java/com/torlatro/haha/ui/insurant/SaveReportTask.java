package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.InsurantDao;

/**
 * Passes the integer returned by the server to InsurantDao.changeDefaultInsurant, using the
 * application context.
 */
class SaveReportTask implements Runnable {
	final InsurantSaveListener parent;
	final Integer response;

	SaveReportTask(InsurantSaveListener parent, Integer response) {
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void run() {
		InsurantDao.changeDefaultInsurant(HahaApplication.getContext(), response);
	}
}
