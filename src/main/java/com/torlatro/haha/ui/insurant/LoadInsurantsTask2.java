package com.torlatro.haha.ui.insurant;

import java.util.ArrayList;

class LoadInsurantsTask2 implements Runnable {
	final InsurantListActivity_ activity;
	final ArrayList list;

	LoadInsurantsTask2(InsurantListActivity_ activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void run() {
		activity.superShowInsurants(list);
	}
}
