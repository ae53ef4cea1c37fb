/*
 * Holds the broker address and the page passed to MqttUtils.getWebsiteDatetime as mutable statics,
 * which setEnv can switch per environment.
 */
package com.quavador.dca.mqtt;

public class MqttConstants {
    public static String IOT_HUB_ADDR = "ssl://iot-hub.example:8883"; // IoT 设备接入服务器
    public static String TIME_URL = "https://www.baidu.com";

    /**
     * Codes 0 to 2 and unknown codes leave the address as it is; call this before
     * MqttManager.initMqtt, which reads the address when it builds the client.
     */
    public static void setEnv(int env) {
        switch (env) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                // beta 环境
                IOT_HUB_ADDR = "ssl://iot-hub.beta.example:8883";
                break;
            case 4:
                // 正式环境
                IOT_HUB_ADDR = "ssl://iot-hub.example:8883";
                break;
        }
    }
}
