/*
 * Receives the result of an update check for MoreFragment. It clears the fragment's checkingUpdate
 * flag and drops the result when the activity is gone or finishing. Otherwise it closes the
 * loading indicator and acts by result code: 0 shows the update dialog when info is present, while
 * 1 to 3 toast no update, no wifi, or a network timeout.
 */
package com.torlatro.haha.ui.more;

import android.app.Activity;
import android.widget.Toast;

import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {
    private final MoreFragment fragment;

    UpdateCheckListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int result, UpdateResponse updateInfo) {
        // Cleared before the activity check so the flag resets even when the result is dropped.
        fragment.checkingUpdate = false;
        Activity activity = fragment.getActivity();
        Logger.logDebug("MoreFragment","activity:"+activity);
        if(activity == null || activity.isFinishing()){
            return;
        }
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        // Codes outside 0 to 3 show nothing, but the loading indicator has already been closed
        // above.
        switch (result) {
            case 0: // has update
                if (updateInfo != null) {
                    UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
                }
                break;
            case 1: // has no update
                Toast.makeText(fragment.getActivity(), "您当前已是最新版本",
                        Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(fragment.getActivity(), "没有wifi连接， 只在wifi下更新",
                        Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(fragment.getActivity(), "网络不给力呦，请稍后再试!",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
