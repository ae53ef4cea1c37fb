/*
 * Wraps the version facts in a DataBean, so callers reach them through getData(), which returns
 * null when no data was set.
 */
package com.belvara.iot.bean;

/**
 * A camera's firmware version and update state.
 */
public class CameraVersionResp {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain int; this class gives its values no meaning.
         */
        public int updateStatus;
        public String latestVersion;

        public int getUpdateStatus() {
            return updateStatus;
        }

        public String getLatestVersion() {
            return latestVersion;
        }
    }
}

