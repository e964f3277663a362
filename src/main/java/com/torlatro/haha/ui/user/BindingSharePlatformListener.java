/*
 * Receives ShareSDK authorization callbacks for Sina Weibo and Tencent Weibo and reports them to
 * BindingShareActivity through its handler. A completed authorization builds a SocialShare from
 * the platform's stored credentials, keeps it on the activity and posts it as message 1 (Sina) or
 * 2 (Tencent). Cancel and error both post an empty message 3 (Sina) or 4 (Tencent). A platform
 * with an empty name, or any other platform, posts nothing.
 */
package com.torlatro.haha.ui.user;

import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.app.model.SocialShare;

import java.util.HashMap;

class BindingSharePlatformListener implements PlatformActionListener {
    final BindingShareActivity activity;

    BindingSharePlatformListener(BindingShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared by onCancel and onError, so the activity cannot tell a cancelled authorization from a
     * failed one.
     */
    private void sendShareFailure(Platform plat) {
        String name = plat.getName();

        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (TextUtils.equals(name, SinaWeibo.NAME)) {
            activity.handler.sendEmptyMessage(0x03);
        } else if (TextUtils.equals(name, TencentWeibo.NAME)) {
            activity.handler.sendEmptyMessage(0x04);
        }
    }

    @Override
    public void onCancel(Platform plat, int action) {
        sendShareFailure(plat);
    }

    @Override
    public void onComplete(Platform plat, int action,
            HashMap<String, Object> res) {
        String name = plat.getName();

        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (TextUtils.equals(name, SinaWeibo.NAME)) {
            activity.sinaAccount = new SocialShare();
            activity.sinaAccount.uid = plat.getDb().getUserId();
            activity.sinaAccount.token = plat.getDb().getToken();
            // The expiry time is stored as its decimal string, and source records which platform
            // produced the record.
            activity.sinaAccount.expire = String.valueOf(plat.getDb()
                    .getExpiresTime());
            activity.sinaAccount.source = activity.sinaPlatformName;
            // The record is reachable both through msg.obj and through the activity's sinaAccount
            // field once the message is handled.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = activity.sinaAccount;
            activity.handler.sendMessage(msg);
        } else if (TextUtils.equals(name, TencentWeibo.NAME)) {
            activity.tencentAccount = new SocialShare();
            // Unlike Sina, the Tencent uid is read from the stored "name" entry rather than from
            // getUserId().
            activity.tencentAccount.uid = plat.getDb().get("name");
            activity.tencentAccount.token = plat.getDb().getToken();
            activity.tencentAccount.expire = String.valueOf(plat.getDb()
                    .getExpiresTime());
            activity.tencentAccount.source = activity.tencentPlatformName;
            Message msg = new Message();
            msg.what = 2;
            msg.obj = activity.tencentAccount;
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
        sendShareFailure(plat);
    }
}
