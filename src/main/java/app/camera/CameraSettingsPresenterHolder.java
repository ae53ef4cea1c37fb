/*
 * A ViewRef bound to a SleepConfigListener view; it adds no members.
 */
package app.camera;

import app.camera.listener.SleepConfigListener;
import app.ui.base.ViewRef;

public class CameraSettingsPresenterHolder extends ViewRef<SleepConfigListener> {
}
