package com.torlatro.haha.ui.insurant;

import com.android.volley.Response;
import com.app.model.detail.Insurant;
import com.torlatro.haha.util.BackgroundExecutor;

import java.util.ArrayList;

/**
 * Receives the insurant list from the server and stops the refresh indicator on the calling
 * thread. The list is then handed to a task that stores and displays it.
 */
class InsurantListListener implements Response.Listener<ArrayList<Insurant>> {
	final InsurantListActivity activity;

	InsurantListListener(InsurantListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(ArrayList<Insurant> response) {
		activity.refreshItem.setRefreshing(false);
		BackgroundExecutor.post(new InsurantListSaveTask(this, response));
	}
}
