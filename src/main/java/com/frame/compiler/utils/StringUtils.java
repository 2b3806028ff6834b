/*
 * Null-safe text helpers. Most methods are one-line aliases of nullToEmpty or defaultIfEmpty, so a
 * change to either of those two changes every alias with it. The rest mask personal numbers and
 * names for display, strip whitespace, or take a file extension; they build their results with
 * substring and regex, and nothing here keeps state.
 */
package com.frame.compiler.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers. Most callers turn a possibly missing value into display text: a null
 * becomes "" (or the given default), anything else its toString().
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        // String.trim removes only characters up to U+0020, so text made of full-width spaces
        // (U+3000) does not count as blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The value's text, or {@code defaultValue} when it is null or "". */
    public static String defaultIfEmpty(Object value, String defaultValue) {
        // Only "" brings in the default: an object whose toString() is "" gets it, while " " comes
        // back unchanged.
        String text = nullToEmpty(value);
        return text.length() == 0 ? defaultValue : text;
    }

    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }

    public static String trimToEmpty(String str) {
        return trim(str);
    }

    /** Replaces the characters that a file name cannot hold with "_". */
    public static String sanitizeFileName(String name) {
        // For example "a/b:c.txt" becomes "a_b_c.txt"; a null name gives "".
        return nullToEmpty(name).replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
    }

    public static String valueOrDash(Object value) {
        return defaultIfEmpty(value, "--");
    }

    public static String emptyIfNull(Object value) {
        return nullToEmpty(value);
    }

    public static String orEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String valueOrEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String safeText(Object value) {
        return nullToEmpty(value);
    }

    public static String safeString(Object value) {
        return nullToEmpty(value);
    }

    public static String nonNull(Object value) {
        return nullToEmpty(value);
    }

    public static String toSafeString(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayText(Object value) {
        return nullToEmpty(value);
    }

    public static String defaultString(Object value) {
        return nullToEmpty(value);
    }

    public static String checkNull(Object value) {
        return nullToEmpty(value);
    }

    /**
     * Unlike the two-argument overload below, this one has no default to fall back on: null gives
     * "".
     */
    public static String orDefault(Object value) {
        return nullToEmpty(value);
    }

    public static String orDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String valueOrDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String emptyToDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String nullToDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String maskIdCard(String idCardNumber) {
        try {
            // For 15 characters it keeps the first and last three: "110105800101123" gives
            // "110*********123"; 18 characters keep three plus twelve stars plus three. Other
            // lengths come back unchanged, and a null reaches the catch and is returned as null.
            if (idCardNumber.length() == 15) {
                return idCardNumber.substring(0, 3) + "*********" + idCardNumber.substring(12);
            } else if (idCardNumber.length() == 18) {
                return idCardNumber.substring(0, 3) + "************" + idCardNumber.substring(15);
            }
        } catch (Exception e) {
        }
        return idCardNumber;
    }

    public static String maskName(String name) {
        StringBuilder nameSb = new StringBuilder();
        if (!StringUtils.isEmpty(name)) {
            int nameLength = name.length();
            for (int j = 0; j < nameLength; j++) {
                char nameChar = name.charAt(j);
                // Only the first character stays visible: "张三丰" gives "张**"; null or "" gives "".
                nameSb.append(j >= 1 ? "*" : nameChar);
            }
        }
        return nameSb.toString();
    }

    public static String maskPhone(String tel) {
        try {
            // Keeps the first three characters and everything from index 7: "13812345678" gives
            // "138****5678". Shorter text or null comes back unchanged.
            return !StringUtils.isEmpty(tel) && tel.length() >= 11
                    ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
        } catch (Exception e) {
            return tel;
        }
    }

    public static String removeWhitespace(String data) {
        if (data != null) {
            // \s already covers tab, CR and LF, so every whitespace character is removed; the
            // pattern is compiled again on each call.
            Matcher m = Pattern.compile("\t|\r|\n|\\s").matcher(data);
            data = m.replaceAll("");
        } else {
            data = "";
        }
        return data;
    }

    public static String getFileExtension(String fileName) {
        // The result includes the dot and follows the last one: "a.tar.gz" gives ".gz". A name
        // with no dot makes substring(-1) throw StringIndexOutOfBoundsException.
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }
}
