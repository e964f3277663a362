/*
 * Uploads a local file to the Group msg_upload endpoint together with the current user's id,
 * forwarding the outcome to the given ResultHandler. The upload goes either as AMR audio with
 * file_type 1 or as a generic upload with a caller-chosen type.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.torlatro.haha.util.SharedPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUploader {

    public static void uploadAudio(String filePath, ResultHandler handler) {

        Map<String, Object> params = new HashMap<String, Object>();
        File f = null;
        // An empty or null path sends the request without a file part. A non-empty path to a
        // missing file returns at once, and the handler is never called.
        if (!TextUtils.isEmpty(filePath)) {
            f = new File(filePath);
            if (!f.exists()) {
                return;
            }
            params.put("file", f);
        }

        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("file_type", String.valueOf(1));
        RequestHelper.getInstance().requestWithContentType("Group", "msg_upload", params, "audio/amr",
                new ForwardingAdapter(handler));
    }

    public static void uploadFile(String filePath, ResultHandler handler, int type) {

        Map<String, Object> params = new HashMap<String, Object>();
        File f = null;
        if (!TextUtils.isEmpty(filePath)) {
            f = new File(filePath);
            if (!f.exists()) {
                return;
            }
            params.put("file", f);
        }

        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("type", String.valueOf(type));
        RequestHelper.getInstance().request("Group", "msg_upload", params,
               new ForwardingUploadListener(handler));
    }
}
