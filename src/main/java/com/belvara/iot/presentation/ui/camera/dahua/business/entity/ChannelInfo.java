/*
 * Each channel gets its own random UUID string when it is constructed, next to a name and a
 * three-value state enum.
 */
package com.belvara.iot.presentation.ui.camera.dahua.business.entity;

import java.util.UUID;

public class ChannelInfo {
    public String name;
    public String uuid;

    public ChannelInfo() {
        uuid = UUID.randomUUID().toString();
    }

    /**
     * 设备状态枚举，在线/掉线/升级中
     */
    public enum ChannelState{
        Online,
        Offline,
        Upgrade,
    };
}
