/*
 * Turns share callbacks into messages for the confirm activity's handler. Completion becomes what
 * 1, and both cancel and error become what 2; each message carries the toast text. Only Tencent
 * Weibo and Sina Weibo produce a message. For any other platform, the callbacks only hide the
 * loading indicator, and on completion they also report the share. The handler then shows the text
 * and sets the activity result.
 */
package com.torlatro.haha.ui.comm;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.torlatro.haha.util.ShareUtils;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {

    final ShareConfirmActivity activity;

    SharePlatformListener(ShareConfirmActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.hideLoading();
        Log.e("test", "i=" + action);
        String platformName = platform.getName();
        if (TencentWeibo.NAME.equals(platformName)) {
            Log.d("test", "腾讯微博分享失败");
            activity.handler.obtainMessage(2, "腾讯微博分享失败").sendToTarget();
        } else if (SinaWeibo.NAME.equals(platformName)) {
            activity.handler.obtainMessage(2, "新浪微博分享失败").sendToTarget();
            Log.d("test", "新浪微博分享失败");
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // The share is reported with the activity's shareType before the platform check, so it
        // counts for every platform, not only the two that get a message.
        ShareUtils.reportShare(activity.shareType);
        activity.hideLoading();
        String platformName = platform.getName();
        if (TencentWeibo.NAME.equals(platformName)) {
            Log.d("test", "腾讯微博分享成功");
            activity.handler.obtainMessage(1, "腾讯微博分享成功").sendToTarget();
        } else if (SinaWeibo.NAME.equals(platformName)) {
            activity.handler.obtainMessage(1, "新浪微博分享成功").sendToTarget();
            Log.d("test", "新浪微博分享成功");
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        activity.hideLoading();
        // Logs the action code and the throwable's message under the tag "test" before choosing
        // the message.
        Log.e("test", "i=" + action + ",throwable=" + throwable.getMessage(), throwable);
        String platformName = platform.getName();
        if (TencentWeibo.NAME.equals(platformName)) {
            Log.d("test", "腾讯微博分享失败");
            activity.handler.obtainMessage(2, "腾讯微博分享失败").sendToTarget();
        } else if (SinaWeibo.NAME.equals(platformName)) {
            activity.handler.obtainMessage(2, "新浪微博分享失败").sendToTarget();
            Log.d("test", "新浪微博分享失败");
        }
    }
}
