/*
 * Handler on a given Looper that reports the end of a cache clear: a message with what 0 closes
 * the loading indicator and toasts success or failure by arg1, while any other what value is
 * ignored.
 */
package com.torlatro.haha.ui.more;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ClearCacheHandler extends Handler {
    private final MoreFragment fragment;

    ClearCacheHandler(MoreFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            LoadingDialogUtils.dismissLoading(fragment.getActivity());
            // arg1 of 0 means success; any other value, e.g. 1 or -1, shows the failure text that
            // points at the SD card.
            if(msg.arg1 == 0){
                Toast.makeText(fragment.getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(fragment.getActivity(), "清除失败，请检查sd卡是否可用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
