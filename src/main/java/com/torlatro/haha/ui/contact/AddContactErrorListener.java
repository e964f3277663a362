package com.torlatro.haha.ui.contact;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

/**
 * 查找或添加联系人的请求失败：关掉加载框并提示
 */
class AddContactErrorListener implements BaseRequest.ErrorCallback {

    final FragmentActivity activity;

    AddContactErrorListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity, code, msg) && msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
