package com.belvara.iot.bean.camera;

/**
 * A camera's storage use.
 */
public class StorageBean {
    public long totalBytes;
    public long usedBytes;

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }
}

