/*
 * Handler for BindingShareActivity that acts on message codes 1 to 4. Codes 1 and 2 update the
 * Sina and Tencent rows, and 3 and 4 set their switch images to off. For codes 1 and 2, a
 * SocialShare payload is handed to the activity instead of the row being marked as bound. Any
 * other code changes nothing.
 */
package com.torlatro.haha.ui.user;

import android.os.Handler;
import android.os.Message;

import com.app.model.SocialShare;
import com.torlatro.haha.R;

/**
 * 第三方绑定Handler
 */
class BindingShareHandler extends Handler {

    final BindingShareActivity activity;

    BindingShareHandler(BindingShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Object obj = message.obj;
        switch (message.what) {
            case 1:
                // A SocialShare payload goes to BindingShareActivity.access$1200, and the method
                // returns at once. For that message the status text, the switch image,
                // removeTipView and super.handleMessage are all skipped.
                if (obj != null && obj instanceof SocialShare) {
                    SocialShare weiboUser = (SocialShare) obj;
                    BindingShareActivity.access$1200(activity, weiboUser);
                    return;
                }
                // With no SocialShare payload, the row shows as bound, its switch image turns on
                // and the tip view is removed.
                activity.sinaStatusView.setText("已绑定");
                activity.sinaSwitch.setImageResource(R.drawable.switch_on);
                activity.removeTipView();
                break;
            case 2:
                if (obj != null && obj instanceof SocialShare) {
                    SocialShare user = (SocialShare) obj;
                    BindingShareActivity.access$1200(activity, user);
                    return;
                }
                activity.tencentStatusView.setText("已绑定");
                activity.tencentSwitch.setImageResource(R.drawable.switch_on);
                activity.removeTipView();
                break;
            case 3:
                activity.sinaSwitch.setImageResource(R.drawable.switch_off);
                break;
            case 4:
                activity.tencentSwitch.setImageResource(R.drawable.switch_off);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
