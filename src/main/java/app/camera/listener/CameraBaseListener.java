package app.camera.listener;

import app.ui.base.ViewContract;

/**
 * 描述: 摄像头base
 */
public interface CameraBaseListener extends ViewContract {
}
