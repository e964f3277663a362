/*
 * Handles taps on list rows in normal mode by asking the server to make the tapped insurant the
 * default.
 */
package com.torlatro.haha.ui.insurant;

import android.view.View;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.InsurantApi;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class InsurantDefaultClickListener implements
		View.OnClickListener {

	final InsurantListActivity activity;

	InsurantDefaultClickListener(InsurantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InsurantItemView itemView = (InsurantItemView) v;
		Insurant insurant = itemView.getInsurant();
		// Tapping the insurant that is already the default sends nothing.
		if (insurant.defaultFlag != 1) {
			// The loading dialog opens before the request is queued on the list activity.
			LoadingDialogUtils.showLoading(activity, R.string.loading_update_insurant_default);
			BaseRequest<Integer> request = InsurantApi.setDefaultInsurant(insurant.remoteId, new InsurantSaveListener(this), new InsurantErrorListener(this));
			activity.addRequest(request, this);
		}
	}
	
}
