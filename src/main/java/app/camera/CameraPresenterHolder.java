/*
 * A ViewRef bound to a CameraNameListener view; it adds no members.
 */
package app.camera;

import app.camera.listener.CameraNameListener;
import app.ui.base.ViewRef;

public class CameraPresenterHolder extends ViewRef<CameraNameListener> {
}
