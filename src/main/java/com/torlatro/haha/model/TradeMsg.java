package com.torlatro.haha.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 订单提醒详情（Trade/trade_msg_detail）
 */
public class TradeMsg {

    private ArrayList<TradeMsgItem> list;

    /**
     * 使用代金券的最低订单金额
     */
    @SerializedName("trade_discount_min")
    private double tradeDiscountMin;

    /**
     * 不满足最低金额时的提示
     */
    @SerializedName("trade_discount_min_desc")
    private String tradeDiscountMinDesc;

    public ArrayList<TradeMsgItem> getList() {
        return list;
    }

    public double getTradeDiscountMin() {
        return tradeDiscountMin;
    }

    public String getTradeDiscountMinDesc() {
        return tradeDiscountMinDesc;
    }
}
