/*
 * Bottom-in dialog that lists reason strings from R.array.expose_group_reasons for a group. show
 * puts groupId into the arguments, onCreate reads it back together with the reasons array, and
 * inflateContent adds one clickable row per reason. ExposeClickListener receives each row's
 * reason, while the response and error callbacks handle the request's outcome. onRequestDone
 * dismisses the dialog while the activity is alive.
 */
package com.torlatro.haha.ui.chatGroup;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.util.DialogUtils;

public class ExposeGroupDialog extends BottomInDialog {

	int groupId;

	/**
	 * Success callback, built with a reference to this dialog.
	 */
	Response.Listener<DefaultResponse> responseListener = new ExposeResponseCallback(this);

	BaseRequest.ErrorCallback submitListener = new ExposeErrorHandler(this);

	private String[] reasons;

	public static void show(FragmentActivity activity, int groupId) {
		ExposeGroupDialog dialog = new ExposeGroupDialog();
		Bundle args = new Bundle();
		args.putInt("groupId", groupId);
		dialog.setArguments(args);

		DialogUtils.showDialog(activity, dialog, "exposeGroup");
	}

	@Override
	protected void inflateContent(LinearLayout contentContainer) {
		// inflateContent depends on reasons, which onCreate loads first.
		int size = reasons.length;
		String reason;
		for (int i = 0; i < size; i++) {
			reason = reasons[i];
			addTextItem(contentContainer, reason, new ExposeClickListener(this, reason));

			// Dividers go only between rows: 3 reasons give 2 dividers.
			if (i != size - 1) {
				addDivider(contentContainer);
			}
		}

	}

	void onRequestDone() {
		if (isActivityAlive()) {
			// Allowing state loss lets a dismissal that comes after the activity saved its state
			// go through without throwing.
			dismissAllowingStateLoss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 0 when the argument is missing.
		this.groupId = getArguments().getInt("groupId", 0);
		reasons = getResources().getStringArray(R.array.expose_group_reasons);
	}

}
