package com.quavador.dca.mqtt;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;

/**
 * Receives device events from the app topic and the end-to-end topic. Messages on the user topic
 * never reach these listeners.
 */
public interface MqttListener {

    /**
     * 收到deviceInfo
     *
     * @param deviceInfo
     */
    void onDeviceInfo(DeviceInfo deviceInfo, MusicBean musicBean);

    /**
     * 音量变化
     *
     * @param volume
     */
    void onVolume(int volume);

    /**
     * 蓝牙模式
     *
     * @param isOn
     */
    void onBlueToothState(boolean isOn);

    /**
     * 播放
     *
     * @param music
     */
    void onPlayerPlay(MusicBean music);

    /**
     * 继续播放
     */
    void onPlayerResume();

    /**
     * 暂停
     */
    void onPlayerPause();

    /**
     * 上一首
     */
    void onPlayerPre(MusicBean music);

    /**
     * 下一首
     */
    void onPlayerNext(MusicBean music);

    /**
     * 切换播放模式
     *
     * @param playMode 播放模式
     */
    void onPlayerMode(int playMode);

    /**
     * app上线
     */
    void onAppOnline();

    /**
     * app离线
     */
    void onAppOffline();

    /**
     * 解绑
     */
    void onUnbind();

    /**
     * 取消 收藏
     */
    void onCancelLike(MusicBean musicBean);

    /**
     * 收藏
     */
    void onLike(MusicBean musicBean);
}
