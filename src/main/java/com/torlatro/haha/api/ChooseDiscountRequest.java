/*
 * Fetches one page of discounts from "Discount"/"choose_discount" and writes them into a
 * caller-supplied CouponCache. That same instance is what the listener receives. The page index
 * and page size sent come from the cache, and page 1 resets the cache before filling it.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.ui.discount.CouponCache;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseDiscountRequest extends BaseRequest
{

    /**
     * This shared cache is changed during parsing, which Volley runs on a worker thread, and is
     * then delivered to the listener.
     */
    private final CouponCache page;

    ChooseDiscountRequest(
            CouponCache discount,
            Map<String, String> params,
            Response.Listener<CouponCache> listener,
            ErrorCallback callback)
    {
        super("Discount", "choose_discount", params, listener, callback);
        this.page = discount;
    }

    public static ChooseDiscountRequest create(
            CouponCache page,
            Response.Listener<CouponCache> listener,
            ErrorCallback callback)
    {
        Map<String, String> params = newParams();
        // The page index and size are read when the request is created, not when it is parsed.
        params.put("p", String.valueOf(page.getPageIndex()));
        params.put("p_num", String.valueOf(page.getPageSize()));
        return new ChooseDiscountRequest(page, params, listener, callback);
    }

    protected CouponCache parseChooseResult(NetworkResponse resp) throws Exception {
        JSONObject jo = new JSONObject(new String(resp.data, "UTF-8"));
        if (jo.getInt("code") != 0) {
            throw new VolleyError(jo.getString("msg"));
        }

        // Only page 1 resets the cache and records the total "count"; later pages keep the
        // existing state. If "count" is missing on page 1, a JSONException is thrown and becomes
        // an error.
        if (page.getPageIndex() == 1) {
            page.reset();
            page.setSelectedCount(jo.getInt("count"));
        }

        // When "list" is absent or null, the cache's discounts are left as they were.
        // DiscountListRequest instead stores an empty list in that case.
        if (!jo.isNull("list")) {
            String discounts = jo.getJSONArray("list").toString();

            List<Discount> list = new Gson().fromJson(discounts,
                    new ChooseDiscountListType(this).getType());
            page.setDiscounts(list);
        }

        return page;
    }

    @Override
    protected Object parseResponse(NetworkResponse response)
            throws Exception {
        return parseChooseResult(response);
    }

}
