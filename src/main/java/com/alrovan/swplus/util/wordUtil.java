/*
 * Builds a SpannableString that colours every case-insensitive literal match of a keyword inside a
 * text.
 */
package com.alrovan.swplus.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索关键字高亮
 */
public class wordUtil {

    /** The text with each occurrence of the keyword in the given colour resource. */
    public static CharSequence matcherSearchTitle(Context context, int colorRes, String text, String keyword) {
        // A null text gives a plain empty string, not a span.
        if (text == null) {
            return "";
        }
        SpannableString s = new SpannableString(text);
        // Without a keyword the text comes back unstyled, because an empty pattern would match at
        // every position.
        if (keyword == null || keyword.isEmpty()) {
            return s;
        }
        // Pattern.quote makes characters such as '.' or '(' in the keyword match themselves
        // instead of acting as regex syntax.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        int color = ContextCompat.getColor(context, colorRes);
        while (m.find()) {
            // Each match needs its own span object; setting the same object again would move it
            // instead of adding a second span.
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
