// Stand-in for RongCloud's ImageMessage (not served here): an image kept on the IM relay by URL.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends JsonContent {
    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
    }

    public static ImageMessage obtain(String remoteUrl) {
        return new ImageMessage().put("imageUri", remoteUrl);
    }

    public String getRemoteUri() {
        return get("imageUri");
    }
}
