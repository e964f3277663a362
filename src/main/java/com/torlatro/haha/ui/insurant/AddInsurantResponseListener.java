/*
 * Handles a successful add by closing the loading dialog and saving the returned insurant through
 * SaveInsurantTask on the BackgroundExecutor.
 */
package com.torlatro.haha.ui.insurant;

import com.app.model.detail.Insurant;
import com.torlatro.haha.util.BackgroundExecutor;

class AddInsurantResponseListener implements com.android.volley.Response.Listener<Insurant> {

	final AddInsurantActivity activity;

	AddInsurantResponseListener(AddInsurantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Insurant response) {
		activity.hideLoading();
		BackgroundExecutor.execute(new SaveInsurantTask(this, response));
	}
}
