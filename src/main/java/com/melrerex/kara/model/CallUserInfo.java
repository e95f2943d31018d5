/*
 * Describes the other party of a call and moves between Android components as a Parcelable,
 * written and read field by field in one fixed order. Each field accepts its primary JSON key or
 * an alternate one, so the same class reads both the prefixed keys and the plain names.
 */
package com.melrerex.kara.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The other party of a voice call. Also read with Gson from a call invitation's JSON.
 */
public class CallUserInfo implements Parcelable {
    /**
     * Gson maps either virtual_id or id to this field, and each annotated field below follows the
     * same primary-or-alternate pattern.
     */
    @SerializedName(value = "virtual_id", alternate = "id")
    private long id;
    @SerializedName(value = "virtual_nickname", alternate = "name")
    private String name;
    @SerializedName(value = "virtual_head_img", alternate = "headerUrl")
    private String headerUrl;
    @SerializedName(value = "virtual_sex", alternate = "sex")
    private int sex;
    @SerializedName(value = "virtual_age", alternate = "age")
    private int age;
    @SerializedName(value = "virtual_loc_city", alternate = "city")
    private String city;
    @SerializedName(value = "call_type", alternate = "callType")
    private int callType;

    public CallUserInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering only one side would
     * shift values into the wrong fields; for example, name would then be read as headerUrl.
     */
    private CallUserInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        headerUrl = in.readString();
        sex = in.readInt();
        age = in.readInt();
        city = in.readString();
        callType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(headerUrl);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(city);
        dest.writeInt(callType);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CallUserInfo> CREATOR = new Creator<CallUserInfo>() {
        @Override
        public CallUserInfo createFromParcel(Parcel in) {
            return new CallUserInfo(in);
        }

        @Override
        public CallUserInfo[] newArray(int size) {
            return new CallUserInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * callType has no setter, so it is set only from JSON or from a parcel.
     */
    public int getCallType() {
        return callType;
    }
}
