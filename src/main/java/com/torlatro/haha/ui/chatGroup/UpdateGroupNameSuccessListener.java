/*
 * Handles the rename response for the temporary group name screen, keeping the new name it was
 * built with.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class UpdateGroupNameSuccessListener implements Response.Listener<DefaultResponse> {
	final String groupName;
	final UpdateTempGroupNameActivity activity;
    UpdateGroupNameSuccessListener(UpdateTempGroupNameActivity activity, String groupName) {
    	this.activity = activity;
    	this.groupName = groupName;
    }
	@Override
	public void onResponse(DefaultResponse response) {
		// resultPending is set on every response, before the code is checked.
		activity.resultPending = true;
		LoadingDialogUtils.dismissLoading(activity);
		// On code 0 the new name is copied into the activity before setNameResult, so that call
		// sees the new name. Any other code shows the response message and leaves the screen open.
		if (response.code == 0) {
			activity.showLongToast("修改群名称成功");
			activity.groupName = groupName;
			activity.setNameResult();
			activity.finish();
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
