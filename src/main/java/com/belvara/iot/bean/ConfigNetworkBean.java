package com.belvara.iot.bean;

import java.util.Map;

/**
 * The local gateway's answer to adding a sub-device ("addSubDev"): the envelope, and the sub-device's details.
 */
public class ConfigNetworkBean extends BaseMsg {
    public Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
