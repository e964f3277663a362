// Stand-in for ShareSDK's Platform: one social platform (weibo, QQ, WeChat) to share to or sign in with.
// There is no platform client or account here: isValid() is false (nobody signed in, no client), and share()
// and authorize() tell the listener, on the main thread after the call returns, that the action was cancelled:
// nothing was shared and nobody signed in.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;

    /** Action codes handed to the listener. */
    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_SHARE = 9;

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** A platform of this name (its class's NAME). */
    protected Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform has a signed-in account and a usable client: never, here. */
    public boolean isValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        cancelled(ACTION_SHARE);
    }

    public void authorize() {
        cancelled(ACTION_AUTHORIZING);
    }

    /** Forgets the signed-in account (there is none to forget here). */
    public void removeAccount() {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    private void cancelled(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onCancel(Platform.this, action);
            }
        });
    }

    /** What to share; the platforms' own ShareParams extend it. */
    public static class ShareParams {
        int shareType;
        String text;
        String title;
        String titleUrl;
        String url;
        String imageUrl;
        String address;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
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

        /** Recipient address (phone number) for short-message sharing. */
        public void setAddress(String address) {
            this.address = address;
        }
    }
}
