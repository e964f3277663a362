// Stand-in for ShareSDK's WechatMoments platform (微信朋友圈); see Platform: nothing is shared and nobody signs in.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context, NAME);
    }
}
