/*
 * Stand-in for the camera open SDK's MD5 helper (com.lorreno.opensdk.utils, not served): the MD5 of a text as
 * upper-case hex, through java.security.MessageDigest.
 */
package com.lorreno.opensdk.utils;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.common.json.DeviceUtils;

public class MD5Utils {
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        return DeviceUtils.md5(text).toUpperCase(Locale.ROOT);
    }
}
