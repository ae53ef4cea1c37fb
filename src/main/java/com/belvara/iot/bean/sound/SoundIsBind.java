/*
 * Holds a list of entries pairing a devTid with a bindKey; devTid has a getter and a setter, but
 * bindKey has only a getter, so Java code sets it through its public field.
 */
package com.belvara.iot.bean.sound;

import java.util.List;

/**
 * The speakers bound to the account.
 */
public class SoundIsBind {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String devTid;
        public String bindKey;

        public String getDevTid() {
            return devTid;
        }

        public void setDevTid(String devTid) {
            this.devTid = devTid;
        }

        public String getBindKey() {
            return bindKey;
        }
    }
}

