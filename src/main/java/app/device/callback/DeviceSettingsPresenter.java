package app.device.callback;

import app.device.listener.DeviceMapListener;

import app.ui.base.ViewRef;

/**
 * Presenter holding a DeviceMapListener view, through which DeviceCreateObserver reports its
 * results.
 */
public class DeviceSettingsPresenter extends ViewRef<DeviceMapListener> {
}
