package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.common.base.Joiner;
import com.torlatro.haha.model.BatchResult;
import com.torlatro.haha.model.TradeMsgItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 批量处理预留订单：确认（付款）一部分、取消一部分（Trade/batch_trade）。
 * 两部分各自有结果码：confirm_code、cancel_code（见 BatchResult，
 * 4018 参保人信息不全，4019 余额不足）。
 */
public class BatchTradeRequest extends BaseRequest<BatchResult> {

    private final ArrayList<TradeMsgItem.Item> acceptItems;

    private final ArrayList<TradeMsgItem.Item> cancelItems;

    BatchTradeRequest(Map<String, String> params, ArrayList<TradeMsgItem.Item> acceptItems,
            ArrayList<TradeMsgItem.Item> cancelItems, Response.Listener<BatchResult> listener,
            ErrorCallback errorCallback) {
        super("Trade", "batch_trade", params, listener, errorCallback);
        this.acceptItems = acceptItems;
        this.cancelItems = cancelItems;
    }

    /**
     * @param accepts      确认的订单
     * @param cancels      取消的订单
     * @param discountCode 使用的代金券，没有为空串
     * @param tradeMsgId   订单提醒 id
     */
    public static BatchTradeRequest acceptItems(ArrayList<TradeMsgItem.Item> accepts,
            ArrayList<TradeMsgItem.Item> cancels, String discountCode, int tradeMsgId,
            Response.Listener<BatchResult> listener, ErrorCallback errorCallback) {
        Map<String, String> params = newParams();
        params.put("confirm_trade_ids", joinIds(accepts));
        params.put("cancel_trade_ids", joinIds(cancels));
        params.put("discount_code", discountCode == null ? "" : discountCode);
        params.put("trade_msg_id", String.valueOf(tradeMsgId));
        return new BatchTradeRequest(params, accepts, cancels, listener, errorCallback);
    }

    private static String joinIds(List<TradeMsgItem.Item> items) {
        List<Integer> ids = new ArrayList<Integer>();
        if (items != null) {
            for (TradeMsgItem.Item item : items) {
                ids.add(item.trade_id);
            }
        }
        return Joiner.on(',').join(ids);
    }

    protected BatchResult parseBatchResult(NetworkResponse response) throws Exception {
        JSONObject json = parseJsonObject(response);
        BatchResult result = new BatchResult();
        result.confirm_code = json.optInt("confirm_code");
        result.cancel_code = json.optInt("cancel_code");
        result.acceptItem = acceptItems;
        result.cancelItems = cancelItems;
        return result;
    }

    @Override
    protected BatchResult parseResponse(NetworkResponse response) throws Exception {
        return parseBatchResult(response);
    }
}
