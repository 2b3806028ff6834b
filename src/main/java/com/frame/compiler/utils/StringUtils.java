package com.frame.compiler.utils;

/**
 * Null-safe string helpers. Most callers turn a possibly missing value into display text: a null
 * becomes "" (or the given default), anything else its toString().
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The value's text, or {@code defaultValue} when it is null or "". */
    public static String defaultIfEmpty(Object value, String defaultValue) {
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
}
