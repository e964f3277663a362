/*
 * Handles the server reply to an avatar or background upload started by EditUserInfoActivity; type
 * 0 means avatar and 1 means background. On success the JSON reply is parsed into a Picture and
 * stored on the activity. Its smallUrl is then loaded into the matching view through the app's
 * shared ImageLoader. On an error reply the view is cleared instead.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.toolbox.ImageLoader;
import com.app.model.Picture;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.ResultHandler;
import com.torlatro.haha.util.Logger;

class ImageUploadCallback extends ResultHandler {
    final EditUserInfoActivity activity;
    final int type;

    ImageUploadCallback(EditUserInfoActivity context, int type) {
        activity = context;
        this.type = type;
    }

    @Override
    public void onResult(int code, Object msg) {
        // Loading is hidden before anything else, so a null or unparsable reply still stops the
        // indicator.
        activity.hideLoading();
        Logger.logDebugObjects(EditUserInfoActivity.TAG, "图片上传成功:" + msg);
        if (null == msg) {
            return;
        }
        String json = (String) msg;
        // A failure while parsing or while setting the view falls to the catch and only shows a
        // toast; if parsing fails, the activity's previous Picture stays in place.
        try {
            Picture tempPic = UserJsonParser.uploadPic(json);
            if (type == 0) {
                activity.avatarInfo = tempPic;
                activity.avatarView.setImageUrl(activity.avatarInfo.smallUrl, HahaApplication
                        .getInstance().getImageLoader());
            } else if (type == 1) {
                activity.backgroundInfo = tempPic;
                activity.backgroundView.setImageUrl(activity.backgroundInfo.smallUrl, HahaApplication
                        .getInstance().getImageLoader());
            }
        } catch (Exception e) {
            activity.showLongToast("图片上传失败");
        }
    }

    @Override
    public void onResultString(int code, String message) {
        activity.hideLoading();
        activity.handleError(code, message);
        ImageLoader loader = HahaApplication.getInstance().getImageLoader();
        // Unlike onResult, any type other than 0 clears the background view here; the null URL
        // empties the view and drops the preview set when the file was picked.
        if (type == 0) {
            activity.avatarView.setImageUrl(null,loader);
        } else {
            activity.backgroundView.setImageUrl(null,loader);
        }
    }
}
