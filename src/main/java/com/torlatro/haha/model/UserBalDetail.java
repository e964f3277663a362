/*
 * Holds a balance and a list of account entries, filled by Gson from the JSON keys bal and acc_dtl
 * and passed between components as a Parcelable.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBalDetail implements Parcelable {

    @SerializedName("bal")
    private Bal bal;

    @SerializedName("acc_dtl")
    private ArrayList<Account> accounts;

    public UserBalDetail() {
    }

    public ArrayList<Account> getAccounts() {
        return accounts;
    }

    public Bal getBal() {
        return bal;
    }

    public void setAccounts(ArrayList<Account> accounts) {
        this.accounts = accounts;
    }

    public void setBal(Bal bal) {
        this.bal = bal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type so readValue can rebuild bal, and it also accepts a
        // null bal.
        dest.writeValue(this.bal);
        // A leading byte marks whether the list exists, so a null list comes back as null rather
        // than as an empty list. The constructor must read this byte before the list.
        if (accounts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(accounts);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: bal first, then the presence byte, then the
     * list items using Account's class loader.
     */
    protected UserBalDetail(Parcel in) {
        this.bal = (Bal) in.readValue(Bal.class.getClassLoader());
        if (in.readByte() == 1) {
            accounts = new ArrayList<Account>();
            in.readList(accounts, Account.class.getClassLoader());
        } else {
            accounts = null;
        }
    }

    public static final Parcelable.Creator<UserBalDetail> CREATOR = new Parcelable.Creator<UserBalDetail>() {
        public UserBalDetail createFromParcel(Parcel source) {
            return new UserBalDetail(source);
        }

        public UserBalDetail[] newArray(int size) {
            return new UserBalDetail[size];
        }
    };
}
