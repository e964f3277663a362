package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

/**
 * 加入/移出黑名单的结果：成功则记下新状态并存入本地，失败则把开关拨回去
 */
class BlackToggleSuccessListener implements Response.Listener<DefaultResponse> {

    final UserInfoSettingActivity activity;
    /** 1 加入黑名单，0 移出黑名单 */
    final int type;
    final boolean isChecked;

    BlackToggleSuccessListener(UserInfoSettingActivity activity, int type, boolean isChecked) {
        this.activity = activity;
        this.type = type;
        this.isChecked = isChecked;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        if (response.code == 0) {
            activity.contact.blackFlag = type;
            activity.syncContactInBackground();
            activity.showLongToast(type == 1 ? "已加入黑名单" : "已移出黑名单");
        } else {
            activity.showLongToast(response.msg);
            activity.add_in_black_list.setChecked(!isChecked);
        }
    }
}
