/*
 * Stand-in for the GcsSloop Encrypt library's MD5Util (com.gcssloop.encrypt.oneway, not served): the MD5 digest
 * of a text's UTF-8 bytes as 32 lower-case hex digits, handed on to java.security.MessageDigest.
 */
package com.gcssloop.encrypt.oneway;

import app.common.json.DeviceUtils;

public class MD5Util {
    public static String md5(String text) {
        return DeviceUtils.md5(text);
    }
}
