package com.torlatro.haha.model;

/**
 * 一次分享的全部内容：通用的标题/内容、链接、图片，以及各平台可单独修改的标题/内容
 * （初始都与通用的相同）
 */
public class ShareBundle {

    private final String link;

    private final String weiboImgUrl;

    private final String normalImgUrl;

    private final SharePlatParam extraWeChat;

    private final SharePlatParam extraWeChatMoments;

    private final SharePlatParam extraQQ;

    private final SharePlatParam extraSinaWeibo;

    private final SharePlatParam extraShortMessage;

    /**
     * @param params       通用的标题与内容
     * @param link         分享的链接
     * @param weiboImgUrl  微博等使用的大图
     * @param normalImgUrl 微信/QQ 使用的图标
     */
    public ShareBundle(SharePlatParam params, String link, String weiboImgUrl,
            String normalImgUrl) {
        this.link = link;
        this.weiboImgUrl = weiboImgUrl;
        this.normalImgUrl = normalImgUrl;
        this.extraWeChat = new SharePlatParam(params);
        this.extraWeChatMoments = new SharePlatParam(params);
        this.extraQQ = new SharePlatParam(params);
        this.extraSinaWeibo = new SharePlatParam(params);
        this.extraShortMessage = new SharePlatParam(params);
    }

    public String getLink() {
        return link;
    }

    public String getWeiboImgUrl() {
        return weiboImgUrl;
    }

    public String getNormalImgUrl() {
        return normalImgUrl;
    }

    public SharePlatParam getExtraWeChat() {
        return extraWeChat;
    }

    public SharePlatParam getExtraWeChatMoments() {
        return extraWeChatMoments;
    }

    public SharePlatParam getExtraQQ() {
        return extraQQ;
    }

    public SharePlatParam getExtraSinaWeibo() {
        return extraSinaWeibo;
    }

    public SharePlatParam getExtraShortMessage() {
        return extraShortMessage;
    }
}
