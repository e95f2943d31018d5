// Stand-in for RongCloud IMKit's AndroidEmoji (not served here): the text is shown as is (the
// platform draws emoji itself).
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String text) {
        return text;
    }
}
