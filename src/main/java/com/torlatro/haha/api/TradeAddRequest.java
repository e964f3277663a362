package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.model.ResultData;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单，返回新订单的 trade_id（data）与服务端生成的消息（msg_list）
 */
final class TradeAddRequest extends BaseRequest<ResultData<Integer>> {

    TradeAddRequest(String action, Map<String, String> params,
            Response.Listener<ResultData<Integer>> listener, ErrorCallback errorCallback) {
        super("Trade", action, params, listener, errorCallback);
    }

    protected ResultData<Integer> parseTradeResult(NetworkResponse response) throws Exception {
        JSONObject json = parseJsonObject(response);
        ResultData<Integer> result = new ResultData<Integer>();
        int tradeId = 0;
        Object id = json.opt("trade_id");
        if (id instanceof JSONArray) {
            if (((JSONArray) id).length() > 0) {
                tradeId = ((JSONArray) id).getInt(0);
            }
        } else if (id != null) {
            tradeId = json.optInt("trade_id");
        }
        result.setId(tradeId);
        result.setData(tradeId);
        if (!json.isNull("msg_list")) {
            result.setMsgList(json.getJSONArray("msg_list").toString());
        }
        return result;
    }

    @Override
    protected ResultData<Integer> parseResponse(NetworkResponse response) throws Exception {
        return parseTradeResult(response);
    }
}
