package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

/**
 * 删除联系人的结果：成功则清掉联系人标记、从本地删除并刷新页面
 */
class DeleteContactSuccessListener implements Response.Listener<DefaultResponse> {

    final UserInfoSettingActivity activity;

    DeleteContactSuccessListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        if (response.code == 0) {
            activity.contact.isContact = 0;
            activity.clearContactInBackground();
            activity.initTipView();
            activity.showLongToast("已删除联系人");
        } else {
            activity.showLongToast(response.msg);
        }
    }
}
