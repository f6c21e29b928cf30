// Stand-in for RongCloud IMKit's AndroidEmoji (SDK not served by any registry here). The SDK swaps emoji for its own
// images; the stand-in keeps the system's emoji glyphs and returns the text as it is.
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input;
    }
}
