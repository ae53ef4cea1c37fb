package app.camera.listener;

import com.belvara.iot.bean.camera.LcCameraInfoBean;

import app.ui.base.DeviceData;
import app.ui.base.ViewContract;

/**
 * 描述: 视频状态
 */
public interface LiveListener extends ViewContract {
    /**
     * 展示直播状态
     *
     * @param deviceData
     */
    void showLiveState(DeviceData deviceData);

    /**
     * 展示视频信息
     *
     * @param camera
     */
    void showCameraInfo(LcCameraInfoBean camera);

    /**
     * 展示直播失败
     *
     * @param tag
     */
    void showLiveError(String tag);

    /**
     * 显示直播信息
     *
     * @param tag
     */
    void showLiveMessage(String tag);
}
