/*
 * Returns null for null text, and otherwise what the IM kit's AndroidEmoji.ensure makes of the
 * text.
 */
package com.alrovan.swplus.widget.panel;

import io.rong.imkit.emoticon.AndroidEmoji;

/**
 * Turns the emoji of a chat text into what the text view shows, through the IM kit's emoji.
 */
public class EmojiManager {

    public static CharSequence parse(String text, float textSize) {
        return text == null ? null : AndroidEmoji.ensure(text);
    }
}
