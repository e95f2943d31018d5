// Stand-in for RongCloud's InformationNotificationMessage (not served here): a grey notice line.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends JsonContent {
    public InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        super(data);
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage().put("message", message);
    }

    public String getMessage() {
        return get("message");
    }
}
