/*
 * Download callback that reports the result through the activity's showError: the error text s on
 * failure, or a fixed message on success.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.cache.ResourceDownloader;

class ChatLoadResultCallback
    implements ResourceDownloader.DownloadCallback {

    ChatLoadResultCallback(ChatActivityV2 activity) {
        this.activity = activity;
    }

    public void onResult(boolean flag, String s) {
        if(!flag) {
        	activity.showError(s);
        	
        } else {
        	activity.showError("加载成功");
        }
    }

    final ChatActivityV2 activity;
}
