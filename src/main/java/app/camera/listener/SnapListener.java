package app.camera.listener;

import app.ui.base.DeviceData;
import app.ui.base.ViewContract;

/**
 * 描述: 快照状态
 */
public interface SnapListener extends ViewContract {
    /**
     * 展示快照状态
     *
     * @param deviceData
     */
    void showSnapState(DeviceData deviceData);

    /**
     * 快照失败
     *
     * @param tag
     */
    void showSnapError(String tag);

    /**
     * 快照完成
     */
    void onSnapDone();

    /**
     * 展示快照消息
     *
     * @param tag
     */
    void showSnapMessage(String tag);
}
