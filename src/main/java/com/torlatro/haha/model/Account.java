package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 余额明细中的一条收支记录（acc_dtl 列表的一项）
 */
public class Account implements Parcelable {

    private int acc_dtl_id;

    /**
     * 金额，收入为正、支出为负
     */
    private double acc_dtl_amt;

    /**
     * 收支说明
     */
    private String acc_dtl_desc;

    private String acc_dtl_time;

    public Account() {
    }

    public double getAcc_dtl_amt() {
        return acc_dtl_amt;
    }

    public String getAcc_dtl_desc() {
        return acc_dtl_desc;
    }

    public String getAcc_dtl_time() {
        return acc_dtl_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(acc_dtl_id);
        dest.writeDouble(acc_dtl_amt);
        dest.writeString(acc_dtl_desc);
        dest.writeString(acc_dtl_time);
    }

    protected Account(Parcel in) {
        acc_dtl_id = in.readInt();
        acc_dtl_amt = in.readDouble();
        acc_dtl_desc = in.readString();
        acc_dtl_time = in.readString();
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
