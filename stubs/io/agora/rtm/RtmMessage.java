// Stand-in for Agora RTM's RtmMessage (not served here): a peer message with a text body.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
