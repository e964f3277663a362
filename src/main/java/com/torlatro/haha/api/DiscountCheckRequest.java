/*
 * Checks a coupon code through "Trade"/"discount" and parses the reply into either a Discount or
 * the server's error text.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.torlatro.haha.model.Discount;

import java.util.Map;

import org.json.JSONObject;

public class DiscountCheckRequest extends BaseRequest<Object> {

	DiscountCheckRequest(Map<String, String> params,
			Response.Listener<Object> listener, ErrorCallback err) {
		super("Trade", "discount", params, listener, err);
	}

	public static DiscountCheckRequest create(String couponCode,
			Response.Listener<Object> listener, ErrorCallback err) {

		Map<String, String> params = newParams();

		params.put("discount_code", couponCode);
		DiscountCheckRequest request = new DiscountCheckRequest(params,
				listener, err);

		return request;
	}

	@Override
	protected Object parseResponse(
			NetworkResponse response)
			throws Exception {

		String json = new String(response.data,
				"UTF-8");
		JSONObject jsonObject = new JSONObject(json);

		int code = jsonObject.getInt("code");

		// The result type depends on the reply: a non-zero code gives the "msg" String, and code 0
		// with a "discount" object gives a Gson-mapped Discount. Code 0 without a discount throws,
		// so consumers must check which type they received.
		Object result = null;
		if (code != 0) {
			result = jsonObject.getString("msg");
		} else if (!jsonObject.isNull("discount")) {
			JSONObject discountJson = jsonObject.getJSONObject("discount");
			Discount discount = new Gson().fromJson(
					discountJson.toString(), Discount.class);
			
			result = discount;
		} else {
			throw new RuntimeException("代金券验证失败");
		}

		return result;
	}

}
