// Stand-in for RongCloud's TextMessage (not served here).
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends JsonContent {
    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
    }

    public static TextMessage obtain(String content) {
        return new TextMessage().put("content", content);
    }

    public String getContent() {
        return get("content");
    }

    public void setContent(String content) {
        put("content", content);
    }
}
