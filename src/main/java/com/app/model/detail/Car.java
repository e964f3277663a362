package com.app.model.detail;

import com.app.model.Picture;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车主的车辆与认证资料（本地表 car）。随用户一起序列化。
 */
public class Car implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 本地记录 id */
    public int id;
    /** 车主的用户 id */
    public int userId;
    /** 车辆类型 */
    public int type;

    /** 车牌号 */
    public String plateNumber;
    /** 品牌 */
    public String brand;
    /** 颜色 */
    public String color;
    /** 发动机号 */
    public String engineNumber;
    /** 车架号 */
    public String vin;
    /** 注册日期（driver_reg，列 driver_reg） */
    public String driverReg;
    /** 驾驶人姓名 */
    public String driverName;

    /** 驾驶证照片（driver_license_pic，列 driver_license_pic） */
    public String driverLicensePic;
    /** 行驶证照片（driver_car_cert_pic，列 driving_license_pic） */
    public String drivingLicensePic;

    /** 是否开通 ETC（1 开通，列 etc） */
    public int etc;

    /** 车辆照片 */
    public ArrayList<Picture> pictures;
}
