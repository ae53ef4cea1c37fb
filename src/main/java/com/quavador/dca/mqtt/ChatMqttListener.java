/*
 * Receives onMsgIn from MqttManager when an app_chat_message_in action arrives on the per-user
 * topic.
 */
package com.quavador.dca.mqtt;

public interface ChatMqttListener {
    /**
     * 收到一条新消息
     */
    void onMsgIn();
}
