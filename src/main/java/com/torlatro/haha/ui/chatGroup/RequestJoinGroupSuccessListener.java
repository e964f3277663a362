/*
 * Dismisses the loading dialog when a join request returns. Only for response code 0 does it set
 * RESULT_OK, show a fixed toast and finish the join activity.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RequestJoinGroupSuccessListener implements Response.Listener<DefaultResponse> {
	final RequestJoinGroupActivity activity;
    RequestJoinGroupSuccessListener (RequestJoinGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(DefaultResponse response) {
		LoadingDialogUtils.dismissLoading(activity);
		// A nonzero code leaves the activity open and shows no message.
		if (response.code == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.showLongToast("申请加群成功，等待管理员审核");
			activity.finish();
		}
	}
}
