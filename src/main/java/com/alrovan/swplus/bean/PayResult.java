/*
 * Splits a raw payment answer once, in the constructor, into resultStatus and result. memo appears
 * only in KEYS, where it marks a field boundary, and its value is never kept.
 */
package com.alrovan.swplus.bean;

/**
 * The answer of Alipay's PayTask.pay(), a string of the form
 * {@code resultStatus={9000};memo={...};result={...}}, split into its three parts.
 * resultStatus 9000 means paid, 8000 still being confirmed, anything else not paid.
 */
public class PayResult {

    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            // Null or empty input leaves both fields null, so callers get a null status rather
            // than an exception.
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes it: the one before the next ";other={"
     * or the last "}" of the string, so a value may itself hold braces and semicolons.
     */
    private static String valueOf(String raw, String key) {
        String open = key + "={";
        // Requiring ";" before any key not at the very start stops a key from matching inside a
        // value.
        int start = raw.startsWith(open) ? 0 : raw.indexOf(";" + open);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(open, start) + open.length();
        int end = -1;
        for (String other : KEYS) {
            // Takes the nearest "};key={" of any known key. For example, with
            // "resultStatus={9000};memo={};result={ok}" the status value starts at index 14 and
            // ends at index 18, which yields "9000".
            int next = raw.indexOf("};" + other + "={", start);
            if (next >= 0 && (end < 0 || next < end)) {
                end = next;
            }
        }
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end >= start ? raw.substring(start, end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
