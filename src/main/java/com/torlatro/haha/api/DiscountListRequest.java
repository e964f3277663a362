/*
 * Loads one page of coupons into a caller-supplied CouponCache, which is also what the listener
 * receives. It uses either "user_discount_list" for the current user or "give_user_discount_list"
 * with an fk_user_id. On page 1 the cache is reset and filled with summary data: the available
 * amount, the total count and the grouped coupons. Every page then stores its discount list.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.GroupCoupon;
import com.torlatro.haha.ui.discount.CouponCache;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DiscountListRequest extends BaseRequest
{

    /**
     * The shared cache is read for the page index when the request is built and changed during
     * parsing.
     */
    private final CouponCache page;

    DiscountListRequest(
            CouponCache discount,
            String action,
            Map<String, String> params,
            Response.Listener<CouponCache> listener,
            ErrorCallback callback)
    {
        super("Discount", action, params, listener, callback);
        this.page = discount;
    }

    /**
     * Adds the target user's id as fk_user_id, alongside the caller's own user_id from newParams.
     */
    public static DiscountListRequest createForUser(
            CouponCache page,
            int userId,
            Response.Listener<CouponCache> listener,
            ErrorCallback callback)
    {
        Map<String, String> params = newParams();
        params.put("fk_user_id", String.valueOf(userId));
        params.put("p", String.valueOf(page.getPageIndex()));
        params.put("p_num", String.valueOf(page.getPageSize()));
        return new DiscountListRequest(page, "give_user_discount_list", params, listener,
                callback);
    }

    /**
     * Same paging fields as createForUser, without fk_user_id.
     */
    public static DiscountListRequest create(
            CouponCache page,
            Response.Listener<CouponCache> listener,
            ErrorCallback callback)
    {
        Map<String, String> params = newParams();
        params.put("p", String.valueOf(page.getPageIndex()));
        params.put("p_num", String.valueOf(page.getPageSize()));
        return new DiscountListRequest(page, "user_discount_list", params, listener,
                callback);
    }

    protected CouponCache parseDiscount(NetworkResponse resp) throws Exception {
        JSONObject jo = new JSONObject(new String(resp.data, "UTF-8"));
        if (jo.getInt("code") != 0) {
            throw new VolleyError(jo.getString("msg"));
        }

        // Only the first page touches the summary fields; later pages leave them as they are.
        if (page.getPageIndex() == 1) {
            page.reset();
            // "available_amt" is stored through setDiscountRate and defaults to 0 when it is
            // absent or not numeric.
            page.setDiscountRate(jo.optDouble("available_amt", 0));
            // "count" is required on page 1; if it is missing, a JSONException is thrown and the
            // listener gets an error instead.
            page.setSelectedCount(jo.getInt("count"));
            String groups = null;
            if (!jo.isNull("group_list")) {
                groups = jo.getJSONArray("group_list").toString();

                List<GroupCoupon> list = new Gson().fromJson(groups, new GroupCouponListType(this)
                        .getType());
                // The last group is flagged with setLast. With three groups, for example, only
                // index 2 is flagged. An empty or absent group list stores an empty list, so after
                // page 1 the cache never holds a null group list.
                if (list != null && list.size() > 0) {
                    list.get(list.size() - 1).setLast(true);
                    page.setGroupCoupons(list);
                } else {
                    List<GroupCoupon> lastList = Lists.newArrayList();
                    page.setGroupCoupons(lastList);
                }
            } else {
                List<GroupCoupon> lastList = Lists.newArrayList();
                page.setGroupCoupons(lastList);
            }

        }

        String discounts = null;
        // An absent "list" stores an empty list, so setDiscounts is called on every successful
        // page.
        if (!jo.isNull("list")) {
            discounts = jo.getJSONArray("list").toString();

            List<Discount> list = new Gson().fromJson(discounts, new DiscountListType(this)
                    .getType());
            page.setDiscounts(list);
        } else {
            List<Discount> list = Lists.newArrayList();
            page.setDiscounts(list);
        }

        return page;
    }

    @Override
    protected Object parseResponse(NetworkResponse response)
            throws Exception {
        return parseDiscount(response);
    }

}
