/*
 * Binds a DeviceInfoListener view for PushRespObserver to report to.
 */
package app.camera;

import app.camera.listener.DeviceInfoListener;
import app.ui.base.ViewRef;

public class PushPresenter extends ViewRef<DeviceInfoListener> {

}
