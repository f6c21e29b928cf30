/*
 * Values are checked by their toString text, so the number 0, giving "0", counts as not empty.
 */
package com.alrovan.swplus.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * A value counts as given when it is neither null nor empty.
     */
    public static boolean isNotEmpty(Object value) {
        return value != null && value.toString().length() > 0;
    }
}
