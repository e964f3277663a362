package com.torlatro.haha.model;

import com.b.b.a.c_2;

public class BalDetail {


    @c_2(a = "bal")
    private Bal bal;

    @c_2(a = "acc_dtl")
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
