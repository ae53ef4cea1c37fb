/*
 * A ViewRef bound to an EnableCameraListener view, with no members of its own.
 */
package app.camera;

import app.camera.listener.EnableCameraListener;
import app.ui.base.ViewRef;

public class CameraPresenter extends ViewRef<EnableCameraListener> {
}
