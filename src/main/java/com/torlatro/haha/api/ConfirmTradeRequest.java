/*
 * Builds and parses the "Trade"/"confirm2" request that confirms a trade with a user id, trade id
 * and the confirming position. create assembles the form, and parseResponse turns the reply into
 * the code 0 or an exception.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfirmTradeRequest extends BaseRequest {

	public ConfirmTradeRequest(
			Map<String, String> params,
			Response.Listener<Integer> listener,ErrorCallback err) {
		super("Trade","confirm2", params, listener,err);
	}

	public static ConfirmTradeRequest create(int userId,String tradeId,double confirm_lat,double confirm_lng,
			Response.Listener<Integer> listener,ErrorCallback err) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId + "");
		params.put("trade_id", tradeId);
		// Coordinates below 1.0, negatives included, are sent as 0.0, e.g. 0.5 becomes "0.0" while
		// 31.2 stays "31.2".
		params.put("confirm_lat", (confirm_lat < 1.0?0.0:confirm_lat)+"");
		params.put("confirm_lng", (confirm_lng < 1.0?0.0:confirm_lng)+"");
		return new ConfirmTradeRequest(params, listener,err);
	}

	protected Integer parseConfirmResult(
			NetworkResponse response) throws Exception {
		String json = new String(response.data,
				"UTF-8");
		JSONObject jsonObject = new JSONObject(json);
		// The code is read as text and then parsed, so a non-numeric code throws
		// NumberFormatException. Any non-zero code throws, so a returned value is always 0.
		String code = jsonObject.getString("code");

		int result = Integer.parseInt(code);

		if (result != 0) {
			throw new RuntimeException("确认订单失败!");
		}
		return result;
	}

	@Override
	protected Object parseResponse(
			NetworkResponse response) throws Exception {
		return parseConfirmResult(response);
	}

}
