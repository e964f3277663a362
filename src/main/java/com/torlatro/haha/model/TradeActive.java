package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 下单前服务端算好的订单金额：座位数、保费、合计、实付金额与活动说明，
 * 以及使用代金券的条件
 */
public class TradeActive implements Parcelable {

    private int trade_seats;

    /**
     * 每座保费
     */
    private double premium;

    /**
     * 合计金额（票价 + 保费）
     */
    private double sum;

    /**
     * 实际支付金额（扣除活动优惠后）
     */
    private double money;

    /**
     * 活动优惠说明
     */
    private String rule2;

    /**
     * 使用代金券的最低金额
     */
    @SerializedName("trade_discount_min")
    private double tradeDiscountMin;

    /**
     * 不能使用代金券时的提示
     */
    @SerializedName("trade_discount_min_desc")
    private String tradeDiscountMinDesc;

    public TradeActive() {
    }

    public int getTrade_seats() {
        return trade_seats;
    }

    public double getPremium() {
        return premium;
    }

    public double getSum() {
        return sum;
    }

    public double getMoney() {
        return money;
    }

    public String getRule2() {
        return rule2;
    }

    public String getTradeDiscountMinDesc() {
        return tradeDiscountMinDesc;
    }

    /**
     * 实付金额达到最低金额时才能使用代金券
     */
    public boolean discountIsAvailable() {
        return money >= tradeDiscountMin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trade_seats);
        dest.writeDouble(premium);
        dest.writeDouble(sum);
        dest.writeDouble(money);
        dest.writeString(rule2);
        dest.writeDouble(tradeDiscountMin);
        dest.writeString(tradeDiscountMinDesc);
    }

    protected TradeActive(Parcel in) {
        trade_seats = in.readInt();
        premium = in.readDouble();
        sum = in.readDouble();
        money = in.readDouble();
        rule2 = in.readString();
        tradeDiscountMin = in.readDouble();
        tradeDiscountMinDesc = in.readString();
    }

    public static final Parcelable.Creator<TradeActive> CREATOR = new Parcelable.Creator<TradeActive>() {
        public TradeActive createFromParcel(Parcel source) {
            return new TradeActive(source);
        }

        public TradeActive[] newArray(int size) {
            return new TradeActive[size];
        }
    };
}
