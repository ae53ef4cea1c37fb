/*
 * Wraps the regions list in a DataBean; it is reached through getData() and then getRegions(), and
 * either may return null.
 */
package com.belvara.iot.bean.camera;

import java.util.List;

/**
 * A camera's alarm regions.
 */
public class AlarmRegionBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each region is a string whose form this class does not fix.
         */
        public List<String> regions;

        public List<String> getRegions() {
            return regions;
        }
    }
}

