/*
 * Replaces the stored insurants with the received list through InsurantDao, then passes the same
 * list to the activity's showInsurants. Both steps run in the task posted to BackgroundExecutor.
 */
package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.InsurantDao;

import java.util.ArrayList;

class InsurantListSaveTask implements Runnable {
	final InsurantListListener parent;
	final ArrayList list;

	InsurantListSaveTask(InsurantListListener parent, ArrayList list){
		this.parent = parent;
		this.list = list;
	}
	
	@Override
	public void run() {
		InsurantDao.refreshInsurant(HahaApplication.getContext(), list);
		parent.activity.showInsurants(list);
	}
}
