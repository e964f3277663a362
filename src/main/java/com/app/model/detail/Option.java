package com.app.model.detail;

/**
 * 手机通讯录里的一个联系人（本地表 system_contacts）。
 * <p>
 * status：-1 还没向服务器查过，0 不是哈哈拼车用户，1 已是哈哈拼车用户。
 */
public class Option {

    /** 本地记录 id */
    public int id;
    /** 手机号 */
    public String code;
    /** 通讯录里的名字 */
    public String name;
    /** 注册状态，见类说明 */
    public int status = -1;

    /**
     * 是否已向服务器查过注册状态
     */
    public boolean isActive() {
        return status != -1;
    }

    /**
     * 是否已是哈哈拼车用户
     */
    public boolean isConfirmed() {
        return status == 1;
    }
}
