package com.app.model.detail;

import java.io.Serializable;

/**
 * 一个提现账号（Userbind 接口，本地表 cashbind）：支付宝或银行卡。在界面间以 Serializable 传递。
 */
public class Record implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 本地记录 id */
    public int id;
    /** 服务器上的绑定 id（user_bind_id） */
    public int code;
    /** 所属用户 id */
    public int kind;
    /** 账号（user_bind_acc） */
    public String label;
    /** 户名（user_bind_name） */
    public String note;
    /** 渠道，如“支付宝”（user_bind_channel） */
    public String place;
    /** 是否默认账号（1 是） */
    public int count;
}
