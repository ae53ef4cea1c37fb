package app.camera.listener;

import com.belvara.iot.bean.EnableCameraResponse;

import app.ui.base.ViewContract;

import java.util.List;

/**
 * 描述: 视频列表
 */
public interface EnableCameraListener extends ViewContract {
    /**
     * 展示视频列表
     *
     * @param enableCameras
     */
    void showEnableCameras(List<EnableCameraResponse> enableCameras);
}
