package app.camera.listener;

import app.ui.base.DeviceData;
import app.ui.base.ViewContract;

/**
 * 描述: 录像状态
 */
public interface RecordListener extends ViewContract {
    /**
     * 展示录像状态
     *
     * @param deviceData
     */
    void showRecordState(DeviceData deviceData);

    /**
     * 准备录像
     */
    void onRecordPrepare();

    /**
     * 录像失败
     *
     * @param tag
     */
    void showRecordError(String tag);
}
