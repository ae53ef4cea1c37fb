/*
 * Connects DeviceDetailsActivity's public view fields to the inflated layout and sends four views'
 * taps to its onViewClicked. The constructor looks up each view by id, keeps the clickable ones in
 * its own fields and attaches forwarding listeners. unbind clears the activity fields, detaches
 * those listeners and can succeed only once.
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

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
    public DeviceDetailsActivity target;

    public View controlPageView;
    public View deviceNameView;
    public View wifiNameView;
    public View firmwareUpdateView;

    /**
     * Every lookup is required, so a layout that lacks any of these ids, or has one of the wrong
     * type, fails here at bind time instead of leaving a null field.
     */
    public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mIvDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mIvDeviceLogo'", ImageView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        // Because this lookup is required, the layout must still contain a TextView with id
        // tv_add_time, even though the result is not assigned to any field.
        Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mTvAddTime'", TextView.class);
        target.mItemViewFamilyName = Utils.findRequiredViewAsType(source, R.id.item_view_family_name, "field 'mItemViewFamilyName'", ItemView.class);
        target.mItemViewRoomName = Utils.findRequiredViewAsType(source, R.id.item_view_room_name, "field 'mItemViewRoomName'", ItemView.class);
        target.mItemViewDeviceBindAccount = Utils.findRequiredViewAsType(source, R.id.item_view_device_bind_account, "field 'mItemViewDeviceBindAccount'", ItemView.class);
        // The Wi-Fi row is both a field and a click target, so the view is found once, cast to
        // ItemView and kept in wifiNameView for unbind.
        view = Utils.findRequiredView(source, R.id.item_view_wifi_name, "field 'mItemViewWifiName' and method 'onViewClicked'");
        target.mItemViewWifiName = Utils.castView(view, R.id.item_view_wifi_name, "field 'mItemViewWifiName'", ItemView.class);
        wifiNameView = view;
        // DebouncingOnClickListener filters rapid repeat clicks across the bound views and passes
        // the tapped view on, so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mItemViewDeviceId = Utils.findRequiredViewAsType(source, R.id.item_view_device_id, "field 'mItemViewDeviceId'", ItemView.class);
        target.mItemViewDeviceFirmwareInfo = Utils.findRequiredViewAsType(source, R.id.item_view_device_firmware_info, "field 'mItemViewDeviceFirmwareInfo'", ItemView.class);
        view = Utils.findRequiredView(source, R.id.btn_control_page, "method 'onViewClicked'");
        controlPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_name, "method 'onViewClicked'");
        deviceNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_firmware_update, "method 'onViewClicked'");
        firmwareUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDetailsActivity target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mIvDeviceLogo = null;
        target.mTvDeviceName = null;
        target.mItemViewFamilyName = null;
        target.mItemViewRoomName = null;
        target.mItemViewDeviceBindAccount = null;
        target.mItemViewWifiName = null;
        target.mItemViewDeviceId = null;
        target.mItemViewDeviceFirmwareInfo = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // call back into the activity.
        wifiNameView.setOnClickListener(null);
        wifiNameView = null;
        controlPageView.setOnClickListener(null);
        controlPageView = null;
        deviceNameView.setOnClickListener(null);
        deviceNameView = null;
        firmwareUpdateView.setOnClickListener(null);
        firmwareUpdateView = null;
    }
}
