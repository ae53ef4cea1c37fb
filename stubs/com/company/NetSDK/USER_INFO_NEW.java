/*
 * Stand-in for the camera net SDK's (com.company.NetSDK) user account structure (name and password arrays).
 */
package com.company.NetSDK;

public class USER_INFO_NEW {
    public char[] name = new char[128];
    public char[] passWord = new char[128];

    static String text(char[] chars) {
        return new String(chars).trim();
    }
}
