/*
 * Forwards a tap on a device row's move view to the adapter's callback, along with the device and
 * row position captured when the row was bound.
 */
package app.room.callbacks;

import android.view.View;

import com.belvara.iot.bean.DevicesResponse;

public class DeviceClickListener implements View.OnClickListener {

    private final DevicesAdapter adapter;
    private final DevicesResponse device;
    private final int position;

    public DeviceClickListener(DevicesAdapter adapter, DevicesResponse device, int position) {
        this.adapter = adapter;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so one set after binding still gets taps; with none
        // set, the tap is dropped.
        if(adapter.clickCallback != null){
            adapter.clickCallback.onDeviceClick(device, position);
        }
    }
}
