package com.app.model;

import java.io.Serializable;

/**
 * 服务器上的一张图片（车辆照片、上传的头像/背景图等）。
 * <p>
 * 车辆照片随 {@code Car.pictures} 用 Gson 存进本地库，并随用户一起序列化。
 */
public class Picture implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 服务器上的图片 id（picture_id） */
    public int id;
    /** 原图地址（picture_url / url） */
    public String url;
    /** 缩略图地址（small_url） */
    public String smallUrl;
    /** 上传后服务器保存的相对路径（path），保存资料时交给服务器 */
    public String path;
}
