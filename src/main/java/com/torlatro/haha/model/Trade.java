package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.model.detail.User;

/**
 * 订单
 * <p>
 * trade_status：0 等待车主接单，1 车主已接单（乘客准备上车），2 已完成，
 * 3 乘客取消，4 车主拒单，5 乘客在车主接单后取消，6 车主取消，7 过期已付款，
 * 8 待车主处理的预留订单，9 超时未下单已取消，10 车主取消（接单前），11 已取消。
 * trade_type 为 4 时是直接付款订单。
 */
public class Trade implements Parcelable {

    private int trade_id;

    private int trade_type;

    private int trade_status;

    private int trade_seats;

    /**
     * 订单金额
     */
    private double trade_amt;

    /**
     * 用户实际支付的金额
     */
    private double trade_user_amt;

    /**
     * 服务端给出的订单说明
     */
    private String trade_desc;

    private int is_comment;

    private Route route;

    private User user_info;

    public Trade() {
    }

    public int getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(int trade_id) {
        this.trade_id = trade_id;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public int getTrade_seats() {
        return trade_seats;
    }

    public void setTrade_seats(int trade_seats) {
        this.trade_seats = trade_seats;
    }

    public double getTrade_amt() {
        return trade_amt;
    }

    public void setTrade_amt(double trade_amt) {
        this.trade_amt = trade_amt;
    }

    public double getTrade_user_amt() {
        return trade_user_amt;
    }

    public void setTrade_user_amt(double trade_user_amt) {
        this.trade_user_amt = trade_user_amt;
    }

    public String getTrade_desc() {
        return trade_desc;
    }

    public String getDesc() {
        return trade_desc;
    }

    public void setDesc(String desc) {
        this.trade_desc = desc;
    }

    public boolean isComment() {
        return is_comment != 0;
    }

    public void setComment(boolean comment) {
        this.is_comment = comment ? 1 : 0;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    /**
     * 订单是否可以删除：等待接单、已接单和待处理的预留订单不能删除
     */
    public boolean isDelete() {
        switch (trade_status) {
        case 0:
        case 1:
        case 8:
            return false;
        default:
            return true;
        }
    }

    /**
     * 订单状态的说明
     *
     * @param role 0 乘客看到的说明，1 车主看到的说明
     */
    public String getTradeDesc(int role) {
        String desc = role == 1 ? driverStatusText(trade_status) : passengerStatusText(trade_status);
        if (desc == null) {
            desc = trade_desc == null ? "" : trade_desc;
        }
        return desc;
    }

    private static String passengerStatusText(int status) {
        switch (status) {
        case 0:
            return "等待车主接单";
        case 1:
            return "乘客准备上车";
        case 2:
            return "订单已完成";
        case 3:
        case 5:
        case 11:
            return "订单已取消";
        case 4:
            return "车主已拒单";
        case 6:
        case 10:
            return "车主已取消订单";
        case 7:
            return "订单过期，已付款";
        case 9:
            return "超时未下单已取消";
        default:
            return null;
        }
    }

    private static String driverStatusText(int status) {
        switch (status) {
        case 0:
            return "等待您接单";
        case 1:
            return "已接单，乘客准备上车";
        case 2:
            return "订单已完成";
        case 3:
        case 5:
            return "乘客已取消订单";
        case 4:
            return "您已拒单";
        case 6:
        case 10:
            return "您已取消订单";
        case 7:
            return "订单过期，乘客已付款";
        case 9:
            return "乘客超时未下单，已取消";
        case 11:
            return "订单已取消";
        default:
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trade_id);
        dest.writeInt(trade_type);
        dest.writeInt(trade_status);
        dest.writeInt(trade_seats);
        dest.writeDouble(trade_amt);
        dest.writeDouble(trade_user_amt);
        dest.writeString(trade_desc);
        dest.writeInt(is_comment);
        dest.writeValue(route);
        dest.writeSerializable(user_info);
    }

    protected Trade(Parcel in) {
        trade_id = in.readInt();
        trade_type = in.readInt();
        trade_status = in.readInt();
        trade_seats = in.readInt();
        trade_amt = in.readDouble();
        trade_user_amt = in.readDouble();
        trade_desc = in.readString();
        is_comment = in.readInt();
        route = (Route) in.readValue(Route.class.getClassLoader());
        user_info = (User) in.readSerializable();
    }

    public static final Parcelable.Creator<Trade> CREATOR = new Parcelable.Creator<Trade>() {
        public Trade createFromParcel(Parcel source) {
            return new Trade(source);
        }

        public Trade[] newArray(int size) {
            return new Trade[size];
        }
    };
}
