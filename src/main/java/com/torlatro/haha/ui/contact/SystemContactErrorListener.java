package com.torlatro.haha.ui.contact;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

/**
 * 按手机号查询失败：关掉加载框并提示
 */
class SystemContactErrorListener implements BaseRequest.ErrorCallback {

    final AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView;

    SystemContactErrorListener(AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onError(int code, String msg) {
        FragmentActivity activity = (FragmentActivity) itemView.getContext();
        LoadingDialogUtils.dismissLoading(activity);
        if (!BaseRequest.showToastForCode(activity, code, msg) && msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
