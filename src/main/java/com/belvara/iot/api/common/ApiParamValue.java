/*
 * Holds shared, mutable request defaults: paging, platform and product id, plus the login client
 * type.
 */
package com.belvara.iot.api.common;

/**
 * Api 调用通用参数
 */
public class ApiParamValue {
    public static int PAGE = 0;
    public static int PAGE_SIZE = 999;
    public static String PID = "";
    public static int PLATFORM = 1;

    public static class Login {
        public static String CLIENT_TYPE = "ANDROID";
    }
}
