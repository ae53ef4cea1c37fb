/*
 * Stand-in for the GcsSloop Encrypt library's MD5Util (com.gcssloop.encrypt.oneway, not served): the MD5 digest
 * of a text's UTF-8 bytes as 32 lower-case hex digits, handed on to java.security.MessageDigest.
 */
package com.gcssloop.encrypt.oneway;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
