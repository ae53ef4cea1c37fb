/*
 * View contract that receives camera names as strings, with a separate no-argument callback for
 * the empty case.
 */
package app.camera.listener;

import app.ui.base.ViewContract;

import java.util.List;

/**
 * 描述: 摄像头名
 */
public interface CameraNameListener extends ViewContract {
    /**
     * 展示摄像头名
     * @param cameraNames
     */
    void showCameraNames(List<String> cameraNames);

    void showEmpty();
}
