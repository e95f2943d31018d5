// Stand-in for RongCloud IMLib's MessageContent (not served here): a message body that encodes
// itself to bytes; a subclass is rebuilt from those bytes through its (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
