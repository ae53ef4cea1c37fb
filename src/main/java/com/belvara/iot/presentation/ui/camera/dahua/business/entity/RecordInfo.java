/*
 * Holds a recording's file path and its start and end times as longs. Two nested enums give the
 * recording's storage source and its event type, where All covers every type.
 */
package com.belvara.iot.presentation.ui.camera.dahua.business.entity;

import java.util.UUID;

public class RecordInfo {
    public String filePath;
    public long startTime;
    public long endTime;

    public RecordInfo() {
        UUID.randomUUID().toString();
    }

    public enum RecordType{
        /**
         * 设备本地录像
         */
        DeviceLocal,
        /**
         * 私有云录像
         */
        PrivateCloud,
        /**
         * 公有云录像
         */
        PublicCloud
    }

    public enum RecordEventType{
        /**
         * 全部录像
         */
        All,
        /**
         * 手动录像
         */
        Manual,
        /**
         * 事件录像
         */
        Event
    }
}
