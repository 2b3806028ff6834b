/*
 * Computes a message digest of a string and renders it as uppercase hexadecimal text. digestHex
 * hashes the platform-default-charset bytes, then maps each digest byte to two characters from
 * HEX_CHARS; any exception is printed and turned into a null result.
 */
package com.frame.compiler.utils;

import java.security.MessageDigest;

/**
 * 摘要工具类，计算字符串的消息摘要并转换为十六进制字符串
 */
public class DigestUtils {

    public static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 计算字符串的消息摘要，并将结果转换为十六进制字符串
     * @param digestString 原始字符串
     * @return             消息摘要的十六进制表示，失败返回 null
     */
    public static final String digestHex(String digestString){
        try {
            byte[] data = digestString.getBytes();
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(data);
            byte[] digestData = digest.digest();
            int length = digestData.length;
            // Each digest byte becomes exactly two hex characters, so the output length is twice
            // the digest length.
            char[] chars = new char[length << 1];

            int index = 0;
            for (int i = 0; i < length; i++) {
                byte datum = digestData[i];
                // The high nibble is masked after the unsigned shift so sign extension cannot leak
                // in; for example, byte 0xAB (signed -85) gives 0xA here and 0xB below, producing
                // "AB".
                chars[index++] = HEX_CHARS[(datum >>> 4) & 0xf];
                chars[index++] = HEX_CHARS[datum & 0x0f];
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
