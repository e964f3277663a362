/*
 * Runs when the user confirms deleting an insurant. It shows a loading dialog, sends a delete
 * request for the insurant's remote id, and registers that request with the list activity. The
 * response and error listeners reach the activity, the item view and the insurant through this
 * object.
 */
package com.torlatro.haha.ui.insurant;

import android.view.View;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.InsurantApi;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DeleteConfirmListener implements android.view.View.OnClickListener {

	final InsurantLongClickListener parent;
	final Insurant insurant;
	final InsurantItemView itemView;

	DeleteConfirmListener(InsurantLongClickListener parent, Insurant insurant,
			InsurantItemView itemView) {
		this.parent = parent;
		this.insurant = insurant;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		LoadingDialogUtils.showLoading(parent.activity,
				R.string.loading_delete_insurant);
		BaseRequest<Integer> request = InsurantApi.deleteInsurant(insurant.remoteId,
				new DeleteResponseListener(this), new DeleteErrorListener(this));
		parent.activity.addRequest(request, this);
	}
}
