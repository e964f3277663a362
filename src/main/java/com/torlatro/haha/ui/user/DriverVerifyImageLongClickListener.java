/*
 * Shows a confirmation dialog when a car image is long-pressed and wires its two buttons to the
 * cancel and delete listeners. Those listeners reach the activity through this object.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

import com.app.model.Picture;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.MessageDialog;

class DriverVerifyImageLongClickListener implements View.OnLongClickListener {
	final UserDriverVerifyActivity activity;

	DriverVerifyImageLongClickListener(UserDriverVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		final Object tag = v.getTag();
		// A view whose tag is not a Picture gets no dialog, and returning false leaves that long
		// press unconsumed.
		if (tag != null && tag instanceof Picture) {
			MessageDialog dialog = new MessageDialog(activity);
			dialog.setTitle("提示");
			dialog.setMessage("确认删除图片");
			// The positive slot gets the cancel label and action, while the negative slot gets the
			// ok label and the deletion.
			dialog.setPositiveButton(R.string.app_cancel, new DriverVerifyCancelListener(this,dialog));
			dialog.setNegativeButton(R.string.app_ok, new DriverVerifyDeleteListener(this,dialog,tag));
			dialog.show();
			return true;
		}
		return false;
	}
}
