// Stand-in for RongCloud's built-in message bodies (not served here): the shared part of this
// stand-in's bodies, kept as a JSON object that is also their wire form.
package io.rong.message;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

public abstract class JsonContent extends MessageContent {
    final JSONObject json;

    JsonContent() {
        json = new JSONObject();
    }

    JsonContent(byte[] data) {
        JSONObject j;
        try {
            j = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            j = new JSONObject();
        }
        json = j;
    }

    String get(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    <T extends JsonContent> T put(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return (T) this;
    }

    public String getExtra() {
        return get("extra");
    }

    public void setExtra(String extra) {
        put("extra", extra);
    }

    @Override
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the JSON text is written, and no stub body defines a CREATOR to read it back, unlike
     * RongCloud's message classes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json.toString());
    }
}
