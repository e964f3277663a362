package com.torlatro.haha.ui.contact;

import android.text.TextUtils;
import android.view.View;

import com.app.model.SocialShare;
import com.torlatro.haha.ui.comm.WebViewActivity_;

/**
 * 点击用户绑定的社交账号图标：打开该账号的主页
 */
class WebViewClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    WebViewClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SocialShare share = (SocialShare) v.getTag();
        if (share == null || TextUtils.isEmpty(share.page)) {
            return;
        }
        WebViewActivity_.builder(activity).title(share.source).url(share.page).start();
    }
}
