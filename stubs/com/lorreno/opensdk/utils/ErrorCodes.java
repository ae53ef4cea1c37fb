/*
 * Stand-in for the camera open SDK's error code table (com.lorreno.opensdk.utils, not served): the message of an
 * open-platform result code.
 */
package com.lorreno.opensdk.utils;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {
    static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("0", "success");
        MESSAGES.put("OP1012", "the application is not allowed to use the platform");
        MESSAGES.put("OP1013", "the application's service has expired");
        MESSAGES.put("OP1014", "the application's service is suspended");
    }

    public static String getErrorMessage(String code) {
        String msg = MESSAGES.get(code);
        return msg != null ? msg : "unknown error " + code;
    }
}
