/*
 * Handles a successful delete. It hides the loading dialog and removes the item view and the
 * insurant from the activity. It then reloads the whole list or updates the default flags, and
 * queues the local delete.
 */
package com.torlatro.haha.ui.insurant;

import com.android.volley.Response;
import com.torlatro.haha.util.BackgroundExecutor;

class DeleteResponseListener implements Response.Listener<Integer> {

	final DeleteConfirmListener owner;
	DeleteResponseListener(DeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Integer response) {
		owner.parent.activity.hideLoading();

		owner.parent.activity.insurantContainer.removeView(owner.itemView);
		owner.parent.activity.insurants.remove(owner.insurant);

		// A response of 0 reloads the list from scratch. Any other value, such as 5, is passed to
		// updateDefaultFlags instead.
		if (response == 0) {
			owner.parent.activity.loadInsurants();
		} else {
			owner.parent.activity.updateDefaultFlags(response);
		}

		BackgroundExecutor.post(new DeleteReportTask(this, response));
	}
}
