/*
 * Handles the avatar upload result. On failure it hides loading and reports the code. On success
 * it shows the image from the returned url and keeps the returned path for the next create or edit
 * submit. It then deletes the local file.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;

import java.util.Map;

class UploadAvatarListener implements GroupRequests.UploadCallback {

    final EditChatGroupActivity activity;

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        BaseRequest.showToastForCode(activity, code, msg);
    }

    @Override
    public void onSuccess(Map<String, String> data) {
        activity.hideLoading();
        activity.groupAvatar.setImageUrl(data.get("url"), HahaApplication.getInstance()
                .getImageLoader());
        // avatarPath is what the create and edit submits send, so it changes only on a successful
        // upload.
        activity.avatarPath = data.get("path");

        // The null check covers uploads that had no recorded file. Clearing the field stops a
        // later success from deleting the same file again.
        if (activity.avatarFile != null) {
            activity.avatarFile.delete();
            activity.avatarFile = null;//上传成功后删除。
        }

    }

    UploadAvatarListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
