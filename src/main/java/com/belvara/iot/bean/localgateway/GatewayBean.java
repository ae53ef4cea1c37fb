/*
 * Holds a device name and a devTid value as two public text fields.
 */
package com.belvara.iot.bean.localgateway;

public class GatewayBean {

    public String deviceName;
    public String devTid;
}
