/*
 * Stand-in for the camera net SDK's (com.company.NetSDK) device init input: the MAC, user name and password to set.
 */
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCOUNT {
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte[] szPwd = new byte[128];
}
