/*
 * When the form validates, submits edits to an existing group. It sends the group id, the current
 * group type, the trimmed name and description, the avatar path and the points JSON, and the edit
 * response and error listeners handle the reply.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.DefaultResponse;

class SubmitEditGroupClickListener implements View.OnClickListener {

    final EditChatGroupActivity activity;

    @Override
    public void onClick(View v) {

        if (activity.validateInput()) {

            activity.showLoading();

            String name = activity.chatGroupNameInput.getText().toString().trim();
            
            // The type is copied unchanged from the loaded group, so chatGroup must already hold
            // the group from the info response when this runs.
            int type = activity.chatGroup.getGroup_type();

            String desc = activity.chatGroupDesInput.getText().toString().trim();

            String points = activity.buildPointsJson();

            BaseRequest<DefaultResponse> request = GroupRequests.updateGroup(
                    activity.chatGroup.getGroup_id(),
                    name, activity.avatarPath, type, desc, points,
                    new SubmitEditGroupResponseListener(this),
                    new SubmitEditGroupErrorListener(this));

            activity.addRequest(request, this);
        }

    }

    SubmitEditGroupClickListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
