/*
 * When the Updater reports a result, shows its text as a toast, closes the update screen and
 * clears updateShowing.
 */
package com.torlatro.haha.ui.comm;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.util.Updater;

class UpdateCallback implements Updater.Callback {

    final UpdateActivity activity;

    UpdateCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        ToastUtil.show(activity, response);
        activity.finish();
        HahaApplication.updateShowing = false;
    }
}
