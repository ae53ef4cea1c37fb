package com.lorreno.opensdk.listener;

/**
 * 对讲监听器
 *
 */
public class LCOpenSDK_TalkerListener {
    /**
     * 对讲准备完成事件
     */
    public void onTalkPlayReady(){

    }
    /**
     * 对讲请求结果回调
     */
    public void onTalkResult(String operaton, int code){

    }

    /**
     * 对讲音频回调
     */
    public void onAudioReceive(byte[] buffer, int length, int bitsPerSample, int sampleRate, int channels){

    }

    /**
     * 对讲音频上报回调
     */
    public void onAudioRecord(byte[] buffer, int length, int bitsPerSample, int sampleRate, int channels){

    }

    /**
     * 收到的数据长度
     */
    public void onDataLength(int length){

    }
}
