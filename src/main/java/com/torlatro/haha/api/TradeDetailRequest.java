/*
 * Fetches one trade through "Trade"/"trade_detail". It builds a Trade with its user info, route
 * and comment flag from the reply's "list", which may be a single object or an array.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.google.gson.Gson;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeDetailRequest extends BaseRequest {

	public TradeDetailRequest(Map<String, String> params, Response.Listener<Trade> listener, ErrorCallback err) {
		super("Trade", "trade_detail", params, listener, err);
	}

	public static TradeDetailRequest create(int tradeId, Response.Listener<Trade> listener, ErrorCallback err) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("trade_id", String.valueOf(tradeId));

		return new TradeDetailRequest(params, listener, err);
	}

	protected Trade parseTrade(NetworkResponse response) throws Exception {
		Trade trade = null;
		String json = new String(response.data, "UTF-8");
		JSONObject jsonObject = new JSONObject(json);

		// A null or missing "list" makes the method return null.
		if (!jsonObject.isNull("list")) {
			boolean has_comment = false;
			if (!jsonObject.isNull("comment")) {
				// Any non-zero comment value marks the trade as commented, e.g. 2 gives true; a
				// missing value gives false.
				has_comment = jsonObject.getInt("comment") != 0;

			}
			ArrayList<Trade> list = new ArrayList<Trade>();
			
			Object tradeObj = jsonObject.get("list");

			Gson gson = new Gson();
			
			// Object form: the Trade, Route and full User are all read from the same JSON object.
			if(tradeObj instanceof JSONObject){
				JSONObject tradeObject = (JSONObject) tradeObj;
				trade = gson.fromJson(tradeObject.toString(), Trade.class);
				trade.setComment(has_comment);
				
				User user_info = UserJsonParser.parseUserFull(tradeObject);
				Route route = gson.fromJson(tradeObject.toString(), Route.class);
				trade.setUser_info(user_info);
				trade.setRoute(route);
			}
			else if(tradeObj instanceof JSONArray){

				// Array form: each element is parsed in turn and overwrites trade, so the last
				// element is returned and an empty array returns null.
				JSONArray tradeArr = (JSONArray) tradeObj;
				for (int i = 0; i < tradeArr.length(); i++) {
					JSONObject tradeObject = tradeArr.getJSONObject(i);
					trade = gson.fromJson(tradeObject.toString(), Trade.class);
					User user_info = UserJsonParser.parseUserFull(tradeObject);
					Route route = gson.fromJson(tradeObject.toString(), Route.class);
					trade.setUser_info(user_info);
					trade.setRoute(route);
					trade.setComment(has_comment);
				}
			}
		}
		return trade;
	}

	@Override
	protected Object parseResponse(NetworkResponse response) throws Exception {
		return parseTrade(response);
	}
}
