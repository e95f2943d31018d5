// Stand-in for RongCloud's VoiceMessage (not served here): a recording kept on the IM relay by URL.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends JsonContent {
    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        super(data);
    }

    public static VoiceMessage obtain(String url, int duration) {
        return new VoiceMessage().put("content", url).put("duration", duration);
    }

    public String getUri() {
        return get("content");
    }

    public int getDuration() {
        return json.optInt("duration");
    }
}
