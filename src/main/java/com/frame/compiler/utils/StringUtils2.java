package com.frame.compiler.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {
    public static String maskIdCard(String idCardNumber) {
        try {
            // Only 15- or 18-character numbers are masked, keeping the first 3 and last 3
            // characters. Other lengths come back unchanged.
            if (idCardNumber.length() == 15) {
                return idCardNumber.substring(0, 3) + "*********" + idCardNumber.substring(12);
            } else if (idCardNumber.length() == 18) {
                return idCardNumber.substring(0, 3) + "************" + idCardNumber.substring(15);
            }
        } catch (Exception e) {
        }
        // A null input throws inside the try, is caught, and is returned as null.
        return idCardNumber;
    }

    public static String maskName(String name) {
        StringBuilder nameSb = new StringBuilder();
        if (!StringUtils.isEmpty(name)) {
            int nameLength = name.length();
            for (int j = 0; j < nameLength; j++) {
                char nameChar = name.charAt(j);
                // Only the first character is kept: "abc" becomes "a**". When StringUtils.isEmpty
                // holds, the result is "".
                nameSb.append(j >= 1 ? "*" : nameChar);
            }
        }
        return nameSb.toString();
    }

    public static String maskPhone(String tel) {
        try {
            // Eleven or more characters keep indexes 0-2 and 7 onward: "12345678901" becomes
            // "123****8901".
            return !StringUtils.isEmpty(tel) && tel.length() >= 11
                    ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
        } catch (Exception e) {
            return tel;
        }
    }

    public static String removeWhitespace(String data) {
        if (data != null) {
            Matcher m = Pattern.compile("\t|\r|\n|\\s").matcher(data);
            data = m.replaceAll("");
        } else {
            // Null is turned into an empty string, never returned as null.
            data = "";
        }
        return data;
    }

    public static String getFileExtension(String fileName) {
        // The result includes the dot: "a.tar.gz" gives ".gz". The name must contain a dot, or
        // substring(-1) throws.
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }
}
