/*
 * Connects the device detail screen's layout to its activity. The constructor looks up each
 * required view by id, stores typed references in the activity's fields, and puts a debouncing
 * click listener on six views, all routing to the activity's single onViewClicked. The clickable
 * views are also kept in this binder's own fields so unbind can detach their listeners.
 * Construction comes first and unbind at most once; a second unbind throws because target is
 * already null.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    public DeviceInfoActivity target;
    /**
     * These six fields hold the raw clickable views, separate from the activity's typed fields.
     * Two of them, device name and firmware update, have no activity field, and unbind still needs
     * them to remove listeners.
     */
    public View viewCoordinatorUpdate;
    public View viewMcuUpdate;
    public View viewFirmwareUpdate;
    public View viewControlPage;
    public View viewDeviceName;
    public View viewWifiName;

    /**
     * deviceInfoActivity is final so the anonymous listeners can call it. Each lookup takes a
     * description string used in the error message when the id is absent or the cast fails, so a
     * layout change shows up at bind time, not at first use.
     */
    public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity deviceInfoActivity, View view) {
        this.target = deviceInfoActivity;
        deviceInfoActivity.mViewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        deviceInfoActivity.mIvDeviceLogo = Utils.findRequiredViewAsType(view, R.id.iv_device_logo, "field 'mIvDeviceLogo'", ImageView.class);
        deviceInfoActivity.mTvDeviceName = Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        // The result is not kept; the call still fails binding if tv_add_time is missing or not a
        // TextView.
        Utils.findRequiredViewAsType(view, R.id.tv_add_time, "field 'mTvAddTime'", TextView.class);
        deviceInfoActivity.mItemViewFamilyName = Utils.findRequiredViewAsType(view, R.id.item_view_family_name, "field 'mItemViewFamilyName'", ItemView.class);
        deviceInfoActivity.mItemViewRoomName = Utils.findRequiredViewAsType(view, R.id.item_view_room_name, "field 'mItemViewRoomName'", ItemView.class);
        deviceInfoActivity.mItemViewDeviceBindAccount = Utils.findRequiredViewAsType(view, R.id.item_view_device_bind_account, "field 'mItemViewDeviceBindAccount'", ItemView.class);
        // For clickable fields the view is fetched once as a plain View and then cast for the
        // field, so the same instance gets both the field and the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.item_view_wifi_name, "field 'mItemViewWifiName' and method 'onViewClicked'");
        deviceInfoActivity.mItemViewWifiName = Utils.castView(findRequiredView, R.id.item_view_wifi_name, "field 'mItemViewWifiName'", ItemView.class);
        this.viewWifiName = findRequiredView;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
        // been handled, so a double tap calls onViewClicked once. The activity tells the sources
        // apart by the view it is passed.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceInfoActivity.onViewClicked(view2);
            }
        });
        deviceInfoActivity.mItemViewDeviceId = Utils.findRequiredViewAsType(view, R.id.item_view_device_id, "field 'mItemViewDeviceId'", ItemView.class);
        deviceInfoActivity.mItemViewDeviceFirmwareInfo = Utils.findRequiredViewAsType(view, R.id.item_view_device_firmware_info, "field 'mItemViewDeviceFirmwareInfo'", ItemView.class);
        // btn_control_page lands in the activity field textView and is also routed to
        // onViewClicked.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_control_page, "field 'textView' and method 'onViewClicked'");
        deviceInfoActivity.textView = Utils.castView(findRequiredView2, R.id.btn_control_page, "field 'textView'", TextView.class);
        this.viewControlPage = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceInfoActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_coordinator_update, "field 'btnCoordinatorUpdate' and method 'onViewClicked'");
        deviceInfoActivity.btnCoordinatorUpdate = Utils.castView(findRequiredView3, R.id.btn_coordinator_update, "field 'btnCoordinatorUpdate'", TextView.class);
        this.viewCoordinatorUpdate = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceInfoActivity.onViewClicked(view2);
            }
        });
        deviceInfoActivity.mItemViewDeviceCoordinatorInfo = Utils.findRequiredViewAsType(view, R.id.item_view_device_coordinator_info, "field 'mItemViewDeviceCoordinatorInfo'", ItemView.class);
        deviceInfoActivity.mItemViewDeviceMcuInfo = Utils.findRequiredViewAsType(view, R.id.item_view_device_mcu_info, "field 'mItemViewDeviceMcuInfo'", ItemView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_mcu_update, "field 'btnMcuUpdate' and method 'onViewClicked'");
        deviceInfoActivity.btnMcuUpdate = Utils.castView(findRequiredView4, R.id.btn_mcu_update, "field 'btnMcuUpdate'", TextView.class);
        this.viewMcuUpdate = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceInfoActivity.onViewClicked(view2);
            }
        });
        deviceInfoActivity.mRateTextPercentageRing = Utils.findRequiredViewAsType(view, R.id.roundProgressBar, "field 'mRateTextPercentageRing'", RateTextPercentageRing.class);
        // device_name and btn_firmware_update are bound only for clicks; no activity field
        // receives them, so the activity reaches them only through the view passed to
        // onViewClicked.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.device_name, "method 'onViewClicked'");
        this.viewDeviceName = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceInfoActivity.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.btn_firmware_update, "method 'onViewClicked'");
        this.viewFirmwareUpdate = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                deviceInfoActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reading target into a local and nulling it first makes a repeat call fail with
        // IllegalStateException instead of touching the fields twice.
        DeviceInfoActivity deviceInfoActivity = this.target;
        if (deviceInfoActivity != null) {
            this.target = null;
            // Only the activity fields set in the constructor are cleared; tv_add_time,
            // device_name and btn_firmware_update were never stored there.
            deviceInfoActivity.mViewTitle = null;
            deviceInfoActivity.mIvDeviceLogo = null;
            deviceInfoActivity.mTvDeviceName = null;
            deviceInfoActivity.mItemViewFamilyName = null;
            deviceInfoActivity.mItemViewRoomName = null;
            deviceInfoActivity.mItemViewDeviceBindAccount = null;
            deviceInfoActivity.mItemViewWifiName = null;
            deviceInfoActivity.mItemViewDeviceId = null;
            deviceInfoActivity.mItemViewDeviceFirmwareInfo = null;
            deviceInfoActivity.textView = null;
            deviceInfoActivity.btnCoordinatorUpdate = null;
            deviceInfoActivity.mItemViewDeviceCoordinatorInfo = null;
            deviceInfoActivity.mItemViewDeviceMcuInfo = null;
            deviceInfoActivity.btnMcuUpdate = null;
            deviceInfoActivity.mRateTextPercentageRing = null;
            // Listeners are detached before the references are dropped, so the views no longer
            // hold the anonymous listeners, which capture the activity.
            this.viewWifiName.setOnClickListener(null);
            this.viewWifiName = null;
            this.viewControlPage.setOnClickListener(null);
            this.viewControlPage = null;
            this.viewCoordinatorUpdate.setOnClickListener(null);
            this.viewCoordinatorUpdate = null;
            this.viewMcuUpdate.setOnClickListener(null);
            this.viewMcuUpdate = null;
            this.viewDeviceName.setOnClickListener(null);
            this.viewDeviceName = null;
            this.viewFirmwareUpdate.setOnClickListener(null);
            this.viewFirmwareUpdate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
