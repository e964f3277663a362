package com.torlatro.haha.api;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除车辆照片（User/delete_car_pic，与上传的 User/upload_car_pic 对应）
 */
public class DeleteCarPicRequest extends StringResultRequest {

    DeleteCarPicRequest(Map<String, String> params, Response.Listener<String> listener,
            ErrorCallback err) {
        super("User", "delete_car_pic", params, listener, err);
    }

    public static DeleteCarPicRequest forPicture(int userId, String pictureId,
            Response.Listener<String> listener, ErrorCallback err) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", String.valueOf(userId));
        params.put("picture_id", pictureId);
        return new DeleteCarPicRequest(params, listener, err);
    }
}
