package com.torlatro.haha.ui.insurant;

import android.view.View;

import com.app.model.detail.Insurant;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

/**
 * Handles a long press on an insurant row by asking for confirmation before deleting it. The
 * confirm listener gets this object, the insurant and the pressed view.
 */
class InsurantLongClickListener implements View.OnLongClickListener {

	final InsurantListActivity activity;

	InsurantLongClickListener(InsurantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The cast assumes this listener is attached only to InsurantItemView instances.
		InsurantItemView itemV = (InsurantItemView) v;
		Insurant insurant = itemV.getInsurant();
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setTitle("提示")
				.setContent("确认删除被保险人\"" + insurant.name + "\"?").setOkButtonText("删除").build();
		dialog.setOkListener(new DeleteConfirmListener(this, insurant, itemV));

		DialogUtils.showDialog(activity, dialog, "delete_insurant");

		// Returning true marks the long press as consumed.
		return true;
	}
}
