/*
 * Abstract binding for the device info screen. It carries the `DeviceInfo` variable that an
 * implementation's `setDeviceInfo` stores and later renders. Of the constructor's many view
 * arguments, only the seven device text views are kept as fields. `localFieldCount` goes to
 * `ViewDataBinding`.
 */
package app.ui.settings;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvara.iot.bean.camera.DeviceInfo;
import com.belvara.iot.view.component.TitleView;

public abstract class DeviceInfoBinding extends ViewDataBinding {
    /**
     * Set through `setDeviceInfo` and read by the implementation's `executeBindings`; it is null
     * until first set.
     */
    public DeviceInfo deviceInfo;
    public final TextView tvWifiName;
    public final TextView tvDeviceId;
    public final TextView tvDeviceIp;
    public final TextView tvDeviceName;
    public final TextView tvDeviceStatus;
    public final TextView tvDeviceType;
    public final TextView tvDeviceVersion;

    /**
     * The argument order must match the order in which the implementation passes its binding
     * slots.
     */
    public DeviceInfoBinding(Object obj, View view, int localFieldCount, TextView btnDelete, RelativeLayout cameraSettings, TextView tvWifiName, TextView tvDeviceId, RelativeLayout deviceInfoLayout, TextView tvDeviceIp, TextView tvDeviceName, RelativeLayout deviceNameLayout, TextView tvDeviceStatus, TextView tvDeviceType, TextView tvDeviceVersion, ImageView next, RelativeLayout rlCapture, RelativeLayout rlChuncu, RelativeLayout rlClound, RelativeLayout rlMac, RelativeLayout rlStatus, View viewCapture, View viewChuncu, View viewMac, View viewStatus, TitleView viewTitle, RelativeLayout volumeSettings, RelativeLayout warningSettings) {
        super(obj, view, localFieldCount);
        this.tvWifiName = tvWifiName;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceIp = tvDeviceIp;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvDeviceType = tvDeviceType;
        this.tvDeviceVersion = tvDeviceVersion;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setDeviceInfo(DeviceInfo deviceInfo);
}
