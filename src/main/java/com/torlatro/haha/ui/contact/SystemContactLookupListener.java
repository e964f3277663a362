package com.torlatro.haha.ui.contact;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

/**
 * 按手机号查询的结果：-1 表示对方还没注册，发邀请短信；否则打开对方的资料页
 */
class SystemContactLookupListener implements Response.Listener<Integer> {

    final AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView;

    SystemContactLookupListener(AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onResponse(Integer userId) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) itemView.getContext());
        if (userId.intValue() == -1) {
            itemView.sendInviteSms();
        } else {
            itemView.openUserProfile(userId.intValue());
        }
    }
}
