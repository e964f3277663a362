/*
 * Removes the deleted insurant from local storage through InsurantDao, passing its remote id and
 * the integer the server returned for the delete.
 */
package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.InsurantDao;

class DeleteReportTask implements Runnable {
	final DeleteResponseListener parent;
	final Integer response;

	DeleteReportTask(DeleteResponseListener parent, Integer response){
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void run() {
		InsurantDao.deleteInsurant(HahaApplication.getContext(), parent.owner.insurant.remoteId, response.intValue());

	}
}
