/*
 * A GsonRequest that fetches one page of the "Hahacode" module's "hahacode_list" as a
 * HahaCodeList.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.torlatro.haha.model.HahaCodeList;

import java.util.Map;

public class HahaCodeListRequest extends GsonRequest<HahaCodeList>
{

    public HahaCodeListRequest(
            String module,
            String action,
            Map<String, String> params,
            Class<HahaCodeList> clazz,
            Response.Listener<HahaCodeList> listener,
            ErrorCallback callback)
    {
        super(module, action, params, clazz, listener, callback);
    }

    /**
     * Sends user_id from newParams plus p set to pageIndex; unlike the discount requests, it sends
     * no page size.
     */
    public static HahaCodeListRequest create(int pageIndex,
            Response.Listener<HahaCodeList> listener,
            ErrorCallback callback) {
        Map<String, String> params = newParams();
        params.put("p", String.valueOf(pageIndex));
        return new HahaCodeListRequest("Hahacode", "hahacode_list", params, HahaCodeList.class,
                listener, callback);
    }
}
