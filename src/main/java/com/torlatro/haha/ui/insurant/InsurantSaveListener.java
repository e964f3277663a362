package com.torlatro.haha.ui.insurant;

import com.android.volley.Response;
import com.torlatro.haha.util.BackgroundExecutor;

/**
 * After a successful default-insurant request, hides loading and passes the server's integer to
 * updateDefaultFlags. It then queues a task that records that value locally.
 */
class InsurantSaveListener implements Response.Listener<Integer> {

	final InsurantDefaultClickListener owner;

	InsurantSaveListener(InsurantDefaultClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Integer response) {
		owner.activity.hideLoading();

		owner.activity.updateDefaultFlags(response);
		BackgroundExecutor.post(new SaveReportTask(this, response));
	}
}
