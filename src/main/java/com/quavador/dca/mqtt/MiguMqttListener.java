package com.quavador.dca.mqtt;

/**
 * Called when an end-to-end topic message has header message "miguInfo" and a non-empty
 * data.chCode.
 */
public interface MiguMqttListener {

    /**
     * 咪咕信息过期
     * @param chCode chCode
     * @param miguToken 端到端主题按 "_" 分割后的第三段
     */
    void onExpire(String chCode, String miguToken);

}
