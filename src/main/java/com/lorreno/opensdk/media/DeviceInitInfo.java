/*
 * Serializable holder for mMac, mIp, mPort, mStatus and mPwdResetWay; mStatus starts at -1 and
 * mPort at 0.
 */
package com.lorreno.opensdk.media;

import java.io.Serializable;

public class DeviceInitInfo implements Serializable {
    public String mMac = "";
    public String mIp = "";
    public int mPort = 0;
    public int mStatus = -1;
    public byte mPwdResetWay;
}
