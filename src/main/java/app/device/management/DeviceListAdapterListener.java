/*
 * Switch-click listener for the device list adapter that keeps the owning fragment and the
 * adapter; it declares no methods of its own.
 */
package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceListFragment;
import com.belvara.iot.presentation.ui.device.binder.DeviceListAdapter;

public class DeviceListAdapterListener implements DeviceListAdapter.OnSwitchClickListener {
    public final DeviceListFragment fragment;
    public final DeviceListAdapter adapter;

    public DeviceListAdapterListener(DeviceListFragment fragment, DeviceListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
