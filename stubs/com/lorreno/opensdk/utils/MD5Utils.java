/*
 * Stand-in for the camera open SDK's MD5 helper (com.lorreno.opensdk.utils, not served): the MD5 of a text as
 * upper-case hex, through java.security.MessageDigest.
 */
package com.lorreno.opensdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
