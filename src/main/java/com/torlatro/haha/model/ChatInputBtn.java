/*
 * Holds an int image id, a title and an int tag, and lets the object be passed between Android
 * components as a Parcelable, writing those three values in a fixed order.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatInputBtn implements Parcelable {

    private String title;
    private int imageId;
    private int tag;

    public ChatInputBtn() {
    }

    /**
     * Takes imageId first, the same order the parcel uses, not the order in which the fields are
     * declared.
     */
    public ChatInputBtn(int imageId, String title, int tag) {
        this.imageId = imageId;
        this.title = title;
        this.tag = tag;
    }

    public int describeContents() {
        return 0;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {

        return title;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes imageId, title, then tag; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(title);
        dest.writeInt(tag);
    }

    ChatInputBtn(Parcel in) {
        this.imageId = in.readInt();
        this.title = in.readString();
        this.tag = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild buttons from a parcel.
     */
    public static Parcelable.Creator<ChatInputBtn> CREATOR =
            new Parcelable.Creator<ChatInputBtn>() {

                @Override
                public ChatInputBtn createFromParcel(Parcel source) {
                    return new ChatInputBtn(source);
                }

                @Override
                public ChatInputBtn[] newArray(int size) {
                    return new ChatInputBtn[size];
                }
            };

}
