package com.torlatro.haha.model;

/**
 * 分享到某一平台的标题与内容
 */
public class SharePlatParam {

    private String title;

    private String content;

    public SharePlatParam() {
    }

    SharePlatParam(SharePlatParam other) {
        this.title = other.title;
        this.content = other.content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 在内容后追加文字
     */
    public void addContent(String text) {
        if (content == null) {
            content = text;
        } else if (text != null) {
            content = content + text;
        }
    }
}
