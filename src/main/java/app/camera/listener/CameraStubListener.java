package app.camera.listener;

import app.ui.base.ViewContract;

/**
 * 描述: 摄像头基础接口
 */
public interface CameraStubListener extends ViewContract {
}
