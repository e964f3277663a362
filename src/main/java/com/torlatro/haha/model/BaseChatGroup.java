/*
 * Describes a chat group as both an ORMLite table row and a Parcelable. Annotated fields map to
 * database columns, with _id generated by the database on insert, while group_type has no
 * annotation and is carried only in memory and through parcels. Equality and hash code rest on
 * group_id alone, so two instances with the same group_id count as the same group in sets and maps
 * whatever their other fields hold.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class BaseChatGroup implements Parcelable {
    /**
     * Local row key assigned by the database; it is not written to or read from a Parcel, so a
     * parcelled copy arrives with a null _id.
     */
    @DatabaseField(generatedId = true)
    private Integer _id;

    @DatabaseField
    private int group_id;
    @DatabaseField
    private int group_num;
    @DatabaseField
    private String group_name;
    @DatabaseField
    private int group_member_count;
    @DatabaseField
    private String group_level;
    @DatabaseField
    private String group_avatar;
    @DatabaseField
    private String group_desc;

    @DatabaseField
    private String big_avatar;
    @DatabaseField
    private int group_verified;

    private int group_type;

    /**
     * Reads the ten parcelled fields in the same order writeToParcel writes them; adding a field
     * on one side only shifts every later read.
     */
    protected BaseChatGroup(Parcel in) {
        group_id = in.readInt();
        group_num = in.readInt();
        group_name = in.readString();
        group_member_count = in.readInt();
        group_level = in.readString();
        group_avatar = in.readString();
        group_desc = in.readString();
        big_avatar = in.readString();
        group_verified = in.readInt();
        group_type = in.readInt();
    }

    public static final Creator<BaseChatGroup> CREATOR = new Creator<BaseChatGroup>() {
        @Override
        public BaseChatGroup createFromParcel(Parcel in) {
            return new BaseChatGroup(in);
        }

        @Override
        public BaseChatGroup[] newArray(int size) {
            return new BaseChatGroup[size];
        }
    };

    public String getBig_avatar() {
        return big_avatar;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_level() {
        return group_level;
    }

    public int getGroup_member_count() {
        return group_member_count;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getGroup_num() {
        return group_num;
    }

    public int getGroup_type() {
        return group_type;
    }

    public int getGroup_verified() {
        return group_verified;
    }

    public void setBig_avatar(String big_avatar) {
        this.big_avatar = big_avatar;
    }

    public void setGroup_avatar(String group_avatar) {
        this.group_avatar = group_avatar;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_level(String group_level) {
        this.group_level = group_level;
    }

    public void setGroup_member_count(int group_member_count) {
        this.group_member_count = group_member_count;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public void setGroup_verified(int group_verified) {
        this.group_verified = group_verified;
    }

    /**
     * No-argument constructor, which ORMLite needs in order to create instances when reading rows.
     */
    public BaseChatGroup() {}

    /**
     * Only the value 1 counts as verified; 0 and every other value give false.
     */
    public boolean isVerified(){
        return getGroup_verified() == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a plain BaseChatGroup,
        // even with the same group_id.
        if (o == null || getClass() != o.getClass()) return false;

        BaseChatGroup that = (BaseChatGroup) o;

        return group_id == that.group_id;

    }

    @Override
    public int hashCode() {
        // Returns group_id itself, which stays consistent with equals because both use only that
        // field.
        return group_id ;
    }

    @Override
    public String toString() {
        // Labels the output ChatGroup and lists eight fields, quoting the member count and group
        // type even though they are numbers.
        return "ChatGroup{" +
                "group_id=" + group_id +
                ", group_num=" + group_num +
                ", group_name='" + group_name + '\'' +
                ", group_member_count='" + group_member_count + '\'' +
                ", group_level='" + group_level + '\'' +
                ", group_avatar='" + group_avatar + '\'' +
                ", group_desc='" + group_desc + '\'' +
                ", group_type='" + group_type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeInt(group_id);
        dest.writeInt(group_num);
        dest.writeString(group_name);
        dest.writeInt(group_member_count);
        dest.writeString(group_level);
        dest.writeString(group_avatar);
        dest.writeString(group_desc);
        dest.writeString(big_avatar);
        dest.writeInt(group_verified);
        dest.writeInt(group_type);
    }
}
