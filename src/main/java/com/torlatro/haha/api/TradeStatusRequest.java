/*
 * Changes a trade's status through a caller-chosen "Trade" action that sends trade_id and user_id,
 * and reports success as the integer 0.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TradeStatusRequest extends BaseRequest {

    public TradeStatusRequest(String action, Map<String, String> params, Response.Listener<Integer> listener, ErrorCallback err) {
        super("Trade", action, params, listener, err);
    }

    public static TradeStatusRequest create(String action, int tradeId, int userId, Response.Listener<Integer> listener, ErrorCallback err) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("trade_id", String.valueOf(tradeId));
        params.put("user_id", String.valueOf(userId));
        return new TradeStatusRequest(action, params, listener, err);
    }

    protected Integer parseStatusResult(NetworkResponse response) throws Exception {
        String json = new String(response.data, "UTF-8");
        JSONObject jsonObject = new JSONObject(json);
        // The code is read as text and then parsed, so non-numeric text throws
        // NumberFormatException. Any non-zero value throws a RuntimeException, so a returned value
        // is always 0.
        String code = jsonObject.getString("code");

        int result = Integer.parseInt(code);

        if (result != 0) {
            throw new RuntimeException("订单状态修改失败!");
        }
        return result;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception {
        return parseStatusResult(response);
    }
}
