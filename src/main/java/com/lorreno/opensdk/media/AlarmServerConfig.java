package com.lorreno.opensdk.media;

/**
 * 告警服务器配置
 */
public class AlarmServerConfig {
    public String host;			//告警服务器ip
    /**
     * An int here, while GetAlarmServerConfig returns the port as a String.
     */
    public int port;			//告警服务器端口
    public String type;			//告警服务器类型
}
