/*
 * Stand-in for the camera net SDK's (com.company.NetSDK) search reply: one device found on the local network.
 */
package com.company.NetSDK;

public class DEVICE_NET_INFO_EX {
    public byte[] szSerialNo = new byte[48];
    public byte[] szIP = new byte[64];
    public byte[] szMac = new byte[40];
    public int nPort;
    public byte byInitStatus;
}
