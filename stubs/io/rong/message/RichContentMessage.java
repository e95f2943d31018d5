// Stand-in for RongCloud's RichContentMessage (not served here): title, text, image and link.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED)
public class RichContentMessage extends JsonContent {
    public RichContentMessage() {
    }

    public RichContentMessage(byte[] data) {
        super(data);
    }

    public static RichContentMessage obtain(String title, String content, String imgUrl) {
        return new RichContentMessage().put("title", title).put("content", content).put("imageUri", imgUrl);
    }

    public String getTitle() {
        return get("title");
    }

    public String getContent() {
        return get("content");
    }

    public String getImgUrl() {
        return get("imageUri");
    }

    /**
     * Lacks RongCloud's setUrl, so url comes only from decoded bytes.
     */
    public String getUrl() {
        return get("url");
    }
}
