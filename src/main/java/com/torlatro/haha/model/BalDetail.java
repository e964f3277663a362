/*
 * Pairs a balance with its page of account detail entries; Gson fills the two fields from the keys
 * bal and acc_dtl, not from the field names.
 */
package com.torlatro.haha.model;

import com.google.gson.annotations.SerializedName;

public class BalDetail {


    @SerializedName(value = "bal")
    private Bal bal;

    @SerializedName(value = "acc_dtl")
    private BalPageList balList;

    public Bal getBal() {
        return bal;
    }

    public BalPageList getBalList() {
        return balList;
    }

    public void setBal(Bal bal) {
        this.bal = bal;
    }

    public void setBalList(BalPageList balList) {
        this.balList = balList;
    }
}
