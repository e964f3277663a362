/*
 * Handles share outcomes on the looper passed in. what 1 shows the text in msg.obj, sets RESULT_OK
 * and closes the activity. what 2 shows the text and sets RESULT_CANCELED but leaves the activity
 * open. Other codes are ignored.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShareResultHandler extends Handler {

    final ShareConfirmActivity activity;

    ShareResultHandler(ShareConfirmActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showLongToast((String) msg.obj);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else if (msg.what == 2){
        	activity.showLongToast((String) msg.obj);
        	activity.setResult(Activity.RESULT_CANCELED);
        }
    }
}
