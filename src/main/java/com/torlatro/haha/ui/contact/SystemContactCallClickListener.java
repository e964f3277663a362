package com.torlatro.haha.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 邀请框点“发送”：打开短信，收件人是该手机联系人，内容是邀请语
 */
class SystemContactCallClickListener implements View.OnClickListener {

    final AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView;
    final String smsText;

    SystemContactCallClickListener(AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView, String smsText) {
        this.itemView = itemView;
        this.smsText = smsText;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + itemView.contact.code));
        intent.putExtra("sms_body", smsText);
        itemView.getContext().startActivity(intent);
    }
}
