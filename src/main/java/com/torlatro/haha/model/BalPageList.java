/*
 * Holds one page of account entries together with a count and parcels both, writing a marker byte
 * before the list so a null list comes back as null rather than empty.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BalPageList implements  Parcelable {
    /**
     * Set independently of list; nothing here keeps it equal to the list's size.
     */
    private int count;

   private  ArrayList<Account> list;

    /**
     * Mirrors writeToParcel: count first, then the marker byte, then the list only when the marker
     * is 0x01.
     */
    protected BalPageList(Parcel in) {
        count = in.readInt();
        if (in.readByte() == 0x01) {
            list = new ArrayList<Account>();
            in.readList(list, Bal.class.getClassLoader());
        } else {
            list = null;
        }
    }

    public static final Creator<BalPageList> CREATOR = new Creator<BalPageList>() {
        @Override
        public BalPageList createFromParcel(Parcel in) {
            return new BalPageList(in);
        }

        @Override
        public BalPageList[] newArray(int size) {
            return new BalPageList[size];
        }
    };

    public int getCount() {
        return count;
    }

    public ArrayList<Account> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<Account> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        if (list == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(list);
        }
    }
}
