/*
 * Carries a user's balance record, made of an id, the owning user id, the amount as a double and
 * the update time as a string, and passes it between Android components through a Parcel.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bal implements Parcelable {

    private int bal_id;
    private int fk_user_id;
    private double bal;
    /**
     * Kept as the raw string; no date parsing happens in this class.
     */
    private String bal_update_time;


    public Bal() {}

    /**
     * Reads the four fields in the same order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected Bal(Parcel in) {
        bal_id = in.readInt();
        fk_user_id = in.readInt();
        bal = in.readDouble();
        bal_update_time = in.readString();
    }

    public static final Creator<Bal> CREATOR = new Creator<Bal>() {
        @Override
        public Bal createFromParcel(Parcel in) {
            return new Bal(in);
        }

        @Override
        public Bal[] newArray(int size) {
            return new Bal[size];
        }
    };

    public double getBal() {
        return bal;
    }

    public int getBal_id() {
        return bal_id;
    }

    public String getBal_update_time() {
        return bal_update_time;
    }

    public int getFk_user_id() {
        return fk_user_id;
    }

    public void setBal(double bal) {
        this.bal = bal;
    }

    public void setBal_id(int bal_id) {
        this.bal_id = bal_id;
    }

    public void setBal_update_time(String bal_update_time) {
        this.bal_update_time = bal_update_time;
    }

    public void setFk_user_id(int fk_user_id) {
        this.fk_user_id = fk_user_id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bal_id);
        dest.writeInt(fk_user_id);
        dest.writeDouble(bal);
        dest.writeString(bal_update_time);
    }
}
