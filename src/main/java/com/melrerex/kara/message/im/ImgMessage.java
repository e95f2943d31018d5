/*
 * Custom message content tagged HB:IMG, counted and persisted, that carries one image URL. encode
 * writes it as UTF-8 JSON under imgUrl, and the byte[] constructor reads it back. The Parcelable
 * path copies the same single string.
 */
package com.melrerex.kara.message.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HB:IMG", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImgMessage extends MessageContent {

	private String content;

	/**
	 * CREATOR reads exactly the one string that writeToParcel writes, so the two must change
	 * together.
	 */
	public static final Parcelable.Creator<ImgMessage> CREATOR = new Creator<ImgMessage>() {

		@Override
		public ImgMessage createFromParcel(Parcel source) {
			ImgMessage obj = new ImgMessage();
			obj.content = source.readString();
			return obj;
		}

		@Override
		public ImgMessage[] newArray(int size) {
			return new ImgMessage[size];
		}

	};

	public ImgMessage() {
	}

	/**
	 * If the bytes are not JSON or lack imgUrl, content stays null; parse errors are printed, not
	 * thrown.
	 */
	public ImgMessage(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			if (jsonObject.has("imgUrl"))
				content = jsonObject.optString("imgUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("imgUrl", content);
		} catch (JSONException je) {
			je.printStackTrace();
		}
		try {
			// Returns null only if UTF-8 is unsupported.
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			return null;
		}
	}

	public String getContent() {
		return content;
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
