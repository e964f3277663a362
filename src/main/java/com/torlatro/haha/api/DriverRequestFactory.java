package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.model.detail.Car;

import java.util.Map;

import org.json.JSONObject;

/**
 * 车主认证
 * <p>
 * 提交的字段名与 User/detail 中 driver 的字段一致（driver_plate_number、driver_car_brand ……）。
 * 接口名在代码中没有留下，按方法名取 Driver/driver_plate 与 Driver/put_valid。
 */
public class DriverRequestFactory {

    /**
     * 提交车牌号，返回该车牌所在地的认证方式（auth_flag、auth_mode）
     */
    public static Request<JSONObject> forDriverPlate(String plateNumber,
            Response.Listener<JSONObject> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("driver_plate_number", plateNumber);
        return new DriverPlateRequest(params, listener, errorCallback);
    }

    /**
     * 提交认证资料（驾驶证、行驶证照片，车辆信息）
     */
    public static Request<String> putValid(Car car, Response.Listener<String> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        putIfPresent(params, "driver_plate_number", car.plateNumber);
        putIfPresent(params, "driver_car_brand", car.brand);
        putIfPresent(params, "driver_car_color", car.color);
        putIfPresent(params, "driver_engine_number", car.engineNumber);
        putIfPresent(params, "driver_vin", car.vin);
        putIfPresent(params, "driver_reg", car.driverReg);
        putIfPresent(params, "driver_name", car.driverName);
        putIfPresent(params, "driver_license_pic", car.driverLicensePic);
        putIfPresent(params, "driver_car_cert_pic", car.drivingLicensePic);
        return new StringResultRequest("Driver", "put_valid", params, listener, errorCallback);
    }

    private static void putIfPresent(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    static class DriverPlateRequest extends BaseRequest<JSONObject> {

        DriverPlateRequest(Map<String, String> params, Response.Listener<JSONObject> listener,
                ErrorCallback errorCallback) {
            super("Driver", "driver_plate", params, listener, errorCallback);
        }

        @Override
        protected JSONObject parseResponse(NetworkResponse response) throws Exception {
            return parseJsonObject(response);
        }
    }
}
