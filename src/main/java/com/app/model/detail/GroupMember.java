package com.app.model.detail;

import java.io.Serializable;

/**
 * 用户所在的一个群组（用户资料里的 group 列表）。
 * <p>
 * 本地以 json 存储：GroupParser.toJson 写出 remoteId、name、avatarThumbnail、authType，
 * 再由 Gson 按字段名读回，所以认证标志的字段名是 authType。
 */
public class GroupMember implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 群组 id */
    public int remoteId;
    /** 群名 */
    public String name;
    /** 群头像（group_avatar） */
    public String avatarThumbnail;

    /** 认证标志：1 为认证群（group_is_v） */
    private int authType;

    /**
     * 认证标志，写入 json 的 authType
     */
    public int getFlags() {
        return authType;
    }

    /**
     * 是否认证群
     */
    public boolean isFlagged() {
        return authType == 1;
    }

    /**
     * 标为认证群
     */
    public void setFlagged() {
        authType = 1;
    }
}
