package com.melrerex.kara.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The other party of a voice call. Also read with Gson from a call invitation's JSON.
 */
public class CallUserInfo implements Parcelable {
    private long id;
    private String name;
    private String headerUrl;
    private int sex;
    private int age;
    private String city;
    private int callType;

    public CallUserInfo() {
    }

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
        return 0;
    }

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

    public int getCallType() {
        return callType;
    }
}
