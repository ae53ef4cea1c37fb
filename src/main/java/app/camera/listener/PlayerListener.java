package app.camera.listener;

import app.ui.base.DeviceData;
import app.ui.base.ViewContract;

/**
 * 描述: 播放状态
 */
public interface PlayerListener extends ViewContract {
    /**
     * 展示播放状态
     *
     * @param deviceData
     */
    void showPlayerState(DeviceData deviceData);

    /**
     * 播放失败
     *
     * @param tag
     */
    void showPlayError(String tag);
}
