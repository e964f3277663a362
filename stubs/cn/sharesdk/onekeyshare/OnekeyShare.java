// Stand-in for ShareSDK's OnekeyShare (the platform picker that shares to the platform the user chooses).
// There are no platform clients here, so no platform can be picked: show() tells the callback, on the main thread
// after the call returns, that sharing was cancelled (onCancel with no platform); nothing is shared and the
// content customizer is never asked.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

public final class OnekeyShare {
    /** Action code handed to the callback (ShareSDK's code for sharing). */
    private static final int ACTION_SHARE = 9;

    private int notificationIcon;
    private String notificationTitle;
    private String text;
    private String title;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public OnekeyShare() {
    }

    public void setNotification(int icon, String title) {
        this.notificationIcon = icon;
        this.notificationTitle = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener target = callback;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onCancel(null, ACTION_SHARE);
            }
        });
    }
}
