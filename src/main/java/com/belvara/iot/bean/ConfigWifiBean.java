package com.belvara.iot.bean;

/**
 * One progress report of a Wi-Fi configuration run: its step (1-4 the device takes the settings, 5-8 it joins the
 * router, 9 it reaches the cloud) and the result code of that step (200 when it succeeded).
 */
public class ConfigWifiBean {
    public ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        public int STEP;
        public int code;

        public int getSTEP() {
            return STEP;
        }

        public int getCode() {
            return code;
        }
    }
}
