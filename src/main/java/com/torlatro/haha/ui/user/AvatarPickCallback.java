/*
 * Receives the result of a photo pick for the edit-profile screen. A failed pick shows a toast. A
 * picked file is decoded and shown at once as the avatar or the background, then uploaded.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;

class AvatarPickCallback extends PhotoPicker {
    final EditUserInfoActivity activity;

    AvatarPickCallback(EditUserInfoActivity context, Activity hostActivity) {
        super(hostActivity);
        activity = context;
    }

    @Override
    public void onPickFailed() {
        ToastUtil.show(activity, "选择图片失败了，请重新选择!");
    }

    @Override
    public void onPicked(File file) {
        String path = file.getPath();
        // imageSizeMode 0 targets the avatar view and any other value targets the background view;
        // the same mode goes to uploadPicture so the upload lands on the matching slot.
        if (activity.imageSizeMode == 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            activity.avatarView.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            activity.backgroundView.setImageBitmap(bitmap);
        }
        activity.uploadPicture(activity.imageSizeMode, path);
    }
}
