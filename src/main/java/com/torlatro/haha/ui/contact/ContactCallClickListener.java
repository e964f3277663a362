package com.torlatro.haha.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 对方未注册，邀请框点“发送”：打开短信，收件人是搜索的手机号，内容是邀请语
 */
class ContactCallClickListener implements View.OnClickListener {

    final AddContactActivity activity;
    final String mobile;
    final String smsText;

    ContactCallClickListener(AddContactActivity activity, String mobile, String smsText) {
        this.activity = activity;
        this.mobile = mobile;
        this.smsText = smsText;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        intent.putExtra("sms_body", smsText);
        activity.startActivity(intent);
    }
}
