/*
 * Holds the details of one one-to-one call: direction, voice or video type, channel ID, the active
 * and called accounts, and a uid. It can be written to and rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor must use the same field order, and CREATOR rebuilds instances through
 * that constructor. The fields are plain ints that the nested Direction and Type enums only supply
 * codes for, so nothing checks that a stored value is one of those codes.
 */
package com.melrerex.kara.message.voice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 1v1聊天的
 */

public class SingleVoiceInfo implements Parcelable {
    /**
     * 来电/呼出
     */
    private int direction;
    /**
     * 语音/视频
     */
    private int talkType;


    /**
     * 在通话中的账号
     */
    private String activeCallAccount;
    /**
     * 被叫方账号
     */
    private String calledAccount;
    /**
     * 频道号
     */
    private String channelID;

    private int uid;

    public SingleVoiceInfo() {
    }

    public String getActiveCallAccount() {
        return activeCallAccount;
    }

    public String getCalledAccount() {
        return calledAccount;
    }

    public String getChannelID() {
        return channelID;
    }

    public int getDirection() {
        return direction;
    }

    public int getTalkType() {
        return talkType;
    }

    public int getUid() {
        return uid;
    }

    public void setActiveCallAccount(String activeCallAccount) {
        this.activeCallAccount = activeCallAccount;
    }

    public void setCalledAccount(String calledAccount) {
        this.calledAccount = calledAccount;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    /**
     * Accepts any int; callers pass a code such as Direction.CALL_IN.getValue(), which is 1001.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Accepts any int, for example Type.VIDEO.getValue(), which is 2.
     */
    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in this order: direction and talkType as ints, then channelID,
        // activeCallAccount and calledAccount as strings, then uid as an int.
        dest.writeInt(this.direction);
        dest.writeInt(this.talkType);
        dest.writeString(this.channelID);
        dest.writeString(this.activeCallAccount);
        dest.writeString(this.calledAccount);
        dest.writeInt(this.uid);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping the two account reads, for
     * example, would silently exchange the values.
     */
    protected SingleVoiceInfo(Parcel in) {
        this.direction = in.readInt();
        this.talkType = in.readInt();
        this.channelID = in.readString();
        this.activeCallAccount = in.readString();
        this.calledAccount = in.readString();
        this.uid = in.readInt();
    }

    /**
     * The Parcelable framework uses this to rebuild objects from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<SingleVoiceInfo> CREATOR = new Creator<SingleVoiceInfo>() {
        @Override
        public SingleVoiceInfo createFromParcel(Parcel source) {
            return new SingleVoiceInfo(source);
        }

        @Override
        public SingleVoiceInfo[] newArray(int size) {
            return new SingleVoiceInfo[size];
        }
    };

    /**
     * Direction codes are 1001 and 1002, so they do not overlap with Type's 1 and 2.
     */
    public enum Direction {
        CALL_IN(1001),
        CALL_OUT(1002);
        //封装枚举值value
        private final int value;

        Direction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The value field has no setter, so each constant keeps the code it was built with.
     */
    public enum Type {
        VOICE(1),
        VIDEO(2);
        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
