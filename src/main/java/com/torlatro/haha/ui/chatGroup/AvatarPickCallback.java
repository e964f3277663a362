/*
 * Handles the result of a photo pick on the group edit screen. A failed pick shows an error toast.
 * A picked file is stored on the edit activity, a loading dialog is shown and the file is uploaded
 * with the activity's callback.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;

import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.util.PhotoPicker;

import java.io.File;

class AvatarPickCallback extends PhotoPicker {

    final EditChatGroupActivity editActivity;

    @Override
    public void onPickFailed() {
        editActivity.showToast(R.string.select_img_error);
    }

    @Override
    public void onPicked(File file) {
        // Kept on the activity so that UploadAvatarListener can delete the local file and clear
        // this field once the upload succeeds.
        editActivity.avatarFile = file;

        editActivity.showLoadingRes(R.string.loading_upload_chat_group_avatar);
        
        GroupRequests.uploadAvatar(file, editActivity.callback);
    }

    AvatarPickCallback(EditChatGroupActivity editActivity, Activity activity) {
        super(activity);
        this.editActivity = editActivity;
    }
}
