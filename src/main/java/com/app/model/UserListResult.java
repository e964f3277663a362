package com.app.model;

import com.app.model.detail.User;

import java.util.ArrayList;

/**
 * 一页用户（联系人）列表。
 */
public class UserListResult {

    /** 列表中的用户，没有时为 null */
    public ArrayList<User> users;
    /** 是否还有更多 */
    public boolean hasMore;
    /** 数据是否可用（本地缓存读取成功） */
    public boolean valid;
}
