/*
 * Presenter type bound to a DeviceBaseListener view through ViewRef, adding no members of its own.
 */
package app.device.callback;

import app.device.listener.DeviceBaseListener;
import app.ui.base.ViewRef;

public class DeviceDetailPresenter extends ViewRef<DeviceBaseListener> {

}
