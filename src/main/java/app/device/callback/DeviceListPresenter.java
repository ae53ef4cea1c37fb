package app.device.callback;

import app.device.listener.DeviceListener;

import app.ui.base.ViewRef;

/**
 * Presenter bound to a DeviceListener view with no behaviour of its own; the list observers reach
 * that view through it.
 */
public class DeviceListPresenter extends ViewRef<DeviceListener> {

}
