// Stand-in for the live plugin's VideoCallEndMessage (com.boblive, not to be had here): an IM message
// telling that a video call ended, with its text as JSON {"content": ...}.
package com.boblive.baselive.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "BL:VideoCallEnd", flag = MessageTag.ISPERSISTED)
public class VideoCallEndMessage extends MessageContent {
    private String content = "";

    public VideoCallEndMessage() {
    }

    public VideoCallEndMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (Exception ignored) {
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
