package com.torlatro.haha.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息的内容：msg_content 为 json 时含 title、content、link（消息中的动作链接）
 * 和 id（相关的群/用户等 id）；不是 json 时整段即为内容
 */
public class SystemContent {

    private String title = "";

    private String content = "";

    private String link = "";

    private int id = -1;

    public SystemContent(String msgContent) {
        if (msgContent == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msgContent);
            title = json.optString("title");
            content = json.optString("content");
            JSONArray links = json.optJSONArray("link");
            if (links != null) {
                link = links.toString();
            }
            id = json.optInt("id", -1);
        } catch (JSONException e) {
            // 不是 json，原文即内容
            content = msgContent;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }
}
