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
    /** 原图地址 */
    public String url;
    /** 缩略图地址 */
    public String smallUrl;
    /** 上传后服务器保存的相对路径 */
    public String path;
    /** 大图 */
    public String picture;
    /** 缩略图 */
    public String thumbnail;
    /** 图片的标题 */
    public String title;
}
