/*
 * Callback that receives one topic message as a raw string.
 */
package com.galsania.avlib.listener;

/**
 * 消息监听
 */
public interface OnTopicListener {

    void onTopicMessage(String data);
}
