package com.app.model.detail;

import java.io.Serializable;

/**
 * 被保险人（本地表 insurant）。在界面间以 Serializable 传递，并随用户一起序列化。
 */
public class Insurant implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 本地记录 id（insurant 表的 _id） */
    public int id;
    /** 服务器上的被保险人 id（insurant_id，列 remote_id） */
    public int remoteId;
    /** 姓名 */
    public String name;
    /** 身份证号，接口返回的是掩码后的号码（列 identityCard） */
    public String identityCard;
    /** 是否默认被保险人，1 是（列 default_flag） */
    public int defaultFlag;
    /** 所属用户 id（列 owner_id） */
    public int ownerId;
}
