/*
 * Stand-in for the camera net SDK's (com.company.NetSDK) record file entry, filled by INetSDK.QueryRecordFile.
 */
package com.company.NetSDK;

public class NET_RECORDFILE_INFO {
    public int ch;
    public byte[] filename = new byte[124];
    public int size;
    public NET_TIME starttime = new NET_TIME();
    public NET_TIME endtime = new NET_TIME();
}
