/*
 * Marker interface that adds no methods to ViewContract, so implementing it only gives a class
 * this type.
 */
package app.device.listener;

import app.ui.base.ViewContract;

public interface DeviceBaseListener extends ViewContract {
}
