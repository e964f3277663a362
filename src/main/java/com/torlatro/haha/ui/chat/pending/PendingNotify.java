package com.torlatro.haha.ui.chat.pending;

/**
 * EventBus 通知：一个键值对，例如
 * key_notify_inputing_from（对方正在输入，值为对方 id）、key_notify_S3000（IM 登录状态提示，值为提示文字）、
 * key_notify_location_changed、key_notify_chatids（有新消息的会话 id）、
 * key_notify_reload_chat / key_notify_refresh_chat（会话列表需要重新加载）。
 * 订阅者处理后置 handled，其余订阅者据此跳过。
 */
public class PendingNotify {
    private boolean handled;
    private final String key;
    private final String value;

    public PendingNotify(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isHandled() {
        return this.handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
