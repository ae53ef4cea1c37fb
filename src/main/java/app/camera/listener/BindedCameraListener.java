/*
 * Single-method view contract that receives BindedCamera entries as one List per call.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.BindedCamera;

import app.ui.base.ViewContract;

import java.util.List;

/**
 * 描述: 绑定摄像头
 */
public interface BindedCameraListener extends ViewContract {
    void showBindedCameras(List<BindedCamera> bindedCameras);
}
