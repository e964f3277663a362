/*
 * Loads one trade message by id through "Trade"/"trade_msg_detail". Non-zero codes are rejected,
 * and the whole reply is mapped to TradeMsg with Gson.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.torlatro.haha.model.TradeMsg;

import java.util.Map;

import org.json.JSONObject;

public class TradeMsgDetailRequest extends BaseRequest{

	TradeMsgDetailRequest(Map<String, String> params,
			Response.Listener<TradeMsg> listener, ErrorCallback err) {
		super("Trade", "trade_msg_detail", params, listener, err);
	}
	
	public static TradeMsgDetailRequest create(int trade_msg_id,
			Response.Listener<TradeMsg> listener, ErrorCallback err) {
		Map<String, String> params = newParams();

		params.put("trade_msg_id", String.valueOf(trade_msg_id));
		TradeMsgDetailRequest request = new TradeMsgDetailRequest(
				params, listener, err
				);

		return request;
	}
	
	protected TradeMsg parseTradeMsg(NetworkResponse response) throws Exception {
		
		// Uses the platform default charset, which on Android is UTF-8.
		String json = new String(response.data);

		JSONObject jsonObject = new JSONObject(json);

		int code = jsonObject.getInt("code");

		// A non-zero code throws VolleyError carrying the server's msg text.
		if (code != 0) {
			String message = jsonObject.getString("msg");			
			throw new com.android.volley.VolleyError(message);
		}

		// The top-level object, code included, goes to Gson, so TradeMsg fields match top-level
		// keys.
		return new Gson().fromJson(jsonObject.toString(), TradeMsg.class);
	}
	
	@Override
	protected Object parseResponse(
			NetworkResponse response) throws Exception {
		return parseTradeMsg(response);
	}
	
}
