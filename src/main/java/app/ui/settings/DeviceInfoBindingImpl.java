/*
 * Binds a `DeviceInfo` to eleven text views: seven named in the parent class and four unnamed ones
 * holding the MAC address and three status strings. `setDeviceInfo` sets dirty bit `0x1` and
 * `invalidateAll` sets `0x2`. `executeBindings` takes and clears the flags, reads every getter
 * once, and writes all eleven texts when either bit was set. The constructor gathers twenty-nine
 * views, clears their tags, registers the binding on the root and invalidates so the first pass
 * runs.
 */
package app.ui.settings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kunluiot.app.R;

public class DeviceInfoBindingImpl extends DeviceInfoBinding {
    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();
    /**
     * Starts with all bits set, but the constructor's `invalidateAll` replaces it with `0x2`.
     */
    public long mDirtyFlags = -1L;

    /**
     * Views bound by slot index only, with no named field in the parent class.
     */
    public final LinearLayout mboundView0;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView6;
    public final TextView mboundView9;
    static {
        // Slots 12–28 are found by layout id; slots 0–11 come from binding tags.
        sViewIds.put(R.id.view_title, 12);
        sViewIds.put(R.id.device_name, 13);
        sViewIds.put(R.id.next, 14);
        sViewIds.put(R.id.device_info, 15);
        sViewIds.put(R.id.warning_settings, 16);
        sViewIds.put(R.id.volume_settings, 17);
        sViewIds.put(R.id.rl_mac, 18);
        sViewIds.put(R.id.view_mac, 19);
        sViewIds.put(R.id.camera_settings, 20);
        sViewIds.put(R.id.rl_status, 21);
        sViewIds.put(R.id.view_status, 22);
        sViewIds.put(R.id.rl_chuncu, 23);
        sViewIds.put(R.id.view_chuncu, 24);
        sViewIds.put(R.id.rl_capture, 25);
        sViewIds.put(R.id.view_capture, 26);
        sViewIds.put(R.id.rl_clound, 27);
        sViewIds.put(R.id.btn_delete, 28);
    }

    public DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-nine slots, one per view the layout exposes to this binding.
        this(bindingComponent, root, collectViews(bindingComponent, root, 29));
    }
    private DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters. For example, `bindings[3]`
        // becomes `tvWifiName` and `bindings[28]` the delete button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (com.belvara.iot.view.component.TitleView) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Binding tags are cleared on every bound text view and the root layout.
        this.tvWifiName.setTag(null);
        this.tvDeviceId.setTag(null);
        this.tvDeviceIp.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceStatus.setTag(null);
        this.tvDeviceType.setTag(null);
        this.tvDeviceVersion.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Lets the binding be retrieved from the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Ensures the first pass writes all eleven texts, as nulls if no device info has been set
        // yet.
        invalidateAll();
    }

    // Fills an array with the layout's views, indexed by their binding position
    private static Object[] collectViews(DataBindingComponent bindingComponent, View root, int count) {
        Object[] bindings = new Object[count];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, sViewIds, true);
        return bindings;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so earlier pending bits are replaced by the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until `executeBindings` has taken and cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDeviceInfo(com.belvara.iot.bean.camera.DeviceInfo DeviceInfo) {
        // Stored before flagging, so the pass the flag triggers sees this value.
        this.deviceInfo = DeviceInfo;
        synchronized(this) {
            // If the first pass has not run yet, the flags become `0x2 | 0x1 = 0x3`, and a single
            // pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Requests a rebind, which leads to `executeBindings` writing the new values.
        super.requestRebind();
    }

        @Override
        public void executeBindings() {
            // The flags are snapshotted and zeroed under the lock, so a setter running mid-pass
            // re-marks them for the next pass.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        com.belvara.iot.bean.camera.DeviceInfo deviceInfo = this.deviceInfo;
        java.lang.String androidXfBaseEntityDeviceInfoGetTsStatus = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetDeviceIp = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetAlarmStatus = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetImgStatus = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetVersion = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetDeviceType = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetMacAddress = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetWifiName = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetDeviceStatus = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetDeviceId = null;
        java.lang.String androidXfBaseEntityDeviceInfoGetDeviceName = null;

        // Mask `0x3` accepts either the setter bit or the full-rebind bit; any other bit alone
        // reads nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null `deviceInfo` leaves all eleven strings null, which empties every text
                // view below.
                if (deviceInfo != null) {
                    // read deviceInfo.tsStatus
                    androidXfBaseEntityDeviceInfoGetTsStatus = deviceInfo.getTsStatus();
                    // read deviceInfo.deviceIp
                    androidXfBaseEntityDeviceInfoGetDeviceIp = deviceInfo.getDeviceIp();
                    // read deviceInfo.alarmStatus
                    androidXfBaseEntityDeviceInfoGetAlarmStatus = deviceInfo.getAlarmStatus();
                    // read deviceInfo.imgStatus
                    androidXfBaseEntityDeviceInfoGetImgStatus = deviceInfo.getImgStatus();
                    // read deviceInfo.deviceVersion
                    androidXfBaseEntityDeviceInfoGetVersion = deviceInfo.getDeviceVersion();
                    // read deviceInfo.deviceType
                    androidXfBaseEntityDeviceInfoGetDeviceType = deviceInfo.getDeviceType();
                    // read deviceInfo.macAddress
                    androidXfBaseEntityDeviceInfoGetMacAddress = deviceInfo.getMacAddress();
                    // read deviceInfo.wifiName
                    androidXfBaseEntityDeviceInfoGetWifiName = deviceInfo.getWifiName();
                    // read deviceInfo.deviceStatus
                    androidXfBaseEntityDeviceInfoGetDeviceStatus = deviceInfo.getDeviceStatus();
                    // read deviceInfo.deviceId
                    androidXfBaseEntityDeviceInfoGetDeviceId = deviceInfo.getDeviceId();
                    // read deviceInfo.deviceName
                    androidXfBaseEntityDeviceInfoGetDeviceName = deviceInfo.getDeviceName();
                }
        }
        // Every text view is rewritten on each qualifying pass, not only those whose values
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWifiName, androidXfBaseEntityDeviceInfoGetWifiName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceId, androidXfBaseEntityDeviceInfoGetDeviceId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceIp, androidXfBaseEntityDeviceInfoGetDeviceIp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, androidXfBaseEntityDeviceInfoGetDeviceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceStatus, androidXfBaseEntityDeviceInfoGetDeviceStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceType, androidXfBaseEntityDeviceInfoGetDeviceType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceVersion, androidXfBaseEntityDeviceInfoGetVersion);
            // The unnamed views get the image status, alarm status, MAC address and ts status, in
            // slots 10, 11, 6 and 9.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, androidXfBaseEntityDeviceInfoGetImgStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, androidXfBaseEntityDeviceInfoGetAlarmStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidXfBaseEntityDeviceInfoGetMacAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, androidXfBaseEntityDeviceInfoGetTsStatus);
        }
    }
}
